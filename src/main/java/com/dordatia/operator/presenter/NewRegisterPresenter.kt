/*
 * Registers a new account and reports the outcome to a NewRegisterView. onRegister shows loading
 * and hashes the password with MD5Util before it goes into the request bean with the serial number
 * and email. The request runs on a new thread, and its result is delayed by 500 ms and then
 * observed on the main thread. The view's onRegister receives true with an empty message on
 * success, or false with the error text on failure.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.g3.common.MD5Util
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.NewRegisterBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.httpclient.reslutbean.LoginError
import com.dordatia.operator.view.NewRegisterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class NewRegisterPresenter(context: Context) : BasePresenter<NewRegisterView>(context) {
    override fun attachView(mvpView: NewRegisterView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * register
     *
     * @param sn    sn
     * @param email email
     * @param pwd   password
     */
    fun onRegister(sn: String, email: String, pwd: String) {
        mvpView.showLoading()

        // Only the MD5 hash of the password is placed in the bean, never the plain text.
        val register = NewRegisterBean(sn, email, MD5Util.MD5(pwd))
        MyHttpClient.getInstance(context).onRegister(register)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mvpView.onRegister(true, "")
                }, {
                    mvpView.hideLoading()
                    // A null throwable message becomes an empty string, so the view always
                    // receives a non-null String.
                    mvpView.onRegister(false, it.message ?: "")
                    if (it is LoginError) {
                    }
                })
    }

}
