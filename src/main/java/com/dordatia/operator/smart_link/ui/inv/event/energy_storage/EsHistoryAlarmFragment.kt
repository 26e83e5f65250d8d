/*
 * Shows the energy-storage alarm history as a list with pull-to-refresh and load-more paging. It
 * reads the register range from START_ADDRESS to END_ADDRESS one window of at most PAGE_SIZE at a
 * time, through the activity-scoped EventViewModel. The listeners set up in onCreateView move
 * currentAddress and then request a window. The single LiveData observer registered in
 * onActivityCreated reads currentAddress to decide whether to replace the list or append a page.
 * onCreateView must run first so the adapter and swipeRefresh exist when the first result arrives.
 */
package com.dordatia.operator.smart_link.ui.inv.event.energy_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel
import kotlinx.android.synthetic.main.fragment_list_with_refresh.view.*
import kotlin.math.min

class EsHistoryAlarmFragment : Fragment() {

    companion object {

        private const val PAGE_SIZE = 5

        fun newInstance(): EsHistoryAlarmFragment {
            val fragment = EsHistoryAlarmFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        // Register address range of the alarm history, read PAGE_SIZE records at a time
        const val START_ADDRESS = 0x2C92
        const val END_ADDRESS = 0x2D12
    }

    /**
     * Created with the fragment rather than the view, so it outlives view recreation. Through
     * LoadMoreModule it also holds the load-more state that the listeners and the observer drive.
     */
    private val currentEventAdapter = BankHistoryRunStatusRecyclerViewAdapter()

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var viewModel: EventViewModel? = null

    /**
     * Start address of the window most recently requested. Each new view and each refresh reset it
     * to START_ADDRESS, and each load-more advances it by PAGE_SIZE.
     */
    private var currentAddress: Int = START_ADDRESS

    class BankHistoryRunStatusRecyclerViewAdapter : BaseQuickAdapter<BankHistoryAlarmRecord, BaseViewHolder>(R.layout.item_bank_history_alarm),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: BankHistoryAlarmRecord) {
            holder.setText(R.id.timeTv, item.time)
            holder.setText(R.id.moduleNumberTv, "模块号：${item.moduleNumber}")
            holder.setText(R.id.statusTv, item.status?.statusDescValue)
            // A status value of exactly "01" is drawn red. Any other value, including a null
            // status, is drawn green.
            holder.setTextColorRes(R.id.statusTv, if (item.status?.value == "01") R.color.red else R.color.green)
            holder.setText(R.id.alarmTv, item.alarm?.alarmValue ?: "--")
            holder.setText(R.id.alarmDesTv, item.alarm?.alarmDesValue ?: "--")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.recyclerView.adapter = currentEventAdapter
        view.recyclerView.addItemDecoration(DividerLine())
        currentEventAdapter.setEmptyView(R.layout.empty_list)
        // The fragment can keep this field while its view is destroyed and rebuilt, so paging
        // restarts from the first window.
        currentAddress = START_ADDRESS
        swipeRefresh = view.swipeRefresh
        // The spinner covers the first request fired in onActivityCreated and is cleared by the
        // observer.
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            currentEventAdapter.setList(null)
            // Load-more stays off while the first window is loading; the observer turns it back on
            // when that window arrives.
            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = START_ADDRESS
            // Requests at most PAGE_SIZE registers, never past END_ADDRESS.
            viewModel?.getEsAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        currentEventAdapter.loadMoreModule.setOnLoadMoreListener {
            swipeRefresh?.isRefreshing = false
            currentEventAdapter.loadMoreModule.isEnableLoadMore = true
            // After two load-mores currentAddress is START_ADDRESS + 10, and the count shrinks to
            // whatever is left before END_ADDRESS when that is under 5.
            currentAddress += PAGE_SIZE
            viewModel?.getEsAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity ?: return
        // Scoped to the activity, so this instance and its LiveData are shared with any other
        // fragment of the same activity.
        viewModel = ViewModelProviders.of(activity!!).get(EventViewModel::class.java).apply {
            getEsAlarmList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
            // Bound to viewLifecycleOwner, so the observer goes away with the view and a rebuilt
            // view registers a fresh one.
            esAlarmListLiveData.observe(this@EsHistoryAlarmFragment.viewLifecycleOwner, Observer {
                // Results carry no address, so the branch relies on currentAddress: still at
                // START_ADDRESS means a first window, which replaces the whole list.
                if (currentAddress == START_ADDRESS) {
                    swipeRefresh?.isRefreshing = false
                    currentEventAdapter.loadMoreModule.isEnableLoadMore = true
                    currentEventAdapter.setList(it)
                } else {
                    // If 5 or fewer registers remain from currentAddress (for example 3), this was
                    // the last window and load-more ends. With 8 remaining it completes and can
                    // fire again.
                    if (END_ADDRESS - currentAddress <= PAGE_SIZE) {
                        currentEventAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        currentEventAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // A null result appends nothing, although the load-more state above has
                    // already been updated.
                    currentEventAdapter.addData(it ?: return@Observer)
                }
            })
        }
    }
}
