/*
 * Shows alarm rows in a list with pull-to-refresh and leaves the actual read to subclasses through
 * readRegister. A pull, or the delayed first read after the activity is created, empties the list
 * and calls readRegister. The results come back through handleDataResult, which appends rows, or
 * through notifyDataSetChanged, and either one stops the spinner. Coroutines run in the fragment's
 * own MainScope, which onDestroy cancels.
 */
package com.dordatia.operator.mvp.linkit.bank.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.Alarm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delegating to MainScope makes the bare launch calls here children of one scope, so a single
 * cancel stops them all.
 */
abstract class BaseBankAlertFragment : Fragment(), CoroutineScope by MainScope() {
    /**
     * Created once per fragment instance, not per view, so a recreated RecyclerView is attached to
     * the same adapter and its existing rows.
     */
    private val bankAlertPcsRecyclerViewAdapter = BankAlertPcsRecyclerViewAdapter()
    /**
     * Stays null until onActivityCreated finds a parent fragment, and remains null if there is
     * none.
     */
    protected var viewModel: BankAlertViewModel? = null
    private var bankHistoryRefresh: SwipeRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bank_history_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.bank_history_recycler_view).adapter = bankAlertPcsRecyclerViewAdapter
        view.findViewById<RecyclerView>(R.id.bank_history_recycler_view).addItemDecoration(DividerLine())
        // The empty layout shows whenever the list has no rows, for example right after
        // setList(null) while a read is still pending.
        bankAlertPcsRecyclerViewAdapter.setEmptyView(R.layout.empty_list)

        bankHistoryRefresh = view.findViewById(R.id.bank_history_refresh)

        bankHistoryRefresh?.setOnRefreshListener {
            // The list is cleared first because handleDataResult appends rather than replaces.
            bankAlertPcsRecyclerViewAdapter.setList(null)
            readRegister()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a parent fragment there is no view model, no spinner and no initial read.
        val parent = parentFragment ?: return
        viewModel = ViewModelProviders.of(parent).get(BankAlertViewModel::class.java)
        bankHistoryRefresh?.isRefreshing = true
        // readRegister runs on an IO thread after a one-second wait. The spinner stays on until
        // handleDataResult or notifyDataSetChanged turns it off. The rows are cleared just before
        // it, after a view made again has been handed the last result once more.
        launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) { bankAlertPcsRecyclerViewAdapter.setList(null) }
            readRegister()
        }
    }

    abstract fun readRegister()

    fun handleDataResult(data: List<Alarm?>) {
        bankHistoryRefresh?.isRefreshing = false
        // Appends to the rows already shown; the refresh listener and the initial read clear them.
        bankAlertPcsRecyclerViewAdapter.addData(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also stops the initial read if it is still inside its one-second
        // delay.
        cancel()
    }

    /**
     * Stops the spinner and rebinds the current rows without adding any.
     */
    fun notifyDataSetChanged() {
        bankHistoryRefresh?.isRefreshing = false
        bankAlertPcsRecyclerViewAdapter.notifyDataSetChanged()
    }

    class BankAlertPcsRecyclerViewAdapter :
        BaseQuickAdapter<Alarm?, BaseViewHolder>(R.layout.item_bank_alert_pcs) {
        override fun convert(holder: BaseViewHolder, item: Alarm?) {
            // A null entry binds nothing, so the row keeps whatever text its holder already had.
            item ?: return
            // A missing value is shown as "--".
            holder.setText(R.id.alarmDesTv, item.alarmDesValue ?: "--")
            holder.setText(R.id.alarmCodeTv, item.alarmValue ?: "--")
        }
    }
}
