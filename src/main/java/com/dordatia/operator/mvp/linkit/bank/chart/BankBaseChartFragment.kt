/*
 * Draws register data as a chart in a local web page driven through a JavaScript bridge. Each
 * resume reloads the page. When loading finishes, the fragment sends the view height to
 * "initCharts", resets currentAddress to the start address and, after one second, asks the view
 * model for the first page of registers. Results reach the page through "updateOptions", and
 * errors show a text tip instead of the progress bar. Pausing cancels the pending read and clears
 * the activity's command queue; subclasses supply the address range and page size.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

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
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.j1adong.library.utils.DensityUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

import kotlin.math.min

abstract class BankBaseChartFragment : Fragment(), CoroutineScope by MainScope() {
    private var chartWebView: WVJBWebView? = null
    private var chartProgressBar: ProgressBar? = null
    private var tipsTv: TextView? = null
    /**
     * Holds the delayed first-page read so that onPause can cancel it.
     */
    private var readJob: Job? = null

    /**
     * Scoped to the parent fragment, so every fragment under the same parent shares one instance.
     */
    var viewModel: BankChartViewModel? = null

    /**
     * Reset to getStartAddress each time the page finishes loading; the first read starts here.
     */
    var currentAddress = 0


    abstract fun getStartAddress(): Int

    abstract fun getEndAddress(): Int

    /**
     * The read length is the smaller of the remaining range and this size: with start 0, end 250
     * and page 100 it is 100, and at address 200 it is 50.
     */
    abstract fun getPageSize(): Int

    /**
     * Null when the fragment is detached or its activity is not a Connecter.
     */
    fun getMainActivity() = activity as? Connecter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bank_chart_webview_fragment, container, false)
        chartWebView = view.findViewById(R.id.chartWebView)
        chartProgressBar = view.findViewById(R.id.chartProgressBar)
        tipsTv = view.findViewById(R.id.tipsTv)
        return view
    }

    override fun onPause() {
        super.onPause()
        readJob?.cancel()
        // Clearing the queue drops commands the activity has not yet sent for this page.
        getMainActivity()?.clearCommndQueue()
    }

    override fun onResume() {
        super.onResume()
        chartWebView?.loadUrl("file:///android_asset/chart.html")
        chartWebView?.setWebViewClient(object : WVJBWebViewClient(chartWebView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The page can finish loading after the fragment is detached; nothing is sent
                // then.
                activity ?: return
                val data = JSONObject()
                // The measured height in pixels is converted to dp for the page and is 0 when the
                // view is gone.
                data.put("height", DensityUtils.px2dp(activity, (chartWebView?.measuredHeight ?: 0).toFloat()))
                chartWebView?.callHandler("initCharts", data)
                currentAddress = getStartAddress()
                chartProgressBar?.visibility = View.VISIBLE
                tipsTv?.visibility = View.GONE
                readJob = launch(Dispatchers.IO) {
                    delay(1000)
                    // Skips the read if the job or scope was cancelled during the wait.
                    if (isActive) {
                        // With a null view model, for example when there is no parent fragment, no
                        // read happens.
                        viewModel?.readRegister(
                            currentAddress,
                            min(getEndAddress() - currentAddress, getPageSize())
                        )
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent fragment no view model or observers are set up.
        val parent = parentFragment ?: return
        viewModel = ViewModelProviders.of(parent).get(BankChartViewModel::class.java)
        viewModel?.apply {
            mainActivity = getMainActivity()
            this.context = this@BankBaseChartFragment.context
            // Observers are bound to the view lifecycle, so they are removed when the view is
            // destroyed and a new view subscribes again.
            resultLiveData.observe(viewLifecycleOwner) {
                chartProgressBar?.visibility = View.GONE
                chartWebView?.callHandler("updateOptions", it)
            }
            errorStringRes_2.observe(viewLifecycleOwner) {
                tipsTv?.visibility = View.VISIBLE
                chartProgressBar?.visibility = View.GONE
                // The value is a string resource id, and null leaves the previous tip text.
                it?.let { tipsTv?.setText(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any read job still waiting.
        cancel()
    }
}
