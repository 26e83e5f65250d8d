/*
 * Builds both view models of the upgrade flow with the same firmware id. Asking for any other
 * class makes create throw InstantiationException.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BroadcastUpgradeSelectModelViewModelFactory(
    val id: String
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(BroadcastUpgradeSelectModelViewModel::class.java.isAssignableFrom(modelClass)){
            return BroadcastUpgradeSelectModelViewModel(id) as T
        }
        if(BroadcastUpgradeViewModel::class.java.isAssignableFrom(modelClass)){
            return BroadcastUpgradeViewModel(id) as T
        }
        throw InstantiationException()
    }
}
