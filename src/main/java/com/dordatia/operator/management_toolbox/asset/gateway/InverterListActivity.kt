/*
 * Shows the inverters passed in through the intent as a grid grouped by model, and opens a detail
 * screen when a tile is tapped. onCreate fills two maps from the list: one by id for click lookups
 * and one by model for layout. It then flattens the model map into header, tile and divider items
 * for CentralListAdapter. On a tap, the tile's id finds its InverterList again, and the product
 * code decides which screen, if any, to open. Before opening a screen, the handler puts a
 * NetworkInvRepository in InvRepository and sets ProtocolManager.currentProtocolNumber, rather
 * than passing them as intent extras.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.gatewaycenter.InverterList
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * View type keys shared by the item classes and the adapter: TV_TYPE is a group header, IV_TYPE is
 * one inverter tile and LINE_TYPE is a divider.
 */
const val TV_TYPE = 0
const val IV_TYPE = 1
const val LINE_TYPE = 2
/**
 * Values for LineItem.hide; any other value leaves the divider view in whatever state the recycled
 * holder had.
 */
const val SHOW = 1
const val HIDE = 0

/**
 * Tips is implemented by TipsDelegate, which supplies the showTips calls used in the click
 * handler.
 */
class InverterListActivity : BaseActivity() , Tips by TipsDelegate(){

    /**
     * Maps inverter id to its record so the click listener can get from an IVItem back to the full
     * data. Only non-null ids are stored, and a duplicate id keeps the last record.
     */
    private val mapIVItem = HashMap<String, InverterList>()
    /**
     * Inverters grouped by model. An inverter with a null model builds a list that is never
     * stored, so it gets no header or tile, though it still counts in the device total.
     */
    private val mapItem = HashMap<String?, ArrayList<InverterList>>()

    private lateinit var adapter: CentralListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inverterlist)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            finish()
        }

        val list: ArrayList<InverterList>? = intent.getParcelableArrayListExtra(Constants.APP_PROJECT)
        mapIVItem.clear()
        mapItem.clear()

        // The last scan time comes only from the first item's updatedAt; any exception from
        // parsing gives an empty string.
        val lastScan = runCatching {
            if (!list.isNullOrEmpty()) {
                CommApi.myStrToDate(list[0].updatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            } else {
                ""
            }
        }.getOrDefault("")
        findViewById<AppCompatTextView>(R.id.tv_content)?.run {
            // With a null list the count is blank. Otherwise it is list.size, which includes null
            // entries that the grouping below skips.
            text = "${getString(R.string.fg_scanResult_last_sacn)} $lastScan\n${getString(R.string.fg_scanResult_discovered)} ${list?.size?.toString() ?: ""} ${getString(R.string.common_devices)}"
        }

        list?.run {
            forEach { inverterList: InverterList? ->
                inverterList ?: return@forEach
                inverterList.id?.run {
                    mapIVItem[this] = inverterList
                }

                // Appends to the model's existing group or, if there is none yet, starts a new
                // one.
                mapItem[inverterList.model]?.let { itemList ->
                    itemList.add(inverterList)
                } ?: kotlin.run {
                    val itemList: ArrayList<InverterList> = ArrayList()
                    itemList.add(inverterList)
                    inverterList.model?.run {
                        mapItem[this] = itemList
                    }
                }
            }
        }

        val mutableList: MutableList<MultiItemEntity> = mutableListOf()
        // Groups come out in HashMap iteration order, not in the order of the intent list.
        for ((model, itemList) in mapItem) {
            // The header shows the model and its group size, e.g. model X with three inverters
            // gives "X * 3".
            mutableList.add(TVItem("$model * ${itemList.size}"))
            itemList.forEach {

                // Adds a missing '#': "00FF00" becomes "#00FF00" and "#00FF00" stays as it is. A
                // null statusColor gives "#", which Color.parseColor rejects, so the adapter draws
                // that tile grey.
                val color = it.statusColor?.let { colorStr ->
                    if (colorStr.startsWith("#")) colorStr else "#${it.statusColor ?: ""}"
                } ?: "#${it.statusColor ?: ""}"
                // A null id becomes "", which has no entry in mapIVItem, so tapping that tile does
                // nothing.
                mutableList.add(IVItem(it.modbusId?.toString() ?: "" , it.id ?: "" , color))
            }
            // Each group ends with a visible divider.
            mutableList.add(LineItem(SHOW))
        }
        if (mutableList.isNotEmpty() && mutableList.size > 0) {
            // Hides the divider after the final group so the list does not end with a line.
            val lineItem = mutableList[mutableList.size - 1]
            if (lineItem is LineItem) {
                lineItem.hide = HIDE
            }
        }

        adapter = CentralListAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // The empty view is chosen from the raw list, so a non-empty list always goes to setList.
        if (list == null || list.isEmpty()) {
            adapter.setEmptyView(R.layout.empty_list)
        } else {
            adapter.setList(mutableList)
        }

        // Child clicks are delivered only for the R.id.iv view inside each tile.
        adapter.addChildClickViewIds(R.id.iv)
        adapter.setOnItemChildClickListener { _, _, position ->
            val it = adapter.getItem(position)
            if (it is IVItem) {
                mapIVItem[it.id]?.run {
                    // Status 5 shows the offline tip and opens no screen.
                    if (this.status != null && this.status == 5) {
                        this@InverterListActivity.showTipsByDialog(getString(R.string.common_inverter_offine))
                    } else {
                        // Reads productCode as hex, with an optional "0x" prefix in any case:
                        // "0x205" gives 517 and "0x212" gives 530. A null or non-hex code gives
                        // null, which falls to the else branch.
                        val productCodeInt = productCode?.replaceFirst("0x", "", true)?.toIntOrNull(16)
                        // 530 is not supported yet, 517 opens InvMainActivity, everything else the universal screen
                        when {
                            productCodeInt == 530 -> {
                                this@InverterListActivity.showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
                            }
                            productCodeInt == 517 -> {
                                val modbusId = this.modbusId
                                val gatewayLocationId = this.gatewayLocationId
                                if (modbusId != null && gatewayLocationId != null) {
                                    val networkInvRepository = NetworkInvRepository(modbusId, gatewayLocationId, this.model
                                            ?: "", this.sn ?: "", this.statusDesc
                                            ?: "", this.id)
                                    // The selected inverter is handed on through InvRepository and
                                    // ProtocolManager, both set before the screen starts.
                                    InvRepository.setRepository(networkInvRepository)
                                    // A null or non-numeric versionNumber sets the protocol number
                                    // to -1.
                                    ProtocolManager.currentProtocolNumber = versionNumber?.toLongOrNull() ?: -1
                                    val intent = Intent(this@InverterListActivity, InvMainActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    // A missing modbusId or gatewayLocationId opens no screen and
                                    // shows the parse_exception tip instead.
                                    this@InverterListActivity.showTipsWillUserClose(getString(R.string.parse_exception))
                                }
                            }
                            else -> {
                                // Same setup as the 517 branch but opens UniversalInvMainActivity
                                // through its start helper; this also covers a null product code.
                                val modbusId = this.modbusId
                                val gatewayLocationId = this.gatewayLocationId
                                if (modbusId != null && gatewayLocationId != null) {
                                    val networkInvRepository = NetworkInvRepository(modbusId, gatewayLocationId, this.model
                                            ?: "", this.sn ?: "", this.statusDesc
                                            ?: "", this.id)
                                    InvRepository.setRepository(networkInvRepository)
                                    ProtocolManager.currentProtocolNumber = this.versionNumber?.toLongOrNull() ?: -1
                                    UniversalInvMainActivity.start(this@InverterListActivity)
                                } else {
                                    this@InverterListActivity.showTipsWillUserClose(getString(R.string.parse_exception))
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    class CentralListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

        init {
            addItemType(TV_TYPE, R.layout.item_inverter_tv)
            addItemType(IV_TYPE, R.layout.item_inverter_iv)
            addItemType(LINE_TYPE, R.layout.item_inverter_view_line)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val manager = recyclerView.layoutManager
            if (manager is GridLayoutManager) {
                // Applied only when the RecyclerView already has a GridLayoutManager; any other
                // layout manager keeps its own sizing.
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Headers and dividers take 4 spans and tiles take 1, so in a 4-span grid each
                    // group gets a full-width title and divider with four tiles per row.
                    override fun getSpanSize(position: Int): Int = when (getItemViewType(position)) {
                        TV_TYPE -> 4
                        IV_TYPE -> 1
                        else -> 4
                    }
                }
            }
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            run {
                when (item.itemType) {
                    TV_TYPE -> {
                        if (item is TVItem) {
                            holder.setText(R.id.tv, item.text)
                        }
                    }
                    IV_TYPE -> {
                        if (item is IVItem) {
                            holder.setText(R.id.iv, item.text)

                            // An unparseable colour string, such as "#", falls back to
                            // R.color.grey.
                            val color = runCatching { Color.parseColor(item.color) }.getOrNull()
                                    ?: ContextCompat.getColor(context, R.color.grey)
                            holder.getViewOrNull<AppCompatTextView>(R.id.iv)?.backgroundTintList = ColorStateList.valueOf(color)
                        }
                    }
                    LINE_TYPE -> {
                        if (item is LineItem) {
                            // Both states are set explicitly because holders are reused across
                            // positions.
                            if (item.hide == HIDE) {
                                holder.setGone(R.id.view_bottom_line, true)
                            } else if (item.hide == SHOW) {
                                holder.setVisible(R.id.view_bottom_line, true)
                            }
                        }
                    }
                }
            }
        }

    }

    class TVItem(val text: String) : MultiItemEntity {
        override val itemType: Int = TV_TYPE
    }

    class IVItem(val text: String, val id : String, val color: String) : MultiItemEntity {
        override val itemType: Int = IV_TYPE
    }

    /**
     * hide is mutable so onCreate can switch the final divider to HIDE after the items are built.
     */
    class LineItem(var hide: Int) : MultiItemEntity {
        override val itemType: Int = LINE_TYPE
    }
}
