/*
 * Drives a password reset in two steps: request an emailed code, then submit the new password
 * together with that code. Each request delays its successful result by 500 ms, subscribes on a
 * new thread and delivers on the main thread. Loading is shown before the call and hidden in both
 * callbacks.
 */
package com.dordatia.operator.presenter

import android.content.Context
import com.dordatia.g3.common.MD5Util
import com.dordatia.operator.R
import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.ChangePasswordBean
import com.dordatia.operator.bean.SendEmailCodeBean
import com.dordatia.operator.httpclient.MyHttpClient
import com.dordatia.operator.view.ForgotPasswordView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ForgotPasswordPresenter(context: Context) : BasePresenter<ForgotPasswordView>(context) {

    override fun attachView(mvpView: ForgotPasswordView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()

    }


    /**
     * 发送邮箱验证码
     */
    fun onSendEmailCode(email :String){
        mvpView.showLoading()
        MyHttpClient.getInstance(context).onSendEmailCode(SendEmailCodeBean(email))
                .delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            mvpView.hideLoading()
                            // Only a successful send reaches onChangeTime, with the fixed value
                            // 60; on failure the error message is shown exactly as it arrives.
                            mvpView.onChangeTime(60)
                        },{

                            mvpView.showToast(it.message)
                            mvpView.hideLoading()
                        }
                )
    }

    //修改密码
    fun onChangePassword(email :String,password:String,authCode:String){
        mvpView.showLoading()
        // The password is hashed with MD5Util.MD5 before it goes into the bean, so the request
        // carries the hash rather than the plain text; the fixed "2" is passed as the bean's first
        // argument.
        MyHttpClient.getInstance(context).onChangePassword(ChangePasswordBean("2", email, MD5Util.MD5(password), authCode))
                .delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            mvpView.hideLoading()
                            mvpView.showToast(context.getString(R.string.login_password_reset_success))

                        },{

                            mvpView.showToast(it.message)
                            mvpView.hideLoading()

                        }
                )
    }
}
