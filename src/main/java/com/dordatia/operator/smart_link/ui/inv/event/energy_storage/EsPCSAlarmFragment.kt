/*
 * Shows a pull-to-refresh list of alarm entries from the activity-scoped EventViewModel. A fetch
 * starts when the activity is created and again on each swipe. Results arrive through
 * esPcsListLiveData and are appended to the adapter, while a separate signal on
 * esPcsListEndLiveData turns the spinner off. Because rows are only ever appended, the list is
 * cleared before each fetch.
 */
package com.dordatia.operator.smart_link.ui.inv.event.energy_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel

class EsPCSAlarmFragment : Fragment() {
    private val adapter = BankAlertPcsRecyclerViewAdapter()
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var viewModel: EventViewModel? = null

    companion object {
        fun newInstance() =
            EsPCSAlarmFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())
        adapter.setEmptyView(R.layout.empty_list)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // The spinner is on before any data exists, and only the end signal from the view model
        // turns it off.
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            // Clearing first matters because results are appended with addData, so without it a
            // refresh would show every row twice.
            adapter.setList(null)
            viewModel?.getEsPcsData()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            // This is true when this fragment instance has already run this method, for example
            // after its view was rebuilt. In that case the fetch is repeated but the observers are
            // not added again.
            val observed = viewModel != null
            viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
            adapter.setList(null)
            viewModel!!.getEsPcsData()
            if (observed) return@apply
            // These observers are bound to the fragment's own lifecycle, not its view's, so they
            // outlive a rebuilt view. A second registration would add every batch twice.
            viewModel!!.esPcsListLiveData.observe(this@EsPCSAlarmFragment, Observer {
                it?.let(adapter::addData)
            })
            viewModel!!.esPcsListEndLiveData.observe(this@EsPCSAlarmFragment, Observer {
                swipeRefresh?.isRefreshing = false
            })
        }
    }

    class BankAlertPcsRecyclerViewAdapter :
        BaseQuickAdapter<Alarm?, BaseViewHolder>(R.layout.item_bank_alert_pcs) {
        override fun convert(holder: BaseViewHolder, item: Alarm?) {
            // Null entries are skipped, and fields that are null show "--".
            item?.let {
                holder.setText(R.id.alarmDesTv, it.alarmDesValue ?: "--")
                holder.setText(R.id.alarmCodeTv, it.alarmValue ?: "--")
            }
        }
    }
}
