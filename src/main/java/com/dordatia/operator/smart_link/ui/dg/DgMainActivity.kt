/*
 * Shows a gateway's status console and opens its network, inverter, LoRa and "more" screens.
 * initShowStatusData builds a fixed list of labelled rows. refreshStatus hands that list to
 * DgMainViewModel.showStatus on resume, on pull-to-refresh and on the status button.
 * ConsoleAdapter shows whatever list comes back on showStatusLiveData. The inverter button goes
 * through checkInfo, which waits until the modbus bus reports ready, and then through gotoInv,
 * which reads DgInfo.dgConfigTable to choose a scan, upgrade or inverter screen. The activity is
 * its own MainScope, which onDestroy cancels after disconnecting the shared link repository.
 */
package com.dordatia.operator.smart_link.ui.dg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvAsciiRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.dg.lora.LoraParamSettingActivity
import com.dordatia.operator.smart_link.ui.dg.modbus.DgModbusScanActivity
import com.dordatia.operator.smart_link.ui.dg.more.DgMoreActivity
import com.dordatia.operator.smart_link.ui.dg.network.setting.NetworkSettingActivity
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.util.Date
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_dg_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passed with every startActivityForResult call that opens NetworkSettingActivity from this
 * screen.
 */
private const val GOTO_NETWORK_SETTING_REQUEST_CODE = 21514

/**
 * Because the scope comes from MainScope, bare launch calls here start on the main dispatcher, and
 * the single cancel() in onDestroy stops all of them; lifecycleScope jobs are stopped separately
 * by the lifecycle.
 */
class DgMainActivity : KeepScreenOnActivity(), CoroutineScope by MainScope(), Tips by TipsDelegate() {
    /**
     * Keys stored in Item.key for the rows built in initShowStatusData, so each row can be told
     * apart regardless of its position or label text.
     */
    companion object {
        const val CURRENT_TIME = "CURRENT_TIME"
        const val INVERTER_CLOCK = "INVERTER_CLOCK"
        const val INVERTER_ID = "INVERTER_ID"
        const val BAUD_RATE = "BAUD_RATE"
        const val CLOUD_SERVER = "CLOUD_SERVER"
        const val CLOUD_STATUS = "CLOUD_STATUS"
        const val INTERNET_STATUS = "INTERNET_STATUS"
        const val INTERNET_PORT = "INTERNET_PORT"
        const val WIFI_SSID = "WIFI_SSID"
    }

    private var viewModel: DgMainViewModel? = null
    /**
     * The order of add calls in initShowStatusData sets the row order, and index 0 must be the
     * time row because refreshStatus rewrites showStatusArray[0].name; refreshing before
     * initialisation would throw on the empty list.
     */
    private val showStatusArray = LinkedList<Item>()
    /**
     * Holds the list last posted by the view model, not showStatusArray itself, so rows change on
     * screen only when a new result arrives.
     */
    private val consoleAdapter = ConsoleAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_main)
        setSupportActionBar(titleBar)
        lifecycle.addObserver(connectStatusLayout)
        // The title also becomes the shared DgInfo.dgName; if the extra is missing, the previous
        // dgName is kept and decides the branch below.
        intent.getStringExtra("TITLE")?.also {
            title = it
            DgInfo.dgName = it
        }
        // Names starting with "LN-" hide the inverter and internet buttons and show the LoRa
        // parameter button instead; every other name keeps both settings buttons.
        if (!DgInfo.dgName.startsWith("LN-")) {
            invSettingBtn.isVisible = true
            internetSettingBtn.isVisible = true
        } else {
            invSettingBtn.isGone = true
            internetSettingBtn.isGone = true
            loraPBtn.isVisible = true
            loraPBtn.setOnClickListener { LoraParamSettingActivity.start(this, intent.getStringExtra("TITLE")); }
        }
        consoleRv.adapter = consoleAdapter

        // The provider scopes the view model to this activity, so it and its LiveData outlive
        // configuration changes.
        viewModel = ViewModelProviders.of(this)[DgMainViewModel::class.java]

        // Must run before any refresh, since refreshStatus indexes the first row.
        initShowStatusData()
        // The spinner starts on here, but the first request is only sent by refreshStatus in
        // onResume.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener { refreshStatus() }

        viewModel?.also { viewModel ->
            viewModel.showStatusLiveData.observe(this) {
                // Read on every result, so the LoRa button also appears for names without the
                // "LN-" prefix once gateway info with mbpu 2 is present; the listener is set again
                // each time.
                val mbpu = DgInfo.dgGwInfo?.mbpu
                if (mbpu == 2) {
                    loraPBtn.isVisible = true
                    loraPBtn.setOnClickListener { LoraParamSettingActivity.start(this, intent.getStringExtra("TITLE")); }
                }
                // A null result means the request failed, so the error is shown and the button and
                // spinner are released at once.
                if (it == null) {
                    showTipsWillUserClose(getString(R.string.sl_get_gateway_data_failed), R.string.common_ok)
                    showStatusBtn.isClickable = true
                    swipeRefreshLayout.isRefreshing = false
                } else {
                    consoleAdapter.setList(it)
                    // On success the button and spinner stay locked for one more second, which
                    // spaces out repeated refreshes; the isActive check stops the unlock if the
                    // scope was cancelled during the delay.
                    launch {
                        delay(1000)
                        if (!isActive) return@launch
                        withContext(Dispatchers.Main) {
                            showStatusBtn.isClickable = true
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }
            }
        }

        showStatusBtn.setOnClickListener { refreshStatus() }

        // The gateway info is fetched on the IO dispatcher; if it returns null, the loading tip is
        // closed and no screen opens.
        internetSettingBtn.setOnClickListener {
            showLoading()
            launch(Dispatchers.IO) {
                val gwInfo = DgInfo.getGwInfo() ?: run {
                    withContext(Dispatchers.Main) { cancelTips() }
                    return@launch
                }
                // Both values must be present to be forwarded as the NETS and NETU extras; if
                // either is null, the title-prefix branch below is used.
                if (gwInfo.nets != null && gwInfo.netu != null) {
                    withContext(Dispatchers.Main) {
                        startActivityForResult(
                                Intent(this@DgMainActivity, NetworkSettingActivity::class.java)
                                        .putExtra("NETS", gwInfo.nets)
                                        .putExtra("NETU", gwInfo.netu), GOTO_NETWORK_SETTING_REQUEST_CODE
                        )
                        cancelTips()
                    }
                } else {
                    // No network info from the gateway: fall back on the type given by the title prefix
                    withContext(Dispatchers.Main) {
                        // A title starting with "CUGW" sends NETS 2 and NETU 2, and one starting
                        // with "WFGW" sends 1 and 1; any other title opens nothing, but the
                        // loading tip is still closed.
                        if (intent.getStringExtra("TITLE")?.startsWith("CUGW") == true) {
                            startActivityForResult(
                                    Intent(this@DgMainActivity, NetworkSettingActivity::class.java)
                                            .putExtra("NETS", 2)
                                            .putExtra("NETU", 2), GOTO_NETWORK_SETTING_REQUEST_CODE
                            )
                        } else if (intent.getStringExtra("TITLE")?.startsWith("WFGW") == true) {
                            startActivityForResult(
                                    Intent(this@DgMainActivity, NetworkSettingActivity::class.java)
                                            .putExtra("NETS", 1)
                                            .putExtra("NETU", 1), GOTO_NETWORK_SETTING_REQUEST_CODE
                            )
                        }
                        cancelTips()
                    }
                }
            }
        }

        // The loading tip stays up until the modbus-ready observer in checkInfo fires.
        invSettingBtn.setOnClickListener {
            showLoading()
            checkInfo()
        }

        moreBtn.setOnClickListener {
            startActivity(Intent(this, DgMoreActivity::class.java))
        }
    }

    private fun checkInfo() {
        // launchWhenCreated runs the block only while the lifecycle is at least CREATED; the
        // result arrives through a LiveData observed by this activity.
        lifecycleScope.launchWhenCreated {
            val model = viewModel ?: return@launchWhenCreated
            model.modbusIsInit()?.observe(this@DgMainActivity, Observer {
                cancelTips()
                // The value is a wait in milliseconds: null means the bus device is not up, zero
                // or less means ready now, and a positive value starts a countdown dialog.
                if (it == null)
                    showTipsWillUserClose(getString(R.string.wait_bus_device_up))
                else if (it <= 0)
                    gotoInv()
                else {
                    val waitBusInit = CupertinoDialog(this@DgMainActivity)
                    // Example: 3500 ms gives count 3, so the dialog shows 3, 2, 1 and 0 one second
                    // apart, which takes four seconds, before gotoInv runs.
                    var count = it / 1000
                    // Count down once per second, then go on if the dialog is still open
                    val job = lifecycleScope.launchWhenCreated {
                        while (-1 < count) {
                            waitBusInit.setMessage(getString(R.string.wait_bus_init) + "($count)")
                            count--
                            delay(1000)
                        }
                        // Both the OK button and cancelling the dialog cancel this job, so gotoInv
                        // runs only when the countdown ends with the dialog still showing.
                        if (isActive && waitBusInit.isShowing()) {
                            gotoInv()
                            waitBusInit.dismiss()
                        }
                    }
                    waitBusInit.setIconResource(R.drawable.ic_login_error_hint)
                    waitBusInit.setMessage(getString(R.string.wait_bus_init) + "...")
                    waitBusInit.setCanceledOnTouchOutside(false)
                    waitBusInit.setLeftButton(getString(R.string.common_ok)) { job.cancel() }
                    waitBusInit.setOnCancelListener { job.cancel() }
                    waitBusInit.show()
                }
            })
        }
    }

    /**
     * Public entry point that picks the next screen from DgInfo.dgConfigTable; with no table
     * loaded yet, it goes back through checkInfo, which calls gotoInv again once the bus is ready.
     */
    fun gotoInv() {
        val table = DgInfo.dgConfigTable
        if (table == null) {
            checkInfo()
            return
        }
        // A single device with a single modbus id goes straight to the inverter
        val modbusId: Int? = if (table.size == 1) {
            val id = table.getOrNull(0)?.idL
            if (id == null || id.size != 1) {
                null
            } else {
                val start = id.getOrNull(0)?.s
                val end = id.getOrNull(0)?.e
                if (start == null || end == null || start != end) null
                else start
            }
        } else null
        if (modbusId != null) {
            lifecycleScope.launchWhenCreated {
                val model = viewModel ?: return@launchWhenCreated
                // When an upgrade is in progress (true), StartUpgradeActivity opens with the
                // single id in an array; false or null goes on to the inverter screens.
                model.queryUpgradeStatusAsync()?.observe(this@DgMainActivity, Observer {
                    if (it == true) {
                        cancelTips()
                        startActivity(Intent(this@DgMainActivity, StartUpgradeActivity::class.java).apply {
                            putExtra("MODEBUS_ID_LIST", intArrayOf(modbusId))
                        })
                    } else {
                        val configInfoItem = table.getOrNull(0)
                        val mdSf = DgInfo.dgGwInfo?.modSf
                        // These are shared singletons set before the inverter screen starts: modSf
                        // 1 selects DgLinkInvAsciiRepository with protocol number -1, and any
                        // other value selects DgLinkInvRepository with the item's pId, or -1 if it
                        // has none.
                        if (mdSf == 1) {
                            ProtocolManager.currentProtocolNumber = -1
                            InvRepository.repository = DgLinkInvAsciiRepository()
                        } else {
                            InvRepository.repository = DgLinkInvRepository()
                            ProtocolManager.currentProtocolNumber = configInfoItem?.pId?.toLong() ?: -1
                        }
                        // The id is assigned after the repository is replaced, so it lands on the
                        // instance just chosen.
                        InvRepository.repository?.modbusId = modbusId
                        // Type codes 530 and 517 open dedicated screens and pass the title on;
                        // every other type, including null, goes to UniversalInvMainActivity.
                        when (configInfoItem?.type) {
                            530 -> startActivity(Intent(this@DgMainActivity, Solar4InvActivity::class.java).apply {
                                putExtra("TITLE", getIntent().getStringExtra("TITLE"))
                            })
                            517 -> startActivity(Intent(this@DgMainActivity, InvMainActivity::class.java).apply {
                                putExtra("TITLE", getIntent().getStringExtra("TITLE"))
                            })
                            else -> UniversalInvMainActivity.start(this@DgMainActivity)
                        }
                    }
                })
            }
        } else DgModbusScanActivity.start(this)
    }

    /**
     * Refreshing on every resume also reloads the status after returning from the settings
     * screens.
     */
    override fun onResume() {
        super.onResume()
        refreshStatus()
    }

    private fun refreshStatus() {
        swipeRefreshLayout.isRefreshing = true
        showStatusBtn.isClickable = false
        // The arrow on the first row's label changes from "<-", set in initShowStatusData, to "->"
        // while a request is running, and it is coloured green again.
        showStatusArray[0].name = SpannableString("-> ${getString(R.string.common_Refresh)}  :").apply {
            setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The view model receives this same mutable list.
        viewModel?.showStatus(intent.getStringExtra("TITLE"), showStatusArray)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }// finish current activity
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each row holds a value type, a key, a green label and an empty value builder. The white
     * spans on the empty builders are INCLUSIVE_INCLUSIVE, so text appended later takes the white
     * colour. The CLOUD_STATUS and INTERNET_PORT builders have no span, so their colour depends
     * only on what is appended.
     */
    private fun initShowStatusData() {
        showStatusArray.apply {
            add(
                    Item(
                            Date::class.java,
                            CURRENT_TIME,
                            SpannableString("<- ${getString(R.string.common_Refresh)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            "mdl",
                            SpannableString("${getString(R.string.common_model)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            "sn",
                            SpannableString("SN  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            "fwVer",
                            SpannableString("${getString(R.string.common_firmware)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            CLOUD_SERVER,
                            SpannableString("${getString(R.string.fgmain_server)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            CLOUD_STATUS,
                            SpannableString("${getString(R.string.fgmain_status)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder()
                    )
            )

            add(
                    Item(
                            String::class.java,
                            INTERNET_PORT,
                            SpannableString("${getString(R.string.fgmain_internet)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder()
                    )
            )

            add(
                    Item(
                            String::class.java,
                            WIFI_SSID,
                            SpannableString("WiFi SSID  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            String::class.java,
                            INTERNET_STATUS,
                            SpannableString("Connection Status  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )

            add(
                    Item(
                            Int::class.java,
                            BAUD_RATE,
                            SpannableString("${getString(R.string.fgmain_baud_rate)}  :").apply { setSpan(ForegroundColorSpan(Color.GREEN), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) },
                            SpannableStringBuilder().apply { setSpan(ForegroundColorSpan(Color.WHITE), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                    )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared link connection when this screen is destroyed, so any screen opened
        // from here that still needs the link would lose it.
        LinkRepository.repository?.disconnect()
        cancelTips()
        // Cancels the MainScope, so pending launches such as the one-second unlock and the
        // network-setting fetch stop.
        cancel()
    }

    /**
     * name is var so refreshStatus can replace the first label; value is a builder meant to be
     * filled in place; valueStringRes, when set, is appended only at display time.
     */
    data class Item(
            val valueType: Class<*>,
            val key: String,
            var name: SpannableString,
            val value: SpannableStringBuilder,
            var valueStringRes: Int? = null
    )

    class ConsoleAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_console) {
        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(R.id.nameTv, item.name)
            if (item.valueStringRes != null) {
                // The resource is resolved with the adapter's context at bind time, not when the
                // row is built, and appended to a copy of item.value.
                holder.setText(R.id.valueTv, SpannableStringBuilder(item.value).append(context.getString(item.valueStringRes!!)))
            } else {
                holder.setText(R.id.valueTv, item.value)
            }
        }
    }
}
