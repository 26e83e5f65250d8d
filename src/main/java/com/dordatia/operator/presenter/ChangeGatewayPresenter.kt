/*
 * Sends a request that replaces gateway serial number oldSN with newSN, authorised by the user
 * token read from shared preferences, and reports the outcome to the attached view. The request
 * runs on the IO scheduler and its callbacks on the main thread. The wait indicator is switched on
 * before the call and off in both callbacks, so a view must already be attached.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.ChangeGatewayView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangeGatewayPresenter(context: Context) : BasePresenter<ChangeGatewayView>(context) {


    override fun attachView(mvpView: ChangeGatewayView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()

    }

    fun onChangeGateway(oldSN: String, newSN: String) {
        mvpView.showWaitInfo(true)
        MyHttpClient.getInstance(context).onChangeGateway(oldSN, newSN, SPUtils.get(context, Constant.USER_TOKEN, "") as String).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({
                        mvpView.showWaitInfo(false)
                        mvpView.showToast(context.getString(R.string.common_execut_success)) }
                    , { e ->
                        mvpView.showWaitInfo(false)
                        val errorMsg = e.message
                        // A null or empty error message falls back to the generic network-error
                        // string.
                        if (TextUtils.isEmpty(errorMsg)) {
                            mvpView.showToast(context.getString(R.string.error_network)) }

                        else{
                            mvpView.showToast(errorMsg) }

            })
    }

}
