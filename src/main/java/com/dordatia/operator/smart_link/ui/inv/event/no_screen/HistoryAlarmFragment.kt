/*
 * Uses the same paging scheme over a different 128-address range of history alarm records. Each
 * request covers eight addresses, currentAddress tracks the page in flight, and one observer
 * replaces the list for the first page and appends for later ones. Each row joins the alarm
 * description with a word for its status code.
 */
package com.dordatia.operator.smart_link.ui.inv.event.no_screen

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
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel
import kotlin.math.min

class HistoryAlarmFragment : Fragment() {
    private val currentEventAdapter = HistoryAlarmRecyclerViewAdapter()
    private var viewModel: EventViewModel? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var currentAddress = START_ADDRESS

    companion object {
        const val START_ADDRESS = 11412
        const val END_ADDRESS = 11540
        private const val PAGE_SIZE = 8

        fun newInstance() =
            HistoryAlarmFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = currentEventAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())
        currentEventAdapter.setEmptyView(R.layout.empty_list)
        // Reset on each view creation so the request in onActivityCreated starts from the first
        // page, even when the fragment instance is reused.
        currentAddress = START_ADDRESS
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            currentEventAdapter.setList(null)
            // Blocks load-more until the first page is back, at which point the observer
            // re-enables it.
            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = START_ADDRESS
            viewModel?.getAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        currentEventAdapter.loadMoreModule.setOnLoadMoreListener {
            swipeRefresh?.isRefreshing = false
            currentEventAdapter.loadMoreModule.isEnableLoadMore = true
            // Advanced before the request so the observer sees the start of the page it receives:
            // 11412, 11420 and so on, up to 11532.
            currentAddress += PAGE_SIZE
            viewModel?.getAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
            viewModel!!.getAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
            // viewLifecycleOwner resolves to the fragment's view owner, so the observer is dropped
            // along with the view and added again by the next onActivityCreated.
            viewModel!!.alarmListLiveData.observe(viewLifecycleOwner, Observer {
                // Only the first page, from a refresh or the initial load, lands here, and it
                // replaces whatever rows already exist.
                if (currentAddress == START_ADDRESS) {
                    swipeRefresh?.isRefreshing = false
                    currentEventAdapter.loadMoreModule.isEnableLoadMore = true
                    currentEventAdapter.setList(it)
                } else {
                    // At 11532 the remaining 8 addresses fit in one page, so the footer is marked
                    // as having no more data. Earlier pages mark it complete so that scrolling can
                    // trigger the next request.
                    if (END_ADDRESS - currentAddress <= PAGE_SIZE) {
                        currentEventAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        currentEventAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // A null result still updates the footer state but adds no rows.
                    it?.let(currentEventAdapter::addData)
                }
            })
        }
    }

    class HistoryAlarmRecyclerViewAdapter :
        BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder>(R.layout.item_inverter_history_alarm),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            item: NoScreenHistoryAlarmRecord
        ) {
            holder.setText(R.id.time_tv, item.time)
            holder.setText(
                R.id.status_tv,
                "${item.alarm?.alarmDesValue ?: ""} - ${
                    when (item.status) {
                        15 -> "Occur"
                        240 -> "Recover"
                        else -> ""
                    }
                }"
            )
        }
    }
}
