/*
 * Hosts a three-page inverter settings screen: a ViewPager2 whose adapter builds the overview,
 * initial and other-settings pages, with TabLayoutMediator titling the tabs by position. BLE
 * replies and timeouts from a host activity that implements BleConnecter reach a fragment-scoped
 * DongleGwInvSettingViewModel through one listener object. That listener is registered while the
 * fragment is visible and removed when it is not. Once the activity exists, the view model
 * receives the connector, loading is shown, a protocol request starts, and each
 * gatewayProtocolLiveData emission dismisses the tips.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.BleConnecter
import com.dordatia.operator.smart_link.ui.dg.inv_1p.OnePInvActivityJ
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.util.bleutils.BleReceiveInterface
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DongleGatewayInverterSettingFragment : BaseSupportFragment() {
  var dongleGatewayInverterSettingViewPager:ViewPager2? = null
  /**
   * Null until onActivityCreated; the listener uses safe calls, so BLE data arriving before then
   * is dropped.
   */
  var viewModel: DongleGwInvSettingViewModel? = null
  companion object{
    @JvmStatic
    fun newInstance() = DongleGatewayInverterSettingFragment().apply {
        arguments = Bundle()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val contentView = inflater.inflate(R.layout.fragment_dongle_gateway_inverter_setting, container, false)
    val toolbar = contentView.findViewById<MyToolBar>(R.id.toolbar)
    dongleGatewayInverterSettingViewPager = contentView.findViewById(R.id.dongleGatewayInverterSettingViewPager)
    // Passing this fragment makes the pages child fragments bound to its lifecycle.
    val viewPagerAdapter = InverterSettingViewPagerAdapter(this@DongleGatewayInverterSettingFragment)
    dongleGatewayInverterSettingViewPager?.adapter = viewPagerAdapter

    toolbar.setTvCenter(getString(R.string.common_inverterSet))
    toolbar.setLeftText(getString(R.string.common_back))
    // Inside OnePInvActivityJ, back closes the whole activity; in any other host it calls pop().
    toolbar.tvLeftIcon.setOnClickListener {
      if(activity is OnePInvActivityJ) {
        activity?.finish()
      } else {
        pop()
      }
    }
    val tabLayout = contentView.findViewById<TabLayout>(R.id.tabLayout)
    val viewPager = dongleGatewayInverterSettingViewPager
    // If the pager view is missing, the mediator is never attached and the tabs get no titles.
    if(viewPager != null) {
      TabLayoutMediator(
          tabLayout,
          viewPager
      ) { tab, position ->
        when(position) {
          0 -> {
            tab.text = getString(R.string.dgset_string_info)
          }
          1 -> {
            tab.text = getString(R.string.dgset_string_init)
          }
          2 -> {
            tab.text = getString(R.string.dgset_string_set)
          }
        }
      }.attach()
    }
    return contentView
  }

  /**
   * Returns null for hosts that do not implement BleConnecter, which turns listener add and remove
   * into no-ops.
   */
  fun getMainActivity(): BleConnecter? {
    return if(activity is BleConnecter) {
      activity as BleConnecter
    } else {
      null
    }
  }

  /**
   * Kept as one instance so removeReceiveListener receives the same object that addReceiveListener
   * registered.
   */
  private val bleReceiveInterface = object: BleReceiveInterface {
    override fun receiveFromBle(lastSendCommand: ByteArray?, retData: ByteArray?) {
      viewModel?.receiveFromBle(lastSendCommand, retData)
    }

    override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String) {
      viewModel?.commandTimeOut(lastSendCommand, errStr)
    }
  }


  override fun onSupportInvisible() {
    super.onSupportInvisible()
    getMainActivity()?.removeReceiveListener(bleReceiveInterface)
  }

  override fun onSupportVisible() {
    super.onSupportVisible()
    getMainActivity()?.addReceiveListener(bleReceiveInterface)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view model is scoped to this fragment, so it survives configuration changes for as long
    // as the fragment does.
    viewModel = ViewModelProviders.of(this).get(DongleGwInvSettingViewModel::class.java)
    viewModel?.let {
      // The connector is assigned before getGatewayProtocol is called.
      it.mainActivity = getMainActivity()
      showLoading()
      it.getGatewayProtocol()
      it.gatewayProtocolLiveData.observe(viewLifecycleOwner) {
        cancelTips()
      }
    }
  }

  /**
   * Fixed at three pages; createFragment throws for any other position.
   */
  class InverterSettingViewPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
      return 3
    }

    override fun createFragment(position: Int): Fragment {
      return when(position) {
        // 逆变器概况参数设置
        0 -> {
          DongleGwInvOverviewSettingFragment.newInstance()

        }
        // 逆变器初始化设置
        1 -> {
          DongleGwInvInitialSettingFragment.newInstance()
        }
        // 其他设置
        2 -> {
          DongleGwInvOtherSettingFragment.newInstance()
        }
        else -> {
          throw IndexOutOfBoundsException("一共只有三个列表")
        }
      }
    }
  }
}
