/*
 * Drives the home dashboard: a gateway summary panel, a paged list of sites with pull to refresh
 * and load more, and actions on one selected site (move, delete, rename). The fragment sends
 * requests through HomeViewModel, and each result comes back through a LiveData observer that
 * updates the views, the paging counters and the adapter. Three pieces of state are shared by the
 * handlers: currentAddress and totalPage for paging, manageBean for the one selected site, and
 * checkDataBottom for the filter choices of the hidden FlexBoxListFragment. The adapter, the child
 * fragment and the dialogs are set up in onViewCreated before any listener or observer uses them.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.powercenter.ManageBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameRequest
import com.dordatia.operator.mvp.assets_management.powercenter.SiteMove
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalActivity
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.mvp.assets_management.utils.MyBottomSheetDialog
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class HomePageFragment : Fragment() {
    /**
     * Child sheet of filter lists used to pick where a site moves. It is added hidden in
     * onViewCreated, shown by the rtv option of the manage sheet and hidden by hideFragment2.
     */
    var flexBoxBottomFragment: FlexBoxListFragment? = null
    private lateinit var homePageRefresh: SwipeRefreshLayout
    lateinit var homeViewModel: HomeViewModel
    /**
     * Page number passed to getSiteListData, starting at 1. Load more increments it, and refresh,
     * move and remove reset it to 1. A page past totalPage or a failed load more rolls it back by
     * one.
     */
    private var currentAddress: Long = 1
    /**
     * Stays 0 until a site list response carries a total page, so any load more before that ends
     * at once, because page 2 is greater than 0.
     */
    private var totalPage: Long = 0
    /**
     * A page with fewer rows than this is treated as the last one: 7 rows end load more, while 10
     * rows only complete it.
     */
    private val pageSize = 10
    private var stateDialog: StateDialog? = null
    private var iosTipsDialog: IosTipsDialog? = null
    /**
     * The single selected site. The manage button opens its sheet only while checked is true, and
     * refresh, move and remove all clear it back to empty and unchecked.
     */
    lateinit var manageBean: ManageBean
    /**
     * Created on the first delete and reused for every later delete.
     */
    lateinit var confirmDialog: CupertinoDialog
    private lateinit var adapter: CentralListAdapter
    private lateinit var list: List<SiteDetail>
    private var mConfigDialog: ConfigEditDialog? = null  //配置编辑对话框
    /**
     * Filter choices handed to FlexBoxListFragment.newInstance and read back here by the keys
     * customerAdminId, customerId and endUserId.
     */
    private val checkDataBottom: ArrayMap<String, FlexListBean> = ArrayMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so every observer below reads the same view model instance.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // Replaced in onViewCreated by a dialog built on the activity.
        context?.let {
            stateDialog = StateDialog(it)
        }
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back when the user returns to this screen.
        activity?.setTitle(getString(R.string.leftmenu_homepage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homePageRefresh = requireView().findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        // Starts empty and unchecked, so the manage button reports that nothing is selected until
        // a row is ticked.
        manageBean = ManageBean("", "", false)
        stateDialog = activity?.let { StateDialog(it) }
        // Stays up until the gateway detail or an error arrives, and both of those observers
        // dismiss it.
        stateDialog?.show(getString(R.string.common_loading), 0)
        iosTipsDialog = activity?.let { IosTipsDialog(it) }

        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_homepage)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        list = ArrayList()
        adapter.setList(list)

        // Cleared before being handed to a new FlexBoxListFragment, so a recreated view starts
        // with no filter choices.
        checkDataBottom.clear()
        flexBoxBottomFragment = FlexBoxListFragment.newInstance(checkDataBottom)
        // Adding and hiding in one transaction attaches the sheet without showing it.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        val beginTransaction = childFragmentManager.beginTransaction()
        flexBoxBottomFragment?.let {
            beginTransaction
                .add(R.id.fragment_bottom, it)
            beginTransaction.hide(it)
        }
        beginTransaction.commitAllowingStateLoss()

        // view_canvas2 is the backdrop made visible together with the sheet, and tapping it closes
        // the sheet.
        requireView().findViewById<View>(R.id.view_canvas2).setOnClickListener { hideFragment2() }
        initClick2()
        // 下拉刷新
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            homeViewModel.getGatewayDetailData()
            homeViewModel.getSiteListData(currentAddress)
        }
        // Moves to the next page, or undoes the step when it passes totalPage. With totalPage 3
        // and currentAddress 3, the value goes to 4, which is greater than 3, so it returns to 3
        // and load more ends.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress++
            if (currentAddress > totalPage.toInt()) {
                currentAddress--
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                homeViewModel.getSiteListData(currentAddress)
            }
        }


        // 数据初始化
        homeViewModel.getGatewayDetailData()
        // Fills the summary panel. Values the bean lacks show as "null" wherever toString or a
        // template is used.
        homeViewModel.gatewayDetailLiveData.observe(
            viewLifecycleOwner
        ) { homePageBean: HomePageBean? ->
            stateDialog?.dismiss()
            requireView().findViewById<TextView>(R.id.totalSite).text =
                homePageBean?.totalSite.toString()
            requireView().findViewById<TextView>(R.id.totalCapacityWithUnit).text =
                """${getString(R.string.cm_site_kWp)}：${homePageBean?.totalCapacityWithUnit}"""
            requireView().findViewById<TextView>(R.id.onlineSite).text =
                homePageBean?.onlineSite
            requireView().findViewById<TextView>(R.id.offlineSite).text =
                homePageBean?.offlineSite
            requireView().findViewById<TextView>(R.id.abnormalSite).text =
                homePageBean?.abnormalSite.toString()
            requireView().findViewById<TextView>(R.id.currentTotalPower).text =
                homePageBean?.currentTotalPower.toString()
            requireView().findViewById<TextView>(R.id.eToday).text = homePageBean?.eTodayWithUnit
            requireView().findViewById<TextView>(R.id.eTotal).text = homePageBean?.eTotalWithUnit
            // 告警实时监控数量
            if (homePageBean?.warning != null && homePageBean.protect?.toLong() != null &&
                homePageBean.fault?.toInt() != null && homePageBean.notice?.toInt() != null
            ) {
                requireView().findViewById<TextView>(R.id.daily_notices).text =
                    (homePageBean.warning!!.toLong() + homePageBean.protect!!.toLong() +
                            homePageBean.fault!!.toInt() + homePageBean.notice!!.toInt()).toString()
            }
            requireView().findViewById<TextView>(R.id.warning).text =
                homePageBean?.warning.toString()
            requireView().findViewById<TextView>(R.id.protect).text = homePageBean?.protect
            requireView().findViewById<TextView>(R.id.fault).text = homePageBean?.fault
            requireView().findViewById<TextView>(R.id.notice).text = homePageBean?.notice
        }


        homeViewModel.getSiteListData(currentAddress)
        // Page 1 replaces the adapter list, and later pages are appended.
        homeViewModel.homepageLiveData.observe(
            viewLifecycleOwner
        ) { homePageListBean: HomePageListBean? ->
            requireView().findViewById<TextView>(R.id.count).text = " · (${
                homePageListBean?.pageInfo?.count
            })"
            homePageListBean?.pageInfo?.totalPage?.let {
                totalPage = it
            }
            // The spinner stops and load more is turned back on, whether the page had rows or not.
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            homePageListBean?.siteInformations?.let { siteInformations ->
                if (siteInformations.isNotEmpty()) {

                    // Whether to replace or append is decided by currentAddress, not by the
                    // response, so a response has to belong to the page currently being requested.
                    if (currentAddress.toInt() <= 1) {
                        adapter.setList(siteInformations.filterNotNull())
                    } else {
                        adapter.addData(siteInformations.filterNotNull())
                    }
                    if (siteInformations.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        homeViewModel.getUserScreen()
        // Keeps only groups that have a menuType and a non-empty menuArray. An empty or null
        // result leaves the sheet's previous lists in place.
        homeViewModel.userScreenLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                val resultList: MutableList<ScreenPlantBean> = ArrayList()
                for (i in it) {
                    if (i.menuType != null && !i.menuArray.isNullOrEmpty()) {
                        resultList.add(i)
                    }
                }
                flexBoxBottomFragment?.setList(resultList)
            }
        }

        // After a site is removed, the summary and page 1 are both reloaded, because the counts
        // change.
        homeViewModel.getremoveSiteLiveData().observe(viewLifecycleOwner) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            homeViewModel.getGatewayDetailData()
            homeViewModel.getSiteListData(currentAddress)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
        }
        // After a site moves, only page 1 is reloaded. The summary is not requested again.
        homeViewModel.getsiteMoveLiveData().observe(viewLifecycleOwner) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            homeViewModel.getSiteListData(1)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
        }
        // Stops the spinners. If a load more beyond page 1 failed, the page is rolled back so the
        // next attempt asks for the same page again. For example, page 3 fails, currentAddress
        // goes back to 2, and the retry requests 3.
        homeViewModel.error.observe(viewLifecycleOwner) { s: String? ->
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (adapter.loadMoreModule.isLoading && currentAddress > 1) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            s?.let {
                stateDialog?.show(it, R.drawable.ic_login_error_hint)
            }
        }
        // Same recovery as the string error, except the message comes from a string resource.
        homeViewModel.errorStringRes.observe(viewLifecycleOwner) { integer: Int? ->
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (adapter.loadMoreModule.isLoading && currentAddress > 1) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            integer?.let {
                stateDialog?.show(
                    getString(integer),
                    R.drawable.ic_login_error_hint
                )
            }
        }
        // Restarts MainActivity with a logout flag in a cleared task and finishes this activity.
        homeViewModel.notLoggedIn
            .observe(viewLifecycleOwner) {
                stateDialog?.dismiss()
                homePageRefresh.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                activity?.let { acz ->
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("logout", true)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    acz.startActivity(intent)
                    acz.finish()
                }
            }

        // Registers the row checkbox so its clicks reach the child click listener below.
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position)
            when (view.id) {
                R.id.state_checkbox -> {
                    val checkBox: CheckBox = view as? CheckBox ?: return@setOnItemChildClickListener
                    // Handles the click only while the box reports pressed, so only touch-driven
                    // clicks change the selection.
                    if (!checkBox.isPressed) {
                        return@setOnItemChildClickListener
                    }
                    val isChecked = checkBox.isChecked
                    // 选择单个按钮
                    if (isChecked) {
                        if (data.id != null && data.siteName != null) {
                            manageBean.id = data.id
                            manageBean.siteName = data.siteName
                            manageBean.checked = true
                        } else {
                            manageBean.id = ""
                            manageBean.siteName = ""
                            manageBean.checked = false
                        }
                        for (data2 in adapter.data) {
                            data2.isChecked = false
                        }
                        data.isChecked = true
                        adapter.notifyDataSetChanged()
                    } else {
                        manageBean.id = ""
                        manageBean.siteName = ""
                        manageBean.checked = false
                        data.isChecked = false
                    }
                }
            }
        }

        // Opens the action sheet only when a site is selected. rtv shows the move filter sheet,
        // tv1 asks to confirm a delete, and tv2 opens the rename dialog.
        requireView().findViewById<MaterialButton>(R.id.managerBtn).setOnClickListener {
            if (!manageBean.checked) {
                iosTipsDialog?.show(getString(R.string.cm_select_device_edited), 0)
            } else {
                activity?.let {
                    val bottomSheetDialog = MyBottomSheetDialog(it)
                    bottomSheetDialog.setOnDialogClickListener(object : MyBottomSheetDialog.DialogClickListener {
                        override fun dialogClickListener(i: Int) {
                            when (i) {
                                R.id.rtv -> {
                                    bottomSheetDialog.dismiss()
                                    // 显示bottomSheet
                                    val transaction2 = childFragmentManager.beginTransaction()
                                    // Slides the sheet in and shows the backdrop only if the sheet
                                    // is hidden, so tapping twice does not stack transactions.
                                    flexBoxBottomFragment?.let { fragment2 ->
                                        if (fragment2.isHidden) {
                                            requireView().findViewById<FrameLayout>(R.id.fragment_bottom).animation =
                                                AnimationUtils.makeInAnimation(activity, false)
                                            transaction2.show(fragment2)
                                            requireView().findViewById<View>(R.id.view_canvas2).visibility =
                                                View.VISIBLE
                                        }
                                    }
                                    transaction2.commitAllowingStateLoss()
                                }
                                R.id.cancel -> {
                                    bottomSheetDialog.dismiss()
                                }
                                R.id.tv1 -> {
                                    bottomSheetDialog.dismiss()
                                    // An open dialog from an earlier delete is cancelled and its
                                    // instance is reused, so a new one is built only the first
                                    // time.
                                    if (this@HomePageFragment::confirmDialog.isInitialized) {
                                        confirmDialog.cancel()
                                    }
                                    if (!this@HomePageFragment::confirmDialog.isInitialized) {
                                        activity?.let {
                                            confirmDialog = CupertinoDialog(it)
                                        }
                                    }
                                    confirmDialog.setIconResource(R.drawable.ic_login_error_hint)
                                        .setMessage(getString(R.string.common_delete))
                                        .setLeftButton(getString(R.string.common_cancel)) {}
                                        .setRightButton(getString(R.string.common_ok)) {
                                            // The result arrives through the remove observer,
                                            // which reloads the list and clears the selection.
                                            homeViewModel.removeSite(manageBean.id)
                                        }.show()
                                }
                                R.id.tv2 -> {
                                    bottomSheetDialog.dismiss()
                                    // The site id becomes the dialog's first key and is sent back
                                    // with the new name.
                                    showEditDialog(
                                        manageBean.id,
                                        getString(R.string.cm_rename),
                                        manageBean.siteName
                                    )
                                }
                                else -> {}
                            }
                        }
                    })
                    bottomSheetDialog.show()
                }
            }
        }
    }

    /**
     * Makes the filter lists cascade. Picking an admin clears the customer choice and loads that
     * admin's lists. Picking a customer clears the end user choice and loads lists for both the
     * admin and the customer.
     */
    private fun initClick2() {
        flexBoxBottomFragment?.setRightItemClickListener {
            if (it.parentType == "customerAdminId") {
                checkDataBottom["customerId"]?.clear()
                homeViewModel.getUserScreen(checkDataBottom["customerAdminId"]?.twoDimensionBean?.value)
            } else if (it.parentType == "customerId") {
                checkDataBottom["endUserId"]?.clear()
                homeViewModel.getUserScreen(
                    checkDataBottom["customerAdminId"]?.twoDimensionBean?.value,
                    checkDataBottom["customerId"]?.twoDimensionBean?.value
                )
            }
        }

        // Confirms a move. A level counts only when its value is non-empty and ticked. The sheet
        // closes either way, and a move is sent only if at least one level counts. For example,
        // with only an admin chosen, SiteMove gets null, null, the selected id and that admin.
        flexBoxBottomFragment?.onRightClickListener {

            // 只取已勾选且非空的值
            var isCheckedIdAdmin = checkDataBottom["customerAdminId"]?.twoDimensionBean?.let {
                if (it.value == "" || it.haveChecked == false) {
                    null
                } else {
                    it.value
                }
            }
            var isCheckedId = checkDataBottom["customerId"]?.twoDimensionBean?.let {
                if (it.value == "" || it.haveChecked == false) {
                    null
                } else {
                    it.value
                }
            }
            var isCheckedUserId = checkDataBottom["endUserId"]?.twoDimensionBean?.let {
                if (it.value == "" || it.haveChecked == false) {
                    null
                } else {
                    it.value
                }
            }
            hideFragment2()


            if (isCheckedUserId != null || isCheckedId != null || isCheckedIdAdmin != null) {
                homeViewModel.siteMove(
                    SiteMove(
                        isCheckedId, isCheckedUserId, arrayListOf(
                            manageBean.id
                        ), isCheckedIdAdmin
                    )
                )
            } else {
                return@onRightClickListener
            }


        }
    }

    /**
     * Slides the sheet out and hides the backdrop. When the sheet is already hidden, the commit is
     * an empty transaction.
     */
    private fun hideFragment2() {
        val transaction = childFragmentManager.beginTransaction()
        flexBoxBottomFragment?.let {
            if (!it.isHidden) {
                requireView().findViewById<FrameLayout>(R.id.fragment_bottom).animation =
                    AnimationUtils.makeOutAnimation(activity, true)
                transaction.hide(it)
                requireView().findViewById<View>(R.id.view_canvas2).visibility = View.GONE
            }
        }
        transaction.commitAllowingStateLoss()
    }


    /**
     * Binds SiteDetail rows. LoadMoreModule supplies the loadMoreModule that the fragment uses for
     * paging.
     */
    class CentralListAdapter : BaseQuickAdapter<SiteDetail, BaseViewHolder>(R.layout.power_center),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SiteDetail) {
            holder.getViewOrNull<TextView>(R.id.siteName)?.text = item.siteName
            // A missing or non-positive capacity shows "--". Otherwise the value is cut to two
            // decimals with trailing zeros removed: 12.3456 shows "12.34", 5.10 shows "5.1" and
            // 20.00 shows "20".
            if (item.installedCapacity == null || item.installedCapacity!! <= 0) {
                holder.getViewOrNull<TextView>(R.id.kwp)?.text =
                    context.getString(R.string.cm_site_kWp) + "：" + "--"
            } else {
                // 保留2位小数并去掉小数点后的0
                holder.getViewOrNull<TextView>(R.id.kwp)?.text =
                    "${context.getString(R.string.cm_site_kWp)}：" + BigDecimal.valueOf(
                        item.installedCapacity!!
                    ).setScale(
                        2, RoundingMode.DOWN
                    ).stripTrailingZeros()
                        .toPlainString() + " kWp"
            }
            // A hex value without a leading '#' gets one, so "FF0000" becomes "#FF0000". A blank
            // or missing color leaves the marker transparent.
            val color = item.statusColor?.trim()
            if (!color.isNullOrEmpty()) {
                val colorStr: String = if (color[0] != '#') {
                    "#$color"
                } else {
                    color
                }
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.parseColor(colorStr))
            } else {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }
            // Uses the same cut to two decimals as capacity. A missing power shows "-- kW".
            holder.getViewOrNull<TextView>(R.id.currentTotalPower)?.text =
                StringBuilder().append(
                    item.currentPower?.let {
                        BigDecimal.valueOf(it).setScale(2, RoundingMode.DOWN).stripTrailingZeros()
                            .toPlainString()
                    } ?: "--"
                ).append(" kW").toString()

            holder.getViewOrNull<TextView>(R.id.eToday)?.text = item.etodayWithUnit
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.setOnClickListener {
                val intent = Intent(context, PowerDetalActivity::class.java).apply {
                    putExtra("id", item.id)

                    // 需转换新登录的电厂bean
                    val site = NewSiteListBean.SiteInformations().apply {
                        id = item.id
                        siteName = item.siteName
                        country = item.country
                        timeZone = item.timeZone
                        address = item.address
                        siteType = item.siteType
                        electricityPrice = item.electricityPrice
                        temperatureUnit = item.temperatureUnit
                        remarks = item.remarks
                        gatewayInterval = item.gatewayInterval
                        item.latitudeLongitude?.latitude?.let {
                            latitudeLongitude.latitude = it
                        }
                        item.latitudeLongitude?.longitude?.let {
                            latitudeLongitude.setLongitude(it.toDouble())
                        }
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("site", site)
                    putExtras(bundle)
                }
                context.startActivity(
                    intent
                )
            }
            // Sets the box from the item on every bind, because recycled views would otherwise
            // keep another row's tick.
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked
        }
    }

    /**
     * 配置编辑
     */
    internal fun showEditDialog(address: String?, title: String?, initContent: String?) {
        mConfigDialog = ConfigEditDialog(activity)
        mConfigDialog!!.setOnOkClickListener {
            val firstKey = mConfigDialog?.firstKey
            val content = mConfigDialog?.content
            if (TextUtils.isEmpty(content) || firstKey == null || content == null) {
                return@setOnOkClickListener
            }
            val renameRequest = RenameRequest(firstKey, content)
            homeViewModel.renameSite(renameRequest)
        }
        mConfigDialog!!.setFirstKey(address)
        mConfigDialog!!.setTitle(title)
        mConfigDialog!!.setContent(initContent)
        mConfigDialog!!.showMyDialog("")
    }

    /**
     * Dismisses the loading or error dialog so it does not stay on the window after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
    }


    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing in a Bundle.
         */
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }
}
