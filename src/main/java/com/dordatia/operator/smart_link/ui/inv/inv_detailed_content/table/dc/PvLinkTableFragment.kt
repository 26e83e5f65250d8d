/*
 * Base for DC tables whose lower part is a scrolling list. onCreateView looks up the views into
 * the parent's fields and then runs both init hooks. refreshView later sends the first values to
 * the top grid and turns the rest into six-field rows for the adapter. Subclasses supply
 * table2Size.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.LcdLessDCBean
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment

/**
 * 直流PV接线: 专用表格
 *
 */
abstract class PvLinkTableFragment: TableFragment() {

    /**
     * Copies the six text fields of each bean into the six matching TextViews of the row layout.
     */
    class PvLinkAdapter : BaseQuickAdapter<LcdLessDCBean, BaseViewHolder>(R.layout.item_lcd_less_pv_true) {
        override fun convert(holder: BaseViewHolder, item: LcdLessDCBean) {
            holder.setText(R.id.name0TV, item.name0)
            holder.setText(R.id.name1TV, item.name1)
            holder.setText(R.id.name2TV, item.name2)
            holder.setText(R.id.value0TV, item.value0)
            holder.setText(R.id.value1TV, item.value1)
            holder.setText(R.id.value2TV, item.value2)
        }
    }

    var recyclerView: RecyclerView? = null

    /**
     * Made with the fragment rather than the view, so the same adapter is reattached if the view
     * is rebuilt.
     */
    private val adapter = PvLinkAdapter()

    /**
     * Used as the exclusive upper index of the loop in refreshView, not as a row count; zero skips
     * the list entirely.
     */
    abstract var table2Size: Int
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inv_table_pvlink, container, false).apply {
            recyclerView = findViewById(R.id.recyclerView)
            table2 = recyclerView
            loadingGroup = findViewById(R.id.loadingGroup)
            loadingProgressBar = findViewById(R.id.loadingProgressBar)
            table1 = findViewById(R.id.topTable)
            initTable1()
            initTable2()
        }
    }

    override fun initTable2() {
        recyclerView?.also {
            it.isNestedScrollingEnabled = false
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    override fun refreshView(list: List<String>) {
        loadingGroup?.visibility = View.GONE
        // A missing top grid gives 0, so the loop then reads from index 0; otherwise the list must
        // hold at least tv1Size values, or subList throws.
        val tv1Size = table1?.getTvCount() ?: 0
        if (tv1Size != 0) {
            list.toMutableList().let {
                val tvList = it.subList(0, tv1Size)
                table1?.visibility = View.VISIBLE
                table1?.setLayoutShowInfo(tvList)
            }
        }
        if (table2Size != 0) {
            table2?.visibility = View.VISIBLE
            val dataList = mutableListOf<LcdLessDCBean>()
            // 每行6项: 3个名称 + 3个数值
            for (i in tv1Size until table2Size step 6) {
                dataList.add(LcdLessDCBean().apply {
                    name0 = list.getOrElse(i) { "" }
                    name1 = list.getOrElse(i + 1) { "" }
                    name2 = list.getOrElse(i + 2) { "" }
                    value0 = list.getOrElse(i + 3) { "" }
                    value1 = list.getOrElse(i + 4) { "" }
                    value2 = list.getOrElse(i + 5) { "" }
                })
            }
            // setList replaces the previous rows rather than appending to them.
            adapter.setList(dataList)
        }
    }
}
