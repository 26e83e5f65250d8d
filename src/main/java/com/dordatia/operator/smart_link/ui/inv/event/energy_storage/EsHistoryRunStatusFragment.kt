/*
 * Shows the energy-storage running-status history as a paged list with pull-to-refresh. It reads
 * registers from START_ADDRESS up to END_ADDRESS in windows of at most PAGE_SIZE via the
 * activity-shared EventViewModel. currentAddress is the state that ties the parts together: the
 * refresh and load-more listeners set it before each request, and the one observer of
 * esRunStatusListLiveData reads it. When it equals START_ADDRESS the observer replaces the list;
 * otherwise it appends a page and decides whether paging has reached the end. The adapter and
 * swipeRefresh are set in onCreateView before onActivityCreated fires the first request.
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
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel
import kotlinx.android.synthetic.main.fragment_list_with_refresh.view.*
import kotlin.math.min

class EsHistoryRunStatusFragment : Fragment() {

    companion object {

        private const val PAGE_SIZE = 5

        fun newInstance(): EsHistoryRunStatusFragment {
            val fragment = EsHistoryRunStatusFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        // Register address range of the running status history, read PAGE_SIZE records at a time
        const val START_ADDRESS = 0x2B82
        const val END_ADDRESS = 0x2C82
    }

    /**
     * Lives as long as the fragment and holds both the rows and, through LoadMoreModule, the
     * load-more state.
     */
    private val currentEventAdapter = BankHistoryRunStatusRecyclerViewAdapter()

    private var swipeRefresh: SwipeRefreshLayout? = null

    private var viewModel: EventViewModel? = null

    /**
     * Start of the latest requested window. It is set back to START_ADDRESS on view creation and
     * refresh, and moved forward by PAGE_SIZE per load-more.
     */
    private var currentAddress: Int = START_ADDRESS

    class BankHistoryRunStatusRecyclerViewAdapter : BaseQuickAdapter<BankHistoryRunRecord, BaseViewHolder>(R.layout.item_bank_history_run_status),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: BankHistoryRunRecord) {
            holder.setText(R.id.timeTv, item.time)
            holder.setText(R.id.runStatusTv, item.runStatus)
            // The text is parsed as an integer, so "2" and "02" both show APP. Non-numeric text,
            // or a number other than 1 to 3, shows "--".
            holder.setText(R.id.operatingSideValueTv, when (item.operatingSide.toIntOrNull()) {
                1 -> "RS485"
                2 -> "APP"
                3 -> "TCPIP"
                else -> "--"
            })
            // Same parsing rule as the operating side: 1 to 3 map to a label, anything else shows
            // "--".
            holder.setText(R.id.registerTypeValueTv, when (item.registerType.toIntOrNull()) {
                1 -> "Holding register"
                2 -> "Remote register"
                3 -> "Important registers"
                else -> "--"
            })
            holder.setText(R.id.registerAddressValueTv, item.registerAddress)
            holder.setText(R.id.registerValueTv, item.registerValue)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.recyclerView.adapter = currentEventAdapter
        view.recyclerView.addItemDecoration(DividerLine())
        currentEventAdapter.setEmptyView(R.layout.empty_list)
        // Reset because the field survives a destroyed and recreated view while the list restarts.
        currentAddress = START_ADDRESS
        swipeRefresh = view.swipeRefresh
        // Turned off by the observer once the first window is delivered.
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            currentEventAdapter.setList(null)
            // Load-more is blocked until the first window returns, because the observer treats
            // START_ADDRESS results as a full replacement.
            currentEventAdapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = START_ADDRESS
            // The count is min(remaining, PAGE_SIZE), so no request reaches beyond END_ADDRESS.
            viewModel?.getEsRunStatusList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        currentEventAdapter.loadMoreModule.setOnLoadMoreListener {
            swipeRefresh?.isRefreshing = false
            currentEventAdapter.loadMoreModule.isEnableLoadMore = true
            // For example, two load-mores give START_ADDRESS + 10. If 4 registers remain there,
            // the request asks for 4 rather than 5.
            currentAddress += PAGE_SIZE
            viewModel?.getEsRunStatusList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity ?: return
        // The ViewModel is taken from the activity, so it is the same instance used by the alarm
        // list, which observes a different LiveData.
        viewModel = ViewModelProviders.of(activity!!).get(EventViewModel::class.java).apply {
            // Fired before observing; the result is delivered once the observer is active.
            getEsRunStatusList(currentAddress, min(END_ADDRESS - currentAddress, PAGE_SIZE))
            // Bound to the view lifecycle, so each rebuilt view gets its own observer and the old
            // one is removed.
            esRunStatusListLiveData.observe(this@EsHistoryRunStatusFragment.viewLifecycleOwner, Observer {
                // The address is the only signal of which request this result answers, since
                // results carry no address.
                if (currentAddress == START_ADDRESS) {
                    swipeRefresh?.isRefreshing = false
                    currentEventAdapter.loadMoreModule.isEnableLoadMore = true
                    currentEventAdapter.setList(it)
                } else {
                    // A remainder of PAGE_SIZE or less means this window reached END_ADDRESS, so
                    // load-more is ended. A larger remainder keeps paging open.
                    if (END_ADDRESS - currentAddress <= PAGE_SIZE) {
                        currentEventAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        currentEventAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // When the result is null the observer returns without appending, after
                    // load-more has already been marked complete or ended.
                    currentEventAdapter.addData(it ?: return@Observer)
                }
            })
        }
    }
}
