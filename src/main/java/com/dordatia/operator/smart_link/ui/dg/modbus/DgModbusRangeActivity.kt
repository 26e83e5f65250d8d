/*
 * Lets the user edit a list of Modbus device ID ranges, each tied to a protocol, and send the
 * result to SaveAndRebootActivity. Adding or editing a row runs through three bottom dialogs in
 * turn: an ID range picker, a product type wheel, and a protocol wheel for that product. The
 * protocol wheel's OK writes a ModbusRangeItem into the adapter. The fields modifiedItem,
 * selectedFirstId and selectedLastId carry state between these dialogs, so modifiedItem must be
 * set before the range picker is shown. isSave tracks unsaved edits: any add, edit or delete
 * clears it, and only a RESULT_OK return from the save screen sets it again.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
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
import com.dordatia.operator.smart_link.ui.dg.SaveAndRebootActivity
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class DgModbusRangeActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    private lateinit var viewModel: DgModbusRangeViewModel
    /**
     * Holds the working list; adapter.data feeds the ID count, the overlap check and the JSON
     * passed to the save screen.
     */
    val adapter = ModbusRangeAdapter()

    /**
     * Built once in initDialog and reused for both adding and editing, with its start and end
     * values reset before each show.
     */
    var selectModbusIdRangeBottomDialog: SelectModbusIdRangeBottomDialog? = null
    /**
     * Range confirmed in the range picker, kept here because the protocol dialog, two steps later,
     * builds the item from it, and cancelling the product dialog reopens the picker with it.
     */
    var selectedFirstId: Int? = null
    var selectedLastId: Int? = null
    private var selectModbusProductTypeBottomDialog: WheelBottomDialog? = null
    /**
     * Row index being edited, or -1 when adding; the overlap check skips this index, and the
     * protocol dialog replaces that row only when the index is within 0 until size, otherwise it
     * appends.
     */
    var modifiedItem = -1
    /**
     * False after any unsaved change; exit() then asks for confirmation before finishing.
     */
    var isSave = true

    /**
     * The list is reloaded from the view model after every return, which replaces the adapter
     * contents, but isSave is restored only when the save screen reports RESULT_OK.
     */
    private val gotoSave =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshData()
            if (it.resultCode == RESULT_OK) {
                isSave = true
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_modbus_id_range)
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        viewModel = ViewModelProvider(this)[DgModbusRangeViewModel::class.java]
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())
        initDialog()

        adapter.run {
            // Child views must be registered here before setOnItemChildClickListener reports
            // clicks on them.
            addChildClickViewIds(R.id.deleteIv)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.deleteIv) {
                    // A row is removed only after the user confirms in the dialog, and the removal
                    // marks the list unsaved.
                    CupertinoDialog(context = this@DgModbusRangeActivity).apply {
                        setIconResource(R.drawable.ic_login_error_hint)
                        setMessage(getString(R.string.fg_delete_configtable))
                        setLeftButton(getString(R.string.common_cancel))
                        setRightButton(getString(R.string.common_delete)) {
                            isSave = false
                            removeAt(position)
                        }.show()
                    }
                }
            }
            // Footer row that starts the add flow; as a footer it sits outside the item positions,
            // so the item click listener below never sees it.
            addFooterView(TextView(this@DgModbusRangeActivity).apply {
                text = getString(R.string.fgmodbus_nes_device_id)
                setTextColor(ContextCompat.getColor(context, R.color.green))
                textSize = 16F
                SizeUtils.dp2px(12f).let {
                    setPadding(it, it, it, it)
                }
                setOnClickListener {
                    // Uses >= so adding is refused once the list already holds 32 IDs, e.g. rows
                    // 1~20 and 30~41 sum to 20 + 12 = 32.
                    if (getCurrentIdCount() >= ID_MAX) {
                        showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                        return@setOnClickListener
                    }
                    // -1 makes the dialog chain append a new row instead of replacing one.
                    modifiedItem = -1
                    selectModbusIdRangeBottomDialog?.run {
                        selectedStartId = "1"
                        selectedEndId = "1"
                        show()
                    }
                }
            })
        }
        refreshData()
        // Tapping a row opens the range picker preset to that row's range and remembers its index
        // so the chain replaces it.
        adapter.setOnItemClickListener { _, _, position ->
            modifiedItem = position
            val item = adapter.getItem(position)
            selectModbusIdRangeBottomDialog?.run {
                selectedStartId = item.idRange.first.toString()
                selectedEndId = item.idRange.last.toString()
                show()
            }
        }
    }

    /**
     * Shows a loading tip, then each value emitted by loadConfig replaces the whole adapter list
     * and closes the tip.
     */
    private fun refreshData() {
        lifecycleScope.launchWhenCreated {
            showLoading(getString(R.string.common_loading))
            viewModel.loadConfig().observe(this@DgModbusRangeActivity) {
                adapter.setList(it)
                cancelTips()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.titlebar_right_text_menu, menu)
        // The generic right-hand menu item is relabelled as the save action.
        menu.findItem(R.id.menu1)?.title = getString(R.string.common_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu1 -> {
                lifecycleScope.launchWhenCreated {
                    showLoading()
                    // Uses strictly greater because a list of exactly 32 IDs is allowed; the
                    // dialogs already refuse additions past the cap.
                    if (getCurrentIdCount() > ID_MAX) {
                        showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                        return@launchWhenCreated
                    }
                    // Converts the current rows to the config table JSON; a null result launches
                    // nothing.
                    viewModel.getConfigTableJson(adapter.data).observe(this@DgModbusRangeActivity) {
                        it?.run {
                            gotoSave.launch(
                                SaveAndRebootActivity.getIntent(
                                    this@DgModbusRangeActivity,
                                    null,
                                    0x21,
                                    this,
                                    null,
                                    false
                                )
                            )
                        }
                    }
                }
            }
            android.R.id.home -> {
               exit()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Counts IDs inclusively over all rows, e.g. 5..8 gives 4 and 3..3 gives 1.
     */
    private fun getCurrentIdCount(): Int {
        return adapter.data.sumOf { it.idRange.last - it.idRange.first + 1 }
    }

    private fun initDialog() {
        selectModbusIdRangeBottomDialog =
            SelectModbusIdRangeBottomDialog(this, 1..246).apply {
                setOkText(getString(R.string.common_next))
                setOnOkListener { firstId, lastId ->
                    val first = firstId.toIntOrNull()
                    val last = lastId.toIntOrNull()
                    // Non-numeric input returns without feedback and the range picker stays open.
                    if (first == null || last == null) return@setOnOkListener
                    // reject ranges that overlap other items or exceed the total ID limit
                    var hasSame = false
                    var totalIdCount = 0
                    // Skips the row being edited, so its old range counts neither as an overlap
                    // nor toward the total; totalIdCount ends as the IDs of all other rows.
                    adapter.data.forEachIndexed { index, modbusRangeItem ->
                        if (index == modifiedItem) return@forEachIndexed
                        // Tests every candidate ID against the row's range, e.g. a new 10..12
                        // against an existing 12..15 finds 12 and flags the overlap.
                        for (value in first..last) {
                            if (value in modbusRangeItem.idRange) {
                                hasSame = true
                                break
                            }
                        }
                        totalIdCount += modbusRangeItem.idRange.last - modbusRangeItem.idRange.first + 1
                        if (hasSame) return@forEachIndexed
                    }
                    if (hasSame) {
                        showTipsWillUserClose(getString(R.string.fgmodbus_id_occupied))
                        return@setOnOkListener
                    }

                    // Example: other rows total 30, a new 5..7 adds 3 for 33 and is rejected,
                    // while 5..6 makes 32 and passes.
                    if (totalIdCount + (last - first + 1) > ID_MAX) {
                        showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                        return@setOnOkListener
                    }

                    // Qualified with the activity because inside apply a bare this refers to the
                    // dialog.
                    this@DgModbusRangeActivity.selectModbusIdRangeBottomDialog?.dismiss()
                    selectedFirstId = first
                    selectedLastId = last
                    // The product dialog stays null until the product type list has loaded, and
                    // until then this call shows nothing.
                    selectModbusProductTypeBottomDialog?.show()

                }
            }
        lifecycleScope.launchWhenCreated {
            // Each emission of the product list builds a new product dialog and replaces the
            // previous one.
            viewModel.getProductTypeList().observe(this@DgModbusRangeActivity) {
                // Null entries and null display names are dropped, so wheel positions may not
                // match list positions; the OK handler therefore finds the product by name.
                selectModbusProductTypeBottomDialog = WheelBottomDialog(
                    this@DgModbusRangeActivity,
                    it?.mapNotNull { protocol ->
                        protocol?.displayName
                    }
                ).apply productDialog@{
                    setCancelText(getString(R.string.common_back))
                    setOkText(getString(R.string.common_next))
                    setMessage(getString(R.string.fg_invsetting_select_product_type))
                    setCanceledOnTouchOutside(false)
                    // firstIndex is kept so that going back from the protocol wheel restores this
                    // selection.
                    setOnOkListener { firstIndex, productType ->
                        productType ?: return@setOnOkListener
                        // Takes the first product whose display name equals the chosen label.
                        val sameProductProtocols = it?.find { productData ->
                            productData?.displayName == productType
                        }?.sameProductProtocols
                        // Collects only the beans that get a label, in wheel order, so
                        // protocolIndex from the protocol wheel indexes straight into this list.
                        val sameProductProtocolBeans = mutableListOf<Protocols.SameProductProtocolBean>()
                        WheelBottomDialog(
                            this@DgModbusRangeActivity,
                            sameProductProtocols?.mapNotNull { bean ->
                                bean?.let {
                                    val name = it.protocolName
                                    // The description shown follows the app language, and a bean
                                    // missing that description is left out of the wheel.
                                    val desc = if (CommonUtil.languageIsChinese()){it.protocolDesc}else{it.protocolDescEn}
                                    if (name == null || desc == null) {
                                        return@mapNotNull null
                                    }
                                    sameProductProtocolBeans.add(it)
                                    "$name\n${getString(R.string.fg_modbusidrange_description)}${desc}"
                                }
                            }.orEmpty(),
                            singleLine = false
                        ).apply {
                            setCancelText(getString(R.string.common_back))
                            setCanceledOnTouchOutside(false)
                            setMessage(getString(R.string.fg_invsetting_select_protocol_type))
                            // An index outside the collected beans, or a range not yet chosen,
                            // leaves the list unchanged.
                            setOnOkListener { protocolIndex, _ ->
                                sameProductProtocolBeans.getOrNull(protocolIndex)?.let { protocolBean ->
                                    val startId = selectedFirstId ?: return@let
                                    val endId = selectedLastId ?: return@let

                                    val idRangeStr =
                                        if (startId == endId) startId.toString() else "$startId ~ $endId"
                                    val dataSize = adapter.data.size
                                    if (modifiedItem in 0 until dataSize) {
                                        adapter.setData(
                                            modifiedItem,
                                            ModbusRangeItem(
                                                idRangeStr,
                                                protocolBean.protocolName,
                                                protocolBean.protocolNumber,
                                                IntRange(startId, endId)
                                            )
                                        )
                                    } else {
                                        adapter.addData(
                                            ModbusRangeItem(
                                                idRangeStr,
                                                protocolBean.protocolName,
                                                protocolBean.protocolNumber,
                                                IntRange(startId, endId)
                                            )
                                        )
                                    }
                                    // Any add or replace from the dialog chain marks the list
                                    // unsaved.
                                    isSave = false
                                }
                            }
                            // Back from the protocol wheel reopens the product wheel at the
                            // product chosen before.
                            setOnCancelListener {
                                this@productDialog.selectedIndex = firstIndex
                                this@productDialog.show()
                            }
                        }.show()
                    }
                    // Back from the product wheel reopens the range picker with the last confirmed
                    // range, or 1 to 1 when none is set.
                    setOnCancelListener {
                        selectModbusIdRangeBottomDialog?.run {
                            val startId = selectedFirstId?.toString() ?: "1"
                            val lastId = selectedLastId?.toString() ?: "1"
                            selectedStartId = startId
                            selectedEndId = lastId
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * The system back button goes through the same unsaved-changes check as the title bar's home
     * button.
     */
    override fun onBackPressed() {
        exit()
    }

    private fun exit() {
        if (isSave){
            finish()
        }else{
            CupertinoDialog(this@DgModbusRangeActivity)
                .setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved))
                .setLeftButton(getString(R.string.common_cancel))
                .setRightButton(getString(R.string.common_quit)) {
                    finish()
                }.show()
        }
    }

    /**
     * idRangeStr is only the display label; idRange drives counting and overlap checks, and
     * protocolNumber is carried for the saved config.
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
            // Each row shows the range label followed by a colon and the protocol name.
            holder.setText(R.id.idRangeTv, "${item.idRangeStr}:")
                .setText(R.id.nameTv, item.name)
        }

    }

    companion object {
        /**
         * Caps the total number of IDs across all rows, not the number of rows.
         */
        private const val ID_MAX = 32
        /**
         * Starts the screen with no extras; the data is loaded through the view model.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, DgModbusRangeActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
