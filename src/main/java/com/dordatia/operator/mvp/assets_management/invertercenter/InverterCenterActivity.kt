/*
 * Shows a paged, filterable list of inverters with summary counters, and lets the user select one
 * inverter to delete or rename. onCreate gets the view model, then initView wires the adapter, a
 * hidden filter fragment, pull-to-refresh and load-more, and observes the view model's statistics,
 * list pages, filter options, removal results, errors and logout events. The search key, the six
 * filter fields and currentAddress are shared by refresh, search, filter apply and load-more, so
 * each reload path resets them and requests page 1. manageBean holds the single selected row that
 * the manager button acts on.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.activity.NewInverterSettingActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.homepage.FlexBoxListFragment
import com.dordatia.operator.mvp.assets_management.homepage.FlexListBean
import com.dordatia.operator.mvp.assets_management.homepage.ScreenPlantBean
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
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Acts as its own click listener for the manager button. The MainScope delegation gives it a
 * coroutine scope on the main thread.
 */
class InverterCenterActivity : BaseActivity(), View.OnClickListener, CoroutineScope by MainScope() {

    /**
     * Each of the next filter fields is null when that filter is not applied. The filter apply
     * listener sets them from checkData, and pull-to-refresh clears them.
     */
    private var thirdParty: Int? = null
    private var customerAdminId: String? = null
    private var customerId: String? = null
    private var endUserId: String? = null
    private var status: String? = null
    private var model: String? = null
    private var flexBoxListFragment: FlexBoxListFragment? = null

    /**
     * Starts as an empty list that is handed to the adapter. Later pages replace or extend the
     * adapter's own data, not this field.
     */
    private lateinit var list: List<Information>
    lateinit var powerCenterViewModel: InverterCenterViewModel
    private lateinit var homePageRefresh: SwipeRefreshLayout
    /**
     * Text of the last search. It is null when the search box was submitted empty or the list was
     * refreshed.
     */
    private var key: String? = null
    /**
     * Page count from the last list response. Load-more stops once the next page number would
     * exceed it.
     */
    private var totalPage = 0
    /**
     * 1-based number of the last requested page. When it is 1 or lower, the next list response
     * replaces the adapter data instead of appending to it.
     */
    private var currentAddress: Int = 1
    /**
     * A returned page with fewer items than this is treated as the last one.
     */
    private val pageSize: Int = 10

    private lateinit var adapter: CentralListAdapter

    private var mConfigDialog: ConfigEditDialog? = null
    private var stateDialog: StateDialog? = null
    private var iosTipsDialog: IosTipsDialog? = null
    private var confirmDialog: CupertinoDialog? = null

    /**
     * The same map instance is passed to FlexBoxListFragment, and this activity reads the chosen
     * filters back from it by key: thirdParty, customerAdminId, customerId, endUserId, status and
     * model.
     */
    private val checkData = ArrayMap<String, FlexListBean>()

    /**
     * Current selection: id, siteName (filled from the row's assetAlias) and checked. Every reload
     * resets it to "", "", false.
     */
    lateinit var manageBean: ManageBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inverter_center)
        // ViewModelProviders.of returns the same view model instance for this activity across
        // configuration changes.
        powerCenterViewModel = ViewModelProviders.of(this).get(InverterCenterViewModel::class.java)
        initView()
        initListener()
    }

    private fun initView() {
        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        //设置Navigation Icon监听
        toolbar?.setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.deviceListTv)?.text =
            getString(R.string.cm_inverter_list) + " · "
        manageBean = ManageBean("", "", false)
        iosTipsDialog = IosTipsDialog(this)

        // Loading indicator. It stays up until the first statistics response or an error dismisses
        // it.
        stateDialog = StateDialog(this).apply {
            show(getString(R.string.common_loading), 0)
        }

        homePageRefresh = findViewById<SwipeRefreshLayout>(R.id.home_page_refresh)

        adapter = CentralListAdapter()
        findViewById<RecyclerView>(R.id.rv_homepage).apply {

            layoutManager = LinearLayoutManager(
                this@InverterCenterActivity, RecyclerView.VERTICAL, false
            )
            adapter = this@InverterCenterActivity.adapter
        }
        list = mutableListOf()
        adapter.setList(list)
        checkData.clear()
        // The fragment is added and hidden in one transaction. The filtrate menu item shows it,
        // and hideFragment hides it again.
        flexBoxListFragment = FlexBoxListFragment.newInstance(checkData)
        val ts = supportFragmentManager.beginTransaction()
        flexBoxListFragment?.apply {
            ts.add(com.zeninfor.operator.YaskawaPro.R.id.fragment_container, this)
            ts.hide(this)
        }
        ts.commitAllowingStateLoss()
        // Tapping the overlay behind the filter panel closes the panel.
        findViewById<View>(R.id.view_canvas).setOnClickListener { hideFragment() }
        // Must run after flexBoxListFragment is created, because initClick only attaches listeners
        // through a non-null fragment.
        initClick()
        // Pull-to-refresh drops every filter, the search text and the selection, then reloads the
        // statistics and an unfiltered page 1.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            thirdParty = null
            status = null
            customerAdminId = null
            customerId = null
            endUserId = null
            model = null
            findViewById<EditText>(R.id.searchSiteNameET).text.clear()
            flexBoxListFragment?.reset()
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false

            powerCenterViewModel.getInverterStaticData()
            powerCenterViewModel.getInverterList(currentAddress)
        }
        // Example: with totalPage = 3 and currentAddress = 3, the increment gives 4, which exceeds
        // 3. The page number steps back to 3 and the footer shows the end. Otherwise the next page
        // is requested with the current key and filters.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress++
            if (currentAddress > totalPage) {
                currentAddress--
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                powerCenterViewModel.getInverterList(
                    currentAddress,
                    key,
                    status,
                    customerAdminId,
                    customerId,
                    endUserId,
                    model,
                    thirdParty,
                )
            }
        }
        // Only rows with thirdParty == 0 open the settings screen, and only when at least one of
        // three permission flags is stored in shared preferences. Other taps do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val information = adapter.getItem(position)
            if (information.thirdParty == 0) {
                if (SharedPrefUtil.with(this).getBooleanEntity(Constants.expertReadRegister) || SharedPrefUtil.with(
                        this
                    ).getBooleanEntity(Constants.limitedReadRegisters) || SharedPrefUtil.with(
                        this
                    ).getBooleanEntity(Constants.upgradeFirmware)
                ) {
                    // Copies the row into the bean that the settings screen reads from the
                    // "inverter" extra. modbusId and connected become strings, and a null status
                    // becomes 0.
                    var intent = Intent(this, NewInverterSettingActivity::class.java);
                    val bundel = Bundle()
                    val bean = MySiteInfoGatewayInvertersBean()
                    bean.id = information.id
                    bean.model = information.model
                    bean.modbusId = information.modbusId.toString()
                    bean.sn = information.sn
                    bean.gatewayLocationId = information.gatewayLocationId
                    bean.assetAlias = information.assetAlias
                    bean.status = information.status ?: 0
                    bean.siteId = information.siteId
                    bean.createdAt = information.createdAt
                    bean.siteName = information.siteName
                    bean.versionNumber = information.versionNumber
                    bean.connected = information.connected.toString()
                    bundel.putSerializable("inverter", bean)
                    intent.putExtras(bundel)
                    startActivity(intent)
                }
            }

        }


        // Only the checkbox is registered, so the child click listener handles just that view.
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.state_checkbox -> {
                    val checkBox = view as? CheckBox ?: return@setOnItemChildClickListener
                    // Continues only while the checkbox reports being pressed. Check changes that
                    // were not pressed by the user are ignored.
                    if (!checkBox.isPressed) {
                        return@setOnItemChildClickListener
                    }
                    // Single selection: checking a row clears isChecked on every row, marks this
                    // one and redraws the list. If the row lacks an id or an alias, the row still
                    // shows checked but manageBean records no selection.
                    if (checkBox.isChecked) {
                        if (item.id != null && item.assetAlias != null) {
                            manageBean.id = item.id
                            manageBean.siteName = item.assetAlias
                            manageBean.checked = true
                        } else {
                            manageBean.id = ""
                            manageBean.siteName = ""
                            manageBean.checked = false
                        }
                        adapter.data.forEach {
                            it.isChecked = false
                        }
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
        // Requests the statistics before observing them. The LiveData still delivers the result to
        // the observer registered just after.
        powerCenterViewModel.getInverterStaticData()
        powerCenterViewModel.inverterStaticData().observe(this) { inverterStaticBean ->
            stateDialog?.dismiss()
            // The four status counters come from statusNumber: running, offline, fault and other.
            // The next four come from eventNumber: warning, fault, protect and notice.
            findViewById<TextView>(R.id.allSiteNumber)?.text =
                "：" + inverterStaticBean?.statusNumber?.runningNumber;
            findViewById<TextView>(R.id.residentialSiteNumber)?.text =
                "：" + inverterStaticBean?.statusNumber?.offLineNumber;
            findViewById<TextView>(R.id.commercialSiteNumber)?.text =
                "：" + inverterStaticBean?.statusNumber?.faultNumber;
            findViewById<TextView>(R.id.otherTypeNumber)?.text =
                "：" + inverterStaticBean?.statusNumber?.otherNumber;
            findViewById<TextView>(R.id.sum)?.text =
                "：" + inverterStaticBean?.eventNumber?.warning;
            findViewById<TextView>(R.id.gatewayNumber)?.text =
                "：" + inverterStaticBean?.eventNumber?.fault;
            findViewById<TextView>(R.id.inverterNumber)?.text =
                "：" + inverterStaticBean?.eventNumber?.protect;
            findViewById<TextView>(R.id.inverter_offine)?.text =
                "：" + inverterStaticBean?.eventNumber?.notice;
            // Four fixed label slots. Entries in modelEtoday are written by index, so the list
            // must hold at most four items, and unused slots keep their previous text.
            val todayList =
                listOf(
                    findViewById<AppCompatTextView>(R.id.tv_22),
                    findViewById<AppCompatTextView>(R.id.tv_23),
                    findViewById<AppCompatTextView>(R.id.tv_24),
                    findViewById<AppCompatTextView>(R.id.tv_25)
                )
            inverterStaticBean?.sumData?.modelEtoday?.let { modelItems ->
                for (i in modelItems.indices) {
                    todayList[i].text = "${modelItems[i]?.name}：${(modelItems[i]?.presentValue)}"
                }
            }
            // Same index mapping as the today labels, for the four lifetime totals from
            // modelEtotal.
            val totalList =
                listOf(
                    findViewById<AppCompatTextView>(R.id.tv_32),
                    findViewById<AppCompatTextView>(R.id.tv_33),
                    findViewById<AppCompatTextView>(R.id.tv_34),
                    findViewById<AppCompatTextView>(R.id.tv_35)
                )
            inverterStaticBean?.sumData?.modelEtotal?.let { modelItems ->
                for (i in modelItems.indices) {
                    totalList[i].text = "${modelItems[i]?.name}：${(modelItems[i]?.presentValue)}"
                }
            }

        }
        // Initial unfiltered page 1. Every later page and reload arrives at the same observer.
        powerCenterViewModel.getInverterList(currentAddress)
        powerCenterViewModel.inverterListLiveData().observe(this) {
            // Shows the total count reported by the server, not the number of rows loaded.
            findViewById<TextView>(R.id.count).text = ("(" + it?.pageInfo?.count + ")")
            it?.pageInfo?.totalPage?.let { page ->
                totalPage = page
            }
            // Any response ends the refresh spinner and re-enables load-more.
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.information?.let { items ->
                if (items.isNotEmpty()) {
                    // Page 1 replaces the rows, and later pages append. Null entries in the
                    // response are dropped first.
                    if (currentAddress <= 1) {
                        adapter.setList(items.filterNotNull())
                    } else {
                        adapter.addData(items.filterNotNull())
                    }
                    // Example: 7 items against a pageSize of 10 means the last page, so the footer
                    // shows the end. Exactly 10 items means more may follow, so load-more
                    // completes and can fire again.
                    if (items.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page also ends loading, so the footer stops asking for more.
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
        // Loads the filter options. Without arguments, no admin or customer is used to narrow
        // them.
        powerCenterViewModel.getSiteScreen()
        powerCenterViewModel.getSiteScreenLiveData().observe(this) {
            // Passes only menus that have a menuType and at least one option. A null or empty
            // response leaves the fragment's current options in place.
            if (it != null && it.isNotEmpty()) {
                val listX = mutableListOf<ScreenPlantBean>()
                it.forEach { item ->

                    if (item.menuType != null && !item.menuArray.isNullOrEmpty()) {
                        listX.add(item)
                    }
                }
                flexBoxListFragment?.setList(listX)
            }
        }
        // After a removal, shows a success tip, reloads the statistics and page 1 with no search
        // key or filters, and clears the selection.
        powerCenterViewModel.getremoveSiteLiveData().observe(this) {
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            currentAddress = 1
            adapter.setList(null)
            powerCenterViewModel.getInverterStaticData()
            powerCenterViewModel.getInverterList(currentAddress)
            manageBean.checked = false
            manageBean.id = ""
            manageBean.siteName = ""
        }
        // Text errors stop every loading indicator and then reuse the state dialog to show the
        // message with an error icon.
        powerCenterViewModel.error_2.observe(this) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            it?.let { it1 ->
                stateDialog?.show(
                    it1,
                    R.drawable.ic_login_error_hint
                )
            }
        }
        // Same handling as the text error observer, for errors given as string resource ids.
        powerCenterViewModel.errorStringRes_2.observe(this) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            it?.let { it1 ->
                stateDialog?.show(
                    getString(it1),
                    R.drawable.ic_login_error_hint
                )
            }
        }
        // A session that is no longer logged in sends the user to MainActivity with a "logout"
        // extra. The flags clear the whole task, so this screen cannot be returned to.
        powerCenterViewModel.notLoggedIn.observe(this) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(this@InverterCenterActivity, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()

        }

    }

    /**
     * Cascading filters: picking an admin clears the customer choice and reloads options for that
     * admin. Picking a customer clears the end-user choice and reloads options for that admin and
     * customer.
     */
    private fun initClick() {
        flexBoxListFragment?.let {
            it.setRightItemClickListener { it1 ->
                if (it1.parentType == "customerAdminId") {
                    checkData["customerId"]?.clear()
                    powerCenterViewModel.getSiteScreen(checkData["customerAdminId"]?.twoDimensionBean?.value)
                } else if (it1.parentType == "customerId") {
                    checkData["endUserId"]?.clear()
                    powerCenterViewModel.getSiteScreen(
                        checkData["customerAdminId"]?.twoDimensionBean?.value,
                        checkData["customerId"]?.twoDimensionBean?.value
                    )
                }
            }
            // Applying filters clears the list, the selection and all six filter fields. It then
            // copies each filter that is marked checked and has a non-empty value.
            it.onRightClickListener {
                currentAddress = 1;
                adapter.setList(null)
                manageBean.id = ""
                manageBean.siteName = ""
                manageBean.checked = false
                thirdParty = null
                customerAdminId = null
                customerId = null
                endUserId = null
                status = null
                model = null
                checkData["thirdParty"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        // thirdParty must parse as an integer. A non-numeric value leaves the
                        // filter null, so it is not applied.
                        thirdParty = it1.value?.toIntOrNull()
                    }
                }
                checkData["customerAdminId"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        customerAdminId = it1.value
                    }
                }
                checkData["customerId"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        customerId = it1.value
                    }
                }
                checkData["endUserId"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        endUserId = it1.value
                    }
                }
                checkData["status"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        status = it1.value
                    }
                }
                checkData["model"]?.twoDimensionBean?.let { it1 ->
                    if (it1.value != "" && it1.haveChecked) {
                        model = it1.value
                    }
                }

                hideFragment()
                // With no filter chosen, the list cleared above is reloaded with only the search
                // key.
                if (status == null && customerId == null && endUserId == null && customerAdminId == null && model == null
                    && thirdParty == null
                ) {
                    // Sends no filter arguments, so the request carries only the page number and
                    // the search key.
                    powerCenterViewModel.getInverterList(currentAddress, key)
                    return@onRightClickListener
                }
                powerCenterViewModel.getInverterList(
                    currentAddress,
                    key,
                    status,
                    customerAdminId,
                    customerId,
                    endUserId,
                    model,
                    thirdParty,
                )
            }
        }

    }

    /**
     * Hides the filter panel with a slide-out animation and removes the overlay, but only if the
     * panel is showing. The transaction is committed either way, even when it is empty.
     */
    private fun hideFragment() {
        val ts = supportFragmentManager.beginTransaction() // 开启Fragment事务
        if (flexBoxListFragment != null && !flexBoxListFragment!!.isHidden) {
            val animation = AnimationUtils.makeOutAnimation(this, true)
            findViewById<FrameLayout>(R.id.fragment_container).animation = animation
            ts.hide(flexBoxListFragment!!)
            findViewById<View>(R.id.view_canvas).visibility = View.GONE
        }
        ts.commitAllowingStateLoss() // 支持支持状态丢失时提交动作
    }

    /**
     * Wires the manager button and the search box's search action.
     */
    private fun initListener() {
        findViewById<MaterialButton>(R.id.manager).setOnClickListener(this)

        // Search resets paging and the selection, then reloads page 1 with the current filters.
        // Empty text clears the key so the search term is dropped from the request.
        findViewById<EditText>(R.id.searchSiteNameET).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(findViewById<EditText>(R.id.searchSiteNameET))
                val searchKey = findViewById<EditText>(R.id.searchSiteNameET).text.toString()
                currentAddress = 1
                adapter.setList(null)
                manageBean.id = ""
                manageBean.siteName = ""
                manageBean.checked = false
                if (searchKey == "") {
                    key = null
                    powerCenterViewModel.getInverterList(
                        currentAddress,
                        key,
                        status,
                        customerAdminId,
                        customerId,
                        endUserId,
                        model,
                        thirdParty,
                    )
                } else {
                    key = searchKey
                    powerCenterViewModel.getInverterList(
                        currentAddress,
                        key,
                        status,
                        customerAdminId,
                        customerId,
                        endUserId,
                        model,
                        thirdParty,
                    )
                }
                // Returning true marks the search action handled. Other editor actions fall
                // through with false and get default handling.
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
     * The filtrate item slides the filter panel in and shows the overlay that closes it on tap.
     * Nothing happens if the panel is already visible.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filtrate -> {
                val ts = supportFragmentManager.beginTransaction() // 开启Fragment事务
                if (flexBoxListFragment != null && flexBoxListFragment!!.isHidden) {
                    val animation = AnimationUtils.makeInAnimation(this, false)
                    findViewById<FrameLayout>(R.id.fragment_container).animation = animation
                    ts.show(flexBoxListFragment!!)
                    findViewById<View>(R.id.view_canvas).visibility = View.VISIBLE
                }
                ts.commitAllowingStateLoss() // 支持支持状态丢失时提交动作
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dismisses the state dialog so it is not left attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateDialog?.dismiss()
    }

    /**
     * The manager button needs a selected row. Without one it shows a tip instead of the action
     * sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.zeninfor.operator.YaskawaPro.R.id.manager -> {
                if (!manageBean.checked) {
                    val str = getString(R.string.cm_select_device_edited)
                    iosTipsDialog?.show(str, 0)
                    return
                }
                multiChoiceDialog()
            }
        }
    }

    /**
     * Opens a rename dialog prefilled with the given key and text. On OK, the key and content are
     * read back from the dialog, and a rename request is sent only when the content is non-empty.
     */
    private fun showEditDialog(firstKey: String?, title: String, content: String?) {
        mConfigDialog = ConfigEditDialog(this).apply {
            setOnOkClickListener {
                val key = mConfigDialog?.firstKey
                val content = mConfigDialog?.content
                if (!TextUtils.isEmpty(content) && key != null && content != null) {
                    val renameDeviceRq = RenameDeviceRq(key, content)
                    powerCenterViewModel.renameSite(renameDeviceRq)
                }
            }
        }
        mConfigDialog?.setFirstKey(firstKey)
        mConfigDialog?.setTitle(title)
        mConfigDialog?.setContent(content)
        mConfigDialog?.showMyDialog("")
    }

    /**
     * Binds inverter rows and adds the load-more footer used by the paging logic above.
     */
    class CentralListAdapter :
        BaseQuickAdapter<Information, BaseViewHolder>(R.layout.inverter_center),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: Information) {
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower)?.text = item.activePowerWithUnit
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.eToday)?.text = item.eTodayWithUnit
            // The row's name view shows the serial number.
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.siteName)?.text = item.sn
            holder.getViewOrNull<TextView>(R.id.kwp)?.text =
                context.getString(R.string.common_model) + "：" + item.model
            // Blank or whitespace-only colours clear the row's background.
            if (item.statusColor.isNullOrBlank()) {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)?.setBackgroundColor(Color.TRANSPARENT)
            }
            // The colour is trimmed and gets a leading '#' if it lacks one; for example, "FF0000"
            // becomes "#FF0000". Color.parseColor throws IllegalArgumentException for text it
            // cannot read.
            item.statusColor?.trim()?.let {
                if (it != "") {
                    var mColor = it
                    if (mColor[0] != '#') {
                        mColor = "#$mColor"
                    }
                    holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)?.setBackgroundColor(
                        Color.parseColor(mColor)
                    )
                }

            }

            // Rows are recycled, so the checkbox is always reset from the item's own flag.
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked

        }
    }

    /**
     * Action sheet for the selected row. Position 0 deletes it after a confirmation, and position
     * 1 renames it.
     */
    private fun multiChoiceDialog() {
        val list = mutableListOf<IItem>()
        var str = getString(R.string.common_delete)
        list.add(BottomListDialog.ContentItem("", str, 0))
        str = getString(R.string.cm_rename)
        list.add(BottomListDialog.ContentItem("", str, 1))

        BottomListDialog(this)
            .setList(list)
            .setOnItemClickListener { _, position, dialogx ->
                when (position) {
                    0 -> {
                        dialogx.dismiss()
                        // Cancels any confirmation still showing before the same dialog instance
                        // is reused.
                        confirmDialog?.cancel()
                        if (confirmDialog == null) {
                            confirmDialog = CupertinoDialog(this@InverterCenterActivity)
                        }
                        (confirmDialog ?: CupertinoDialog(this).also {
                            confirmDialog = it
                        }).setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.common_delete))
                            .setLeftButton(getString(R.string.common_cancel)) {
                            }
                            .setRightButton(getString(R.string.common_ok)) {
                                // Removes the selected row by id. Success arrives through the
                                // removal observer, which reloads the list.
                                powerCenterViewModel.removeSite(manageBean.id)
                            }.show()

                    }
                    1 -> {
                        dialogx.dismiss()
                        // The rename dialog is keyed by the selected id and prefilled with its
                        // alias.
                        showEditDialog(
                            manageBean.id,
                            getString(R.string.cm_rename),
                            manageBean.siteName
                        )
                    }
                    else -> {}
                }
            }.setLeftButton(getString(R.string.common_cancel)) {
                // The cancel button only closes the sheet and leaves the selection unchanged.
                it.dismiss()
            }
            .show()
    }

}
