/*
 * Shows one page of the history screen, listing running-status records with their time and a state
 * label. Like the alarm page, it shares the NoScreenHistoryViewModel that is scoped to its parent
 * fragment. It observes that model's run-status list and timeout LiveData, appending each list to
 * the adapter inside handleDataResult. The base class is given the address range and page size.
 */
package com.dordatia.operator.mvp.linkit.no_screen.history

import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord
import com.dordatia.operator.mvp.linkit.BaseHistoryFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel

class NoScreenHistoryRunStatusFragment : BaseHistoryFragment<NoScreenHistoryRunRecord>() {

    /**
     * 页面用于填充的Adapter
     */
    private val recyclerViewAdapter = BankHistoryRunStatusRecyclerViewAdapter()
    override fun getRecyclerViewAdapter() = recyclerViewAdapter
    private var viewModel: NoScreenHistoryViewModel? = null

    override fun getViewModel(): BaseHistoryViewModel? {
        // Without a parent fragment this returns null, and startObserve then registers no
        // observers.
        val parentFragment = parentFragment ?: return null
        viewModel = ViewModelProviders.of(parentFragment).get(NoScreenHistoryViewModel::class.java)
        return viewModel
    }

    override fun startObserve() {
        viewModel?.noScreenRunStatusRecordRegisterResultLiveData?.observe(viewLifecycleOwner) { list->
            handleDataResult {
                list?.let {
                    // Each emission is appended after the rows already shown.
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
            NoScreenHistoryRunStatusFragment()
        /**
         * The range spans 128 addresses, the same span as the alarm page, but it sits lower in the
         * register map.
         */
        const val START_ADDRESS = 11266 //start address
        const val END_ADDRESS = 11394 //end address
        private const val PAGE_SIZE = 8
    }

    /**
     * 适配器
     */
    class BankHistoryRunStatusRecyclerViewAdapter :
        BaseQuickAdapter<NoScreenHistoryRunRecord, BaseViewHolder>(
            R.layout.item_inverter_history_status
        ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: NoScreenHistoryRunRecord) {
            holder.setText(R.id.time_tv,item.time)
            // The match is exact, so a value combining two states, such as 24 (8 plus 16), falls
            // through to "Unkown".
            holder.setText(R.id.status_tv,when(item.runStatus){
                8->"Derate"
                16->"Running"
                32->"Standby"
                64->"Check"
                128->"Fault"
                else->"Unkown"
            })
        }
    }
}
