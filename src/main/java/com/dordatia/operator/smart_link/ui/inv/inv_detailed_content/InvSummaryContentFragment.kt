/*
 * Shows a summary list of name/value rows in one RecyclerView, using the TableFragment load cycle
 * rather than building tables. getRegisterAddressList supplies labels and register addresses.
 * refreshView receives the resulting strings and folds each two consecutive entries into one row
 * of SummaryListAdapter. loadFail swaps the empty view for a tap-to-retry message that calls
 * queryData again. onCreateView has to run first, since it attaches the adapter and assigns
 * table2, loadingGroup and loadingProgressBar.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil

class InvSummaryContentFragment : TableFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): InvSummaryContentFragment {
            val fragment = InvSummaryContentFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private val summaryListAdapter = SummaryListAdapter()

    /**
     * Binds each Pair as one row, with first as the name text and second as the value text.
     */
    class SummaryListAdapter :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_inv_summary) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            holder.setText(R.id.nameTv, item.first)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.second)
        }
    }

    /**
     * Nothing to set up here; the list is wired in onCreateView.
     */
    override fun initTable1() {

    }

    override fun initTable2() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_inv_summary, container, false)
        view?.findViewById<RecyclerView>(R.id.summaryList)?.let {
            it.adapter = summaryListAdapter
            // Until data arrives or a load fails, the adapter shows the plain empty_list layout.
            summaryListAdapter.setEmptyView(R.layout.empty_list)
            // This lookup matches the list's own id, so table2 ends up as the same summary list.
            table2 = it.findViewById<RecyclerView>(R.id.summaryList)
        }
        loadingGroup = view.findViewById<Group>(R.id.loadingGroup)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        return view
    }

    /**
     * Entries alternate between a label and an address. Each label here is a NameAndUtil built
     * with a "%s-%s" pattern and the address that follows it, e.g. NameAndUtil("%s-%s", 29, ...)
     * and then 29.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            NameAndUtil("%s-%s",29, getString(R.string.lcd_current)), 29,
            NameAndUtil("%s-%s",28,"Run time"), 28,
            NameAndUtil("%s-%s",24,"E-Today"), 24,
            NameAndUtil("%s-%s",22,"E-Total"), 22
        )
    }

    override fun loadFail() {
        super.loadFail()
        context?.let { context ->
            val emptyView = View.inflate(context, R.layout.empty_list, null)
            emptyView.findViewById<TextView>(R.id.messageTv).text = getString(R.string.error_load_faild_retry)
            summaryListAdapter.setEmptyView(emptyView)
            // A tap makes the view unclickable so further taps start no second query, restores the
            // plain empty layout, and reloads through queryData.
            emptyView.setOnClickListener {
                emptyView.isClickable = false
                summaryListAdapter.setEmptyView(R.layout.empty_list)
                queryData()
            }
        }
    }

    override fun refreshView(list: List<String>) {
        super.refreshView(list)
        val listData: MutableList<Pair<String, String>> = mutableListOf()
        // Consecutive entries form name/value pairs
        for (index in list.indices step 2) {
            listData.add(Pair(list.getOrNull(index) ?: "", list.getOrNull(index + 1) ?: ""))
        }
        // Shows the list again once rows are ready, since table2 is the same view as summaryList.
        table2?.visibility = View.VISIBLE
        summaryListAdapter.setList(listData)
    }

}
