/*
 * Initial-settings page of the inverter settings pager. It fills in two hooks of
 * DongleGwBaseReadRegisterFragment: one starts the initial-data read, the other passes every
 * initialListDataLiveData update to setList.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.os.Bundle

class DongleGwInvInitialSettingFragment: DongleGwBaseReadRegisterFragment() {
  companion object {
    @JvmStatic
    fun newInstance() = DongleGwInvInitialSettingFragment().apply {
        arguments = Bundle()
    }
  }

  override fun DongleGwInvSettingViewModel.readRegister() {
    startGetInitialData()
  }

  override fun DongleGwInvSettingViewModel.initList() {
    // Bound to viewLifecycleOwner, so updates stop when this page's view is destroyed.
    initialListDataLiveData.observe(viewLifecycleOwner) {
      setList(it)
    }
  }


}
