/*
 * Builds chart data for a site info screen. getModeChart and getSiteChartData fetch time-series
 * JSON through MyHttpClient, turn each JSON object's key/value entries into NewSiteChartBean
 * points, and pass the result to onChangeChartData. onChangeChartData reshapes those points into
 * QSChartsLineBean lines and hands the view a JSONObject built with Gson. onAllInverters is a
 * separate request whose result goes to the view unchanged. Each request shows loading first, runs
 * on the IO scheduler, reads the token from SPUtils under Constant.USER_TOKEN with an empty-string
 * default, and reports failures as a toast.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.AllChartBean
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.g3.bean.MySiteInfoChartDeviceBean
import com.dordatia.g3.bean.SiteChartDataBean
import com.dordatia.g3.bean.site.NewSiteChartBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.MyChartBean
import com.dordatia.operator.bean.QSChartsLineBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.postparam.ModeChartPost
import com.dordatia.operator.view.MySiteInfoChartView
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

class MySiteInfoChartPresenter : BasePresenter<MySiteInfoChartView> {
    constructor(context: Context) : super(context)

    override fun attachView(mvpView: MySiteInfoChartView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Requests one chart series for a mode and wraps it as a single-line chart. end is set on the
     * post only when it is non-empty, so an empty end leaves the ModeChartPost field at its
     * default. type, isTime and isChange are only forwarded to onChangeChartData.
     */
    fun getModeChart(sid: String, begin: String, end: String, chartMode: Int, type: String, isTime: Boolean, isChange: Boolean, description: String) {
        mvpView.showLoading()
        val modeChartPost = ModeChartPost()
        modeChartPost.begin = begin
        if (!TextUtils.isEmpty(end)) {
            modeChartPost.end = end
        }
        modeChartPost.mode = chartMode
        modeChartPost.sid = sid
        MyHttpClient.getInstance(context)
                .getNewModeChart(modeChartPost, SPUtils.get(context, Constant.USER_TOKEN, "") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ jsonObject ->
                    val mySiteInfoChartListBean = NewSiteChartBean()
                    // Exactly one DataBean is created, so this chart always has one line; when the
                    // response is JSON null, that line simply has no points.
                    val mySiteInfoChartItem = NewSiteChartBean.DataBean()
                    mySiteInfoChartListBean.list.add(mySiteInfoChartItem)
                    val chartData = mySiteInfoChartItem.data
                    if (!jsonObject.isJsonNull) {
                        jsonObject.entrySet().forEach {
                            val myChartItem = NewSiteChartBean.PointBean()
                            myChartItem.time = it.key
                            // Each entry key becomes the point time, and its value is read with
                            // asDouble and stored as text; e.g. the entry "t1": 12 becomes time
                            // "t1" and value "12.0". A non-numeric value makes asDouble throw
                            // inside this callback, and RxJava routes that throwable to the error
                            // callback below.
                            myChartItem.value = "${it.value.asDouble}"
                            chartData.add(myChartItem)
                        }
                    }
                    // The series gets an empty name and symbol, and the caller's description,
                    // which onChangeChartData later uses as the line's y-axis type.
                    mySiteInfoChartItem.symbolName = ""
                    mySiteInfoChartItem.name = ""
                    mySiteInfoChartItem.lineType = "line"
                    mySiteInfoChartItem.description = description
                    // The requested mode is stored as text through settMode.
                    mySiteInfoChartListBean.settMode( "${modeChartPost.mode}")
                    onChangeChartData(mySiteInfoChartListBean, type, isTime, isChange)
                    mvpView.hideLoading()
                }) { throwable ->
                    val message = throwable.message
                    // A null or empty exception message falls back to the localized network error
                    // text.
                    if (TextUtils.isEmpty(message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(message)
                    }
                    mvpView.hideLoading()
                }
    }

    /**
     * 所有的逆变器信息
     */
    fun onAllInverters(model: String, siteId: String, id: String) {
        mvpView.showLoading()
        // AllChartBean is built from model, siteId and id in that order. The response is passed to
        // the view as-is after loading is hidden.
        MyHttpClient.getInstance(context).getAllNewSiteInfo(AllChartBean(model, siteId, id), SPUtils.get(context, Constant.USER_TOKEN, "") as String).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.hideLoading()
                    mvpView.onAllInverters(it)
                }, {
                    mvpView.hideLoading()
                    if (TextUtils.isEmpty(it.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(it.message)
                    }
                })
    }

    /**
     * Requests several series at once for the given devices and keys, with a fixed last argument
     * in SiteChartDataBean. chartType becomes each line's lineType and is also passed to
     * onChangeChartData.
     */
    fun getSiteChartData(begin: String, end: String, sid: String, mode: String, device: java.util.ArrayList<MySiteInfoChartDeviceBean>, keys: java.util.ArrayList<MySiteInfoAllDataParamsValueBean>, chartType: String, isTime: Boolean, isChange: Boolean) {
        mvpView.showLoading()
        MyHttpClient.getInstance(context)
                .getSiteChartData(SiteChartDataBean(begin, end, sid, mode, device, keys, "8"), SPUtils.get(context, Constant.USER_TOKEN, "") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val mySiteInfoChartListBean = NewSiteChartBean()
                    val dataListSize = it.chartArray.size
                    // Creates one DataBean per chartArray element, in response order; an empty
                    // chartArray yields a chart with no lines.
                    for (i in 0 until dataListSize) {
                        val mySiteInfoChartItem = NewSiteChartBean.DataBean()
                        mySiteInfoChartListBean.list.add(mySiteInfoChartItem)
                        val chartData = mySiteInfoChartItem.data
                        // A JSON-null data object leaves that line without points, but the line
                        // keeps its name and unit.
                        if (!it.chartArray[i].data.isJsonNull) {
                            it.chartArray[i].data.entrySet().forEach {
                                val myChartItem = NewSiteChartBean.PointBean()
                                myChartItem.time = it.key
                                myChartItem.value = "${it.value.asDouble}"
                                chartData.add(myChartItem)
                            }
                        }

                        mySiteInfoChartItem.symbolName = ""
                        // showName becomes the line name. unit becomes the description, which
                        // onChangeChartData turns into the y-axis type.
                        mySiteInfoChartItem.name = it.chartArray[i].showName
                        mySiteInfoChartItem.lineType = chartType
                        mySiteInfoChartItem.description = it.chartArray[i].unit
                    }
                    onChangeChartData(mySiteInfoChartListBean, chartType, isTime, isChange)
                    mvpView.hideLoading()
                }, {
                    mvpView.hideLoading()
                    if (TextUtils.isEmpty(it.message)) {
                        mvpView.showToast(context.getString(R.string.error_network))
                    } else {
                        mvpView.showToast(it.message)
                    }
                })
    }

    @Throws(JSONException::class)
    fun onChangeChartData(chartBean: NewSiteChartBean, lineType: String, isTime: Boolean, isChange: Boolean) {
        val qsChartsLineBeanList = java.util.ArrayList<QSChartsLineBean>()
        chartBean.list.forEach { it ->
            val qsChartsLineBean = QSChartsLineBean()
            qsChartsLineBean.lineType = lineType
            qsChartsLineBean.line_YType = it.description
            qsChartsLineBean.setxType(if (isTime) "time" else "category")
            val lineData = java.util.ArrayList<Array<Any>>()
            val categoryXArray = java.util.ArrayList<String>()
            it.data.forEach {
                if (isChange) {
                    // e.g. time "3" and value "12.0" become [3.0, 12.0] here, or ["3", "12.0"] on
                    // the other branch.
                    lineData.add(arrayOf<Any>(it.time.toDouble(), it.value.toDouble()))
                } else {
                    lineData.add(arrayOf<Any>(it.time, it.value))
                }
                if (!isTime) {
                    // For a category axis, each point's time is also added in order as an x label,
                    // so categoryXArray has the same length as lineData; for a time axis it stays
                    // empty.
                    categoryXArray.add(it.time)
                }
            }
            qsChartsLineBean.lineData = lineData
            qsChartsLineBean.categoryXArray = categoryXArray
            qsChartsLineBean.name = it.name
            qsChartsLineBeanList.add(qsChartsLineBean)
        }
        // The line list is wrapped in MyChartBean, turned into a JSON string by Gson and re-parsed
        // as an org.json JSONObject for the view.
        mvpView.onChangeChartData(JSONObject(Gson().toJson(MyChartBean(qsChartsLineBeanList))))
    }

}
