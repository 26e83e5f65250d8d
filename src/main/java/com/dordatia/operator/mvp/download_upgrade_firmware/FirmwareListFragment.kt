/*
 * Fills the base list fragment's fetch hook by passing template, hardware model and module
 * unchanged to the view model's user firmware query.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

class FirmwareListFragment : BaseFirmwareListFragment() {

    override fun getFirmwareListInfo(viewModel: FirmwareViewModel, templateId: String?, hardwareModel: String?, module: String?) {
        viewModel.getUserFirmwareListInfo(templateId, hardwareModel, module)
    }

    companion object {
        fun newInstance(): FirmwareListFragment {
            return FirmwareListFragment()
        }
    }

}
