/*
 * Loads data for an event screen: one page of events, filtered by site, date range, mode, error
 * type and key, and a separate event site list. Both calls use the user token from shared
 * preferences, run on the IO scheduler and deliver on the main thread. The wait indicator is shown
 * before each request and hidden in either callback. An empty error message is replaced by the
 * generic network-error text.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.MyEventListView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyEventListPresenter(context: Context) : BasePresenter<MyEventListView>(context) {

    override fun attachView(mvpView: MyEventListView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()

    }

    /**
     * Despite its name, this method fetches the event list. The page value is passed through as
     * given, followed by a fixed 10, and only the response's dateInfo reaches the view through
     * getSiteChartData.
     */
    fun getSiteChartData(siteId: String, begin: String, end: String, model: String,page:Int,errorType:String, key:String) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context).getEventList(siteId, begin, end, model,page,10,errorType,key, SPUtils.get(context, Constant.USER_TOKEN, "") as String).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe({ bean ->
                              mvpView.showWaitInfo(false)
                              mvpView.getSiteChartData(bean.dateInfo)
                          }
                          , { e ->
                              mvpView.showWaitInfo(false)
                              if (TextUtils.isEmpty(e.message)) {
                                  mvpView.showToast(context.getString(R.string.error_network))
                              } else {
                                  mvpView.showToast(e.message)
                              }

                          })
    }

    fun getEventSiteList(){

        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context).getEventSiteList(SPUtils.get(context, Constant.USER_TOKEN,"") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                               mvpView.showWaitInfo(false)
                               // The whole response is handed to the view unchanged.
                               mvpView.getEventSiteList(it)

                           }, {
                               mvpView.showWaitInfo(false)
                               if (TextUtils.isEmpty(it.message)) {
                                   mvpView.showToast(context.getString(R.string.error_network))
                               } else {
                                   mvpView.showToast(it.message)
                               }
                           })
    }

}
