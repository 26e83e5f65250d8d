/*
 * Presenter for a gateway's HTTPS upload settings. onEditHttps wraps the inputs in an
 * EditBaudHttpsBean with a nested EditBaudHttpsInfoBean and sends them with the user token stored
 * under Constant.USER_TOKEN. The request runs on the IO scheduler and the result is delivered on
 * the main thread. The view's wait indicator is turned on before the request and off again on both
 * success and failure. onShowSelectTime makes no request and only builds picker labels for the
 * view.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import com.dordatia.g3.bean.EditBaudHttpsBean
import com.dordatia.g3.bean.EditBaudHttpsInfoBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.MySiteSettingDetailHttpsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MySiteSettingDetailHttpsPresenter(context: Context) : BasePresenter<MySiteSettingDetailHttpsView>(context) {
    override fun attachView(mvpView: MySiteSettingDetailHttpsView) {
        super.attachView(mvpView)

    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * 请求
     */
    fun onEditHttps(
        gatewayLocationId: String,
        interval: String,
        password: String,
        url: String,
        user: String,
        enable: Boolean
    ) {
        // Shown before subscribing; each of the two subscribe callbacks below turns it off again,
        // so the indicator does not stay up after either outcome.
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context)
            .onEditHttps(
                EditBaudHttpsBean(
                    gatewayLocationId,
                    EditBaudHttpsInfoBean(
                        interval,
                        password,
                        url,
                        user,
                        enable
                    )
                ), SPUtils.get(context, Constant.USER_TOKEN, "") as String
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mvpView.showWaitInfo(false)
                // A success only shows the generic done message; the response value itself is not
                // read.
                mvpView.showToast(context.getString(R.string.common_done))
            }, {
                mvpView.showWaitInfo(false)
                val msg = it.message
                // TextUtils.isEmpty is true for both null and "", so an exception without a
                // message falls back to the generic network error string instead of an empty
                // toast.
                if (TextUtils.isEmpty(msg)) mvpView.showToast(context.getString(R.string.error_network))
                else mvpView.showToast(msg)
            })
    }

    /**
     *  选择时间
     */
    fun onShowSelectTime() {
        val timeList = ArrayList<String>()
        // The range 1..10 is inclusive, so this gives ten labels; for example, i = 3 gives "3"
        // followed by the localized minute unit text.
        for (i in 1..10) {
            timeList.add(i.toString() + context.getString(R.string.common_unit_minute))
        }
        mvpView.onShowSelectTime(timeList)
    }

}
