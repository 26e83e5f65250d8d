/*
 * Loads the shared firmware list for the given hardware model, with the module fixed to LCD.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.linkit.gateway.FirmwareListViewModel

const val LCD = "LCD"

class LcdFirmwareListFragment : FirmwareListFragment() {
    override fun FirmwareListViewModel.getListData(hardwareModel: String?) {
        getFirmwareListByHardwareModelAndModule(hardwareModel, LCD)
    }

    override fun startUpgrade(firmwareInfo: FirmwareInfo) {
    }
}
