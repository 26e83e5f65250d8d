/*
 * Uploads a handling log to the server for a SendEditLogView. onPostEditLog shows loading and
 * reads the stored user token, which defaults to an empty string. It posts the bean on the io
 * scheduler and observes the result on the main thread.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.g3.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.SendHandleLogBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.SendEditLogView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendEditLogPresenter(context: Context) : BasePresenter<SendEditLogView>(context) {
    override fun attachView(mvpView: SendEditLogView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onPostEditLog(bean: SendHandleLogBean) {
        mvpView.showLoading()
        val token = SPUtils.get(context, Constant.USER_TOKEN, "") as String
        MyHttpClient.getInstance(context).onPostEditLog(bean, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the view is told before loading is hidden.
                    mvpView.onPostEditLog()
                    mvpView.hideLoading()
                },
                        {
                            // On failure loading is hidden first, and then the throwable's message
                            // is shown as a toast.
                            mvpView.hideLoading()
                            mvpView.showToast(it.message)
                        })
    }

}
