/*
 * Shows the details of one gateway and lets the user edit its serial line settings. onCreate reads
 * an id and a serialized gateway bean from the intent, builds eight labelled row templates and
 * observes the ViewModel's LiveData. Each asset reload (onResume, pull-to-refresh, or a saved baud
 * rate) goes through refreshStatus. Each asset emission is turned into spanned rows for
 * ConsoleAdapter, and it also stores the baud rate, parity and stop bits in text fields. Those
 * fields preselect the choices in SelectBaudRateDialog, and the values confirmed there go back to
 * the ViewModel through onEditBaudRate.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.bean.MySiteSettingDetailBean
import com.dordatia.g3.bean.SelectBaudRateBean
import com.dordatia.g3.bean.SelectBaudRateListBean
import com.dordatia.g3.ui.activity.MySiteSettingDetailActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.dialog.SelectBaudRateDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.InverterList
import com.dordatia.operator.mvp.power_station.gateway.ModbusIdRangeActivity
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_gateway_detail_box.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope on the main dispatcher and delegates tips to TipsDelegate. So
 * launch, cancel, showTipsByDialog, showTipsWillUserClose and cancelTips called below resolve to
 * those delegates.
 */
class GatewayDetailActivity : BaseActivity(), CoroutineScope by MainScope(), Tips by TipsDelegate() {

    /**
     * ViewModel
     */
    private lateinit var viewModel: GateWayDetailViewModel

    /**
     * Gateway passed in the extras under Constants.APP_PROJECT. Its gatewayLocationId keys the
     * config request, the Modbus screen and the baud rate edit, and its alias becomes the screen
     * title.
     */
    private lateinit var gatewayBean: MySiteInfoGatewayBean

    /**
     * Whole intent extras, kept so the More button can forward them unchanged. They are assigned
     * only when a non-null "id" extra is present, so the intent must carry "id" before onCreate
     * reads this field.
     */
    private lateinit var bundle: Bundle

    /**
     * Held per instance, so each screen refreshes its own gateway. onCreate sets it, and
     * refreshStatus reads it.
     */
    private lateinit var id: String

    /**
     * Latest gateway config from gatewayLiveData. It stays null until the first emission; in that
     * case the Modbus settings button sees a null pid and passes a null list.
     */
    private var mySiteSettingDetailBean: MySiteSettingDetailBean? = null

    /**
     * Non-null inverters from the latest asset emission. The list is emptied and refilled on each
     * emission and handed to InverterListActivity by the fullscreen button.
     */
    val list = arrayListOf<InverterList>()

    /**
     * Row templates filled once by initShowStatusData. Their order is the display order, and every
     * asset emission copies them rather than filling them.
     */
    val showStatusArray = LinkedList<GatewayDetailActivity.Item>()
    /**
     * A single adapter instance, bound to consoleRv in onCreate. setList swaps in a fresh row list
     * on each non-empty emission.
     */
    val consoleAdapter = GatewayDetailActivity.ConsoleAdapter()
    /**
     * Current serial settings as text, written while the BAUD_RATE row is built. They stay empty
     * until an asset with those fields arrives, and they feed both the dialog's preselection and
     * its builder. checkType holds the numeric parity code, e.g. "1" for ODD, and endLocation
     * holds the stop bits.
     */
    var baudRate = ""
    var checkType = ""
    var endLocation = ""

    /**
     * Built on the first click, so its checks reflect baudRate, checkType and endLocation at that
     * moment. Later emissions that change those fields do not rebuild it.
     */
    private val baudRateBean by lazy { onSelectBaudRateList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway_detail_box)

        // Scoped to this activity, so the ViewModel outlives configuration changes, and its
        // LiveData re-delivers the last value to the new observers.
        viewModel =
            ViewModelProviders.of(this).get(GateWayDetailViewModel::class.java)

        setSupportActionBar(titleBar)

        // Nested lets mean id and bundle are set only when the intent has a non-null "id" string.
        intent?.let {
            it.getStringExtra("id")?.let {
                id = it
                intent.extras?.let {
                    bundle = it
                }
            }
        }

        // The cast requires a non-null MySiteInfoGatewayBean under Constants.APP_PROJECT; any
        // other value makes the cast throw.
        gatewayBean = bundle.getSerializable(Constants.APP_PROJECT) as MySiteInfoGatewayBean

        title = gatewayBean.assetAlias

        consoleRv.adapter = consoleAdapter

        // The templates must exist before the first asset emission, because the observer only
        // copies what showStatusArray already holds.
        initShowStatusData()


        // The spinner shows at once. onResume starts the first fetch, and the asset observer or
        // one of the error observers turns the spinner off.
        swipeRefreshLayout.isRefreshing = true
        swipeRefreshLayout.setOnRefreshListener {
            refreshStatus()
        }

        viewModel.apply {
            // Each emission is handled in a coroutine on the main dispatcher. A null bean skips
            // the whole block, leaving the rows, the inverter list and the spinner as they were.
            assetLiveData.observe(this@GatewayDetailActivity) { detailBean ->
                launch {

                    detailBean?.apply {
                        // A fresh list of copies is built on every emission. The templates in
                        // showStatusArray keep their empty values, and the adapter never writes
                        // into the templates.
                        val array = arrayListOf<GatewayDetailActivity.Item>()
                        // Each copy gets its own SpannableString and SpannableStringBuilder, so
                        // the spans and text set below never reach showStatusArray.
                        showStatusArray.forEach {
                            val item = GatewayDetailActivity.Item(
                                it.valueType,
                                it.key,
                                SpannableString(it.name),
                                SpannableStringBuilder(it.value)
                            )
                            // The copy starts from the template's value text; clearing it makes
                            // sure only the text appended below is shown.
                            item.value.clear()
                            // These keys match the companion constants. A key without a branch
                            // keeps an empty value.
                            when (item.key) {
                                "SN" -> {
                                    item.value.append(sn ?: "--")
                                    item.value.setSpan(
                                        ForegroundColorSpan(Color.WHITE),
                                        0,
                                        it.value.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )

                                }
                                "CREATED_TIME" -> {
                                    item.value.append(createdAtStr ?: "--")

                                    item.value.setSpan(
                                        ForegroundColorSpan(Color.WHITE),
                                        0,
                                        it.value.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                                "UPDATE_TIME" -> {
                                    item.value.append(updatedStr ?: "--")
                                    item.value.setSpan(
                                        ForegroundColorSpan(Color.WHITE),
                                        0,
                                        it.value.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                                "MODEL" -> {
                                    item.value.append(model ?: "--")
                                    item.value.setSpan(
                                        ForegroundColorSpan(Color.WHITE),
                                        0,
                                        it.value.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }

                                "FIRMWARE" -> {
                                    // Only the first module version is shown. A null or empty
                                    // list, or a null value in the first entry, gives "--".
                                    if (moduleVersion.isNullOrEmpty()) {
                                        item.value.append("--")
                                    } else {
                                        item.value.append(moduleVersion[0]?.value ?: "--")
                                    }

                                    item.value.setSpan(
                                        ForegroundColorSpan(Color.WHITE),
                                        0,
                                        it.value.length,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }

                                "CLOUD_STATUS" -> {
                                    // No text is appended for this row; the adapter appends the
                                    // string resource chosen here. Any statusEn other than exactly
                                    // "Online", null included, is coloured red and shown as
                                    // offline.
                                    when (statusEn) {
                                        "Online" -> {
                                            item.value.setSpan(
                                                ForegroundColorSpan(Color.GREEN),
                                                0,
                                                it.value.length,
                                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                            )
                                            item.valueStringRes = R.string.common_online
                                        }

                                        else -> {
                                            item.value.setSpan(
                                                ForegroundColorSpan(Color.RED),
                                                0,
                                                it.value.length,
                                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                            )
                                            item.valueStringRes = R.string.sitelist_offline
                                        }

                                    }
                                }

                                "INTERVAL" -> {
                                    // The interval is turned into whole minutes by integer
                                    // division, e.g. 330 gives "5" followed by the minute unit,
                                    // and 59 gives "0".
                                    attributes?.interval?.value?.let { interval ->

                                        item.value.append(
                                            (interval.toInt() / 60).toString() + getString(R.string.common_unit_minute)
                                        )
                                        item.value.setSpan(
                                            ForegroundColorSpan(Color.WHITE),
                                            0,
                                            it.value.length,
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                        )

                                    }

                                    // A separate null check, so a missing attributes, interval or
                                    // value all show "--".
                                    if (null == attributes?.interval?.value) {
                                        item.value.append("--")
                                    }
                                }

                                "BAUD_RATE" -> {
                                    // Inside apply, baudRate is the bean's property, not the
                                    // activity field. The field is reached through
                                    // this@GatewayDetailActivity.
                                    baudRate@ if (null != baudRate) {
                                        // Builds text such as "9600 EVEN 1(AUTO)" from baudRate
                                        // 9600, checkType 2, endLocation 1 and autoBaudRate 1.
                                        // Each missing part is skipped, and the matching activity
                                        // field is overwritten only when its part is present.
                                        baudRate.baudRate?.let {
                                            this@GatewayDetailActivity.baudRate = it.toString()
                                            item.value.append(it.toString())
                                        }
                                        baudRate.checkType?.let {
                                            this@GatewayDetailActivity.checkType = it.toString()
                                            // Codes 0, 1 and 2 follow the same order as the parity
                                            // list in onSelectBaudRateList. Other codes add no
                                            // text but are still stored in checkType.
                                            when (it) {
                                                0 -> {
                                                    item.value.append(" NONE")
                                                }
                                                1 -> {
                                                    item.value.append(" ODD")
                                                }
                                                2 -> {
                                                    item.value.append(" EVEN")
                                                }
                                                else -> {}
                                            }
                                        }
                                        baudRate.endLocation?.let {
                                            this@GatewayDetailActivity.endLocation = it.toString()
                                            item.value.append(" ")
                                            item.value.append(it.toString())
                                        }
                                        if (baudRate.autoBaudRate == 1) {
                                            item.value.append("(AUTO)")
                                        }
                                    }

                                    // this@apply points at the bean, so "--" appears only when the
                                    // bean has no baud rate object at all.
                                    if (null == this@apply.baudRate) {
                                        item.value.append("--")
                                    }
                                }

                            }
                            array += item
                        }

                        // An empty row list shows a failure tip that the user must close, and
                        // stops the spinner at once.
                        if (array.isEmpty()) {
                            this@GatewayDetailActivity.showTipsWillUserClose(
                                getString(R.string.sl_get_gateway_data_failed),
                                R.string.common_ok
                            )
                            swipeRefreshLayout.isRefreshing = false
                        } else {
                            this@GatewayDetailActivity.consoleAdapter.setList(array)

                            // The spinner stays for one more second after the new rows appear. The
                            // child coroutine belongs to MainScope, so cancel in onDestroy stops
                            // it before it touches the view.
                            launch {
                                delay(1000)
                                if (isActive) withContext(Dispatchers.Main) {
                                    swipeRefreshLayout.isRefreshing = false
                                }
                            }
                        }
                        // Runs whether or not rows were produced, so the fullscreen list always
                        // matches the latest non-null emission; a null inverterList leaves it
                        // empty.
                        list.clear()
                        inverterList?.filterNotNullTo(this@GatewayDetailActivity.list)
                    }

                }// launch end
            }


            //gateway config
            gatewayLiveData().observe(this@GatewayDetailActivity) {
                // Only stored here; the config is read when the Modbus settings button is tapped.
                mySiteSettingDetailBean = it
            }

            // Fires after a serial settings save. It reloads the asset so the BAUD_RATE row and
            // the stored text fields pick up the saved values.
            editBaudRateLiveData().observe(this@GatewayDetailActivity) { json ->

                swipeRefreshLayout.isRefreshing = false

                // refreshStatus turns the spinner straight back on, and it stays on until the
                // reloaded asset or an error arrives.
                refreshStatus()

                // runCatching turns any failure reading "reboot" into null, which gives the plain
                // success text; only a value that reads as "1" adds the restarting note.
                val canRestart = runCatching { json?.get("reboot")?.asString }.getOrNull()
                if (canRestart == "1") {
                    this@GatewayDetailActivity.showTipsByDialog(
                        getString(R.string.common_save_success) + "," + getString(R.string.dg_restarting),
                        R.drawable.ic_success_1
                    )
                } else {
                    this@GatewayDetailActivity.showTipsByDialog(
                        getString(R.string.common_save_success),
                        R.drawable.ic_success_1
                    )
                }

            }

            // Both error streams close any open tip and stop the spinner. A null message shows
            // nothing more.
            this.error.observe(this@GatewayDetailActivity) {
                this@GatewayDetailActivity.cancelTips()
                swipeRefreshLayout.isRefreshing = false
                if (null != it) {
                    this@GatewayDetailActivity.showTipsByDialog(
                        it,
                        R.drawable.ic_login_error_hint
                    )
                }
            }

            // Handled the same way as error, except that the message is a string resource id
            // resolved here.
            this.errorStringRes.observe(this@GatewayDetailActivity) {

                this@GatewayDetailActivity.cancelTips()
                swipeRefreshLayout.isRefreshing = false
                it?.let {
                    this@GatewayDetailActivity.showTipsByDialog(
                        getString(it),
                        R.drawable.ic_login_error_hint
                    )
                }
            }

            // Ends the session: MainActivity starts with "logout" set, and CLEAR_TASK with
            // NEW_TASK removes every activity in the task, this one included; finish is called as
            // well.
            notLoggedIn.observe(this@GatewayDetailActivity) {
                this@GatewayDetailActivity.cancelTips()

                swipeRefreshLayout.isRefreshing = false

                val intent = Intent(this@GatewayDetailActivity, MainActivity::class.java)
                intent.putExtra("logout", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }


        }

        // Opens the serial settings dialog with the lazily built choices.
        invSettingBtn.setOnClickListener {
            onSelectBaudRateList(baudRateBean)
        }

        fullscreenBtn.setOnClickListener {
            val intent = Intent(this, InverterListActivity::class.java)
            // Passes the inverters as a parcelable list. Before the first asset emission that list
            // is empty.
            intent.putParcelableArrayListExtra(Constants.APP_PROJECT, list)
            startActivity(intent)
        }

        internetSettingBtn.setOnClickListener {
            // Only the first Modbus config's pid is checked. A null config, or an empty or null
            // list, gives a null pid, which falls through to the Modbus range screen.
            val pid = mySiteSettingDetailBean?.modbusConfigList?.getOrNull(0)?.getpId()

            // For these exact pid values, the feature is reported as not open and no screen
            // starts.
            if (pid == 18047666 || pid == 18048022 || pid == 18048698 || pid == 18047638 || pid == 18058082 || pid == 20040818) {
                this@GatewayDetailActivity.showTipsWillUserClose(
                    getString(R.string.cm_the_feature_not_open)
                )
            } else {
                // The config list passed here may be null. The target screen also gets the
                // location id, alias and model from gatewayBean.
                val intent = Intent(this@GatewayDetailActivity, ModbusIdRangeActivity::class.java)
                intent.putParcelableArrayListExtra(
                    Constants.APP_PROJECT,
                    mySiteSettingDetailBean?.modbusConfigList
                )
                intent.putExtra("gatewayLocationId", gatewayBean.gatewayLocationId)
                intent.putExtra("title", gatewayBean.assetAlias)
                intent.putExtra("model", gatewayBean.model)
                startActivity(intent)
            }

        }


        /**
         * More
         */
        moreBtn.setOnClickListener {
            // Forwards the original extras unchanged, including the id and the serialized gateway
            // bean.
            val intent = Intent(this, MySiteSettingDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }


    }

    /**
     * Runs on first show and on every return, so changes made on the Modbus or More screens are
     * fetched again. The gateway config is requested separately from the asset.
     */
    override fun onResume() {
        super.onResume()

        refreshStatus()
        viewModel.gatewayGet(gatewayBean.gatewayLocationId)
    }

    /**
     * The one path for asset reloads, used by pull-to-refresh, onResume and a saved baud rate. The
     * asset observer or an error observer ends the spinner it starts.
     */
    private fun refreshStatus() {
        swipeRefreshLayout.isRefreshing = true
        viewModel.getSingleAsset(id)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the call still returns the superclass result.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds eight rows in display order: created time, last updated, model, SN, firmware, cloud
     * status, upload interval and baud rate. Every name is given a green span and a "  :" suffix,
     * and every value starts as an empty builder.
     */
    private fun initShowStatusData() {
        val nameSpan1 =
            SpannableString(getString(R.string.cm_creat_time) + "  :")
        nameSpan1.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan1.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan1 = SpannableStringBuilder()
        valueSpan1.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan1.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "CREATED_TIME",
                nameSpan1,
                valueSpan1
            )
        )

        val nameSpan2 =
            SpannableString(getString(R.string.sitedetail_last_updated) + "  :")
        nameSpan2.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan2.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan2 = SpannableStringBuilder()
        valueSpan2.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan2.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "UPDATE_TIME",
                nameSpan2,
                valueSpan2
            )
        )

        val nameSpan3 =
            SpannableString(getString(R.string.common_model) + "  :")
        nameSpan3.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan3.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan3 = SpannableStringBuilder()
        valueSpan3.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan3.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "MODEL",
                nameSpan3,
                valueSpan3
            )
        )

        val nameSpan4 =
            SpannableString("SN  :")
        nameSpan4.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan4.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan4 = SpannableStringBuilder()
        valueSpan4.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan4.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "SN",
                nameSpan4,
                valueSpan4
            )
        )

        val nameSpan5 =
            SpannableString(getString(R.string.common_firmware) + "  :")
        nameSpan5.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan5.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan5 = SpannableStringBuilder()
        valueSpan5.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan5.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "FIRMWARE",
                nameSpan5,
                valueSpan5
            )
        )


        val nameSpan6 =
            SpannableString("Cloud Status" + "  :")
        nameSpan6.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan6.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Unlike the other values, this one gets no white span, because the observer colours this
        // row green or red according to the status.
        val valueSpan6 = SpannableStringBuilder()
        showStatusArray.add(
            GatewayDetailActivity.Item(
                String::class.java,
                "CLOUD_STATUS",
                nameSpan6,
                valueSpan6
            )
        )


        val nameSpan7 =
            SpannableString(getString(R.string.common_upload_interval) + "  :")
        nameSpan7.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan7.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan7 = SpannableStringBuilder()
        valueSpan7.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan7.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The upload interval and baud rate rows record the primitive int class as valueType; the
        // other six rows record String.
        showStatusArray.add(
            GatewayDetailActivity.Item(
                Int::class.javaPrimitiveType!!,
                "INTERVAL",
                nameSpan7,
                valueSpan7
            )
        )


        val nameSpan8 =
            SpannableString(getString(R.string.fgmain_baud_rate) + "  :")
        nameSpan8.setSpan(
            ForegroundColorSpan(Color.GREEN),
            0,
            nameSpan8.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val valueSpan8 = SpannableStringBuilder()
        valueSpan8.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            valueSpan8.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        showStatusArray.add(
            GatewayDetailActivity.Item(
                Int::class.javaPrimitiveType!!,
                "BAUD_RATE",
                nameSpan8,
                valueSpan8
            )
        )

    }


    /**
     * Closes any open tip and cancels MainScope, which stops pending launches such as the
     * one-second spinner delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cancel()
    }

    /**
     * 组装Baud group
     * @return SelectBaudRateList
     */
    private fun onSelectBaudRateList(): SelectBaudRateListBean {
        // Preselection comes from the current text fields. A speed is checked only when its string
        // equals baudRate exactly, e.g. "9600"; an empty baudRate, or one outside these eight
        // values, leaves every speed unchecked.
        val selectBaudRateList = SelectBaudRateListBean()

        //波特率
        val speedList = ArrayList<SelectBaudRateBean>()
        val bauds = arrayOf("1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200")
        bauds.indices.forEach { i ->
            val speed = SelectBaudRateBean()
            val bean = bauds[i]
            speed.value = bean
            speed.check = bean == baudRate
            speedList.add(speed)
        }
        selectBaudRateList.speedList = speedList
        //校验
        val parityList = ArrayList<SelectBaudRateBean>()
        // The order NONE, ODD, EVEN matches checkType codes 0, 1 and 2.
        val noParity = SelectBaudRateBean()
        noParity.value = "NONE"
        parityList.add(noParity)
        val oddParity = SelectBaudRateBean()
        oddParity.value = "ODD"
        parityList.add(oddParity)
        val evenParity = SelectBaudRateBean()
        evenParity.value = "EVEN"
        parityList.add(evenParity)

        // Everything is cleared first, then at most one entry is checked by index. A non-numeric
        // or out-of-range checkType such as "" or "3" gives a null entry and checks none.
        parityList.forEach { it.check = false }
        parityList.getOrNull(checkType.toIntOrNull() ?: -1)?.check = true
        selectBaudRateList.parityList = parityList
        //停止
        val stopList = ArrayList<SelectBaudRateBean>()
        // Stop bits "1" and "2" are checked by string equality with endLocation, so any other
        // value checks neither.
        val oneStopBit = SelectBaudRateBean()
        oneStopBit.value = "1"
        stopList.add(oneStopBit)
        val twoStopBits = SelectBaudRateBean()
        twoStopBits.value = "2"
        stopList.add(twoStopBits)

        stopList.forEach {
            it.check = it.value == endLocation
        }
        selectBaudRateList.stopList = stopList

        return selectBaudRateList
    }

    /**
     * Opens the dialog with the prepared choices and the current values. The callback checks
     * speed, parity and stop in that order, shows a tip for the first empty one and sends nothing
     * in that case.
     */
    private fun onSelectBaudRateList(selectBaudRateList: SelectBaudRateListBean) {
        SelectBaudRateDialog(
            SelectBaudRateDialog.SelectBaudRateDialogBuilder(
                this,
                selectBaudRateList,
                baudRate,
                checkType,
                endLocation
            ) { speed, parity, stop ->

                when {
                    speed.isNullOrEmpty() -> {
                        this.showTipsByDialog(
                            getString(R.string.cannot_be_empty) + ":\n" + getString(R.string.select_baud_rate_speed)
                        )
                    }
                    parity.isNullOrEmpty() -> {
                        this.showTipsByDialog(
                            getString(R.string.cannot_be_empty) + ":\n" + getString(R.string.select_baud_rate_parity)
                        )
                    }
                    stop.isNullOrEmpty() -> {
                        this.showTipsByDialog(
                            getString(R.string.cannot_be_empty) + ":\n" + getString(R.string.select_baud_rate_stop)
                        )
                    }
                    else -> {
                        // The spinner runs until editBaudRateLiveData or an error observer reacts.
                        // The stored text fields change only when the next asset emission is
                        // processed.
                        swipeRefreshLayout.isRefreshing = true
                        viewModel.onEditBaudRate(
                            gatewayBean.gatewayLocationId,
                            speed,
                            parity,
                            stop
                        )
                    }
                }


            }
        )
    }

    /**
     * One console row. key selects how the observer fills value, and valueStringRes, when set, is
     * resolved by the adapter and appended as text.
     */
    data class Item(
        val valueType: Class<*>,
        val key: String,
        var name: SpannableString,
        val value: SpannableStringBuilder,
        var valueStringRes: Int? = null
    )

    /**
     * Binds each row to the item_console layout, putting name into nameTv and the value text into
     * valueTv.
     */
    class ConsoleAdapter :
        BaseQuickAdapter<GatewayDetailActivity.Item, BaseViewHolder>(R.layout.item_console) {

        override fun convert(holder: BaseViewHolder, item: GatewayDetailActivity.Item) {

            // The name keeps the green span copied from its template.
            holder.setText(R.id.nameTv, item.name)
            // The resource text is appended to a copy of item.value, after any span set earlier.
            item.valueStringRes?.let {
                holder.setText(R.id.valueTv, SpannableStringBuilder(item.value).append(context.getString(it)))
            } ?: kotlin.run {
                holder.setText(R.id.valueTv, item.value)
            }
        }
    }

    /**
     * The same strings as the literal keys used in initShowStatusData and in the observer's when
     * branches.
     */
    companion object {
        const val FIRMWARE = "FIRMWARE"
        const val UPDATE_TIME = "UPDATE_TIME"
        const val CLOUD_STATUS = "CLOUD_STATUS"
        const val CREATED_TIME = "CREATED_TIME"
        const val MODEL = "MODEL"
        const val SN = "SN"
        const val INTERVAL = "INTERVAL"
        const val BAUD_RATE = "BAUD_RATE"
    }

}
