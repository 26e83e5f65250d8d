/*
 * Shows BMS alarms for an energy-storage device in a pull-to-refresh list. Data comes from the
 * activity-scoped EventViewModel: each refresh clears the list and calls getEsBmsData, alarm
 * batches arriving on esBmsAlarmListLiveData are appended, and any value on
 * esBmsAlarmListEndLiveData stops the spinner. The viewModel field doubles as a guard so observers
 * are attached only once.
 */
package com.dordatia.operator.smart_link.ui.inv.event.energy_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel

class EsBMSAlarmFragment : Fragment() {
    private var viewModel: EventViewModel? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private val adapter = BankAlertPcsRecyclerViewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(DividerLine())
        adapter.setEmptyView(R.layout.empty_list)
        swipeRefresh = contentView.findViewById(R.id.swipeRefresh)
        // The spinner starts when the view is created and is stopped by the end signal of the
        // fetch started in onActivityCreated.
        swipeRefresh?.isRefreshing = true
        swipeRefresh?.setOnRefreshListener {
            // The list is cleared before refetching because incoming batches are appended with
            // addData, not swapped in.
            adapter.setList(null)
            // viewModel stays null until onActivityCreated has run, so a refresh before then only
            // clears the list.
            viewModel?.getEsBmsData()
        }
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel =
            ViewModelProviders.of(activity ?: return).get(EventViewModel::class.java)
        // Every activity creation clears and refetches, even when observers already exist.
        adapter.setList(null)
        viewModel.getEsBmsData()
        // A set field means observers were registered on an earlier call, so returning here avoids
        // a second set that would append every batch twice.
        if (this.viewModel != null) return
        viewModel.esBmsAlarmListLiveData.observe(this, Observer {
            it?.let {
                // Null payloads are skipped, and each non-null batch is appended after the rows
                // already shown.
                adapter.addData(it)
            }
        })
        viewModel.esBmsAlarmListEndLiveData.observe(this, Observer {
            // Any value on the end LiveData stops the spinner, whatever it holds.
            swipeRefresh?.isRefreshing = false
        })
        this.viewModel = viewModel
    }

    companion object {

        fun newInstance() = EsBMSAlarmFragment().apply { arguments = Bundle() }
    }

    /**
     * A null item leaves the row's views untouched, and a missing description or code shows as
     * "--".
     */
    class BankAlertPcsRecyclerViewAdapter :
        BaseQuickAdapter<Alarm?, BaseViewHolder>(R.layout.item_bank_alert_pcs) {
        override fun convert(holder: BaseViewHolder, item: Alarm?) {
            item?.apply {
                holder.setText(R.id.alarmDesTv, this.alarmDesValue ?: "--")
                holder.setText(R.id.alarmCodeTv, this.alarmValue ?: "--")
            }
        }


    }
}
