/*
 * Shows battery bank readings as a two-column grid of plain strings in a RecyclerView whose
 * swipe-to-refresh is switched off. getRegisterAddressList lists eight register addresses, each
 * preceded by its name with the unit appended in parentheses. refreshView passes the returned
 * strings straight to SummaryListAdapter, so consecutive strings share a grid row. A horizontal
 * loading layout serves as the empty view until data arrives, and loadFail replaces it with a
 * tap-to-retry message. onCreateView has to run before refreshView or loadFail can reach
 * recyclerView.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.recyclerview.TableLineDecoration

class EsBankFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): EsBankFragment {
            val fragment = EsBankFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private val bankTableAdapter = SummaryListAdapter()
    private var recyclerView: RecyclerView? = null

    /**
     * Binds one string per cell; EsRack1Fragment reuses this adapter class as well.
     */
    class SummaryListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_table_cell) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.contentTv, item)
        }
    }

    override fun initTable1() {
    }

    override fun initTable2() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.apply {
            recyclerView = findViewById(R.id.recyclerView)
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).apply {
                // Disabling the layout keeps the pull gesture from starting a refresh on this
                // screen.
                this.isEnabled = false
            }
            recyclerView?.apply {
                adapter = bankTableAdapter
                isFocusableInTouchMode = false
                isFocusable = false
                setHasFixedSize(true)
            }
            // The loading layout doubles as the empty view, so it stays visible until setList
            // gives the adapter items.
            bankTableAdapter.setEmptyView(R.layout.loading_horizontal_layout)
        }
        return view
    }

    /**
     * Entries alternate between a label and an address. Each label is getRegisterName joined with
     * getRegisterUtil formatted through "(%s)" for that same address, e.g. the name of 2704 plus
     * its unit in parentheses, followed by 2704.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            getRegisterName(2704) + getRegisterUtil("(%s)", 2704), 2704,
            getRegisterName(2703) + getRegisterUtil("(%s)", 2703), 2703,
            getRegisterName(2694) + getRegisterUtil("(%s)", 2694), 2694,
            getRegisterName(2695) + getRegisterUtil("(%s)", 2695), 2695,
            getRegisterName(2696) + getRegisterUtil("(%s)", 2696), 2696,
            getRegisterName(2697) + getRegisterUtil("(%s)", 2697), 2697,
            getRegisterName(2706) + getRegisterUtil("(%s)", 2706), 2706,
            getRegisterName(2707) + getRegisterUtil("(%s)", 2707), 2707,
        )
    }

    override fun loadFail() {
        context?.let { context ->
            val emptyView = View.inflate(context, R.layout.empty_list, null)
            emptyView.findViewById<TextView>(R.id.messageTv).text = getString(R.string.error_load_faild_retry)
            bankTableAdapter.setEmptyView(emptyView)
            // A tap makes this view unclickable so repeated taps queue no extra query, puts the
            // loading layout back, and calls queryData.
            emptyView.setOnClickListener {
                emptyView.isClickable = false
                bankTableAdapter.setEmptyView(R.layout.loading_horizontal_layout)
                queryData()
            }
        }
    }

    override fun refreshView(list: List<String>) {
        recyclerView?.let { recyclerView ->
            GridLayoutManager(recyclerView.context, 2).apply {
                orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = this
            }
            // Checking the count keeps repeated refreshes from stacking further
            // TableLineDecoration instances on the list.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(TableLineDecoration())
            }
        }
        bankTableAdapter.setList(list)
    }

}
