/*
 * Shows a single-choice list of firmware entries and hands the chosen one to a subclass to
 * upgrade. onCreate reads the hardware model from the arguments, and onCreateView builds the list,
 * its empty view and the start button, then turns on a spinner. onViewCreated observes the view
 * model's list, then asks the subclass's getListData to load it. Each emitted list replaces the
 * adapter data and stops the spinner. Subclasses decide both how the list is queried and what the
 * upgrade does.
 */
package com.dordatia.operator.mvp.linkit.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.linkit.gateway.FirmwareListViewModel
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.CommApi

/**
 * Argument key under which callers pass the hardware model string that onCreate reads.
 */
const val HARDWARE_MODEL = "HARDWARE_MODEL"
abstract class FirmwareListFragment : BaseSupportFragment() {
    private var hardwareModel: String? = null

    private val adapter = FirmwareListAdapter()
    private var firmwareListRv: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var viewModel: FirmwareListViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments or no such key, hardwareModel stays null, and that null is passed
            // on to getListData.
            hardwareModel = it.getString(HARDWARE_MODEL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_scan_daisy_chain, container, false)
        firmwareListRv = rootView.findViewById(R.id.firmwareListRv)
        firmwareListRv?.adapter = adapter
        firmwareListRv?.addItemDecoration(DividerLine())
        // Only one firmware can be checked at a time
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach {
                it.isCheck = false
            }
            // Clearing every flag first keeps at most one entry checked, which the start button
            // relies on. The whole list is redrawn because two rows may change.
            adapter.data[position].isCheck = true
            adapter.notifyDataSetChanged()
        }
        activity?.let {
            val emptyView = View.inflate(it, R.layout.empty_list, null)
            emptyView.findViewById<TextView>(R.id.messageTv).text = it.getString(R.string.invupgrade_no_firmware_aletr)
            adapter.setEmptyView(emptyView)
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        // Swiping is disabled, so the layout serves only as a loading spinner that stays on until
        // the first list arrives.
        swipeRefreshLayout?.isEnabled = false
        swipeRefreshLayout?.isRefreshing = true

        val startUpgradeTv = rootView.findViewById<MyTextView>(R.id.start_upgrade_tv)
        startUpgradeTv?.setOnClickListener {
            // Takes the single checked entry, or null when the user has not picked one yet.
            val firmwareInfo = adapter.data.firstOrNull {
                it.isCheck
            }
            if (firmwareInfo != null) {
                startUpgrade(firmwareInfo)
            } else {
                context?.let {
                    it.showTipsByToast(getString(R.string.please_select_the_firmware_to_upgrade))
                }
            }
        }
        return rootView
    }

    abstract fun startUpgrade(firmwareInfo: FirmwareInfo)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this)[FirmwareListViewModel::class.java]
        viewModel?.run {
            // Bound to the view's lifecycle, so updates stop when the view is destroyed.
            firmwareInfoListLiveData.observe(viewLifecycleOwner, Observer { firmwareInfoList ->
                adapter.setList(firmwareInfoList)
                swipeRefreshLayout?.isRefreshing = false
            })
            // Called after the observer is attached, so the list this load produces reaches the
            // adapter.
            getListData(hardwareModel)
        }
    }

    /**
     * Declared as an extension on the view model, so subclasses call its loaders directly with the
     * possibly null hardware model.
     */
    abstract fun FirmwareListViewModel.getListData(hardwareModel: String?)

    class FirmwareListAdapter : BaseQuickAdapter<FirmwareInfo, BaseViewHolder>(com.dordatia.operator.R.layout.item_useful_firmware_upgrade) {
        override fun convert(holder: BaseViewHolder, item: FirmwareInfo) {
            holder.setText(R.id.version_info_tv, "File : " + (item.fileName ?: ""))
            holder.setText(R.id.fwversion_tv, "Version:" + (item.firmwareVersion ?: ""))
            // A failed parse or a null date becomes an empty string, so the row shows only "
            // released" instead of throwing.
            holder.setText(R.id.time_tv, kotlin.runCatching { CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }.getOrNull().orEmpty() + " released")
            holder.setText(R.id.model_info_tv, "Model:" + (item.hardwareModel ?: ""))
            // Only the selected row shows its check mark.
            holder.setVisible(R.id.tv_check, item.isCheck)
        }
    }

    override fun setLayoutId() = R.layout.fragment_scan_daisy_chain
}
