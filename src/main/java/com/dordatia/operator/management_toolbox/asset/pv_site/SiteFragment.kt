/*
 * Shows totals for sites of one type and a monthly energy bar chart, which a WVJBWebView draws
 * from a local HTML page. onCreateView builds the web view; when the page finishes loading it
 * sends initCharts and then the current points. onViewCreated wires the swipe refresh and calls
 * getAsset. getAsset observes two LiveData from SiteSummaryViewModel: one fills the text views,
 * and the other refills xList and yList and redraws the chart. The error and not-logged-in
 * observers stop the spinner. The not-logged-in observer also restarts MainActivity in a cleared
 * task. getAsset relies on the view model from onCreateView and on refresh from onViewCreated.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.management_toolbox.home.AllEventActivity
import com.dordatia.operator.management_toolbox.util.DateChart
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.google.android.material.card.MaterialCardView
import com.j1adong.library.utils.DensityUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Site type values passed under the SITE_TYPE key. Without an argument, siteType stays 0.
 */
const val ALL_SITE = 0
const val PV_SITE = 1
const val ESS_SITE = 5
const val SITE_TYPE = "SITE_TYPE"

class SiteFragment : BaseFragment(), Tips by TipsDelegate() {
    private lateinit var siteSummaryViewModel: SiteSummaryViewModel
    private var siteType: Int = 0
    private var chartWebView: WVJBWebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Set in onViewCreated. Every observer below writes to it, so it must be assigned before any
     * result arrives.
     */
    private lateinit var refresh: SwipeRefreshLayout;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pv_site, container, false)
        arguments?.apply {
            siteType = getInt("SITE_TYPE")
        }
        view.findViewById<MaterialCardView>(R.id.gotoPvSiteList).setOnClickListener {
            context?.let {
                val i = Intent(it, PvSiteListActivity::class.java)
                i.putExtra("SITE_TYPE", siteType)
                startActivity(i)
            }
        }
        siteSummaryViewModel =
            ViewModelProviders.of(this).get(SiteSummaryViewModel::class.java)
        // Built here rather than declared in the layout, using the application context, and
        // destroyed when replaced or in onDestroy.
        chartWebView?.destroy()
        chartWebView = WVJBWebView(Utils.getApp().applicationContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        // The container is emptied first, so a recreated view holds only the newly built web view.
        view?.findViewById<LinearLayout>(R.id.chartLl)?.removeAllViews()

        view?.findViewById<LinearLayout>(R.id.chartLl)?.addView(chartWebView)

        chartWebView?.loadUrl("file:///android_asset/chart.html")

        chartWebView?.let { webView ->
            webView.setWebViewClient(object : WVJBWebViewClient(webView) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Stop if the fragment has left its activity, since px2dp needs it.
                    activity ?: return
                    val obj = JSONObject()
                    // The chart height is sent in dp, converted from the measured pixel height. It
                    // falls back to 0 when the web view is gone.
                    obj.put(
                        "height",
                        DensityUtils.px2dp(activity, chartWebView?.measuredHeight?.toFloat() ?: 0f)
                    )
                    obj.put("locale", if (StaticCache.isChinese() == true) "ZH" else "EN")
                    chartWebView?.callHandler("initCharts", obj)
                    // Draws whatever points are already held, since chart data can arrive before
                    // the page is ready to accept updateOptions.
                    showChart(xList, yList)
                }
            })
        }
        return view
    }

    /**
     * Each call starts two new collections and attaches fresh observers to viewLifecycleOwner. It
     * runs once when the view is created and again on every swipe refresh. launchWhenCreated
     * suspends until the lifecycle is at least CREATED.
     */
    fun getAsset() {
        lifecycleScope.launchWhenCreated {
            siteSummaryViewModel.getSiteSummary(type = siteType)
                .observe(viewLifecycleOwner, {
                    activity?.let { a -> a.cancelTips() }
                    // A summary result, even a null one, ends the refresh spinner.
                    refresh.isRefreshing = false
                    view?.apply {
                        findViewById<AppCompatTextView>(R.id.tv2).text =
                            it?.splitInstalledCapacity ?: ""
                        findViewById<AppCompatTextView>(R.id.onlineSiteTv).text =
                            it?.splitEToday ?: ""
                        findViewById<AppCompatTextView>(R.id.abnormalCountTv).text =
                            it?.splitETotal

                        findViewById<AppCompatTextView>(R.id.tv4).text =
                            it?.counter?.alarm?.toString() ?: ""

                        findViewById<AppCompatTextView>(R.id.alertsCountTv).text =
                            (it?.totalIncome?.toString() ?: "") + (it?.splitTotalIncomeUnit ?: "")

                        // The rated-power label falls back to the kWp unit when the response has
                        // none.
                        findViewById<AppCompatTextView>(R.id.tv1).text =
                            getString(R.string.common_rated_power) + " " + (it?.splitInstalledCapacityUnit
                                ?: "kWp")

                        findViewById<AppCompatTextView>(R.id.onlineTv).text =
                            getString(R.string.lcd_today) + " " + it?.splitETodayUnit

                        findViewById<AppCompatTextView>(R.id.abnormalTv).text =
                            getString(R.string.common_e_total) + " " + it?.splitETotalUnit

                        findViewById<AppCompatTextView>(R.id.siteCountTv).text =
                            it?.counter?.site?.toString() ?: ""

                        findViewById<AppCompatTextView>(R.id.devCountTv).text =
                            it?.counter?.device?.toString() ?: ""

                        findViewById<AppCompatTextView>(R.id.userCountTv).text =
                            it?.counter?.user?.toString() ?: ""

                        findViewById<AppCompatTextView>(R.id.alertsTv).text =
                            getString(R.string.common_REVENUE) + ": " + it?.currencyUnit
                    }

                })
        }
        lifecycleScope.launchWhenCreated {
            siteSummaryViewModel.getSiteChart(type = siteType)
                .observe(viewLifecycleOwner, {
                    view?.apply {
                        // The first chart result hides the loading bar, even when it carries no
                        // points.
                        findViewById<ProgressBar>(R.id.chartProgressBar).visibility = View.GONE
                        findViewById<AppCompatTextView>(R.id.lastUpdateTime).text =
                            "kWh." + getString(R.string.common_unit_days) + " " + getString(R.string.sitedetail_last_updated) + " " + it?.monthEnergyChart?.updatedAtStr

                        // The lists are cleared before refilling, so the chart shows only the
                        // latest response.
                        xList.clear()
                        yList.clear()

                        // A point is dropped when its x is null or DateChart.parseTime yields
                        // null. A y that is missing or not numeric becomes 0.0, for example "12.5"
                        // becomes 12.5 and "" becomes 0.0. This keeps xList and yList the same
                        // length.
                        it?.monthEnergyChart?.chart?.forEach { i: Chart? ->
                            i?.x?.let { x -> DateChart.parseTime(x) }?.let { t ->
                                xList.add(t)
                                yList.add(i?.y?.toDoubleOrNull() ?: 0.0)
                            }
                        }
                        showChart(xList, yList)
                    }
                })
        }
    }


    /**
     * Shared between the chart observer and onPageFinished. Index i of each list forms one chart
     * point.
     */
    var xList: ArrayList<Long> = arrayListOf()
    var yList: ArrayList<Double> = arrayListOf()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh = view.findViewById(R.id.swipe_refresh)
        refresh.setOnRefreshListener {
            getAsset()
        }
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.isRefreshing = true
        getAsset()

        // error_2 carries a message text, and errorStringRes_2 below carries a string resource id.
        // Both stop the spinner and show the error in a dialog.
        siteSummaryViewModel.error_2.observe(viewLifecycleOwner, {
            activity?.let { a -> a.cancelTips() }
            refresh.isRefreshing = false
            it?.apply {
                activity?.let { a -> a.showTipsByDialog(this, R.drawable.ic_login_error_hint) }
            }
        })

        siteSummaryViewModel.errorStringRes_2.observe(viewLifecycleOwner, {
            activity?.let { a -> a.cancelTips() }
            refresh.isRefreshing = false
            it?.apply {
                activity?.let { a ->
                    a.showTipsByDialog(getString(this), R.drawable.ic_login_error_hint)
                }
            }
        })

        // NEW_TASK with CLEAR_TASK removes the task's existing activities before MainActivity
        // starts with logout set to true.
        siteSummaryViewModel.notLoggedIn.observe(viewLifecycleOwner, {

            activity?.let { a -> a.cancelTips() }
            refresh.isRefreshing = false
            val i = Intent(activity, MainActivity::class.java)
            i.putExtra("logout", true)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK; //清空其他Activity,并且启动新的Activity
            startActivity(i)
            activity?.finish()

        })
        view.findViewById<View>(R.id.event).setOnClickListener {
            val i = Intent(activity, AllEventActivity::class.java)
            i.putExtra("SITE_TYPE", siteType)
            startActivity(i)
        }
    }

    /**
     * The web view is kept as a field, so it is destroyed with the fragment rather than with its
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        chartWebView?.destroy()
        activity?.let { it.cancelTips() }
    }

    /**
     * Builds [[x, y], ...] pairs from the two lists, for example x=[t1,t2] and y=[4.2,0.0] give
     * [[t1,4.2],[t2,0.0]]. It sends them via the updateOptions handler, and does nothing if the
     * web view is null.
     */
    private fun showChart(xData: List<Long>, yData: List<Double>) {
        val dataArray = JSONArray()
        xData.forEachIndexed { idx, it ->
            dataArray.put(JSONArray().put(it).put(yData.getOrNull(idx)))
        }
        // Bar chart options for chart.html; the series data is filled in below
        val option = JSONObject(
            """{"grid":{"width":"auto","height":"95%","top":"5%","right":"3%","left":"2%","containLabel":true},"tooltip":{"trigger":"axis","axisPointer":{"type":"shadow"}},"xAxis":{"type":"time"},"yAxis":{"type":"value","splitLine":{"show":false}},"series":[{"data":[],"type":"bar"}],"color":["#019944"]}"""
        )
        runCatching {
            // The pairs become the data of the first and only bar series in the options.
            option.getJSONArray("series").getJSONObject(0).put("data", dataArray)
        }
        chartWebView?.callHandler("updateOptions", option)
    }

    companion object {
        @JvmStatic
        fun newInstance(siteType: Int) =
            SiteFragment().apply {
                // siteType is stored in the arguments under SITE_TYPE and read back in
                // onCreateView.
                arguments = Bundle().apply {
                    putInt("SITE_TYPE", siteType)
                }
            }
    }
}
