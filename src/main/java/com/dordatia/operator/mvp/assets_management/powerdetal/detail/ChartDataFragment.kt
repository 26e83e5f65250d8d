/*
 * Shows one site's power chart in a bridged WebView, with summary figures and a date-range filter.
 * newInstance keeps the site id and name in companion fields, and initView reads them. initView
 * also sets a default range, loads the local chart page and asks MySiteInfoPresenter for a line
 * chart and the site info. The presenter answers through the view callbacks. Chart JSON goes to
 * the page's "updateChartsData" handler once onPageFinished has set mIsWebInited; until then it is
 * re-posted through mHandler every 100 ms. The radio group and the filter menu switch between a
 * line chart and a kWh bar chart over the chosen range.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dordatia.g3.adapter.MySiteInfoViewPageAdapter
import com.dordatia.g3.bean.MySiteInfoBean
import com.dordatia.g3.bean.MySiteInfoViewPageBean
import com.dordatia.g3.bean.site.NewSiteChartBean
import com.dordatia.g3.ui.activity.MySiteInfoChartActivity
import com.dordatia.g3.utils.StringUtil
import com.dordatia.common.ui.custom_view.webview.WVJBWebView
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayBean
import com.dordatia.operator.bean.MySiteInfoModelsBean
import com.dordatia.operator.common.ToastUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.SelectTimeDialog
import com.dordatia.operator.httpservice.resultbean.ServerConfig
import com.dordatia.operator.presenter.MySiteInfoPresenter
import com.dordatia.operator.util.dialog.StateDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.view.MySiteInfoView
import com.google.gson.Gson
import com.j1adong.library.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_chart_data.*

import org.json.JSONException
import org.json.JSONObject

class ChartDataFragment : Fragment(), MySiteInfoView, RadioGroup.OnCheckedChangeListener,
    Tips {

    /**
     * Each Tips member runs the delegate's own extension on the same receiver, so the caller's
     * Context reaches tipsDelegate unchanged.
     */
    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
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


    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    var adapter: MySiteInfoViewPageAdapter? = null
    var allList: ArrayList<ArrayList<MySiteInfoViewPageBean>>? =
        null
    var mySiteInfoBean: MySiteInfoBean? = null
    var presenter: MySiteInfoPresenter? = null
    private var stateDialog: StateDialog? = null
    var changeTimeTextView: TextView? = null
    private val tipsDelegate = TipsDelegate()

    /**
     * Writes the range as "MM/dd-MM/dd", reformatting both "yyyy-MM-dd" inputs through StringUtil.
     * Does nothing until showSiteInfo has bound changeTimeTextView.
     */
    private fun onChangeTextTime(startTime: String, endTime: String) {
        if (changeTimeTextView != null) {
            changeTimeTextView!!.text = StringUtil.onChangeTimeFormat(
                startTime,
                "yyyy-MM-dd",
                "MM/dd"
            ) + "-" + StringUtil.onChangeTimeFormat(
                endTime,
                "yyyy-MM-dd",
                "MM/dd"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the host never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chart_data, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(
            getString(
                R.string.cm_sitecenter_chartdata
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The findItem results are used without null checks, so the menu passed in must already
        // hold all three ids.
        menu.findItem(R.id.filtrate).isVisible = true
        menu.findItem(R.id.download).isVisible = false
        menu.findItem(R.id.subscribe).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter opens SelectTimeDialog with 30 passed through. Its callback stores the picked
        // range, reloads the checked chart and the site info, then relabels. Returning super's
        // result means the event is not marked as consumed here.
        if (item.itemId == R.id.filtrate) {
            val builder = SelectTimeDialog.SelectTimeDialogBuilder(
                activity,
                30
            ) { startTime, endTime ->
                this.startTime = startTime
                this.endTime = endTime
                // With selectTimeRB checked, a kWh bar chart is requested for the new range. With
                // pacRB checked, the line chart is requested with the same fixed arguments as
                // initView, ignoring the range. If neither is checked, no chart is requested.
                when {
                    selectTimeRB.isChecked -> {
                        presenter?.onMySiteChartSelectTime(sid, startTime, endTime, CHART_TYPE_BAR, "kWh")
                    }
                    pacRB.isChecked -> {
                        presenter?.getModeChart(
                            sid,
                            1,
                            5,
                            CHART_TYPE_LINE,
                            true,
                            true,
                            "kW"
                        )
                    }
                }
                presenter?.getSiteInfo(sid, startTime, endTime)
                // The label becomes "MM/dd-MM/dd(kWh)", the same format initView sets at startup.
                selectTimeRB.text = (StringUtil.onChangeTimeFormat(
                    startTime,
                    "yyyy-MM-dd",
                    "MM/dd"
                ) + "-" + StringUtil.onChangeTimeFormat(
                    endTime,
                    "yyyy-MM-dd",
                    "MM/dd"
                ) + "(" + "kWh" + ")")
                onChangeTextTime(startTime, endTime)
            }
            SelectTimeDialog(builder)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // StateDialog is only built when the fragment has a context.
        if (context != null)
            stateDialog = StateDialog(context!!)
        initView()
    }

    var sid = ""
    var title = ""
    /**
     * This is the message code for chart data queued while the page is still loading.
     */
    private val WAIT_WEBVIEW_INIT = 8193
    var mIsWebInited: Boolean = false
    val CHART_TYPE_LINE = "line"
    val CHART_TYPE_BAR = "bar"
    var startTime = ""
    var endTime = ""
    var units = ""
    /**
     * 监听webview加载状态
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WAIT_WEBVIEW_INIT) {
                if (mIsWebInited) {
                    mSelfWebView.callHandler("updateChartsData", msg.obj)
                } else {
                    val message = Message.obtain()
                    message.what = WAIT_WEBVIEW_INIT
                    message.obj = msg.obj
                    sendMessageDelayed(message, 100)
                }

            }
        }
    }

    companion object {
        /**
         * These fields are shared by every instance, so the last newInstance call decides what any
         * instance reads in initView. Reading them before any newInstance call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var id: String
        private lateinit var siteName: String

        /**
         * The fragment gets no arguments Bundle; the id and name live only in the companion
         * fields.
         */
        fun newInstance(id: String, siteName: String): ChartDataFragment {
            val fragment = ChartDataFragment()
            Companion.id = id
            Companion.siteName = siteName
            return fragment
        }
    }

    private fun initView() {
        mySiteInfoBean = MySiteInfoBean()
        allList = ArrayList()
        sid = Companion.id
        title = siteName
        barRadioGroup!!.setOnCheckedChangeListener(this)
        // The default range starts at the StringUtil month string with "-01" appended and ends at
        // today's formatted date.
        startTime = StringUtil.formatStringDataMonth(System.currentTimeMillis()) + "-01"
        endTime = StringUtil.formatStringDataV2(System.currentTimeMillis())
        // The local page exposes the "initCharts" and "updateChartsData" bridge handlers that this
        // fragment calls.
        mSelfWebView.loadUrl("file:///android_asset/qs_inv_chart.html")
        // Every ACTION_UP on the chart opens MySiteInfoChartActivity with the title, an empty
        // model, the site id and the loaded site-info id. That id is null until showSiteInfo has
        // run. Returning false leaves the touch to the WebView as well.
        mSelfWebView.setOnTouchListener(object : View.OnTouchListener {

            var lastY = 0
            var lastX = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {

                    MotionEvent.ACTION_UP -> {
                        val intent = Intent(context, MySiteInfoChartActivity::class.java)
                        intent.putExtra("title", title)
                        intent.putExtra("model", "")
                        intent.putExtra("siteId", sid)
                        intent.putExtra("id", mySiteInfoBean?.siteInformation?.id)
                        startActivity(intent)
                    }
                }
                return false
            }
        })
        mSelfWebView!!.webViewClient =
            object : WVJBWebViewClient(mSelfWebView as WVJBWebView) {
                // Sends the WebView's measured height in dp to "initCharts", then opens the gate
                // for chart data. mIsWebInited is set even if building the JSON fails.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    try {
                        val json = JSONObject()
                        json.put("height", DensityUtils.px2dp(context, mSelfWebView.measuredHeight.toFloat()))
                        mSelfWebView.callHandler("initCharts", json)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    mIsWebInited = true
                }
            }
        // With no context, presenter stays null and every presenter?. call below is skipped
        // silently.
        if (context != null)
            presenter = MySiteInfoPresenter(context!!)
        presenter?.attachView(this)
        // This initial request uses the same arguments as the pacRB branch of onCheckedChanged.
        presenter?.getModeChart(
            sid,
            1,
            5,
            CHART_TYPE_LINE,
            true,
            true,
            "kW"
        )
        presenter?.getSiteInfo(sid, startTime, endTime)
        selectTimeRB.text = (StringUtil.onChangeTimeFormat(
            startTime,
            "yyyy-MM-dd",
            "MM/dd"
        ) + "-" + StringUtil.onChangeTimeFormat(
            endTime,
            "yyyy-MM-dd",
            "MM/dd"
        ) + "(" + "kWh" + ")")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Any checked id other than pacRB or selectTimeRB is ignored. The bar chart uses the range
     * from the last filter pick or the initView default.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.pacRB -> presenter?.getModeChart(
                sid,
                1,
                5,
                CHART_TYPE_LINE,
                true,
                true,
                "kW"
            )
            R.id.selectTimeRB -> presenter?.onMySiteChartSelectTime(
                sid,
                startTime,
                endTime,
                CHART_TYPE_BAR,
                "kWh"
            )
        }
    }

    private var mData: JSONObject? = null
    /**
     * Sets every series to one fixed colour and sets the chart type. The bean is then serialised
     * with Gson and parsed into a JSONObject. If parsing fails, mData keeps its previous value,
     * and that older value is sent.
     */
    override fun refreshChart(scb: NewSiteChartBean, type: String?) {
        for (i in  0 until scb.list.size) {
            scb.list[i].color = "#ff5a22"
        }
        scb.settType(type)
        val json = Gson().toJson(scb)
        try {
            mData = JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sends the chart now if the page is ready, otherwise queues it for the mHandler retry
        // loop.
        if (mIsWebInited) {
            mSelfWebView.callHandler("updateChartsData", mData)
        } else {
            val message = Message.obtain()
            message.what = WAIT_WEBVIEW_INIT
            message.obj = mData
            mHandler.sendMessageDelayed(message, 100)
        }
    }

    /**
     * Fills the summary labels from the bean and keeps it for the chart-click intent.
     */
    override fun showSiteInfo(bean: MySiteInfoBean) {
        mySiteInfoBean = bean
        pacTV!!.text = bean.getCurrentPowerWithUnit()
        todayTV.text = bean.getEtodayWithUnit()
        totalTV.text = bean.getSomeDayEtotalUnit()
        annualTV.text = bean.getYearTotalWithUnit()
        pacUnitTV!!.text = context?.getString(R.string.sitedetail_pac)
        todayUnitTV.text = context?.getString(R.string.lcd_today)
        annualUnitTV.text = context?.getString(R.string.cm_site_yearTotal).toString()
        // units changes only for a "kWh" or "MWh" suffix; "12.3MWh" gives "MWh", while any other
        // suffix leaves the previous value.
        if (bean.someDayEtotalUnit.endsWith("kWh")) {
            units = "kWh"
        } else if (bean.someDayEtotalUnit.endsWith("MWh")) {
            units = "MWh"
        }
        // Binding totalUnitTV here makes later onChangeTextTime calls from the filter update it
        // too.
        changeTimeTextView = totalUnitTV
        onChangeTextTime(startTime, endTime)
    }

    override fun getModelsList(bean: MySiteInfoModelsBean) {

    }

    /**
     * Follows the same deliver-or-queue rule as refreshChart, but for JSON the presenter has
     * already built.
     */
    override fun onChangeChartData(json: JSONObject) {
        if (mIsWebInited) {
            mSelfWebView.callHandler("updateChartsData", json)
        } else {
            val message = Message.obtain()
            message.what = WAIT_WEBVIEW_INIT
            message.obj = json
            mHandler.sendMessageDelayed(message, 100)
        }
    }

    override fun showToast(string: String) {
        ToastUtil.showShort(context, string)
    }

    override fun showSiteInfoGatewayList(list: java.util.ArrayList<MySiteInfoGatewayBean>) {
    }

    override fun onViewPage(list: java.util.ArrayList<View>) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending retries are dropped before the WebView is destroyed, so none of them can call
        // into it afterwards.
        mHandler.removeCallbacksAndMessages(null)
        if ((mSelfWebView) != null) {
            (mSelfWebView as WVJBWebView).destroy()
        }

        // In-flight requests are cancelled before detaching, so their results are not delivered to
        // this view.
        presenter?.cancleRequest()
        presenter?.detachView()

    }

    override fun setServerConfig(bean: ServerConfig) {

    }

    override fun showWaitInfo(isShow: Boolean?) {

    }
}
