/*
 * Builds one of four view model types, each given the MAC string this factory holds. create tests
 * each class in turn to see whether it can be assigned from the requested class.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainViewModel
import com.dordatia.operator.mvp.dongle_gateway.network.setting.NetworkSettingViewModel

class DgBleCommunicationViewModelFactory(
    val currentDevMac: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            DGMainViewModel::class.java.isAssignableFrom(modelClass) -> DGMainViewModel(
                currentDevMac
            ) as T
            DgInv25FirmwareListViewModel::class.java.isAssignableFrom(modelClass) -> DgInv25FirmwareListViewModel(
                currentDevMac
            ) as T
            DgFirmwareUpgradeViewModel::class.java.isAssignableFrom(modelClass) -> DgFirmwareUpgradeViewModel(
                currentDevMac
            ) as T
            NetworkSettingViewModel::class.java.isAssignableFrom(modelClass) -> NetworkSettingViewModel(
                currentDevMac
            ) as T
            else -> throw InstantiationException()
        }
    }
}
