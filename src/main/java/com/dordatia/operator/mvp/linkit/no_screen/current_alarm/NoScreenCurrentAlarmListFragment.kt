/*
 * Shows current alarm records as a paged list of eight per page, with start and end register
 * addresses 11558 and 11686 passed to BaseHistoryFragment. It observes the view model owned by its
 * parent fragment; result batches are appended to the adapter inside handleDataResult, and timeout
 * events call timeOut().
 */
package com.dordatia.operator.mvp.linkit.no_screen.current_alarm

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord
import com.dordatia.operator.mvp.linkit.BaseHistoryFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryViewModel

class NoScreenCurrentAlarmListFragment :
    BaseHistoryFragment<NoScreenHistoryAlarmRecord>() {

    private var viewModel: NoScreenCurrentHistoryViewModel? = null

    companion object {

        fun newInstance(): NoScreenCurrentAlarmListFragment {
            return NoScreenCurrentAlarmListFragment()
        }

        private const val PAGE_SIZE = 8

        const val START_ADDRESS = 11558

        const val END_ADDRESS = 11686
    }

    override fun getPageSize(): Int {
        return PAGE_SIZE
    }

    override fun startObserve() {
        viewModel?.noScreenCurrentAlarmRegisterResultLiveData?.observe(viewLifecycleOwner, Observer { data ->
            handleDataResult {
                data?.let {
                    // Each batch is appended rather than replacing earlier pages.
                    bankHistoryRunStatusRecyclerViewAdapter.addData(data.toMutableList())
                }
            }
        })
        viewModel?.timeOutLiveData?.observe(viewLifecycleOwner, Observer {
            timeOut()
        })
    }

    override fun getRecyclerViewAdapter(): BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder> =
        bankHistoryRunStatusRecyclerViewAdapter


    val bankHistoryRunStatusRecyclerViewAdapter =
        BankHistoryRunStatusRecyclerViewAdapter()

    class BankHistoryRunStatusRecyclerViewAdapter :
        BaseQuickAdapter<NoScreenHistoryAlarmRecord, BaseViewHolder>(R.layout.item_inverter_history_alarm),
        LoadMoreModule {
        // Binds the record time and alarm description, showing an empty string when the record has
        // no alarm.
        override fun convert(holder: BaseViewHolder, item: NoScreenHistoryAlarmRecord) {
            holder.setText(R.id.time_tv, item.time)
            holder.setText(
                R.id.status_tv,
                item.alarm?.alarmDesValue ?: ""
            )
        }
    }

    override fun getViewModel(): BaseHistoryViewModel? {
        // Without a parent fragment this returns null and leaves viewModel unset, so
        // startObserve() then observes nothing.
        viewModel = ViewModelProviders.of(parentFragment ?: return null).get(
            NoScreenCurrentHistoryViewModel::class.java
        )
        return viewModel
    }

    override fun getStartAddress(): Int {
        return START_ADDRESS
    }

    override fun getEndAddress(): Int {
        return END_ADDRESS
    }
}
