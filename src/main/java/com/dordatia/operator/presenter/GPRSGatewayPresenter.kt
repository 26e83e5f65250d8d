/*
 * Loads gateway data for a screen: scan information for a serial number, and a chart of one mode
 * over the current day. Chart data passes through two stages. getModeChart turns the server's JSON
 * object of key/value pairs into a single-series NewSiteChartBean, and onChangeChartData reshapes
 * that bean into line beans for the view. Each request uses the stored token, runs on the IO
 * scheduler and toggles the wait indicator.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import com.dordatia.g3.bean.site.NewSiteChartBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.MyChartBean
import com.dordatia.operator.bean.QSChartsLineBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.postparam.ModeChartPost
import com.dordatia.operator.view.GPRSGatewayView
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class GPRSGatewayPresenter(context: Context) : BasePresenter<GPRSGatewayView>(context) {


    override fun attachView(mvpView: GPRSGatewayView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()

    }

    fun getScanInfo(sn: String) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context).getScanInfo(sn, SPUtils.get(context, Constant.USER_TOKEN, "") as String).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe({ scanInfoBean ->
                              mvpView.showWaitInfo(false)
                              mvpView.getScanInfo(scanInfoBean)

                          }
                          , { e ->
                              mvpView.showWaitInfo(false)
                              val errorMsg = e.message
                              if (TextUtils.isEmpty(errorMsg)) {
                                  mvpView.showToast(context.getString(R.string.error_network))
                              }

                              else {
                                  mvpView.showToast(errorMsg)
                              }

                          })
    }



    //获取图表数据
    fun getModeChart(sid:String,chartMode: Int,type: String) {

        val post = ModeChartPost()
        // Begin and end are both today's date in the device's default time zone, so the query
        // covers a single calendar day.
        post.begin = SimpleDateFormat("yyyy-MM-dd").format(Date())
        post.end = SimpleDateFormat("yyyy-MM-dd").format(Date() )
        post.mode=chartMode
        post.sid=sid
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context).getNewModeChart(post,SPUtils.get(context, Constant.USER_TOKEN, "") as String)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

                mvpView.showWaitInfo(false)
                val r= NewSiteChartBean()
                val bi= NewSiteChartBean.DataBean()
                r.list.add(bi)
                val da=bi.data
                val jsonObject =it



                if (!jsonObject.isJsonNull) {
                    // Each entry becomes one point: the key is kept as the time string and the
                    // value is read as a double and stored as text, so {"3": 12} gives time "3"
                    // and value "12.0".
                    for ((key, value) in jsonObject.entrySet()) {

                        val point= NewSiteChartBean.PointBean()
                        point.time=key
                        point.value= value.asDouble.toString()
                        da.add(point) }

                }

                bi.symbolName=""
                bi.name=""
                bi.lineType="line"
                // The mode is stored as text, so 3 becomes "3"; onChangeChartData later uses
                // chartBean.tMode as the series name.
                r.settMode(""+post.mode)
                onChangeChartData(r,type)


            }, {
                mvpView.showWaitInfo(false)
                val errorMsg = it.message
                if (TextUtils.isEmpty(errorMsg)) {
                    mvpView.showToast(context.getString(R.string.error_network))
                }
                else {
                    mvpView.showToast(errorMsg)
                }
            })
    }



    /**
     * Builds one QSChartsLineBean per DataBean, each with Y type "kWh", X type "time" and the
     * caller's line type. Both point fields are parsed as Double, so the keys coming from
     * getModeChart must be numeric text. For example, a point with time "3" and value "12.0"
     * becomes [3.0, 12.0]. The category X list is left empty.
     */
    fun onChangeChartData(chartBean: NewSiteChartBean,lineType: String) {
        val list = ArrayList<QSChartsLineBean>()
        chartBean.list!!.forEach {
            val e = QSChartsLineBean()
                e.lineType=lineType
                e.setLine_YType("kWh")
                e.setxType("time")
            val arry = ArrayList<Array<Any>>()
            val arryY= ArrayList<String>()

            it.data!!.forEach{
                arry.add(arrayOf<Any>(it.time.toDouble(), it.value.toDouble()))

            }

            e.lineData= arry
            e.setCategoryXArray(arryY)
            e.name=chartBean.tMode
            list!!.add(e)
        }
        val lineBean = MyChartBean(list!!)
        // The beans are turned into JSON text by Gson and parsed back into an org.json JSONObject,
        // the form the view's onChangeChartData accepts.
        val data = JSONObject(Gson().toJson(lineBean))
        mvpView.onChangeChartData(data)


    }
}
