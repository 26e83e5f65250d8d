/*
 * Shows the running-status history tab as a paged list of BankHistoryRunRecord rows, following the
 * same flow as the alarm tab. The base history fragment loads the address range declared here in
 * pages of five, and startObserve appends each result from the parent-scoped BankHistoryViewModel
 * to the adapter. getViewModel has to run before startObserve, since it sets the field that
 * startObserve reads.
 */
package com.dordatia.operator.mvp.linkit.bank.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.BankHistoryRunRecord
import com.dordatia.operator.mvp.linkit.BaseHistoryFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel

/**
 * 历史记录，运行状态记录
 */
class BankHistoryRunStatusFragment :
    BaseHistoryFragment<BankHistoryRunRecord>() {
    private val bankHistoryRunStatusRecyclerViewAdapter =
        BankHistoryRunStatusRecyclerViewAdapter()

    /**
     * Null until getViewModel finds a parent fragment; until then, startObserve does nothing.
     */
    private var viewModel: BankHistoryViewModel? = null

    override fun startObserve() {
        viewModel?.run {
            bankRunStatusRegisterResultLiveData?.observe(viewLifecycleOwner) { data ->
                handleDataResult {
                    data?.run {
                        // Results are appended, not replaced, and a null batch leaves the list
                        // unchanged.
                        bankHistoryRunStatusRecyclerViewAdapter.addData(data.toMutableList())
                    }
                }
            }
            timeOutLiveData?.observe(viewLifecycleOwner) {
                timeOut()
            }
        }
    }

    override fun getRecyclerViewAdapter(): BankHistoryRunStatusRecyclerViewAdapter {
        return bankHistoryRunStatusRecyclerViewAdapter
    }

    override fun getViewModel(): BaseHistoryViewModel? {
        return parentFragment?.run {
            // Scoped to the parent, so this tab shares the BankHistoryViewModel instance with the
            // alarm tab when both sit under the same parent.
            viewModel = ViewModelProviders.of(this)[BankHistoryViewModel::class.java]
            return@run viewModel
        }
    }

    override fun getStartAddress(): Int {
        return START_ADDRESS
    }

    override fun getEndAddress(): Int {
        return END_ADDRESS
    }

    class BankHistoryRunStatusRecyclerViewAdapter() :
        BaseQuickAdapter<BankHistoryRunRecord, BaseViewHolder>(R.layout.item_bank_history_run_status),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: BankHistoryRunRecord) {
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.timeTv, item.time)
            holder.setText(R.id.runStatusTv, item.runStatus)
            holder.setText(
                R.id.operatingSideValueTv, when (item.operatingSide.toIntOrNull()) {
                    1 -> "RS485"
                    2 -> "APP"
                    3 -> "TCPIP"
                    else -> "--"
                }
            )
            holder.setText(
                R.id.registerTypeValueTv, when (item.registerType.toIntOrNull()) {
                    1 -> context.getString(R.string.storage_holding_register)
                    2 -> context.getString(R.string.storage_remote_register)
                    3 -> context.getString(R.string.storage_Important_register)
                    else -> "--"
                }
            )
            holder.setText(R.id.registerAddressValueTv, item.registerAddress)
            holder.setText(R.id.registerValueTv, item.registerValue)
        }
    }

    override fun getPageSize(): Int {
        return 5
    }

    companion object {
        const val START_ADDRESS = 11138
        /**
         * The span from start to end is 256, twice the alarm tab's 128.
         */
        const val END_ADDRESS = 11394
        fun newInstance(): BankHistoryRunStatusFragment {
            return BankHistoryRunStatusFragment()
        }
    }
}
