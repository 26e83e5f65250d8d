/*
 * Shows a list of device settings and writes changes back through DgNoModbusInvRepository. One
 * bulk read in getData caches the reply as a hex string. Rows are decoded from that string four
 * hex digits at a time, with the two bytes of each word swapped. Tapping a row opens a choice
 * dialog or time picker, and the chosen value is encoded the same way and sent through write(),
 * which sends an unlock frame before every request. The work-mode value decides, in
 * refreshListMode, which extra rows follow the four fixed ones. All requests run as coroutines on
 * the activity's MainScope, and onDestroy cancels that scope.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgNoModbusInvRepository
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.widget.PasswordDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeoutException

/**
 * Implementing CoroutineScope by MainScope lets every bare launch here run on the main dispatcher
 * and be cancelled together in onDestroy. The toast and loading helpers come from the delegated
 * Tips.
 */
class Solar4InvActivity : BaseActivity(), CoroutineScope by MainScope(), Tips by TipsDelegate() {

    /**
     * The string keys identify rows and select the branch in the click handler. In each choice
     * array, the index of an entry is the number written to the device and the number decoded back
     * from it.
     */
    companion object {
        /**
         * refreshListMode switches on indexes 0 to 4 of this array, so reordering it changes which
         * rows each mode shows.
         */
        val modeArray = arrayOf("Self Use", "Force Time Use", "Back Up Mode", "Feedin Priority", "Demand Mode")
        const val SOLAR_CHARGER_USE_MODE = "SolarChargerUseMode"
        /**
         * This array, like gridChargeContorlArray and systemSwitch, holds string resource ids
         * rather than text. They are resolved with getString before display, and saveEnum tells
         * them apart from the text arrays by checking whether an entry is an Int.
         */
        val enableDisableArray =
            arrayOf(R.string.solar_disable, R.string.solar_enable)
        val safteyArray = arrayOf("IEEE1547", "RULE21", "RULE14H", "PUERTO RICO")
        val gridChargeContorlArray = arrayOf(R.string.solar_none, R.string.solar_period_1, R.string.solar_period_2, R.string.solar_both)
        val systemSwitch = arrayOf(R.string.lcd_turn_off, R.string.lcd_turn_on)
        const val CHARGER_START_TIME1 = "CHARGER_START_TIME1"
        const val CHARGER_END_TIME1 = "CHARGER_END_TIME1"
        const val CHARGER_START_TIME2 = "CHARGER_START_TIME2"
        const val CHARGER_END_TIME2 = "CHARGER_END_TIME2"
        const val BACKUP_GRID_CHARGE_FLAG = "BACKUP_GRID_CHARGE_FLAG"
        const val BACKUP_CHR_START_TIME = "BACKUP_CHR_START_TIME"
        const val BACKUP_CHR_END_TIME = "BACKUP_CHR_END_TIME"

        const val DISCHARGE_START_TIME1 = "DISCHARGE_START_TIME1"
        const val DISCHARGE_END_TIME1 = "DISCHARGE_END_TIME1"
        const val DISCHARGE_START_TIME2 = "DISCHARGE_START_TIME2"
        const val DISCHARGE_END_TIME2 = "DISCHARGE_END_TIME2"
        const val GRID_CHARGE_CONTORL = "GRID_CHARGE_CONTORL"

        const val RTC_TIME = "RTC_TIME"
        const val SAFTEY = "SAFTEY"
        const val SYSTEM_SWITCH = "SYSTEM_SWITCH"
        /**
         * Rows whose key is listed here survive every rebuild in refreshListMode. Every other row
         * is dropped and recreated for the new mode.
         */
        val visibilityArray = arrayOf(RTC_TIME, SAFTEY, SYSTEM_SWITCH,SOLAR_CHARGER_USE_MODE)


        const val RESET_PASSWORD = "RESET_PASSWORD"
    }

    /**
     * Holds the last successful bulk-read reply, or null after a failed read. readValue and
     * refreshListMode slice it by character offset, four characters per word.
     */
    private var hex: String? = null

    private var passwordDialog: PasswordDialog? = null
    private var passWdPass = true
    /**
     * Returns the result of the wanted write only after the unlock write returned true. If the
     * unlock call throws or returns anything else, runCatching yields null and UnlockFailException
     * is thrown, so callers must catch it. Because every call unlocks again, a two-word update
     * such as saveTime2 sends four requests.
     */
    internal suspend fun write(json: String): Boolean {
        // The fixed decimal key is converted to a four-digit hex word and byte-swapped, the same
        // encoding used for written values, and is then sent with "00" in front.
        val password = switchHL("2018".toInt().toString(16).padStart(4, '0'))
        val writePassword = runCatching {
            dgNoModbusInvRepository.writeNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"00$password\"}}")
        }.getOrNull()
        if (writePassword == true) {
            return dgNoModbusInvRepository.writeNoModubsRegisters(json)
        } else {
            throw UnlockFailException("密码不正确")
        }
    }

    /**
     * The dialog callback first sends the unlock with one fixed key and then writes a second fixed
     * key. The dialog closes only when both writes return true. Exceptions are printed and
     * shown as a timeout toast, and hideLoading still runs because the catch covers every
     * Throwable.
     */
    private suspend fun resetPassword(activity: Solar4InvActivity) {
        // A new dialog is built on each button press, and back cannot dismiss it.
        passwordDialog = PasswordDialog(activity)
        passwordDialog?.setCancelByBack(false)
        // The finish-input callback starts its own coroutine on the activity scope, so the writes
        // run after the callback returns. The typed input is not read.
        passwordDialog?.passwordView?.setOnFinishInput { launch {
            showLoading()
            try {
                val old = switchHL("2010".toInt().toString(16).padStart(4, '0'))
                val writePassword =
                    dgNoModbusInvRepository.writeNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"00$old\"}}")
                // The second key is sent only after the first write returns true. A false first
                // result shows a different message from a false second result.
                if (writePassword == true) {
                    val new = switchHL("2012".toInt().toString(16).padStart(4, '0'))
                    val writeNewPassword =
                        dgNoModbusInvRepository.writeNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":7, \"c_rel\":3,\"c_red\":\"00$new\"}}")
                    if (writeNewPassword==true){
                        passwordDialog?.closeDialog()
                        showToast("恢复密码成功", Toast.LENGTH_LONG)
                    }else{
                        showToast("恢复密码超时", Toast.LENGTH_LONG)
                    }
                } else {
                    showToast("修改密码超时", Toast.LENGTH_LONG)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                showToast("恢复密码超时", Toast.LENGTH_LONG)
            }
            hideLoading()
        } }
        passwordDialog?.showMyDialog()
    }

    /**
     * A null message becomes an empty string, so a throwable without a message still produces a
     * toast.
     */
    private fun showToast(msg: String?, duration: Int) = showTipsByToast(msg ?: "", duration)

    private fun hideLoading() = cancelTips()

    /**
     * The only repository instance; every read and write on this screen goes through it.
     */
    val dgNoModbusInvRepository: DgNoModbusInvRepository = DgNoModbusInvRepository()
    /**
     * The adapter is created once. refreshListMode swaps its rows with setList, and other code
     * edits rows in place and then calls notifyDataSetChanged.
     */
    val adapter = ListAdapter()


    /**
     * Copied into the operable flag of each writable row when the row is built. Nothing here sets
     * it to false.
     */
    private var enableWrite = true

    /**
     * Builds the four fixed rows, wires the click handler and starts the first read with the
     * spinner on. The mode-dependent rows appear only after that read finishes and getData calls
     * refreshListMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.common_inverter_esi_set)
        setContentView(R.layout.activity_s4a)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // Pull-to-refresh uses the default refresh=true, so rows are decoded again from the new
        // reply.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            this.getData()
        }
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener { this.finish() }
        // This assignment replaces the title set a few lines above.
        title = getString(R.string.common_setting)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // The reset flow is suspend only because it is declared so. It just builds and shows the
        // dialog, and the writes happen later in the dialog callback.
        findViewById<MaterialButton>(R.id.resetPasswordBtn).setOnClickListener {
            launch {
                resetPassword(this@Solar4InvActivity)
            }
        }

        // Values start empty and null until the first getData fills them from the reply.
        adapter.setList(listOfNotNull(
            SolarOptionItem(
                key = RTC_TIME,
                name = getString(R.string.solar_date_time),
                valueStr = "",
                value = null,
                operable = enableWrite
            ),
            SolarOptionItem(
                key = SAFTEY,
                name = getString(R.string.solar_saftey),
                valueStr = "",
                value = null,
                operable = enableWrite
            ),
            SolarOptionItem(
                key = SYSTEM_SWITCH,
                name = getString(R.string.ess_switch),
                valueStr = "",
                value = null,
                operable = enableWrite
            ),
            SolarOptionItem(
                key = SOLAR_CHARGER_USE_MODE,
                name = getString(R.string.solar_work_mode),
                valueStr = "",
                value = null,
                operable = enableWrite
            ),
        ))
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this@Solar4InvActivity.adapter.getItem(position)
            // Header rows such as the period titles are built with operable false, so taps on them
            // stop here.
            if (!item.operable) return@setOnItemClickListener
            when (item.key) {
                SOLAR_CHARGER_USE_MODE -> {
                    // value holds the index last decoded or written. When it is unknown, -1 opens
                    // the dialog with nothing checked, and writeEnum then ignores OK unless the
                    // user picks an entry.
                    var checkedItem = item.value as? Int ?: -1
                    AlertDialog.Builder(this@Solar4InvActivity)
                        .setTitle(item.name)
                        .setSingleChoiceItems(modeArray, checkedItem, object : OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                checkedItem = which
                            }
                        })
                        .setNegativeButton(R.string.common_cancel) { _, _ -> }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            writeEnum(31, checkedItem, position, modeArray)
                            // The mode rows are rebuilt at once from the cached hex with the
                            // chosen index. This happens before writeEnum's coroutine reports a
                            // result and whether or not the write succeeds.
                            refreshListMode(checkedItem)
                        }.show()
                }
                // The date and time go out as six separate word writes in saveRtcTime.
                RTC_TIME -> {
                    writeRTCTime(position)
                }
                // The chosen index is sent by writeEnum with c_rsl 9.
                SAFTEY -> {
                    var checkedItem = item.value as? Int ?: -1
                    AlertDialog.Builder(this@Solar4InvActivity)
                        .setTitle(item.name)
                        .setSingleChoiceItems(safteyArray, checkedItem, object : OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                checkedItem = which
                            }
                        })
                        .setNegativeButton(R.string.common_cancel) { _, _ -> }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            writeEnum(9, checkedItem, position, safteyArray)
                        }.show()
                }
                // Each charging time is one request that packs hour and minute into a single word
                // (see saveTime).
                CHARGER_START_TIME1 -> {
                    writeTime(38, position)
                }
                CHARGER_END_TIME1 -> {
                    writeTime(39, position)
                }
                CHARGER_START_TIME2 -> {
                    writeTime(42, position)
                }
                CHARGER_END_TIME2 -> {
                    writeTime(43, position)
                }
                // The dialog needs resolved strings, but writeEnum gets the id array and resolves
                // the label only after a successful write.
                GRID_CHARGE_CONTORL -> {
                    var checkedItem = item.value as? Int ?: -1
                    AlertDialog.Builder(this@Solar4InvActivity)
                        .setTitle(item.name).setSingleChoiceItems(
                            gridChargeContorlArray.map { this@Solar4InvActivity.getString(it) }
                                .toTypedArray(),
                            checkedItem
                        ) { dialog, which -> checkedItem = which }
                        .setNegativeButton(R.string.common_cancel) { _, _ -> }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            writeEnum(64, checkedItem, position, gridChargeContorlArray)
                        }.show()
                }
                BACKUP_GRID_CHARGE_FLAG -> {
                    var checkedItem = item.value as? Int ?: -1
                    AlertDialog.Builder(this@Solar4InvActivity)
                        .setTitle(item.name).setSingleChoiceItems(
                            enableDisableArray.map { this@Solar4InvActivity.getString(it) }
                                .toTypedArray(),
                            checkedItem
                        ) { dialog, which -> checkedItem = which }
                        .setNegativeButton(R.string.common_cancel) { _, _ -> }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            writeEnum(125, checkedItem, position, enableDisableArray)
                        }.show()
                }
                // Backup and discharge times use writeTime2, which sends hour and minute as two
                // words, one to each of the two numbers given.
                BACKUP_CHR_START_TIME -> {
                    writeTime2(126, 127, position)
                }
                BACKUP_CHR_END_TIME -> {
                    writeTime2(128, 129, position)
                }
                DISCHARGE_START_TIME1 -> {
                    writeTime2(169, 170, position)
                }
                DISCHARGE_END_TIME1 -> {
                    writeTime2(171, 172, position)
                }
                DISCHARGE_START_TIME2 -> {
                    writeTime2(173, 174, position)
                }
                DISCHARGE_END_TIME2 -> {
                    writeTime2(175, 176, position)
                }
                // getData never sets this row's value, so checkedItem starts at -1 and the row
                // text stays empty until a write succeeds.
                SYSTEM_SWITCH -> {
                    var checkedItem = item.value as? Int ?: -1
                    AlertDialog.Builder(this@Solar4InvActivity)
                        .setTitle(item.name).setSingleChoiceItems(
                            systemSwitch.map { this@Solar4InvActivity.getString(it) }
                                .toTypedArray(),
                            checkedItem
                        ) { dialog, which -> checkedItem = which }
                        .setNegativeButton(R.string.common_cancel) { _, _ -> }
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            writeEnum(133, checkedItem, position, systemSwitch)
                        }.show()
                }
                else -> Unit
            }
            // This runs as soon as the handler returns, before any dialog or picker is answered.
            // With refresh=false it only replaces the cached hex and leaves the rows alone.
            this@Solar4InvActivity.getData(false)
        }
        // The first load shows the spinner by hand, because the swipe listener fires only on a
        // user pull.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            isRefreshing = true
            getData()
        }
    }

    /**
     * The six flags enable the same six columns that setLabel names, in the same order. Tapping
     * outside dismisses the picker without writing anything.
     */
    private fun writeRTCTime(itemPosition: Int) {
        TimePickerBuilder(
            this@Solar4InvActivity
        ) { date, view ->
            showLoading()
            launch {
                saveRtcTime(date, this@Solar4InvActivity, itemPosition)
            }
        }.setType(booleanArrayOf(true, true, true, true, true, true)).setSubmitText(
            this@Solar4InvActivity.getString(R.string.common_ok)
        ).setCancelText(this@Solar4InvActivity.getString(R.string.common_cancel)).setLabel(
            this@Solar4InvActivity.getString(R.string.common_year),
            this@Solar4InvActivity.getString(R.string.common_month),
            this@Solar4InvActivity.getString(R.string.common_today),
            this@Solar4InvActivity.getString(R.string.common_hour),
            this@Solar4InvActivity.getString(R.string.common_minute),
            this@Solar4InvActivity.getString(R.string.common_seconds)
        ).setTitleText(
            this@Solar4InvActivity.adapter.getItem(itemPosition).name
        ).setOutSideCancelable(true).build().show()
    }

    /**
     * With refresh=false the method only updates hex and stops the spinner. The decoding below
     * slices the reply up to character 744, which is the first 186 four-digit words.
     */
    private fun getData(refresh: Boolean = true) {
        launch {
            // A failed read stores null in hex. The decoders then get null or "" and show
            // placeholders instead of throwing.
            val readNoModubsRegisters = runCatching {
                dgNoModbusInvRepository.readNoModubsRegisters("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1002\",\"c_type\":0,\"c_rsl\":407, \"c_rel\":0}}")
            }.getOrNull()
            hex = readNoModubsRegisters
            // The spinner stops whether the read succeeded or failed.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            if (refresh) {

                // Characters 120 to 124 are the same word readValue(31) returns. For example,
                // "0300" is swapped to "0003", parses to 3 and shows modeArray[3].
                val solarChargerUseMode =
                    hex?.substring(120, 124)?.run { "${this.subSequence(2..3)}${this.substring(0..1)}".toIntOrNull(16) }
                adapter.data.firstOrNull { it.key == SOLAR_CHARGER_USE_MODE }?.let {
                    it.value = solarChargerUseMode
                    // A null mode maps to Int.MAX_VALUE, which getOrNull treats as out of range,
                    // so the row shows "- -".
                    it.valueStr = modeArray.getOrNull(solarChargerUseMode ?: Int.MAX_VALUE) ?: "- -"
                    // This must run before the GRID_CHARGE_CONTORL lookup below, because that row
                    // exists only after refreshListMode(1) adds it. For -1 the list is left
                    // unchanged.
                    refreshListMode(solarChargerUseMode ?: -1)
                }

                adapter.data.firstOrNull { it.key == SYSTEM_SWITCH }

                adapter.data.firstOrNull { it.key == SAFTEY }?.run {
                    // readValue(5) takes characters 16 to 20. A missing reply gives "", which
                    // parses to null and leaves valueStr null.
                    val value = readValue(5).toIntOrNull(16)
                    this.value = value
                    this.valueStr = safteyArray.getOrNull(value ?: Int.MAX_VALUE)
                }


                adapter.data.firstOrNull { it.key == RTC_TIME }?.let {
                    // Words 30 down to 25 hold year through second. A missing year shows as 2000
                    // and a missing month or day as "00", while missing time parts show "--".
                    val year = (readValue(30).toIntOrNull(16) ?: 0) + 2000
                    val month = (readValue(29).toIntOrNull(16) ?: 0).toString().padStart(2, '0')
                    val day = (readValue(28).toIntOrNull(16) ?: 0).toString().padStart(2, '0')
                    val hour = readValue(27).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "--"
                    val minute = readValue(26).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "--"
                    val second = readValue(25).toIntOrNull(16)?.toString()?.padStart(2, '0') ?: "--"
                    it.valueStr = "${year}-${month}-${day} ${hour}:${minute}:${second}"
                }

                // In any mode other than 1 this row is absent, firstOrNull returns null and the
                // block is skipped.
                adapter.data.firstOrNull { it.key == GRID_CHARGE_CONTORL }?.let {
                    val value = readValue(62).toIntOrNull(16)
                    it.value = value
                    it.valueStr = gridChargeContorlArray.getOrNull(value ?: Int.MAX_VALUE)
                        ?.let { res -> this@Solar4InvActivity.getString(res) } ?: "--"
                }

                // A single refresh covers all the in-place edits above.
                adapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Binds each row's name and value text. Inoperable rows lose the arrow and the ripple
     * background.
     */
    class ListAdapter :
        BaseQuickAdapter<SolarOptionItem<String>, BaseViewHolder>(R.layout.item_option) {
        override fun convert(holder: BaseViewHolder, item: SolarOptionItem<String>) {
            holder.setText(R.id.tv_key, item.name)
            holder.setText(R.id.tv_value, item.valueStr)
            holder.setGone(R.id.tv_right_arrow, !item.operable)
            if (item.operable) holder.setBackgroundResource(
                R.id.itemLayout, R.drawable.item_ripple_gray
            ) else holder.setBackgroundResource(R.id.itemLayout, R.color.inoperable_gray)
        }
    }

    // Swaps the two bytes of a four-digit hex word.
    fun switchHL(s: String): String {
        // Only the first four characters are used; for example, "00a5" returns "a500".
        return "${s.substring(2..3)}${s.substring(0..1)}"
    }

    /**
     * i is sent as c_rsl. A negative index means nothing was chosen, so no request is made.
     */
    private fun writeEnum(i: Int, intValue: Int, position: Int, enumArray: Array<*>) {
        if (intValue < 0) return
        launch {
            saveEnum(intValue, this@Solar4InvActivity,  position,  i, enumArray)
        }
    }

    private suspend fun saveEnum(
        intValue: Int,
        activity: Solar4InvActivity,
        position: Int,
        i: Int,
        enumArray: Array<*>
    ) {
        showLoading()
        try {
            // For example, 3 becomes "3", is padded to "0003" and is swapped to "0300".
            val finalValue = intValue.let { switchHL(it.toString(16).padStart(4, '0')) }
            val writeNoModubsRegisters =
                write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":$i, \"c_rel\":1,\"c_red\":\"$finalValue\"}}")
            if (writeNoModubsRegisters) {
                // Text arrays give their entry directly, and resource-id arrays are resolved with
                // getString. An index past the end leaves valueStr null.
                adapter.getItem(position).valueStr = enumArray.getOrNull(intValue)?.let {
                    (it as? Int)?.run {
                        getString(this)
                    } ?: it.toString()
                }
                adapter.notifyDataSetChanged()
                showToast("操作成功", Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // An unlock failure shows its own message, and any other throwable, including a false
            // result, gets the generic timeout text.
            if (e is UnlockFailException) {
                showToast(e.message, Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } finally {
            hideLoading()
        }
    }

    /**
     * Only the hour and minute columns are shown, and i becomes the c_rsl of the single write.
     */
    private fun writeTime(i: Int, itemPosition: Int) {
        TimePickerBuilder(
            this@Solar4InvActivity
        ) { date, view ->
            showLoading()
            launch {
                saveTime(date, this@Solar4InvActivity, itemPosition, i)
            }
        }.setType(booleanArrayOf(false, false, false, true, true, false)).setSubmitText(
            this@Solar4InvActivity.getString(R.string.common_ok)
        ).setCancelText(this@Solar4InvActivity.getString(R.string.common_cancel)).setLabel(
            this@Solar4InvActivity.getString(R.string.common_year),
            this@Solar4InvActivity.getString(R.string.common_month),
            this@Solar4InvActivity.getString(R.string.common_today),
            this@Solar4InvActivity.getString(R.string.common_hour),
            this@Solar4InvActivity.getString(R.string.common_minute),
            this@Solar4InvActivity.getString(R.string.common_seconds)
        ).setTitleText(
            this@Solar4InvActivity.adapter.getItem(itemPosition).name
        ).setOutSideCancelable(true).build().show()
    }


    /**
     * i receives the hour word and id2 the minute word.
     */
    private fun writeTime2(i: Int, id2: Int, itemPosition: Int) {
        TimePickerBuilder(
            this@Solar4InvActivity
        ) { date, view ->
            showLoading()
            launch {
                saveTime2(date, this@Solar4InvActivity, itemPosition, i, id2)
            }
        }.setType(booleanArrayOf(false, false, false, true, true, false)).setSubmitText(
            this@Solar4InvActivity.getString(R.string.common_ok)
        ).setCancelText(this@Solar4InvActivity.getString(R.string.common_cancel)).setLabel(
            this@Solar4InvActivity.getString(R.string.common_year),
            this@Solar4InvActivity.getString(R.string.common_month),
            this@Solar4InvActivity.getString(R.string.common_today),
            this@Solar4InvActivity.getString(R.string.common_hour),
            this@Solar4InvActivity.getString(R.string.common_minute),
            this@Solar4InvActivity.getString(R.string.common_seconds)
        ).setTitleText(
            this@Solar4InvActivity.adapter.getItem(itemPosition).name
        ).setOutSideCancelable(true).build().show()
    }
    /**
     * Both writes run before the result check, so a false hour result still sends the minute. A
     * thrown error in the hour write skips the minute write. The row shows the new time only when
     * both writes return true.
     */
    private suspend fun saveTime2(
        date: Date,
        activity: Solar4InvActivity,
        position: Int,
        i: Int,
        id2: Int
    ) {
        showLoading()
        try {
            val finalHour =
                date.hours.toString(16).padStart(4, '0').let { switchHL(it) }
            val finalMinute =
                date.minutes.toString(16).padStart(4, '0').let { switchHL(it) }
            val writeNoModubsRegistersHour =
                write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":$i, \"c_rel\":1,\"c_red\":\"$finalHour\"}}")
            val writeNoModubsRegistersMinutes =
                write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":$id2, \"c_rel\":1,\"c_red\":\"$finalMinute\"}}")
            if (writeNoModubsRegistersHour && writeNoModubsRegistersMinutes) {
                adapter.getItem(position).valueStr =
                    "${date.hours.toString().padStart(2, '0')}:${date.minutes.toString().padStart(2, '0')}"
                adapter.notifyDataSetChanged()
                showToast("操作成功", Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (e is UnlockFailException) {
                showToast(e.message, Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } finally {
            hideLoading()
        }
    }

    private suspend fun saveTime(
        date: Date,
        activity: Solar4InvActivity,
        position: Int,
        i: Int
    ) {
        showLoading()
        try {
            // For 9:30 this gives "09" + "1e" = "091e". padEnd has no effect because padStart
            // already made each part at least two characters long.
            val finalValue =
                date.hours.toString(16).padStart(2, '0').padEnd(2, '0') + date.minutes.toString(16)
                    .padStart(2, '0').padEnd(2, '0')
            // The two swaps cancel out, so the hour byte stays first in the sent word.
            val finalValue2 =
                switchHL(switchHL(finalValue))
            val writeNoModubsRegisters =
                write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":$i, \"c_rel\":1,\"c_red\":\"$finalValue2\"}}")
            if (writeNoModubsRegisters) {
                adapter.getItem(position).valueStr =
                    "${date.hours.toString().padStart(2, '0')}:${date.minutes.toString().padStart(2, '0')}"
                adapter.notifyDataSetChanged()
                showToast("操作成功", Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (e is UnlockFailException) {
                showToast(e.message, Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } finally {
            hideLoading()
        }
    }

    /**
     * Writes second, minute, hour, day, month and year to numbers 79 down to 74, one unlocked
     * request each. The first false result throws TimeoutException and stops the loop, and the
     * words already sent stay written. The row text changes only after all six succeed.
     */
    private suspend fun saveRtcTime(
        date: Date,
        activity: Solar4InvActivity,
        position: Int
    ) {
        showLoading()
        try {
            repeat(6) {
                val finalValue = when (it) {
                    0 -> {
                        switchHL((date.seconds).toString(16).padStart(4, '0'))
                    }
                    1 -> {
                        switchHL((date.minutes).toString(16).padStart(4, '0'))
                    }
                    2 -> {
                        switchHL((date.hours).toString(16).padStart(4, '0'))
                    }
                    3 -> {
                        switchHL((date.date).toString(16).padStart(4, '0'))
                    }
                    4 -> {
                        // Date.month counts from 0, so 1 is added to send months 1 to 12.
                        switchHL((date.month + 1).toString(16).padStart(4, '0'))
                    }
                    5 -> {
                        // Date.year counts from 1900, so subtracting 100 sends years since 2000.
                        // This matches the +2000 that getData adds when decoding.
                        switchHL((date.year - 100).toString(16).padStart(4, '0'))
                    }
                    else -> {
                        ""
                    }
                }
                val newAddr = 79 - it
                val writeNoModubsRegisters =
                    write("{\"reqShd\":{\"dev_type\":530,\"c_hdr\":\"1005\",\"c_type\":0,\"c_rsl\":$newAddr, \"c_rel\":1,\"c_red\":\"$finalValue\"}}")
                if (!writeNoModubsRegisters) {
                    throw TimeoutException()
                }
            }
            adapter.getItem(position).valueStr =
                "${date.year + 1900}-${(date.month + 1).toString().padStart(2, '0')}-${
                    date.date.toString().padStart(2, '0')
                } ${date.hours.toString().padStart(2, '0')}:${
                    date.minutes.toString()
                        .padStart(2, '0')
                }:${date.seconds.toString().padStart(2, '0')}"
            adapter.notifyDataSetChanged()
            showToast("操作成功", Toast.LENGTH_LONG)
        } catch (e: Throwable) {
            e.printStackTrace()
            if (e is UnlockFailException) {
                showToast(e.message, Toast.LENGTH_LONG)
            } else {
                showToast("操作超时", Toast.LENGTH_LONG)
            }
        } finally {
            hideLoading()
        }
    }

    // Reads the 1-based register i from the cached hex dump, four hex digits per register.
    private fun readValue(i: Int): String {
        // For i=5 the word spans characters 16 to 20. A null hex returns "", which callers parse
        // to null.
        val startIndex = ((i - 1) * 4)
        val value = hex?.substring(startIndex, startIndex + 4) ?: return ""
        return switchHL(value)
    }

    /**
     * Keeps the four fixed rows and appends the rows for the given mode, built from the cached
     * hex. Modes 0 and 3 add nothing, and any index outside 0 to 4 leaves the list as it is.
     */
    private fun refreshListMode(checkedItem: Int) {
        when (checkedItem) {
            0, 3 -> {
                adapter.setList(adapter.data.filter { visibilityArray.any { v -> it.key == v } })
            }
            1 -> {
                val data = adapter.data.filter { visibilityArray.any { v -> it.key == v } }
                    .toMutableList()
                // Offsets 148 to 164 are the words readValue(38) through readValue(41), decoded
                // inline with the same byte swap.
                val charger_start_time_hour1 =
                    hex?.substring(148, 152)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_start_time_minutes1 =
                    hex?.substring(152, 156)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_hour1 =
                    hex?.substring(156, 160)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_minutes1 =
                    hex?.substring(160, 164)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                // Offsets 180 to 196 are the words readValue(46) through readValue(49).
                val charger_start_time_hour2 =
                    hex?.substring(180, 184)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_start_time_minutes2 =
                    hex?.substring(184, 188)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_hour2 =
                    hex?.substring(188, 192)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_minutes2 =
                    hex?.substring(192, 196)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }

                // The period title rows are built inoperable, so they act as headers that ignore
                // taps.
                data.addAll(listOfNotNull(
                    SolarOptionItem(
                        key = "Charging period 1",
                        name = getString(R.string.solar_charging_period_1),
                        valueStr = "",
                        value = null,
                        operable = false
                    ),
                    SolarOptionItem(
                        key = CHARGER_START_TIME1,
                        name = "  ${getString(R.string.solar_charging_start_time)}",
                        valueStr = "${charger_start_time_hour1 ?: "--"}:${
                            charger_start_time_minutes1 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = CHARGER_END_TIME1,
                        name = "  ${getString(R.string.solar_charging_end_time)}",
                        valueStr = "${charger_end_time_hour1 ?: "--"}:${
                            charger_end_time_minutes1 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = "Charging period 2",
                        name = getString(R.string.solar_charging_period_2),
                        valueStr = "",
                        value = null,
                        operable = false
                    ),
                    SolarOptionItem(
                        key = CHARGER_START_TIME2,
                        name = "  ${getString(R.string.solar_charging_start_time)}",
                        valueStr = "${charger_start_time_hour2 ?: "--"}:${
                            charger_start_time_minutes2 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = CHARGER_END_TIME2,
                        name = "  ${getString(R.string.solar_charging_end_time)}",
                        valueStr = "${charger_end_time_hour2 ?: "--"}:${
                            charger_end_time_minutes2 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = GRID_CHARGE_CONTORL,
                        name = getString(R.string.solar_grid_charge_contorl),
                        valueStr = "",
                        value = null,
                        operable = enableWrite
                    ),
                ))
                adapter.setList(data)
            }
            // The flag value is stored as an index so its dialog opens with the current entry
            // checked. A missing or out-of-range value shows as empty text.
            2 -> {
                val data = adapter.data.filter { visibilityArray.any { v -> it.key == v } }
                    .toMutableList()
                data.addAll(listOfNotNull(
                    SolarOptionItem(
                        key = BACKUP_GRID_CHARGE_FLAG,
                        name = getString(R.string.solar_backup_grid_charge_flag),
                        valueStr = enableDisableArray.map { getString(it) }
                            .getOrNull(readValue(136).toIntOrNull(16) ?: Int.MAX_VALUE) ?: "",
                        value = readValue(136).toIntOrNull(16),
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = BACKUP_CHR_START_TIME,
                        name = "  ${getString(R.string.solar_start_time)}",
                        valueStr = "${
                            readValue(137).toIntOrNull(16) ?: "--"
                        }:${readValue(138).toIntOrNull(16) ?: "--"}",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = BACKUP_CHR_END_TIME,
                        name = "  ${getString(R.string.solar_end_time)}",
                        valueStr = "${
                            readValue(139).toIntOrNull(16) ?: "--"
                        }:${readValue(140).toIntOrNull(16) ?: "--"}",
                        value = null,
                        operable = enableWrite
                    ),
                ))
                adapter.setList(data)
            }
            4 -> {
                val data = adapter.data.filter { visibilityArray.any { v -> it.key == v } }
                    .toMutableList()
                // Offsets 712 to 744 are the words readValue(179) through readValue(186).
                val charger_start_time_hour1 =
                    hex?.substring(712, 716)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_start_time_minutes1 =
                    hex?.substring(716, 720)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_hour1 =
                    hex?.substring(720, 724)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_minutes1 =
                    hex?.substring(724, 728)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_start_time_hour2 =
                    hex?.substring(728, 732)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_start_time_minutes2 =
                    hex?.substring(732, 736)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_hour2 =
                    hex?.substring(736, 740)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }
                val charger_end_time_minutes2 =
                    hex?.substring(740, 744)?.run {
                        "${this.subSequence(2..3)}${
                            this.substring(0..1)
                        }".toIntOrNull(16)
                    }

                data.addAll(listOfNotNull(
                    SolarOptionItem(
                        key = "discharge period 1",
                        name = getString(R.string.solar_discharging_period_1),
                        valueStr = "",
                        value = null,
                        operable = false
                    ),
                    SolarOptionItem(
                        key = DISCHARGE_START_TIME1,
                        name = "  ${getString(R.string.solar_discharging_start_time)}",
                        valueStr = "${charger_start_time_hour1 ?: "--"}:${
                            charger_start_time_minutes1 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = DISCHARGE_END_TIME1,
                        name = "  ${getString(R.string.solar_discharging_end_time)}",
                        valueStr = "${charger_end_time_hour1 ?: "--"}:${
                            charger_end_time_minutes1 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = "discharge period 2",
                        name = getString(R.string.solar_discharging_period_2),
                        valueStr = "",
                        value = null,
                        operable = false
                    ),
                    SolarOptionItem(
                        key = DISCHARGE_START_TIME2,
                        name = "  ${getString(R.string.solar_discharging_start_time)}",
                        valueStr = "${charger_start_time_hour2 ?: "--"}:${
                            charger_start_time_minutes2 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                    SolarOptionItem(
                        key = DISCHARGE_END_TIME2,
                        name = "  ${getString(R.string.solar_discharging_end_time)}",
                        valueStr = "${charger_end_time_hour2 ?: "--"}:${
                            charger_end_time_minutes2 ?: "--"
                        }",
                        value = null,
                        operable = enableWrite
                    ),
                ))
                adapter.setList(data)
            }
            else -> {

            }
        }
    }

    /**
     * The key picks the click branch. value holds a choice index (an Int) or null, and operable
     * controls both tap handling and row styling. The adapter uses it with String keys only.
     */
    data class SolarOptionItem<T>(
        val key: T,
        var name: String,
        var valueStr: String?,
        var value: Any?,
        val operable: Boolean = false,
    )

    /**
     * Cancelling the scope also stops any read or write still in flight.
     */
    override fun onDestroy() {
        super.onDestroy()
        this@Solar4InvActivity.cancel()
    }
    /**
     * Extends Throwable directly. The save methods' catch-all blocks catch it and show its
     * message.
     */
    class UnlockFailException(msg: String) : Throwable(msg)
}
