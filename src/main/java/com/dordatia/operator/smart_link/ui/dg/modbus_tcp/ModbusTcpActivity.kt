/*
 * Shows the state of a Modbus TCP server and lets the user start or stop it. While the activity is
 * resumed it collects an integer status from ModbusTcpViewModel: 0 is not started, 1 is starting
 * and 2 is started. For each value it redraws the status icon, text, address card and client list
 * from the shared DgInfo.dgGwInfo snapshot. Status refreshing begins in onResume and ends in
 * onStop, so the snapshot and the flow are only kept current while the screen is visible.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus_tcp

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_dg_modbus_tcp.*

class ModbusTcpActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    // Hands the activity-scoped view model to the base class so the base class can work with it as
    // a plain BaseViewModel.
    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun onStop() {
        // Stops status refreshing before the base onStop, so no refresh runs once the screen is
        // hidden; onResume starts it again.
        viewModel.stopGetStatus()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getStatus()
    }

    // Created lazily on first access and scoped to this activity, so it survives configuration
    // changes.
    private val viewModel by viewModels<ModbusTcpViewModel>()
    // One adapter serves every state; each status emission fills or clears it with setList.
    private val adapter = CListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_modbus_tcp)

        setSupportActionBar(titleBar)
        clientRv.adapter = adapter

        // launchWhenResumed pauses collection while the activity is not resumed, so the views are
        // only touched while visible.
        lifecycleScope.launchWhenResumed {
            viewModel.serverStatusStateFlow.collect {
                when (it) {
                    0 -> {
                        // State 0, not started: grey off icon, no spinner, empty address card and
                        // client list, and the button offers to start.
                        iv1.isGone = false
                        iv1.setImageResource(R.drawable.ic_off)
                        pb1.isGone = true
                        iv1.imageTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(this@ModbusTcpActivity, R.color.light_gray))

                        statusTv.text = getString(R.string.service_not_started)
                        tipsTv.text = ""
                        ipPortTv.text = ""
                        ipPortCv.isGone = true
                        startOrStopBtn.text = getString(R.string.start_service)
                        startOrStopBtn.isEnabled = true

                        cListCv.isGone = true
                        // Passing null empties the client list.
                        adapter.setList(null)

                        // The click handler is set again on each emission, so the button always
                        // runs the action for the current state.
                        startOrStopBtn.click {
                            lifecycleScope.launchWhenCreated {
                                viewModel.startModbusTcpServer()
                                    .observe(this@ModbusTcpActivity) {
                                        // True only means the start request was accepted. The
                                        // button stays disabled and the spinner runs until a later
                                        // status value redraws the screen; anything else shows a
                                        // failure tip.
                                        if (it == true) {
                                            // 开始启动
                                            startOrStopBtn.isEnabled = false

                                            iv1.isGone = true
                                            pb1.isGone = false
                                            statusTv.text = getString(R.string.service_starting)

                                        } else {
                                            showTipsWillUserClose(
                                                getString(R.string.common_execut_fail)
                                            )
                                        }
                                    }
                            }
                        }
                    }

                    // State 1, starting: spinner only, with the address card and client list
                    // hidden.
                    1 -> {
                        // 启动中
                        cListCv.isGone = true
                        adapter.setList(null)

                        ipPortTv.text = ""
                        ipPortCv.isGone = true

                        iv1.isGone = true
                        pb1.isGone = false
                        statusTv.text = getString(R.string.service_starting)

                        // 做30秒的定时做倒计时
                        val surplus =
                            30000 - (DgInfo.dgGwInfo?.rt ?: 0)

                        if (surplus >= 0) {
                            tipsTv.text =
                                getString(R.string.wait_bus_init) + " (${surplus / 1000})"
                        } else {
                            // Once the countdown is past zero, the tip depends on the eth fields:
                            // eGIp == 1 keeps the wait message, eLink == 0 asks to check the
                            // cable, and any other value points to a DHCP timeout.
                            if (DgInfo.dgGwInfo?.mbtsif?.eth?.eGIp == 1) {
                                tipsTv.text = getString(R.string.wait_bus_init)
                            } else if (DgInfo.dgGwInfo?.mbtsif?.eth?.eLink == 0) {
                                tipsTv.text = getString(R.string.check_network_cable)
                            } else {
                                tipsTv.text = getString(R.string.get_ip_timeout_check_DHCP)
                            }
                        }
                    }

                    // State 2, started: the button now stops the server, and the rest of the
                    // screen depends on eGIp.
                    2 -> {
                        // 服务已启动
                        startOrStopBtn.isEnabled = true
                        startOrStopBtn.text = getString(R.string.stop_service)
                        startOrStopBtn.click {
                            lifecycleScope.launchWhenCreated {
                                viewModel.stopModbusTcpServer()
                                    .observe(this@ModbusTcpActivity) {
                                        // True only means the stop request was accepted; the next
                                        // status value finishes the redraw.
                                        if (it == true) {
                                            // 开始关闭
                                            startOrStopBtn.isEnabled = false

                                            iv1.isGone = true
                                            pb1.isGone = false
                                            statusTv.text =
                                                getString(R.string.service_is_shutting_down)

                                        } else {
                                            showTipsWillUserClose(
                                                getString(R.string.common_execut_fail)
                                            )
                                        }
                                    }
                            }
                        }

                        val eGIp = DgInfo.dgGwInfo?.mbtsif?.eth?.eGIp
                        // eGIp == 1 is treated as a working service. Any other value, including
                        // null, takes the exception branch below.
                        if (eGIp == 1) {
                            iv1.isGone = false
                            iv1.setImageResource(R.drawable.ic_success)
                            pb1.isGone = true
                            iv1.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@ModbusTcpActivity,
                                    R.color.colorPrimary
                                )
                            )
                            statusTv.text = getString(R.string.service_started)
                            tipsTv.text = getString(R.string.service_ip_and_port)

                            // When pt is null, the port part is an empty string.
                            ipPortTv.text = DgInfo.dgGwInfo?.mbtsif?.eth?.eIp + ":" +
                                    (DgInfo.dgGwInfo?.mbtsif?.bsc?.pt ?: "")
                            ipPortCv.isGone = false

                            cListCv.isGone = false
                            // Shows the connected count against skm. For example, 2 entries in cli
                            // and skm = 4 show "(2/4)". A null cli counts as 0 and a null skm as
                            // 1.
                            tv1.text =
                                getString(R.string.connected_client_info) + " (${DgInfo.dgGwInfo?.mbtsif?.cli?.size ?: 0}/${DgInfo.dgGwInfo?.mbtsif?.bsc?.skm ?: 1})"

                            // Entries that are null or have a null i or p are dropped, and p is
                            // turned into a string. A null cli passes null to setList, which
                            // empties the list.
                            adapter.setList(DgInfo.dgGwInfo?.mbtsif?.cli
                                ?.mapNotNull {
                                    it?.i?.let { i ->
                                        it.p?.let { p ->
                                            Pair(
                                                i,
                                                p.toString()
                                            )
                                        }
                                    }
                                })
                        } else {

                            iv1.isGone = false
                            iv1.setImageResource(R.drawable.ic_link_setting_quit)
                            pb1.isGone = true
                            iv1.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@ModbusTcpActivity,
                                    R.color.light_gray
                                )
                            )

                            statusTv.text = getString(R.string.service_exception)

                            // eLink == 0 asks the user to check the cable; any other value,
                            // including null, suggests checking DHCP. Both paths hide the address
                            // card.
                            if (DgInfo.dgGwInfo?.mbtsif?.eth?.eLink == 0) {
                                tipsTv.text = getString(R.string.check_network_cable)

                                ipPortTv.text = ""
                                ipPortCv.isGone = true
                            } else {
                                tipsTv.text = getString(R.string.check_DHCP)

                                ipPortTv.text = ""
                                ipPortCv.isGone = true
                            }
                        }
                    }
                }
            }
        }
    }

    // Adds the settings item and keeps the default return from the base class.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.setting_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Home closes the screen. The settings item opens ModbusTcpSettingActivity only when mc is 1;
    // otherwise it tells the user to start the service first.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.setting -> {

                if (DgInfo.dgGwInfo?.mbtsif?.bsc?.mc == 1) {
                    ModbusTcpSettingActivity.start(this)
                } else {
                    showTipsWillUserClose(getString(R.string.start_service_first))
                }
            }
        }

        // The base result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item)
    }

    // Shows one row per connected client, with the pair's first value as the ip and the second as
    // the port.
    class CListAdapter : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(
        R.layout.item_modbus_tcp_client
    ) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            holder.setText(R.id.ip, item.first)
            holder.setText(R.id.port, item.second)
        }
    }

    companion object {
        /**
         * Launches this screen from any activity with no extras, because all the data it shows
         * comes from the view model and DgInfo.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ModbusTcpActivity::class.java))
        }
    }
}
