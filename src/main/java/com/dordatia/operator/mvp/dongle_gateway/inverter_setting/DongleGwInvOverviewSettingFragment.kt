/*
 * Supplies the two hooks of DongleGwBaseReadRegisterFragment for the inverter overview: reading
 * starts startGetOverviewData on the ViewModel, and each list that overviewListDataLiveData emits
 * is passed to setList.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.os.Bundle
import androidx.lifecycle.Observer
import kotlin.jvm.JvmStatic

class DongleGwInvOverviewSettingFragment : DongleGwBaseReadRegisterFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DongleGwInvOverviewSettingFragment().apply {
            arguments = Bundle()
        }
    }

    override fun DongleGwInvSettingViewModel.readRegister() {
        startGetOverviewData()
    }

    override fun DongleGwInvSettingViewModel.initList() {
        overviewListDataLiveData.observe(viewLifecycleOwner, Observer {
            setList(it)
        })
    }

}
