/*
 * Pages through a register range into a list, with one read per page. currentAddress holds the
 * start of the last page asked for. Pull-to-refresh and the first load reset it to
 * getStartAddress, load-more moves it forward a page, and a timed-out load-more moves it back.
 * Subclasses supply the adapter, view model and range, and call handleDataResult or timeOut when a
 * reply or timeout arrives. Either call stops the spinner and decides whether more pages remain.
 */
package com.dordatia.operator.mvp.linkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseHistoryFragment<T> : Fragment(), CoroutineScope by MainScope() {

    private var currentAddress: Int = 0
    // True while a load-more read of this list is out; only its timeout steps the address back.
    private var loadingMore = false
    /**
     * Set in onViewCreated; reads asked for before that are skipped.
     */
    private var viewModel: BaseHistoryViewModel? = null
    private var bankHistoryRefresh: SwipeRefreshLayout? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bank_history_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.bank_history_recycler_view).adapter =
                getRecyclerViewAdapter()
        view.findViewById<RecyclerView>(R.id.bank_history_recycler_view).addItemDecoration(
                DividerLine()
        )
        // Every call to getRecyclerViewAdapter is treated as the same adapter, so a subclass must
        // return one instance, or the listeners and empty view end up on a different list.
        getRecyclerViewAdapter().setEmptyView(R.layout.empty_list)

        currentAddress = getStartAddress()
        bankHistoryRefresh = view.findViewById(R.id.bank_history_refresh)
        bankHistoryRefresh?.setOnRefreshListener {
            getRecyclerViewAdapter().setList(null)
            getRecyclerViewAdapter().loadMoreModule.isEnableLoadMore = false
            currentAddress = getStartAddress()
            loadingMore = false
            viewModel?.readRegister(currentAddress, getPageSize())
        }

        getRecyclerViewAdapter().loadMoreModule.setOnLoadMoreListener {
            view.findViewById<SwipeRefreshLayout>(R.id.bank_history_refresh).isRefreshing = false
            getRecyclerViewAdapter().loadMoreModule.isEnableLoadMore = true
            currentAddress += getPageSize()
            loadingMore = true
            // The count is taken after the step, so the last page is cut to what remains; for
            // example, with start 0, end 25 and page 10, reads cover 0–9, then 10–19, then 5
            // registers from 20.
            val readCount = getEndAddress() - currentAddress
            if (readCount < getPageSize()) {
                viewModel?.readRegister(currentAddress, readCount)
            } else {
                viewModel?.readRegister(currentAddress, getPageSize())
            }
        }


        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = getViewModel()
        startObserve()

        // The spinner shows until handleDataResult or timeOut clears it.
        bankHistoryRefresh?.isRefreshing = true
        currentAddress = getStartAddress()
        // The first read is sent from the IO dispatcher after a one-second delay. The rows are
        // cleared just before it, after a view made again has been handed the last page once more.
        launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) { getRecyclerViewAdapter().setList(null) }
            viewModel?.readRegister(currentAddress, getPageSize())
        }
    }

    abstract fun getRecyclerViewAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    abstract fun getViewModel(): BaseHistoryViewModel?
    abstract fun startObserve()
    abstract fun getPageSize(): Int
    abstract fun getStartAddress(): Int
    abstract fun getEndAddress(): Int

    /**
     * Called by a subclass with the code that appends the rows. loadMoreEnd stops paging when the
     * page just read reaches the end of the range; for example, end 25 and address 20 leaves 5,
     * which is no more than a page of 10.
     */
    fun handleDataResult(addData: (() -> Unit)) {

        bankHistoryRefresh?.isRefreshing = false
        loadingMore = false
        getRecyclerViewAdapter().loadMoreModule.isEnableLoadMore = true

        if (getEndAddress() - currentAddress <= getPageSize()) {
            getRecyclerViewAdapter().loadMoreModule.loadMoreEnd()
        } else {
            getRecyclerViewAdapter().loadMoreModule.loadMoreComplete()
        }

        addData.invoke()

    }

    /**
     * Stops the spinner and sets the load-more state the same way as handleDataResult, but adds no
     * rows.
     */
    fun timeOut() {
        bankHistoryRefresh?.isRefreshing = false
        if (getEndAddress() - currentAddress <= getPageSize()) {
            getRecyclerViewAdapter().loadMoreModule.loadMoreEnd()
        } else {
            getRecyclerViewAdapter().loadMoreModule.loadMoreComplete()
        }
        // The next load-more asks for the timed-out page again. The timeout is shared with the
        // other tab of the same view model, so a list with no load-more read out keeps its place.
        if (loadingMore) {
            loadingMore = false
            currentAddress -= getPageSize()
        }
        getRecyclerViewAdapter().notifyDataSetChanged()
    }

    /**
     * Cancelling the scope stops a first read that is still waiting on its delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.cancel()
    }

}
