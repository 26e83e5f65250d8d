/*
 * Lets the user view, add, edit and delete Modbus ID ranges, each paired with a protocol, and save
 * the list through FgModbusRangeViewModel. The adapter's data is the working list: loadConfig
 * fills it, the dialogs and the delete icon change it, and save sends adapter.data back. Adding or
 * editing runs a chain of bottom dialogs: the ID range picker, which checks overlap and the 32-ID
 * total, then the product type wheel, then a protocol wheel built for that type, whose OK writes
 * the row. modifiedItem tells that chain whether to replace a row or append one, and isSave
 * records unsaved edits so leaving can ask for confirmation.
 */
package com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.SelectModbusIdRangeBottomDialog
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.WheelBottomDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class FgModbusRangeActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    private val adapter = ModbusRangeAdapter()
    private lateinit var viewModel: FgModbusRangeViewModel
    /**
     * Created in initDialog and shared by the add button, row clicks and the product dialog's
     * cancel; each of them fills in start and end before calling show.
     */
    internal var selectModbusIdRangeBottomDialog: SelectModbusIdRangeBottomDialog? = null
    /**
     * Stays null until the product type list arrives from the view model, so before then the range
     * dialog's OK dismisses itself and the safe-call show does nothing.
     */
    private var selectModbusProductTypeBottomDialog: WheelBottomDialog? = null
    /**
     * Holds the range accepted in the range dialog until the protocol dialog's OK builds the row
     * from it; also used to refill the range dialog when the product step is cancelled.
     */
    internal var selectedFirstId: Int? = null
    internal var selectedLastId: Int? = null
    /**
     * Index of the row being edited, or -1 when adding; the overlap check skips this row, and the
     * protocol OK replaces it only when it is a valid index.
     */
    private var modifiedItem = -1
    /**
     * True while the list matches the last load or save; deletes and dialog edits clear it, a
     * successful save sets it, and exit checks it.
     */
    private var isSave = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_modbus_id_range)
        // Lets the status layout follow this activity's lifecycle.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        viewModel = ViewModelProvider(this).get(FgModbusRangeViewModel::class.java)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())
        initDialog()

        adapter.addChildClickViewIds(R.id.deleteIv)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.deleteIv) {
                // A row is removed only after the user confirms; the position is the one captured
                // when the icon was tapped.
                CupertinoDialog(this).apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(
                        getString(
                            R.string.fg_delete_configtable
                        )
                    )
                    setLeftButton(getString(R.string.common_cancel))
                    setRightButton(
                        getString(R.string.common_delete)
                    ) {
                        isSave = false
                        adapter.removeAt(position)
                    }
                }.show()
            }
        }
        val addBtnTextView = TextView(this).apply {
            setText(R.string.fgmodbus_nes_device_id)
            setTextColor(ContextCompat.getColor(this@FgModbusRangeActivity, R.color.green))
            textSize = 16f
            SizeUtils.dp2px(12f).also { padding -> setPadding(padding, padding, padding, padding) }
            setOnClickListener {
                // At 32 used IDs there is no room for even one more, hence >= here while save
                // checks > instead.
                if (getCurrentIdCount() >= ID_MAX) {
                    showTipsWillUserClose(
                        getString(
                            R.string.fg_gw_supports_up_to_32_id
                        )
                    )
                } else {
                    // -1 puts the dialog chain in add mode, and the picker starts at the range 1
                    // to 1.
                    modifiedItem = -1
                    selectModbusIdRangeBottomDialog?.apply {
                        selectedStartId = 1.toString()
                        selectedEndId = 1.toString()
                        show()
                    }
                }
            }
        }
        adapter.addFooterView(addBtnTextView)

        // Each emission replaces the whole adapter list and clears the loading tip.
        lifecycleScope.launchWhenCreated {
            showLoading(getString(R.string.common_loading))
            val liveData = viewModel.loadConfig()
            liveData.observe(this@FgModbusRangeActivity) { configList ->
                adapter.setList(configList)
                cancelTips()
            }
        }
        // Tapping a row opens the range dialog pre-filled with that row's first and last ID and
        // records the row so the chain replaces it.
        adapter.setOnItemClickListener { _, _, position ->
            modifiedItem = position
            val item = adapter.getItem(position)

            selectModbusIdRangeBottomDialog?.apply {
                selectedStartId = item.idRange.first.toString()
                selectedEndId = item.idRange.last.toString()
                show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu1 -> {
                lifecycleScope.launchWhenCreated {
                    showLoading(getString(R.string.saving))
                    // Refuses a total above 32, e.g. ranges 1..20 and 30..45 give 20 + 16 = 36.
                    if (getCurrentIdCount() > ID_MAX) {
                        showTipsWillUserClose(
                            getString(
                                R.string.fg_gw_supports_up_to_32_id
                            )
                        )
                    } else {
                        // The view model receives adapter.data directly; the observer gets null on
                        // success, or an error that is shown under the failure text.
                        val liveData = viewModel.save(adapter.data)
                        liveData.observe(this@FgModbusRangeActivity) { error ->
                            if (error == null) {
                                isSave = true
                                showTipsWillUserClose(
                                    getString(R.string.common_save_success),
                                    iconRes = R.drawable.ic_success_1
                                )
                            } else {
                                showTipsWillUserClose(getString(R.string.common_save_faild) + "\n$error")
                            }
                        }
                    }
                }
            }

            // The title bar's home button goes through the same unsaved-changes check as back.
            android.R.id.home -> exit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sums the size of every range, e.g. 1..4 and 10..10 give 4 + 1 = 5.
     */
    private fun getCurrentIdCount(): Int {
        var sum: Int = 0
        for (item in adapter.data) {
            sum += item.idRange.last - item.idRange.first + 1
        }
        return sum
    }

    /**
     * Builds the range dialog at once and the product type dialog once its data loads; the three
     * dialogs pass OK forward and cancel backward.
     */
    private fun initDialog() {
        selectModbusIdRangeBottomDialog =
            SelectModbusIdRangeBottomDialog(this, 1..246).apply {
                setOkText(getString(R.string.common_next))
                setOnOkListener { startStr, endStr ->
                    val start = startStr.toIntOrNull() ?: return@setOnOkListener
                    val end = endStr.toIntOrNull() ?: return@setOnOkListener
                    var count = 0
                    var isOverlap = false
                    // Compares the new range with every other row and totals those rows' IDs; the
                    // row being edited is left out of both, so its old range counts neither as
                    // overlap nor as used IDs. Example: rows 1..4 and 10..10, adding 5..8: no ID
                    // of 5..8 lies in either, count becomes 5, and 5 + 4 = 9 passes.
                    adapter.data.forEachIndexed { index, item ->
                        if (index != modifiedItem) {
                            for (i in start..end) {
                                if (item.idRange.let { it.first..it.last }.contains(i)) {
                                    isOverlap = true
                                }
                                if (i == end) {
                                    break
                                }
                            }
                            count += (item.idRange.last - item.idRange.first + 1)
                        }
                        if (isOverlap) {
                            // This return only ends the lambda for the current row, so later rows
                            // are still visited and counted.
                            return@forEachIndexed
                        }
                    }
                    // Overlap is reported before the 32-ID limit is checked.
                    if (isOverlap) {
                        showTipsWillUserClose(getString(R.string.fgmodbus_id_occupied))
                    } else if (count + (end - start + 1) > ID_MAX) {
                        showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                    } else {
                        // Only a range that passes both checks is stored and moves the flow on to
                        // product type.
                        selectModbusIdRangeBottomDialog?.dismiss()
                        selectedFirstId = start
                        selectedLastId = end
                        selectModbusProductTypeBottomDialog?.show()
                    }
                }
            }

        // The product dialog is built anew on every emission of the list.
        lifecycleScope.launchWhenCreated {
            val liveData = viewModel.getProductTypeList()
            liveData.observe(this@FgModbusRangeActivity) { productTypeList ->
                val dialog = WheelBottomDialog(
                    this@FgModbusRangeActivity,
                    productTypeList?.mapNotNull { it?.displayName ?: return@mapNotNull null },
                )
                selectModbusProductTypeBottomDialog = dialog
                dialog.apply {
                    setCancelText(getString(R.string.common_back))
                    setOkText(getString(R.string.common_next))
                    setMessage(getString(R.string.fg_invsetting_select_product_type))

                    // Outside taps don't cancel, so leaving this step goes through the cancel
                    // listener below.
                    setCanceledOnTouchOutside(false)
                    setOnOkListener { typeIndex, typeName ->
                        typeName ?: return@setOnOkListener
                        // Looks the type up by display name, taking the first match if names
                        // repeat.
                        val productType: Protocols? =
                            productTypeList?.find { it?.displayName == typeName }

                        // 选协议类型
                        val sameProductProtocolBeanList =
                            productType?.sameProductProtocols
                        val sameProductProtocolListStr = arrayListOf<String>()
                        // Keeps beans that exist and have a protocolName; onEach appends one label
                        // per kept bean, so label i and bean i line up for the wheel index used
                        // below. A label is the protocol name, plus a newline, the description
                        // caption and the Chinese or English description when that one is
                        // non-null.
                        val filteredSameProductProtocolBeanList =
                            sameProductProtocolBeanList?.filterNotNull()
                                ?.filter { it.protocolName != null }?.filterNotNull()
                                ?.onEach { bean ->
                                    val isChinese = CommonUtil.languageIsChinese()
                                    val description =
                                        if (isChinese) bean.protocolDesc else bean.protocolDescEn
                                    sameProductProtocolListStr.add(
                                        bean.protocolName!! + (
                                                description?.let { desc ->
                                                    "\n" + getString(R.string.fg_modbusidrange_description) + desc
                                                }
                                                    ?: ""
                                                )
                                    )
                                }
                        val sameProductProtocolDialog = WheelBottomDialog(
                            this@FgModbusRangeActivity,
                            sameProductProtocolListStr,
                            0,
                            false
                        ).apply {
                            setCancelText(getString(R.string.common_back))
                            setCanceledOnTouchOutside(false)
                            setMessage(getString(R.string.fg_invsetting_select_protocol_type))
                            setOnOkListener { index, _ ->
                                filteredSameProductProtocolBeanList?.getOrNull(
                                    index
                                )?.let { bean ->
                                    val start = selectedFirstId ?: return@setOnOkListener
                                    val end = selectedLastId ?: return@setOnOkListener
                                    // e.g. 7..7 shows as "7" and 5..8 as "5 ~ 8".
                                    val idRangeStr = if (start == end) {
                                        "$start"
                                    } else {
                                        "$start ~ $end"
                                    }
                                    val count = adapter.data.size
                                    // A valid modifiedItem replaces that row in place; -1 or an
                                    // index past the end appends instead.
                                    if (modifiedItem in 0 until count) {
                                        adapter.setData(
                                            modifiedItem,
                                            ModbusRangeItem(
                                                idRangeStr,
                                                bean.protocolName!!,
                                                bean.protocolNumber!!,
                                                start..end
                                            )
                                        )
                                    } else {
                                        adapter.addData(
                                            ModbusRangeItem(
                                                idRangeStr,
                                                bean.protocolName!!,
                                                bean.protocolNumber!!,
                                                start..end
                                            )
                                        )
                                    }
                                    isSave = false
                                }
                            }
                            // Backing out of the protocol step reopens product type at the type
                            // picked before.
                            setOnCancelListener {
                                dialog.selectedIndex = typeIndex
                                dialog.show()
                            }
                            show()
                        }
                    }
                    // Backing out of product type reopens the range dialog with the accepted
                    // range, or 1 where none is stored.
                    setOnCancelListener {
                        selectModbusIdRangeBottomDialog?.apply {
                            val first = selectedFirstId?.toString() ?: "1"
                            val last = selectedLastId?.toString() ?: "1"
                            selectedStartId = first
                            selectedEndId = last
                            show()
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        exit()
    }

    /**
     * Finishes at once when nothing is unsaved; otherwise asks first, and cancel keeps the
     * activity open.
     */
    private fun exit() {
        if (isSave) {
            finish()
        } else {
            CupertinoDialog(this).setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(
                    getString(
                        R.string.cm_changes_no_saved
                    )
                ).setLeftButton(getString(R.string.common_cancel))
                .setRightButton(getString(R.string.common_quit)) {
                    finish()
                }.show()
        }
    }

    /**
     * idRangeStr is the display text, idRange drives counting and overlap checks, and
     * protocolNumber is not shown in the row.
     */
    data class ModbusRangeItem(
        val idRangeStr: String,
        val name: String,
        val protocolNumber: String,
        val idRange: IntRange
    )

    class ModbusRangeAdapter :
        BaseQuickAdapter<ModbusRangeItem, BaseViewHolder>(R.layout.item_modbus_range_layout) {
        override fun convert(holder: BaseViewHolder, item: ModbusRangeItem) {
            // A row shows e.g. "5 ~ 8:" followed by the protocol name.
            holder.setText(R.id.idRangeTv, item.idRangeStr + ":")
            holder.setText(R.id.nameTv, item.name)
        }
    }

    companion object {
        /**
         * Maximum total number of IDs across all rows.
         */
        private const val ID_MAX = 32

        /**
         * Opens this screen from the given activity.
         */
        fun start(activity: Activity) {
            Intent(activity, FgModbusRangeActivity::class.java).also {
                activity.startActivity(it)
            }
        }
    }
}
