/*
 * Lets a ViewModelProvider build DcCpsInvStartUpgradeViewModel with a firmwareId constructor
 * argument; isAssignableFrom also accepts requests for its supertypes, and any unrelated class
 * makes create throw InstantiationException.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class DcCpsInvStartUpgradeViewModelFactory(val firmwareId: String): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (DcCpsInvStartUpgradeViewModel::class.java.isAssignableFrom(modelClass)) {
            return DcCpsInvStartUpgradeViewModel(firmwareId) as T
        }
        throw InstantiationException()
    }
}
