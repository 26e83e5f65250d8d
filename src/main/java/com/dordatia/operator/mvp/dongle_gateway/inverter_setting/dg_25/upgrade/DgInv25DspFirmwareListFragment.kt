/*
 * Lists DSP firmware: it names its module "DSP" and fills its list from a view model scoped to the
 * parent fragment.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class DgInv25DspFirmwareListFragment: BaseDgInv25FirmwareListFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DgInv25DspFirmwareListFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getModule(): String = "DSP"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no parent fragment, nothing is observed. The view's lifecycle owner stops updates
        // once the view is destroyed.
        parentFragment?.apply {
            ViewModelProviders.of(this).get(DgInv25FirmwareListViewModel::class.java)
                    .dspFirmwareListLiveData
                .observe(this@DgInv25DspFirmwareListFragment.viewLifecycleOwner, Observer {
                    setList(it)
                })
        }
    }

}
