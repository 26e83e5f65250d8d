/*
 * Shows a list of inverter parameter rows, each keyed either by an Int register address or by one
 * of the String tags RS485 and SN. onCreate builds the rows with initList, asks the view model to
 * read their values, and replaces the adapter contents whenever refreshLiveData emits;
 * pull-to-refresh repeats that read. Tapping an operable row chooses an editor from its key and
 * the register's type: a numeric dialog, a time picker, a single-choice list, a 4-digit entry, an
 * SN text field or the RS485 screen. Writes and reads run on Dispatchers.IO in the delegated
 * MainScope, which onDestroy cancels along with open dialogs and tips.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.NumericalEditDialog
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MainScope makes the activity a coroutine scope, so the bare launch calls below start on the main
 * dispatcher unless given Dispatchers.IO. The Tips, number-handling and write-error behaviours
 * come from the listed delegates rather than from this class.
 */
class InvParamSettingActivity : KeepScreenOnActivity(), CoroutineScope by MainScope(), INumberHandle by NumberHandle(),
    Tips by TipsDelegate(), IWriteErrorHandle by WriteErrorHandleDelegate() {

    /**
     * Built once by initList, then handed to the view model on every refresh so values are read
     * for these same rows.
     */
    private val optionItemList = arrayListOf<OptionItem<Any>>()
    private var viewModel: InvParamSettingViewModel? = null
    /**
     * Non-private and dismissed in onDestroy together with passwordDialog, so a dialog left open
     * does not outlive the activity window.
     */
    var gridDialog: AlertDialog? = null
    private var passwordDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_smartlink_with_title_list)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        title = getString(R.string.lcd_inverter_params)

        // Pull-to-refresh reruns the same read as the first load, passing the current
        // super-administrator flag again.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel?.getItemValue(optionItemList, AuthorityManagement.isSuperAdministrator() ==true)
        }

        // listAdapter is a property initializer, so it already exists here even though it is
        // declared lower in the class.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        // The spinner is turned on before the first read; the refreshLiveData observer below is
        // the only place in onCreate that turns it off.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        // Rows are shown with null values first, and the view model fills them in afterwards.
        initList()
        viewModel = ViewModelProviders.of(this).get(InvParamSettingViewModel::class.java).apply {
            getItemValue(optionItemList, AuthorityManagement.isSuperAdministrator() ==true)
            refreshLiveData.observe(this@InvParamSettingActivity) {
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                listAdapter.setList(it)
            }
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.getItem(position)
            // Non-operable rows ignore taps; ListAdapter greys these rows and hides their ic1
            // view.
            if ( !item.operable) {
                return@setOnItemClickListener
            }
            item.key?.let { key ->
                if ( key is Int) {
                    // Key 10508 does not go through the register-type dispatch below. The loading
                    // tip is shown first, then loadGridSelection runs on IO in the view model's
                    // scope, not the activity's.
                    if ( key == 10508) {
                        showLoading(
                            getString(R.string.common_loading)
                        )
                        viewModel?.let {vm ->
                            vm.launch(Dispatchers.IO) {
                                loadGridSelection(
                                    key,
                                    vm,
                                    this@InvParamSettingActivity,
                                    item,
                                    position
                                )
                        }}
                    } else {
                        // If the current protocol map has no register for this key, the tap does
                        // nothing.
                        ProtocolManager.getCurrentProtocolRegisterMap()?.get(key)?.let { registerBean ->
                            if ( registerBean.startAddr == 11016) {
                                // Register 11016 gets its own entry box: digits only, capped at 4
                                // characters by the filter.
                                val et = EditText(this@InvParamSettingActivity).apply {
                                    setSingleLine(true)
                                    filters = arrayOf(InputFilter.LengthFilter(4))
                                    inputType = InputType.TYPE_CLASS_NUMBER
                                    imeOptions = EditorInfo.IME_ACTION_DONE
                                }
                                passwordDialog = AlertDialog.Builder(this@InvParamSettingActivity).apply {
                                    setTitle(registerBean.name)
                                    setView(et)
                                    setPositiveButton(R.string.common_ok) { _, _ ->
                                        val value = et.text.toString()
                                        // Exactly 4 digits are required, so a shorter entry shows
                                        // an error tip and nothing is written.
                                        if ( value.length != 4) {
                                            showTipsWillUserClose(getString(R.string.common_invalid_value))
                                            return@setPositiveButton
                                        }
                                        showLoading()
                                        launch(Dispatchers.IO) {
                                            writeRegisterValue(registerBean, value, this@InvParamSettingActivity, position)
                                        }
                                    }
                                    setNegativeButton(R.string.common_cancel, null)
                                }.show()
                            } else {
                                // Types "1" and "2" open the numeric editor, "4" and "9" the time
                                // picker, and "5" the choice list; any other type does nothing.
                                when(registerBean.type) {
                                    "1", "2" -> showEditRegisterDialog(this@InvParamSettingActivity, registerBean, position)
                                    "4", "9" -> showTimePickerView(this@InvParamSettingActivity, registerBean, position)
                                    "5" -> showListChooseDialog(this@InvParamSettingActivity, registerBean, position)
                                }
                            }
                        }
                    }
                } else if ( key is String ) {
                    when(key) {
                        // Request code 21430 is matched in onActivityResult, which reads the RS485
                        // registers after the sub-screen returns.
                        RS485 -> startActivityForResult(Intent(this, InvSettingRs485::class.java), 21430)
                        // The SN row edits register 0x0006: numeric input, at most 16 characters,
                        // with a counter. It is prefilled with the register's current value, or
                        // empty if the register is absent.
                        SN ->  EditTextDialog(this@InvParamSettingActivity).apply {
                            setEditTextMaxLength(16)
                            setInputType(InputType.TYPE_CLASS_NUMBER)
                            setTitle( getRegisterName(0x0006, SN))
                            setValue(ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0006)?.value ?: "")
                            setCounterEnabled(true)
                        }.apply {
                            setOkListener({s ->

                                if (s.isNullOrEmpty()) {
                                    Toast.makeText(
                                        this@InvParamSettingActivity,
                                        this@InvParamSettingActivity.getString(
                                            R.string.common_hint_cannot_be_empty
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setOkListener
                                }
                                // If register 0x0006 is missing from the map, OK returns before
                                // any loading tip is shown, so nothing is written.
                                val snRegister = ProtocolManager.getCurrentProtocolRegisterMap()
                                    ?.get(0x0006) ?: return@setOkListener
                                showLoading()
                                launch(Dispatchers.IO) {
                                    writeRegisterValue(
                                        snRegister,
                                        s, this@InvParamSettingActivity, position
                                    )
                                }
                            })
                        }.show()
                    }
                }
            }
        }
    }

    private fun initList() {
        // With a network repository, a row is operable only when the cached user permissions grant
        // expertRWDevice; null permissions count as no permission. A non-network repository makes
        // rows operable.
        val isNetwork = InvRepository.repository is NetworkInvRepository
        val authority = if (isNetwork) StaticCache.userPermissions?.expertRWDevice == true else true
        optionItemList.add(
            OptionItem(
                10508, getRegisterName(10508, getString(
                    R.string.common_gridcode)), null, 0, authority)
        )
        optionItemList.add(
            OptionItem(
                10510, getRegisterName(10510, getString(R.string.lcd_pv_link_type)), null, 0, authority)
        )
        optionItemList.add(
            OptionItem(
                10509, getRegisterName(10509, getString(R.string.lcd_nline)), null, 0, authority)
        )
        // The RS485 row is left out only when the connected model equals
        // ModelManager.CPS_TYPE_25KW_CN_INVERTER.
        if ( ModelManager.currentlyConnectedModel != ModelManager.CPS_TYPE_25KW_CN_INVERTER) {
            optionItemList.add(
                OptionItem(
                    RS485, "Rs485", null, 0, authority)
            )
        }
        optionItemList.add(
            OptionItem(
                11010, getRegisterName(11010, getString(R.string.lcd_inverter_clock)), null, 0, authority)
        )
        //super authority and can RW
        val editSn = AuthorityManagement.isSuperAdministrator() ==true && authority
        optionItemList.add(
            OptionItem(
                SN, getRegisterName(0x0006, getString(R.string.lcd_inverter_sn)), null, 0, editSn)
        )

        // These three rows are added only for a super administrator on a non-network repository.
        if ( AuthorityManagement.isSuperAdministrator() ==true && InvRepository.repository !is NetworkInvRepository) {
            optionItemList.add(
                OptionItem(
                    11022, getRegisterName(11022, getString(R.string.lcd_clear_running_log)), null, 0, authority)
            )
            optionItemList.add(
                OptionItem(
                    11023, getRegisterName(11023, getString(R.string.lcd_clear_elect_data)), null, 0, authority)
            )
            optionItemList.add(
                OptionItem(
                    11024, getRegisterName(11024, getString(R.string.lcd_restore_factory)), null, 0, authority)
            )
        }
        optionItemList.add(
            OptionItem(
                11016, getRegisterName(11016,
                    getString(R.string.leftmenu_my_changePassword)), null, 0, authority)
        )
        listAdapter.setList(optionItemList)
    }

    /**
     * The name from the current protocol map wins; the given default is used when the map or the
     * address is missing.
     */
    private fun getRegisterName(addr: Int, default: String = ""): String {
        return ProtocolManager.getCurrentProtocolRegisterMap()?.get(addr)?.name ?: default
    }

    private fun showTimePickerView(context: Context, info: RegisterBean, position: Int) {
        // Once a date is picked, the loading tip is shown and writeRegisterAndShow runs on IO with
        // the chosen Date.
        TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
            context.showLoading()
            launch(Dispatchers.IO) {
                writeRegisterAndShow(position, info, date, context)
            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText(context.getString(R.string.common_ok))
            .setCancelText(context.getString(R.string.common_cancel))
            .setLabel(context.getString(R.string.common_year),
                context.getString(R.string.common_month),
                context.getString(R.string.common_today),
                context.getString(R.string.common_hour),
                context.getString(R.string.common_minute),
                context.getString(R.string.common_seconds))
            .setTitleText(info.name)
            .setOutSideCancelable(true)
            .build()
            .show()
    }

    private fun showEditRegisterDialog(context: Context, info: RegisterBean, position: Int) {
        val dialog = NumericalEditDialog(this)
        // For types "1" and "2" a numeric value is formatted with that many decimals, e.g.
        // "3.14159" with precision 2 becomes "3.14"; text that does not parse as a float is shown
        // unchanged.
        val precision = getPrecisionByOtherNumber(info.offset)
        val hint = if (info.type == "1" || info.type == "2") {
            info.value?.toFloatOrNull()?.let {
                String.format("%.${precision}f", it)
            } ?: run { info.value }
        } else {
            info.value
        }

        dialog.setTitle(context.getString(R.string.common_edit_register))
        dialog.setName(info.name)
        dialog.setValueHint(hint)
        dialog.setValue(hint)
        dialog.setRangeText(context.getString(R.string.common_register_valuerange))
        // Each range bound is multiplied by the offset, e.g. min 1 and max 50 with offset 10 give
        // 10 to 500. A null offset or a null range drops that entry.
        val valueRange = info.valueRange?.mapNotNull {
            it?.let { range ->
                Pair(
                    range.minValue * (info.offset ?: return@mapNotNull null),
                    range.maxValue * (info.offset ?: return@mapNotNull null)
                )
            }
        }
        dialog.setRangeAndPrecision(valueRange, precision)
        dialog.setUtil(info.units)
        dialog.setOkListener {
            // Unlike the other writes, this one runs in lifecycleScope, and launchWhenCreated
            // holds it while the activity is below CREATED.
            lifecycleScope.launchWhenCreated {
                editRegisterLoadingTask(this@InvParamSettingActivity, context, info, it, position)
            }
        }
        dialog.show()
    }

    private fun showListChooseDialog(context: Context, info: RegisterBean, position: Int) {
        // writeValues names take precedence over enumValues names. When both are empty the method
        // returns without showing a dialog.
        val items = if (!info.writeValues.isNullOrEmpty()) {
            info.writeValues.map { writeValuesBean ->
                writeValuesBean.name
            }
        } else {
            if ( info.enumValues.isNullOrEmpty()) {
                return
            }
            info.enumValues!!.map { enumValuesBean ->
                enumValuesBean.name
            }
        }.toTypedArray()
        // The current value's index preselects a choice, and -1 preselects nothing. If OK is
        // pressed with no choice made, -1 is what reaches listChooseWriteTask.
        var selectItem = info.valueOfEnumIndex?.toIntOrNull() ?: -1
        AlertDialog.Builder(context)
            .setTitle(info.name.orEmpty())
            .setSingleChoiceItems(items, selectItem) { _, index ->
                selectItem = index
            }
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                context.showLoading()
                launch(Dispatchers.IO) {
                    listChooseWriteTask(info, selectItem, this@InvParamSettingActivity
                        , position, context)
                }
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The loading tip is shown for any request code, but only request code 21430 starts the
        // reads below.
        showLoading(getString(R.string.common_loading))
        if (requestCode == 21430) {
            // Registers 11014 and 11015 are read on IO regardless of resultCode. A missing
            // register or a failed read yields null instead of throwing, and SetRs485ValueAction
            // then runs on Main with the scope from withContext.
            launch(Dispatchers.IO) {
                val interval = ProtocolManager.getCurrentProtocolRegisterMap()?.get(11014)
                val intervalStr = interval?.let {
                    kotlin.runCatching {
                        InvRepository.repository?.readRegister(it)?.value
                    }.getOrNull()
                }
                val slaveAddr = ProtocolManager.getCurrentProtocolRegisterMap()?.get(11015)
                val slaveAddrStr = slaveAddr?.let {
                    kotlin.runCatching {
                        InvRepository.repository?.readRegister(it)?.value
                    }.getOrNull()
                }
                withContext(Dispatchers.Main) {
                    SetRs485ValueAction(this@InvParamSettingActivity, intervalStr, slaveAddrStr)(this)
                }
            }
        }
    }

    /**
     * Open dialogs and tips are closed before the MainScope is cancelled, which stops IO work
     * started with this activity's launch.
     */
    override fun onDestroy() {
        super.onDestroy()
        gridDialog?.dismiss()
        passwordDialog?.dismiss()
        cancelTips()
        cancel()
    }

    /**
     * The home button finishes the activity, and the item is still passed on to the superclass.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    internal val listAdapter = ListAdapter()

    /**
     * Binds a row's name and value and shows whether it can be tapped, matching the operable check
     * in the click listener.
     */
    class ListAdapter : BaseQuickAdapter<OptionItem<Any>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<Any>) {
            holder.setText(R.id.nameTv, item.name)
            // The 11016 row never shows its value; it always shows an empty string.
            if (item.key != 11016 /*修改密码*/) {
                holder.setText(R.id.valueTv, item.value)
            } else {
                holder.setText(R.id.valueTv, "")
            }
            if ( item.operable) {
                holder.setBackgroundResource(R.id.itemView, R.drawable.item_ripple_gray)
                holder.setVisible(R.id.ic1, true)
            } else {
                holder.setBackgroundResource(R.id.itemView, R.color.inoperable_gray)
                holder.setVisible(R.id.ic1, false)
            }
        }
    }

    /**
     * String keys mark rows that are not register addresses, which sends them to the String branch
     * of the click listener.
     */
    companion object {
        const val RS485 = "RS485"
        const val SN = "SN"
    }
}
