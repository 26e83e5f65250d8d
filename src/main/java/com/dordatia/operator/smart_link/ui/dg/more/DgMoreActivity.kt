/*
 * Shows a settings list for the gateway described by DgInfo and handles a tap on each row.
 * refreshList builds OptionItem rows from DgInfo.dgGwInfo and DgInfo.dgName, and ListAdapter draws
 * them. The click listener switches on each row's key to open a confirm dialog, an input dialog or
 * another activity. Writes that need a restart go through SaveAndRebootActivity as a command byte
 * plus a JSON payload, and when that returns, the list is rebuilt from whatever DgInfo then holds.
 * Renaming and resetting the name go through DgMoreViewModel and are reported by observing its
 * LiveData.
 */
package com.dordatia.operator.smart_link.ui.dg.more

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.baud_rate.DgBaudRateSettingBottomDialog
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.SaveAndRebootActivity
import com.dordatia.operator.smart_link.ui.dg.modbus.DgModbusRangeActivity
import com.dordatia.operator.smart_link.ui.dg.modbus_tcp.ModbusTcpActivity
import com.dordatia.operator.smart_link.ui.dg.more.firmware_upgrade.DgFirmwareListActivity
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The Tips delegation supplies showTipsByDialog, showTipsWillUserClose and showLoading, which the
 * handlers below call directly.
 */
class DgMoreActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * These are row keys: refreshList stores them in OptionItem.key, and the click listener
     * matches them in its when.
     */
    companion object {
        private const val INV_BAUD_RATE = "INV_BAUD_RATE"
        const val MODBUS_RANGE = "MODBUS_RANGE"
        const val MODBUS_TCP = "MODBUS_TCP"
        const val RESET_GATEWAY_NAME = "RESET_GATEWAY_NAME"
        const val MODIFY_BLE_NAME = "MODIFY_BLE_NAME"
        const val REBOOT = "REBOOT"
        const val FIRMWARE_UPGRADE = "FIRMWARE_UPGRADE"
        const val DATA_CONNECTION_MODE = "DATA_CONNECTION_MODE"
        const val LORA_TEST = "LORA_TEST"
        const val RESET_GW = "RESET_GW"
    }

    /**
     * This is set in onCreate, and every handler reaches it through ?.let, so a null viewModel
     * turns those actions into no-ops.
     */
    private var viewModel:DgMoreViewModel?=null
    /**
     * This backing list is reused across refreshes: it is cleared, refilled and handed to the
     * adapter each time.
     */
    private val optionItemList = ArrayList<OptionItem<String>>()
    private val listAdapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_smartlink_with_title_list)
        // The status layout follows this activity's lifecycle as an observer.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.common_setting)
        viewModel = ViewModelProviders.of(this).get(DgMoreViewModel::class.java)
        // Pull-to-refresh is turned off because the rows are rebuilt only by refreshList, not by a
        // swipe.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter

        // The rows reflect DgInfo as it stands when the screen opens, and the listener below reads
        // rows by adapter position.
        refreshList()
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position)
            when (item.key) {
                // A factory reset sends command 14 with no payload. It uses plain startActivity,
                // not the result launcher, so the list is not rebuilt on return.
                RESET_GW -> {
                    val dialog =
                        CupertinoDialog(this)
                            .setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.dgset_recovery_gateway_alert))
                            .setLeftButton(getString(R.string.common_cancel), null)
                            .setRightButton(getString(R.string.common_ok)) {
                                //恢复出厂设置
                                startActivity(
                                    SaveAndRebootActivity.getIntent(
                                        this,
                                        getString(R.string.dgmain_recoveryGateway),
                                        14.toByte(),
                                        null,
                                        null,
                                        true
                                    )
                                )
                            }
                    dialog.show()
                }
                // A reboot opens RebootActivity directly after the confirm dialog, with no
                // payload.
                REBOOT -> {
                    val dialog =
                        CupertinoDialog(this)
                            .setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.fgmore_gw_reboot) + "?")
                            .setLeftButton(getString(R.string.common_cancel), null)
                            .setRightButton(getString(R.string.common_ok)) {
                                startActivity(RebootActivity.getIntent(this))
                            }
                    dialog.show()
                }
                INV_BAUD_RATE -> {
                    // If the gateway info or any of b, p or s is missing, the tap does nothing.
                    // The auto flag a may be null and is passed on as it is.
                    val bd = DgInfo.dgGwInfo?.bd ?:return@setOnItemClickListener
                    val baudRate = bd.b ?:return@setOnItemClickListener
                    val parity = bd.p ?:return@setOnItemClickListener
                    val stopBit = bd.s ?:return@setOnItemClickListener
                    DgBaudRateSettingBottomDialog(this, null, baudRate, parity, stopBit, bd.a)
                        .setTitle(getString(R.string.fgmain_baud_rate))
                        .setOnSaveClick { baudRate, parity, stopBit,a ->
                            lifecycleScope.launchWhenCreated {
                                // The payload is assembled by string templates, and "a" is added
                                // only when it is non-null. For example, b=9600, p=0, s=1 and
                                // a=null give {"setBd":{"b":9600,"p":0,"s":1}}, sent with command
                                // 10. The launcher rebuilds the list when the activity returns.
                                gotoSaveAndRebootActivity.launch(
                                    SaveAndRebootActivity.getIntent(
                                        this@DgMoreActivity,
                                        getString(R.string.common_save),
                                        10.toByte(),
                                        "{\"setBd\":{\"b\":$baudRate,\"p\":$parity,\"s\":$stopBit${if (a==null)"" else ",\"a\":$a"}}}",
                                        getString(R.string.saving),
                                        true
                                    )
                                )
                            }
                        }
                        .show()
                }
                // The Modbus range screen opens only once the bus reports ready and the config
                // table is loaded; see checkInfo.
                MODBUS_RANGE -> {
                    checkInfo()
                }
                FIRMWARE_UPGRADE -> {
                    startActivity(Intent(this,DgFirmwareListActivity::class.java))
                }
                DATA_CONNECTION_MODE -> {
                    // dmu    0:走SmartLink，1:走3rd bridge,2:静默模式
                    if (DgInfo.dgGwInfo != null) {
                        // dms is a bitmask of the optional modes the gateway supports, and dmu is
                        // the mode it is in now.
                        val dms = DgInfo.dgGwInfo?.dms
                        val dmu = DgInfo.dgGwInfo?.dmu
                        if (dms==null||dmu== null) {
                            return@setOnItemClickListener
                        }
                        // The first entry is always present. The two optional entries depend on
                        // dms bits 0x01 and 0x02. modeNo holds the dmu value of each entry.
                        val mode = ArrayList<String>()
                        // For example, dms=0x02 gives mode=[dg_gw_fom, dg_silent] and modeNo=[0,
                        // 2]. With dmu=2, indexOf gives position 1, so the silent entry starts
                        // checked.
                        val modeNo = arrayListOf(0)
                        mode.add(getString(R.string.dg_gw_fom))

                        if ((dms and 0x01) == 0x01) {
                            mode.add(getString(R.string.dg_bridge_3rd))
                            modeNo.add(1)
                        }
                        if ((dms and 0x02) == 0x02) {
                            mode.add(getString(R.string.dg_silent))
                            modeNo.add(2)
                        }
                        // This is a var because the single-choice listener overwrites it and the
                        // save button reads it. It is a list position; a dmu not in the list gives
                        // -1, so no item is pre-checked.
                        var select = modeNo.indexOf(dmu)
                        AlertDialog.Builder(this)
                            .setSingleChoiceItems(mode.toTypedArray(),select,DialogInterface.OnClickListener{
                                    dialog, which ->
                                select=which
                            })
                            .setNegativeButton(R.string.common_cancel,null)
                            .setPositiveButton(R.string.common_ok,DialogInterface.OnClickListener { dialog, which ->
                                CupertinoDialog(this)
                                    .setIconResource(R.drawable.ic_login_error_hint)
                                    .setMessage(getString(R.string.dg_switch_connection_mode_need_restart_prompt))
                                    .setLeftButton(getString(R.string.common_cancel),null)
                                    .setRightButton(getString(R.string.common_save)) {
                                        // select is a list position, not a dmu value. It is -1
                                        // when nothing was checked, and the guard then drops the
                                        // save.
                                        if (select !in 0 .. 2) {
                                            return@setRightButton
                                        }
                                        // The save sends command 18 with the dmu that the chosen
                                        // position maps to. The message reads "old -> new", and a
                                        // name not in the list becomes an empty string. For
                                        // example, positions 0 then 1 with modeNo=[0, 2] send
                                        // {"setDmu":{"dmu":2}}.
                                        gotoSaveAndRebootActivity.launch(SaveAndRebootActivity.getIntent(this, null, 18.toByte(), "{\"setDmu\":{\"dmu\":${modeNo[select]}}}",
                                            "${mode.getOrNull(modeNo.indexOf(dmu))?:""} -> ${mode.getOrNull(select)?:""}", false))
                                    }.show()
                            }).show()
                    }
                }
                MODIFY_BLE_NAME -> {
                    // The bare EditText is the dialog's whole content, and the positive button
                    // reads its text.
                    val view = EditText(this)
                    AlertDialog
                        .Builder(this)
                        .setTitle(R.string.dgset_rename_gateway_name)
                        .setView(view)
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(
                            R.string.common_ok,
                            DialogInterface.OnClickListener { dialog, which ->
                                val name = view.text.toString()
                                // This finds the first character that is not an ASCII digit or
                                // letter, so spaces, underscores and non-Latin letters all count
                                // as illegal.
                                val illegalChar = name.firstOrNull {
                                    if (it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z') {
                                        false
                                    } else {
                                        true
                                    }
                                }
                                // A name must be 1 to 16 ASCII letters or digits. "GW_01" fails on
                                // the underscore, and a 17-character name fails on length. On
                                // failure the dialog closes with an error tip, and nothing is
                                // sent.
                                if (name.length !in 1..16 || illegalChar != null) {
                                    showTipsByDialog(getString(R.string.common_invalid_value))
                                    return@OnClickListener

                                }
                                viewModel?.let {vm->
                                    vm.setBleName(name)
                                    // The observer treats only a true value as success, and both
                                    // null and false show the write-failure tip. It is tied to
                                    // this activity's lifecycle.
                                    vm.setBleNameLiveData.observe(this) { success ->
                                        if (success == true) {
                                            showTipsByDialog(
                                                getString(R.string.set_successfully),
                                                R.drawable.ic_success_1
                                            )
                                        } else {
                                            showTipsWillUserClose(getString(R.string.write_fail))
                                        }
                                    }
                                }
                            }
                        )
                        .show()
                }
                MODBUS_TCP -> {
                    ModbusTcpActivity.start(this)
                }
                RESET_GATEWAY_NAME -> {
                    CupertinoDialog(this)
                        .setIconResource(R.drawable.ic_login_error_hint)
                        .setMessage(getString(R.string.dgset_reset_gateway_name))
                        .setLeftButton(getString(R.string.common_cancel), null)
                        .setRightButton(getString(R.string.common_ok)) {
                            // The loading indicator appears as soon as the user confirms, before
                            // the view model is called.
                            showLoading(getString(R.string.common_loading))
                            viewModel?.let {vm->
                                vm.resetGwName()
                                // As with renaming, only a true value counts as success, and
                                // anything else shows the returned-status failure tip.
                                vm.resetGwNameLiveData.observe(this) { success ->
                                    if (success == true) {
                                        showTipsByDialog(
                                            getString(R.string.common_reset_success),
                                            R.drawable.ic_success_1
                                        )
                                    } else {
                                        showTipsWillUserClose(getString(R.string.dg_r_returnStatus_n1))
                                    }
                                }
                            }
                        }
                        .show()
                }
            }
        }
    }

    /**
     * The view model returns a LiveData of the bus busy time in milliseconds, or null, in which
     * case nothing happens. A null value means the bus device is not up yet, and zero or less
     * opens the range screen at once. A positive value starts a countdown dialog.
     */
    private fun checkInfo() {
        lifecycleScope.launchWhenCreated {
            viewModel?.let {vm->
                val busyTime = vm.modbusIsInit()
                if (busyTime == null) {
                    return@launchWhenCreated
                }
                busyTime.observe(this@DgMoreActivity) {
                    if (it == null) {
                        showTipsWillUserClose(getString(R.string.wait_bus_device_up))
                    } else if (it <= 0) {
                        gotoModbusRangeActivity()
                    } else {
                        val dialog = CupertinoDialog(this@DgMoreActivity)
                        // The countdown uses whole seconds. For example, 3500 ms gives time=3, and
                        // the dialog then shows 3, 2, 1 and 0 about one second apart. After
                        // roughly four seconds, the coroutine navigates.
                        val timeOut = lifecycleScope.launchWhenCreated {
                            var time = it / 1000
                            while (time >= 0) {
                                dialog.setMessage(getString(R.string.wait_bus_init) + "($time)")
                                delay(1000)
                                time--
                            }
                            // The coroutine navigates only if it was not cancelled and the dialog
                            // is still open. Pressing the OK button or cancelling the dialog
                            // cancels the job, so the user stays on this screen.
                            if (isActive && dialog.isShowing()) {
                                gotoModbusRangeActivity()
                                dialog.dismiss()
                            }
                        }
                        dialog.setIconResource(R.drawable.ic_login_error_hint)
                        dialog.setMessage(getString(R.string.wait_bus_init) + "...")
                        dialog.setCanceledOnTouchOutside(false)
                        // The single button cancels the countdown, so the range screen opens only
                        // if the user waits it out.
                        dialog.setLeftButton(getString(R.string.common_ok)) { timeOut.cancel() }
                        dialog.setOnCancelListener { timeOut.cancel() }
                        dialog.show()
                    }
                }
            }
        }

    }

    /**
     * Without a config table, the path goes back through checkInfo, which asks for the bus busy
     * time again instead of opening an empty range screen.
     */
    private fun gotoModbusRangeActivity() {
        if (DgInfo.dgConfigTable == null) {
            checkInfo()
            return
        }
        DgModbusRangeActivity.start(this)
    }

    /**
     * Rows are added in a fixed order, and each conditional row is skipped when its data is
     * missing. The adapter is emptied first, then the backing list is cleared and refilled and
     * handed back at the end.
     */
    private fun refreshList() {
        listAdapter.setList(null)
        optionItemList.clear()
        // The baud row appears only when bd exists. For example, b=9600, p=2, s=1 and a=1 read
        // "9600 EVEN 1(AUTO)". A parity outside 0 to 2 adds no text, and any a other than 1 adds
        // no suffix.
        DgInfo.dgGwInfo?.bd?.let {
            val stringBuilder = StringBuilder()
            it.b?.let { b->
                stringBuilder.append(b.toString())
            }
            it. p?.let { p ->
                when (p) {
                    0 -> stringBuilder.append(" NONE")
                    1 -> stringBuilder.append(" ODD")
                    2 -> stringBuilder.append(" EVEN")
                    else -> {}
                }
            }
            it.s?.let { s ->
                stringBuilder.append(" ").append(s.toString())
            }
            it.a?.let { a->
                if (a==1) {
                    stringBuilder.append("(AUTO)")
                }
            }
            optionItemList.add(
                OptionItem(
                    INV_BAUD_RATE,
                    getString(R.string.fgmain_baud_rate),
                    stringBuilder.toString(),
                    0, true
                )
            )
        }
        // Gateways whose name starts with "LN-" get no Modbus range row.
        if (!DgInfo.dgName.startsWith("LN-")) {
            optionItemList.add(
                OptionItem(
                    MODBUS_RANGE,
                    getString(R.string.common_modbus_range),
                    null,
                    0,
                    true
                )
            )
        }
        // The Modbus TCP row depends only on mbtsif being present, and its label is not localized.
        if (DgInfo.dgGwInfo?.mbtsif!=null) {
            optionItemList.add(
                OptionItem(
                    MODBUS_TCP,
                    "Modbus TCP",
                    null,
                    0,
                    true
                )
            )
        }
        optionItemList.add(
            OptionItem(
                MODIFY_BLE_NAME,
                getString(R.string.dgset_rename_gateway_name),
                null,
                0,
                true
            )
        )
        val dms = DgInfo.dgGwInfo?.dms
        val dmu = DgInfo.dgGwInfo?.dmu
        // A positive dms means mode switching is supported. The row's value names the current dmu,
        // and an unknown dmu shows an empty value.
        if (dms != null && dmu != null && dms > 0) {
            //大于0表示支持数据连接模式切换
            val key = when (dmu) {
                0 -> getString(R.string.dg_gw_fom)
                1 -> getString(R.string.dg_bridge_3rd)
                2 -> getString(R.string.dg_silent)
                else -> ""
            }
            optionItemList.add(
                OptionItem(
                    DATA_CONNECTION_MODE,
                    getString(R.string.dg_data_connection_mode),
                    key,
                    0,
                    true
                )
            )
        }

        optionItemList.add(
            OptionItem(
                RESET_GATEWAY_NAME,
                getString(R.string.dgset_reset_gateway_name),
                null,
                0,
                true
            )
        )
        optionItemList.add(
            OptionItem(
                RESET_GW,
                getString(R.string.dgmain_recoveryGateway),
                null,
                0,
                true
            )
        )
        //WFGW和CUGW网关只有FW主版本不低于2的情况下才显示固件升级
        if (DgInfo.dgName.startsWith("WFGW-") || DgInfo.dgName.startsWith("CUGW-")) {
            // The major version is the text before the first dot. "1.9.3" gives 1, so the row is
            // hidden, and "2.0" gives 2, so it is shown. A missing or non-numeric version counts
            // as 0, which hides the row.
            if ((DgInfo.dgGwInfo?.fwVer?.split('.')?.getOrNull(0)?.toIntOrNull() ?: 0) >= 2) {
                optionItemList.add(
                    OptionItem(
                        FIRMWARE_UPGRADE,
                        getString(R.string.common_upgrade_firware),
                        null,
                        0,
                        true
                    )
                )
            }
        } else {
            // Gateways that are neither WFGW- nor CUGW- always get the firmware row.
            optionItemList.add(
                OptionItem(
                    FIRMWARE_UPGRADE,
                    getString(R.string.common_upgrade_firware),
                    null,
                    0,
                    true
                )
            )
        }

        optionItemList.add(
            OptionItem(
                REBOOT,
                getString(R.string.common_Reboot),
                null,
                0,
                true
            )
        )


        // After the last row is added, the finished list is handed to the adapter.
        listAdapter.setList(optionItemList)
    }

    /**
     * The home arrow closes the screen, and the item is still passed to super so the default
     * handling also runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The launcher is registered in a field initializer, so registration happens while the
     * activity is constructed. The result code and data are ignored, and any return rebuilds the
     * list.
     */
    val gotoSaveAndRebootActivity =registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshList()
    }

    /**
     * Each row shows its name and value, and the arrow is visible only for rows whose operable
     * flag is true. Every row built here sets operable to true.
     */
    class ListAdapter :
        BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.tv_key, item.name)
            holder.setText(R.id.tv_value, item.value)
            holder.setVisible(R.id.tv_right_arrow, item.operable)
        }
    }
}
