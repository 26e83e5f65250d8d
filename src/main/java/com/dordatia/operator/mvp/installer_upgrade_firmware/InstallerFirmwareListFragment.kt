/*
 * Reuses the shared firmware list screen and changes only its data source: each list request from
 * the base fragment goes to the view model's installer firmware query with its three arguments
 * unchanged.
 */
package com.dordatia.operator.mvp.installer_upgrade_firmware

import com.dordatia.operator.mvp.download_upgrade_firmware.BaseFirmwareListFragment
import com.dordatia.operator.mvp.download_upgrade_firmware.FirmwareViewModel

class InstallerFirmwareListFragment : BaseFirmwareListFragment() {

    companion object {
        fun newInstance() =
                InstallerFirmwareListFragment()
    }

    override fun getFirmwareListInfo(viewModel: FirmwareViewModel, templateId: String?, hardwareModel: String?, module: String?) {
        viewModel.getInstallerFirmware(templateId, hardwareModel, module)
    }

}
