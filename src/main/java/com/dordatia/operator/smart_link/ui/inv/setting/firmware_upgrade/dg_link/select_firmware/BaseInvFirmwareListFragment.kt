/*
 * Shows firmware entries for one module as a single-choice list and publishes the chosen id into
 * an activity-scoped FirmwareUpdateListViewModel. Each non-null model the ViewModel emits triggers
 * getFirmwareList for this fragment's module, and the resulting list arrives through setList,
 * which preselects an entry. Clicks move the check mark, and onResume republishes this fragment's
 * own selection, so the shared id follows the fragment resumed last.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.select_firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.CommApi

abstract class BaseInvFirmwareListFragment : Fragment() {

    /**
     * Supplied by each subclass and passed to getFirmwareList to choose which firmware list is
     * requested.
     */
    abstract val module: String

    class ListAdapter :
        BaseQuickAdapter<FirmwareInfo, BaseViewHolder>(R.layout.item_useful_firmware_upgrade) {
        override fun convert(holder: BaseViewHolder, item: FirmwareInfo) {

            holder.setGone(R.id.tv_check, !item.isCheck)
            holder.setText(R.id.fwversion_tv, "Version:" + item.firmwareVersion)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.model_info_tv, "Model:" + item.hardwareModel)
            holder.setText(R.id.version_info_tv, "File : " + item.fileName)
            val time =
                runCatching { CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }

            // An unparsable upload time is shown as an empty string
            holder.setText(R.id.time_tv, if (time.isFailure) "" else time.getOrNull())

        }
    }

    private val listAdapter = ListAdapter()

    /**
     * Stays null until onActivityCreated, so selections made earlier are kept only locally and are
     * published later by onResume.
     */
    private var parentFragmentViewModel: FirmwareUpdateListViewModel? = null

    private var currentPagerSelectFirmwareId: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_list, container, false)

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerLine2()
        )

        listAdapter.setEmptyView(R.layout.empty_list)
        // Clearing every flag before setting one leaves exactly one row checked, and the full
        // refresh redraws both the old and the new row.
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.data.forEach {
                it.isCheck = false
            }

            listAdapter.getItem(position).let { info ->
                info.isCheck = true
                listAdapter.notifyDataSetChanged()
                currentPagerSelectFirmwareId = info._id
                parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
    }

    fun setList(list: List<FirmwareInfo>?) {
        // A null or empty list skips selection and still reaches the adapter, which then shows its
        // empty view.
        if (!list.isNullOrEmpty()) {
            // An existing check is kept, and the first checked entry supplies the selected id.
            if (list.any { it.isCheck }) {
                currentPagerSelectFirmwareId = list.first { it.isCheck }._id
                parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
            } else {
                // With nothing checked, the first entry becomes the selection, which changes the
                // item object passed in.
                list[0].isCheck = true
                currentPagerSelectFirmwareId = list[0]._id
                parentFragmentViewModel?.currentSelectFirmwareId = currentPagerSelectFirmwareId
            }

        }
        listAdapter.setList(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        // Scoping the ViewModel to the activity lets fragments of that activity share one selected
        // id.
        parentFragmentViewModel = ViewModelProviders.of(activity)
            .get(FirmwareUpdateListViewModel::class.java)

        // Observing with the view lifecycle stops updates once this fragment's view is destroyed.
        parentFragmentViewModel?.modelLiveData?.observe(viewLifecycleOwner) {
            it?.let { model ->
                parentFragmentViewModel?.getFirmwareList(model, module)
            }
        }


    }
}
