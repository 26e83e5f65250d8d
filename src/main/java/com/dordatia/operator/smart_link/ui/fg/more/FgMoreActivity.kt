/*
 * Shows the gateway configuration menu as a list of option rows and routes each tap to a
 * sub-screen or to a confirm-then-act flow. onCreate builds the rows, wires tap handling and error
 * tips, and onResume fills row values from ViewModel LiveData whenever the screen returns to the
 * front. Reboot, reset and serial-format saves call the ViewModel and report success or failure
 * through the delegated Tips loading and tip dialogs. A successful reset on G2 hardware continues
 * in notifyG2ServerReset, which first makes the user leave the LinKIT WiFi through system
 * settings; the gotoWiFiSetting callback then calls it again. The cupertinoDialog field and the
 * ConnectStatusLayout disconnected listener are shared across these flows, so each flow dismisses,
 * registers or unregisters them in a fixed order.
 */
package com.dordatia.operator.smart_link.ui.fg.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.NetworkUtils
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.baud_rate.BaudRateSettingBottomDialog
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range.FgModbusRangeActivity
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range_g2.FgG2ModbusRangeActivity
import com.dordatia.operator.smart_link.ui.fg.more.https.FgHttpsActivity
import com.dordatia.operator.smart_link.ui.fg.more.mqtt.FgMqttActivity
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgFirmwareListActivity
import com.dordatia.operator.smart_link.ui.fg.network_setting.FgNetworkSettingActivity
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.utils.LinkUtils
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Tips is implemented by TipsDelegate, which supplies showLoading, showTipsWillUserClose and
 * cancelTips used throughout.
 */
class FgMoreActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    companion object {
        /**
         * Row keys; click dispatch and value updates look rows up by these keys rather than by
         * position, so the row order can change without breaking either.
         */
        private const val MODBUS_RANGE = "MODBUS_RANGE"
        private const val INTERNET = "INTERNET"
        private const val FIRMWARE_UPGRADE = "FIRMWARE_UPGRADE"
        private const val REBOOT = "REBOOT"
        private const val RESET = "RESET"
        private const val INV_BAUD_RATE = "INV_BAUD_RATE"
        private const val MQTT_SERVER = "MQTT_SERVER"
        private const val HTTPS_SERVER = "HTTPS_SERVER"
        private const val ITEM_TYPE = 1
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgMoreActivity::class.java))
        }
    }

    /**
     * Holds the latest confirm dialog so onDestroy and notifyG2ServerReset can dismiss it; each
     * new dialog replaces the reference.
     */
    private var cupertinoDialog: CupertinoDialog? = null
    lateinit var viewModel: FgMoreViewModel
    /**
     * Created when the activity is constructed, so it exists before onCreate attaches it to the
     * RecyclerView.
     */
    private val adapter = MorePagerListAdapter()
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so row values are queried again after returning from a sub-screen
        // such as the Modbus range or network settings.
        lifecycleScope.launchWhenCreated {
            viewModel.getModbusRangeString().observe(this@FgMoreActivity) {
                // Relies on the MODBUS_RANGE row added in onCreate; a null value is shown as an
                // empty string.
                val itemIndex = adapter.data.indexOfLast { i -> i.key == MODBUS_RANGE }
                adapter.getItem(itemIndex).value = it ?: ""
                adapter.notifyItemChanged(itemIndex)
                // Only this observer stops the spinner started in onCreate, so the list shows as
                // loading until the Modbus range arrives.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }

        lifecycleScope.launchWhenCreated {

            viewModel.getInternetChannel().observe(this@FgMoreActivity) {
                val itemIndex = adapter.data.indexOfLast { i -> i.key == INTERNET }
                val item = adapter.getItem(itemIndex)
                item.value = it ?: ""
                adapter.notifyItemChanged(itemIndex)
            }
        }

        lifecycleScope.launchWhenCreated {

            viewModel.getHttpsValue().observe(this@FgMoreActivity) {
                val itemIndex = adapter.data.indexOfLast { i -> i.key == HTTPS_SERVER }
                val item = adapter.getItem(itemIndex)
                // The HTTPS state is a boolean mapped to a localized enabled or disabled label
                // rather than shown raw.
                item.value = if (it) getString(R.string.cm_enabled) else getString(R.string.cm_disabled)
                adapter.notifyItemChanged(itemIndex)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartlink_with_title_list)
        // ConnectStatusLayout observes this activity's lifecycle, so it must be registered before
        // the screen starts.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        viewModel = ViewModelProvider(this).get(FgMoreViewModel::class.java)
        setSupportActionBar(findViewById(R.id.titleBar))
        title = getString(R.string.common_config)
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener { finish() }
        // Pull-to-refresh is disabled; the layout is used only as a loading spinner, turned on in
        // the next line.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // ser0.line is read as a string array: element 0 is the baud rate, element 1 the
        // three-character format. For example ["9600", "N81"] gives the row text "9600 N81"; a
        // format of any other length gives "9600 " and a missing entry gives an empty value.
        val serialDetail = FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.line")
        adapter.setList(listOf(
            OptionItem(INV_BAUD_RATE, getString(R.string.common_inv_baud_rate), serialDetail?.let { serial ->
                // Second entry holds parity, data bits and stop bits as three characters
                val format = serial.getOrNull(1)
                val formatText = if (format != null && format.length == 3) {
                    format.substring(0..0) + format.substring(1..1) + format.substring(2..2)
                } else ""
                "${serial.getOrNull(0) ?: ""} $formatText"
            } ?: "", ITEM_TYPE, true),
            OptionItem(MODBUS_RANGE, getString(R.string.common_modbus_range), "", ITEM_TYPE, true),
            OptionItem(INTERNET, getString(R.string.fgmain_internet_setting), "", ITEM_TYPE, true),
            OptionItem(MQTT_SERVER, getString(R.string.fgmore_default_mqtt), "", ITEM_TYPE, true),
            OptionItem(HTTPS_SERVER,  getString(R.string.gfmore_http_server), "", ITEM_TYPE, true),
            OptionItem(FIRMWARE_UPGRADE, getString(R.string.common_upgrade_firware), "", ITEM_TYPE, true),
            OptionItem(REBOOT, getString(R.string.common_Reboot), "", ITEM_TYPE, true),
            OptionItem(RESET, getString(R.string.common_reset), "", ITEM_TYPE, true)
        ))

        // Dispatches on the row key of the tapped position; keys with no branch do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position).key) {
                REBOOT -> {
                    // Confirming shows a waiting tip, then the ViewModel result decides between
                    // the restarted and failed tips.
                    CupertinoDialog(this).setIconResource(R.drawable.ic_configuration_reboot)
                        .setMessage(getString(R.string.reboot_device_info))
                        .setLeftButton(getString(R.string.common_cancel))
                        .setRightButton(getString(R.string.common_ok)) {
                            showLoading(getString(R.string.sl_waiting_restart))
                            lifecycleScope.launchWhenCreated {
                                viewModel.reboot().observe(this@FgMoreActivity) {
                                     // Comparing with true treats both false and null as a failed
                                     // restart.
                                     if (it == true) {
                                        showTipsWillUserClose(getString(R.string.sl_gateway_restarted), iconRes = R.drawable.ic_success_1)
                                    } else {
                                        showTipsWillUserClose(getString(R.string.sl_failed_restart_gateway))
                                    }
                                }
                            }
                        }
                        .also {
                            it.show()
                            cupertinoDialog = it
                        }
                }
                INV_BAUD_RATE -> {
                    // If ser0.line is absent the tap does nothing; otherwise the stored format is
                    // split into single characters to prefill the dialog, with empty strings when
                    // the format is not exactly three characters.
                    FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.line")?.let { serial ->
                        val format = serial.getOrNull(1)
                        val parityText: String
                        val dataBitText: String
                        val stopBitText: String
                        if (format != null && format.length == 3) {
                            parityText = format.substring(0..0)
                            dataBitText = format.substring(1..1)
                            stopBitText = format.substring(2..2)
                        } else {
                            parityText = ""
                            dataBitText = ""
                            stopBitText = ""
                        }
                        BaudRateSettingBottomDialog(this, null, serial.getOrNull(0) ?: "", parityText, dataBitText, stopBitText)
                            .setOnSaveClick { baudRate: String, parity: String, dataBit: String, stopBit: String ->
                                lifecycleScope.launchWhenCreated {
                                    showLoading(resources.getString(R.string.saving))
                                    viewModel.saveInvBaudRate("ser0.line $baudRate $parity$dataBit$stopBit").observe(this@FgMoreActivity) {
                                        if (it == true) {
                                            showTipsWillUserClose(getString(R.string.common_save_success), iconRes = R.drawable.ic_success_1)
                                        } else {
                                            showTipsWillUserClose(getString(R.string.common_save_faild))
                                        }
                                    }
                                }
                            }
                            .show()
                    }
                }
                MODBUS_RANGE -> {
                    // G2 hardware uses a separate Modbus range screen; INTERNET below branches on
                    // FgInfo.isG2() the same way.
                    if (FgInfo.isG2()) {
                        FgG2ModbusRangeActivity.start(this)
                    } else {
                        FgModbusRangeActivity.start(this)
                    }
                }
                FIRMWARE_UPGRADE -> {
                    FgFirmwareListActivity.start(this)
                }
                MQTT_SERVER -> {
                    FgMqttActivity.start(this)
                }
                RESET -> {
                    CupertinoDialog(this).setIconResource(R.drawable.ic_configuration_reset)
                        .setMessage(getString(R.string.fgmore_gw_reset))
                        .setLeftButton(getString(R.string.common_cancel))
                        .setRightButton(getString(R.string.common_ok)) {
                            showLoading(getString(R.string.sl_waiting_restart))
                            lifecycleScope.launchWhenCreated {
                                viewModel.reset().observe(this@FgMoreActivity) {
                                    // On G2 a successful reset continues with notifying the
                                    // server, which may first detour through WiFi settings; other
                                    // hardware just shows the restarted tip.
                                    if (it == true)
                                        if (FgInfo.isG2()) {
                                            showLoading()
                                            notifyG2ServerReset()
                                        } else {
                                            showTipsWillUserClose(getString(R.string.sl_gateway_restarted), iconRes = R.drawable.ic_success_1)
                                        }
                                    else showTipsWillUserClose(getString(R.string.sl_failed_restart_gateway))
                                }
                            }
                        }
                        .also {
                            it.show()
                            cupertinoDialog = it
                        }
                }

                INTERNET -> {
                    if (FgInfo.isG2()) {
                        startActivity(FgEthernetSettingActivity.getIntent(this))
                    } else {
                        FgNetworkSettingActivity.start(this)
                    }
                }
                HTTPS_SERVER -> {
                    FgHttpsActivity.start(this)
                }
            }
        }

        // Errors show a tip whose cancel re-registers the disconnected listener, which
        // notifyG2ServerReset may have unregistered.
        viewModel.error_2.observe(this) { msg ->
            msg?.let { err ->
                showTipsWillUserClose(err, cancelListener = {
                    findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).registerDisconnectedListener()
                })
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires. After the user returns from WiFi settings it shows
     * loading, waits one second, runs the network check on the IO dispatcher and then calls
     * notifyG2ServerReset again, which re-checks the LinKIT WiFi.
     */
    val gotoWiFiSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launchWhenCreated {
            showLoading()
            delay(1000L)
            withContext(Dispatchers.IO) {
                NetworkUtils.isConnected() && NetworkUtils.isAvailable()
            }
            notifyG2ServerReset()
        }
    }

    fun notifyG2ServerReset() {
        lifecycleScope.launchWhenCreated {
            // With a WiFi connector, the disconnected listener is unregistered while the phone
            // leaves the gateway's WiFi; it is registered again on cancel or after the success
            // tip.
            HardwareDataSource.getConnector().let {
                if (it is WiFiConnector) {
                    findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).unregisterDisconnectedListener()
                }
            }

            // While still on the LinKIT WiFi, any open tip and dialog are closed and replaced by a
            // prompt that opens the system WiFi settings.
            if (LinkUtils.isLinKITWiFi()) {
                // Still on the LinKIT WiFi: ask the user to switch networks first
                cancelTips()
                cupertinoDialog?.dismiss()
                cupertinoDialog = CupertinoDialog(this@FgMoreActivity).apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.fgmian_will_disconnect_active))
                    setLeftButton(getString(R.string.common_cancel)) {
                        findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).registerDisconnectedListener()
                    }
                    setRightButton(getString(R.string.common_ok)) {
                        gotoWiFiSetting.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                    show()
                }
                // Stops here without notifying the server; the gotoWiFiSetting callback calls this
                // method again once the user returns.
                return@launchWhenCreated
            }
            // SN and user come from FgInfo; the non-null assertions below throw if either key is
            // absent.
            val sn = FgInfo.getOtherInfoByKey(String::class, "SN")
            val user = FgInfo.getOtherInfoByKey(String::class, "user")
            viewModel.notifyG2ServerReset(sn!!, user!!).observe(this@FgMoreActivity) {
                // Any emitted value leads to the success tip; closing it re-registers the
                // disconnected listener.
                showTipsWillUserClose(getString(R.string.common_reset_success), iconRes = R.drawable.ic_success_1) {
                    findViewById<ConnectStatusLayout>(R.id.connectStatusLayout).registerDisconnectedListener()
                }
            }
        }
    }

    /**
     * Binds each OptionItem's name and value into item_option2 rows.
     */
    class MorePagerListAdapter : BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
            val ic1 = holder.getView<AppCompatImageView>(R.id.ic1)
            // Non-operable rows get their icon dimmed to 0.2 alpha and stop being clickable;
            // operable rows are restored, since recycled views may carry the other state.
            if (item.operable) {
                ic1.alpha = 1f
                holder.itemView.isClickable = true
            } else {
                ic1.alpha = 0.2f
                holder.itemView.isClickable = false
            }
        }
    }

    /**
     * Closes the delegated tips and the tracked dialog so no dialog window stays attached to a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cupertinoDialog?.dismiss()
    }
}
