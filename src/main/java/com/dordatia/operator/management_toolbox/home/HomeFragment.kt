/*
 * Builds the home screen: a shortcut list to the site and gateway list screens, chosen by the
 * stored role and parent role, plus summary counters loaded through HomeViewModel. onCreateView
 * fills the list and creates the view model, and it must run before onViewCreated, which starts
 * the first load and observes the data, error and not-logged-in streams. Every one of those
 * observers stops the swipe spinner and cancels any tip dialog, so any outcome of a load clears
 * the loading state. Tapping a shortcut starts the Activity class stored as that item's key.
 */
package com.dordatia.operator.management_toolbox.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayListActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteListActivity
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

/**
 * Default for siteType, which nothing in this class reassigns, so the event screen always receives
 * this value.
 */
const val ALL_SITE = 0

/**
 * Tips is delegated, so cancelTips and showTipsByDialog on the activity come from TipsDelegate.
 */
class HomeFragment : BaseFragment(), Tips by TipsDelegate() {

    private val adapter = ManagementListAdapter()
    /**
     * Assigned in onCreateView; onViewCreated and the refresh listener read it and would throw if
     * it were still unset.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Assigned in onViewCreated, before any observer or listener below can read it.
     */
    private lateinit var refresh: SwipeRefreshLayout
    private var siteType : Int = ALL_SITE


    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is restored every time the fragment comes back to the
        // foreground, not only on first creation.
        activity?.setTitle(getString(R.string.leftmenu_homepage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        val managementList = view.findViewById<RecyclerView>(R.id.managementList)
        managementList.adapter = adapter
        // Each item's key is the Activity class to open on tap; its value is empty, so the adapter
        // hides the second text line.
        val items = mutableListOf<OptionItem<Class<*>>>()
        val role = SharedPrefUtil.with(context).getStringEntity(Constants.ROLE)
        val parentRole = SharedPrefUtil.with(context).getStringEntity(Constants.PARENTROLE)
        // Sub-accounts take their menu from the parent role, other accounts from their own role;
        // an end user gets only the gateway entry and any other role gets site then gateway. For
        // example, role SUB_ACCOUNT with parent END_USER yields one item.
        if (role == Constants.SUB_ACCOUNT) {
            if (parentRole == Constants.END_USER){
                items.add(
                    OptionItem(
                        GatewayListActivity::class.java, getString(R.string.common_Move_gateway), "", 0
                    )
                )
            } else {
                items.add(
                    OptionItem(
                        PvSiteListActivity::class.java, getString(R.string.common_Move_site), "", 0
                    )
                )
                items.add(
                    OptionItem(
                        GatewayListActivity::class.java, getString(R.string.common_Move_gateway), "", 0
                    )
                )
            }
        } else {
            if (role == Constants.END_USER){
                items.add(
                    OptionItem(
                        GatewayListActivity::class.java, getString(R.string.common_Move_gateway), "", 0
                    )
                )
            } else {
                items.add(
                    OptionItem(
                        PvSiteListActivity::class.java, getString(R.string.common_Move_site), "", 0
                    )
                )
                items.add(
                    OptionItem(
                        GatewayListActivity::class.java, getString(R.string.common_Move_gateway), "", 0
                    )
                )
            }
        }
        adapter.setList(items)
        // A null key launches nothing, and a null context (fragment detached) skips the start.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).key?.also { clazz ->
                context?.also { it.startActivity(Intent(it, clazz)) }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh = view.findViewById(R.id.swipe_refresh)
        refresh.apply {
            // Pull-to-refresh reruns the same load; the observers below turn the spinner off when
            // a result or error arrives.
            setOnRefreshListener { viewModel.getHome() }
            setColorSchemeResources(R.color.colorPrimary)
            // Shows the spinner at once for the initial load started just below.
            isRefreshing = true
        }
        // The load starts before the observers attach; LiveData hands its latest value to a new
        // observer, so an early result is still shown.
        viewModel.getHome()

        viewModel.liveData.observe(viewLifecycleOwner) {
            activity?.cancelTips()
            refresh.isRefreshing = false
            // A null bean or null counter field shows an empty string instead of a number.
            view.findViewById<AppCompatTextView>(R.id.siteCountTv).text =
                it?.counter?.siteCount?.toString() ?: ""
            view.findViewById<AppCompatTextView>(R.id.onlineSiteTv).text =
                it?.counter?.onlineCount?.toString() ?: ""
            view.findViewById<AppCompatTextView>(R.id.abnormalCountTv).text =
                it?.counter?.abnormalCount?.toString() ?: ""
            view.findViewById<AppCompatTextView>(R.id.devCountTv).text =
                it?.counter?.deviceCount?.toString() ?: ""
            view.findViewById<AppCompatTextView>(R.id.alertsCountTv).text =
                it?.counter?.alertsCount?.toString() ?: ""
        }
        viewModel.error_2.observe(viewLifecycleOwner) { error ->
            activity?.cancelTips()
            refresh.isRefreshing = false
            // A null error only clears the loading state, with no dialog.
            if (error != null) {
                activity?.also { activity ->
                    activity.showTipsByDialog(error, R.drawable.ic_login_error_hint)
                }
            }
        }
        viewModel.errorStringRes_2.observe(viewLifecycleOwner) { errorRes ->
            activity?.cancelTips()
            refresh.isRefreshing = false
            // errorRes is a string resource id, resolved with getString before display.
            if (errorRes != null) {
                activity?.also { activity ->
                    activity.showTipsByDialog(
                        getString(errorRes), R.drawable.ic_login_error_hint
                    )
                }
            }
        }
        viewModel.notLoggedIn.observe(viewLifecycleOwner) {
            activity?.cancelTips()
            refresh.isRefreshing = false
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("logout", true)
            // CLEAR_TASK with NEW_TASK drops the whole back stack, so the main screen starts alone
            // with the logout extra.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        }


        view.findViewById<View>(R.id.event).setOnClickListener {
            val intent = Intent(activity, AllEventActivity::class.java)
            // Passes siteType under the key SITE_TYPE.
            intent.putExtra("SITE_TYPE",siteType)
            startActivity(intent)
        }
        // Jump to site tab in the management page
        view.findViewById<View>(R.id.site)?.setOnClickListener {
            // Only a host implementing the interface reacts, receiving tab index 1; any other host
            // ignores the tap.
            when (activity) {
                is ManagementActivitySwitchTabInterface -> {
                    (activity as ManagementActivitySwitchTabInterface).switchTab(1)
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment().apply {
            arguments = Bundle()
        }
    }


    /**
     * Shows each OptionItem's name in text1 and its value in text2.
     */
    class ManagementListAdapter :
        BaseQuickAdapter<OptionItem<Class<*>>, BaseViewHolder>(R.layout.item_management_enter) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<Class<*>>) {
            holder.setText(R.id.text1, item.name)
            holder.setText(R.id.text2, item.value)
            // text2 is hidden when value is null or blank, as with the empty values set in
            // onCreateView.
            holder.setGone(R.id.text2, item.value?.isBlank() ?: true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any tip dialog still showing so it does not outlive the fragment.
        activity?.cancelTips()
    }

    /**
     * Implemented by the host activity; the argument is the tab index to show.
     */
    interface ManagementActivitySwitchTabInterface {
        fun switchTab(postion: Int)
    }
}
