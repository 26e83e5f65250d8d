/*
 * Shows a paged, searchable and filterable list of sites of one type, and lets the user open, move
 * or delete each one. onCreate connects a swipe-refresh layout, a load-more adapter and the search
 * and filter controls. Each of these calls PvSiteListViewModel.siteList with the shared page
 * index, status filter and search key. The list observer then replaces the rows or appends to
 * them, depending on whether page 1 was requested. Each row keeps its site id, and the raw bean is
 * cached by that id so a tap can rebuild the details payload. A successful delete, or a matching
 * result from the details screen, clears the list and reloads page 1.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.MyApplication
import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.management_toolbox.asset.MoveSiteActivity
import com.dordatia.operator.management_toolbox.asset.ess_site.ESSSiteDetailsActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout
import com.dordatia.operator.mvp.assets_management.utils.State
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.item.CheckableItem
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlinx.android.synthetic.main.activity_pv_site_list.*

private const val PAGE_SIZE = 10

/**
 * Tips is delegated to TipsDelegate, which supplies the showTipsByDialog and cancelTips calls used
 * for success and error messages.
 */
class PvSiteListActivity : BaseActivity(), Tips by TipsDelegate() {

    /**
     * One list row holds display strings already formatted from the server bean, plus a status
     * color string that the adapter parses. siteId is the key into the activity's bean map.
     */
    class PvSiteItem(
            var siteId: String,
            override var name: CharSequence,
            var value: String,
            var deviceCount: String,
            var colorStr: String) : CheckableItem {

        /**
         * Fault count as text, or empty when the site has none; empty makes the row show only the
         * plain device count.
         */
        var abnormalNumber: String = ""

        override var isChecked: Boolean = false

        override val itemType: Int = 0

    }

    /**
     * Binds PvSiteItem rows; LoadMoreModule provides the loadMoreModule that onCreate uses for
     * paging.
     */
    class PvSiteListAdapter(
    ) : BaseQuickAdapter<PvSiteItem, BaseViewHolder>(R.layout.item_pv_site_list), LoadMoreModule {

        /**
         * Role values are read once when the adapter is built, which happens once per activity.
         */
        private val role = SharedPrefUtil.with(MyApplication.getInstance())
            .getStringEntity(Constants.ROLE)

        private val parentRole = SharedPrefUtil.with(MyApplication.getInstance())
            .getStringEntity(Constants.PARENTROLE)

        override fun convert(holder: BaseViewHolder, item: PvSiteItem) {
            // A color string that does not parse falls back to grey. For example, a null status
            // color arrives as "#", and parseColor throws on it.
            val color = runCatching { Color.parseColor(item.colorStr) }.getOrNull()
                    ?: ContextCompat.getColor(context, R.color.grey)
            holder.getViewOrNull<AppCompatImageView>(R.id.icIv)?.imageTintList =
                    ColorStateList.valueOf(color)
            holder.setTextColor(com.zeninfor.operator.YaskawaPro.R.id.valueTv, color)
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
            // Move is hidden for end users and for sub-accounts whose parent role is end user;
            // every other role sees it.
            holder.setGone(R.id.moveSiteBtn, role == Constants.END_USER
                    || (role == Constants.SUB_ACCOUNT && parentRole == Constants.END_USER))
            if (item.abnormalNumber.isBlank()) {
                holder.setText(com.zeninfor.operator.YaskawaPro.R.id.devCountTv, item.deviceCount)
            } else {
                // Builds "total/fault" and colors only the fault part. With deviceCount "12" and
                // abnormalNumber "3" the text is "12/3", and the span runs from index 3 to 4,
                // covering just the "3".
                val span = SpannableStringBuilder(item.deviceCount)
                span.append("/")
                span.append(item.abnormalNumber)
                span.setSpan(ForegroundColorSpan(color), item.deviceCount.length + 1, span.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                holder.getViewOrNull<AppCompatTextView>(com.zeninfor.operator.YaskawaPro.R.id.devCountTv)?.text = span
            }
        }
    }

    private val adapter = PvSiteListAdapter()

    private var confirmDialog: CupertinoDialog? = null

    /**
     * The filter menu item is set in onCreateOptionsMenu and stays null until the menu exists,
     * hence the safe calls.
     */
    var menu: MenuItem? = null

    private lateinit var viewModel: PvSiteListViewModel

    /**
     * 1-based index of the page last requested; load-more increments it and failed load-more calls
     * move it back.
     */
    private var currentPageIndex: Int = 1
    /**
     * Page count from the last response that carried one; at 0, the first page already counts as
     * the last.
     */
    private var totalPage: Int = 0
    /**
     * Comes from the SITE_TYPE extra. 1 and 5 choose the title and the details screen; 0 makes a
     * row tap open its swipe menu.
     */
    private var siteType: Int = 0
    /**
     * Search text sent with every query; set to null rather than empty when the box is cleared.
     */
    private var key:String? = null

    /**
     * Raw bean per site id for loaded rows, used to fill the details payload; cleared when page 1
     * arrives.
     */
    private val map: HashMap<String, AssetBean> = hashMapOf()

    /**
     * Checked flags for the six choices of multiChoiceDialog, indexed by choice value minus one.
     */
    val booleanList = arrayListOf<Boolean>(false, false, false, false, false, false)

    /**
     * Status filter sent with queries; null means unfiltered.
     */
    private var state: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pv_site_list)
        siteType = intent.getIntExtra("SITE_TYPE", 0)
        viewModel =
                ViewModelProviders.of(this@PvSiteListActivity).get(PvSiteListViewModel::class.java)
        setSupportActionBar(titleBar)
        titleBar?.setNavigationOnClickListener { finish() }
        // Other site types keep the title from the layout.
        when (siteType) {
            1 -> {
                titleBar.setTitle(getString(R.string.common_PV_site))
            }
            5 -> {
                titleBar.setTitle(getString(R.string.common_ess_site))
            }
        }
        pvSiteList.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        // The spinner covers the first load issued at the end of onCreate.
        refreshLayout.isRefreshing = true
        refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // Pull-to-refresh drops the search key and status filter, puts the menu back on its first
        // entry, and reloads page 1 without them.
        refreshLayout.setOnRefreshListener {
            currentPageIndex = 1
            // Clears the rows at once so stale sites are not shown during the reload.
            adapter.setList(null)
            // Load-more stays off while the list is cleared and the first page is reloaded. The
            // list observer turns it back on (its adapter.setList).
            adapter.loadMoreModule.isEnableLoadMore = false
            key=null
            state=null
            searchView.setQuery("", false)
            // Returns the filter menu to its first sub-item, checked, with that item's title and
            // the sort icon.
            menu?.apply {
                if (this.hasSubMenu() && this.subMenu.size()>0) {
                    var firstItem: MenuItem? = null
                    subMenu.forEachIndexed { index, item ->
                        if (index == 0) firstItem = item
                        item.isChecked = false
                    }
                    firstItem?.let {
                        setTitle(it.title)
                        setIcon(ContextCompat.getDrawable(this@PvSiteListActivity,
                                R.drawable.ic_sort_black_24dp))
                        it.isChecked = true
                    }
                }
            }
            viewModel.siteList(siteType, currentPageIndex)
        }

        // Requests the next page unless the last known page was already reached. For example, with
        // totalPage 3 and page 3 shown, the index goes to 4, is put back to 3, and load-more ends.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentPageIndex++
            if (currentPageIndex > totalPage) {
                currentPageIndex--
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                viewModel.siteList(siteType, currentPageIndex,state,key)
            }

        }

        // Handles every page result. The page index at arrival decides whether rows are replaced
        // or appended, so it must still equal the requested page. The map is cleared only for page
        // 1 so it matches the rows on screen.
        viewModel.listLiveData.observe(this@PvSiteListActivity, Observer {
            if (currentPageIndex <= 1) {
                map.clear()
            }
            adapter.loadMoreModule.loadMoreComplete()
            refreshLayout.isRefreshing = false

            it?.let { bean ->
                bean.pageInfo?.totalPage?.let { totalPage = it }
            }

            // Converts beans to rows, skipping null beans and beans without an id; such sites also
            // never enter the map.
            it?.siteInfo?.let { list ->
                val ls = list.mapNotNull {
                    // A status color without a leading "#" gets one, so "00FF00" becomes
                    // "#00FF00".
                    return@mapNotNull it?.let { bean ->
                        val colorStr = if (bean.statusColor?.startsWith("#") == true) {
                            "${bean.statusColor.orEmpty()}"
                        } else {
                            "#${bean.statusColor.orEmpty()}"
                        }
                        val item = bean.id?.let { id -> PvSiteItem(id, bean.name ?: ""
                                , bean.currentPowerWithUnit ?: ""
                                , bean.deviceCount?.total?.toString() ?: "", colorStr) }
                        // A fault count of 0 or null gives an empty string, so the row shows only
                        // the total.
                        item?.abnormalNumber = bean.deviceCount?.fault?.takeIf {
                            it != 0
                        }?.toString() ?: ""
                        // Caches the bean for every row that has an id; later pages add to the
                        // cache.
                        item?.also { map[it.siteId] = bean }
                        return@let item
                    }
                }
                if (currentPageIndex <= 1) {
                    adapter.setList(ls)
                } else {
                    adapter.addData(ls)
                }
                // Stops load-more once the current page reaches the server's page count, so a
                // one-page result never asks for more.
                if (currentPageIndex >= totalPage) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

        })


        // Fires after removeSite succeeds. It confirms, clears the rows and reloads page 1,
        // keeping the current filter and search key.
        viewModel.liveData.observe(this@PvSiteListActivity, Observer {
            this@PvSiteListActivity.showTipsByDialog(getString(R.string.common_execut_success))
            adapter.setList(null)
            currentPageIndex = 1
            viewModel.siteList(siteType, 1,state,key)
        })


        // A failed request stops the spinner. A failed load-more of page 2 or later moves the
        // index back, so the retry asks for the same page.
        viewModel.error_2.observe(this@PvSiteListActivity, Observer {
            this@PvSiteListActivity.cancelTips()
            refreshLayout.isRefreshing = false
            if (adapter.loadMoreModule.isLoading && currentPageIndex > 1) {
                currentPageIndex--
                adapter.loadMoreModule.loadMoreFail()
            }
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.let {
                this@PvSiteListActivity.showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        })


        // Same handling as error_2, for errors given as string resource ids.
        viewModel.errorStringRes_2.observe(this@PvSiteListActivity, Observer {
            this@PvSiteListActivity.cancelTips()
            refreshLayout.isRefreshing = false
            if (adapter.loadMoreModule.isLoading && currentPageIndex > 1) {
                currentPageIndex--
                adapter.loadMoreModule.loadMoreFail()
            }
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.let {
                this@PvSiteListActivity.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        })

        // When the session has expired, returns to MainActivity with the logout flag and clears
        // the task, so Back cannot reach this screen.
        viewModel.notLoggedIn.observe(this@PvSiteListActivity, Observer {
            this@PvSiteListActivity.cancelTips()
            refreshLayout.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(this@PvSiteListActivity, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        })


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {

                return false
            }

            // Every text change restarts from page 1 with the new key and the current status
            // filter; an empty box sends no key.
            override fun onQueryTextChange(newText: String?): Boolean {
                currentPageIndex = 1
                // Clearing first keeps rows from the old query off screen while the new one loads.
                adapter.setList(null)
                key = if(newText=="")null else newText
                refreshLayout?.isRefreshing = true
                viewModel.siteList(siteType, currentPageIndex,state,key)

                return false
            }
        })



        // A long press on a row's content opens its swipe menu to reveal the action buttons.
        adapter.addChildLongClickViewIds(R.id.contentView)
        adapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.contentView -> {
                    (adapter.getViewByPosition(position, R.id.easySwipeMenuLayout) as? EasySwipeMenuLayout)?.handlerSwipeMenu(
                            State.RIGHTOPEN)
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return@setOnItemChildLongClickListener true
        }

        adapter.addChildClickViewIds(R.id.contentView, R.id.deleteSiteBtn, R.id.moveSiteBtn)
        adapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.contentView -> {

                    val item: PvSiteItem = adapter.getItem(position) as PvSiteItem

                    // Site type 0 only opens the swipe menu; types 1 and 5 open the PV or ESS
                    // details screen with the same extras.
                    when(siteType){
                        0->{
                            val swipeMenu = adapter.getViewByPosition(position, R.id.easySwipeMenuLayout)
                            (swipeMenu as? EasySwipeMenuLayout)?.handlerSwipeMenu(State.RIGHTOPEN)
                        }

                        1->{
                            val intent = Intent(
                                this@PvSiteListActivity,
                                PvSiteDetailsActivity::class.java
                            )
                            intent.putExtra("ID", item.siteId)
                            intent.putExtra(
                                "NAME",
                                item.name
                            )

                            // Rebuilds the site form from the bean cached for this id. If none is
                            // cached, every field is null and the location stays empty.
                            val bean = map[item.siteId]
                            val siteInformations = NewSiteListBean.SiteInformations()
                            siteInformations.id = bean?.id

                            siteInformations.siteName = bean?.name
                            siteInformations.country = bean?.country?.toString()
                            siteInformations.timeZone = bean?.timeZone
                            siteInformations.address = bean?.address
                            siteInformations.siteType = bean?.type?.toString()
                            siteInformations.electricityPrice = bean?.electricityPrice?.toString()
                            siteInformations.temperatureUnit = bean?.temperatureUnit
                            siteInformations.remarks = bean?.comments
                            siteInformations.gatewayInterval = bean?.uploadInterval?.toString()

                            val location = NewSiteListBean.LatitudeLongitude()
                            bean?.position?.also {
                                it.latitude?.let(location::setLatitude)
                                it.longitude?.let { location.setLongitude(it.toDouble()) }
                            }
                            siteInformations.latitudeLongitude = location

                            val bundle = Bundle()
                            bundle.putSerializable("site", siteInformations)
                            intent.putExtras(bundle)
                            // Request code 1001 is matched in onActivityResult, which reloads the
                            // list when the details screen returns result 1001.
                            startActivityForResult(intent, 1001)
                        }
                        5->{
                            val intent = Intent(
                                    this@PvSiteListActivity,
                                    ESSSiteDetailsActivity::class.java
                            )
                            intent.putExtra("ID", item.siteId)
                            intent.putExtra(
                                    "NAME",
                                    item.name
                            )

                            val bean = map[item.siteId]
                            val siteInformations = NewSiteListBean.SiteInformations()
                            siteInformations.id = bean?.id

                            siteInformations.siteName = bean?.name
                            siteInformations.country = bean?.country?.toString()
                            siteInformations.timeZone = bean?.timeZone
                            siteInformations.address = bean?.address
                            siteInformations.siteType = bean?.type?.toString()
                            siteInformations.electricityPrice = bean?.electricityPrice?.toString()
                            siteInformations.temperatureUnit = bean?.temperatureUnit
                            siteInformations.remarks = bean?.comments
                            siteInformations.gatewayInterval = bean?.uploadInterval?.toString()

                            val location = NewSiteListBean.LatitudeLongitude()
                            bean?.position?.also {
                                it.latitude?.let(location::setLatitude)
                                it.longitude?.let { location.setLongitude(it.toDouble()) }
                            }
                            siteInformations.latitudeLongitude = location

                            val bundle = Bundle()
                            bundle.putSerializable("site", siteInformations)
                            intent.putExtras(bundle)
                            startActivityForResult(intent, 1001)
                        }
                    }
                }
                R.id.deleteSiteBtn -> {
                    val item: PvSiteItem = adapter.getItem(position) as PvSiteItem
                    // One dialog is reused: any shown instance is cancelled and rebuilt for this
                    // row, so OK deletes the row tapped last.
                    confirmDialog?.cancel()
                    if (confirmDialog == null) {
                        confirmDialog = CupertinoDialog(this@PvSiteListActivity)
                    }
                    confirmDialog?.also {
                        it.setIconResource(R.drawable.ic_login_error_hint)
                                .setMessage(getString(R.string.common_delete))
                                .setLeftButton(getString(R.string.common_cancel)) {}
                                .setRightButton(getString(R.string.common_ok)) {
                                    // Success arrives through viewModel.liveData, whose observer
                                    // reloads the list.
                                    viewModel.removeSite(item.siteId)
                                }
                                .show()
                    }
                }
                // Move opens MoveSiteActivity without asking for a result, so the list is not
                // reloaded on return.
                R.id.moveSiteBtn->{
                    val item: PvSiteItem = adapter.getItem(position) as PvSiteItem
                    val intent = Intent(this@PvSiteListActivity, MoveSiteActivity::class.java)
                    intent.putExtra("ID",  item.siteId)
                    intent.putExtra("NAME",item.name)
                    startActivity(intent)
                }
            }
        }
        // The first page, as the refresh does
        viewModel.siteList(siteType, currentPageIndex)
    }

    /**
     * Keeps the filter item so refresh and the filter handlers can retitle it and reach its
     * sub-menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.site_list_filter_menu, menu)
        this.menu = menu.findItem(R.id.filter)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A tap on the filter item goes to super so its sub-menu opens. A tap on a sub-item checks
     * only that item and applies its status.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter) {
            return super.onOptionsItemSelected(item)
        }
        menu?.takeIf {
            it.hasSubMenu()
        }?.also { menuItem ->

            var c: Int? = null
            // Visits every sub-item, so the tapped one ends checked and all others unchecked.
            for (i in 0.until(menuItem.subMenu.size())) {

                val subItem = menuItem.subMenu.getItem(i) ?: continue
                if (subItem == item) {
                    subItem.isChecked = true
                    // Index 0 is the unfiltered entry: c stays null, the title goes back to the
                    // filter label and the sort icon returns.
                    if (i > 0) {
                        // Status code sent with the site list query
                        when (item.itemId) {

                            R.id.abnormal -> {
                                c = 4
                            }
                            R.id.running -> {
                                c = 2
                            }
                            R.id.offline -> {
                                c = 3
                            }
                            else -> {
                                c = 0
                            }
                        }

                        // Shows the chosen status as the toolbar text instead of an icon.
                        menuItem.setTitle(subItem.title)
                        menuItem.setIcon(null)
                    } else {
                        menuItem.setTitle(getString(R.string.cm_filter))
                        menuItem.setIcon(ContextCompat.getDrawable(this@PvSiteListActivity,
                                R.drawable.ic_sort_black_24dp))
                    }
                    // Stores the status so load-more, search, and the reloads after a delete or
                    // details result keep sending it.
                    state = c
                    filterData(c)
                } else {
                    subItem.isChecked = false
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Restarts at page 1 with the given status and the current key. Because the index is 1, the
     * list observer replaces the rows.
     */
    private fun filterData(type: Int?) {
        currentPageIndex = 1
        viewModel.siteList(siteType, currentPageIndex,type,key)
    }

    override fun onDestroy() {
        super.onDestroy()
        this@PvSiteListActivity.cancelTips()
        if (confirmDialog != null) {
            confirmDialog?.cancel()
        }
    }

    /**
     * Reloads from page 1 only when the details screen started with 1001 finishes with result
     * 1001.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==1001 && resultCode==1001){
            adapter.setList(null)
            currentPageIndex = 1
            viewModel.siteList(siteType, currentPageIndex,state,key)
        }
    }

    /**
     * Builds a bottom dialog of six status choices, values 1 to 6, each checked from booleanList.
     * On OK it stores the picked status and reloads.
     */
    private fun multiChoiceDialog(){
        val items = ArrayList<IItem>().apply {
            add(BottomListDialog.SingleChoiceItem(
                value = 1,
                name = getString(R.string.lcd_status_standby),
                isChecked = booleanList[0],
                key = "",
            ))
            add(BottomListDialog.SingleChoiceItem(
                    value = 2,
                    name = getString(R.string.sl_event_Operation),
                    isChecked = booleanList[1],
                    key = "",
                ))
            add(BottomListDialog.SingleChoiceItem(
                value = 3,
                name = getString(R.string.sitelist_offline),
                isChecked = booleanList[2],
                key = "",
            ))
            add(BottomListDialog.SingleChoiceItem(
                value = 4,
                name = getString(R.string.sitelist_abnormal),
                isChecked = booleanList[3],
                key = "",
            ))
            add(BottomListDialog.SingleChoiceItem(
                value = 5,
                name = getString(R.string.cm_abandoned),
                isChecked = booleanList[4],
                key = "",
            ))
            add(BottomListDialog.SingleChoiceItem(
                    value = 6,
                    name = getString(R.string.common_alarm),
                    isChecked = booleanList[5],
                    key = "",
                ))
        }
        BottomListDialog(this@PvSiteListActivity)
                .setList(items)
        .setLeftButton(getString(R.string.common_cancel)){
            it.dismiss()
        }.setRightButton(getString(R.string.common_ok)){

            var state: Int? = null
            // return@firstForEach ends only the current lambda call, so every item is visited and
            // its flag updated. If several items were checked, state would end as the value of the
            // last one.
            items.forEach firstForEach@ { item ->
                if(item !is BottomListDialog.SingleChoiceItem<*, *>)return@firstForEach
                if(item.isChecked){
                    state = item.value as Int
                    booleanList[state!!-1]=item.isChecked
                    menu?.setTitle(item.name)
                    return@firstForEach
                }else{
                    booleanList[(item.value as Int)-1]=item.isChecked
                }
            }
            // With no choice checked, the title resets and no status is sent.
            if(state==null)menu?.setTitle(getString(R.string.cm_filter))
            this@PvSiteListActivity.state=state
            adapter.setList(null)
            // Queries with the current page index, which this path leaves as it was.
            viewModel.siteList(siteType, currentPageIndex,state,key)
            it.dismiss()
        }.show()
    }
}
