/*
 * Creates LinkitUpgradeViewModel with the firmware id given to this factory's constructor; asking
 * for any other ViewModel class makes create throw InstantiationException.
 */
package com.dordatia.operator.smart_link.ui.linkit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LinkitStartUpgradeViewModelFactory(val firmwareId: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (LinkitUpgradeViewModel::class.java.isAssignableFrom(modelClass)) {
            LinkitUpgradeViewModel(firmwareId) as T
        } else throw InstantiationException()
    }
}
