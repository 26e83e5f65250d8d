/*
 * Shows a paged list of gateways with a summary header, a keyword search, a slide-in filter panel
 * and a single selection that the manage menu uses to delete, rename or move a gateway. Each
 * request goes through GateWayCenterViewModel, and the LiveData observers registered in initView
 * turn its results into header text and adapter rows. The handlers share state in the activity:
 * the page counter currentAddress, totalPage and loadingMore drive paging, the key and filter
 * fields are resent with every later request, and manageBean holds the one selected gateway. The
 * view model must be created before initView, and the filter fragment must exist before initClick
 * registers its callbacks.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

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

import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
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
import com.dordatia.operator.mvp.assets_management.homepage.FlexBoxListFragment
import com.dordatia.operator.mvp.assets_management.homepage.FlexListBean
import com.dordatia.operator.mvp.assets_management.powercenter.ManageBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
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

/**
 * Acts as the click listener for the manage button, and each handler below works on the fields
 * declared here.
 */
class GatewayCenterActivity : BaseActivity(), View.OnClickListener,
    CoroutineScope by MainScope() {
    // 当前第几页
    private var currentAddress: Long = 1

    /**
     * Shared by the row click, checkbox click, refresh, load-more and result handlers, and its
     * data list is what the single-selection loop walks and what later pages are appended to.
     */
    private lateinit var adapter: CentralListAdapter
    //下拉刷新
    private lateinit var homePageRefresh: SwipeRefreshLayout
    //关键词
    private var key: String? = null
    //站点状态
    private var status: String? = null
    /**
     * Filter values sent with list requests. Pull-to-refresh and each confirm in the filter panel
     * reset them to null, and the confirm handler sets them again only from checked groups.
     */
    private var customerAdminId: String? = null
    private var customerId: String? = null
    private var endUserId: String? = null

    /**
     * Sent in the seventh position of getSiteListData, and stays null after a refresh or when the
     * model group is unchecked.
     */
    private var model: String? = null //型号

    /**
     * Sent last in getSiteListData, and follows the same reset rules as model.
     */
    private var version: String? = null //软件版本

    // 单页多少条
    private val pageSize = 10
    // 数据总页数
    private var totalPage: Long = 0
    // Set while a load-more request for a later page is pending.
    private var loadingMore = false

    //管理
    lateinit var manageBean: ManageBean
    /**
     * Every list, filter-screen, delete and rename request goes through this view model, and
     * initView observes all of its result and error streams.
     */
    lateinit var powerCenterViewModel: GateWayCenterViewModel
    /**
     * Shows the loading state at start. It is dismissed when a page-1 result or any error arrives,
     * and the error observers reuse it to show the message.
     */
    private var stateDialog: StateDialog? = null

    //弹窗
    private var confirmDialog: CupertinoDialog? = null

    /**
     * Starts empty and is handed to the adapter once. Later results go through the adapter's
     * setList and addData.
     */
    private lateinit var list: MutableList<Information>

    /**
     * The layout has to be set before initView looks up views, and the view model has to exist
     * before initView requests data and observes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway_center)
        
        // Scoped to this activity through ViewModelProviders, so the same instance serves every
        // observer registered below.
        powerCenterViewModel = ViewModelProviders.of(this).get(GateWayCenterViewModel::class.java)

        // initView creates the adapter and the fragment that initListener's search handler and
        // initClick depend on, so it must run first.
        initView()
        initListener()

    }

    /**
     * Builds the list, the filter panel and the header, wires the row, checkbox, refresh and
     * load-more handlers, sends the first list and filter-screen requests, and registers the
     * observers that apply their results.
     */
    private fun initView() {
        val title = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(title)
        title?.setNavigationOnClickListener { finish() }

        stateDialog = StateDialog(this)
        // Icon 0 is passed while the first page loads. The list observer dismisses the dialog only
        // when currentAddress is at most 1.
        stateDialog?.show(getString(R.string.common_loading), 0)

        // An empty id, an empty name and checked false is the "nothing selected" state that every
        // reset below returns to. onClick reads checked to decide whether the manage menu may
        // open.
        manageBean = ManageBean("", "", false)

        iosTipsDialog = IosTipsDialog(this)
        homePageRefresh = findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        val tv = findViewById<TextView>(R.id.deviceListTv)
        tv?.text = "${getString(R.string.cm_gateway_list)} · "
        val recyclerView: RecyclerView = findViewById(R.id.rv_homepage)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        
        //筛选条件
        checkData.clear()
        // The panel receives checkData, the same map that the item and confirm callbacks in
        // initClick read the chosen values from.
        flexBoxListFragment = FlexBoxListFragment.newInstance(checkData)
        val transaction = supportFragmentManager.beginTransaction()
        // The panel is added and hidden in one transaction, so it exists but stays off screen
        // until the filter menu item shows it.
        flexBoxListFragment?.let {
            transaction.add(R.id.fragment_container, it)
            transaction.hide(it)
        }

        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
        // The canvas is made visible together with the panel, and tapping it only hides the panel
        // without applying any filter.
        findViewById<View>(R.id.view_canvas).setOnClickListener {
            hideFragment()
        }

        // Has to come after the fragment is created, because initClick registers its callbacks
        // through flexBoxListFragment?.run and registers nothing while that is null.
        initClick()

        recyclerView.adapter = adapter
        list = ArrayList()
        adapter.setList(list)

        //点击进入sitedetail
        adapter.setOnItemClickListener { _, _, position ->
            val siteItem = adapter.getItem(position)
            // A row without an id cannot open details, so the tap is ignored.
            if (siteItem.id == null) {
                return@setOnItemClickListener
            }
            // The id is sent twice, as the "id" extra and as DEVICE_ID in the bundle, along with a
            // gateway bean carrying model, location id and alias under Constants.APP_PROJECT.
            val intent = Intent(this, GatewayDetailActivity::class.java)
            intent.putExtra("id", siteItem.id)
            val gatewayBean = MySiteInfoGatewayBean()
            gatewayBean.model = siteItem.model
            gatewayBean.gatewayLocationId = siteItem.gatewayLocationId
            gatewayBean.assetAlias = siteItem.assetAlias
            val bundle = Bundle()
            bundle.putString("DEVICE_ID", siteItem.id)
            bundle.putSerializable(Constants.APP_PROJECT, gatewayBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //选择site
        adapter.addChildClickViewIds(R.id.state_checkbox)
        // Only the checkbox is registered as a child view, so this handler sees only checkbox
        // taps.
        adapter.setOnItemChildClickListener { _, view1, position ->

            val siteItem = adapter.getItem(position)
            if (view1.id == R.id.state_checkbox && view1 is CheckBox) {
                // A tap counts only while the box is pressed. Otherwise the handler returns and
                // leaves manageBean unchanged.
                if (!view1.isPressed) {
                    return@setOnItemChildClickListener
                }
                //checked
                if (view1.isChecked) {
                    // A row without id or alias clears the selection instead of keeping the
                    // previous gateway.
                    if (siteItem.id != null && siteItem.assetAlias != null) {
                        manageBean.id = siteItem.id
                        manageBean.siteName = siteItem.assetAlias
                        manageBean.checked = true
                    } else {
                        manageBean.id = ""
                        manageBean.siteName = ""
                        manageBean.checked = false
                    }
                    // Clears every row's flag, sets this row's flag and redraws all rows, so at
                    // most one row shows as checked, which matches the single id in manageBean.
                    // For example, checking row 3 while row 1 is checked leaves only row 3
                    // checked.
                    for (item in adapter.data) {
                        item.isChecked = false
                    }
                    siteItem.isChecked = true
                    adapter.notifyDataSetChanged()
                } else {
                    // Unchecking clears the selection. No redraw is made here, since the tapped
                    // box already shows unchecked.
                    manageBean.id = ""
                    manageBean.siteName = ""
                    manageBean.checked = false
                    siteItem.isChecked = false
                }
            }
        }

        //下拉刷新
        homePageRefresh.setOnRefreshListener {
            // Pull-to-refresh resets the rows, page, key, every filter, the search text, the panel
            // and the selection, then asks for page 1 through the one-argument overload.
            adapter.setList(null)
            // Load-more stays off until a result or error arrives, and each of those observers
            // turns it back on.
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            status = null
            customerAdminId = null
            customerId = null
            endUserId = null
            model = null
            version = null
            findViewById<EditText>(R.id.searchSiteNameET).text.clear()
            flexBoxListFragment?.reset()
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            powerCenterViewModel.getSiteListData(currentAddress)
        }

        //加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            // The page is advanced first and stepped back if it passes totalPage. For example,
            // with totalPage 3 and currentAddress 3 it becomes 4, which is greater than 3, so it
            // returns to 3 and load-more ends.
            currentAddress++
            if (currentAddress > totalPage.toInt()) {
                currentAddress--
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // Marks the request as pending so an error observer knows to undo the page step.
                loadingMore = true
                powerCenterViewModel.getSiteListData(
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

        // First request, for page 1. The loading dialog shown earlier stays up until its result or
        // an error arrives.
        powerCenterViewModel.getSiteListData(currentAddress)

        // Receives every list response, whether it comes from start, refresh, search, filter,
        // delete or load-more, and currentAddress tells the cases apart.
        powerCenterViewModel.homepageLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.count).text = "(${it?.pageInfo?.count})"
            // The header figures are rewritten only for page-1 responses, not when a later page is
            // appended.
            if (currentAddress <= 1) {
                stateDialog?.dismiss()
                val t11 = findViewById<TextView>(R.id.tv_11)
                t11?.text = "${getString(R.string.cm_gateway_status)}(${
                    getString(
                        R.string.sitelist_total
                    )
                }):${it?.sumData?.totalNumber}"

                val allSiteNumber = findViewById<TextView>(R.id.allSiteNumber)
                allSiteNumber?.text = "：${it?.sumData?.onLineNumber}"

                val residentialSiteNumber = findViewById<TextView>(R.id.residentialSiteNumber)
                residentialSiteNumber?.text = "：${it?.sumData?.offLineNumber}"

                val commercialSiteNumber = findViewById<TextView>(R.id.commercialSiteNumber)
                commercialSiteNumber?.text = "：${it?.sumData?.unActiveNumber}"

                val otherTypeNumber = findViewById<TextView>(R.id.otherTypeNumber)
                otherTypeNumber?.text = "：${it?.sumData?.abnormalNumber}"

                //firmware
                val topFirmware = it?.topThreeData?.frimwareTopThree
                // Entries map by index to fixed rows. Only indices 0 to 3 are shown and any extra
                // entry is ignored, while a shorter list leaves the rows after it with their
                // earlier text.
                topFirmware?.run {
                    for (i in indices) {
                        when (i) {
                            0 -> {
                                val tv22 = findViewById<TextView>(R.id.tv_22)
                                tv22?.text = "${topFirmware[i]?.name}："
                                val totalEtoday = findViewById<TextView>(R.id.totalEtoday)
                                totalEtoday.text = topFirmware[i]?.presentValue
                            }
                            1 -> {
                                val tv23 = findViewById<TextView>(R.id.tv_23)
                                tv23?.text = "${topFirmware[i]?.name}："
                                val residentialEtodayPresent =
                                    findViewById<TextView>(R.id.residentialEtodayPresent)
                                residentialEtodayPresent.text = topFirmware[i]?.presentValue
                            }
                            2 -> {
                                val tv24 = findViewById<TextView>(R.id.tv_24)
                                tv24?.text = "${topFirmware[i]?.name}："
                                val commercialEtodayPresent =
                                    findViewById<TextView>(R.id.commercialEtodayPresent)
                                commercialEtodayPresent.text = topFirmware[i]?.presentValue
                            }
                            3 -> {
                                val tv25 = findViewById<TextView>(R.id.tv_25)
                                tv25?.text = "${topFirmware[i]?.name}："
                                val otherSiteEtodayPresent =
                                    findViewById<TextView>(R.id.otherSiteEtodayPresent)
                                otherSiteEtodayPresent.text = topFirmware[i]?.presentValue
                            }
                        }
                    }
                }
                //model
                val topModel = it?.topThreeData?.modelTopThree
                // Uses the same index-to-row mapping as firmware, but name and value go into one
                // AppCompatTextView per row.
                topModel?.run {

                    for (i in indices) {
                        when (i) {
                            0 -> {
                                val tv32 = findViewById<AppCompatTextView>(R.id.tv_32)
                                tv32?.text = "${topModel[i]?.name}：${topModel[i]?.presentValue}"
                            }
                            1 -> {
                                val tv33 = findViewById<AppCompatTextView>(R.id.tv_33)
                                tv33?.text = "${topModel[i]?.name}：${topModel[i]?.presentValue}"
                            }
                            2 -> {
                                val tv34 = findViewById<AppCompatTextView>(R.id.tv_34)
                                tv34?.text = "${topModel[i]?.name}：${topModel[i]?.presentValue}"
                            }
                            3 -> {
                                val tv35 = findViewById<AppCompatTextView>(R.id.tv_35)
                                tv35?.text = "${topModel[i]?.name}：${topModel[i]?.presentValue}"
                            }
                        }
                    }
                }

                //cellular
                val topCellular =
                    it?.topThreeData?.cellularNotification
                // Only indices 0 to 2 have rows here, and the value is shown as a string, so a
                // null value shows as "null".
                topCellular?.run {
                    for (i in indices) {
                        when (i) {
                            0 -> {
                                val tv42 = findViewById<TextView>(R.id.tv_42)
                                tv42?.text = "${topCellular[i]?.name}："
                                val sum = findViewById<TextView>(R.id.sum)
                                sum.text = "${topCellular[i]?.value}"
                            }
                            1 -> {
                                val tv43 = findViewById<TextView>(R.id.tv_43)
                                tv43?.text = "${topCellular[i]?.name}："
                                val gatewayNumber = findViewById<TextView>(R.id.gatewayNumber)
                                gatewayNumber.text = "${topCellular[i]?.value}"
                            }
                            2 -> {
                                val tv44 = findViewById<TextView>(R.id.tv_44)
                                tv44?.text = "${topCellular[i]?.name}："
                                val inverterNumber =
                                    findViewById<TextView>(R.id.inverterNumber)
                                inverterNumber.text = "${topCellular[i]?.value}"
                            }
                        }
                    }
                }
            }

            // totalPage keeps its previous value when the response has none, and the load-more
            // bound check uses it.
            it?.pageInfo?.totalPage?.let { page -> totalPage = page.toLong() }
            // Any response ends a pending load-more, so a later error no longer steps the page
            // back.
            loadingMore = false

            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val informations = it?.informations
            // A null list leaves both the rows and the load-more state as they were.
            if (informations != null) {
                if (informations.isNotEmpty()) {

                    // Page 1 replaces the rows and later pages are appended. For example, once
                    // currentAddress is 2 the new rows follow the first ten.
                    if (currentAddress.toInt() <= 1) {
                        // Null entries are dropped before display, but the page-size check below
                        // still counts the raw list.
                        adapter.setList(informations.filterNotNull())
                    } else {
                        adapter.addData(informations.filterNotNull())
                    }
                    //判断当前页是否小于每页数量
                    if (informations.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page also ends load-more, so scrolling stops asking.
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }


        })

        //筛选条件  site-screen
        powerCenterViewModel.getSiteScreen()
        //screen data
        powerCenterViewModel.siteScreenLiveData.observe(this, Observer { item ->
            if (!item.isNullOrEmpty()) {

                // Groups with no menuType or no options are dropped before the panel shows them. A
                // null or empty response leaves the panel's current list in place.
                val filterGroups = item.filter {
                    it.menuType != null && !it.menuArray.isNullOrEmpty()
                }
                flexBoxListFragment?.setList(filterGroups)
            }
        })

        //delete site
        powerCenterViewModel.removeSiteLiveData.observe(this, Observer {

            // After a delete succeeds, the tip is shown, the now stale selection is dropped, and
            // the list reloads from page 1 with the current key and filters.
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            adapter.setList(null)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
            powerCenterViewModel.getSiteListData(
                currentAddress,
                key,
                status,
                customerAdminId,
                customerId,
                endUserId,
                model,
                version
            )
        })


        // Resets the spinner and load-more. If a load-more was pending, it steps the page back and
        // marks the load as failed, so the same page is asked for next time.
        powerCenterViewModel.error_2.observe(this, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (loadingMore) {
                loadingMore = false
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            // The loading dialog is dismissed above and then reused here to show the error text
            // with the error icon.
            it?.let { item -> stateDialog?.show(item, R.drawable.ic_login_error_hint) }
        })

        // Follows the same steps as the error observer above, but the value is a string resource
        // id resolved through getString.
        powerCenterViewModel.errorStringRes_2.observe(this, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (loadingMore) {
                loadingMore = false
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            it?.let { item ->
                stateDialog?.show(
                    getString(item),
                    R.drawable.ic_login_error_hint
                )
            }
        })

        // Clears the task, starts MainActivity with logout set to true, and finishes this screen.
        powerCenterViewModel.notLoggedIn.observe(this, Observer {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        })

    }

    private var iosTipsDialog: IosTipsDialog? = null
    private var flexBoxListFragment: FlexBoxListFragment? = null
    /**
     * Keyed by filter group name, such as status, model, version, customerAdminId, customerId and
     * endUserId. It is cleared in initView before the panel is created.
     */
    private val checkData = ArrayMap<String, FlexListBean>()
    /**
     * Registers the panel's item and confirm callbacks, and does nothing if the fragment is null.
     */
    private fun initClick() {

        flexBoxListFragment?.run {
            setRightItemClickListener {
                // Choosing an admin clears the customer choice and reloads the filter screen for
                // that admin. Choosing a customer clears the end user and reloads for admin and
                // customer, so each lower group's options come from its chosen parents.
                if (it.parentType == "customerAdminId") {
                    checkData["customerId"]?.clear()
                    val customerAdminIdVal =
                        checkData["customerAdminId"]?.twoDimensionBean?.value
                    powerCenterViewModel.getSiteScreen(customerAdminIdVal)
                } else if (it.parentType == "customerId") {
                    checkData["endUserId"]?.clear()
                    val customerAdminIdVal =
                        checkData["customerAdminId"]?.twoDimensionBean?.value
                    val customerIdVal = checkData["customerId"]?.twoDimensionBean?.value
                    powerCenterViewModel.getSiteScreen(customerAdminIdVal, customerIdVal)
                }
            }

            onRightClickListener {
                // The search key is kept, while the page, rows, selection and all six filters are
                // reset, so a group that is not checked now drops any earlier value.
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
                // For example, a checked status group with a non-empty value sets status to that
                // value, while an unchecked one leaves status null.
                val twoDimensionBean1 = checkData["status"]?.twoDimensionBean
                // A value is copied only from a checked group with a non-empty value. An unchecked
                // group leaves its filter cleared.
                if (twoDimensionBean1?.value != "") twoDimensionBean1?.run {
                    if (haveChecked) {
                        status = value
                    }
                }
                val twoDimensionBean2 = checkData["model"]?.twoDimensionBean
                if (twoDimensionBean2?.value != "") twoDimensionBean2?.run {
                    if (haveChecked) {
                        model = value
                    }
                }
                val twoDimensionBean3 = checkData["version"]?.twoDimensionBean
                if (twoDimensionBean3?.value != "") twoDimensionBean3?.run {
                    if (haveChecked) {
                        version = value
                    }
                }
                val twoDimensionBean4 = checkData["customerAdminId"]?.twoDimensionBean
                if (twoDimensionBean4?.value != "") twoDimensionBean4?.run {
                    if (haveChecked) {
                        customerAdminId = value
                    }
                }
                val twoDimensionBean5 = checkData["customerId"]?.twoDimensionBean
                if (twoDimensionBean5?.value != "") twoDimensionBean5?.run {
                    if (haveChecked) {
                        customerId = value
                    }
                }
                val twoDimensionBean6 = checkData["endUserId"]?.twoDimensionBean
                if (twoDimensionBean6?.value != "") twoDimensionBean6?.run {
                    if (haveChecked) {
                        endUserId = value
                    }
                }
                // The panel and canvas are hidden before the filtered page-1 request is sent.
                hideFragment()
                // The list is requested again with the current search key and filters, also when
                // none is chosen.
                powerCenterViewModel.getSiteListData(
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
     * Hides the panel with a slide-out animation and hides the canvas. If the panel is absent or
     * already hidden, an empty transaction is still committed.
     */
    private fun hideFragment() {
        //隐藏侧滑
        val transaction = supportFragmentManager.beginTransaction()
        val hideFragment = flexBoxListFragment
        if (hideFragment != null && !hideFragment.isHidden) {
            val container = findViewById<FrameLayout>(R.id.fragment_container)
            container.animation = AnimationUtils.makeOutAnimation(this, true)
            transaction.hide(hideFragment)
            findViewById<View>(R.id.view_canvas).visibility = View.GONE
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Connects the manage button to onClick and the search field's IME search action to a page-1
     * reload.
     */
    private fun initListener() {
        findViewById<MaterialButton>(R.id.manager).setOnClickListener(this@GatewayCenterActivity)

        //站点检索
        findViewById<EditText>(R.id.searchSiteNameET).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索的时候隐藏软键盘
                AppUtils.hideKeyboard(findViewById(R.id.searchSiteNameET))
                var search = findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                search = findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                // A search starts again from page 1 with a cleared selection, but keeps the
                // current filters.
                currentAddress = 1
                adapter.setList(null)
                manageBean.id = ""
                manageBean.siteName = ""
                manageBean.checked = false
                // Only exactly empty text clears the key to null. Text made only of spaces is sent
                // as the key as it is.
                if (search == "") {
                    key = null
                    powerCenterViewModel.getSiteListData(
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
                    key = search
                    powerCenterViewModel.getSiteListData(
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
                // Returning true consumes the search action, and other actions return false so the
                // default handling stays.
                return@setOnEditorActionListener true
            }
            false
        }

    }

    /**
     * Inflates the menu that holds the filtrate item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filtrate_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The filter item shows the panel with a slide-in animation and makes the canvas visible, but
     * only when the panel is hidden. Any other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filtrate -> {

                val transaction = supportFragmentManager.beginTransaction()
                val showFragment = flexBoxListFragment
                if (showFragment != null && showFragment.isHidden) {
                    val container = findViewById<FrameLayout>(R.id.fragment_container)
                    container.animation = AnimationUtils.makeInAnimation(this, false)
                    transaction.show(showFragment)
                    findViewById<View>(R.id.view_canvas).visibility = View.VISIBLE
                }
                transaction.commitAllowingStateLoss()

            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Dismisses the loading dialog so it does not stay up after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
    }

    /**
     * Binds each Information row to gateway_center2, showing name, model, status colour and
     * checkbox, with paging support from LoadMoreModule.
     */
    class CentralListAdapter :
        BaseQuickAdapter<Information, BaseViewHolder>(R.layout.gateway_center2),
        LoadMoreModule {
        /**
         * Rows are recycled, so each field is set on every bind, including the colour and checkbox
         * state.
         */
        override fun convert(holder: BaseViewHolder, item: Information) {
            holder.getViewOrNull<TextView>(R.id.siteName)?.text = item.gatewayName //site name
            holder.getViewOrNull<TextView>(R.id.currentTotalPower)?.text = item.model //model
            //右边的标志（状态的颜色）
            val colorStr = item.statusColor?.trim()
            colorStr?.run {
                if (colorStr != "") {
                    // A colour without a leading # gets one added before parseColor. For example,
                    // "FF0000" becomes "#FF0000", and "#FF0000" stays as it is.
                    val color = if (this[0] != '#') {
                        "#$this"
                    } else {
                        this
                    }
                    holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                        ?.setBackgroundColor(Color.parseColor(color))
                }
            }
            // Without a colour the row shows none, not the previous gateway's.
            if (colorStr.isNullOrEmpty()) {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }

            //site选择check
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked

        }
    }

    /**
     * Opens a rename dialog preset with the given id, title and name. OK sends a RenameDeviceRq
     * only when the id is set and the new name is not empty.
     */
    private fun showEditDialog(id: String?, title: String, name: String?) {

        // A new dialog is built on each call and replaces the previous reference.
        mConfigDialog = ConfigEditDialog(this)
        //ok
        mConfigDialog?.setOnOkClickListener {

            val firstKey = mConfigDialog?.firstKey
            val rename = mConfigDialog?.content
            if (!TextUtils.isEmpty(rename) && firstKey != null && rename != null) {
                val bean = RenameDeviceRq(firstKey, rename)
                powerCenterViewModel.renameSite(bean)
            }
        }

        mConfigDialog?.run {
            firstKey = id
            setTitle(title)
            content = name
            showMyDialog("")
        }

    }

    private var mConfigDialog: ConfigEditDialog? = null
    /**
     * Bottom menu for the selected gateway. Positions 0, 1 and 2 are delete, rename and move, in
     * the order the items are added.
     */
    private fun multiChoiceDialog() {
        val itemList: MutableList<IItem> = java.util.ArrayList()
        itemList.add(BottomListDialog.ContentItem("", getString(R.string.common_delete), 0))
        itemList.add(BottomListDialog.ContentItem("", getString(R.string.cm_rename), 1))
        itemList.add(BottomListDialog.ContentItem("", getString(R.string.cm_gateway_move), 2))

        BottomListDialog(this)
            .setList(itemList)
            .setOnItemClickListener { _, position, dialog ->
                when (position) {
                    0 -> {
                        dialog.dismiss()
                        //delete
                        confirmDialog?.cancel()
                        if (confirmDialog == null) {
                            confirmDialog = CupertinoDialog(this)
                        }
                        confirmDialog?.run {
                            setIconResource(R.drawable.ic_login_error_hint)
                                .setMessage(getString(R.string.common_delete))
                                .setLeftButton(getString(R.string.common_cancel)) {

                                }
                                .setRightButton(getString(R.string.common_ok)) {
                                    // Deletes the id held in manageBean when OK is tapped, and the
                                    // delete observer then reloads the list.
                                    powerCenterViewModel.removeSite(manageBean.id)
                                }
                                .show()
                        }

                    }
                    1 -> {
                        dialog.dismiss()
                        showEditDialog(
                            manageBean.id, getString(R.string.cm_rename),
                            manageBean.siteName
                        )

                    }
                    2 -> {
                        dialog.dismiss()
                        // Moving passes only the selected id to AllotGatewayActivity.
                        val intent = Intent(this, AllotGatewayActivity::class.java)
                        intent.putExtra("id", manageBean.id)
                        startActivity(intent)
                    }
                }
            }
            .setLeftButton(getString(R.string.common_cancel)) {
                it.dismiss()
            }
            .show()

    }

    /**
     * These strings are the same as the checkData keys for the status, model and version groups.
     */
    companion object {
        const val STATUS = "status"

        const val MODEL = "model"

        const val VERSION = "version"

    }

    /**
     * Manage opens the action menu only when a gateway is selected. Otherwise it shows the
     * cm_select_device_edited tip.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //点击edit(Manage)
            R.id.manager -> {

                if (!manageBean.checked) {
                    iosTipsDialog?.show(
                        getString(R.string.cm_select_device_edited),
                        0
                    )
                } else {
                    multiChoiceDialog()
                }

            }
        }
    }


}
