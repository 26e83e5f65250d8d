/*
 * Sends an expert register-read request to the server and hands the result to the attached view.
 * onExpertRead wraps its four string arguments in a request bean and adds the user token stored in
 * SPUtils, which defaults to an empty string when none is saved. The call runs on the io scheduler
 * and its callbacks run on the main thread. Success and failure both turn off the wait indicator
 * and then pass one string to the view's onExpertRead, so the view always gets text back.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.NewMySiteInfoExpertReadRagisterReadBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.NewMySiteInfoExpertReadRegisterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewMySiteInfoExpertReadRegisterPresenter(context: Context) : BasePresenter<NewMySiteInfoExpertReadRegisterView>(context) {
    override fun attachView(mvpView: NewMySiteInfoExpertReadRegisterView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onExpertRead(readCode: String, count: String, startAddress: String, devices: String) {

        mvpView.showWaitInfo(true)

        MyHttpClient.getInstance(context).onExpertRead(
                NewMySiteInfoExpertReadRagisterReadBean(readCode, count, startAddress, devices), SPUtils.get(context, Constant.USER_TOKEN, "") as String
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.showWaitInfo(false)
                    // On success the view gets the response's values converted with toString, not
                    // a parsed structure.
                    mvpView.onExpertRead(it.values.toString())
                },
                        {
                            mvpView.showWaitInfo(false)

                            // A null or empty error message falls back to the error_network
                            // resource string, which is used for both the toast and the view
                            // callback.
                            if (TextUtils.isEmpty(it.message)) {
                                mvpView.showToast(context.getString(R.string.error_network))
                                mvpView.onExpertRead(context.getString(R.string.error_network))
                            } else {
                                mvpView.showToast(it.message)
                                mvpView.onExpertRead(it.message.toString())
                            }
                        })
    }

}
