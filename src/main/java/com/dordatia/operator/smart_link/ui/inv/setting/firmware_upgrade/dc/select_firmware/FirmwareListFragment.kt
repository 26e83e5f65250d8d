/*
 * Shows one module's firmware entries as a single-choice list and reports the chosen entry's id to
 * a SelectFirmwareViewModel scoped to the host activity. Subclasses only supply the module string
 * passed to getFirmwareList. Each list from the view model goes through setList, which keeps an
 * already checked entry or else checks the first one, and the adapter draws a check mark wherever
 * isCheck is true. Sibling pages share one currentSelectFirmwareId, so a page writes its own
 * choice on item click, from setList only while resumed, and again in onResume.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.CommApi

abstract class FirmwareListFragment : Fragment() {
    private val listAdapter = ListAdapter()
    /**
     * Taken from the activity's ViewModelProvider, so every sibling page and the parent read and
     * write the same instance; it is assigned in onCreate, before onCreateView uses it.
     */
    private lateinit var parentFragmentViewModel: SelectFirmwareViewModel
    /**
     * This page's own choice, kept apart from the shared id so that onResume can publish it again
     * when this page becomes visible.
     */
    private var currentPagerSelectFirmwareId: String? = null

    abstract fun getModule(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            parentFragmentViewModel = ViewModelProvider(this).get(SelectFirmwareViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_list, container, false).apply {
            findViewById<RecyclerView>(R.id.recyclerView).apply {
                adapter = listAdapter
                addItemDecoration(DividerLine2())
            }
            listAdapter.apply {
                setEmptyView(R.layout.empty_list)
                // Checks only the clicked row and unchecks the rest, notifying only the rows whose
                // state changed; moving from row 0 to row 2 refreshes just rows 0 and 2.
                setOnItemClickListener { _, _, position ->
                    listAdapter.data.forEachIndexed { index, any ->
                        if (index == position) {
                            any.isCheck = true
                            listAdapter.notifyItemChanged(index)
                            currentPagerSelectFirmwareId = any._id
                            parentFragmentViewModel.currentSelectFirmwareId = currentPagerSelectFirmwareId
                        } else {
                            if (any.isCheck) {
                                any.isCheck = false
                                listAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a
            // recreated view registers afresh.
            lifecycleScope.launchWhenCreated {
                parentFragmentViewModel.getFirmwareList(getModule()).observe(viewLifecycleOwner) {
                    setList(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parentFragmentViewModel.currentSelectFirmwareId = currentPagerSelectFirmwareId
    }

    fun setList(data: List<FirmwareInfo>?) {
        data?.let {
            if (it.isNotEmpty()) {
                // Keep the checked item, otherwise check the first one
                currentPagerSelectFirmwareId = it.find { item ->
                    item.isCheck
                }?._id ?: it.first().apply {
                    // The first entry is mutated in place, so the adapter renders it checked after
                    // setList without any separate notify.
                    isCheck = true
                }._id

                // Only the visible page publishes its choice; a hidden page publishes on resume.
                if (isResumed) {
                    parentFragmentViewModel.currentSelectFirmwareId = currentPagerSelectFirmwareId
                }
            }
        }
        // Also runs for null or empty data, which clears the rows and shows the empty view while
        // leaving the previous selection id untouched.
        listAdapter.setList(data)
    }

    class ListAdapter : BaseQuickAdapter<FirmwareInfo, BaseViewHolder>(R.layout.item_useful_firmware_upgrade) {
        override fun convert(holder: BaseViewHolder, item: FirmwareInfo) {
            holder.apply {
                setVisible(R.id.tv_check, item.isCheck)
                setText(R.id.fwversion_tv, context.getString(R.string.common_version) + ":" + item.firmwareVersion)
                setText(R.id.model_info_tv, context.getString(R.string.common_model) + ":" + item.hardwareModel)
                setText(R.id.version_info_tv, context.getString(R.string.cm_file) + ": " + item.fileName)
                // If the upload time cannot be parsed or formatted, the row shows an empty time
                // instead of throwing while binding.
                setText(R.id.time_tv, kotlin.runCatching {
                    CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                }.getOrDefault(""))
            }
        }
    }
}
