/*
 * Lets the user edit a list of Modbus ID ranges, each tied to a product type name, and save it
 * through FgG2ModbusRangeViewModel, with the total ID count capped at ID_MAX. Adding or editing
 * runs through two bottom dialogs in turn: the range dialog checks overlap and the cap, stores its
 * bounds in selectedFirstId and selectedLastId, then opens the product type wheel, whose OK adds a
 * row or replaces the row at modifiedItem. isSave goes false on each add, edit or delete and true
 * only after a successful save, and exit asks before discarding unsaved changes.
 */
package com.dordatia.operator.smart_link.ui.fg.modbus.modbus_range_g2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.SelectModbusIdRangeBottomDialog
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.WheelBottomDialog
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * The Tips interface is implemented by delegation to a TipsDelegate instance, so each screen gets
 * its own delegate.
 */
class FgG2ModbusRangeActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    private lateinit var viewModel: FgG2ModbusRangeViewModel

    /**
     *  Gateway2 modbus id范围
     */
    private val adapter = ModbusRangeAdapter()
    /**
     * Bounds chosen in the range dialog, held here so the product type dialog, which opens
     * afterwards, can build the row from them and its cancel can reopen the range dialog at the
     * same values.
     */
    private var selectedFirstId: Int? = null
    private var selectedLastId: Int? = null
    var selectModbusIdRangeBottomDialog: SelectModbusIdRangeBottomDialog? = null
    /**
     * Stays null until getProductTypeList delivers a list, so it is built asynchronously after
     * onCreate.
     */
    private var selectModbusProductTypeBottomDialog: WheelBottomDialog? = null
    /**
     * Index of the row being edited, or -1 when adding; set before the range dialog opens and read
     * by both dialogs' OK listeners.
     */
    private var modifiedItem = -1
    /**
     * Starts true, so leaving right after the list loads finishes without a prompt.
     */
    private var isSave = true

    companion object {
        private const val ID_MAX = 32

        fun start(activity: Activity) {
            val intent = Intent(activity, FgG2ModbusRangeActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_modbus_id_range)
        // The status layout observes this activity's lifecycle events from here on.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        // titleBar
        val toolbar = findViewById<TitleBar>(R.id.titleBar)
        // Makes the title bar the action bar, so onCreateOptionsMenu and onOptionsItemSelected act
        // on it.
        setSupportActionBar(toolbar)
        viewModel = ViewModelProvider(this).get(FgG2ModbusRangeViewModel::class.java)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())

        initDialog()

        // Child clicks are only reported for view ids registered here, so without this the delete
        // icon would not reach the listener below.
        adapter.addChildClickViewIds(R.id.deleteIv)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.deleteIv) {
                val dialog = CupertinoDialog(this)
                    .setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.fg_delete_configtable))
                    .setLeftButton(getString(R.string.common_cancel))
                    .setRightButton(getString(R.string.common_delete)) {
                        // Removes by the position captured when the icon was tapped, after the
                        // user confirms.
                        adapter.removeAt(position)
                        isSave = false
                    }
                dialog.show()
            }
        }

        // 类型 FooterView
        TextView(this).apply {
            // 提示string
            setText(R.string.fgmodbus_nes_device_id)
            setTextColor(ContextCompat.getColor(this@FgG2ModbusRangeActivity, R.color.green))
            setTextSize(16f)
            SizeUtils.dp2px(12f).let {
                setPadding(it, it, it, it)
            }
            setOnClickListener {
                // Blocks adding once the IDs already configured reach the cap, before any dialog
                // opens.
                if (checkNumberOfIds()) {
                    showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                    return@setOnClickListener
                }
                // -1 makes the product type OK append a new row instead of replacing one.
                modifiedItem = -1
                selectModbusIdRangeBottomDialog?.apply {
                    selectedStartId = "1"
                    selectedEndId = "1"
                    show()
                }
            }
        }.also {
            adapter.addFooterView(it)
        }

        // Shows a loading tip, then replaces the whole list with the loaded rows and clears the
        // tip when the result arrives.
        lifecycleScope.launchWhenCreated {
            showLoading(getString(R.string.common_loading))
            viewModel.loadConfig().observe(this@FgG2ModbusRangeActivity) {
                adapter.setList(it)
                cancelTips()
            }
        }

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
        menu.findItem(R.id.menu1)?.apply {
            title = getString(R.string.common_save)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                exit()
            }
            R.id.menu1 -> {
                lifecycleScope.launchWhenCreated {
                    showLoading(getString(R.string.saving))
                    // Sums the sizes of all ranges; rows 1..16 and 17..33 give 16 + 17 = 33 > 32
                    // and are not saved, while exactly 32 is allowed.
                    if (adapter.data.sumOf { it.idRange.last - it.idRange.first + 1 } > ID_MAX) {
                        showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                    } else {
                        viewModel.save(adapter.data).observe(this@FgG2ModbusRangeActivity) {
                            if (it == true) {
                                // Only a true result marks the list saved; false or null shows the
                                // failure tip and leaves isSave false.
                                isSave = true
                                showTipsWillUserClose(
                                    getString(R.string.common_save_success),
                                    iconRes = R.drawable.ic_success_1
                                )
                            } else {
                                showTipsWillUserClose(getString(R.string.common_save_faild))
                            }
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 检查id总数是否已达到上限
     * @return true 已达到上限
     */
    private fun checkNumberOfIds(): Boolean {
        // Returns true at 32 or more, so with rows 1..16 and 17..32 (32 IDs) no further add
        // starts, though save at that count is still allowed.
        return adapter.data.sumOf {
            it.idRange.last - it.idRange.first + 1
        }.let { it >= ID_MAX }
    }

    private fun initDialog() {
        selectModbusIdRangeBottomDialog = SelectModbusIdRangeBottomDialog(this, 1..246).apply {
            setOkText(getString(R.string.common_next))
            setOnOkListener { firstId, lastId ->
                val f = firstId.toIntOrNull() ?: return@setOnOkListener
                val l = lastId.toIntOrNull() ?: return@setOnOkListener
                // 检查输入范围是否存在已配置的范围中
                var isExistence = false
                // Sum of the sizes of all rows except the one being edited, so an edited row's old
                // size is not counted twice against the cap.
                var occupiedNums = 0
                adapter.data.forEachIndexed { index, item ->
                    if (index != modifiedItem) {
                        occupiedNums += item.idRange.last - item.idRange.first + 1
                        // Either endpoint lying inside another row's range, or the new range
                        // enclosing it, counts as occupied; the row at modifiedItem is skipped so an
                        // edited row may keep its own IDs.
                        if ((f <= item.idRange.last && item.idRange.first <= f)
                            || (l <= item.idRange.last && item.idRange.first <= l)
                            || (f <= item.idRange.first && item.idRange.last <= l)
                        ) {
                            isExistence = true
                            occupiedNums = item.idRange.last - item.idRange.first + 1
                            // This only skips to the next row; once isExistence is set the
                            // listener returns before occupiedNums is used.
                            return@forEachIndexed
                        }
                    }
                }
                // 检查输入范围，在范围内是否存在部分已配置的范围
                if (isExistence) {
                    showTipsWillUserClose(getString(R.string.fgmodbus_id_occupied))
                    return@setOnOkListener
                }
                // 检查id数量，如果超过32个，不能继续添加
                if ((l - f + 1) + occupiedNums > ID_MAX) {
                    showTipsWillUserClose(getString(R.string.fg_gw_supports_up_to_32_id))
                    return@setOnOkListener
                }

                selectModbusIdRangeBottomDialog?.dismiss()
                selectedFirstId = f
                selectedLastId = l
                // If the product type list has not arrived yet, the field is null and this call
                // shows nothing.
                selectModbusProductTypeBottomDialog?.show()
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.getProductTypeList().observe(this@FgG2ModbusRangeActivity) {
                selectModbusProductTypeBottomDialog =
                    WheelBottomDialog(this@FgG2ModbusRangeActivity, it).apply {
                        setCancelText(getString(R.string.common_back))
                        setOkText(getString(R.string.common_next))
                        setMessage(getString(R.string.fg_invsetting_select_product_type))
                        setCanceledOnTouchOutside(false)
                        setOnOkListener { _, name ->
                            val f = selectedFirstId ?: return@setOnOkListener
                            val l = selectedLastId ?: return@setOnOkListener
                            // Display label: "7" for a single ID, "5 ~ 8" for a span; the numeric
                            // bounds are kept separately in idRange for all checks.
                            val idRange = if (f == l) "$f" else "$f ~ $l"
                            val size = adapter.data.size
                            // Replaces only when modifiedItem is a valid index; -1 or an
                            // out-of-range value appends instead.
                            if (modifiedItem >= 0 && modifiedItem < size) {
                                adapter.setData(
                                    modifiedItem,
                                    ModbusRangeItem(idRange, name ?: "", "-1", f..l)
                                )
                            } else {
                                adapter.addData(ModbusRangeItem(idRange, name ?: "", "-1", f..l))
                            }
                            isSave = false
                        }
                        setOnCancelListener {
                            selectModbusIdRangeBottomDialog?.apply {
                                // Reopens the range dialog at the bounds just chosen, falling back
                                // to "1" when none were stored.
                                val s = selectedFirstId?.toString() ?: "1"
                                val e = selectedLastId?.toString() ?: "1"
                                selectedStartId = s
                                selectedEndId = e
                                show()
                            }
                        }
                    }
            }
        }
    }

    override fun onBackPressed() {
        // Back goes through the same unsaved-changes check as the title bar's home button.
        exit()
    }

    private fun exit() {
        if (isSave) {
            finish()
        } else {
            // 未保存
            CupertinoDialog(this)
                .setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.cm_changes_no_saved))
                .setLeftButton(getString(R.string.common_cancel))
                .setRightButton(getString(R.string.common_quit)) {
                    // Quitting here finishes without saving, discarding every change since the
                    // last successful save.
                    finish()
                }
                .show()
        }
    }

    class ModbusRangeAdapter :
        BaseQuickAdapter<ModbusRangeItem, BaseViewHolder>(R.layout.item_modbus_range_layout) {

        override fun convert(holder: BaseViewHolder, item: ModbusRangeItem) {
            // Shows the stored label with a trailing colon, e.g. "5 ~ 8:", beside the product
            // name.
            holder.setText(R.id.idRangeTv, item.idRangeStr + ":")
            holder.setText(R.id.nameTv, item.name)
        }

    }

    /**
     * idRangeStr is only for display; idRange drives the overlap and count checks, and name is the
     * product type chosen in the wheel dialog.
     */
    data class ModbusRangeItem(
        val idRangeStr: String,
        val name: String,
        val protocolNumber: String,
        val idRange: IntRange
    )
}
