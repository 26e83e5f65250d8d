/*
 * Lists the total figures for eight registers as name/value rows through TableFragment, using the
 * summary list as table2. The address list alternates a label with its register, and refreshView
 * turns the strings it receives into pairs. A failed load shows a retry message that queries again
 * when tapped.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class EsTotalSummaryContentFragment : TableFragment() {
    private val summaryListAdapter = SummaryListAdapter()

    /**
     * Keep label then address: the first two labels are plain register names, and the six after
     * them are NameAndUtil entries with the "%s-%s" pattern.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            getRegisterName(2570),
            2570,
            getRegisterName(2576),
            2576,


            NameAndUtil(
                "%s-%s",
                2569,
            ),
            2569,
            NameAndUtil(
                "%s-%s",
                2575,
            ),
            2575,


            NameAndUtil(
                "%s-%s",
                2565,
            ),
            2565,
            NameAndUtil(
                "%s-%s",
                2571,
            ),
            2571,

            NameAndUtil(
                "%s-%s",
                2567,
            ),
            2567,
            NameAndUtil(
                "%s-%s",
                2573,
            ),
            2573
        )
    }

    /**
     * No table to build here; the list view is wired in onCreateView.
     */
    override fun initTable1() {

    }

    override fun initTable2() {

    }

    /**
     * Hands the list, as table2, and the loading views to the base class, and sets the plain empty
     * view so an empty list shows it before the first load.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inv_summary, container, false)?.apply {
            findViewById<RecyclerView>(R.id.summaryList)?.let {
                it.adapter = summaryListAdapter
                summaryListAdapter.setEmptyView(R.layout.empty_list)
                table2 = it
            }
            loadingGroup = findViewById(R.id.loadingGroup)
            loadingProgressBar = findViewById(R.id.loadingProgressBar)
        }
    }

    /**
     * Pairs strings by position: ["A","5","B","7"] gives (A,5) and (B,7). An odd-length list gets
     * "" as its last value through getOrElse, and an empty one leaves only the empty view.
     */
    override fun refreshView(list: List<String>) {
        super.refreshView(list)
        val data = ArrayList<Pair<String, String>>()
        for (index in 0 until list.size step 2) {
            data.add(Pair(list.getOrElse(index) { "" }, list.getOrElse(index + 1) { "" }))
        }
        table2?.visibility = View.VISIBLE
        summaryListAdapter.setList(data)
    }

    /**
     * Stops when the fragment is detached and has no context. Tapping retry disables the view
     * first, so one tap starts one query, then puts back the plain empty view and calls queryData.
     */
    override fun loadFail() {
        super.loadFail()
        val context = context ?: return
        val loadFailView = View.inflate(context, R.layout.empty_list, null)
        loadFailView.findViewById<TextView>(R.id.messageTv).text =
            getString(R.string.error_load_faild_retry)
        summaryListAdapter.setEmptyView(loadFailView)
        loadFailView.setOnClickListener {
            loadFailView.isClickable = false
            summaryListAdapter.setEmptyView(R.layout.empty_list)
            queryData()
        }
    }

    class SummaryListAdapter :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_inv_summary) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            holder.setText(R.id.nameTv, item.first)
            holder.setText(R.id.valueTv, item.second)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = EsTotalSummaryContentFragment().apply {
            arguments = Bundle()
        }
    }
}
