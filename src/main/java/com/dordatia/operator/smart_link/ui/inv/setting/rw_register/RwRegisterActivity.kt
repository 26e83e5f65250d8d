/*
 * Shows the registers of one protocol group as a list, works out for each row whether it may be
 * read or written, and opens an editor that matches the register type when a writable row is
 * tapped. onCreate builds the rows with initListData, which keeps each RegisterOperating both in
 * listData, the adapter's list, and in listDataSet keyed by start address. Only after that does it
 * run readItemValue, so fetched values land in rows that already exist. Pull-to-refresh reruns
 * readItemValue. Editors write on the IO dispatcher through helpers that receive the activity and
 * the tapped row position. onDestroy cancels the coroutine scope and calls cancelTips.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.RegexUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterGroupBar
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement
import com.dordatia.operator.smart_link.ui.inv.setting.IWriteErrorHandle
import com.dordatia.operator.smart_link.ui.inv.setting.WriteErrorHandleDelegate
import com.dordatia.operator.smart_link.ui.widget.NumericalEditDialog
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.INumberHandle
import com.dordatia.operator.util.NumberHandle
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Intent extra key for the group id; readItemValue and initListData read the extra through a
 * string literal of the same text.
 */
const val GROUP_ID = "GROUP_ID"

class RwRegisterActivity : KeepScreenOnActivity(), CoroutineScope by MainScope(), Tips by TipsDelegate(),
    INumberHandle by NumberHandle(), IWriteErrorHandle by WriteErrorHandleDelegate() {

    /**
     * Public so that the write-result helpers in this package can reach a row through
     * myRvAdapter.data and redraw it with notifyItemChanged.
     */
    val myRvAdapter  = MyRvAdapter()
    /**
     * Rows in display order, made of RegisterOperating entries and RegisterGroupBar separators; it
     * is handed to the adapter in initRvList.
     */
    private val listData = mutableListOf<MultiItemEntity>()
    /**
     * Holds the same RegisterOperating objects as listData, keyed by start address, so
     * readItemValue can set a value without searching the list; separators are not stored here.
     */
    private val listDataSet = SparseArray<RegisterOperating<Int>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartlink_with_title_list)
        this.setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        // The spinner is on from the first frame, covering the initial row build and the first
        // read.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            readItemValue()
        }
        initRvList()
        // Rows must exist before values are read, because readItemValue only writes into rows
        // already in listDataSet; running both calls in one coroutine keeps that order.
        lifecycleScope.launchWhenCreated{
            initListData()
            readItemValue()
        }
    }

    /**
     * Reads the group's registers from the repository on IO, formats each value into its row, then
     * refreshes the list on the main thread. A failed read or a missing repository leaves
     * registers null, so no row changes, but the refresh still runs.
     */
    private fun readItemValue() {
        launch(Dispatchers.IO) {
            val groupId = intent.getStringExtra("GROUP_ID") ?: return@launch
            val registers = runCatching {
                InvRepository.repository?.readRegistersByGroupId(groupId)
            }.getOrNull()
            for (register in registers.orEmpty()) {
                // A register without a start address has no row to update.
                val key = register.startAddr ?: continue
                val precision = getPrecisionByOtherNumber(register.offset)
                // For types "1" and "2" the value is parsed as a float and formatted to the
                // precision, so with precision 2 the text "12.5" becomes "12.50"; text that does
                // not parse is shown as it came.
                val valueString =  when (register.type) {
                    "1","2" -> {
                        val value: Float? = register.value?.toFloatOrNull()
                        if (value == null) register.value else {
                            String.format("%.${precision}f", value)
                        }
                    }
                    else -> register.value
                }
                // A register that has no row in this group is skipped. With units "V" the row
                // shows "12.50 V", while blank units or "N/A" show the bare value.
                listDataSet[key]?.apply {
                    value = (
                        if (register.units.isNullOrBlank() || register.units.trim() == "N/A") valueString
                        else "$valueString ${register.units}"
                    )
                }

            }
            withContext(Dispatchers.Main) {
                refreshRegisterList(this)
            }
        }
    }

    /**
     * Binds the adapter and makes a tap open the editor for the register's type; the bean is
     * looked up live in currentProtocolRegisterMap by the row key.
     */
    private fun initRvList() {
        // RecyclerView
        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.adapter = myRvAdapter
        }
        myRvAdapter.setNewInstance(listData)
        myRvAdapter.setOnItemClickListener { _, _, position ->
            val item = myRvAdapter.data[position]
            // Taps on separators do nothing, and so do taps on rows whose mask has neither of the
            // two low bits set, such as 4, read only; the adapter grays out exactly these rows.
            if (item.itemType != Int.MAX_VALUE
                && item.itemType and 3 != 0
                && item is RegisterOperating<*>
            ) {
                val key = item.key
                if (key is Int) {
                    // A key missing from the map, or a type not listed below, opens nothing.
                    ProtocolManager.currentProtocolRegisterMap?.get(key)?.let { registerBean ->
                        when (registerBean.type) {
                            "3","7" -> showEditTextDialog(registerBean, position)
                            "4","9" -> showTimePickerView(this, registerBean, position)
                            "5" -> showListChooseDialog(this, registerBean, position)
                            "1","2" -> showEditRegisterDialog(this, registerBean, position)
                            "6" -> showIPEditDialog(registerBean, position)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the rows for the group named by the intent extra and sets the screen title. A
     * grouping protocol with groupType 3 contributes one template list per entry of
     * groupTemplateList; every other case contributes the group's templateList. If no group
     * matches, the method returns without adding rows.
     */
    private suspend fun initListData() {
        val groupId = intent.getStringExtra("GROUP_ID")
        val listOfTemplateList: MutableList<List<RegisterBean>> = mutableListOf()
        ProtocolManager.getCurrentProtocolRegisterGroup { true }?.find {
            it.id == groupId
        }?.also { group ->
            /* Find register group */
            title = group.getName(null)
            /* Find register for group */
            val protocolNumber = ProtocolManager.currentProtocolNumber
            if(ProtocolManager.enableGroupingProtocolArray.contains(protocolNumber)) {
                /* Group protocol */
                if (group.groupType == 3) {
                    group.groupTemplateList?.forEach { uniqueGroupBean ->
                        uniqueGroupBean?.keys?.let {
                            listOfTemplateList.add(it.filterNotNull())
                        }
                    }
                } else {
                    listOfTemplateList.add(group.templateList)
                }
            } else {
                /* Non grouped protocol */
                listOfTemplateList.add(group.templateList)
            }
        } ?: return

        // Each template list becomes a run of rows; a template whose options all fail to match is
        // left out.
        listOfTemplateList.forEach { templateList ->
            templateList.forEach { templateRegisterBean ->
                if(!templateRegisterBean.options.isNullOrEmpty()) {
                    // The first matching option only decides whether the template is kept; the
                    // option itself is not used afterwards.
                    templateRegisterBean.options?.firstOrNull { options ->
                        if (options.address == null) {
                            /* No specified register address means apply to all conditions */
                            return@firstOrNull true
                        }
                        // Option addresses are hex text, so "2710" resolves to register 10000.
                        val address = options.address?.toIntOrNull(16)
                        if (address == null) {
                            /* Invalid specified address means apply to all conditions */
                            return@firstOrNull true
                        }
                        // If the condition register is not in the current protocol, this option
                        // does not match.
                        val conditionRegisterBean =
                            ProtocolManager.currentProtocolRegisterMap?.get(address)
                                ?: return@firstOrNull false
                        // The cached originalValue is read only once. A failure other than a
                        // timeout or cancellation stores "0000", so it is not read again. A timeout yields null
                        // without caching, so the next build retries, and null matches only an
                        // option whose value is also null.
                        val originalValue = conditionRegisterBean.originalValue ?: runCatching {
                            withContext(Dispatchers.IO) {
                                readOriginalValue(conditionRegisterBean)
                            }
                        }.getOrElse { e ->
                            if (e is CancellationException && e !is TimeoutCancellationException) throw e
                            if (e !is TimeoutCancellationException) {
                                conditionRegisterBean.originalValue = "0000"
                                conditionRegisterBean.originalValue
                            } else {
                                null
                            }
                        }
                        // Compares the option's expected value with the condition register's raw
                        // originalValue text.
                        options.value == originalValue
                    } ?: return@forEach // Next template
                }

                // Prefers the live bean from the protocol map, so the row starts with current
                // data; the template itself is used when its address is not in the map.
                val registerBean =
                    ProtocolManager.currentProtocolRegisterMap?.get(templateRegisterBean.startAddr)
                        ?: templateRegisterBean

                // Permission bits: 4 = read, 2 = write, 7 = unrestricted
                val isAdministrator = AuthorityManagement.isSuperAdministrator()
                // User mask: a super administrator gets 7, a user with secondary authority gets
                // bits from secondaryAuthorityRW (7 if that is null), and everyone else gets 0,
                // which makes all their rows inoperable.
                val rw = if (isAdministrator == true) {
                    7
                } else if(registerBean.isSecondaryAuthority) {
                    registerBean.secondaryAuthorityRW?.let { authorityRW ->
                        (0
                                or (if (authorityRW.lowercase(Locale.ROOT).contains("r")) 4 else 0)
                                or (if (authorityRW.lowercase(Locale.ROOT).contains("w")) 2 else 0))
                    } ?: 7
                } else {
                    0
                }
                // Register mask built from the rw text. Over the network without expert permission
                // it is masked with 5, which clears write bit 2. Example: rw "RW" gives 6, masking
                // with 5 leaves 4, and a user mask of 6 keeps it at 4, so the row is read only and
                // grayed.
                val registerRw = (0
                        or (if (registerBean.rw?.lowercase(Locale.ROOT)?.contains("r") == true) 4 else 0)
                        or (if (registerBean.rw?.lowercase(Locale.ROOT)?.contains("w") == true) 2 else 0)) and
                        (if (InvRepository.repository is NetworkInvRepository) {
                            if (StaticCache.userPermissions?.expertRWDevice == true) 7
                            // no write access over the network without expert permission
                            else 5
                        } else 7)
                // The last argument is the combined mask; going by the adapter's registrations, it
                // serves as the row's item type.
                val registerOperating =
                    RegisterOperating(registerBean.startAddr,
                        registerBean.name, "", registerRw and rw)
                listData.add(registerOperating)
                // A later duplicate start address replaces the earlier entry here, so
                // readItemValue then fills only the later row.
                listDataSet.put(registerOperating.key, registerOperating)
            }
            // When there are several template lists, each one, the last included, is followed by a
            // separator row.
            if(listOfTemplateList.size > 1) {
                listData.add(RegisterGroupBar())
            }
        }
        // Redraws the list once, after all rows have been appended.
        myRvAdapter.notifyDataSetChanged()
    }

    /**
     * Text editor for types "3" and "7"; the write runs in EditTextDialogWriteCoroutine on IO and
     * is given the tapped position.
     */
    private fun showEditTextDialog(it: RegisterBean, position: Int) {
        EditTextDialog(this).apply {
            setTitle(it.name)
            setValue(it.value)
            setOkListener { v ->
                showLoading()
                launch(Dispatchers.IO) {
                    EditTextDialogWriteCoroutine(it, v,
                        this@RwRegisterActivity, position).execute()
                }
            }
        }.show()
    }

    private fun showIPEditDialog(it: RegisterBean, position: Int) {
        ConfigEditDialog(this).apply {
            setTitle(it.name)
            if (RegexUtils.isIP(it.value)) {
                setContent(it.value)
            } else {
                setContent("0.0.0.0")
            }
            setOnOkClickListener {
                // Invalid input shows a tip and writes nothing.
                if (!RegexUtils.isIP(content)) {
                    showTipsByDialog(getString(R.string.common_invalid_value))
                    return@setOnOkClickListener
                }
                showLoading()
                launch(Dispatchers.IO) {
                    IpEditDialogWriteCoroutine(it, content, this@RwRegisterActivity, position).execute()
                }
            }
        }.showMyDialog("ze_ip")
    }

    /**
     * Date and time picker for types "4" and "9". All six fields, from year to second, are shown,
     * and the chosen Date is written by writeTimeRegister on IO.
     */
    private fun showTimePickerView(context: Context, it: RegisterBean, position: Int) {
        TimePickerBuilder(context) { date, v ->
            context.showLoading()
            launch(Dispatchers.IO) {
                writeTimeRegister(it, date,
                    this@RwRegisterActivity, position, context
                )
            }
        }.setType(booleanArrayOf(true, true, true, true, true, true))
            .setSubmitText(context.getString(R.string.common_ok))
            .setCancelText(context.getString(R.string.common_cancel))
            .setLabel(
                context.getString(R.string.common_year),
                context.getString(R.string.common_month),
                context.getString(R.string.common_today),
                context.getString(R.string.common_hour),
                context.getString(R.string.common_minute),
                context.getString(R.string.common_seconds),
            ).setTitleText(it.name)
            .setOutSideCancelable(true)
            .build().show()
    }

    /**
     * Numeric editor for types "1" and "2"; it runs readRangesAndShowEditRegisterDialog once the
     * activity has reached at least the created state.
     */
    private fun showEditRegisterDialog(context: Context, registerBean: RegisterBean, position: Int): Job {
        return lifecycleScope.launchWhenCreated {
            readRangesAndShowEditRegisterDialog(registerBean, context, position)
        }
    }

    /**
     * Numeric editor that formats the value the same way readItemValue does, without units, and
     * shows the scaled valid ranges.
     */
    internal fun oldShowEditRegisterDialog(context: Context, it: RegisterBean,  position: Int) {
        NumericalEditDialog(this).apply {
            val precision = getPrecisionByOtherNumber(it.offset)
            val valueString =  when (it.type) {
                "1","2" -> {
                    val value: Float? = it.value?.toFloatOrNull()
                    if (value == null) it.value else {
                        String.format("%.${precision}f", value)
                    }
                }
                else -> it.value
            }
            setTitle(context.getString(R.string.common_edit_register))
            setName(it.name)
            setValueHint(valueString)
            setValue(valueString)
            setRangeText(context.getString(R.string.common_register_valuerange))
            // Each range is scaled by the offset, so 0 to 100 with an offset of 0.1 shows as 0 to
            // 10. With a null offset every pair maps to null and is dropped, which leaves an empty
            // range list.
            setRangeAndPrecision(
                it.valueRange
                    ?.filterNotNull()
                    ?.map { range ->
                        Pair(
                            range.minValue * (it.offset ?: return@map null),
                            range.maxValue * (it.offset ?: return@map null)
                        )
                    }?.filterNotNull(),
                precision
            )
            setUtil(it.units)
            // The write runs in editRegister on the lifecycle scope, together with the tapped
            // position.
            setOkListener { v ->
                lifecycleScope.launchWhenCreated {
                    editRegister(this@RwRegisterActivity, context, it, v, position)
                }
            }
        }.show()
    }

    /**
     * Single-choice editor for type "5"; the chosen index is written by writeListChooseRegister on
     * IO.
     */
    private fun showListChooseDialog(context: Context, registerBean: RegisterBean, position: Int) {
        // Address 9987 may only be edited when register 10502, read as hex, equals 7. Otherwise a
        // tip is shown and no dialog opens, and this also happens when the 10502 value is missing
        // or is not hex.
        if (registerBean.startAddr == 9987) {
            val cei021ConfigRegister = ProtocolManager.currentProtocolRegisterMap?.get(10502)
            if (cei021ConfigRegister?.value?.toIntOrNull(16) != 7) {
                context.showTipsWillUserClose(context.getString(R.string.lcd_msg_only_cei021))
                return
            }
        }
        // writeValues take precedence over enumValues, and with neither the tap does nothing. The
        // value written is an index into whichever list is shown.
        val chooseList = if (!registerBean.writeValues.isNullOrEmpty()) {
            registerBean.writeValues!!.map { it.name }.toTypedArray()
        } else if (!registerBean.enumValues.isNullOrEmpty()) {
            registerBean.enumValues!!.map { it.name }.toTypedArray()
        } else {
            return
        }
        // valueOfEnumIndex preselects the current choice. When it is missing or not a number, -1
        // preselects nothing, and it is passed on as -1 if the user confirms without picking.
        var checkedItemIndex = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
        AlertDialog.Builder(context).setTitle(registerBean.name ?: "")
            .setSingleChoiceItems(chooseList, checkedItemIndex) { _, i ->
                checkedItemIndex = i
            }
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                context.showLoading()
                launch(Dispatchers.IO) {
                    // The index is wrapped in an IntRef, which is the type writeListChooseRegister
                    // takes.
                    writeListChooseRegister(registerBean, Ref.IntRef().apply { element = checkedItemIndex },
                        this@RwRegisterActivity, position, context
                    )
                }
            }.show()
    }

    /**
     * The home arrow closes the screen, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels the MainScope, which stops any pending IO reads and writes started with launch, and
     * calls cancelTips.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cancel()
    }

    /**
     * Maps item types to layouts: Int.MAX_VALUE is the separator line, and 0 to 7 all use the same
     * register row layout.
     */
    class MyRvAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

        init {
            addItemType(Int.MAX_VALUE, R.layout.register_goup_line)
            // Item types of registers are their read/write permission bits
            addItemType(4, R.layout.item_option2)
            addItemType(2, R.layout.item_option2)
            addItemType(1, R.layout.item_option2)
            addItemType(0, R.layout.item_option2)
            addItemType(6, R.layout.item_option2)
            addItemType(5, R.layout.item_option2)
            addItemType(3, R.layout.item_option2)
            addItemType(7, R.layout.item_option2)
        }
        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            if (item.itemType != Int.MAX_VALUE && item is RegisterOperating<*>) {
                holder.setText(R.id.nameTv, item.name)
                holder.setText(R.id.valueTv, item.value)
                // Rows with neither low bit set are drawn gray with ic1 hidden, matching the rows
                // that the click listener ignores.
                if (item.itemType and 3 == 0) {
                    holder.setBackgroundResource(R.id.itemView, R.color.inoperable_gray)
                    holder.setVisible(R.id.ic1, false)
                } else {
                    holder.setBackgroundResource(R.id.itemView, R.drawable.item_ripple_gray)
                    holder.setVisible(R.id.ic1, true)
                }
            }
        }
    }
}
