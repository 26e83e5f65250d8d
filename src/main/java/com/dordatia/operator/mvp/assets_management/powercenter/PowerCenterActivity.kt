/*
 * Shows a paged, searchable and filterable list of sites under a block of site, energy, income and
 * device totals, and lets the user check one site to delete, rename or move it. A view model does
 * the loading and exposes LiveData for the totals, each page of sites, the two sets of filter
 * menus, the remove and move results, and three error or logout signals; the activity observes
 * each one and updates views, the adapter and its paging state. The page number, search key and
 * four filter fields are shared state that most list requests read. Each new search, filter apply,
 * pull-to-refresh or successful remove or move resets the page to 1 and clears the list before
 * requesting again. manageBean holds the single checked row, and two FlexBoxListFragment panels
 * start hidden: the top one filters the list, the bottom one picks the owner a site is moved to.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.collection.ArrayMap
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
import com.dordatia.operator.mvp.assets_management.homepage.FlexBoxListFragment
import com.dordatia.operator.mvp.assets_management.homepage.FlexListBean
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
import com.dordatia.operator.mvp.assets_management.homepage.SiteDetail
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalActivity
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.mvp.assets_management.utils.Kmoney
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.dialog.StateDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Activity hosting the site list; the Tips interface is implemented by forwarding to tipsDelegate,
 * and the coroutine scope comes from MainScope through delegation.
 */
class PowerCenterActivity : BaseActivity(), View.OnClickListener, CoroutineScope by MainScope(),
    Tips {
    /**
     * Pull-to-refresh container; its spinner is stopped when a page of sites arrives and by each
     * error and logout observer.
     */
    private lateinit var homePageRefresh: SwipeRefreshLayout
    private lateinit var adapter: CentralListAdapter
    /**
     * Short tip dialog used for success messages after remove or move and for the "select a site
     * first" hint.
     */
    private var iosTipsDialog: IosTipsDialog? = null
    /**
     * Loading and error dialog: opened with the loading text in initView, closed when the totals
     * arrive or an error is reported, and reused to show error messages.
     */
    private var stateDialog: StateDialog? = null
    /**
     * Panel that edits checkData; its apply action sets the list filters.
     */
    private var flexBoxListFragment: FlexBoxListFragment? = null
    /**
     * Panel that edits checkDataBottom; its apply action moves the checked site.
     */
    private var flexBoxBottomFragment: FlexBoxListFragment? = null
    /**
     * Starting data handed to the adapter in initView.
     */
    private lateinit var list: MutableList<SiteDetail>
    /**
     * Site name search text; null means no name filter. Set only from the search action, cleared
     * by pull-to-refresh.
     */
    private var key: String? = null
    /**
     * Filter fields below are null when not applied; they are set by the top panel's apply and
     * passed with every later page, search and post-change request.
     */
    private var thirdParty: Int? = null
    private var customerId: String? = null
    private var endUserId: String? = null
    private var customerAdminId: String? = null
    /**
     * Page count from the latest page's pageInfo; load-more stops once the next page would exceed
     * it. Stays 0 until a page with page info arrives.
     */
    private var totalPage: Long = 0
    /**
     * Rename dialog; a new instance is created each time showEditDialog runs.
     */
    private var mConfigDialog: ConfigEditDialog? = null
    private val tipsDelegate = TipsDelegate()

    /**
     * Keys of the checkData and checkDataBottom maps, also compared with parentType to detect
     * which filter level was tapped.
     */
    companion object {
        const val THIRD_PARTY = "thirdParty"
        const val CUSTOMER_ID = "customerId"
        const val END_USER_ID = "endUserId"
        const val CUSTOMER_ADMIN_ID = "customerAdminId"
    }

    /**
     * The view model is fetched before initView because initView registers its observers and fires
     * the first requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_power_center)
        powerCenterViewModel =
            ViewModelProviders.of(this).get(PowerCenterViewModel::class.java)
        initView()
        initListener()
    }

    /**
     * Builds the views and both panels, wires every list listener, then starts the totals, first
     * page and both filter menu requests and observes all results.
     */
    private fun initView() {
        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener { finish() }
        // Starts with nothing checked, so the manager button shows a hint until a row is checked.
        manageBean = ManageBean("", "", false)
        stateDialog = StateDialog(this)
        // Stays open until the totals arrive or an error observer closes it.
        stateDialog?.show(getString(R.string.common_loading), 0)
        iosTipsDialog = IosTipsDialog(this)
        homePageRefresh = findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        findViewById<TextView>(R.id.deviceListTv)?.text =
            "${getString(R.string.cm_site_list)} · "
        val recyclerViewHome = findViewById<RecyclerView>(R.id.rv_homepage)

        //初始化RecyclerView
        recyclerViewHome.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )

        // The adapter is attached before any data arrives; pages are pushed into it by the
        // homepageLiveData observer.
        recyclerViewHome.adapter = adapter
        list = mutableListOf()
        adapter.setList(list)
        //筛选布局
        checkData.clear()
        flexBoxListFragment = FlexBoxListFragment.newInstance(checkData)
        // The panel is added and hidden in one transaction so it exists for initClick but is shown
        // only from the filter menu item.
        supportFragmentManager.beginTransaction().run {
            flexBoxListFragment?.let {
                add(com.zeninfor.operator.YaskawaPro.R.id.fragment_container, it)
                hide(it)
            }
            commitAllowingStateLoss()
        }

        // Tapping view_canvas closes the top panel without applying it.
        findViewById<View>(R.id.view_canvas).setOnClickListener { hideFragment() }
        // Must run after the fragment is created: initClick attaches its listeners through
        // flexBoxListFragment, and a null fragment would leave the panel without handlers.
        initClick()
        //列表1
        checkDataBottom.clear()
        // Same setup for the bottom panel, with its own selection map, so filtering and moving
        // never share choices.
        flexBoxBottomFragment = FlexBoxListFragment.newInstance(checkDataBottom)
        supportFragmentManager.beginTransaction().run {
            flexBoxBottomFragment?.let {
                add(com.zeninfor.operator.YaskawaPro.R.id.fragment_bottom, it)
                hide(it)
            }
            commitAllowingStateLoss()
        }
        findViewById<View>(R.id.view_canvas2).setOnClickListener { hideFragment2() }
        // As with initClick, this depends on flexBoxBottomFragment having been created just above.
        initClick2()

        //下拉刷新
        homePageRefresh.setOnRefreshListener {
            // Pull-to-refresh drops the search text, all filter fields, the top panel's choices
            // and the checked site, then reloads the totals and page 1 without filters. Load-more
            // is switched off so the footer cannot fire on the emptied list; the page observer
            // switches it back on.
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            thirdParty = null
            customerAdminId = null
            customerId = null
            endUserId = null
            findViewById<EditText>(R.id.searchSiteNameET).text.clear()
            flexBoxListFragment?.reset()
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            // Both requests go out together; the totals and the list arrive on separate LiveData.
            powerCenterViewModel.getGatewayDetailData(1)
            powerCenterViewModel.getSiteListData(currentAddress)
        }
        //分页加载
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is advanced before the bound check and rolled back if it overshoots.
            // Example: totalPage 3 and currentAddress 3 give 4 > 3, so it returns to 3 and the
            // footer shows the end state.
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress += 1
            if (currentAddress > totalPage.toInt()) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // Next pages reuse the key and filters of page 1 so appended rows match the rows
                // already shown.
                powerCenterViewModel.getSiteListData(
                    currentAddress,
                    key,
                    thirdParty,
                    customerAdminId,
                    customerId,
                    endUserId
                )
            }
        }
        //点击跳转详情页
        adapter.setOnItemClickListener { _, _, position ->
            val mmijMeterMakeForecast = adapter.getItem(position)
            // Opens the detail screen with the site id as an extra plus a NewSiteListBean copied
            // field by field from the tapped row.
            val intent = Intent(this, PowerDetalActivity::class.java)
            intent.putExtra("id", mmijMeterMakeForecast.id)
            val newSiteListBean = NewSiteListBean.SiteInformations()
            newSiteListBean.id = mmijMeterMakeForecast.id
            newSiteListBean.siteName = mmijMeterMakeForecast.siteName
            newSiteListBean.country = mmijMeterMakeForecast.country
            newSiteListBean.timeZone = mmijMeterMakeForecast.timeZone
            newSiteListBean.address = mmijMeterMakeForecast.address
            newSiteListBean.siteType = mmijMeterMakeForecast.siteType
            newSiteListBean.electricityPrice = mmijMeterMakeForecast.electricityPrice
            newSiteListBean.temperatureUnit = mmijMeterMakeForecast.temperatureUnit
            newSiteListBean.remarks = mmijMeterMakeForecast.remarks
            newSiteListBean.gatewayInterval = mmijMeterMakeForecast.gatewayInterval
            // The coordinate object is attached even when the row has none, in which case its
            // fields keep their defaults.
            val laLe = NewSiteListBean.LatitudeLongitude()
            mmijMeterMakeForecast.latitudeLongitude?.let {
                // Coordinates are converted to the Double fields of the bean that is passed on.
                it.latitude?.let { latitude -> laLe.latitude = latitude.toDouble() }
                it.longitude?.let { longitude -> laLe.setLongitude(longitude.toDouble()) }
            }
            newSiteListBean.latitudeLongitude = laLe
            val bundle = Bundle()
            // Passed as a Serializable under "site" in the same intent as the "id" extra.
            bundle.putSerializable("site", newSiteListBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        //子View的点击事件
        adapter.addChildClickViewIds(R.id.state_checkbox)
        // Only the checkbox is registered as a child click view, so this listener handles just
        // that id.
        adapter.setOnItemChildClickListener { _, view, position ->
            val mmijMeterMakeForecast = adapter.getItem(position)
            when (view.id) {
                R.id.state_checkbox -> {
                    if (view is CheckBox) {
                        // Reacts only while the checkbox reports pressed, so state changes that do
                        // not come from the user's tap are ignored.
                        if (view.isPressed) {
                            if (view.isChecked) {
                                // manageBean takes the row only when it has both an id and a
                                // name; otherwise the previous selection is cleared.
                                if (mmijMeterMakeForecast.id != null && mmijMeterMakeForecast.siteName != null) {
                                    manageBean.id = mmijMeterMakeForecast.id
                                    manageBean.siteName = mmijMeterMakeForecast.siteName
                                    manageBean.checked = true
                                } else {
                                    manageBean.id = ""
                                    manageBean.siteName = ""
                                    manageBean.checked = false
                                }
                                // Keeps at most one row checked: all rows are unchecked, the
                                // tapped one is checked, and the whole list is redrawn. Example:
                                // with row 2 checked, checking row 5 clears row 2 and manageBean
                                // now holds row 5.
                                for (item in adapter.data) {
                                    item.isChecked = false
                                }
                                mmijMeterMakeForecast.isChecked = true
                                adapter.notifyDataSetChanged()
                            } else {
                                // Unchecking clears the selection; no redraw is needed since the
                                // tapped checkbox already shows the new state.
                                manageBean.id = ""
                                manageBean.siteName = ""
                                manageBean.checked = false
                                mmijMeterMakeForecast.isChecked = false
                            }
                        }
                    }
                }
            }
        }
        // The first totals request is fired, then observed; LiveData hands an observer the latest
        // value once it is active, so a result that arrives early is not lost.
        powerCenterViewModel.run {
            getGatewayDetailData(1)
            gatewayDetailLiveData.observe(this@PowerCenterActivity) {
                // The loading dialog opened in initView closes on the first totals result.
                stateDialog?.dismiss()
                // Each value goes through a string template, so a missing field shows as the text
                // null after the colon.
                findViewById<TextView>(R.id.allSiteNumber)?.text =
                    "：${it?.siteNumberData?.allSiteNumber}"
                findViewById<TextView>(R.id.residentialSiteNumber)?.text =
                    "：${it?.siteNumberData?.residentialSiteNumber}"
                findViewById<TextView>(R.id.commercialSiteNumber)?.text =
                    "：${it?.siteNumberData?.commercialSiteNumber}"
                findViewById<TextView>(R.id.otherTypeNumber)?.text =
                    "：${it?.siteNumberData?.otherTypeNumber}"
                findViewById<TextView>(R.id.totalEtoday)?.text =
                    "：${it?.statisticsData?.totalEtoday}"
                findViewById<TextView>(R.id.residentialEtodayPresent)?.text =
                    "：${it?.statisticsData?.residentialEtodayPresent}"
                findViewById<TextView>(R.id.commercialEtodayPresent)?.text =
                    "：${it?.statisticsData?.commercialEtodayPresent}"
                findViewById<TextView>(R.id.otherSiteEtodayPresent)?.text =
                    "：${it?.statisticsData?.otherSiteEtodayPresent}"
                // Income text changes only when totalIncome is present; it is formatted by
                // Kmoney.money with rateCounty, and shows null when rateCounty is missing.
                it?.statisticsData?.totalIncome?.let { totalIncome ->
                    findViewById<TextView>(R.id.totalIncome)?.text =
                        "：${it.rateCounty?.let { it1 -> Kmoney.money(totalIncome, it1) }}"
                }
                findViewById<TextView>(R.id.residentialTotalIncomePresent)?.text =
                    "：${it?.statisticsData?.residentialTotalIncomePresent}"
                findViewById<TextView>(R.id.commercialTotalIncomePresent)?.text =
                    "：${it?.statisticsData?.commercialTotalIncomePresent}"
                findViewById<TextView>(R.id.otherTotalIncomePresent)?.text =
                    "：${it?.statisticsData?.otherTotalIncomePresent}"
                findViewById<TextView>(R.id.gatewayNumber)?.text =
                    "：${it?.deviceNumber?.gatewayNumber}"
                findViewById<TextView>(R.id.inverterNumber)?.text =
                    "：${it?.deviceNumber?.inverterNumber}"
                // The sum line adds the gateway and inverter counts, and shows null unless both
                // are present; it is left unchanged when deviceNumber is missing.
                if (it != null && it.deviceNumber != null) {
                    val inverterNumber = it.deviceNumber?.inverterNumber
                    val gatewayNumber = it.deviceNumber?.gatewayNumber
                    findViewById<TextView>(R.id.sum)?.text =
                        "：${if (inverterNumber != null && gatewayNumber != null) gatewayNumber + inverterNumber else null}"
                }
            }
            // First page request with no key or filters; currentAddress is still 1 here.
            getSiteListData(currentAddress)
            //列表头部
            homepageLiveData.observe(this@PowerCenterActivity) {
                // The header count is shown in brackets, e.g. 42 gives "(42)".
                findViewById<TextView>(R.id.count).text = "(${it?.pageInfo?.count})"
                it?.pageInfo?.totalPage?.let { totalPageNumber ->
                    totalPage = totalPageNumber.toLong()
                }
                // Any page result ends the pull-to-refresh spinner and turns load-more back on
                // after a refresh turned it off.
                homePageRefresh.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                it?.siteInformations?.let { siteInformations ->
                    if (siteInformations.isNotEmpty()) {
                        // Page 1 replaces the list and later pages append; null rows are dropped
                        // in both cases.
                        if (currentAddress.toInt() <= 1) {
                            adapter.setList(siteInformations.filterNotNull())
                        } else {
                            adapter.addData(siteInformations.filterNotNull())
                        }
                        // A page shorter than pageSize is the last one. Example: 7 rows with
                        // pageSize 10 end paging; 10 rows leave it open. The check uses the size
                        // before nulls are dropped.
                        if (siteInformations.size < pageSize) {
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        // An empty page also ends paging; when siteInformations is null the footer
                        // state is left as it was.
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
            //筛选布局1
            getSiteScreen()
            // Keeps only menu groups that have a menuType and at least one entry; a null or empty
            // result leaves the panel's current list in place.
            siteScreenLiveData.observe(this@PowerCenterActivity) {
                if (it != null && it.isNullOrEmpty().not()) {
                    var list = ArrayList<ScreenPlantBean>()
                    for (i in it) {
                        if (i.menuType != null && i.menuArray.isNullOrEmpty().not()) {
                            list.add(i)
                        }
                    }
                    flexBoxListFragment?.setList(list)
                }
            }
            //筛选布局2
            getUserScreen()
            // Same filtering for the bottom panel, fed by getUserScreen.
            userScreenLiveData.observe(this@PowerCenterActivity) {
                if (it != null && it.isNullOrEmpty().not()) {
                    var list = ArrayList<ScreenPlantBean>()
                    for (i in it) {
                        if (i.menuType != null && i.menuArray.isNullOrEmpty().not()) {
                            list.add(i)
                        }
                    }
                    flexBoxBottomFragment?.setList(list)
                }
            }
            //删除
            getremoveSiteLiveData().observe(this@PowerCenterActivity) {
                // After a delete, the list restarts at page 1 with the current key and filters,
                // the totals are reloaded, and the selection is cleared because the removed site
                // is gone.
                iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
                adapter.setList(null)
                currentAddress = 1
                getGatewayDetailData(1)
                getSiteListData(currentAddress, key, thirdParty, customerAdminId, customerId, endUserId)
                manageBean.checked = false
                manageBean.id = ""
                manageBean.siteName = ""
            }
            //移动站点
            getsiteMoveLiveData().observe(this@PowerCenterActivity) {
                // A successful move is handled like a delete: tip, reload from page 1 with
                // unchanged filters, and the selection cleared.
                iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
                currentAddress = 1
                adapter.setList(null)
                getGatewayDetailData(1)
                getSiteListData(currentAddress, key, thirdParty, customerAdminId, customerId, endUserId)
                manageBean.checked = false
                manageBean.id = ""
                manageBean.siteName = ""
            }
            //拦截报错信息
            error_2.observe(this@PowerCenterActivity) {
                // On any error the loading dialog and spinner stop and load-more is re-enabled.
                stateDialog?.dismiss()
                homePageRefresh.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                // If the failure hit a load-more request, the page number rolls back so the retry
                // asks for the same page. Example: a failed page 3 sets currentAddress back to 2,
                // and the next load-more requests 3 again.
                if (adapter.loadMoreModule.isLoading) {
                    currentAddress -= 1
                    adapter.loadMoreModule.loadMoreFail()
                }
                it?.let {
                    // The error text reuses stateDialog with the error icon.
                    stateDialog?.show(it, R.drawable.ic_login_error_hint)
                }
            }
            // Same handling as error_2, but the message is a string resource id.
            errorStringRes_2.observe(this@PowerCenterActivity) {
                stateDialog?.dismiss()
                homePageRefresh.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                if (adapter.loadMoreModule.isLoading) {
                    currentAddress -= 1
                    adapter.loadMoreModule.loadMoreFail()
                }
                it?.let {
                    stateDialog?.show(getString(it), R.drawable.ic_login_error_hint)
                }
            }
            // A logged-out signal returns to MainActivity with the logout extra; NEW_TASK plus
            // CLEAR_TASK start it in a fresh task with the task's other activities removed, and
            // this one also finishes.
            notLoggedIn.observe(this@PowerCenterActivity) {
                stateDialog?.dismiss()
                homePageRefresh.isRefreshing = false
                adapter.loadMoreModule.isEnableLoadMore = true
                startActivity(Intent(this@PowerCenterActivity, MainActivity::class.java).apply{
                    putExtra("logout", true)
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }
        }
    }

    /**
     * Wires the top panel. Choosing a customerAdminId entry clears the customerId choice and
     * reloads the menus for that admin; choosing a customerId entry clears the endUserId choice
     * and reloads them for admin and customer. New menus come back through siteScreenLiveData.
     */
    private fun initClick() {
        //flexLayout的筛选
        flexBoxListFragment?.run {
            setRightItemClickListener {
                if (it.parentType == CUSTOMER_ADMIN_ID) {
                    if (checkData[CUSTOMER_ID] != null) {
                        checkData[CUSTOMER_ID]?.clear()
                    }
                    powerCenterViewModel.getSiteScreen(
                        checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                    )
                } else if (it.parentType == CUSTOMER_ID) {
                    if (checkData[END_USER_ID] != null) {
                        checkData[END_USER_ID]?.clear()
                    }
                    powerCenterViewModel.getSiteScreen(
                        checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value,
                        checkData[CUSTOMER_ID]?.twoDimensionBean?.value
                    )
                }
            }
            // Applying the panel restarts the list: page 1, empty adapter, no checked site, then
            // each checkData entry is turned into its filter field.
            onRightClickListener {
                currentAddress = 1
                adapter.setList(null)
                manageBean.id = ""
                manageBean.siteName = ""
                manageBean.checked = false
                // A filter applies only when its entry exists, has a non-empty value and is marked
                // checked. Otherwise the field is cleared.
                if (checkData[THIRD_PARTY]?.twoDimensionBean?.value != ""
                    && checkData[THIRD_PARTY]?.twoDimensionBean != null
                    && checkData[THIRD_PARTY]?.twoDimensionBean?.haveChecked!!
                ) {
                    // The value is parsed to Int; text that is not a number leaves thirdParty
                    // null, which means no filter.
                    thirdParty = checkData[THIRD_PARTY]?.twoDimensionBean?.value?.toIntOrNull()
                } else {
                    thirdParty = null
                }
                if (checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value != ""
                    && checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean != null
                    && checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    customerAdminId = checkData[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                } else {
                    customerAdminId = null
                }
                if (checkData[CUSTOMER_ID]?.twoDimensionBean?.value != ""
                    && checkData[CUSTOMER_ID]?.twoDimensionBean != null
                    && checkData[CUSTOMER_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    customerId = checkData[CUSTOMER_ID]?.twoDimensionBean?.value
                } else {
                    customerId = null
                }
                if (checkData[END_USER_ID]?.twoDimensionBean?.value != ""
                    && checkData[END_USER_ID]?.twoDimensionBean != null
                    && checkData[END_USER_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    endUserId = checkData[END_USER_ID]?.twoDimensionBean?.value
                } else {
                    endUserId = null
                }
                // The panel is hidden before the request; the new rows reach the list through
                // homepageLiveData.
                hideFragment()
                // The list was cleared above, so page 1 is requested with the current filters.
                run {
                    powerCenterViewModel.getSiteListData(
                        currentAddress,
                        key,
                        thirdParty,
                        customerAdminId,
                        customerId,
                        endUserId
                    )
                }
            }
        }
    }

    /**
     * Slides the top panel out and hides view_canvas only when the panel is visible; the
     * transaction is committed either way, empty when nothing changed.
     */
    private fun hideFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        flexBoxListFragment?.let {
            if (it.isHidden.not()) {
                fragmentTransaction.run {
                    findViewById<FrameLayout>(R.id.fragment_container).animation =
                        AnimationUtils.makeOutAnimation(this@PowerCenterActivity, true)
                    hide(it)
                    findViewById<View>(R.id.view_canvas).visibility = View.GONE
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Wires the bottom panel with the same cascade as initClick, but its menus reload through
     * getUserScreen and return on userScreenLiveData.
     */
    private fun initClick2() {
        flexBoxBottomFragment?.run {
            setRightItemClickListener {
                if (it.parentType == CUSTOMER_ADMIN_ID) {
                    if (checkDataBottom[CUSTOMER_ID] != null) {
                        checkDataBottom[CUSTOMER_ID]?.clear()
                    }
                    powerCenterViewModel.getUserScreen(
                        checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                    )
                } else if (it.parentType == CUSTOMER_ID) {
                    if (checkDataBottom[END_USER_ID] != null) {
                        checkDataBottom[END_USER_ID]?.clear()
                    }
                    powerCenterViewModel.getUserScreen(
                        checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value,
                        checkDataBottom[CUSTOMER_ID]?.twoDimensionBean?.value
                    )
                }
            }
            // Applying this panel does not touch the list filters; the chosen owner values are
            // read into locals and used only for the move.
            onRightClickListener {
                val customerAdminId = if (checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value != ""
                    && checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean != null
                    && checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    checkDataBottom[CUSTOMER_ADMIN_ID]?.twoDimensionBean?.value
                } else null
                val customerId = if (checkDataBottom[CUSTOMER_ID]?.twoDimensionBean?.value != ""
                    && checkDataBottom[CUSTOMER_ID]?.twoDimensionBean != null
                    && checkDataBottom[CUSTOMER_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    checkDataBottom[CUSTOMER_ID]?.twoDimensionBean?.value
                } else null
                val enduserId = if (checkDataBottom[END_USER_ID]?.twoDimensionBean?.value != ""
                    && checkDataBottom[END_USER_ID]?.twoDimensionBean != null
                    && checkDataBottom[END_USER_ID]?.twoDimensionBean?.haveChecked!!
                ) {
                    checkDataBottom[END_USER_ID]?.twoDimensionBean?.value
                } else null
                hideFragment2()
                // The move is sent only when at least one owner value is chosen, with the checked
                // site id as the only entry; with none chosen the panel just closes. Success
                // reaches the getsiteMoveLiveData observer.
                if (customerId != null || enduserId != null || customerAdminId != null) {
                    powerCenterViewModel.siteMove(
                        SiteMove(
                            customerId,
                            enduserId,
                            arrayListOf(manageBean.id),
                            customerAdminId
                        )
                    )
                }
            }
        }
    }

    /**
     * Bottom-panel twin of hideFragment, also committing an empty transaction when the panel is
     * already hidden.
     */
    private fun hideFragment2() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        flexBoxBottomFragment?.let {
            if (it.isHidden.not()) {
                fragmentTransaction.run {
                    findViewById<FrameLayout>(R.id.fragment_bottom).animation =
                        AnimationUtils.makeOutAnimation(this@PowerCenterActivity, true)
                    hide(it)
                    findViewById<View>(R.id.view_canvas2).visibility =
                        View.GONE
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Wires the manager button to onClick and runs the search when the keyboard's search action is
     * pressed.
     */
    private fun initListener() {
        findViewById<MaterialButton>(R.id.manager).setOnClickListener(this)
        // Only the search action is handled; returning false for other actions leaves them to the
        // default handling.
        findViewById<EditText>(R.id.searchSiteNameET).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    AppUtils.hideKeyboard(findViewById<EditText>(R.id.searchSiteNameET))
                    val string =
                        findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                    // A new search starts from page 1 with an empty list and no checked site,
                    // keeping the current filters.
                    currentAddress = 1
                    adapter.setList(null)
                    manageBean.id = ""
                    manageBean.siteName = ""
                    manageBean.checked = false
                    // Empty text removes the name filter; any other text, including spaces only,
                    // becomes the key.
                    if (string == "") {
                        key = null
                        powerCenterViewModel.getSiteListData(
                            currentAddress,
                            key,
                            thirdParty,
                            customerAdminId,
                            customerId,
                            endUserId
                        )
                    } else {
                        key = string
                        powerCenterViewModel.getSiteListData(
                            currentAddress,
                            key,
                            thirdParty,
                            customerAdminId,
                            customerId,
                            endUserId
                        )
                    }
                    // true marks the search action as consumed.
                    true
                }
                else -> false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filtrate_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The filter item slides the top panel in and shows view_canvas if the panel is hidden; every
     * item still goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filtrate) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            flexBoxListFragment?.let {
                if (it.isHidden) {
                    fragmentTransaction.run {
                        findViewById<FrameLayout>(
                            R.id.fragment_container
                        ).animation =
                            AnimationUtils.makeInAnimation(this@PowerCenterActivity, false)
                        show(it)
                        findViewById<View>(R.id.view_canvas).visibility =
                            View.VISIBLE
                    }
                }
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the loading dialog so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
    }

    /**
     * Set in onCreate before initView, which needs it for requests and observers.
     */
    internal lateinit var powerCenterViewModel: PowerCenterViewModel

    /**
     * Current 1-based page; page 1 replaces the list, higher pages append to it.
     */
    private var currentAddress: Long = 1

    /**
     * Checked site; checked gates the manager menu, and id and siteName feed delete, rename and
     * move.
     */
    internal lateinit var manageBean: ManageBean

    /**
     * Length of a full page, compared with each returned page to detect the last one; the requests
     * here do not pass it.
     */
    private val pageSize = 10

    /**
     * Top panel selections keyed by the companion constants; read when the panel is applied.
     */
    private val checkData = ArrayMap<String, FlexListBean>()

    /**
     * Bottom panel selections, kept apart from checkData; read when a move is applied.
     */
    private val checkDataBottom = ArrayMap<String, FlexListBean>()
    /**
     * The manager button opens the action menu only when a site is checked; otherwise it shows a
     * hint.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.zeninfor.operator.YaskawaPro.R.id.manager -> {
                if (manageBean.checked) {
                    multiChoiceDialog()
                } else {
                    iosTipsDialog?.show(getString(R.string.cm_select_device_edited), 0)
                }
            }
        }
    }

    /**
     * first carries the site id and data the current name; on OK, empty content does nothing,
     * otherwise a RenameRequest of id and new text goes to the view model.
     */
    private fun showEditDialog(first: String?, title: String?, data: String?) {
        mConfigDialog = ConfigEditDialog(this)
        mConfigDialog?.setOnOkClickListener {
            val firstKey = mConfigDialog?.getFirstKey()
            val content = mConfigDialog?.getContent()
            when {
                TextUtils.isEmpty(content) -> {
                }
                firstKey != null -> {
                    if (content != null) {
                        val renameRequest = RenameRequest(firstKey, content)
                        powerCenterViewModel.renameSite(renameRequest)
                    }
                }
            }
        }
        mConfigDialog?.setFirstKey(first)
        mConfigDialog?.setTitle(title)
        mConfigDialog?.setContent(data)
        mConfigDialog?.showMyDialog("")
    }

    private var confirmDialog: CupertinoDialog? = null

    /**
     * Bottom menu whose actions are picked by position: 0 delete, 1 rename, 2 move, each closing
     * the menu first.
     */
    private fun multiChoiceDialog() {
        val items: MutableList<IItem> = mutableListOf()
        items.add(BottomListDialog.ContentItem("", getString(R.string.common_delete), 0))
        items.add(BottomListDialog.ContentItem("", getString(R.string.cm_rename), 1))
        items.add(
            BottomListDialog.ContentItem("", getString(R.string.cm_site_move), 2)
        )
        BottomListDialog(this)
            .setList(items)
            .setOnItemClickListener { item, position, dialog ->
                when (position) {
                    0 -> {
                        dialog?.dismiss()
                        // One confirm dialog is reused: an open one is cancelled, then the same
                        // instance is set up again.
                        if (confirmDialog != null) {
                            confirmDialog?.cancel()
                        }
                        if (confirmDialog == null) {
                            confirmDialog = CupertinoDialog(this)
                        }
                        confirmDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.common_delete))
                            .setLeftButton(
                                getString(R.string.common_cancel)
                            ) { cupertinoDialog ->
                                cupertinoDialog.dismiss()
                            }
                            .setRightButton(
                                getString(R.string.common_ok)
                            ) { cupertinoDialog ->
                                cupertinoDialog.dismiss()
                                // Deletes the checked site; success arrives through the
                                // getremoveSiteLiveData observer, which reloads the list.
                                powerCenterViewModel.removeSite(manageBean.id)
                            }
                            .show()
                    }

                    1 -> {
                        dialog?.dismiss()
                        // Rename is prefilled with the checked site's current name and keyed by
                        // its id.
                        val key = manageBean.id
                        showEditDialog(key, getString(R.string.cm_rename), manageBean.siteName)
                    }

                    2 -> {
                        dialog?.dismiss()
                        // Move only opens the bottom panel; the move request is sent from
                        // initClick2 when that panel is applied.
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        flexBoxBottomFragment?.let {
                            if (it.isHidden) {
                                fragmentTransaction.run {
                                    findViewById<FrameLayout>(
                                        R.id.fragment_bottom
                                    ).animation =
                                        AnimationUtils.makeInAnimation(this@PowerCenterActivity, false)
                                    show(it)
                                    findViewById<View>(R.id.view_canvas2).visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                        fragmentTransaction.commitAllowingStateLoss()
                    }

                    else -> {}
                }
            }
            .setLeftButton(getString(R.string.common_cancel)) { it.dismiss() }
            .show()
    }

    /**
     * Each Tips method forwards to tipsDelegate, running it with the same Context receiver it was
     * called on.
     */
    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconResource: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconResource) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconResource: Int?) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconResource) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconResource: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconResource, cancelListener)
        }
    }

    //适配器
    class CentralListAdapter :
        BaseQuickAdapter<SiteDetail, BaseViewHolder>(R.layout.power_center),
        LoadMoreModule {

        /**
         * Binds one site row: name, capacity, status color, current power, today's energy text and
         * the checkbox, within an adapter whose load-more module drives paging.
         */
        override fun convert(holder: BaseViewHolder, item: SiteDetail) {
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.siteName)?.text =
                context.getString(R.string.common_name) + "：${item.siteName}"
            // Capacity is shown only when above zero, cut to two decimals with trailing zeros
            // removed. Example: 12.3456 gives "12.34 kWp", 5.10 gives "5.1 kWp", and 0 or a
            // negative value gives "--".
            if (item.installedCapacity != null && !(item.installedCapacity!!.toDouble() < 0 || item.installedCapacity!!.toDouble() == 0.0)) {
                holder.getViewOrNull<TextView>(R.id.kwp)?.text =
                    context.getString(R.string.cm_site_kWp) + "：" + BigDecimal.valueOf(item.installedCapacity!!.toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                        .stripTrailingZeros().toPlainString() + " kWp"
            } else {
                holder.getViewOrNull<TextView>(R.id.kwp)?.text =
                    context.getString(R.string.cm_site_kWp) + "：--"
            }
            // The trimmed status color gets a leading '#' when it lacks one, so "FF0000" is parsed
            // as "#FF0000"; a null or blank color leaves the indicator transparent.
            val color = item.statusColor?.trim()
            if (color != null && color != "") {
                var colorMutable = color
                if (colorMutable[0] != '#') {
                    colorMutable = "#$colorMutable"
                }
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(
                        Color.parseColor(colorMutable)
                    )
            } else {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }
            // Current power is cut to two decimals the same way, e.g. 3.999 gives "3.99 kW"; a
            // missing value shows "-- kW".
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower)?.text =
                "${item.currentPower?.let { BigDecimal.valueOf(it.toDouble()).setScale(2, BigDecimal.ROUND_DOWN)
                    .stripTrailingZeros().toPlainString() } ?: "--"} kW"
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.eToday)?.text = item.etodayWithUnit
            // The checkbox always follows item.isChecked, so a reused row never keeps another
            // site's checked state.
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked
        }
    }
}
