/*
 * Shows the LCD firmware list held by the activity-scoped FirmwareUpdateListViewModel, so it
 * shares one instance with the DSP list fragment and with whatever calls getFirmwareList. Its
 * module string "LCD" is the value that getFirmwareList routes to the LCD list observed here.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

class InvLcdFirmwareListFragment : BaseInvFirmwareListFragment() {

    override val module: String
        get() = "LCD"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            ViewModelProviders.of(it).get(FirmwareUpdateListViewModel::class.java).apply {
                // Observing with viewLifecycleOwner ties the subscription to the fragment's view.
                // Null entries are dropped, and a null list reaches setList as null.
                this.lcdFirmwareListLiveData.observe(viewLifecycleOwner, {
                    setList(it?.filterNotNull())
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): InvLcdFirmwareListFragment {
            return InvLcdFirmwareListFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
