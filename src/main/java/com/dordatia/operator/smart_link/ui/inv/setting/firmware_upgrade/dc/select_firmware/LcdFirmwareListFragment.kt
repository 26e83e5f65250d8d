/*
 * A firmware list page that requests the "LCD" module's firmware from the shared view model;
 * newInstance attaches an empty argument bundle.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware

import android.os.Bundle

class LcdFirmwareListFragment : FirmwareListFragment() {

    companion object {
        fun newInstance(): LcdFirmwareListFragment {
            return LcdFirmwareListFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getModule(): String {
        return "LCD"
    }
}
