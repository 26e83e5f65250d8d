/*
 * Runs a console-style device screen. On creation it builds a fixed block of labelled status rows,
 * passes them to FgMainViewModel.fillValue and appends what comes back to ConsoleAdapter. It then
 * follows the view model's LiveData streams for connection status, G2 activation, Modbus ID scan
 * progress and results, errors and log upload. Buttons start status queries, scans, settings
 * screens and log sending. The flags isQuerying and isScanning keep these operations from
 * overlapping: button handlers set them and observer callbacks clear them. sendLog uploads only
 * the rows added after the initial block, starting at sendLogOffset, which is recorded while that
 * block is built.
 */
package com.dordatia.operator.smart_link.ui.fg

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.FgG2ActivatedActivity
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.FgG2ActivationActivity
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range.FgModbusRangeActivity
import com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range_g2.FgG2ModbusRangeActivity
import com.dordatia.operator.smart_link.ui.fg.model.FgMainCommandLine
import com.dordatia.operator.smart_link.ui.fg.more.FgMoreActivity
import com.dordatia.operator.smart_link.ui.fg.network_setting.FgNetworkSettingActivity
import com.dordatia.operator.smart_link.ui.fg.network_setting.ethernet_setting.FgEthernetSettingActivity
import com.dordatia.operator.smart_link.ui.fg.next.FgG3CreateSiteActivity
import com.dordatia.operator.smart_link.ui.fg.scan_result.ModbusScanResultActivity
import com.dordatia.operator.smart_link.ui.fg.send_log.FgUploadLogActivity
import com.dordatia.operator.smart_link.utils.LinkUtils
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_fg_main.*
import java.util.Date
import java.util.LinkedList

/**
 * Calls to the Tips interface are forwarded to a TipsDelegate instance that is created together
 * with the activity.
 */
class FgMainActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    companion object {
        private const val TITLE = "TITLE"

        const val WIFI_SSID = "WIFI_SSID"
        const val WIFI_IP = "WIFI_IP"
        const val CELLULAR_IMEI = "CELLULAR_IMEI"
        const val CELLULAR_ICCID = "CELLULAR_ICCID"
        const val CELLULAR_APN_NAME = "CELLULAR_APN_NAME"
        const val SN = "SN"
        const val TIME_ZONE = "TIME_ZONE"
        const val SERVER = "SERVER"
        const val IP_ADDRESS = "IP_ADDRESS"
        const val GATEWAY = "GATEWAY"
        const val MASK = "MASK"
        const val HARDWARE = "HARDWARE"
        /**
         * The string differs from HARDWARE's value, so the firmware row and the hardware row use
         * distinct keys.
         */
        const val FIRMWARE_VER = "HARDWARE_VER"
        const val CURRENT_TIME = "CURRENT_TIME"
        const val MODEL = "MODEL"
        const val ETHERNET = "ETHERNET"
        const val MAC = "MAC"
        const val INTERNET = "INTERNET"
        const val DNS = "DNS"
        const val SECONDARY_MQTT = "SECONDARY_MQTT"
        const val CONNECT_STATUS = "CONNECT_STATUS"
        const val MODBUS_ID_RANGE = "MODBUS_ID_RANGE"
        const val INV_BAUD_RATE = "INV_BAUD_RATE"
        const val SHOW_STATUS_CONNECT_STATUS = "SHOW_STATUS_CONNECT_STATUS"
        /**
         * The title goes into the TITLE extra. onCreate reads it back into the activity title, and
         * the scan-result screen receives the same title.
         */
        fun start(activity: Activity, title: String?) {
            val intent = Intent(activity, FgMainActivity::class.java)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }
    }

    /**
     * True from the moment a scan starts until scanEndLiveData emits true. While it is true,
     * pressing the scan button asks the view model to stop instead of starting another scan.
     */
    private var isScanning: Boolean = false
    @Volatile
    internal var isQuerying = false//是否正在查询、扫描

    /**
     * Leaving always goes through this confirmation. The Cancel button just closes the dialog, and
     * the activity finishes only on OK.
     */
    private fun exit() {
        val tips = CupertinoDialog(this)
        tips.setIconResource(R.drawable.ic_link_setting_quit)
        tips.setMessage(getString(R.string.linkit_will_disconnect_1))
        tips.setLeftButton(getString(R.string.common_cancel))
        tips.setRightButton(getString(R.string.common_ok)) {
            finish()
        }
        tips.show()

    }

    /**
     * The back key is routed into the same confirmation that the title-bar navigation icon uses.
     */
    override fun onBackPressed() {
        exit()
    }

    internal lateinit var fgMainViewModel: FgMainViewModel
    internal val consoleAdapter = ConsoleAdapter()
    /**
     * Stays null until onCreateOptionsMenu runs. Status emissions that arrive earlier skip the
     * menu updates through the null-checked calls.
     */
    private var nextMenu: MenuItem? = null
    /**
     * Holds the current activation stream so that its observers can be removed before a new stream
     * is subscribed.
     */
    private var activationLiveData: LiveData<*>? = null

    // 从设置页返回后发送日志
    val gotoWiFiSetting: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launcher is registered as a field initializer so it exists before the activity
            // starts, as the Activity Result API requires. The result code is ignored, and sendLog
            // runs again, which re-checks the Wi-Fi condition.
            lifecycleScope.launchWhenCreated {
                sendLog()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_main)
        setSupportActionBar(this.titleBar)
        titleBar.setNavigationOnClickListener { exit() }

        // G2 devices get their own label for the status button. Every other device gets the G3
        // label.
        if (FgInfo.isG2()) {
            showStatusBtn.text = getString(R.string.fgmain_test_connect)
        } else {
            showStatusBtn.text = getString(R.string.fgmain_test_connect_g3)
        }

        // connectStatusLayout follows the activity lifecycle. sendLog and the error observer
        // switch its disconnect listener off and on.
        lifecycle.addObserver(connectStatusLayout)

        this.title = intent.getStringExtra(TITLE)
        fgMainViewModel = ViewModelProvider(this).get(FgMainViewModel::class.java)
        consoleRv.adapter = consoleAdapter

        swipeRefreshLayout.isEnabled = false // 没做下拉功能,所以禁用

        // isQuerying is set before the first query, so status, scan, baud-rate and log buttons do
        // nothing until the connection-status row is filled or an error arrives.
        lifecycleScope.launchWhenCreated {
            isQuerying = true
            swipeRefreshLayout.isRefreshing = true

            // The rows built by getInitShowStatusData go to the view model, and the rows it
            // returns are appended. A null emission only stops the refresh spinner.
            fgMainViewModel.fillValue(getInitShowStatusData()).observe(this@FgMainActivity, {
                swipeRefreshLayout.isRefreshing = false
                it?.let { data ->
                    consoleAdapter.addData(data)
                }
            })

            //获取连接状态
            fgMainViewModel.statusLiveData.observe(this@FgMainActivity, {
                // it有可能为null
                it ?: return@observe
                //需要激活先激活，否则才能点击后面步骤
                if (FgInfo.isG2()) {
                    // Each status emission subscribes to a new activation query. Removing the old
                    // observers first stops callbacks from piling up on earlier streams.
                    activationLiveData?.removeObservers(this@FgMainActivity)
                    // There are three outcomes: activated gives a green, enabled activated label;
                    // not activated with status true gives a green, enabled activate label;
                    // anything else gives a gray, disabled item.
                    fgMainViewModel.queryActivationStatus().also { activationLiveData = it }.observe(this@FgMainActivity, { activated ->
                        if (activated == true) {
                            nextMenu?.title = SpanUtils()
                                .append(getString(R.string.fgmain_activated))
                                .setForegroundColor(ContextCompat.getColor(this@FgMainActivity, R.color.green))
                                .create()
                            nextMenu?.let {menu ->
                                menu.isEnabled = true
                            }
                        } else if (it.status) {
                            nextMenu?.title = SpanUtils()
                                .append(getString(R.string.fgmain_activate))
                                .setForegroundColor(ContextCompat.getColor(this@FgMainActivity, R.color.green))
                                .create()
                            nextMenu?.let {menu ->
                                menu.isEnabled = true
                            }
                        } else {
                            nextMenu?.title = SpanUtils()
                                .append(getString(R.string.fgmain_activate))
                                .setForegroundColor(Color.GRAY)
                                .create()
                            nextMenu?.let {menu ->
                                menu.isEnabled = false
                            }
                        }
                    })
                } else {
                    // For non-G2 devices only status decides the item: true gives a green, enabled
                    // Next, and false gives gray and disabled.
                    if (it.status) {
                        nextMenu?.title = SpanUtils()
                            .append(getString(R.string.common_next))
                            .setForegroundColor(ContextCompat.getColor(this@FgMainActivity, R.color.green))
                            .create()
                        nextMenu?.let {menu ->
                            menu.isEnabled = true
                        }
                    } else {
                        nextMenu?.title = SpanUtils()
                            .append(getString(R.string.common_next))
                            .setForegroundColor(Color.GRAY)
                            .create()
                        nextMenu?.let {menu ->
                            menu.isEnabled = false
                        }
                    }
                }

                //设置连接状态值
                val position = consoleAdapter.data.indexOfFirst {
                    // The status text is written into the row with the CONNECT_STATUS key. That
                    // row is one of the initial rows added through fillValue.
                    it.key == CONNECT_STATUS
                }
                // If the rows have not been added yet, indexOfFirst returns -1. The text is then
                // dropped and isQuerying stays set.
                if (position in consoleAdapter.data.indices) {
                    consoleAdapter.data[position].value = it.showContext
                    consoleAdapter.notifyItemChanged(position)
                    // isQuerying is cleared only after the status row is really updated, so a
                    // successful query releases the buttons through this path.
                    isQuerying = false
                }
            })
        }

        fullscreenBtn.click {
            // isShown is true only when the group and all its parents are visible. The group is
            // hidden in full-screen mode, and the button text then offers to exit.
            if (fullScreenHiddenGroup.isShown) {
                fullScreenHiddenGroup.visibility = View.GONE
                fullscreenBtn.text = getString(R.string.fg_main_exit_full_screen)
            } else {
                fullScreenHiddenGroup.visibility = View.VISIBLE
                fullscreenBtn.text = getString(R.string.fg_main_full_screen)
            }

        }

        showStatusBtn.click {
            consoleRv.smoothScrollToPosition(consoleAdapter.itemCount)
            // The list still scrolls to the end when the tap is ignored because another query or
            // scan is running.
            if (isQuerying) {
                return@click
            }
            isQuerying = true
            swipeRefreshLayout.isRefreshing = true
            lifecycleScope.launchWhenCreated { observeShowStatus() }
        }

        // 扫描 Modbus ID
        scanModbusBtn.click {
            consoleRv.smoothScrollToPosition(consoleAdapter.itemCount)
            // The tap acts as Stop. The button goes back to its filled orange look and the view
            // model is asked to stop. isScanning and isQuerying stay set until scanEndLiveData
            // reports the end.
            if (isScanning) {
                scanModbusBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                scanModbusBtn.setTextColor(Color.WHITE)
                scanModbusBtn.strokeWidth = 0
                scanModbusBtn.text = getString(R.string.fgmain_scan_daisy_chain)
                fgMainViewModel.stopScanModbusId()
            } else {
                if (isQuerying) {
                    return@click
                }
                // Both flags are set, so the status query, baud-rate and send-log buttons are
                // blocked for as long as the scan runs.
                isScanning = true
                isQuerying = true
                // Any earlier result is hidden until this scan ends. The button changes to an
                // orange outline with a 3 dp stroke and shows the stop text.
                showResultBtn.visibility = View.GONE
                scanModbusBtn.setBackgroundColor(Color.TRANSPARENT)
                scanModbusBtn.setTextColor(ContextCompat.getColor(this, R.color.orange))
                scanModbusBtn.setStrokeColorResource(R.color.orange)
                scanModbusBtn.strokeWidth = SizeUtils.dp2px(3f)
                scanModbusBtn.text = getString(R.string.fgmain_stop_scan)
                lifecycleScope.launchWhenCreated { onScanModbusIdStart(this) }
            }
        }
        // 扫描结果
        showResultBtn.click {
            // Nothing opens while the view model holds no scan result.
            fgMainViewModel.modbusScanResult?.let {
                ModbusScanResultActivity.start(this@FgMainActivity, it, this@FgMainActivity.title)
            }
        }
        // 网络设置
        internetSettingBtn.click {
            if (FgInfo.isG2()) {
                startActivity(FgEthernetSettingActivity.getIntent(this))
            } else {
                FgNetworkSettingActivity.start(this)
            }
        }
        modbusRangeBtn.click {
            if (FgInfo.isG2()) {
                FgG2ModbusRangeActivity.start(this)
            } else {
                FgModbusRangeActivity.start(this)
            }

        }
        invBaudRateBtn.click {
            // This only checks isQuerying and does not set it, so the tap is not blocked by a scan
            // that has already ended.
            if (isQuerying) {
                return@click
            }
            lifecycleScope.launchWhenCreated { showBaudRateSetting() }
        }
        // 更多设置
        moreBtn.click {
            FgMoreActivity.start(this)
        }
        // 发送日志
        sendLogBtn.click {
            // Logs are refused while a query or a scan is running.
            if (isQuerying || isScanning) {
                return@click
            }
            sendLog()
        }
        // 扫描进度
        fgMainViewModel.scanningLiveData.observe(this) {
            it ?: return@observe
            // Progress appears in the footer's valueTv. When there is no footer or no such view,
            // the null-checked calls skip the update.
            consoleAdapter.footerLayout?.findViewById<TextView>(R.id.valueTv)?.text = getString(R.string.scan_modbus_id_done) + " ID" + it
        }
        // 扫描添加数据
        fgMainViewModel.scanModbusLiveData.observe(this) {
            it ?: return@observe
            // Each scanned entry is appended below the rows already shown, and the list follows to
            // the end.
            consoleAdapter.addData(it)
            consoleRv.smoothScrollToPosition(consoleAdapter.itemCount)
        }
        // 扫描结束
        fgMainViewModel.scanEndLiveData.observe(this) {
            // Emissions that are null or false are ignored. Only true resets the flags and the
            // button and removes the progress footer.
            if (it != true) return@observe

            isScanning = false
            isQuerying = false
            showResultBtn.visibility = View.VISIBLE
            scanModbusBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
            scanModbusBtn.text = getString(R.string.fgmain_scan_daisy_chain)
            scanModbusBtn.setTextColor(Color.WHITE)
            scanModbusBtn.strokeWidth = 0
            consoleAdapter.removeAllFooterView()
            consoleRv.smoothScrollToPosition(consoleAdapter.itemCount)
        }

        // doError
        fgMainViewModel.error_2.observe(this, {
            // After an error the busy state and spinner are reset and disconnect monitoring is
            // switched back on. isScanning is left as it is.
            isQuerying = false
            swipeRefreshLayout.isRefreshing = false
            connectStatusLayout.registerDisconnectedListener()
        })
    }

    fun sendLog(){
        lifecycleScope.launchWhenCreated {
            // Disconnect monitoring is paused only when the hardware connector is the Wi-Fi one.
            // The upload observer and the error observer switch it back on.
            if (HardwareDataSource.connector is WiFiConnector) {
                //WiFi 连接时暂停断线监听
                connectStatusLayout.unregisterDisconnectedListener()
            }
            showLoading(getString(R.string.common_loading))

            // When this check passes, a dialog is shown instead of uploading. Its buttons are
            // handled by the two listener objects, and the upload waits for a later sendLog call.
            if (LinkUtils.isLinKITWiFi()) {
                cancelTips()
                CupertinoDialog(this@FgMainActivity)
                    .setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.fgmian_will_disconnect_active))
                    .setLeftButton(getString(R.string.common_cancel), SendLogDisconnectedListener(this@FgMainActivity))
                    .setRightButton(getString(R.string.common_ok), SendLogWifiSettingsClick(this@FgMainActivity))
                    .show()
                // The early return skips the upload. The loading tip has already been cancelled
                // before the dialog was shown.
                return@launchWhenCreated
            }

            var accessLogList: MutableList<FgMainCommandLine>? = null
            val size = consoleAdapter.data.size
            // Only rows after the initial block are sent. With 11 initial rows and 30 in the list,
            // rows 11 to 29 are sent. With exactly 11 rows, or an offset still at -1,
            // accessLogList stays null.
            if (sendLogOffset in 0 until size) {
                // Under the List contract, subList is a view backed by the adapter's list, not a
                // separate copy.
                accessLogList = consoleAdapter.data.subList(sendLogOffset, consoleAdapter.data.size)

            }

            // Each emission closes the loading tip, opens the upload screen with the emitted value
            // and switches disconnect monitoring back on.
            fgMainViewModel.sendLog(accessLogList).observe(this@FgMainActivity, { log_file ->
                cancelTips()
                FgUploadLogActivity.start(this@FgMainActivity, log_file)
                connectStatusLayout.registerDisconnectedListener()

            })


        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // menu1 is the single text item that status emissions later recolor and enable.
        nextMenu = menu.findItem(R.id.menu1)
        nextMenu?.let { menuItem ->
            menuItem.title = if (FgInfo.isG2())
                SpanUtils()
                    .append(getString(R.string.fgmain_activate))
                    .setForegroundColor(Color.GRAY)
                    .create()
            else
                SpanUtils()
                    .append(getString(R.string.common_next))
                    .setForegroundColor(Color.GRAY)
                    .create()
            // The item starts gray and disabled, so the next step cannot be used until a status
            // emission enables it.
            menuItem.isEnabled = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu1) {
            if (FgInfo.isG2()) {
                // For G2 devices the target screen depends on the "activated" entry in
                // FgInfo.g2ActivationInfo, not on the activation LiveData. A missing map or entry
                // opens the activation screen.
                if (FgInfo.g2ActivationInfo?.get("activated") == "true") {
                    FgG2ActivatedActivity.start(this@FgMainActivity)
                } else {
                    FgG2ActivationActivity.start(this@FgMainActivity)
                }
            } else {
                FgG3CreateSiteActivity.start(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The value stays -1 until getInitShowStatusData runs. sendLog treats any value outside the
     * list's indices as having no rows to send.
     */
    private var sendLogOffset = -1
    /**
     * The initial block has 11 rows in a fixed order. Each row has a green label, except the
     * status and baud-rate rows, which are orange, and each starts with an empty value.
     */
    private fun getInitShowStatusData(): LinkedList<FgMainCommandLine> {
        val listData = LinkedList<FgMainCommandLine>()
        var name: SpannableStringBuilder
        var value: SpannableStringBuilder

        name = SpannableStringBuilder("-- ${getString(R.string.fgmain_test_connect_g3)}:")
        // The name span covers the whole label, from 0 to its full length.
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        // The value is empty, so this span has zero length. Because it is inclusive at both ends,
        // text later inserted at its position takes on the white color.
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // This row is typed Date::class, while every other row in the block is typed
        // String::class.
        listData.add(FgMainCommandLine(Date::class.java, CURRENT_TIME, name, value))


        name = SpannableStringBuilder("${getString(R.string.common_model)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, MODEL, name, value))

        name = SpannableStringBuilder("${getString(R.string.lcd_sn)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, SN, name, value))

        name = SpannableStringBuilder("${getString(R.string.fgmain_hardware)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, HARDWARE, name, value))

        name = SpannableStringBuilder("MAC:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, MAC, name, value))

        name = SpannableStringBuilder("${getString(R.string.common_firmware_version)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, FIRMWARE_VER, name, value))

        name = SpannableStringBuilder("${getString(R.string.fgmain_status)}:")
        // The orange label marks the row that the status observer later fills through its
        // CONNECT_STATUS key.
        name.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange)), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, CONNECT_STATUS, name, value))

        name = SpannableStringBuilder("${getString(R.string.siteEdit_time_zone)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, TIME_ZONE, name, value))

        name = SpannableStringBuilder("${getString(R.string.fgmain_server)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, SERVER, name, value))

        name = SpannableStringBuilder("${getString(R.string.common_eth_ipaddr)}:")
        name.setSpan(ForegroundColorSpan(Color.GREEN), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, IP_ADDRESS, name, value))

        name = SpannableStringBuilder("${getString(R.string.fgmain_baud_rate)}:")
        name.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange)), 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        value = SpannableStringBuilder()
        value.setSpan(ForegroundColorSpan(Color.WHITE), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        listData.add(FgMainCommandLine(String::class.java, INV_BAUD_RATE, name, value))

        // The value equals the number of initial rows, 11. Log uploads start from this index.
        sendLogOffset = listData.size

        return listData
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared FgInfo state is read throughout this screen, through isG2 and
        // g2ActivationInfo, and it is cleared when the activity is destroyed.
        FgInfo.clear()
    }

    /**
     * Each row binds its coloured name, then its value, in the item_console layout.
     */
    class ConsoleAdapter : BaseQuickAdapter<FgMainCommandLine, BaseViewHolder>(R.layout.item_console) {
        override fun convert(holder: BaseViewHolder, item: FgMainCommandLine) {
            holder.setText(R.id.nameTv, item.name)

            // If the row has a string resource, the value text is replaced with that string on
            // every bind, so anything written into the value earlier is lost. Without a resource,
            // the value is shown as it is.
            item.valueStringRes?.let {
                item.value.clear()
                item.value.append(context.getString(it))
                holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
            } ?: holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
        }
    }
}
