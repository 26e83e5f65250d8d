/*
 * Shows a paged, searchable list of gateways and lets the user rename, delete or move one from a
 * swipe menu. Pages are requested from GateWayCenterViewModel with getSiteListData. The
 * homepageLiveData observer either replaces the adapter list with page 1 or appends later pages,
 * and records each Information by id in map. currentAddress (page number), key (search text) and
 * pageRequestPending are shared by the refresh, search, load-more, removal and error handlers.
 * Each of those handlers resets or rolls back the page before the next request.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GateWayCenterViewModel
import com.dordatia.operator.mvp.assets_management.gatewaycenter.Information
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout
import com.dordatia.operator.mvp.assets_management.utils.State
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.CheckableItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Coroutine scope is delegated to MainScope and Tips behaviour to TipsDelegate.
 */
class GatewayListActivity  : BaseActivity(), CoroutineScope by MainScope() , Tips by TipsDelegate(){

   private lateinit var gatewayCenterViewModel: GateWayCenterViewModel
    private val adapter = PvSiteListAdapter()
    /**
     * Holds the Information behind each listed item, keyed by item id; cleared when a response
     * arrives while the page is 1.
     */
    private var map: HashMap<String, Information> = HashMap()
    private lateinit var homePageRefresh: SwipeRefreshLayout
    /**
     * Taken from the last response's pageInfo; while it is still 0, a load-more moves to page 2,
     * finds 2 > 0, and ends load-more at once.
     */
    private var totalPage = 0L
    /**
     * 1-based number of the page last requested; page 1 means "replace the list", higher pages
     * mean "append".
     */
    private var currentAddress = 1L
    /**
     * Set only by load-more, so the error observers roll back the page only for a failed load-more
     * and not for a refresh or search.
     */
    private var pageRequestPending = false
    private val pageSize = 10
    /**
     * Search text, null when empty; passed on load-more and after removal so later pages keep the
     * same filter.
     */
    private var key: String? = null
    private var mConfigDialog: ConfigEditDialog? = null
    private var confirmDialog: CupertinoDialog? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pv_gateway_list)
        gatewayCenterViewModel = ViewModelProviders.of(this).get(GateWayCenterViewModel::class.java)
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<TitleBar>(R.id.titleBar)?.setNavigationOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.pvSiteList)
            .setAdapter(adapter)
        adapter.setEmptyView(R.layout.empty_list)
        // The spinner is shown up front because the first page is requested further down in this
        // method.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeResources(R.color.colorPrimary)
        homePageRefresh = findViewById(R.id.refreshLayout)
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            // Load-more is disabled while page 1 reloads. The response (its adapter.setList) and the
            // error observers turn it back on.
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1L
            key = null
            findViewById<SearchView>(R.id.searchView).setQuery("",false)
            gatewayCenterViewModel.getSiteListData(currentAddress)
        }
        // Tries the next page. Example: with totalPage 3 and currentAddress 3, it becomes 4 > 3,
        // is put back to 3, and load-more is marked ended without a request.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            if (++currentAddress > totalPage.toInt()) {
                --currentAddress
                adapter.loadMoreModule.loadMoreEnd()
            } else {

                pageRequestPending = true
                gatewayCenterViewModel.getSiteListData(currentAddress, key)
            }
        }
        gatewayCenterViewModel.getSiteListData(currentAddress)
        // Finishes any pending load or refresh, then keeps totalPage unless the response omits it.
        // Null entries and entries without an id are dropped, and a missing alias or model becomes
        // "". An empty or null list leaves the adapter unchanged.
        gatewayCenterViewModel.homepageLiveData.observe(this) { htRes ->
            if (currentAddress <= 1) {
                map.clear()
            }
            pageRequestPending = false
            adapter.loadMoreModule.loadMoreComplete()
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            htRes?.pageInfo?.totalPage?.let { totalPage = it }
            htRes?.let {
                val informations = it.informations
                if (informations?.isNotEmpty() == true) {
                    val list = informations
                        .mapNotNull {
                            it?.let {
                                // the status color may come without a leading '#'
                                val colorStr =
                                    if (it.statusColor?.startsWith("#") == true) it.statusColor else "#${it.statusColor ?: ""}"
                                PvSiteItem(
                                    siteId = it.id ?: return@mapNotNull null,
                                    name = it.assetAlias ?: "",
                                    value = it.model ?: "",
                                    deviceCount = "",
                                    colorStr =colorStr
                                ).also { _it ->
                                    map[_it.siteId] = it
                                }
                            }
                        }
                    if (currentAddress.toInt() <= 1) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                    // Example: totalPage 2 with page 2 just added ends load-more, so the footer
                    // stops asking for more.
                    if (currentAddress >= totalPage) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }
        // A removal shifts later items across pages, so the list is reloaded from page 1 with the
        // current search key.
        gatewayCenterViewModel.removeSiteLiveData.observe(this) {
            showTipsByDialog(getString(R.string.common_execut_success),R.drawable.ic_success_1)
            currentAddress = 1L
            adapter.setList(null)
            gatewayCenterViewModel.getSiteListData(currentAddress,key)
        }
        // Stops spinners and re-enables load-more. If a load-more was in flight past page 1, the
        // page is stepped back so the next attempt repeats it. Example: page 3 fails,
        // currentAddress returns to 2, and the next load-more asks for page 3 again.
        gatewayCenterViewModel.error_2.observe(this) {
            cancelTips()
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (pageRequestPending && currentAddress > 1) {
                --currentAddress
                adapter.loadMoreModule.loadMoreFail()
            }
            pageRequestPending = false
            it?.let {
                showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        }
        // Same handling as the message observer above, but the error comes as a string resource
        // id.
        gatewayCenterViewModel.errorStringRes_2.observe(this) {
            cancelTips()
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (pageRequestPending && currentAddress > 1) {
                --currentAddress
                adapter.loadMoreModule.loadMoreFail()
            }
            pageRequestPending = false
            it?.let {
                showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        }
        // Sends the user to MainActivity with the "logout" extra in a fresh task, clearing this
        // activity's task, and closes this screen.
        gatewayCenterViewModel.notLoggedIn.observe(this) {
            cancelTips()
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun initListener() {

        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every text change starts a new search from page 1 with an empty list; clearing the
            // text searches with a null key. Returning false leaves the SearchView's default
            // handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                currentAddress = 1L
                adapter.setList(null)
                key = if (newText.equals("")) null else newText
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                gatewayCenterViewModel.getSiteListData(currentAddress,key)
                return false
            }

            // Nothing is needed on submit because each change has already searched.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

        })

        adapter.addChildLongClickViewIds(R.id.contentView)
        // A long press on the row opens the right-side swipe menu; returning true consumes the
        // long click.
        adapter.setOnItemChildLongClickListener { _, view, position ->
            when (view.id) {
                R.id.contentView -> {
                    (adapter.getViewByPosition(position, R.id.easySwipeMenuLayout) as? EasySwipeMenuLayout)?.handlerSwipeMenu(
                        State.RIGHTOPEN)

                }
            }
            true

        }
        adapter.addChildClickViewIds(
            R.id.contentView,
            R.id.deleteSiteBtn,
            R.id.renameBtn,
            R.id.moveSiteBtn
        )
        // A tap on the row body also opens the swipe menu, while the menu buttons act on the item
        // at that position.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.contentView -> {
                    (adapter.getViewByPosition(position, R.id.easySwipeMenuLayout) as? EasySwipeMenuLayout)?.handlerSwipeMenu(
                        State.RIGHTOPEN)

                }
                R.id.renameBtn ->{
                    val item = adapter.getItem(position)
                    // The dialog is prefilled with the item's current name and carries its id as
                    // the first key.
                    showEditDialog(item.siteId, getString(R.string.cm_rename), item.name)
                }
                R.id.deleteSiteBtn -> {
                    val item = adapter.getItem(position)
                    // One confirm dialog is reused: any open one is cancelled first, and it is
                    // created only on the first delete.
                    confirmDialog?.cancel()
                    if(confirmDialog==null)
                        confirmDialog =   CupertinoDialog(this)
                    confirmDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                        .setMessage(getString(R.string.common_delete))
                        .setLeftButton(getString(R.string.common_cancel)){

                        }
                        .setRightButton(getString(R.string.common_ok)){
                            // The outcome comes back through removeSiteLiveData or the error
                            // observers.
                            gatewayCenterViewModel.removeSite(item.siteId)
                        }.show()
                }
                R.id.moveSiteBtn -> {
                    val item = adapter.getItem(position)
                    val intent = Intent(this, AllotGatewayActivity::class.java)
                    // AllotGatewayActivity receives the item id under the "id" extra.
                    intent.putExtra("id", item.siteId)
                    startActivity(intent)
                }
            }
        }
    }

    class PvSiteListAdapter :
        BaseQuickAdapter<PvSiteItem, BaseViewHolder>(R.layout. item_gateway_list),
        LoadMoreModule {
        /**
         * Any unparsable colorStr, such as "#" or a malformed value, makes parseColor throw;
         * runCatching turns that into the grey fallback.
         */
        override fun convert(holder: BaseViewHolder, item: PvSiteItem) {
            val color = runCatching { Color.parseColor(item.colorStr) }.getOrNull()
                ?: ContextCompat.getColor(context,R.color.grey)
            holder.getViewOrNull<ShapeableImageView>(R.id.icIv)?.setBackgroundColor(color)
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
        }


    }

    /**
     * One list row; siteId is the key used in map and passed to removeSite and the move and rename
     * screens.
     */
    class PvSiteItem(
        var siteId: String,
        override var name: CharSequence,
        var value:String,
        var deviceCount: String,
        var colorStr: String,
    ) : CheckableItem {
        /**
         * Every row uses view type 0.
         */
        override val itemType: Int = 0
        var abnormalNumber: String = ""
        override var isChecked: Boolean = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any tip still showing so it does not outlive the activity.
        cancelTips()
    }

    /**
     * A new dialog is built on every call. The OK handler reads the id and text back from the
     * dialog, not from the parameters, so the request uses what the user typed. Rename is sent
     * only when both the id and a non-empty text are present.
     */
    private fun showEditDialog(id: String, title: String, content: CharSequence) {
        mConfigDialog = ConfigEditDialog(this)
        mConfigDialog?.setOnOkClickListener {
            val firstKey = mConfigDialog?.getFirstKey()
            val content = mConfigDialog?.getContent()
            if (!TextUtils.isEmpty(content) && firstKey != null && content != null) {
                gatewayCenterViewModel.renameSite(
                    RenameDeviceRq(
                        id = firstKey,
                        assetAlias = content
                    )
                )
            }
        }
        mConfigDialog?.setFirstKey(id)
        mConfigDialog?.setTitle(title)
        mConfigDialog?.setContent(content.toString())
        mConfigDialog?.showMyDialog("")

    }
}
