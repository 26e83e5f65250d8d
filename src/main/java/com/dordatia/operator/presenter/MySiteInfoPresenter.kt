/*
 * Presenter for a site detail screen that runs HTTP requests through RxJava on the io scheduler
 * and delivers each result or error message to the MySiteInfoView on the main thread. Chart
 * responses arrive as a JSON object of time-to-value pairs. They are rebuilt as a NewSiteChartBean
 * and then converted into QSChartsLineBean series, which reach the view as one JSONObject.
 * onViewPage builds three pager pages from a MySiteInfoBean and stores the unit and TextView that
 * onChangeTextTime later uses, so onViewPage must run before onChangeTextTime. Every subscription
 * goes into one CompositeDisposable, which detachView empties.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dordatia.g3.bean.MySiteInfoBean
import com.dordatia.g3.bean.site.NewSiteChartBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.g3.utils.StringUtil
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.ModelsListBean
import com.dordatia.operator.bean.MyChartBean
import com.dordatia.operator.bean.MySiteChartSelectTimeBean
import com.dordatia.operator.bean.QSChartsLineBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.postparam.ModeChartPost
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.view.MySiteInfoView
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class MySiteInfoPresenter(context: Context) : BasePresenter<MySiteInfoView>(context) {
    /**
     * Null until onViewPage assigns the total-unit TextView. onChangeTextTime dereferences it with
     * !!, so calling that method first throws a NullPointerException.
     */
    var changeTimeTextView: TextView? = null
    /**
     * Set by onViewPage to "kWh" or "MWh" and appended by onChangeTextTime; it stays empty before
     * onViewPage runs.
     */
    var units: String = ""
    /**
     * Every request in this class is added here so detachView can dispose all of them at once.
     * clear() keeps the container usable if a view is attached again.
     */
    private val requestDisposables = CompositeDisposable()
    override fun attachView(mvpView: MySiteInfoView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        // Disposes pending requests before the base class detaches, so no success or error
        // callback reaches mvpView afterwards.
        requestDisposables.clear()
        super.detachView()
    }

    /**
     * siteInfo
     * */
    fun getSiteInfo(siteid: String, begin: String, end: String) {
        // The wait indicator is shown before the request, and both the success and the error
        // callback hide it again.
        mvpView.showWaitInfo(true)
        // The token is read from SPUtils on every call; "" is the default when nothing is stored,
        // and the result is cast to String.
        requestDisposables.add(MyHttpClient.getInstance(context)
            .getNewSiteInfo(
                siteid, begin, end,
                SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView.showWaitInfo(false)
                mvpView.showSiteInfo(it)
            }, {

                mvpView.showWaitInfo(false)
                // A null or empty error message falls back to the generic network error string;
                // otherwise the throwable's own message is shown.
                if (TextUtils.isEmpty(it.message)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                } else {
                    mvpView.showToast(it.message)
                }
            }))
    }

    fun getModeChart(
        sid: String,
        chartMode: Int,
        chartRange: Int,
        type: String,
        isTime: Boolean,
        isChange: Boolean,
        description: String
    ) {
        // An mEnd left empty means post.end is never set, so the request carries only a begin
        // value.
        var mBegin = ""
        var mEnd = ""
        // 0: today, 1: this month, 5 and 6: the last two days, otherwise: this year
        when (chartRange) {
            // Example: range 0 gives begin and end both as today in yyyy-MM-dd. Range 1 gives only
            // a yyyy-MM begin, and any other range gives only a yyyy begin.
            0 -> {
                mBegin = getCurrentDate(true, true)
                mEnd = getCurrentDate(true, true)
            }
            1 -> {
                mBegin = getCurrentDate(true, false)
            }
            5 -> {
                // 1000*60*60*24*2 is 172,800,000 ms (two days), which fits in Int. It is
                // subtracted from the Long clock value. Range 6 builds exactly the same window as
                // range 5.
                mBegin = StringUtil.formatStringDataV2(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2)
                mEnd = StringUtil.formatStringDataV2(System.currentTimeMillis())
            }
            6 -> {
                mBegin = StringUtil.formatStringDataV2(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2)
                mEnd = StringUtil.formatStringDataV2(System.currentTimeMillis())
            }
            else -> {
                mBegin = getCurrentDate(false, false)
            }
        }
        val post = ModeChartPost()
        post.begin = mBegin;
        // Only ranges 0, 5 and 6 fill mEnd, so they are the only ranges that send an end date.
        if (!TextUtils.isEmpty(mEnd)) {
            post.end = mEnd
        }
        post.mode = chartMode;
        post.sid = sid;

        // The indicator is shown only after the post body is fully built.
        mvpView.showWaitInfo(true)


        requestDisposables.add(MyHttpClient.getInstance(context)
            .getNewModeChart(
                post,
                SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView.showWaitInfo(false)
                // A single DataBean is wrapped in the chart, so onChangeChartData produces exactly
                // one series for this response.
                val modelChart = NewSiteChartBean()
                val data = NewSiteChartBean.DataBean()
                modelChart.list.add(data)
                val list = data.data

                if (!it.isJsonNull) {
                    // Each key of the response object becomes a point time. Each value is read as
                    // a double and turned back into text, so a value of 12 is stored as "12.0".
                    // Entries keep the iteration order of the JSON object.
                    for (entry in it.entrySet()) {
                        val key = entry.key
                        val value = entry.value
                        val point = NewSiteChartBean.PointBean()
                        point.time = key
                        point.value = value.asDouble.toString()
                        list.add(point)
                    }
                }
                // The series is always marked as a plain "line", and the caller's description
                // becomes the Y-axis label in onChangeChartData.
                data.symbolName = ""
                data.name = ""
                data.lineType = "line"
                data.description = description
                // The numeric mode becomes text, so mode 3 gives "3". onChangeChartData copies it
                // into each series name.
                modelChart.tMode = "" + post.mode
                onChangeChartData(modelChart, type, isTime, isChange)
            }, {

                mvpView.showWaitInfo(false)

                if (TextUtils.isEmpty(it.message)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                } else {
                    mvpView.showToast(it.message)
                }

            }))
    }

    /**
     * Fetches a chart for an explicit begin/end range. It always passes isTime = false and
     * isChange = false, so the result is a category axis with string coordinates. tMode is not set
     * here, so series names keep the bean's default.
     */
    fun onMySiteChartSelectTime(
        sid: String,
        begin: String,
        end: String,
        type: String,
        description: String
    ) {
        mvpView.showWaitInfo(true)
        requestDisposables.add(MyHttpClient.getInstance(context)
            .onMySiteChartSelectTime(
                MySiteChartSelectTimeBean(sid, begin, end),
                SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showWaitInfo(false)
                val data= NewSiteChartBean.DataBean()
                val modelChart= NewSiteChartBean()
                modelChart.list.add(data)
                val list = data.data

                if (!it.isJsonNull) {
                    for (entry in it.entrySet()) {
                        val key = entry.key
                        val value = entry.value
                        val point = NewSiteChartBean.PointBean()
                        point.time = key
                        point.value = value.asDouble.toString()
                        list.add(point)
                    }
                }
                data.symbolName = ""
                data.name = ""
                data.lineType = "line"
                data.description = description
                onChangeChartData(modelChart, type, false, false)
            }, {
                mvpView.showWaitInfo(false)
                if (TextUtils.isEmpty(it.message)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                } else {
                    mvpView.showToast(it.message)
                }

            }))
    }


    /**
     * Converts each DataBean into one QSChartsLineBean and sends the list to the view as a
     * JSONObject. The JSONObject constructor is the source of the declared JSONException.
     */
    @Throws(JSONException::class)
    fun onChangeChartData(
        chartBean: NewSiteChartBean,
        lineType: String,
        isTime: Boolean,
        isChange: Boolean
    ) {
        val chartsList = java.util.ArrayList<QSChartsLineBean>()

        for (dataBean in chartBean.list) {
            val chartsBean = QSChartsLineBean()


            chartsBean.lineType = lineType

            chartsBean.line_YType = dataBean.description

            // isTime selects a "time" X axis; otherwise the axis is "category" and the labels are
            // collected below.
            chartsBean.setxType(
                if (isTime) {
                    "time"
                } else {
                    "category"
                })
            val coordinate = ArrayList<Array<Any>>()
            val category_x_array = ArrayList<String>()
            for (pBean in dataBean.data) {
                if (isChange) {
                    coordinate.add(arrayOf<Any>(pBean.time.toDouble(), pBean.value.toDouble()))
                } else {
                    coordinate.add(arrayOf<Any>(pBean.time, pBean.value))
                }
                // The category list is filled only for category axes; for time axes it stays empty
                // but is still assigned.
                if (!isTime) {
                    category_x_array.add(pBean.time)
                }
            }
            chartsBean.lineData = coordinate
            chartsBean.categoryXArray = category_x_array
            chartsBean.name = chartBean.tMode
            chartsList.add(chartsBean)
        }

        // Gson serializes the wrapper to a JSON string, and org.json parses that string back into
        // the JSONObject type the view expects.
        mvpView.onChangeChartData(JSONObject(Gson().toJson(MyChartBean(chartsList))))
    }

    /**
     * day wins over month: (true, true) and (false, true) both give yyyy-MM-dd, (true, false)
     * gives yyyy-MM, and (false, false) gives yyyy. The current time is formatted with the
     * device's default locale and time zone.
     */
    private fun getCurrentDate(month: Boolean, day: Boolean): String {
        val currentTime = Date()
        val formatter: SimpleDateFormat
        formatter = if (day) {
            SimpleDateFormat("yyyy-MM-dd")
        } else {
            if (month) {
                SimpleDateFormat("yyyy-MM")
            } else {
                SimpleDateFormat("yyyy")
            }
        }

        return formatter.format(currentTime)
    }


    fun onViewPage(bean: MySiteInfoBean) {
        val views = ArrayList<View>()
        // Pages are inflated with a null parent because the pager attaches them later.
        val view = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_one_view, null)
        val addressTV: TextView = view.findViewById(R.id.addressTV) as TextView
        val launchedTV: TextView = view.findViewById(R.id.launchedTV) as TextView
        val timeTV: TextView = view.findViewById(R.id.timeTV) as TextView

        addressTV.text = bean.siteInformation.address

        // createdAt is converted using a pattern with milliseconds and a numeric zone offset.
        launchedTV.text = CommApi.myStrToDate(
            bean.siteInformation.createdAt,
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        )

        timeTV.text = bean.siteInformation.timeZone
        val viewTwo = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_two_view, null)
        val pacTV: TextView = viewTwo.findViewById(R.id.pacTV) as TextView
        val todayTV: TextView = viewTwo.findViewById(R.id.todayTV) as TextView
        val totalTV: TextView = viewTwo.findViewById(R.id.totalTV) as TextView
        val monthTV: TextView = viewTwo.findViewById(R.id.monthTV) as TextView
        val annualTV: TextView = viewTwo.findViewById(R.id.annualTV) as TextView

        val pacUnitTV: TextView = viewTwo.findViewById(R.id.pacUnitTV) as TextView
        val todayUnitTV: TextView = viewTwo.findViewById(R.id.todayUnitTV) as TextView
        val totalUnitTV: TextView = viewTwo.findViewById(R.id.totalUnitTV) as TextView
        val annualUnitTV: TextView = viewTwo.findViewById(R.id.annualUnitTV) as TextView


        pacTV.text = bean.currentPower
        todayTV.text = bean.etoday

        // Values below 1000 are shown as they are, and larger ones are divided by 1000. Example:
        // 2345.678 becomes "2.35" and 999.5 stays "999.5". A non-numeric string throws
        // NumberFormatException.
        totalTV.text = if (bean.someDayEtotal.toDouble() < 1000.0) {


            DecimalFormat("#0.##").format(bean.someDayEtotal.toDouble())

        } else {

            DecimalFormat("#0.##").format(bean.someDayEtotal.toDouble() / 1000)

        }

        annualTV.text = if (bean.geteTotal().toDouble() < 1000.0) {


            DecimalFormat("#0.##").format(bean.geteTotal().toDouble())

        } else {

            DecimalFormat("#0.##").format(bean.geteTotal().toDouble() / 1000)

        }


        pacUnitTV.text = context.getString(R.string.sitedetail_pacKw)
        todayUnitTV.text = context.getString(R.string.sitedetail_e_power_today)
        // The label uses the same 1000 threshold as annualTV, so "(kWh)" or "(MWh)" matches the
        // scaled number shown.
        annualUnitTV.text = context.getString(R.string.common_total_power_generation) + '(' +
                (if (bean.geteTotal().toDouble() < 1000.0)
                    "kWh"
                else "MWh") + ')'
        // This follows the totalTV threshold. The unit is not written to totalUnitTV here;
        // onChangeTextTime writes it together with the date range.
        units = if (bean.someDayEtotal.toDouble() < 1000.0) {
            "kWh"
        } else {
            "MWh"
        }
        changeTimeTextView = totalUnitTV

        val viewThree = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_three_view, null)
        val photoIV: ImageView = viewThree.findViewById(R.id.photoIV) as ImageView

        // Glide loads the configured picture into the third page asynchronously.
        Glide.with(context)
            .load(bean.siteInformation.config.picture)
            .into(photoIV)
        // page order: power data, site details, photo
        views.add(viewTwo)
        views.add(view)
        views.add(viewThree)




        // The view receives the pages in the order they were added above.
        mvpView.onViewPage(views)
    }


    /**
     * When the model equals the localized "all models" string, an empty model is sent, which
     * presumably asks for gateways of every model.
     */
    fun getGatewayList(siteId: String, model: String) {


        requestDisposables.add(MyHttpClient.getInstance(context)
            .getGatewayList(
                siteId, if (model == context.getString(R.string.sitedetail_all_model)) {
                    ""
                } else {
                    model
                },
                SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView.showWaitInfo(false)
                mvpView.showSiteInfoGatewayList(it)
            }, {

                mvpView.showWaitInfo(false)
                if (TextUtils.isEmpty(it.message)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                } else {
                    mvpView.showToast(it.message)
                }
            }))
    }

    /**
     * Both dates must be in yyyy-MM-dd and are rewritten as MM/dd. They are joined with "-" and
     * the unit is appended with no space, giving text of the form "MM/dd-MM/ddkWh".
     */
    fun onChangeTextTime(startTime: String, endTime: String) {
        changeTimeTextView!!.text = (StringUtil.onChangeTimeFormat(
            startTime,
            "yyyy-MM-dd",
            "MM/dd"
        ) + "-" + StringUtil.onChangeTimeFormat(endTime, "yyyy-MM-dd", "MM/dd") + units)
    }

    /**
     * Sends the site id wrapped in ModelsListBean and hands the response to the view's
     * getModelsList callback.
     */
    fun getModelsList(siteId: String) {
        requestDisposables.add(MyHttpClient.getInstance(context)
            .getModelsList(
                ModelsListBean(siteId),
                SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                mvpView.showWaitInfo(false)
                mvpView.getModelsList(it)
            }, {

                mvpView.showWaitInfo(false)
                if (TextUtils.isEmpty(it.message)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                } else {
                    mvpView.showToast(it.message)
                }
            }))
    }
}
