/*
 * Pages through a fixed 128-address range of current alarm records, eight addresses per request,
 * using the activity-scoped EventViewModel. The shared field currentAddress holds the start of the
 * page in flight. Refresh and the first load reset it to START_ADDRESS, and load-more advances it
 * before requesting. The single LiveData observer compares it with START_ADDRESS to decide whether
 * to replace the list or append to it, so a full read takes sixteen requests.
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

class CurrentAlarmFragment : Fragment() {
    private val currentEventAdapter = CurrentEventAdapter()
    private var viewModel: EventViewModel? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Start address of the most recently requested page, which the observer reads to tell a first
     * page from a later one.
     */
    private var currentAddress = START_ADDRESS

    companion object {
        const val START_ADDRESS = 11558
        const val END_ADDRESS = 11686
        /**
         * Each request asks for at most this many addresses, clipped at END_ADDRESS by min().
         */
        private const val PAGE_SIZE = 8

        fun newInstance() =
            CurrentAlarmFragment().apply {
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
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            currentEventAdapter.setList(null)
            // Load-more stays off while the first page reloads, so the footer cannot request page
            // two early. The observer turns it back on once page one arrives.
            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = START_ADDRESS
            viewModel?.getCurrentAlarmList(
                currentAddress,
                min(END_ADDRESS - START_ADDRESS, PAGE_SIZE)
            )
        }
        currentEventAdapter.loadMoreModule.setOnLoadMoreListener {
            swipeRefresh?.isRefreshing = false
            currentEventAdapter.loadMoreModule.isEnableLoadMore = true
            // For example, from 11558 the next pages start at 11566, 11574 and so on, each asking
            // for min(END_ADDRESS - currentAddress, 8) = 8 addresses.
            currentAddress += PAGE_SIZE
            viewModel?.getCurrentAlarmList(
                currentAddress,
                min(END_ADDRESS - currentAddress, PAGE_SIZE)
            )
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
            currentAddress = START_ADDRESS
            viewModel!!.getCurrentAlarmList(
                currentAddress,
                min(END_ADDRESS - currentAddress, PAGE_SIZE)
            )
            // Bound to the view's lifecycle, so a rebuilt view registers a fresh observer without
            // stacking it on the old one.
            viewModel!!.currentAlarmListLiveData.observe(this@CurrentAlarmFragment.viewLifecycleOwner, Observer {
                if (currentAddress == START_ADDRESS) {
                    swipeRefresh?.isRefreshing = false
                    currentEventAdapter.loadMoreModule.isEnableLoadMore = true
                    currentEventAdapter.setList(it)
                } else {
                    // The last page starts at 11678, where 11686 - 11678 = 8 <= PAGE_SIZE, so the
                    // footer is marked as having no more data instead of being ready for the next
                    // page.
                    if (END_ADDRESS - currentAddress <= PAGE_SIZE) {
                        currentEventAdapter.loadMoreModule.loadMoreEnd()
                        // With fewer rows than one page in the adapter, load-more is switched off
                        // entirely rather than left in its ended state.
                        if (currentEventAdapter.itemCount < PAGE_SIZE) {
                            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                    } else {
                        currentEventAdapter.loadMoreModule.loadMoreComplete()
                    }
                    it?.let(currentEventAdapter::addData)
                }
            })
        }
    }

    class CurrentEventAdapter :
        BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder>(R.layout.item_inverter_history_alarm),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            item: NoScreenHistoryAlarmRecord
        ) {
            holder.setText(R.id.time_tv, item.time)
            holder.setText(
                R.id.status_tv,
                item.alarm?.alarmDesValue ?: ""
            )
        }

    }
}
