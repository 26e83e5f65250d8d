/*
 * Builds upgrade view models from the MAC and firmware id given to the factory.
 * DgStartUpgradeViewModel receives both, LinkitUpgradeViewModel receives only the firmware id, and
 * any other requested class makes create throw InstantiationException.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dordatia.operator.mvp.linkit.upgrade.linkit.LinkitUpgradeViewModel

class DgStartUpgradeViewModelFactory(val currentDevMac: String, val firmwareId: String?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (DgStartUpgradeViewModel::class.java.isAssignableFrom(modelClass))
            return DgStartUpgradeViewModel(currentDevMac, firmwareId) as T
        else if (LinkitUpgradeViewModel::class.java.isAssignableFrom(modelClass))
            return LinkitUpgradeViewModel( firmwareId) as T

        throw InstantiationException()
    }

}
