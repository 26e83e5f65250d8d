/*
 * Shows the shared firmware list screen, but loads only the entries that match the hardware model
 * and the "DSP" module.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.linkit.gateway.FirmwareListViewModel

const val DSP = "DSP"

class DspFirmwareListFragment : FirmwareListFragment() {
    override fun startUpgrade(firmwareInfo: FirmwareInfo) {

    }

    override fun FirmwareListViewModel.getListData(hardwareModel: String?) {
        getFirmwareListByHardwareModelAndModule(hardwareModel, "DSP")
    }
}
