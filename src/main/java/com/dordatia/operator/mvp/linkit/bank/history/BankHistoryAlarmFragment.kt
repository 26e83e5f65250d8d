/*
 * Shows the alarm history tab as a paged list of BankHistoryAlarmRecord rows. The base history
 * fragment drives loading using the address range and page size declared here, while startObserve
 * listens on the shared BankHistoryViewModel and appends each delivered batch to the adapter.
 * getViewModel must run before startObserve, because it stores the view model in the field that
 * startObserve reads.
 */
package com.dordatia.operator.mvp.linkit.bank.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.BankHistoryAlarmRecord
import com.dordatia.operator.mvp.linkit.BaseHistoryFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel

class BankHistoryAlarmFragment :
    BaseHistoryFragment<BankHistoryAlarmRecord>() {
    private val bankHistoryRunStatusRecyclerViewAdapter =
        BankHistoryRunStatusRecyclerViewAdapter()

    /**
     * Stays null until getViewModel finds a parent fragment, and while it is null, startObserve
     * registers no observers.
     */
    private var viewModel: BankHistoryViewModel? = null

    override fun startObserve() {
        viewModel?.run {
            bankAlarmRegisterResultLiveData?.observe(viewLifecycleOwner) { data ->
                handleDataResult {
                    data?.run {
                        // addData appends, so successive results accumulate into one list rather
                        // than replacing it; a null result adds nothing.
                        bankHistoryRunStatusRecyclerViewAdapter.addData(data.toMutableList())
                    }
                }
            }
            timeOutLiveData?.observe(viewLifecycleOwner) {
                timeOut()
            }
        }
    }

    override fun getRecyclerViewAdapter(): BaseQuickAdapter<BankHistoryAlarmRecord, BaseViewHolder> {
        return bankHistoryRunStatusRecyclerViewAdapter
    }

    override fun getViewModel(): BaseHistoryViewModel? {
        return parentFragment?.run {
            // Scoped to the parent fragment, so sibling tabs under the same parent receive the
            // same BankHistoryViewModel instance.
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
        BaseQuickAdapter<BankHistoryAlarmRecord, BaseViewHolder>(R.layout.item_bank_history_alarm),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: BankHistoryAlarmRecord) {
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.timeTv, item.time)
            holder.setText(
                R.id.moduleNumberTv,
                context.getString(R.string.storage_module_num) + "：" + item.moduleNumber
            )
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.statusTv, item.status?.statusDescValue)
            // A status value of "01" colors the text red; any other value, including a null
            // status, colors it green.
            holder.setTextColorRes(
                com.zeninfor.operator.YaskawaPro.R.id.statusTv,
                if (item.status?.value == "01") R.color.red else R.color.green
            )
            holder.setText(R.id.alarmTv, item.alarm?.alarmValue ?: "--")
            holder.setText(R.id.alarmDesTv, item.alarm?.alarmDesValue ?: "--")
        }
    }

    override fun getPageSize(): Int {
        return 5
    }

    companion object {
        /**
         * Passed to the base class through getStartAddress and getEndAddress; the span from start
         * to end is 128.
         */
        const val START_ADDRESS = 11410
        const val END_ADDRESS = 11538
        fun newInstance(): BankHistoryAlarmFragment {
            return BankHistoryAlarmFragment()
        }
    }
}
