/*
 * Shows one ESS site: header text, power and energy statistics, real-time flow arrows, a one-day
 * bar chart drawn in a WebView through a JavaScript bridge, and a paged, searchable list of
 * gateways, each holding its own list of inverters. Control runs from a page-1 request in
 * onActivityCreated to the activity-scoped ESSSiteDetailViewModel, whose siteLiveData_2 observer
 * fills the text, asks for today's chart in the site's time zone and maps deviceInfo into GwItem
 * rows. The chart observer then sets arrow tints and rotations and merges the two chart series
 * into xList, yList and yList2 before calling showChart. Refresh, search, load-more, the error
 * observers and sendLiveData share currentPageIndex, totalPage and key, so each of them resets or
 * steps those three together. The chart is drawn both when the HTML page finishes loading and when
 * chart data arrives, because either one can happen first.
 */
package com.dordatia.operator.management_toolbox.asset.ess_site

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayDetailActivity
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.j1adong.library.utils.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONObject

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class ESSSiteFleetFragment : BaseFragment(), Tips {
    /**
     * View references are bound in onViewCreated and stay null until then, so every later use goes
     * through ?. calls.
     */
    private var lastUpdateTime: AppCompatTextView? = null
    private var addressTv: AppCompatTextView? = null
    private var launchedTv: AppCompatTextView? = null
    private var eTodayValueTv: AppCompatTextView? = null
    private var cpValueTv: AppCompatTextView? = null
    private var rpValueTv: AppCompatTextView? = null
    private var eTotalValueTv: AppCompatTextView? = null
    private var exportedValueTv: AppCompatTextView? = null
    private var exportedTotalValueTv: AppCompatTextView? = null

    private var imported_todayvalue: AppCompatTextView? = null
    private var importedTotalValueTv: AppCompatTextView? = null

    private var tv31value: AppCompatTextView? = null
    private var tv32value: AppCompatTextView? = null

    private var tv41value: AppCompatTextView? = null
    private var tv42value: AppCompatTextView? = null


    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Scoped to the host activity rather than to this fragment, so it outlives this fragment's
     * view; it stays null when no activity is attached.
     */
    private var viewModel: ESSSiteDetailViewModel? = null
    private var chartWebView: WVJBWebView? = null
    private var searchView: SearchView? = null

    private var tv041: AppCompatTextView? = null
    private var tv001: AppCompatTextView? = null
    private var tv002: AppCompatTextView? = null
    private var tv011: AppCompatTextView? = null
    private var tv012: AppCompatTextView? = null
    private var tv021: AppCompatTextView? = null
    private var tv022: AppCompatTextView? = null
    private var tv042: AppCompatTextView? = null

    private var arrowIv21: AppCompatImageView? = null
    private var arrowIv2: AppCompatImageView? = null
    private var arrowIv12: AppCompatImageView? = null
    private var arrowIv1: AppCompatImageView? = null


    private var arrowIv32: AppCompatImageView? = null
    private var arrowIv3: AppCompatImageView? = null


    /**
     * Does the real work behind every Context extension override at the end of this class.
     */
    private val tipsDelegate = TipsDelegate()
    /**
     * Created along with the fragment, not with the view, so the same adapter instance is attached
     * again if the view is recreated.
     */
    private val adapter = PvSiteGwAdapter()

    override fun onResume() {
        super.onResume()
        // Reset on every resume so the title is back after another screen has changed it; it falls
        // back to an empty title when no site name was passed.
        activity?.title = arguments?.getString(SITE_NAME) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ess_site, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chartWebView = view.findViewById(R.id.chartWebView)
        // Taken from the activity's ViewModel store, so data requested here can also be observed
        // by anything else sharing that activity.
        viewModel = activity?.let { ViewModelProviders.of(it).get(ESSSiteDetailViewModel::class.java) }
        addressTv = view.findViewById(R.id.addressTv)
        launchedTv = view.findViewById(R.id.launchedTv)
        cpValueTv = view.findViewById(R.id.cpValueTv)
        rpValueTv = view.findViewById(R.id.rpValueTv)
        eTodayValueTv = view.findViewById(R.id.eTodayValueTv)
        eTotalValueTv = view.findViewById(R.id.eTotalValueTv)
        exportedValueTv = view.findViewById(R.id.exportedValueTv)
        exportedTotalValueTv = view.findViewById(R.id.exportedTotalValueTv)

        lastUpdateTime = view.findViewById(R.id.lastUpdateTime)

        tv041 = view.findViewById(R.id.tv041)
        tv042 = view.findViewById(R.id.tv042)
        tv001 = view.findViewById(R.id.tv001)
        tv002 = view.findViewById(R.id.tv002)
        tv011 = view.findViewById(R.id.tv011)
        tv012 = view.findViewById(R.id.tv012)
        tv021 = view.findViewById(R.id.tv021)
        tv022 = view.findViewById(R.id.tv022)


        imported_todayvalue = view.findViewById(R.id.imported_todayvalue)
        importedTotalValueTv = view.findViewById(R.id.importedTotalValueTv)

        tv31value = view.findViewById(R.id.tv31value)
        tv32value = view.findViewById(R.id.tv32value)

        tv41value = view.findViewById(R.id.tv41value)
        tv42value = view.findViewById(R.id.tv42value)

        arrowIv21 = view.findViewById(R.id.arrowIv21)
        arrowIv2 = view.findViewById(R.id.arrowIv2)
        arrowIv12 = view.findViewById(R.id.arrowIv12)
        arrowIv1 = view.findViewById(R.id.arrowIv1)


        arrowIv32 = view.findViewById(R.id.arrowIv32)
        arrowIv3 = view.findViewById(R.id.arrowIv3)

        // WebView loads pages asynchronously, so the client set just below is already in place
        // when onPageFinished fires.
        chartWebView?.loadUrl("file:///android_asset/chart.html")
        chartWebView?.let { webView ->
            webView.setWebViewClient(object : WVJBWebViewClient(webView) {
                override fun onPageFinished(view: WebView, url: String) {
                    // Skips the bridge setup when the fragment has been detached before the page
                    // finished, because px2dp needs a Context.
                    if (context != null) {
                        super.onPageFinished(view, url)
                        val param = JSONObject()
                        // The WebView's measured pixel height is converted to dp for the page; 0
                        // is sent if the view reference is already gone.
                        param.put("height", DensityUtils.px2dp(context, chartWebView?.measuredHeight?.toFloat() ?: 0f))
                        param.put("locale", if (CommonUtil.languageIsChinese()) "" else "")
                        // initCharts has to reach the page before showChart sends updateOptions,
                        // since the options are applied to the chart it creates.
                        chartWebView?.callHandler("initCharts", param)
                        // Sends whatever the lists hold right now: data from a chart response that
                        // came before the page finished, or empty series otherwise.
                        showChart(xList, arrayListOf(yList, yList2))
                    }
                }
            })
        }

        view.findViewById<RecyclerView>(R.id.gwRv).adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)
        // The spinner starts on, because onActivityCreated issues the first fetch straight away;
        // it is turned off by the chart observer or an error observer.
        refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            setColorSchemeResources(R.color.colorPrimary)
            isRefreshing = true
        }

        searchView = view.findViewById(R.id.searchView)
        // A pull-to-refresh drops the search and starts over: page 1, an empty list, no key, a
        // cleared query box, then a fresh unfiltered fetch.
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                currentPageIndex = 1
                adapter.setList(null)
                // Load-more is switched off while page 1 reloads, so the footer cannot send a
                // second request at the same time.
                adapter.loadMoreModule.isEnableLoadMore = false
                key = null
                view.findViewById<SearchView>(R.id.searchView).setQuery("", false)
                // The site id is read back under the key newInstance stored it with; if it is
                // missing, no request is made.
                viewModel?.getEssSite(arguments?.getString("") ?: return@setOnRefreshListener, currentPageIndex)
            }

        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            // The page index is stepped forward first and checked afterwards, e.g. totalPage 3
            // with page 3 loaded gives 4 > 3, so it falls back to 3 and the footer shows the end.
            currentPageIndex = currentPageIndex.plus(1)
            if (currentPageIndex > totalPage) {
                currentPageIndex = currentPageIndex.minus(1)
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                // The current search key is passed, so paging continues through the filtered
                // results and not the full list.
                viewModel?.getEssSite(arguments?.getString("") ?: return@setOnLoadMoreListener, currentPageIndex, key)
            }
        }

        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    currentPageIndex = 1
                    adapter.setList(null)
                    // An empty submitted query becomes a null key, which requests the unfiltered
                    // list.
                    key = if (query == "") null else query
                    refreshLayout?.isRefreshing = true
                    // Returns false, leaving the submit unhandled, when no site id is available.
                    viewModel?.getEssSite(arguments?.getString("") ?: return false, currentPageIndex, key)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Search runs only on submit; returning false leaves typing to SearchView's
                    // default handling.
                    return false
                }
            }
        )

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Opens gateway details with the gateway id, under both the extra set below and
            // "DEVICE_ID", and a MySiteInfoGatewayBean built from the tapped row.
            val intent = Intent(this.activity, GatewayDetailActivity::class.java)
            intent.putExtra("", item.gwId)
            val gw = MySiteInfoGatewayBean()
            gw.model = item.name.toString()
            gw.gatewayLocationId = item.gatewayLocationId
            gw.assetAlias = item.assetAlias
            val deviceBundle = Bundle()
            deviceBundle.putString("DEVICE_ID", item.gwId)
            deviceBundle.putSerializable(Constants.APP_PROJECT, gw)
            intent.putExtras(deviceBundle)
            activity?.startActivity(intent)

        }

        // Taps on an inverter row inside a gateway card only show a tip that the feature is not
        // open.
        adapter.setOnSubListItemClickListener { _, _, _, _ ->
            activity?.showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the site id is missing, this return leaves onActivityCreated at once, so none of the
        // observers below are registered.
        viewModel?.getEssSite(arguments?.getString("") ?: return, currentPageIndex)
        viewModel?.siteLiveData_2?.observe(viewLifecycleOwner, Observer {
            // Every site response closes the footer's loading state, whether or not the response
            // holds a device list.
            adapter.loadMoreModule.loadMoreComplete()
            // totalPage changes only when the response carries page info; otherwise the earlier
            // value is kept.
            it?.pageInfo?.totalPage?.let { totalPage = it }
            it?.siteInfo?.let { siteInfo ->
                addressTv?.text = siteInfo.address
                launchedTv?.text = getString(R.string.sitedetail_launched) + " " + (siteInfo.createdStr ?: "")
                lastUpdateTime?.text = "${it?.statisticsData?.etodayUnit}. ${(siteInfo.gatewayInterval ?: 0) / 60} mins ${siteInfo.updatedStr}"

                // The date is formatted in the site's own time zone, e.g. 23:30 UTC is already the
                // next day in a UTC+8 site; Java maps an unknown zone ID to GMT.
                val timeZone = TimeZone.getTimeZone(siteInfo.timeZone)
                format.timeZone = timeZone
                val time = (format.format(Date()))
                // Start and end are the same date, so the chart covers one day.
                viewModel?.getChart(arguments?.getString("") ?: return@Observer, time, time)
                // Each site response reaches this line, so the chart observer is added only when
                // none is attached yet, to keep it from stacking up.
                viewModel?.chartliveData?.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        tv041?.text = it.realTimeData?.pvGeneratedValue?.toString()
                        tv042?.text = it.realTimeData?.generated
                        tv001?.text = it.realTimeData?.gridValue?.toString()
                        tv002?.text = it.realTimeData?.gridName
                        tv011?.text = it.realTimeData?.consumeValue?.toString()
                        tv012?.text = it.realTimeData?.customeName
                        tv021?.text = it.realTimeData?.storageValue?.toString()
                        tv022?.text = it.realTimeData?.storageName

                        // The status picks the arrow look: 0 is grey and unrotated, 1 is yellow
                        // and unrotated, 2 is yellow and turned 180°; any other value leaves both
                        // arrows as they were.
                        it.realTimeData?.let { realTimeData ->
                            when (realTimeData.gridStatus) {
                                0 -> {
                                    arrowIv21?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    // Rotation is only toggled between exactly 0 and 180, so
                                    // running the same status again changes nothing.
                                    if (arrowIv21?.rotation == 180f) arrowIv21?.rotation = 0f
                                    arrowIv2?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    if (arrowIv2?.rotation == 180f) arrowIv2?.rotation = 0f
                                }
                                1 -> {
                                    arrowIv21?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv21?.rotation == 180f) arrowIv21?.rotation = 0f
                                    arrowIv2?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv2?.rotation == 180f) arrowIv2?.rotation = 0f
                                }
                                2 -> {
                                    arrowIv21?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv21?.rotation == 0f) arrowIv21?.rotation = 180f
                                    arrowIv2?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv2?.rotation == 0f) arrowIv2?.rotation = 180f
                                }
                            }
                        }
                        // consumeStatus drives its pair of arrows with the same 0/1/2 mapping as
                        // the grid pair above.
                        it.realTimeData?.let { realTimeData ->
                            when (realTimeData.consumeStatus) {
                                0 -> {
                                    arrowIv12?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    if (arrowIv12?.rotation == 180f) arrowIv12?.rotation = 0f
                                    arrowIv1?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    if (arrowIv1?.rotation == 180f) arrowIv1?.rotation = 0f
                                }
                                1 -> {
                                    arrowIv12?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv12?.rotation == 180f) arrowIv12?.rotation = 0f
                                    arrowIv1?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv1?.rotation == 180f) arrowIv1?.rotation = 0f
                                }
                                2 -> {
                                    arrowIv12?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv12?.rotation == 0f) arrowIv12?.rotation = 180f
                                    arrowIv1?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv1?.rotation == 0f) arrowIv1?.rotation = 180f
                                }
                            }
                        }
                        // storageStatus drives its pair of arrows with the same 0/1/2 mapping as
                        // well.
                        it.realTimeData?.let { realTimeData ->
                            when (realTimeData.storageStatus) {
                                0 -> {
                                    arrowIv32?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    if (arrowIv32?.rotation == 180f) arrowIv32?.rotation = 0f
                                    arrowIv3?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey)) }
                                    if (arrowIv3?.rotation == 180f) arrowIv3?.rotation = 0f
                                }
                                1 -> {
                                    arrowIv32?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv32?.rotation == 180f) arrowIv32?.rotation = 0f
                                    arrowIv3?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv3?.rotation == 180f) arrowIv3?.rotation = 0f
                                }
                                2 -> {
                                    arrowIv32?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv32?.rotation == 0f) arrowIv32?.rotation = 180f
                                    arrowIv3?.imageTintList = activity?.let { context -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow)) }
                                    if (arrowIv3?.rotation == 0f) arrowIv3?.rotation = 180f
                                }
                            }
                        }

                        // The lists are cleared first, so a repeated chart response replaces the
                        // old points and does not add to them.
                        xList.clear()
                        yList.clear()
                        yList2.clear()
                        // Merge positive and negative series by timestamp, sorted by key
                        val map = TreeMap<Long, ChartData>()
                        // Keys are timestamps in text; any key that does not parse as a Long is
                        // skipped, and each positive point starts with data2 at 0.
                        it.chartData?.positiveData?.forEach {
                            val x = it.key.toLongOrNull() ?: return@forEach
                            val y = it.value
                            map[x] = ChartData(y, 0.0)
                        }
                        // A negative point fills data2 of an existing timestamp or adds a new one
                        // with data1 at 0, e.g. positive {100:5}, negative {100:-2, 200:-1} gives
                        // 100→(5,-2) and 200→(0,-1).
                        it.chartData?.negativeData?.forEach {
                            val x = it.key.toLongOrNull() ?: return@forEach
                            val y = it.value
                            map[x]?.apply {
                                data2 = y
                            } ?: apply {
                                map[x] = ChartData(0.0, y)
                            }
                        }
                        // TreeMap keeps its keys in ascending order, so xList and both y lists
                        // line up index by index; in the example above that is [100,200], [5,0]
                        // and [-2,-1].
                        xList.addAll(map.keys)
                        map.values.forEach {
                            yList.add(it.data1)
                        }
                        map.values.forEach {
                            yList2.add(it.data2)
                        }
                        showChart(xList, arrayListOf(yList, yList2))
                        // The refresh spinner stops only after chart data arrives, not when site
                        // data arrives.
                        refreshLayout?.isRefreshing = false

                    }
                })

            }
            // Each value is joined directly to its unit string, with no space in between.
            it?.statisticsData?.let { status ->
                cpValueTv?.text = status.currentPower?.toString() + status.currentPowerUnit
                rpValueTv?.text = status.ratedPower?.toString() + status.ratedPowerUnit
                eTodayValueTv?.text = status.etoday + status.etodayUnit
                eTotalValueTv?.text = status.eTotal?.toString() + status.eTotalUnit
                exportedValueTv?.text = status.exportedToday?.toString() + status.exportedTodayUnit
                exportedTotalValueTv?.text = status.exportedTotal?.toString() + status.exportedTotalUnit

                imported_todayvalue?.text = status.importedToday?.toString() + status.importedTodayUnit
                importedTotalValueTv?.text = status.importedTotal?.toString() + status.importedTotalUnit

                tv31value?.text = status.chargePower?.toString() + status.chargePowerUnit
                tv32value?.text = status.soc?.toString() + status.socUnit

                tv41value?.text = status.chargedToday?.toString() + status.chargedTodayUnit
                tv42value?.text = status.dischargedToday?.toString() + status.dischargedTodayUnit
            }
            // A null or empty deviceInfo produces nothing, so the list is neither replaced nor
            // extended and loadMoreEnd is not called.
            it?.deviceInfo?.takeIf { it.isEmpty() == false }
                ?.mapNotNull {
                    // Devices without an id are dropped; the version text joins each module as
                    // "module value/", e.g. "ARM 1.2/DSP 3.0/".
                    GwItem(
                        gwId = it?.id ?: return@mapNotNull null,
                        name = it.model ?: "",
                        sn = it.sn ?: "",
                        ver = StringBuilder().apply { it.moduleVersion?.forEach { append(it?.module).append(" ").append(it?.value).append("/") }
                        }.toString().trimEnd(*charArrayOf()).trimEnd(),
                        invList = it.inverters?.mapNotNull {
                            // Inverters without an id are dropped, a null modbusId becomes an
                            // empty string, and a null inverter list becomes an empty one.
                            InvItem(
                                invId = it?.id ?: return@mapNotNull null,
                                name = it.model ?: "",
                                modbusId = (it.modbusId ?: "").toString(),
                                sn = it.sn ?: "",
                                ver = StringBuilder().apply { it.moduleVersion?.forEach { append(it?.module).append(" ").append(it?.value).append("/") }
                                }.toString().trimEnd(*charArrayOf()).trimEnd(),
                            )
                        } ?: ArrayList()
                    ).also { item ->
                        item.gatewayLocationId = it.gatewayLocationId ?: ""
                        // These two fields are declared in the class body, not the constructor, so
                        // they are set after construction and take no part in data-class equality.
                        item.assetAlias = it.assetAlias ?: ""
                    }
                }
                ?.let {
                    // Page 1 replaces the rows and later pages append to them; once the current
                    // page reaches totalPage, e.g. page 2 of 2, the footer shows the end.
                    if (currentPageIndex <= 1) adapter.setList(it) else adapter.addData(it)
                    if (currentPageIndex >= totalPage) adapter.loadMoreModule.loadMoreEnd()
                }
        })

        // Any emission triggers the same full reset and page-1 reload as pull-to-refresh, but
        // without turning the spinner back on.
        viewModel?.sendLiveData?.observe(viewLifecycleOwner, Observer {
            currentPageIndex = 1
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            key = null
            searchView?.setQuery("", false)
            viewModel?.getEssSite(arguments?.getString("") ?: return@Observer, currentPageIndex)
        })
        // Both error channels stop the spinner and switch load-more back on, so the user can retry
        // by scrolling or pulling.
        viewModel?.error_2?.observe(viewLifecycleOwner, Observer {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentPageIndex--
                adapter.loadMoreModule.loadMoreFail()
            }
            // A null message skips the dialog, while the cleanup above still runs.
            it?.let { activity?.showTipsByDialog(it, R.drawable.ic_login_error_hint) }
        })
        viewModel?.errorStringRes_2?.observe(viewLifecycleOwner, Observer {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentPageIndex--
                adapter.loadMoreModule.loadMoreFail()
            }
            // This channel carries a string resource id, which is resolved before the dialog is
            // shown.
            it?.let { activity?.showTipsByDialog(getString(it), R.drawable.ic_login_error_hint) }
        })
        // Losing the session sends the user to MainActivity with the logout flag, in a new task
        // that clears the current back stack.
        viewModel?.notLoggedIn?.observe(viewLifecycleOwner, Observer {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("logout", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        })
    }

    /**
     * Shared between the chart observer, which fills these lists, and onPageFinished, which draws
     * whatever they hold.
     */
    var xList = arrayListOf<Long>()
    var yList = arrayListOf<Double>()
    var yList2 = arrayListOf<Double>()


    /**
     * For each series, pairs every timestamp with the value at the same index, using 0 where a
     * series is shorter, and writes the pairs into the matching series of a fixed two-series bar
     * template.
     */
    private fun showChart(xList: List<Long>, value: List<List<Double>>) {
        val chartOptions = JSONObject("{\"grid\":{\"width\":\"auto\",\"height\":\"95%\",\"top\":\"5%\",\"right\":\"14%\",\"left\":\"2%\",\"containLabel\":true},\"tooltip\":{\"trigger\":\"axis\",\"axisPointer\":{\"type\":\"shadow\"}},\"xAxis\":{\"type\":\"time\"},\"yAxis\":{\"type\":\"value\",\"splitLine\":{\"show\":false}},\"series\":[{\"type\":\"bar\",\"stack\":\"total\",\"data\":[]},{\"type\":\"bar\",\"stack\":\"total\",\"data\":[]}],\"color\":[\"#019944\",\"#E61673\"]}")
        value.indices.forEach { index ->
            val array = JSONArray()
            xList.indices.forEach {
                array.put(
                    JSONArray().put((xList[it])).put(value.getOrNull(index)?.getOrNull(it) ?: 0f)
                )
            }

            // runCatching swallows the JSONException for a series index beyond the two in the
            // template, so any third list would simply not be drawn.
            runCatching {
                val series = chartOptions.getJSONArray("series").getJSONObject(index)
                series.put("type", "bar")
                series.put("stack", "")
                series.put("data", array)
            }
        }
        // The options are always sent, even with empty series, which leaves the chart with no
        // bars.
        chartWebView?.callHandler("updateOptions", chartOptions)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any tip still open on the activity, so it does not outlive this fragment.
        activity?.cancelTips()
    }

    override fun Context.cancelTips() {
        // with(tipsDelegate) brings the delegate's Context extensions into scope, and the labelled
        // this passes on the same Context receiver; the other overrides follow the same pattern.
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
        }
    }

    /**
     * Filled from pageInfo; stays 0 until the first response, so a load-more before then goes past
     * it and ends at once.
     */
    private var totalPage = 0
    /**
     * 1-based; page 1 means "replace the list" in the site observer, and any higher page appends.
     */
    private var currentPageIndex = 1
    /**
     * null means no filter; set only by a search submit and cleared by refresh or sendLiveData.
     */
    private var key: String? = null
    /**
     * One formatter is reused, and its time zone is overwritten on each site response; LiveData
     * observers run on the main thread, so it is not shared across threads here.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Mutable, so the negative-series pass can fill data2 in place for a timestamp the positive
     * pass already added.
     */
    data class ChartData(
        var data1: Double,
        var data2: Double
    )

    /**
     * Builds a new nested inverter adapter every time a gateway row is bound, so the inner list
     * always matches the row's invList.
     */
    class PvSiteGwAdapter : BaseQuickAdapter<GwItem, BaseViewHolder>(R.layout.item_gw_list), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GwItem) {
            holder.setText(R.id.gwTypeTv, item.name)
            holder.setText(R.id.snValueTv, item.sn)
            holder.setText(R.id.gwVerTv, item.ver)
            // getViewOrNull leaves the nested list out when the row layout has no invRv.
            holder.getViewOrNull<RecyclerView>(R.id.invRv)?.adapter = PvSiteInvAdapter(item.invList).also {
                // Inner taps are passed on with the outer row's adapter position as well as the
                // inner position, so the listener knows both the gateway and the inverter.
                it.setOnItemClickListener { adapter, view, position ->
                    onSubListItemClickListener?.invoke(adapter, view, holder.adapterPosition, position)
                }
            }
        }

        // Stays null until setOnSubListItemClickListener is called; inner taps before that do
        // nothing.
        private var onSubListItemClickListener: ((BaseQuickAdapter<*, *>, View, Int, Int) -> Unit)? = null

        fun setOnSubListItemClickListener(l: ((BaseQuickAdapter<*, *>, View, Int, Int) -> Unit)?) {
            onSubListItemClickListener = l
        }

        // Takes its rows once, in init, so the list is fixed for the life of this inner adapter.
        private class PvSiteInvAdapter(invList: List<InvItem>) :
            BaseQuickAdapter<InvItem, BaseViewHolder>(R.layout.item_inv_list) {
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
     * Data class for gateway info display layer in item_gw_list.xml
     * @param gwId used for jump to gateway detail page, send device ID
     */
    data class GwItem(
        val gwId: String,
        override var name: CharSequence,
        var sn: String,
        var ver: String,
        var invList: List<InvItem>
    ) : IItem {
        /**
         * Every gateway row has the same type, 0.
         */
        override val itemType: Int = 0

        /**
         * Filled after construction and passed on to the gateway detail screen.
         */
        var gatewayLocationId = ""
        var assetAlias = ""
    }

    /**
     * Data class for inverters info display layer in item_inv_list.xml
     */
    data class InvItem(
        val invId: String,
        override var name: CharSequence,
        var modbusId: String,
        var sn: String,
        var ver: String
    ) : IItem {
        /**
         * Every inverter row has the same type, 0.
         */
        override val itemType: Int = 0
    }

    companion object {
        /**
         * Bundle key for the title read in onResume.
         */
        private const val SITE_NAME = "SITE_NAME"


        /**
         * Stores the site id, which every getEssSite and getChart call reads back, and the site
         * name used as the title; either one may be null.
         */
        @JvmStatic
        fun newInstance(siteId: String?,siteName:String?) =
            ESSSiteFleetFragment().apply {
                arguments = Bundle().apply {
                    putString( "", siteId)
                    putString(SITE_NAME,siteName)
                }
            }
    }
}
