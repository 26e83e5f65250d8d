/*
 * Sends an expert register-write request to the server and hands the result to the attached view.
 * onExpertWrite packs the write code, count, start address, value and device into a bean and sends
 * it with the stored user token, which defaults to an empty string. The request runs on the io
 * scheduler and its callbacks run on the main thread. Each outcome first hides the wait indicator
 * and then reports one string.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.g3.bean.NewMySiteInfoExpertWriteRagisterReadBean
import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.NewMySiteInfoExpertWriteRegisterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewMySiteInfoExpertWriteRegisterPresenter(context: Context) : BasePresenter<NewMySiteInfoExpertWriteRegisterView>(context) {
    override fun attachView(mvpView: NewMySiteInfoExpertWriteRegisterView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onExpertWrite(writeCode: String, count: String, startAddress: String, value: String, devices: String) {

        mvpView.showWaitInfo(true)

        MyHttpClient.getInstance(context).onExpertWrite(
                NewMySiteInfoExpertWriteRagisterReadBean(writeCode, count, startAddress, value, devices), SPUtils.get(context, Constant.USER_TOKEN, "") as String
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.showWaitInfo(false)
                    // The write result reaches the view through its onExpertRead callback, as the
                    // response values converted to a string.
                    mvpView.onExpertRead(it.values.toString())
                },
                        {
                            mvpView.showWaitInfo(false)

                            // When the throwable has no message, the error_network resource string
                            // is shown and passed on instead.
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
