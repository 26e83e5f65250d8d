/*
 * Shows the firmware entries returned for a device in a pull-to-refresh list and opens the
 * per-firmware screen when a row is tapped. The device id travels from the fragment arguments into
 * each request to FirmwareOnlineUpgradeModel. The model's list LiveData fills the adapter, and its
 * two error streams replace the empty view with a message. Each of the three observers clears the
 * refresh spinner, so every request started with the spinner on ends with it off. A tap shows a
 * loading dialog before starting the next activity, and onStop closes it.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.LoadDialog
import com.dordatia.operator.util.dialog.LoadDialogDelegate

class FirmwareOnlineUpgradeFirmwareInfoListFragment : Fragment(), LoadDialog by LoadDialogDelegate() {

    private var fbufSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var viewModel: FirmwareOnlineUpgradeModel? = null
    private val fbubAdapter by lazy { FbubAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.firmware_online_upgrade_firmwares_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.fbufRecyclerView).run {
            adapter = fbubAdapter
            addItemDecoration(DividerLine())
        }
        // This default empty view shows until the first answer arrives. The error observers later
        // replace it with one that carries a message.
        fbubAdapter.setEmptyView(R.layout.empty_list)
        fbubAdapter.setOnItemClickListener { _, _, i ->
            activity?.let { ac ->
                loading(ac, getString(R.string.common_loading))
                val intent = Intent(ac, OnlineUpgradeFirmwareListActivity::class.java)
                    .apply {
                        // The device id comes from the fragment arguments and is forwarded
                        // unchanged, even when it is null.
                        putExtra("DEVICE_ID", arguments?.getString("DEVICE_ID"))
                        // The tapped row's model is put into the intent as an extra.
                        // OnlineUpgradeFirmwareListActivity reads it back with
                        // getSerializableExtra, so UserFirmwareInfo has to be Serializable.
                        putExtra("USER_FIRMWARE_INFO", fbubAdapter.data[i])
                    }
                ac.startActivity(intent)
            }
        }
        fbufSwipeRefreshLayout = view.findViewById(R.id.fbufSwipeRefreshLayout)
        fbufSwipeRefreshLayout?.setOnRefreshListener {
            // A refresh asks again, also when no device id was passed, so the spinner is turned off
            // by the list or an error.
            viewModel?.getBroadcastUpgradeFirmwareList(arguments?.getString("DEVICE_ID"))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The model is scoped to this fragment, so it survives a configuration change. Even so,
        // the request below runs again each time this method runs.
        viewModel = ViewModelProviders.of(this).get(FirmwareOnlineUpgradeModel::class.java)
        // The spinner is turned on before the request so that it stays visible until the list or
        // an error observer turns it off.
        fbufSwipeRefreshLayout?.isRefreshing = true
        viewModel?.run {
            getBroadcastUpgradeFirmwareList(arguments?.getString("DEVICE_ID"))
            // The observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed. A newly attached observer also gets the latest value already held by the
            // LiveData.
            list.observe(viewLifecycleOwner) {
                fbufSwipeRefreshLayout?.isRefreshing = false
                // A null list leaves the rows already shown in place.
                if (it != null) fbubAdapter.setList(it)
            }
            errorStringRes_2.observe(viewLifecycleOwner) { res ->
                fbufSwipeRefreshLayout?.isRefreshing = false
                context?.let {
                    val alertView = View.inflate(it, R.layout.empty_list, null)
                    val messageTv = alertView.findViewById<TextView>(R.id.messageTv)
                    messageTv.text = it.getString(res)
                    fbubAdapter.setEmptyView(alertView)
                }
                // The rows are cleared so that the message view just set becomes visible.
                fbubAdapter.setList(mutableListOf())
            }
            error_2.observe(viewLifecycleOwner) { msg ->
                fbufSwipeRefreshLayout?.isRefreshing = false
                context?.let {
                    val alertView = View.inflate(it, R.layout.empty_list, null)
                    val messageTv = alertView.findViewById<TextView>(R.id.messageTv)
                    messageTv.text = msg
                    fbubAdapter.setEmptyView(alertView)
                }
                // This does the same as the string-resource error path, except that the message
                // text arrives ready to use.
                fbubAdapter.setList(mutableListOf())
            }
        }
    }

    override fun onStop() {
        // This closes the loading dialog opened on item click. onStop runs once the started
        // activity covers this screen.
        loaded()
        super.onStop()
    }

    class FbubAdapter : BaseQuickAdapter<UserFirmwareInfo, BaseViewHolder>
        (R.layout.item_firmware_list) {
        override fun convert(holder: BaseViewHolder, item: UserFirmwareInfo) {
            item?.let {
                holder.setText(R.id.nameTv, (it.hardwareModel ?: "") + "   " + (it.module ?: ""))
                holder.setText(R.id.versionTv, it.firmwareVersion ?: "")
                // Any exception from parsing uploadAt leaves the time cell empty instead of
                // breaking the row binding.
                val time = runCatching { CommApi.myStrToDate(it.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }
                    .getOrNull()
                holder.setText(R.id.timeTv, time ?: "")
            }
        }
    }

    companion object {
        /**
         * The device id is kept in the arguments Bundle so that it survives fragment recreation. A
         * null id is stored as is.
         */
        fun newInstance(deviceId: String?) = FirmwareOnlineUpgradeFirmwareInfoListFragment().apply {
            arguments = Bundle().apply { putString("DEVICE_ID", deviceId) }
        }
    }
}
