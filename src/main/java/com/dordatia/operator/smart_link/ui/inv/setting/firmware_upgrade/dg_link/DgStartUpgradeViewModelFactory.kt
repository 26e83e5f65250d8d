/*
 * Builds StartUpgradeViewModel from the firmware id and modebusIdArray given to the constructor;
 * asking it for any class that StartUpgradeViewModel cannot be assigned to throws
 * InstantiationException.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DgStartUpgradeViewModelFactory(
    val firmwareId: String?,
    val modebusIdArray: IntArray
) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (StartUpgradeViewModel::class.java.isAssignableFrom(modelClass)) {
            return StartUpgradeViewModel(firmwareId, modebusIdArray) as T
        }
        throw InstantiationException()
    }
}
