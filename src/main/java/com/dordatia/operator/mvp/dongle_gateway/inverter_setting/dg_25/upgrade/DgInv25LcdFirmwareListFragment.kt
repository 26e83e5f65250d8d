/*
 * Shows the LCD firmware list by naming the "LCD" module to its base fragment and feeding it the
 * LCD list from the view model that its parent fragment owns.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class DgInv25LcdFirmwareListFragment: BaseDgInv25FirmwareListFragment() {
    companion object {
        @JvmStatic
        fun newInstance()=
            DgInv25LcdFirmwareListFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun getModule()="LCD"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        parentFragment ?:return
        // No factory is passed here, so the parent must already have created this view model with
        // its MAC argument.
        ViewModelProviders.of(
           parentFragment!!
        )
            .get(DgInv25FirmwareListViewModel::class.java)
            .lcdFirmwareListLiveData
            .observe(
                this.viewLifecycleOwner,
                Observer {
                   setList(it)
                }
            )
    }

}
