/*
 * Shows a paged, filterable list of gateways with summary counts, and lets the user select one
 * gateway to delete, rename or move. Requests go through GateWayCenterViewModel with the current
 * page number plus the search key and filter fields. Results come back through LiveData observers
 * that fill the summary views and either replace the list (page 1) or add to it. Filter choices
 * live in the checkData map shared with a child FlexBoxListFragment. Pull to refresh, resume,
 * search, applying filters and a successful delete each reset to page 1 and clear the selection
 * before requesting again.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GateWayCenterViewModel
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayCenterBean
import com.dordatia.operator.mvp.assets_management.gatewaycenter.Information
import com.dordatia.operator.mvp.assets_management.homepage.FlexBoxListFragment
import com.dordatia.operator.mvp.assets_management.homepage.FlexListBean
import com.dordatia.operator.mvp.assets_management.powercenter.ManageBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class GatewayCenterFragment : androidx.fragment.app.Fragment(), View.OnClickListener,
    CoroutineScope by MainScope() {

    /**
     * 1-based page number of the last page requested. Load-more raises it before a request, and an
     * error during load-more lowers it again, so it always names the last page that loaded.
     */
    @JvmField
    var currentAddress: Long = 1

    /**
     * Page count from the latest response. Load-more compares currentAddress with it to decide
     * whether another page exists.
     */
    private var totalPage: Long = 0
    private var stateDialog: StateDialog? = null
    /**
     * A response holding fewer rows than this is taken as the last page and ends load-more.
     */
    private val pageSize = 10
    private lateinit var homePageRefresh: SwipeRefreshLayout
    lateinit var adapter: CentralListAdapter
    private var iosTipsDialog: IosTipsDialog? = null
    /**
     * Holds the single selected gateway's id and alias, and whether anything is selected. The
     * manager button and the delete, rename and move actions read it. Every reload clears it,
     * because the list is rebuilt with nothing checked.
     */
    lateinit var manageBean: ManageBean

    private lateinit var list: MutableList<Information>

    /**
     * Filter selections keyed by filter type ("status", "model", "version", "customerAdminId",
     * "customerId", "endUserId"). The map is shared with FlexBoxListFragment, which writes into
     * it, and initClick reads it.
     */
    private val checkData = androidx.collection.ArrayMap<String, FlexListBean>()
    lateinit var gatewayCenterViewModel: GateWayCenterViewModel
    private var flexBoxListFragment: FlexBoxListFragment? = null
    private lateinit var confirmDialog: CupertinoDialog
    private var mConfigDialog: ConfigEditDialog? = null
    private lateinit var searchSiteNameET: EditText

    @JvmField
    var model: String? = null

    @JvmField
    var version: String? = null

    @JvmField
    var customerAdminId: String? = null

    @JvmField
    var customerId: String? = null

    @JvmField
    var endUserId: String? = null

    @JvmField
    var key: String? = null

    @JvmField
    var status: String? = null

    companion object {
        const val STATUS = "status"
        const val MODEL = "model"
        const val VERSION = "version"

        @JvmStatic
        fun newInstance() = GatewayCenterFragment().apply {
            // An empty arguments Bundle is attached so arguments is non-null from the start.
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gateway_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same ViewModel and its LiveData survive a configuration
        // change.
        gatewayCenterViewModel =
            ViewModelProviders.of(this).get(GateWayCenterViewModel::class.java)
        // Both dialogs stay null if there is no context. Every later use goes through ?. so
        // nothing is shown in that case.
        stateDialog =
            context?.let { StateDialog(it) }
        manageBean = ManageBean("", "", false)
        iosTipsDialog =
            context?.let { IosTipsDialog(it) }
        homePageRefresh = view.findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        view.findViewById<TextView>(R.id.deviceListTv)?.text =
            getString(R.string.cm_gateway_list) + " · "
        val homePageList: RecyclerView = view.findViewById(R.id.rv_homepage)
        homePageList.layoutManager = LinearLayoutManager(parentFragment?.activity)
        homePageList.adapter = adapter
        list = ArrayList()
        // The adapter starts with an empty list. Rows arrive through the homepageLiveData observer
        // after the first request.
        adapter.setList(list)
        searchSiteNameET = view.findViewById(R.id.searchSiteNameET)
        // The same checkData map is handed to the filter panel and read back in initClick after
        // the panel's buttons fire. This screen has no menu to open the panel, so it is shown.
        flexBoxListFragment = FlexBoxListFragment.newInstance(checkData)
        flexBoxListFragment?.let {
            childFragmentManager.beginTransaction().add(R.id.fragment_container, it)
                .commitAllowingStateLoss()
        }
        initClick()
        // Rows without an id are ignored. Otherwise the id is sent twice, as "id" on the intent
        // and as "DEVICE_ID" in the bundle, together with a MySiteInfoGatewayBean carrying model,
        // location and alias under Constants.APP_PROJECT.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.id == null) return@setOnItemClickListener
            val intent = Intent(parentFragment?.activity, GatewayDetailActivity::class.java)
            intent.putExtra("id", item.id)
            val site = MySiteInfoGatewayBean().apply {
                model = item.model
                gatewayLocationId = item.gatewayLocationId
                assetAlias = item.assetAlias
            }
            val dataBundle = Bundle()
            dataBundle.run {
                putString("DEVICE_ID", item.id)
                putSerializable(Constants.APP_PROJECT, site)
            }
            intent.putExtras(dataBundle)
            startActivity(intent)
        }
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                // Selection is single-choice. Checking a row clears isChecked on every row, marks
                // this one, and calls notifyDataSetChanged so convert redraws the other checkboxes
                // as unchecked. manageBean is filled only when both id and alias are non-null. A
                // row lacking either shows as checked while manageBean keeps its earlier value.
                R.id.state_checkbox -> if (view is CheckBox) {
                    if (!view.isPressed) return@setOnItemChildClickListener
                    if (view.isChecked) {
                        if (item.id != null && item.assetAlias != null) {
                            manageBean.id = item.id
                            manageBean.siteName = item.assetAlias
                            manageBean.checked = true
                        }
                        for (item1 in adapter.data) item1.isChecked = false
                        item.isChecked = true
                        adapter.notifyDataSetChanged()
                    } else {
                        manageBean.id = ""
                        manageBean.siteName = ""
                        manageBean.checked = false
                        item.isChecked = false
                    }
                }
            }
        }
        // Pull to refresh drops the search text, every filter, the panel's choices and the
        // selection, then requests page 1. Load-more is turned off while the list is empty, and
        // the observer turns it back on when data or an error arrives.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            status = null
            customerAdminId = null
            customerId = null
            endUserId = null
            model = null
            version = null
            searchSiteNameET.text.clear()
            flexBoxListFragment?.reset()
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            gatewayCenterViewModel.getSiteListData(currentAddress)
        }
        // The page counter is raised before checking it. With totalPage = 3 and currentAddress = 3
        // it becomes 4, which is more than 3, so it goes back to 3 and load-more ends without a
        // request. With currentAddress = 2 it becomes 3 and page 3 is requested with the current
        // filters.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress++
            if (currentAddress > totalPage.toInt()) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                gatewayCenterViewModel.getSiteListData(
                    currentAddress,
                    key,
                    status,
                    customerAdminId,
                    customerId,
                    endUserId,
                    model,
                    version
                )
            }
        }
        // A single observer serves both first-page and load-more results. currentAddress tells
        // which one arrived, because it still holds the page that was requested.
        gatewayCenterViewModel.homepageLiveData.observe(
            viewLifecycleOwner
        ) { homepageBean: GatewayCenterBean? ->
            view.findViewById<TextView>(R.id.count).text = "(${homepageBean?.pageInfo?.count})"
            // The summary panel is refreshed only for page 1. Appended pages change only the list
            // and the paging state.
            if (currentAddress <= 1) {
                stateDialog?.dismiss()
                view.findViewById<TextView>(R.id.tv_11)?.text =
                    getString(R.string.cm_gateway_status) + "(" + getString(R.string.sitelist_total) + "):" + homepageBean?.sumData?.totalNumber
                view.findViewById<TextView>(R.id.allSiteNumber)?.text =
                    "：${homepageBean?.sumData?.onLineNumber}"
                view.findViewById<TextView>(R.id.residentialSiteNumber)?.text =
                    "：${homepageBean?.sumData?.offLineNumber}"
                view.findViewById<TextView>(R.id.commercialSiteNumber)?.text =
                    "：${homepageBean?.sumData?.unActiveNumber}"
                view.findViewById<TextView>(R.id.otherTypeNumber)?.text =
                    "：${homepageBean?.sumData?.abnormalNumber}"
                // Each ranking list fills fixed slots by position. Firmware and model have four
                // slots (indexes 0 to 3) and cellular has three (0 to 2). Entries past the last
                // slot are not shown. Slots with no entry keep their earlier text.
                homepageBean?.topThreeData?.frimwareTopThree?.forEachIndexed { index, information ->
                    when (index) {
                        0 -> {
                            view.findViewById<TextView>(R.id.tv_22)?.text =
                                "${information?.name}："
                            view.findViewById<TextView>(R.id.totalEtoday).text =
                                information?.presentValue
                        }
                        1 -> {
                            view.findViewById<TextView>(R.id.tv_23)?.text =
                                "${information?.name}："
                            view.findViewById<TextView>(R.id.residentialEtodayPresent).text =
                                information?.presentValue
                        }
                        2 -> {
                            view.findViewById<TextView>(R.id.tv_24)?.text =
                                "${information?.name}："
                            view.findViewById<TextView>(R.id.commercialEtodayPresent).text =
                                information?.presentValue
                        }
                        3 -> {
                            view.findViewById<TextView>(R.id.tv_25)?.text =
                                "${information?.name}："
                            view.findViewById<TextView>(R.id.otherSiteEtodayPresent).text =
                                information?.presentValue
                        }
                    }
                }
                homepageBean?.topThreeData?.modelTopThree?.forEachIndexed { index, information ->
                    when (index) {
                        0 -> {
                            view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_32)?.text =
                                "${information?.name}：${information?.presentValue}"
                        }
                        1 -> {
                            view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_33)?.text =
                                "${information?.name}：${information?.presentValue}"
                        }
                        2 -> {
                            view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_34)?.text =
                                "${information?.name}：${information?.presentValue}"
                        }
                        3 -> {
                            view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_35)?.text =
                                "${information?.name}：${information?.presentValue}"
                        }
                    }
                }
                homepageBean?.topThreeData?.cellularNotification?.forEachIndexed { index, data ->
                    when (index) {
                        0 -> {
                            view.findViewById<TextView>(R.id.tv_42)?.text = "${data?.name}："
                            view.findViewById<TextView>(R.id.sum).text = "${data?.value}"
                        }
                        1 -> {
                            view.findViewById<TextView>(R.id.tv_43)?.text = "${data?.name}："
                            view.findViewById<TextView>(R.id.gatewayNumber).text =
                                "${data?.value}"
                        }
                        2 -> {
                            view.findViewById<TextView>(R.id.tv_44)?.text = "${data?.name}："
                            view.findViewById<TextView>(R.id.inverterNumber).text =
                                "${data?.value}"
                        }
                    }
                }
            }
            // totalPage changes only when the response carries one, so a response without page
            // info leaves the earlier bound in place.
            homepageBean?.pageInfo?.totalPage?.let { totalPage = it }
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // Page 1 replaces the adapter data and later pages add to it. Null rows are dropped
            // first. With pageSize 10, a page of 7 rows ends load-more and a page of 10 marks it
            // complete, so one more page may be requested. An empty page ends it. If informations
            // is null, the paging state is left as set above.
            homepageBean?.informations?.let {
                if (it.isNotEmpty()) {
                    if (currentAddress <= 1) {
                        adapter.setList(it.filterNotNull())
                    } else {
                        adapter.addData(it.filterNotNull())
                    }
                    if (it.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }

        // Loads the filter options with no customer scope. initClick requests them again with the
        // chosen customer ids when a customer level changes.
        gatewayCenterViewModel.getSiteScreen()

        gatewayCenterViewModel.siteScreenLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // Only menus that have a type and at least one option reach the panel. An empty or
            // null result leaves the panel's current options unchanged.
            flexBoxListFragment?.setList(ArrayList(it.filter { screenPlantBean -> screenPlantBean.menuType != null && screenPlantBean.menuArray?.isNotEmpty() == true }))
        }

        // After a successful delete, page 1 is reloaded with the current search and filters kept.
        // The selection is cleared because the selected gateway no longer exists.
        gatewayCenterViewModel.removeSiteLiveData.observe(this) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), icon = 0)
            currentAddress = 1
            adapter.setList(null)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
            gatewayCenterViewModel.getSiteListData(
                currentAddress,
                key,
                status,
                customerAdminId,
                customerId,
                endUserId,
                model,
                version
            )
        }
        // If the failure came from a load-more, the page counter goes back one so the next
        // load-more asks for the same page again. For example, a failed page 3 sets currentAddress
        // back to 2. The loading state is always cleared. The message dialog is shown only for a
        // non-null message.
        gatewayCenterViewModel.error_2.observe(this) {
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (null == it) return@observe
            stateDialog?.show(
                it,
                R.drawable.ic_login_error_hint
            )
        }

        // Same handling as error_2, except the error arrives as a string resource id and is
        // resolved with getString.
        gatewayCenterViewModel.errorStringRes_2.observe(this) {
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (null == it) return@observe
            stateDialog?.show(
                getString(it),
                R.drawable.ic_login_error_hint
            )
        }

        // Opens MainActivity with "logout" = true in a fresh task, clearing the current one, and
        // then finishes the host activity.
        gatewayCenterViewModel.notLoggedIn.observe(this) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(
                parentFragment?.activity,
                MainActivity::class.java
            )
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            parentFragment?.activity?.finish()
        }
        view.findViewById<MaterialButton>(R.id.manager).setOnClickListener(this)

        // The search action starts a fresh query: page 1, no selection, and the current filters
        // kept. Empty text sends a null key so no search is applied. Returning true consumes the
        // action, and other editor actions fall through with false.
        view.findViewById<EditText>(R.id.searchSiteNameET)
            .setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(view.findViewById(R.id.searchSiteNameET))
                    val string =
                        view.findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                    val s = view.findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                    currentAddress = 1
                    adapter.setList(null)
                    manageBean.id = ""
                    manageBean.siteName = ""
                    manageBean.checked = false
                    if (s == "") {
                        key = null
                        gatewayCenterViewModel.getSiteListData(
                            currentAddress,
                            key,
                            status,
                            customerAdminId,
                            customerId,
                            endUserId,
                            model,
                            version
                        )
                    } else {
                        key = s
                        gatewayCenterViewModel.getSiteListData(
                            currentAddress,
                            key,
                            status,
                            customerAdminId,
                            customerId,
                            endUserId,
                            model,
                            version
                        )
                    }
                    return@OnEditorActionListener true
                }
                false
            })
    }

    /**
     * Binds name, model, status colour and the checkbox to each row. The checkbox follows
     * item.isChecked, so selection survives rebinding and recycling.
     */
    class CentralListAdapter :
        BaseQuickAdapter<Information, BaseViewHolder>(R.layout.gateway_center2),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Information) {
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.siteName)?.text = item.gatewayName
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower)?.text = item.model
            // The colour may come with or without a leading '#'. A first character other than char
            // code 35 ('#') gets one added, so "FF0000" becomes "#FF0000". The result must be a
            // form Color.parseColor accepts. A null or blank value leaves the background
            // unchanged.
            var color = item.statusColor?.trim()
            if (!color.isNullOrEmpty()) {
                if (color[0].toInt() != 35) {
                    color = "#$color"
                }
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)?.setBackgroundColor(
                    Color.parseColor(color))
            }
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked

        }
    }

    /**
     * Connects the filter panel's callbacks to this fragment. It must run after
     * flexBoxListFragment is created in onViewCreated, since a null panel leaves nothing
     * connected.
     */
    private fun initClick() {
        flexBoxListFragment?.run {
            // Customer filters are chained. Choosing an admin clears the customer choice and
            // reloads the options for that admin. Choosing a customer clears the end-user choice
            // and reloads the options for that admin and customer. Changes to other filter types
            // reload nothing.
            setRightItemClickListener {
                if (it.parentType == "customerAdminId") {
                    checkData["customerId"]?.clear()
                    gatewayCenterViewModel.getSiteScreen(checkData["customerAdminId"]?.twoDimensionBean?.value)
                } else if (it.parentType == "customerId") {
                    checkData["endUserId"]?.clear()
                    gatewayCenterViewModel.getSiteScreen(
                        checkData["customerAdminId"]?.twoDimensionBean?.value,
                        checkData["customerId"]?.twoDimensionBean?.value
                    )
                }
            }
            // Applying filters rebuilds every filter field from checkData and requests page 1. The
            // search key stays as it is, while the selection is cleared.
            onRightClickListener {
                currentAddress = 1
                adapter.setList(null)
                manageBean.id = ""
                manageBean.siteName = ""
                manageBean.checked = false

                status = null
                model = null
                version = null
                customerAdminId = null
                customerId = null
                endUserId = null
                // A filter is taken only when it is checked and its value is non-empty. A filter
                // not chosen here stays cleared.
                checkData["status"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        status = it.value
                    }
                }
                checkData["model"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        model = it.value
                    }
                }
                checkData["version"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        version = it.value
                    }
                }
                checkData["customerAdminId"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        customerAdminId = it.value
                    }
                }
                checkData["customerId"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        customerId = it.value
                    }
                }
                checkData["endUserId"]?.twoDimensionBean?.let {
                    if (it.value != "" && it.haveChecked) {
                        endUserId = it.value
                    }
                }
                // The list is requested again with the current search key and filters, also when
                // none is chosen.
                gatewayCenterViewModel.getSiteListData(
                    currentAddress,
                    key,
                    status,
                    customerAdminId,
                    customerId,
                    endUserId,
                    model,
                    version
                )
            }
        }
    }

    /**
     * Runs on the first show and again each time the fragment returns to the foreground, for
     * example after the detail, move or rename screens close. Each time it resets search, filters
     * and selection and reloads page 1, the same way pull to refresh does.
     */
    override fun onResume() {
        super.onResume()
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = false
        currentAddress = 1
        key = null
        status = null
        customerAdminId = null
        customerId = null
        endUserId = null
        model = null
        version = null
        searchSiteNameET.text.clear()
        flexBoxListFragment?.reset()
        manageBean.id = ""
        manageBean.siteName = ""
        manageBean.checked = false
        gatewayCenterViewModel.getSiteListData(currentAddress)
    }

    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
    }

    /**
     * The manager button needs a selected gateway. Without one it shows a tip. With one it opens
     * the action sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.zeninfor.operator.YaskawaPro.R.id.manager -> {
                if (!manageBean.checked) {
                    iosTipsDialog?.show(
                        getString(R.string.cm_select_device_edited),
                        icon = 0
                    )
                    return
                }
                multiChoiceDialog()
            }
        }
    }

    /**
     * A new ConfigEditDialog is built on every call. On OK, the key and text are read back from
     * the dialog, and a rename is sent only when the text is non-empty and the key is non-null.
     * firstKey carries the selected gateway's id.
     */
    private fun showEditDialog(firstKey: String?, title: String?, siteName: String?) {
        mConfigDialog = ConfigEditDialog(parentFragment?.activity)
        mConfigDialog?.setOnOkClickListener {
            val currentFirstKey = mConfigDialog?.firstKey
            val content = mConfigDialog?.content
            if (!TextUtils.isEmpty(content) && currentFirstKey != null && content != null) {
                val rq = RenameDeviceRq(currentFirstKey, content)
                gatewayCenterViewModel.renameSite(rq)
            }
        }
        mConfigDialog?.run {
            this.firstKey = firstKey
            setTitle(title)
            this.content = siteName
            showMyDialog("")
        }
    }

    /**
     * The action sheet is shown only when the parent fragment has an activity, because the whole
     * chain is skipped through ?. otherwise. Choices are dispatched by position, which matches the
     * order the three items are added.
     */
    private fun multiChoiceDialog() {
        val beans = ArrayList<IItem>()
        beans.add(
            BottomListDialog.ContentItem(
                "",
                getString(R.string.common_delete),
                value = 0
            )
        )
        beans.add(
            BottomListDialog.ContentItem(
                "",
                getString(R.string.cm_rename),
                value = 1
            )
        )
        beans.add(
            BottomListDialog.ContentItem(
                "",
                getString(R.string.cm_gateway_move),
                value = 2
            )
        )
        parentFragment?.activity?.run {
            BottomListDialog(this).setList(beans)
                .setOnItemClickListener { _, position, dialog ->
                    when (position) {
                        // The confirm dialog is created once and reused. An existing one is
                        // cancelled before it is set up again. Confirming sends removeSite for the
                        // selected id, and the outcome arrives through removeSiteLiveData or the
                        // error observers.
                        0 -> {
                            dialog.dismiss()
                            if (::confirmDialog.isInitialized) confirmDialog.cancel()
                            if (!::confirmDialog.isInitialized) {
                                parentFragment?.activity?.let { confirmDialog = CupertinoDialog(it) }
                            }
                            confirmDialog.setIconResource(R.drawable.ic_login_error_hint)
                                .setMessage(this@GatewayCenterFragment.getString(R.string.common_delete))
                                .setLeftButton(this@GatewayCenterFragment.getString(R.string.common_cancel)) { }
                                .setRightButton(this@GatewayCenterFragment.getString(R.string.common_ok)) {
                                    gatewayCenterViewModel.removeSite(manageBean.id)
                                }.show()
                        }
                        1 -> {
                            dialog.dismiss()
                            showEditDialog(
                                manageBean.id,
                                this@GatewayCenterFragment.getString(R.string.cm_rename),
                                manageBean.siteName
                            )
                        }
                        // Opens the move screen with the selected id under "id". When that screen
                        // closes, onResume reloads the list from page 1.
                        2 -> {
                            dialog.dismiss()
                            val intent =
                                Intent(parentFragment?.activity, AllotGatewayActivity::class.java)
                            intent.putExtra("id", manageBean.id)
                            this@GatewayCenterFragment.startActivity(intent)
                        }
                    }
                }
        }?.setLeftButton(getString(R.string.common_cancel)) {
            it.dismiss()
        }?.show()
    }


}
