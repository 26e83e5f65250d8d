/*
 * An abstract fragment that lists firmware files for one module, named by the subclass through
 * getModule, and keeps exactly one entry checked. In onActivityCreated it gets a
 * DgInv25FirmwareListViewModel scoped to the parent fragment. Each time that model's modelLiveData
 * emits a non-null model, it asks for the firmware list of that model and module. setList and item
 * clicks both pick the checked entry and write its id to the shared currentSelectFirmwareId.
 * onResume writes it again, so the shared value comes from whichever such fragment resumed last.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.CommApi

abstract class BaseDgInv25FirmwareListFragment : Fragment() {

    private val listAdapter = ListAdapter()
    /**
     * Null until onActivityCreated finds a parent fragment. Every write goes through ?., so writes
     * are skipped when there is no parent.
     */
    private var parentFragmentViewModel: DgInv25FirmwareListViewModel? = null
    /**
     * This fragment's own selection, kept so it can be written to the shared view model again in
     * onResume.
     */
    private var currentPagerSelectFirmwareId: String? = null

    abstract fun getModule(): String


    class ListAdapter : BaseQuickAdapter<FirmwareInfo, BaseViewHolder>(
        R.layout.item_useful_firmware_upgrade, null
    ) {

        override fun convert(holder: BaseViewHolder, item: FirmwareInfo) {
            // The check mark is removed from layout (gone) whenever isCheck is false.
            holder.setGone(R.id.tv_check, !item.isCheck)
            holder.setText(R.id.fwversion_tv, "Version:${item.firmwareVersion}")
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.model_info_tv, "Model:${item.hardwareModel}")
            holder.setText(R.id.version_info_tv, "File : ${item.fileName}")

            // Upload time is shown empty when it cannot be parsed
            holder.setText(
                R.id.time_tv,
                runCatching { CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }.getOrDefault(
                    ""
                )
            )
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine2())

        listAdapter.setEmptyView(R.layout.empty_list)

        // Clears isCheck on every entry, marks the clicked one, redraws the whole list, and then
        // records and publishes its id.
        listAdapter.setOnItemClickListener { _, _, position ->
            for (firmwareInfo in listAdapter.data) {
                firmwareInfo.isCheck = false
            }
            val item = listAdapter.getItem(position)
            item.isCheck = true
            listAdapter.notifyDataSetChanged()
            currentPagerSelectFirmwareId = item._id
            parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
    }

    fun setList(list: List<FirmwareInfo>?) {
        // A null or empty list skips selection and leaves the earlier id in place, but the adapter
        // still gets the list. If no entry is checked, the first item passed in is marked checked.
        // For example, with three unchecked entries, entry 0 becomes checked and its _id is
        // published.
        if (!list.isNullOrEmpty()) {
            val checkedFirmwareInfo = list.firstOrNull { it.isCheck }
            currentPagerSelectFirmwareId = if (null == checkedFirmwareInfo) {
                list[0].isCheck = true
                list[0]._id
            } else {
                checkedFirmwareInfo._id
            }
            parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
        }
        this.listAdapter.setList(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a parent fragment it returns early, so no view model is obtained and no list is
        // requested.
        val parent = parentFragment ?: return
        parentFragmentViewModel =
            ViewModelProviders.of(parent).get(DgInv25FirmwareListViewModel::class.java)
        parentFragmentViewModel?.run {
            // The observer is tied to the view lifecycle and ignores null models.
            modelLiveData.observe(viewLifecycleOwner, Observer { model ->
                if (null == model) return@Observer
                getFirmwareList(model, getModule())
            })
        }
    }
}
