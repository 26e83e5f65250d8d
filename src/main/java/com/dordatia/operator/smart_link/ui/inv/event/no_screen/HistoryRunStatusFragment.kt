/*
 * Shows historical run-status records from a shared EventViewModel, read as an address window from
 * START_ADDRESS to END_ADDRESS in pages of at most PAGE_SIZE. Pull-to-refresh restarts at the
 * first address, and the adapter's load-more advances currentAddress and requests the next slice.
 * A single LiveData observer uses currentAddress to decide whether a result replaces the list or
 * is appended, so currentAddress must be set before each request. The nested adapter maps each
 * record's status code to a label.
 */
package com.dordatia.operator.smart_link.ui.inv.event.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel

class HistoryRunStatusFragment : Fragment() {

    private var viewModel: EventViewModel? = null

    private var swipeRefresh: SwipeRefreshLayout? = null

    private val currentEventAdapter = BankHistoryRunStatusRecyclerViewAdapter()

    private var currentAddress = START_ADDRESS //本地下拉刷新默认设置为起始值

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        with(view.findViewById<RecyclerView>(R.id.recyclerView)) {
            adapter = currentEventAdapter
            addItemDecoration(DividerLine())
        }

        currentEventAdapter.setEmptyView(R.layout.empty_list)

        // Reset on every view creation so a recreated view starts from the first page, matching
        // the first request made in onActivityCreated.
        currentAddress = START_ADDRESS
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.apply {
            isRefreshing = true
        }
        swipeRefresh?.setOnRefreshListener {
            // Clearing the list and turning load-more off first keeps load-more from firing while
            // the refresh is pending.
            currentEventAdapter.setList(null)
            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = START_ADDRESS

            viewModel?.getRunStatusList(
                START_ADDRESS,
                (END_ADDRESS - START_ADDRESS).coerceAtMost(PAGE_SIZE)
            )
        }

        currentEventAdapter.loadMoreModule.setOnLoadMoreListener {
            swipeRefresh?.isRefreshing = false

            currentEventAdapter.loadMoreModule.isEnableLoadMore = true

            // Advanced before the request because the observer reads currentAddress to choose
            // append over replace.
            currentAddress += PAGE_SIZE

            // On the second page currentAddress is START_ADDRESS + 8, so rest is 120 and 8 are
            // requested.
            val rest = END_ADDRESS - currentAddress
            viewModel?.getRunStatusList(currentAddress, rest.coerceAtMost(PAGE_SIZE))
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity: FragmentActivity = activity ?: return
        val myViewModel: EventViewModel = ViewModelProviders.of(activity).get(EventViewModel::class.java)

        myViewModel.getRunStatusList(
            currentAddress,
            (END_ADDRESS - currentAddress).coerceAtMost(PAGE_SIZE)
        )

        myViewModel.runStatusListLiveData.observe(viewLifecycleOwner) {
            if (currentAddress == START_ADDRESS) { //下拉刷新
                swipeRefresh?.isRefreshing = false
                currentEventAdapter.loadMoreModule.isEnableLoadMore = true
                currentEventAdapter.setList(it)
            } else { //上拉加载
                val rest = END_ADDRESS - currentAddress
                // Paging ends once 8 or fewer addresses remain; at START_ADDRESS + 120, rest is 8,
                // so that page calls loadMoreEnd.
                if (rest > PAGE_SIZE) {
                    currentEventAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    currentEventAdapter.loadMoreModule.loadMoreEnd()
                }

                if (it != null) {
                    currentEventAdapter.addData(it)
                }
            }
        }

        // Set only after the first request and the observer, so refresh and load-more listeners do
        // nothing until this point.
        viewModel = myViewModel
    }

    companion object {

        private const val PAGE_SIZE = 8

        const val START_ADDRESS = 0x2C02

        const val END_ADDRESS = 0x2C82

        fun newInstance() = HistoryRunStatusFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Implementing LoadMoreModule is what provides the loadMoreModule the fragment uses for
     * paging.
     */
    class BankHistoryRunStatusRecyclerViewAdapter :
        BaseQuickAdapter<NoScreenHistoryRunRecord, BaseViewHolder>(R.layout.item_inverter_history_status),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: NoScreenHistoryRunRecord) {
            with(holder) {
                setText(R.id.time_tv, item.time)
                setText(
                    R.id.status_tv, when (item.runStatus) {
                        128 -> "Fault"
                        64 -> "Check"
                        32 -> "Standby"
                        16 -> "Running"
                        8 -> "Derate"
                        else -> "Unkown"
                    }
                )
            }
        }
    }
}
