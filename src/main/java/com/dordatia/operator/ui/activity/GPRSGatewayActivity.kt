/*
 * Shows one gateway looked up by serial number, with its inverters and a power chart drawn in a
 * local web page. initView takes the SN from the intent and wires the search field and the refresh
 * button to the presenter's getScanInfo. It starts loading the chart page and queries at once when
 * the SN is not empty. The presenter answers through getScanInfo, which fills the header, sums the
 * inverters' power and asks for the site's chart. onChangeChartData then passes that chart to the
 * page, holding it in mHandler until onPageFinished has set mIsWebInited.
 */
package com.dordatia.operator.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.dordatia.operator.R
import com.dordatia.operator.adapter.GPRSGatewayAdapter
import com.dordatia.operator.bean.GPRSGatewayBean
import com.dordatia.operator.presenter.GPRSGatewayPresenter
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.GPRSGatewayView
import com.j1adong.library.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_gprs_gateway.*
import org.json.JSONObject

/**
 * 扫码设备详情: the gateway found by its SN (ScanDevicesActivity hands the SN over under
 * Constants.APP_PROJECT), its inverters and today's power chart of its site.
 */
@SuppressLint("SetTextI18n")
class GPRSGatewayActivity : BaseActivity(), GPRSGatewayView, View.OnClickListener {

    /**
     * Created and attached in initView and detached in onDestroy; the non-null assertions below
     * rely on initView having run first.
     */
    var presenter: GPRSGatewayPresenter? = null
    /**
     * The SN of the next lookup; while it is empty, neither onCreate nor the refresh button sends
     * a query.
     */
    var sn: String = ""
    private val adapter = GPRSGatewayAdapter()
    /**
     * Tags the delayed chart messages; mHandler ignores messages with any other what.
     */
    private val WAIT_WEBVIEW_INIT = 8193
    /**
     * Set in onPageFinished only after initCharts has been called, because chart data is meant to
     * reach the page only after that call.
     */
    private var mIsWebInited: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gprs_gateway)
        initView()
    }

    private fun initView() {
        sn = intent.getStringExtra(Constants.APP_PROJECT) ?: ""
        titleTV.text = getString(R.string.mainscan_device_detail)
        searchSNET.setText(sn)
        backTV.setOnClickListener(this)
        refreshIV.setOnClickListener(this)
        // The search key of the keyboard looks up the SN typed in the field.
        searchSNET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The typed text replaces sn before the refresh, so later taps on the refresh
                // button repeat this search rather than the intent's SN.
                sn = v.text.toString().trim()
                onClick(refreshIV)
                true
            } else false
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        mSelfWebView.webViewClient = object : WVJBWebViewClient(mSelfWebView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val jsonObject = JSONObject()
                // The page gets the chart area's measured height converted to dp, for example 600
                // px at density 3 gives 200.
                jsonObject.put("height", DensityUtils.px2dp(this@GPRSGatewayActivity, chartLL.measuredHeight.toFloat()))
                mSelfWebView.callHandler("initCharts", jsonObject)
                mIsWebInited = true
            }
        }
        mSelfWebView.loadUrl("file:///android_asset/qs_inv_chart.html")

        presenter = GPRSGatewayPresenter(this).also {
            it.attachView(this)
        }
        if (!TextUtils.isEmpty(sn)) {
            // Without an SN from the intent the screen stays empty until a search.
            presenter!!.getScanInfo(sn)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backTV -> finish()
            R.id.refreshIV -> {
                if (!TextUtils.isEmpty(sn)) {
                    presenter!!.getScanInfo(sn)
                }
            }
        }
    }

    override fun getScanInfo(bean: GPRSGatewayBean) {
        val gateway = bean.gateway
        showViewLL.visibility = View.VISIBLE
        modelTopTV.text = gateway?.model ?: ""
        modelBottomTV.text = getString(R.string.common_model)
        stateTopTV.text = gateway?.stateValue ?: ""
        stateBottonTV.text = getString(R.string.cm_gateway_status)
        timeTV.text = "${getString(R.string.scan_last_upload)} ${gateway?.updatedAt ?: ""}"
        runtimeTV.text = "${getString(R.string.dg_dcsq)}: ${gateway?.signalStrength ?: ""}"
        // The current power of the gateway is the sum of its inverters' current power.
        val inverters = bean.inveter ?: ArrayList()
        // Values that do not parse count as zero: inverters reporting "1.5", null and "abc" give
        // 1.5 + 0 + 0, shown as "1.5 kW".
        powerTV.text = "${inverters.sumOf { it.currentPower?.toDoubleOrNull() ?: 0.0 }} kW"
        adapter.list = inverters
        adapter.notifyDataSetChanged()
        gateway?.siteId?.let {
            // A missing or empty siteId leaves the chart unrequested, so the page keeps whatever
            // it showed before.
            if (it.isNotEmpty()) presenter!!.getModeChart(it, 1, "line")
        }
    }

    override fun onChangeChartData(json: JSONObject) {
        // Before the page has loaded, the data waits in mHandler, which retries every 100 ms.
        if (mIsWebInited) {
            mSelfWebView.callHandler("updateChartsData", json)
        } else {
            mHandler.sendMessageDelayed(Message.obtain(mHandler, WAIT_WEBVIEW_INIT, json), 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending retries are dropped here, so no queued chart data reaches the WebView after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

    // Re-posts chart data until the web page has finished loading
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WAIT_WEBVIEW_INIT) {
                if (!mIsWebInited) {
                    // Each retry posts a fresh message with the same JSON, with no limit, until
                    // the page has loaded or onDestroy clears the queue.
                    sendMessageDelayed(Message.obtain(this, WAIT_WEBVIEW_INIT, msg.obj), 100)
                } else {
                    mSelfWebView.callHandler("updateChartsData", msg.obj)
                }
            }
        }
    }
}
