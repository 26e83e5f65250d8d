/*
 * Shows battery rack readings the same way as EsBankFragment: a two-column grid of strings in a
 * RecyclerView with swipe-to-refresh disabled. getRegisterAddressList names 25 addresses from 2800
 * to 2829. refreshView applies a two-span grid, adds the line decoration once, and hands the
 * strings to the adapter so consecutive strings share a row. Until data arrives, the empty view is
 * the horizontal loading layout. On failure, loadFail shows a retry message whose tap re-shows the
 * loading layout and calls queryData. onCreateView must set recyclerView before refreshView or
 * loadFail can act on it.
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
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment
import com.dordatia.operator.ui.widget.recyclerview.TableLineDecoration

class EsRack1Fragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): EsRack1Fragment {
            val fragment = EsRack1Fragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Uses EsBankFragment's adapter class for one string per cell, but keeps its own instance.
     */
    private val bankTableAdapter = EsBankFragment.SummaryListAdapter()
    private var recyclerView: RecyclerView? = null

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
                // With the layout disabled, pulling down never triggers a refresh here.
                this.isEnabled = false
            }
            recyclerView?.apply {
                adapter = bankTableAdapter
                isFocusableInTouchMode = false
                isFocusable = false
                setHasFixedSize(true)
            }
            // The loading layout acts as the empty view until setList supplies items.
            bankTableAdapter.setEmptyView(R.layout.loading_horizontal_layout)
        }
        return view
    }

    /**
     * Only some labels carry a unit suffix: 2800 gets getRegisterUtil("(%s)", 2800) appended while
     * 2802 shows the name alone. The list skips 2812, 2814, 2815, 2827 and 2828.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            getRegisterName(2800) + getRegisterUtil("(%s)", 2800), 2800,
            getRegisterName(2801) + getRegisterUtil("(%s)", 2801), 2801,
            getRegisterName(2802), 2802,
            getRegisterName(2803), 2803,
            getRegisterName(2804), 2804,
            getRegisterName(2805) + getRegisterUtil("(%s)", 2805), 2805,
            getRegisterName(2806), 2806,
            getRegisterName(2807), 2807,
            getRegisterName(2808), 2808,
            getRegisterName(2809), 2809,
            getRegisterName(2810), 2810,
            getRegisterName(2811), 2811,
            getRegisterName(2813), 2813,
            getRegisterName(2816), 2816,
            getRegisterName(2817) + getRegisterUtil("(%s)", 2817), 2817,
            getRegisterName(2818) + getRegisterUtil("(%s)", 2818), 2818,
            getRegisterName(2819) + getRegisterUtil("(%s)", 2819), 2819,
            getRegisterName(2820), 2820,
            getRegisterName(2821) + getRegisterUtil("(%s)", 2821), 2821,
            getRegisterName(2822) + getRegisterUtil("(%s)", 2822), 2822,
            getRegisterName(2823), 2823,
            getRegisterName(2824) + getRegisterUtil("(%s)", 2824), 2824,
            getRegisterName(2825) + getRegisterUtil("(%s)", 2825), 2825,
            getRegisterName(2826), 2826,
            getRegisterName(2829), 2829,
        )
    }

    override fun loadFail() {
        context?.let { context ->
            val emptyView = View.inflate(context, R.layout.empty_list, null)
            emptyView.findViewById<TextView>(R.id.messageTv).text = getString(R.string.error_load_faild_retry)
            bankTableAdapter.setEmptyView(emptyView)
            // Each failure inflates a new retry view. A tap makes it unclickable against double
            // queries, restores the loading layout and calls queryData.
            emptyView.setOnClickListener {
                emptyView.isClickable = false
                bankTableAdapter.setEmptyView(R.layout.loading_horizontal_layout)
                queryData()
            }
        }
    }

    override fun refreshView(list: List<String>) {
        recyclerView?.let { recyclerView ->
            GridLayoutManager(recyclerView.context, 2).run {
                orientation = RecyclerView.VERTICAL
                recyclerView.layoutManager = this
            }
            // Adding the decoration only when none exists stops repeated refreshes from drawing
            // duplicate lines.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(TableLineDecoration())
            }
        }
        bankTableAdapter.setList(list)
    }

}
