/*
 * Shows PV string detail for six MPPT inputs, with a 2 by 2 excel grid on top and a RecyclerView
 * list of per-MPPT rows below. onCreateView inflates the layout, stores both views in the
 * base-class fields, then runs the init hooks that configure them. When values arrive, refreshView
 * fills table1 from the start of the list. It cuts the rest into eight-entry chunks that become
 * MPPTPvLinkItem rows, which PvLinkAdapter binds to text views.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.dc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.MyExcelView

class DcMPPT6PV18Fragment : TableFragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
            DcMPPT6PV18Fragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * Also assigned to table2, so base-class code that works on the second table acts on this
     * list.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Held as a field, so the same adapter instance is attached again whenever the view is
     * recreated.
     */
    private val adapter = PvLinkAdapter()
    /**
     * Index at which row building stops. With table1's four cells it yields six rows of eight
     * entries, which matches the 48 entries that follow table1 in the register list.
     */
    var table2Size = 48


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_inv_table_pvlink, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        // refreshView sets table2's visibility, so table2 must reference the list.
        table2 = recyclerView

        loadingGroup = view.findViewById<Group>(R.id.loadingGroup)
        loadingProgressBar = view.findViewById<ProgressBar>(R.id.loadingProgressBar)

        table1 = view.findViewById<MyExcelView>(R.id.topTable)

        // Both hooks read table1 or recyclerView, so they can only run after the lookups above.
        initTable1()
        initTable2()

        return view
    }


    /**
     * Four table1 entries come first, then six groups of eight: an MPPT label, three PV labels,
     * and four Int entries that match those labels by position. That is 52 entries in total.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            getRegisterName(33280, getString(R.string.lcd_pv_link_type)),
            33280,
            getRegisterName(33281, getString(R.string.lcd_pdc)) + getRegisterUtil("(%s)", 33281),
            33281,
            "MPPT1",
            "PV1",
            "PV2",
            "PV7",
            33282,
            33348,
            33349,
            33354,
            "MPPT2",
            "PV3",
            "PV4",
            "PV8",
            33284,
            33350,
            33351,
            33355,
            "MPPT3",
            "PV5",
            "PV6",
            "PV9",
            33286,
            33352,
            33353,
            33356,
            "MPPT4",
            "PV10",
            "PV11",
            "PV16",
            33330,
            33357,
            33358,
            33363,
            "MPPT5",
            "PV12",
            "PV13",
            "PV17",
            33332,
            33359,
            33360,
            33364,
            "MPPT6",
            "PV14",
            "PV15",
            "PV18",
            33334,
            33361,
            33362,
            33365
        )
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    override fun initTable2() {
        recyclerView?.apply {
            // Stops the list from scrolling on its own, leaving scrolling to whatever contains it.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply a bare adapter would mean
            // RecyclerView.adapter itself.
            adapter = this@DcMPPT6PV18Fragment.adapter
        }
    }

    override fun refreshView(list: List<String>) {
        // Hides the loading overlay as soon as any data is delivered.
        loadingGroup?.visibility = View.GONE

        // When table1 is null this is 0, so table1 is skipped and row building starts at index 0.
        val table1Size = table1?.tvCount ?: 0

        if (table1Size != 0) {
            // subList throws if the list is shorter than table1Size. The rows below use getOrNull,
            // so missing entries there become empty strings instead.
            val table1Data = list.subList(0, table1Size)
            table1?.apply {
                visibility = View.VISIBLE
                setLayoutShowInfo(table1Data)
            }

        }

        // Each row holds four names followed by their four values
        if (table2Size != 0) {
            table2?.visibility = View.VISIBLE

            val items = mutableListOf<MPPTPvLinkItem>()

            // With table1Size 4 and table2Size 48, i takes 4, 12, 20, 28, 36 and 44, and the last
            // row reads indices 44 to 51.
            for (i in table1Size until table2Size step 8) {
                items.add(
                    MPPTPvLinkItem(
                        list.getOrNull(i) ?: "",
                        list.getOrNull(i + 1) ?: "",
                        list.getOrNull(i + 2) ?: "",
                        list.getOrNull(i + 3) ?: "",
                        list.getOrNull(i + 4) ?: "",
                        list.getOrNull(i + 5) ?: "",
                        list.getOrNull(i + 6) ?: "",
                        list.getOrNull(i + 7) ?: ""
                    )
                )
            }

            // setList replaces the whole data set, so repeated refreshes do not pile up rows.
            adapter.setList(items)

        }

    }


    /**
     * One list row, positional throughout: name0 pairs with value0 and so on, in the order the
     * register list gives them.
     */
    data class MPPTPvLinkItem(
        val name0: String,
        val name1: String,
        val name2: String,
        val name3: String,

        val value0: String,
        val value1: String,
        val value2: String,
        val value3: String
    )

    class PvLinkAdapter :
        BaseQuickAdapter<MPPTPvLinkItem, BaseViewHolder>(R.layout.item_lcd_less_pv_true18) {
        /**
         * Each field goes to its own TextView by id in item_lcd_less_pv_true18. Empty strings from
         * missing data simply show as blank cells.
         */
        override fun convert(holder: BaseViewHolder, item: MPPTPvLinkItem) {
            holder.setText(R.id.name0TV, item.name0)
            holder.setText(R.id.name1TV, item.name1)
            holder.setText(R.id.name2TV, item.name2)
            holder.setText(R.id.name3TV, item.name3)

            holder.setText(R.id.value0TV, item.value0)
            holder.setText(R.id.value1TV, item.value1)
            holder.setText(R.id.value2TV, item.value2)
            holder.setText(R.id.value3TV, item.value3)
        }

    }


}
