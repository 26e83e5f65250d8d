/*
 * A firmware list page that requests the "DSP" module's firmware from the shared view model;
 * newInstance attaches an empty argument bundle.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware

import android.os.Bundle

class DspFirmwareListFragment : FirmwareListFragment() {

    companion object {
        fun newInstance(): DspFirmwareListFragment {
            return DspFirmwareListFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getModule(): String {
        return "DSP"
    }
}
