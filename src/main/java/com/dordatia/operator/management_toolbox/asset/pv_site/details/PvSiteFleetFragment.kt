/*
 * Shows one PV site's details: summary text, a monthly energy bar chart drawn in a bundled HTML
 * page inside a web view, and a paged, searchable list of gateways, each with a nested list of its
 * inverters. Data comes from an activity-scoped PvSiteDetailViewModel. getSite requests go out on
 * first start, pull-to-refresh, search submit, load-more and send events. A single site observer
 * fills the text, chart lists, inverter lookup map and adapter. currentPageIndex, totalPage and
 * key are the paging and search state shared by all these paths. Tapping a gateway opens its
 * detail screen; tapping an inverter picks a screen from its parsed product code.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayDetailActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.Inverter
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.j1adong.library.utils.DensityUtils

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

private const val ID = "ID"

/**
 * PV site details fleet fragment, observe site data to update
 *
 */
class PvSiteFleetFragment : BaseFragment(), Tips by TipsDelegate(){
    /**
     * Text views are looked up in onCreateView and stay null until then, so every write goes
     * through a safe call.
     */
    private  var addressTv: AppCompatTextView? = null
    private  var launchedTv: AppCompatTextView? = null
    private  var cpValueTv: AppCompatTextView? = null
    private  var rpValueTv: AppCompatTextView? = null
    private  var eTodayValueTv: AppCompatTextView? = null
    private  var eTotalValueTv: AppCompatTextView? = null
    private  var exportedValueTv: AppCompatTextView? = null
    private  var exportedTotalValueTv: AppCompatTextView? = null
    private  var lastUpdateTime: AppCompatTextView? = null
    /**
     * Created with the application context in onCreateView and destroyed both there, before
     * re-creating it, and in onDestroy.
     */
    private  var chartWebView: WVJBWebView? = null
    private  var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Obtained from the host activity, so the same instance is shared with any other fragment of
     * that activity that asks for it.
     */
    private  var viewModel: PvSiteDetailViewModel? = null
    private  var searchView: SearchView? = null
    /**
     * Current search keyword passed to getSite on search and load-more; null means no filter, and
     * an empty query is stored as null.
     */
    private  var key: String? = null

    private  val adapter: PvSiteGwAdapter = PvSiteGwAdapter()
    /**
     * One-based page of the last request; refresh, search and send events reset it to 1, and
     * load-more steps it forward or back.
     */
    private  var currentPageIndex: Int = 1
    /**
     * Taken from the last response's pageInfo and left unchanged when the response has none.
     */
    private  var totalPage: Int = 0

    /**
     * Chart points kept as fields so the page-finished callback can draw whatever the site
     * observer stored last; entries with the same index form one x/y pair.
     */
    var xList: ArrayList<Long> = arrayListOf()
    var yList: ArrayList<Double> = arrayListOf()

    /**
     * Inverter beans keyed by id, filled while building the gateway list and read by the inverter
     * click handler; it is not cleared, so a repeated id overwrites the older entry.
     */
    private val invMap = HashMap<String, Inverter>()

    override fun onResume() {
        super.onResume()
        // Falls back to an empty title when the fragment was created without a site name.
        activity?.let { activity ->
            activity.title = arguments?.getString(SITE_NAME) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pv_site_fleet, container, false)

        viewModel = activity?.let { ViewModelProviders.of(it).get(PvSiteDetailViewModel::class.java) }

        addressTv = view.findViewById(R.id.addressTv)
        launchedTv = view.findViewById(R.id.launchedTv)
        cpValueTv = view.findViewById(R.id.cpValueTv)
        rpValueTv = view.findViewById(R.id.rpValueTv)
        eTodayValueTv = view.findViewById(R.id.eTodayValueTv)
        eTotalValueTv = view.findViewById(R.id.eTotalValueTv)
        exportedValueTv = view.findViewById(R.id.exportedValueTv)
        exportedTotalValueTv = view.findViewById(R.id.exportedTotalValueTv)
        lastUpdateTime = view.findViewById(R.id.lastUpdateTime)

        // chart
        chartWebView?.destroy()
        // The application context is used here rather than the fragment's context.
        chartWebView = WVJBWebView(Utils.getApp().applicationContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        view?.findViewById<LinearLayout>(R.id.chartLl)?.addView(chartWebView)

        // The page posts back through onPageFinished, which sends initCharts before any
        // updateOptions, so the chart is set up before data is drawn into it.
        chartWebView?.loadUrl("file:///android_asset/chart.html")
        chartWebView?.run {
            setWebViewClient(object : WVJBWebViewClient(this) {
                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    this@PvSiteFleetFragment.context?.apply {
                        val value = JSONObject()

                        // Measured height in pixels, or 0 when the container is missing; it is
                        // converted to dp before being sent, since the page expects dp.
                        val height = this@PvSiteFleetFragment.view?.findViewById<LinearLayout>(R.id.chartLl)?.measuredHeight?.toFloat() ?: 0f
                        value.put("height", DensityUtils.px2dp(this, height))
                        value.put("locale", if(CommonUtil.languageIsChinese()) "ZH" else "EN")

                        chartWebView?.callHandler("initCharts", value)

                        // Redraws with the lists as they are now, covering site data that arrived
                        // before the page finished loading.
                        showChart(xList, yList)
                    }
                }
            })
        }

        // 初始化adapter
        view.findViewById<RecyclerView>(R.id.gwRv).run {
            adapter = this@PvSiteFleetFragment.adapter
        }
        adapter.run {
            setEmptyView(R.layout.empty_list)
        }

        // Starts in the refreshing state because onActivityCreated issues the first request right
        // away.
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.also {
            it.setColorSchemeResources(R.color.colorPrimary)
            it.isRefreshing = true
        }
        searchView = view.findViewById(R.id.searchView)

        // pull refresh
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Pull-to-refresh drops the search keyword and clears the box, then reloads page 1
            // with load-more off until the response arrives.
            currentPageIndex = 1
            adapter.setList(null)

            adapter.loadMoreModule.isEnableLoadMore = false
            key = null
            view.findViewById<SearchView>(R.id.searchView).setQuery("", false)
            viewModel?.run {
                arguments?.getString("ID")?.let {
                    viewModel?.getSite(it, currentPageIndex)
                }
            }
        }

        // on load more
        adapter.loadMoreModule.run {
            setOnLoadMoreListener {
                adapter.loadMoreModule.isEnableLoadMore = true
                // Example: with totalPage 3 and page 3 loaded, the index becomes 4, exceeds 3,
                // goes back to 3 and the footer shows the end; otherwise the next page is
                // requested with the current keyword.
                currentPageIndex++

                if(currentPageIndex > totalPage) {
                    currentPageIndex--
                    adapter.loadMoreModule.loadMoreEnd()
                }
                else {
                    viewModel?.run {
                        arguments?.getString("ID")?.let {
                            viewModel?.getSite(it, currentPageIndex, key)
                        }
                    }
                }
            }
        }

        // search
        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                currentPageIndex = 1
                adapter.setList(null)

                // A submitted empty query counts as no filter, so the search box can be cleared
                // and submitted to list everything again.
                key = if (query == "") {
                    null
                } else {
                    query
                }
                refreshLayout?.isRefreshing = true
                viewModel?.run {
                    // Returns false, leaving the submit unhandled, when the fragment has no site
                    // ID; the trailing return true is reached only without a view model.
                    return arguments?.getString("ID")?.let {
                        viewModel?.getSite(it, currentPageIndex, key)
                        true
                    } ?: false
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering happens only on submit; typing alone does not query.
                return false
            }
        })

        adapter.run {
            // gw item click
            setOnItemClickListener { _, _, position: Int ->
                val item = getItem(position)

                val intent = Intent(activity, GatewayDetailActivity::class.java)
                // The gateway detail screen gets the id twice, as the "id" extra and as DEVICE_ID
                // in the bundle, along with a bean carrying model, location and alias.
                intent.putExtra("id", item.gwId)

                val siteInfoGatewayBean = MySiteInfoGatewayBean()
                // GwItem.name holds the gateway model and assetAlias holds the gateway's own name,
                // as set when the list is built.
                siteInfoGatewayBean.setModel(item.name.toString()) //model
                siteInfoGatewayBean.setGatewayLocationId(item.gatewayLocationId) // locationId
                siteInfoGatewayBean.setAssetAlias(item.assetAlias) // alias
                val bundle = Bundle()
                bundle.putString("DEVICE_ID", item.gwId)
                bundle.putSerializable(Constants.APP_PROJECT, siteInfoGatewayBean)
                intent.putExtras(bundle)

                activity?.startActivity(intent)
            }

            setOnSubListItemClickListener { _, _, position: Int, subPosition: Int ->
                val item = getItem(position)

                // position is the gateway row and subPosition the inverter row inside it, as
                // forwarded by PvSiteGwAdapter; an out-of-range index gives null and ends in the
                // failure tip.
                val invItem = item.invList.getOrNull(subPosition)

                val inverter = invItem?.invId?.let { invId -> invMap.get(invId) }

                if (inverter == null) {
                    activity?.let { activity ->
                        activity.showTipsByDialog(getString(R.string.get_inverter_basic_failed))
                    }
                    return@setOnSubListItemClickListener
                }

                inverter.let { inv ->
                    activity?.let { activity ->
                        if (inv.status == 5) {
                            activity.showTipsByDialog(activity.getString(R.string.common_inverter_offine))
                            return@setOnSubListItemClickListener
                        }

                        // The hex prefix is removed ignoring case and the rest is read as base 16,
                        // so "0x0205" or "0X0205" gives 0x0205; a null or non-hex code gives null
                        // and takes the else branch.
                        val productCode = inv.productCode?.replaceFirst("0x", "" , true)?.toIntOrNull(16)
                        when (productCode) {
                            // This product code only shows a tip that the feature is unavailable.
                            0x0212 -> {
                                activity.showTipsWillUserClose(activity.getString(R.string.cm_the_feature_not_open))
                            }

                            0x0205 -> {
                                val modBusId = inv.modId
                                val locationId = inv.locationId
                                // Both the Modbus id and location id are needed to build the
                                // network repository; without either, only a parse-error tip is
                                // shown.
                                if (modBusId == null || locationId == null) {
                                    activity.showTipsWillUserClose(activity.getString(R.string.parse_exception))
                                } else {
                                    // The repository and protocol number are set globally before
                                    // the inverter activity starts, so that activity reads them
                                    // rather than intent extras.
                                    InvRepository.setRepository(
                                        NetworkInvRepository(
                                            modBusId,
                                            locationId,
                                            inv.model ?: "",
                                            inv.sn ?: "",
                                            inv.statusDesc ?: "",
                                            inv.id
                                        )
                                    )
                                    // A versionNumber such as "12" gives 12; a missing or
                                    // non-numeric value gives -1.
                                    ProtocolManager.currentProtocolNumber = inv.versionNumber?.toLongOrNull() ?: -1L

                                    activity.startActivity(Intent(activity, InvMainActivity::class.java))
                                }
                            }

                            else -> {
                                val modBusId = inv.modId
                                val locationId = inv.locationId

                                if (modBusId == null || locationId == null) {
                                    activity.showTipsWillUserClose(activity.getString(R.string.parse_exception))
                                } else {
                                    InvRepository.setRepository(
                                        NetworkInvRepository(
                                            modBusId,
                                            locationId,
                                            inv.model ?: "",
                                            inv.sn ?: "",
                                            inv.statusDesc ?: "",
                                            inv.id
                                        )
                                    )
                                    ProtocolManager.currentProtocolNumber = inv.versionNumber?.toLongOrNull() ?: -1L

                                    // Same setup as the branch above, but it opens the universal
                                    // inverter screen through its start helper.
                                    UniversalInvMainActivity.start(activity)
                                }
                            }
                        }
                    }
                }
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first page is requested before the observers are attached; they use
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel?.run {
            arguments?.getString("ID")?.let {
                getSite(it, currentPageIndex)
                getSiteLiveData().observe(viewLifecycleOwner, Observer {
                    // Runs on every response, whatever its content, so the spinner and load-more
                    // footer always leave the loading state.
                    adapter.loadMoreModule.loadMoreComplete()
                    refreshLayout?.isRefreshing = false

                    it?.pageInfo?.totalPage?.let { page ->
                        totalPage = page
                    }

                    it?.siteInfo?.apply {
                        addressTv?.text = address
                        launchedTv?.text = "${getString(R.string.sitedetail_launched)} ${createdAtStr ?: ""}"
                        cpValueTv?.text = currentPowerWithUnit
                        rpValueTv?.text = "${installedCapacity?.toString() ?: ""} kWp"
                        eTodayValueTv?.text = eTodayWithUnit
                        eTotalValueTv?.text = eTotalWithUnit
                        exportedValueTv?.text = it.siteInfo?.meterInfo?.expEpWithUnit
                        exportedTotalValueTv?.text = it.siteInfo?.meterInfo?.expEpWithUnit
                        
                        lastUpdateTime?.text = "kWh.${getString(R.string.common_unit_days)}" +
                                " ${getString(R.string.sitedetail_last_updated)} ${monthEnergyChart?.updatedAtStr ?: ""}"

                        // init list
                        xList.clear()
                        yList.clear()

                        // 图表成功加载后，会重新显示
                        monthEnergyChart?.chart?.entries?.forEach { (key: String, value: Number) ->
                            xList.add(key.toLongOrNull() ?: 0L)
                            yList.add(value.toDouble())
                        }
                        showChart(xList, yList)

                        // A null or empty gateway list leaves the adapter unchanged, so after a
                        // refresh cleared it the empty view stays visible.
                        gateways?.let { gateways ->
                            if(gateways.isNotEmpty()) {
                                val list = gateways.mapNotNull { gateway ->
                                    gateway?.run {
                                        val invList = inverters?.mapNotNull { inverter ->
                                            inverter?.run {
                                                val moduleInfoStr = StringBuilder()
                                                
                                                // Example: modules A with value 1 and B with value 2
                                                // give "A 1/B 2/", trimmed to "A 1/B 2"; this string
                                                // goes into InvItem.ver and is shown in the version
                                                // field.
                                                moduleInfo?.forEach {
                                                    moduleInfoStr.append("${it.module} ${it.value}")
                                                    moduleInfoStr.append("/")
                                                }
                                                
                                                // Inverters and gateways without an id are dropped
                                                // from the list, and only inverters with an id enter
                                                // invMap.
                                                id?.let {
                                                    invMap.put(it, this)
                                                    InvItem(
                                                        it,
                                                        model ?: "",
                                                        modId?.toString() ?: "",
                                                        sn ?: "",                                                // sn
                                                        moduleInfoStr.trimEnd('/', ' ').trimEnd().toString()   // module info
                                                    )
                                                }
                                            }
                                        }

                                        id?.let {
                                            GwItem(
                                                gwId = it,
                                                sn = sn ?: "",
                                                name = model ?: "",
                                                ver = attributes?.applicationVersion?.value ?: "",
                                                invList = invList ?: arrayListOf()
                                            ).apply {
                                                gatewayLocationId=this@run.locationId?:""
                                                assetAlias=this@run.name?:""
                                            }
                                        }
                                    }
                                }

                                // Page 1 replaces the list and later pages append to it; when the
                                // current page reaches totalPage the footer shows the end.
                                if(currentPageIndex <= 1) {
                                    adapter.setList(list)
                                }
                                else {
                                    adapter.addData(list)
                                }

                                if(currentPageIndex >= totalPage) {
                                    adapter.loadMoreModule.loadMoreEnd()
                                }
                            }
                        }
                    }
                })

                // A send event resets paging and search just like pull-to-refresh and reloads page
                // 1.
                getSendLiveData().observe(viewLifecycleOwner, Observer {
                    currentPageIndex = 1
                    adapter.setList(null)

                    adapter.loadMoreModule.isEnableLoadMore = false
                    key = null
                    searchView?.setQuery("", false)
                    viewModel?.run {
                        arguments?.getString("ID")?.let {
                            viewModel?.getSite(it, currentPageIndex)
                        }
                    }
                })

                error_2.observe(viewLifecycleOwner, Observer {
                    refreshLayout?.isRefreshing = false
                    // Load-more is turned back on so the user can retry after the failure.
                    adapter.loadMoreModule.isEnableLoadMore = true
                    // A failed load-more steps back to the last loaded page and marks the footer failed.
                    if (adapter.loadMoreModule.isLoading) {
                        currentPageIndex--
                        adapter.loadMoreModule.loadMoreFail()
                    }

                    it?.let {
                        activity?.let { activity ->
                            activity.showTipsByDialog(it, R.drawable.ic_login_error_hint)
                        }
                    }
                })

                // Same handling as error_2, but the message arrives as a string resource id.
                errorStringRes_2.observe(viewLifecycleOwner, Observer {
                    refreshLayout?.isRefreshing = false
                    adapter.loadMoreModule.isEnableLoadMore = true
                    // A failed load-more steps back to the last loaded page and marks the footer failed.
                    if (adapter.loadMoreModule.isLoading) {
                        currentPageIndex--
                        adapter.loadMoreModule.loadMoreFail()
                    }

                    it?.let {
                        activity?.let { activity ->
                            activity.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
                        }
                    }
                })

                notLoggedIn.observe(viewLifecycleOwner, Observer {
                    refreshLayout?.isRefreshing = false
                    adapter.loadMoreModule.isEnableLoadMore = true

                    context?.let {
                        val intent = Intent(it, MainActivity::class.java)
                        intent.putExtra("logout", true)
                        // Starts MainActivity in a new task that clears the current one, with the
                        // logout flag set, so this screen does not remain on the back stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                })
            }
        }
    }

    /**
     * Only constructor properties take part in data-class equality and copy; gatewayLocationId and
     * assetAlias are set afterwards and are left out of both.
     */
    data class GwItem(val gwId: String, override var name: CharSequence, var sn: String, var ver: String,
                      var invList: List<InvItem>): IItem {
        override val itemType = 0

        var gatewayLocationId:String=""
        var assetAlias:String=""
    }

    data class InvItem(val invId: String, override var name: CharSequence, var modbusId: String, var sn: String, var ver: String): IItem {
        override val itemType = 0
    }

    class PvSiteGwAdapter: BaseQuickAdapter<GwItem, BaseViewHolder>(R.layout.item_gw_list), LoadMoreModule {

        /**
         * Called with the inner adapter, the tapped view, the gateway row position and the
         * inverter row index.
         */
        private var onSubListItemClickListener: ((BaseQuickAdapter<*, *>, View, Int, Int)->Unit)? = null

        fun setOnSubListItemClickListener(listener: ((BaseQuickAdapter<*, *>, View, Int, Int)->Unit)?) {
            onSubListItemClickListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: GwItem) {
            holder.setText(R.id.gwTypeTv, item.name)
            holder.setText(R.id.snValueTv, item.sn)
            holder.setText(R.id.gwVerTv, item.ver)

            // A new inner adapter is built on every bind, so the inverter list always shows the
            // current item and its clicks report the holder's current adapter position.
            holder.getViewOrNull<RecyclerView>(R.id.invRv)?.let {
                val invAdapter = PvSiteInvAdapter(item.invList)
                invAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                    onSubListItemClickListener?.invoke(baseQuickAdapter, view, holder.adapterPosition, i)
                }
                it.adapter = invAdapter
            }
        }

        /**
         * Takes a fixed list at construction; rows show Modbus id, model, serial number and the
         * module info string stored in ver.
         */
        private class PvSiteInvAdapter(invList: List<InvItem>): BaseQuickAdapter<InvItem, BaseViewHolder>(R.layout.item_inv_list) {

            init {
                setList(invList)
            }

            override fun convert(holder: BaseViewHolder, item: InvItem) {
                holder.setText(R.id.modbusIdTv, item.modbusId)
                holder.setText(R.id.invModelTv, item.name)
                holder.setText(R.id.snValueTv, item.sn)
                holder.setText(R.id.verTv, item.ver)
            }
        }
    }

    /**
     * Builds [[x, y], ...] pairs by index, for example x [1000, 2000] and y [3.0, 4.5] give
     * [[1000,3.0],[2000,4.5]], and puts them into the first series of a fixed bar chart option
     * set.
     */
    private fun showChart(xData: List<Long>, yData: List<Double>) {
        val array = JSONArray()
        for(index in 0 until xData.size) {
            array.put(JSONArray().put(xData[index]).put(yData.getOrNull(index)))
        }

        try {
            val options = JSONObject("{\"useUTC\":\"true\",\"grid\":{\"width\":\"auto\",\"height\":\"95%\",\"top\":\"5%\",\"right\":\"3%\",\"left\":\"2%\",\"containLabel\":true},\"tooltip\":{\"trigger\":\"axis\",\"axisPointer\":{\"type\":\"shadow\"}},\"xAxis\":{\"type\":\"time\"},\"yAxis\":{\"type\":\"value\",\"splitLine\":{\"show\":false}},\"series\":[{\"data\":[],\"type\":\"bar\"}],\"color\":[\"#019944\"]}")
            // Only the series data is replaced; the other chart options stay as in the template.
            options.getJSONArray("series").getJSONObject(0).put("data", array)

            chartWebView?.callHandler("updateOptions", options)
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is detached from its container before being destroyed.
        view?.findViewById<LinearLayout>(R.id.chartLl)?.removeAllViews()
        chartWebView?.destroy()

        activity?.let {
            it.cancelTips()
        }
    }

    companion object {
        private const val SITE_NAME = "SITE_NAME"

        @JvmStatic
        fun newInstance(id: String?, siteName: String?) = PvSiteFleetFragment().apply {
            arguments = Bundle().apply {
                putString("ID", id)
                putString(SITE_NAME, siteName)
            }
        }
    }
}
