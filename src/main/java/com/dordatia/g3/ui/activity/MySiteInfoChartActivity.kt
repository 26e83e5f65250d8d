/*
 * Shows a site's inverter chart in a bridged WebView and refetches the data whenever the user
 * changes the time range, the chart type or the device and parameter selection. The presenter
 * first loads the site's inverters. Its onAllInverters reply asks for the first chart, and every
 * later data set arrives through onChangeChartData. Chart data can come back before the bundled
 * HTML page has loaded, so mIsWebInited and mHandler hold it back until onPageFinished has called
 * initCharts. Range and chart state lives in startDate, endDate, mode, selectType and isChange,
 * and the click, radio and picker-result handlers all read and update it.
 */
package com.dordatia.g3.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.blankj.utilcode.util.Utils
import com.dordatia.g3.bean.MySiteInfoAllDataBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.g3.bean.MySiteInfoChartDeviceBean
import com.dordatia.g3.utils.StringUtil
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.dordatia.operator.R
import com.dordatia.operator.dialog.SelectCalendarPup
import com.dordatia.operator.presenter.MySiteInfoChartPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.Constants
import com.dordatia.operator.view.MySiteInfoChartView
import com.j1adong.library.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_my_site_info_chart.*

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetTextI18n,SimpleDateFormat")
class MySiteInfoChartActivity : BaseActivity(), MySiteInfoChartView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    lateinit var presenter: MySiteInfoChartPresenter
    var model: String = ""
    var siteId: String = ""
    var id: String = ""
    var title: String = ""
    /**
     * Holds the latest onAllInverters result and is passed, serialized, to the device/parameter
     * picker; until that reply arrives it is an empty bean.
     */
    lateinit var bean: MySiteInfoAllDataBean
    /**
     * Filled only by the picker result; while it is non-empty, requests go to getSiteChartData
     * with the selection, otherwise to getModeChart for the whole site.
     */
    lateinit var deviceList: ArrayList<MySiteInfoChartDeviceBean>
    lateinit var paramsList: ArrayList<MySiteInfoAllDataParamsValueBean>
    private var mSelfWebView: WVJBWebView? = null
    /**
     * Message code for the retry loop in mHandler that waits for the chart page to finish loading.
     */
    private val WAIT_WEBVIEW_INIT = 8193
    private var mData: JSONObject? = null
    private var newmData: JSONObject? = null
    /**
     * Set only in onPageFinished, after initCharts has been sent, so chart updates are never
     * pushed before the chart exists.
     */
    private var mIsWebInited: Boolean = false
    var startDate = ""
    var endDate = ""
    /**
     * "1" for the three-day view and "2" after generationRB; the day, month and year buttons keep
     * whatever value was set before.
     */
    var mode = "1"
    /**
     * Tracks the range kind: "1" three-day, "2" day or month, "3" year; onActivityResult uses it
     * to pick the chart type and flag.
     */
    var selectType = "1"
    /**
     * True only for the three-day views and passed through to the presenter with every chart
     * request.
     */
    var isChange = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_site_info_chart)
        initView()
    }

    private fun initView() {
        deviceList = ArrayList()
        paramsList = ArrayList()
        // Missing extras fall back to empty strings, so later requests and the title never see
        // null.
        model = intent.getStringExtra("model") ?: ""
        siteId = intent.getStringExtra("siteId") ?: ""
        id = intent.getStringExtra("id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        bean = MySiteInfoAllDataBean()
        titleTV.text = title
        backTV.setOnClickListener(this)
        sumPacTV.setOnClickListener(this)
        paramsRB.setOnClickListener(this)
        dayRB.setOnClickListener(this)
        monthRB.setOnClickListener(this)
        yearRB.setOnClickListener(this)
        selectCalendarTV.setOnClickListener(this)
        topRadioGroup.setOnCheckedChangeListener(this)
        btnRadio.setOnCheckedChangeListener(this)
        presenter = MySiteInfoChartPresenter(this)
        presenter.attachView(this)
        // The inverter request starts before the WebView exists; its reply may come first, in
        // which case onChangeChartData queues the data through mHandler.
        presenter.onAllInverters(model, siteId, id)
        // Built with the application context instead of the activity and added to chartLl in code,
        // not declared in the layout.
        mSelfWebView = WVJBWebView(Utils.getApp().applicationContext)
        mSelfWebView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        chartLl.addView(mSelfWebView)
        mSelfWebView?.loadUrl("file:///android_asset/qs_inv_chart.html")
        // Consumes taps that barely moved between down and up
        mSelfWebView?.setOnTouchListener(object : View.OnTouchListener {
            private var lastX: Int = 0
            private var lastY: Int = 0

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = motionEvent.rawX.toInt()
                        lastY = motionEvent.rawY.toInt()
                    }
                    // DOWN always returns false, so the WebView still receives it; only the
                    // matching UP can be consumed.
                    MotionEvent.ACTION_UP -> {
                        val x1 = motionEvent.getRawX().toInt()
                        val y1 = motionEvent.getRawY().toInt()
                        val distanceX = Math.abs(x1 - lastX)
                        val distanceY = Math.abs(y1 - lastY)
                        // Example: down at (100, 200) and up at (115, 210) gives distances 15 and
                        // 10, both under 20, so the UP is consumed and the WebView does not get
                        // it; a 25-pixel move on either axis passes through.
                        if (distanceX < 20 && distanceY < 20)
                            return true
                    }
                }
                return false
            }
        })
        mSelfWebView?.let {
            it.webViewClient = object : WVJBWebViewClient(it) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    try {
                        val jsonObject = JSONObject()
                        // Read after page load, when chartLl has been laid out, so the page is
                        // told the real container height in dp.
                        val chartHeight = chartLl.measuredHeight.toFloat()
                        jsonObject.put("height", DensityUtils.px2dp(this@MySiteInfoChartActivity, chartHeight))
                        mSelfWebView?.callHandler("initCharts", jsonObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Only after this point does onChangeChartData call updateChartsData directly.
                    mIsWebInited = true
                }
            }
        }
        // 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, which is two days and fits in Int; the default
        // range runs from two days ago to now.
        startDate = StringUtil.formatStringDataV2((System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2)))
        endDate = StringUtil.formatStringDataV2(System.currentTimeMillis())
        selectCalendarTV.text = getString(R.string.string_StartData) + " " + startDate
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backTV -> {
                finish()
            }
            R.id.selectCalendarTV -> {
                // The picker is anchored on topRadioGroup and opens at the current startDate; the
                // lambda runs with the date string the user chose.
                SelectCalendarPup(SelectCalendarPup.SelectCalendarPupBuilder(this@MySiteInfoChartActivity, topRadioGroup, startDate
                ) { string ->
                    selectCalendarTV.text = getString(R.string.string_StartData) + " " + string
                    startDate = string
                    // The chosen date is parsed back to milliseconds and two days are added, so a
                    // start day D gives an end day of D + 2.
                    endDate = StringUtil.formatStringDataV2(StringUtil.formatData(string, "yyyy-MM-dd") + (24 * 60 * 60 * 1000 * 2))
                    isChange = true
                    if (deviceList.size > 0) {
                        presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "line", true, isChange)
                    } else {
                        presenter.getModeChart(siteId, startDate, endDate, 1, "line", true, isChange, "kW")
                    }
                })
            }
            R.id.paramsRB -> {
                val bundle = Bundle()
                bundle.putSerializable(Constants.APP_PROJECT, bean)
                val intent = Intent(this@MySiteInfoChartActivity, MySiteInfoChartSelectTypeDialog::class.java)
                intent.putExtras(bundle)
                // Tells the picker whether the three-day view is active, as opposed to generation.
                intent.putExtra("isTest", threeDayRB.isChecked)
                startActivityForResult(intent, 2001)
            }
        }

    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Returning to the three-day view drops any device/parameter selection and restores
            // the two-days-ago-to-now range, the line chart and mode "1".
            threeDayRB.id -> {
                deviceList.clear()
                paramsList.clear()
                startDate = StringUtil.formatStringDataV2(System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2))
                endDate = StringUtil.formatStringDataV2(System.currentTimeMillis())
                selectCalendarTV.text = getString(R.string.string_StartData) + " " + startDate
                mode = "1"
                selectType = "1"
                isChange = true
                // The day/month/year buttons are hidden here, and the calendar picker is shown
                // only for this view.
                btnRadio.visibility = View.INVISIBLE
                selectCalendarTV.visibility = View.VISIBLE
                if (deviceList.size > 0) {
                    presenter.getSiteChartData(StringUtil.formatStringDataV2((System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2)).toString()),
                            StringUtil.formatStringDataV2(System.currentTimeMillis().toString()),
                            siteId, mode, deviceList, paramsList, "line", true, isChange)
                } else {
                    presenter.getModeChart(siteId, startDate, endDate, 1, "line", true, isChange, "kW")
                }
            }
            dayRB.id -> {
                selectType = "2"
                // A day view uses today as both start and end, with bar chart type 2 in kWh.
                startDate = StringUtil.formatStringDataV2(System.currentTimeMillis().toString())
                endDate = StringUtil.formatStringDataV2(System.currentTimeMillis().toString())
                isChange = false
                if (deviceList.size > 0) {
                    presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", false, isChange)
                } else {
                    presenter.getModeChart(siteId, StringUtil.formatStringDataV2(System.currentTimeMillis()), StringUtil.formatStringDataV2(System.currentTimeMillis()), 2, "bar", false, isChange, "kWh")
                }
            }
            monthRB.id -> {
                selectType = "2"
                startDate = StringUtil.formatStringDataMonth(System.currentTimeMillis())
                endDate = StringUtil.formatStringDataMonth(System.currentTimeMillis())
                isChange = false
                if (deviceList.size > 0) {
                    presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", false, isChange)
                } else {
                    presenter.getModeChart(siteId, StringUtil.formatStringDataMonth(System.currentTimeMillis()), StringUtil.formatStringDataMonth(System.currentTimeMillis()), 2, "bar", false, isChange, "kWh")
                }
            }
            yearRB.id -> {
                selectType = "3"
                // startDate and endDate hold only the year; the site-wide request formats its year
                // separately with formatStringDataYear.
                startDate = StringUtil.formatLongDateWithFormat(System.currentTimeMillis(), "yyyy")
                endDate = StringUtil.formatLongDateWithFormat(System.currentTimeMillis(), "yyyy")
                isChange = false
                if (deviceList.size > 0) {
                    presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", false, isChange)
                } else {
                    presenter.getModeChart(siteId, StringUtil.formatStringDataYear(System.currentTimeMillis()), StringUtil.formatStringDataYear(System.currentTimeMillis()), 2, "bar", false, isChange, "kWh")
                }
            }
            // Generation mode clears the selection, hides the calendar, shows btnRadio and starts
            // on the current month.
            R.id.generationRB->{
                deviceList.clear()
                paramsList.clear()
                isChange = false
                mode = "2"
                selectType = "2"
                btnRadio.visibility = View.VISIBLE
                selectCalendarTV.visibility = View.GONE
                startDate = StringUtil.formatStringDataMonth(System.currentTimeMillis())
                endDate = StringUtil.formatStringDataMonth(System.currentTimeMillis())
                // btnRadio's listener is this method, so when the checked button actually changes
                // this runs the monthRB branch as well.
                btnRadio.check(R.id.monthRB)
                if (deviceList.size > 0) {
                    presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", false, isChange)
                } else {
                    presenter.getModeChart(siteId, StringUtil.formatStringDataMonth(System.currentTimeMillis()), StringUtil.formatStringDataMonth(System.currentTimeMillis()), 2, "bar", false, isChange, "kWh")
                }
            }
        }
    }

    override fun onAllInverters(bean: MySiteInfoAllDataBean) {
        this.bean = bean
        // This bean takes its location and name from the first inverter of the first gateway and
        // is left empty otherwise.
        val mySiteInfoChartDeviceBean = MySiteInfoChartDeviceBean()
        // The device bean is filled only when there is at least one gateway with at least one
        // inverter.
        if (this.bean.gateways.isNotEmpty() && this.bean.gateways[0].inverters.isNotEmpty()) {
            mySiteInfoChartDeviceBean.locationId = (this.bean.gateways[0].inverters[0].gatewayLocationId + "-"
                    + this.bean.gateways[0].inverters[0].modbusId)
            mySiteInfoChartDeviceBean.name = (this.bean.gateways[0].inverters[0].modbusId + ":"
                    + this.bean.gateways[0].inverters[0].sn)
        }
        if (deviceList.size > 0) {
            presenter.getSiteChartData(StringUtil.formatStringDataV2(
                    (System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2)).toString()),
                    StringUtil.formatStringDataV2(System.currentTimeMillis().toString()),
                    siteId, mode, deviceList, paramsList, "line", true, isChange)
        } else {
            // The first request always uses the three-day line chart (type 1, kW) with the change
            // flag forced to true.
            presenter.getModeChart(siteId, StringUtil.formatStringDataV2((System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 2))),
                    StringUtil.formatStringDataV2(System.currentTimeMillis()), 1, "line", true, true, "kW")
        }
    }

    override fun onChangeChartData(json: JSONObject) {
        // The refresh time is updated on every data arrival, even when the chart update itself is
        // deferred.
        refreshTimeTV.text = CommApi.getCurrentTimeZoneTime()
        if (mIsWebInited) {
            mSelfWebView?.callHandler("updateChartsData", json)
        } else {
            // Before the page is ready the JSON is handed to mHandler, which checks again every
            // 100 ms.
            val obtain = Message.obtain()
            obtain.what = WAIT_WEBVIEW_INIT
            obtain.obj = json
            mHandler.sendMessageDelayed(obtain, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2001 from the picker counts; any other result leaves the selection
        // unchanged, and a 2001 result is assumed to carry both lists.
        if (resultCode == 2001) {
            deviceList = data!!.getSerializableExtra("deviceList")
                    as ArrayList<MySiteInfoChartDeviceBean>
            paramsList = data.getSerializableExtra("paramsList")
                    as ArrayList<MySiteInfoAllDataParamsValueBean>
            // Three-day gets a line chart and year gets a bar chart, both with the flag set; day
            // and month get a bar chart with the flag cleared.
            if (selectType == "1") {
                presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "line", true, isChange)
            } else if (selectType == "3") {
                presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", true, isChange)
            } else {
                presenter.getSiteChartData(startDate, endDate, siteId, mode, deviceList, paramsList, "bar", false, isChange)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending retries are removed before the WebView is destroyed so that handleMessage cannot
        // call into a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        mSelfWebView?.destroy()
        presenter.cancleRequest()
        presenter.detachView()
    }

    // Re-posts chart data until the web page has finished loading
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WAIT_WEBVIEW_INIT) {
                // Each retry posts a fresh message with the same JSON, because a delivered Message
                // should not be sent again; the loop ends once the page is ready or onDestroy
                // clears the queue.
                if (!mIsWebInited) {
                    val msg1 = Message.obtain()
                    msg1.what = WAIT_WEBVIEW_INIT
                    msg1.obj = msg.obj
                    sendMessageDelayed(msg1, 100)
                } else {
                    mSelfWebView?.callHandler("updateChartsData", msg.obj)
                }
            }
        }
    }
}
