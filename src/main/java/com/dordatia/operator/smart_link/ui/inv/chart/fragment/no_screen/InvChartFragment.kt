/*
 * Base fragment for a chart drawn by a local HTML page inside a WVJBWebView; subclasses decide
 * only which data to request through startGetChartData. When the page finishes loading, the
 * fragment calls the page's initCharts handler with the view height in dp and a ZH or EN locale,
 * then shows the progress bar. Each chart object that InvChartViewModel later posts is passed to
 * the updateOptions handler, which hides the bar again. Data is requested on every resume, and
 * also when the activity-scoped NoScreenChartViewModel signals a refresh while this fragment is
 * visible.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.j1adong.library.utils.DensityUtils

import org.json.JSONObject

abstract class InvChartFragment : Fragment() {

    /**
     * Both view models stay null until onActivityCreated assigns them.
     */
    private var viewModel: InvChartViewModel? = null
    private var activityViewModel: NoScreenChartViewModel? = null

    private var chartWebView: WVJBWebView? = null
    private var chartProgressBar: ProgressBar? = null
    private var tipsTv: TextView? = null

    abstract fun startGetChartData(viewModel: InvChartViewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bank_chart_webview_fragment, container, false)
        chartWebView = view.findViewById(R.id.chartWebView)
        chartProgressBar = view.findViewById(R.id.chartProgressBar)
        tipsTv = view.findViewById(R.id.tipsTv)
        chartWebView?.loadUrl("file:///android_asset/chart.html")
        chartWebView?.webViewClient = object : WVJBWebViewClient(chartWebView) {
            // The page must be loaded before its handlers can be called, so chart setup waits for
            // this callback instead of running in onCreateView.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                activity?.let { activity ->
                    val obj = JSONObject()
                    // measuredHeight is in pixels and is converted to dp for the page; it falls
                    // back to 0 when the web view is gone.
                    obj.put(
                        "height",
                        DensityUtils.px2dp(activity, chartWebView?.measuredHeight?.toFloat() ?: 0f)
                    )
                    obj.put("locale", if (CommonUtil.languageIsChinese()) "ZH" else "EN")
                    chartWebView?.callHandler("initCharts", obj)
                    chartProgressBar?.visibility = View.VISIBLE
                    tipsTv?.visibility = View.GONE
                }
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // onActivityCreated runs before onResume, so viewModel is set by now and each return to
        // the screen requests fresh data.
        viewModel?.let {
            startGetChartData(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InvChartViewModel::class.java)
        // Observing with viewLifecycleOwner ties delivery to the view, so updates stop once the
        // web view is destroyed.
        viewModel?.refreshChartLiveData?.observe(
            viewLifecycleOwner,
            { chartObj ->
                chartWebView?.callHandler("updateOptions", chartObj)
                chartProgressBar?.visibility = View.GONE
            })

        activity?.let {
            // This model is scoped to the activity, so every chart fragment in that activity
            // watches the same refresh signal.
            activityViewModel = ViewModelProviders.of(it).get(NoScreenChartViewModel::class.java)
            activityViewModel?.notifyChildFragmentRefresh?.observe(viewLifecycleOwner) {
                if (isVisible) { //处于 show 和 hide 状态监听时，保证只有显示的界面才刷新数据
                    viewModel?.let { data ->
                        startGetChartData(data)
                    }
                }
            }
        }

    }
}
