/*
 * Shows the result of a Modbus scan passed in through the intent as a list of device ids grouped
 * by result key, and opens the matching device screen when a recognised id is tapped. onCreate
 * turns each map entry of ModbusScanResult.result into a header row, one cell per device and a
 * separator row, and hands them to ModbusDevListAdapter. On a tap, the item's type string chooses
 * between a message and navigation. Navigation first sets InvRepository, then searches the config
 * table on the IO dispatcher for an id range holding the id, sets
 * ProtocolManager.currentProtocolNumber and starts an activity on the main thread. The Tips
 * methods all forward to one TipsDelegate.
 */
package com.dordatia.operator.smart_link.ui.fg.scan_result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.model.ModbusScanResult
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale

/**
 * Modbus 设备扫描结果界面
 */
class ModbusScanResultActivity : KeepScreenOnActivity(), Tips {
    companion object {
        /**
         * Puts the scan result under MODBUS_SCAN_RESULT and the title under "TITLE"; onCreate
         * reads the first back, and the click handler forwards the second with getStringExtra.
         */
        fun start(
            activity: Activity,
            modbusScanResult: ModbusScanResult,
            title: CharSequence?,
        ) {
            val intent = Intent(activity, ModbusScanResultActivity::class.java)
            intent.putExtra(MODBUS_SCAN_RESULT, modbusScanResult)
            intent.putExtra("TITLE", title)
            activity.startActivity(intent)
        }

        /**
         * Key used by start to write the parcelable extra and by onCreate to read it back.
         */
        private const val MODBUS_SCAN_RESULT = "MODBUS_SCAN_RESULT"

        /**
         * Result keys with special handling: their groups are drawn grey, left out of the
         * discovered count, listed last, and stored as ModbusDevItem.type so a tap shows a message
         * instead of opening a screen.
         */
        const val NULL = "null"
        const val UNKNOWN = "UNKNOWN"
    }

    /**
     * Every Tips override below forwards to this one instance.
     */
    private val tipsDelegate: TipsDelegate = TipsDelegate()

    /**
     * One instance, so the rows set in onCreate and the positions read by the click listener come
     * from the same list.
     */
    private val adapter = ModbusDevListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inverterlist)
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        // 标题
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar)
            .setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // Shown while the adapter holds no rows, for example when the intent has no scan result
        // extra.
        adapter.setEmptyView(R.layout.empty_list)

        // Without the extra this whole block is skipped: the list stays empty and tv_content keeps
        // its layout text, but the click listener is still installed.
        intent.getParcelableExtra<ModbusScanResult>(MODBUS_SCAN_RESULT)?.let { modbusScanResult ->
            val time =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss z",
                    Locale.getDefault()
                )
                    .format(modbusScanResult.scanTime)

            // Three separate lists keep recognised groups first, then UNKNOWN, then NULL, whatever
            // order the map iterates in. Each group adds a header "key * size", one cell per
            // device and a LineItem; a key with 3 devices gives 5 rows.
            val data = LinkedList<MultiItemEntity>()
            val unknownData = LinkedList<MultiItemEntity>()
            val empetyData = LinkedList<MultiItemEntity>()
            // Counts only devices in recognised groups. With groups A of 2, UNKNOWN of 1 and NULL
            // of 4, the summary reports 2.
            var deviceCount = 0
            for (entry in modbusScanResult.result) {
                // 获取key
                when (entry.key) {
                    NULL -> {
                        empetyData.add(TypeItem("${entry.key} * ${entry.value.size}"))
                        // Grey marks the placeholder groups; recognised groups use colorPrimary.
                        val color = ContextCompat.getColor(this, R.color.gray)
                        for (dev in entry.value) {
                            empetyData.add(ModbusDevItem(dev.id, dev.pid, color, NULL))
                        }
                        empetyData.add(LineItem())
                    }
                    UNKNOWN -> {
                        unknownData.add(TypeItem("${entry.key} * ${entry.value.size}"))
                        val color = ContextCompat.getColor(this, R.color.gray)
                        for (dev in entry.value) {
                            unknownData.add(ModbusDevItem(dev.id, dev.pid, color, UNKNOWN))
                        }
                        unknownData.add(LineItem())
                    }
                    else -> {
                        data.add(TypeItem("${entry.key} * ${entry.value.size}"))
                        deviceCount += entry.value.size
                        val color = ContextCompat.getColor(this, R.color.colorPrimary)
                        for (dev in entry.value) {
                            data.add(ModbusDevItem(dev.id, dev.pid, color, entry.key))
                        }
                        data.add(LineItem())
                    }
                }
            }
            // setNewInstance replaces any earlier rows with the recognised groups; the two addData
            // calls append after them, which fixes the display order.
            adapter.setNewInstance(data)

            adapter.addData(unknownData)
            adapter.addData(empetyData)

            findViewById<AppCompatTextView>(R.id.tv_content).apply {
                val lastScan = getString(R.string.fg_scanResult_last_sacn)
                val dicoveredStr = getString(R.string.fg_scanResult_discovered)
                val devicesStr = getString(R.string.common_devices)
                // Two lines: the formatted scan time, then the discovered count with its labels.
                text = "$lastScan $time\n$dicoveredStr $deviceCount $devicesStr"
            }
        }

        // Header and separator rows are ignored; only ModbusDevItem taps act, chosen by the group
        // key stored in type.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is ModbusDevItem) {
                when (item.type) {
                    UNKNOWN -> {
                        showTipsWillUserClose(
                            "ID:${item.id} ${
                                getString(
                                    R.string.fg_scanResult__unknown_device
                                )
                            }"
                        )
                    }
                    NULL -> {
                        showTipsWillUserClose(
                            "ID:${item.id} ${
                                getString(
                                    R.string.fg_scanResult__no_device_exist
                                )
                            }"
                        )
                    }
                    else -> {
                        val idFiledId = item.id
                        // The repository is switched before the lookup, so it stays switched even
                        // when no config range matches the id.
                        InvRepository.setRepository(FlexGwInvRepository(idFiledId))
                        // Runs once the activity is at least CREATED; the table is fetched on the
                        // IO dispatcher so the main thread is not blocked.
                        lifecycleScope.launchWhenCreated {
                            launch(Dispatchers.IO) {
                                val table = FgInfo.getConfigTable(false)
                                // Takes the first config entry with any idL range whose bounds s
                                // and e both exist and hold the id, both ends inclusive. With s=1,
                                // e=10, id 10 matches and id 11 does not; a range with a null
                                // bound never matches.
                                val idFiled = table?.firstOrNull { configInfoItem ->
                                    configInfoItem?.idL?.any { idFieldItem ->
                                        val startId = idFieldItem?.s
                                        val endId = idFieldItem?.e
                                        if (startId != null && endId != null) {
                                            startId <= idFiledId && idFiledId <= endId
                                        } else {
                                            // 当前id为空 不执行
                                            false
                                        }
                                    } == true
                                }
                                // With no matching entry nothing else happens: no screen is opened
                                // and no message is shown.
                                idFiled?.let {
                                    // A missing pId is stored as -1.
                                    ProtocolManager.currentProtocolNumber = it.pId?.toLong() ?: -1L
                                    // Activities are started on the main thread.
                                    withContext(Dispatchers.Main) {
                                        // Type 517 opens InvMainActivity and 530 opens
                                        // Solar4InvActivity, both with this screen's title
                                        // forwarded. Any other type opens UniversalInvMainActivity
                                        // without a title.
                                        when (it.type) {
                                            517 -> {
                                                val intent = Intent(
                                                    this@ModbusScanResultActivity,
                                                    InvMainActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "TITLE",
                                                    this@ModbusScanResultActivity.intent.getStringExtra(
                                                        "TITLE"
                                                    )
                                                )
                                                startActivity(intent)
                                            }
                                            530 -> {
                                                val intent = Intent(
                                                    this@ModbusScanResultActivity,
                                                    Solar4InvActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "TITLE",
                                                    this@ModbusScanResultActivity.intent.getStringExtra(
                                                        "TITLE"
                                                    )
                                                )
                                                startActivity(intent)
                                            }
                                            else -> {
                                                UniversalInvMainActivity.start(this@ModbusScanResultActivity)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each override is a Context extension; inside with, the delegate's extension of the same name
     * is called on the same Context receiver.
     */
    override fun Context.cancelTips() {
        with(tipsDelegate) { cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) { showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) { showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        @StringRes closeButtonNameStrRes: Int,
        @DrawableRes iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) { showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener) }
    }

    /**
     * Maps the three row kinds to their layouts and sets how many grid columns each row spans.
     */
    class ModbusDevListAdapter :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
        companion object {
            const val TV_TYPE = 0
            const val IV_TYPE = 1
            const val LINE_TYPE = 2

            /**
             * Headers and separators fill a whole row and device cells take one column each, so 8
             * devices in a group fill one row of 6 and a second row of 2.
             */
            private const val SPAN_COUNT = 6
        }

        init {
            addItemType(TV_TYPE, R.layout.item_inverter_tv)
            addItemType(IV_TYPE, R.layout.item_sacn_modbus_dev_result)
            addItemType(LINE_TYPE, R.layout.item_inverter_view_line)
        }

        /**
         * Spans are set only when the RecyclerView already has a GridLayoutManager at the time the
         * adapter is attached; any other layout manager is left as it is.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val layoutManager = recyclerView.layoutManager

            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = SPAN_COUNT
                layoutManager.spanSizeLookup = object :
                    GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemType = getItemViewType(position)
                        return when (itemType) {
                            TV_TYPE -> {
                                SPAN_COUNT
                            }
                            IV_TYPE -> {
                                1
                            }
                            else -> {
                                SPAN_COUNT
                            }
                        }
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            // Headers show their text and device cells show the id on the group colour; separator
            // rows bind nothing.
            if (item is TypeItem) {
                holder.setText(R.id.tv, item.text)
            } else if (item is ModbusDevItem) {
                // getViewOrNull skips binding when the inflated layout has no modbusDevTv.
                holder.getViewOrNull<AppCompatTextView>(R.id.modbusDevTv)?.apply {
                    text = "${item.id}"
                    setBackgroundColor(item.color)
                }
            }
        }
    }

    /**
     * Group header row; text has the form "key * count".
     */
    class TypeItem(val text: String) : MultiItemEntity {
        override val itemType: Int = ModbusDevListAdapter.TV_TYPE
    }

    /**
     * One device cell; type holds the group key, NULL or UNKNOWN, which the click handler reads to
     * choose its action.
     */
    class ModbusDevItem(
        val id: Int,
        val pid: Int?,
        val color: Int,
        val type: String
    ) : MultiItemEntity {
        override val itemType: Int = ModbusDevListAdapter.IV_TYPE
    }

    /**
     * Separator placed after each group's cells.
     */
    class LineItem : MultiItemEntity {
        override val itemType: Int = ModbusDevListAdapter.LINE_TYPE
    }
}
