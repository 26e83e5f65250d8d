/*
 * Shows one page of the history screen, listing alarm records with their time and an occur/recover
 * label. The page shares the NoScreenHistoryViewModel that is scoped to its parent fragment, so it
 * sees the same instance as the sibling run-status page. The base class receives the address range
 * and page size, and each emitted list is appended to the adapter inside handleDataResult.
 * Timeouts are forwarded to the base timeOut.
 */
package com.dordatia.operator.mvp.linkit.no_screen.history

import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.linkit.BaseHistoryFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel

class NoScreenHistoryAlarmFragment : BaseHistoryFragment<NoScreenHistoryAlarmRecord>() {

    /**
     * 页面用于填充的Adapter
     */
    private val recyclerViewAdapter: BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder> =
        BankHistoryRunStatusRecyclerViewAdapter()
    override fun getRecyclerViewAdapter() = recyclerViewAdapter
    private var viewModel: NoScreenHistoryViewModel? = null

    override fun getViewModel(): BaseHistoryViewModel? {
        // Without a parent fragment this returns null, and startObserve then registers no
        // observers.
        val parentFragment = parentFragment ?: return null
        // Storing the result in the field is what lets startObserve find the view model, so this
        // must run before startObserve.
        viewModel = ViewModelProviders.of(parentFragment).get(NoScreenHistoryViewModel::class.java)
        return viewModel
    }

    override fun startObserve() {
        viewModel?.noScreenAlarmRegisterResultLiveData?.observe(viewLifecycleOwner) { list->
            handleDataResult {
                list?.let {
                    // addData appends, so every emission adds rows after the existing ones rather
                    // than replacing them.
                    recyclerViewAdapter.addData(it.toMutableList())
                }
            }
        }
        viewModel?.timeOutLiveData?.observe(viewLifecycleOwner){
            timeOut()
        }
    }

    override fun getPageSize(): Int {
        return PAGE_SIZE
    }

    override fun getStartAddress(): Int {
        return START_ADDRESS
    }

    override fun getEndAddress(): Int {
        return END_ADDRESS
    }

    companion object {

        fun newInstance() =
            NoScreenHistoryAlarmFragment()
        /**
         * The range spans 128 addresses, 11540 minus 11412.
         */
        const val START_ADDRESS = 11412 //start address
        const val END_ADDRESS = 11540 //end address
        private const val PAGE_SIZE = 8
    }

    /**
     * 适配器
     */
    class BankHistoryRunStatusRecyclerViewAdapter :
        BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder>(
            R.layout.item_inverter_history_alarm
        ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: NoScreenHistoryAlarmRecord) {
            holder.setText(R.id.time_tv,item.time)
            // The text is the alarm description, or empty if it is missing, then " - ", then a
            // status word. A status of 0xf0 with description D gives "D - Recover", and an
            // unmatched status gives "D - ".
            holder.setText(R.id.status_tv,StringBuilder().append(item.alarm?.alarmDesValue?:"").append(" - ").append(when(item.status){
                0xf->{
                    "Occur"
                }
                0xf0->{
                    "Recover"
                }
                else ->""
            }).toString())
        }
    }
}
