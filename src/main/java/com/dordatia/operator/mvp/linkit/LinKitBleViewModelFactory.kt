/*
 * Creates LinKitBleViewModel with the given transport type for ViewModelProvider, and throws for
 * any class that is not assignable from LinKitBleViewModel.
 */
package com.dordatia.operator.mvp.linkit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LinKitBleViewModelFactory(val type: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!LinKitBleViewModel::class.java.isAssignableFrom(modelClass)) {
            throw InstantiationException()
        }
        return LinKitBleViewModel(type) as T
    }
}
