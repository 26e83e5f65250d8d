/*
 * Lists the register groups returned by getOtherGroup, with each row showing the group's name and
 * how many templates it holds, and opens the read/write register screen for a tapped group. The
 * fragment shares DongleGwInvSettingViewModel with its parent fragment. It shows a reading dialog,
 * fills the list from getOtherGroup, and closes the dialog when readEndLiveData emits.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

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
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlin.jvm.JvmStatic

class DongleGwInvOtherSettingFragment : Fragment(), Tips by TipsDelegate() {

    companion object {
        @JvmStatic
        fun newInstance() = DongleGwInvOtherSettingFragment().apply {
            arguments = Bundle()
        }
    }

    var recyclerView: RecyclerView? = null

    var viewModel: DongleGwInvSettingViewModel? = null
    /**
     * Each row shows the group name and its template count, with 0 shown when templateList is
     * null.
     */
    class RegisterGroupListAdapter: BaseQuickAdapter<RegisterGroup, BaseViewHolder>(R.layout.item_new_inverter_setting_mode_setting_list) {
        override fun convert(holder: BaseViewHolder, item: RegisterGroup) {
            holder.setText(R.id.nameTV, item.getName(null))
                .setText(R.id.valueTV, item.templateList?.size?.toString()?:"0")
        }
    }
    var adapter = RegisterGroupListAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let {
            it.adapter = adapter
            // DividerLine(1) draws the separator between group rows.
            it.addItemDecoration(DividerLine(1))
        }
        // A tap opens DongleGwInvReadWriteRegisterFragment for that group, passing its name, the
        // ViewModel's pId, the group id and modbusId. Navigation goes through the parent, and only
        // happens when the parent is a BaseSupportFragment. pId must be non-null by the time of
        // the tap, or the !! throws.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val parentFragment = parentFragment
            if (parentFragment is BaseSupportFragment) {
                parentFragment.start(
                    DongleGwInvReadWriteRegisterFragment.newInstance(
                        item.getName(null),
                        viewModel?.pId!!,
                        item.id,
                        viewModel?.modbusId
                    )
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent fragment, nothing is bound, no dialog appears and the list stays empty.
        val parentFragment = parentFragment ?: return
        // The ViewModel is scoped to the parent fragment, so this screen receives the same
        // instance that any other fragment gets from that parent.
        viewModel = ViewModelProviders.of(parentFragment).get(DongleGwInvSettingViewModel::class.java)
        viewModel?.let {
            // The reading dialog is raised before the observers are attached. Only a
            // readEndLiveData emission closes it.
            activity?.let { activity ->
                activity.showTipsByDialog(getString(R.string.common_reading_inv_data), 0)
            }
            // Each emitted group list replaces the adapter's whole list.
            it.getOtherGroup().observe(viewLifecycleOwner, Observer {
                adapter.setList(it)
            })
            it.readEndLiveData.observe(viewLifecycleOwner, Observer {
                activity?.let { activity ->
                    activity.cancelTips()
                }
            })
        }
    }
}
