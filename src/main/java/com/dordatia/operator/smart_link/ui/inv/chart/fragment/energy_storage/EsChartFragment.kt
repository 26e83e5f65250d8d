/*
 * Base fragment that shows a local chart.html page in a WVJBWebView and drives it through bridge
 * handlers. Once the page loads, it calls "initCharts" with the view height in dp and the UI
 * language. Data from EsChartViewModel.refreshChartLiveData goes to "updateOptions" and hides the
 * progress bar. Subclasses choose the request in startGetChartData, which runs on every resume and
 * on each activity refresh signal while the fragment is visible. The onResume request relies on
 * onActivityCreated having created the view model first.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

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

abstract class EsChartFragment : Fragment() {

    /**
     * Fragment-scoped, so each chart subclass has its own instance; it stays null until
     * onActivityCreated runs.
     */
    private var viewModel: EsChartViewModel? = null

    private var chartWebView: WVJBWebView? = null
    private var chartProgressBar: ProgressBar? = null
    private var tipsTv: TextView? = null

    /**
     * Activity-scoped, so it is the same instance the host activity uses to post refresh signals.
     */
    private var activityViewModel: EnergyStorageChartViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bank_chart_webview_fragment, container, false)
        chartWebView = view.findViewById(R.id.chartWebView)
        chartProgressBar = view.findViewById(R.id.chartProgressBar)
        tipsTv = view.findViewById(R.id.tipsTv)
        chartWebView?.apply {
            this.loadUrl("file:///android_asset/chart.html")
            this.setWebViewClient(object : WVJBWebViewClient(this) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    activity?.let { activity ->
                        chartWebView?.callHandler("initCharts",
                            JSONObject().apply {
                                // measuredHeight is in pixels and is converted to dp for the page;
                                // if the web view is null, 0 is sent.
                                put("height", DensityUtils.px2dp(activity, chartWebView?.measuredHeight?.toFloat() ?: 0F))
                                put("locale", if (CommonUtil.languageIsChinese()) "ZH" else "EN") // 国际化
                            }
                        )
                        // The progress bar stays visible until the refreshChartLiveData observer
                        // hides it on the first data.
                        chartProgressBar?.visibility = View.VISIBLE
                        tipsTv?.visibility = View.GONE
                    }
                }
            })
        }

        return view
    }

    /**
     * Results reach the page through refreshChartLiveData, not through a return value.
     */
    abstract fun startGetChartData(viewModel: EsChartViewModel)

    override fun onResume() {
        super.onResume()
        // Skipped while the view model is null; on first creation onActivityCreated has already
        // set it.
        viewModel?.also {
            startGetChartData(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(EsChartViewModel::class.java)
        // 设置图表数据
        viewModel?.refreshChartLiveData?.observe(viewLifecycleOwner) {
            // Each emission replaces the chart options on the page.
            chartWebView?.callHandler("updateOptions", it)
            chartProgressBar?.visibility = View.GONE
        }
        // 绑定Activity的ViewModel
        activity?.also {
            activityViewModel = ViewModelProviders.of(it).get(EnergyStorageChartViewModel::class.java)
            activityViewModel?.also {  ESCVM ->
                // 监听刷新的间隔
                ESCVM.notifyChildFragmentRefresh.observe(viewLifecycleOwner) {
                    // A fragment that is not visible skips this refresh and fetches again on its
                    // next onResume.
                    if (isVisible) {
                        // 发送刷新图表的消息
                        viewModel?.also { EsCVM ->
                            startGetChartData(EsCVM)
                        }
                    }
                }
            }
        }
    }

}
