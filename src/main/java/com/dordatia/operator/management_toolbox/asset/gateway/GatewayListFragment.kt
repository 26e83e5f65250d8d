/*
 * Shows a paged, searchable list of gateways that it fetches through GateWayCenterViewModel and
 * draws with the nested PvSiteListAdapter. Requests for a page are sent on the first onResume, on
 * pull-to-refresh, on every search text change, on load-more and after a removal. Each result
 * comes back on homepageLiveData, where page 1 replaces the list and later pages are appended. The
 * fields currentAddress (the page number), key (the search text) and totalPage link these paths,
 * so a restart from page 1 resets them together. Each row's raw Information is kept in map by id
 * so the click handlers can build intents, and swipe-menu buttons delete, rename or move a
 * gateway.
 */
package com.dordatia.operator.management_toolbox.asset.gateway

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GateWayCenterViewModel
import com.dordatia.operator.mvp.assets_management.gatewaycenter.Information
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout
import com.dordatia.operator.mvp.assets_management.utils.State
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.item.CheckableItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.imageview.ShapeableImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * CoroutineScope is delegated to MainScope, and the tip calls (showTipsByDialog, cancelTips) come
 * from TipsDelegate and are called on the host activity.
 */
class GatewayListFragment : BaseFragment() , CoroutineScope by MainScope(), Tips by TipsDelegate() {

    /**
     * Created on the first delete tap on the parent fragment's activity, then reused for every
     * later delete.
     */
    private lateinit var confirmDialog: CupertinoDialog

    private lateinit var homePageRefresh: SwipeRefreshLayout

    /**
     * Built together with the fragment rather than the view, so the same adapter instance is set
     * on each new RecyclerView.
     */
    private val adapter = PvSiteListAdapter()

    internal lateinit var gatewayCenterViewModel: GateWayCenterViewModel

    /**
     * Key 为 siteId
     */
    private val map = HashMap<String, Information>()

    /**
     * Makes onResume load data only on the first resume. Later reloads come from refresh, search
     * or removal.
     */
    private var initTag = false
    /**
     * 1-based number of the last page requested. Load-more steps it forward, and it steps back
     * when the next page would pass totalPage or when a load-more request fails.
     */
    private var currentAddress: Long = 1L
    /**
     * Search text sent with every request after the first. A null value means no filter, and an
     * empty query is turned into null.
     */
    private var key: String? = null
    /**
     * Taken from the last response's pageInfo and left at 0 until a response carries it, so
     * load-more at page 2 then ends at once (2 > 0).
     */
    private var totalPage: Long = 0L
    private var searchView: SearchView? = null
    private val pageSize = 10
    /**
     * Replaced by a new dialog each time rename is opened.
     */
    private var mConfigDialog: ConfigEditDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gateway_list, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): GatewayListFragment {
            val fragment = GatewayListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the same state as pull-to-refresh, then asks for page 1 with no search key.
        if (!initTag) {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            searchView?.let {
                it.setQuery("", false)
            }
            gatewayCenterViewModel.getSiteListData(currentAddress)
            initTag = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so its LiveData and requests are shared only
        // by this fragment's observers.
        gatewayCenterViewModel =
            ViewModelProviders.of(this).get(GateWayCenterViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.pvSiteList).apply {
            adapter = this@GatewayListFragment.adapter
        }
        adapter.setEmptyView(R.layout.empty_list)
        // The spinner stays on until the first response or error observer turns it off.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).run {
            setColorSchemeResources(R.color.colorPrimary)
        }
        searchView = view.findViewById(R.id.searchView)
        homePageRefresh = view.findViewById(R.id.refreshLayout)
        // Clears the rows, turns off load-more, and resets the page and search text before page 1
        // is requested again.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            key = null
            searchView?.let {
                it.setQuery("", false)
            }
            gatewayCenterViewModel.getSiteListData(currentAddress)
        }
        // Example: with totalPage 3 and currentAddress 3, the page becomes 4, which is more than
        // 3, so it goes back to 3 and the footer shows the end. Otherwise the next page is
        // requested with the current key.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress += 1
            if (currentAddress > totalPage.toInt()) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                gatewayCenterViewModel.getSiteListData(currentAddress, key)
            }
        }
        gatewayCenterViewModel.homepageLiveData.observe(viewLifecycleOwner, {
            // Both spinners stop before the data is checked, so they also stop on a null or empty
            // response.
            adapter.loadMoreModule.loadMoreComplete()
            homePageRefresh.isRefreshing = false
            it?.let {
                // totalPage changes only when the response has a pageInfo with a totalPage.
                // Otherwise the old value stays.
                it.pageInfo?.totalPage?.let { total ->
                    totalPage = total
                }
                val informations = it.informations
                // A null or empty informations list leaves the adapter as it was.
                if (!informations.isNullOrEmpty()) {
                    val list = informations.mapNotNull { sites ->
                        if (sites == null) return@mapNotNull null
                        // Gives the colour a leading '#': "FF0000" becomes "#FF0000" and "#00FF00"
                        // is kept. Null becomes "#", which convert cannot parse and so shows grey.
                        val colorStr = sites.statusColor.run {
                            if (this != null && this.startsWith("#")) {
                                this
                            } else {
                                "#${this ?: ""}"
                            }
                        }
                        // Entries without an id are dropped, because the id is both the row key
                        // and the map key.
                        val id = sites.id ?: return@mapNotNull null
                        PvSiteItem(
                            siteId = id,
                            name = sites.assetAlias ?: "",
                            value = sites.model ?: "",
                            deviceCount = "",
                            colorStr = colorStr
                        ).also {
                            // A duplicate id overwrites the earlier entry. The map is never
                            // cleared, so it builds up entries across pages and searches.
                            map[id] = sites
                        }
                    }
                    // Page 1 replaces the list (refresh, search, removal), and any later page is
                    // appended after the rows already loaded.
                    if (currentAddress > 1) {
                        adapter.addData(list)
                    } else {
                        adapter.setList(list)
                    }
                    // Example: with totalPage 2, the response for page 2 shows the end footer, so
                    // no further load-more fires.
                    if (currentAddress >= totalPage) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
        // After a removal, a success tip is shown and page 1 is loaded again with the current
        // search key, so the removed row disappears.
        gatewayCenterViewModel.removeSiteLiveData.observe(viewLifecycleOwner, {
            parentFragment?.activity?.apply {
                showTipsByDialog(getString(R.string.common_execut_success), R.drawable.ic_success_1)
            }
            currentAddress = 1
            adapter.setList(null)
            gatewayCenterViewModel.getSiteListData(currentAddress, key)
        })
        gatewayCenterViewModel.error_2.observe(viewLifecycleOwner, {
            // Closes any tip open on the parent activity before the error tip is shown on this
            // fragment's activity.
            parentFragment?.activity?.cancelTips()
            homePageRefresh.isRefreshing = false
            // Load-more is re-enabled after an error. A failed page is stepped back and marked
            // failed, so a tap on the footer asks for that page again.
            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Loading && currentAddress > 1) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.apply {
                activity?.showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        })
        // Handles errors the same way as error_2, but the message arrives as a string resource id
        // and getString resolves it.
        gatewayCenterViewModel.errorStringRes_2.observe(viewLifecycleOwner, {
            parentFragment?.activity?.cancelTips()
            homePageRefresh.isRefreshing = false
            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Loading && currentAddress > 1) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.apply {
                activity?.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        })
        // When the session is no longer valid, MainActivity is restarted in a cleared task with
        // the "logout" extra, and the parent activity is finished.
        gatewayCenterViewModel.notLoggedIn.observe(viewLifecycleOwner, {
            parentFragment?.activity?.cancelTips()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(parentFragment?.activity, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            parentFragment?.activity?.finish()
        })
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to SearchView's default handling, because the
                // search already runs on each change.
                return false
            }

            // Each text change resets to page 1 and sends a new request. Clearing the text sets
            // key to null, which brings back the unfiltered list.
            override fun onQueryTextChange(newText: String?): Boolean {
                currentAddress = 1
                adapter.setList(null)
                key = if (newText == "") null else newText
                view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                gatewayCenterViewModel.getSiteListData(currentAddress, key)
                return false
            }
        })
        // A long press on a row opens its swipe menu in the RIGHTOPEN state, so the same buttons
        // can be reached without swiping.
        adapter.addChildLongClickViewIds(R.id.contentView)
        adapter.setOnItemChildLongClickListener { _, view, position ->
            when (view.id) {
                R.id.contentView -> {
                    val viewByPosition =
                        adapter.getViewByPosition(position, R.id.easySwipeMenuLayout)
                    if (viewByPosition is EasySwipeMenuLayout) {
                        viewByPosition.handlerSwipeMenu(State.RIGHTOPEN)
                    }
                }
            }
            // Returning true uses up the long press, so no other long-click handling follows it.
            true
        }
        adapter.addChildClickViewIds(
            R.id.contentView,
            R.id.deleteSiteBtn,
            R.id.renameBtn,
            R.id.moveSiteBtn
        )
        adapter.setOnItemChildClickListener { _, view: View, position ->
            when (view.id) {
                R.id.contentView -> {
                    val site = adapter.getItem(position)
                    // The full Information is looked up by siteId. If it is missing, sites is null
                    // and every extra built from it is null.
                    val sites = map[site.siteId]
                    val intent = Intent(
                        parentFragment?.activity,
                        GatewayDetailActivity::class.java
                    )
                    // The id is sent twice, as "id" and as "DEVICE_ID" in the bundle. Model,
                    // location id and alias travel in a MySiteInfoGatewayBean stored under
                    // Constants.APP_PROJECT.
                    intent.putExtra("id", sites?.id)
                    val mySiteInfoGatewayBean = MySiteInfoGatewayBean()
                    mySiteInfoGatewayBean.model = sites?.model
                    mySiteInfoGatewayBean.gatewayLocationId = sites?.gatewayLocationId
                    mySiteInfoGatewayBean.assetAlias = sites?.assetAlias
                    val bundle = Bundle()
                    bundle.putString("DEVICE_ID", sites?.id)
                    bundle.putSerializable(Constants.APP_PROJECT, mySiteInfoGatewayBean)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                R.id.deleteSiteBtn -> {
                    val item = adapter.getItem(position)
                    // An open dialog is cancelled and then set up again. Its OK button captures
                    // the item from this tap, so it removes the row the user tapped.
                    if (::confirmDialog.isInitialized) {
                        confirmDialog.cancel()
                    }
                    if (!::confirmDialog.isInitialized) {
                        parentFragment?.activity?.apply {
                            confirmDialog =
                                CupertinoDialog(this)
                        }
                    }
                    confirmDialog.setIconResource(R.drawable.ic_login_error_hint)
                        .setMessage(getString(R.string.common_delete))
                        .setLeftButton(getString(R.string.common_cancel)) {
                        }
                        .setRightButton(getString(R.string.common_ok)) {
                            // The result comes back on removeSiteLiveData, whose observer shows
                            // the tip and reloads the list.
                            gatewayCenterViewModel.removeSite(item.siteId)
                        }
                        .show()
                }
                R.id.moveSiteBtn -> {
                    val item = adapter.getItem(position)
                    val intent = Intent(
                        parentFragment?.activity,
                        AllotGatewayActivity::class.java
                    )
                    // Only the siteId is passed to the move screen.
                    intent.putExtra("id", item.siteId)
                    startActivity(intent)
                }
                R.id.renameBtn -> {
                    val item = adapter.getItem(position)
                    // The rename dialog opens filled with the row's current name, and the siteId
                    // is held as the dialog's firstKey.
                    showEditDialog(item.siteId, getString(R.string.cm_rename), item.name)
                }
            }
        }
    }

    override fun onDestroy() {
        // Closes any tip still open on the parent activity so none stays on screen after the
        // fragment is gone.
        super.onDestroy()
        parentFragment?.activity?.apply {
            cancelTips()
        }
    }

    private fun showEditDialog(key: String, title: CharSequence, name: CharSequence) {
        mConfigDialog = ConfigEditDialog(parentFragment?.activity)
        // The id and alias are read from the dialog when OK is clicked, not when it is built, so
        // they reflect firstKey and whatever the user typed.
        mConfigDialog?.setOnOkClickListener {
            val id = mConfigDialog?.firstKey
            val alias = mConfigDialog?.content
            // An empty or null alias sends no request.
            if (!TextUtils.isEmpty(alias) && id != null && alias != null) {
                val renameDeviceRq = RenameDeviceRq(id, alias)
                gatewayCenterViewModel.renameSite(renameDeviceRq)
            }
        }
        mConfigDialog?.firstKey = key
        mConfigDialog?.setTitle(title)
        mConfigDialog?.content = name.toString()
        mConfigDialog?.showMyDialog("")
    }

    /**
     * Adding LoadMoreModule gives the adapter the loadMoreModule footer that the fragment uses for
     * paging.
     */
    class PvSiteListAdapter :
        BaseQuickAdapter<PvSiteItem, BaseViewHolder>(R.layout.item_gateway_list),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: PvSiteItem) {
            // An unparsable status colour falls back to grey
            val color = item.colorStr.runCatching {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, and
                // runCatching turns that into null.
                Color.parseColor(this)
            }.getOrNull()
            val i = color ?: ContextCompat.getColor(context, R.color.grey)
            holder.getViewOrNull<ShapeableImageView>(R.id.icIv)?.setBackgroundColor(i)
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
        }
    }

    /**
     * Row model for the list. itemType is always 0, and the fragment always sets deviceCount to
     * "".
     */
    class PvSiteItem(
        var siteId: String,
        override var name: CharSequence,
        var value: String,
        var deviceCount: String,
        var colorStr: String
    ) : CheckableItem {
        var abnormalNumber: String = ""
        override val itemType: Int
            get() = 0
        override var isChecked: Boolean = false
    }
}
