/*
 * Resets a password by email. The user first asks for a verification code, then submits the code
 * with a new password and its confirmation. Both actions check the email against the same regex
 * before calling ForgotPasswordPresenter's onSendEmailCode or onChangePassword. The presenter
 * answers through ForgotPasswordView. onChangeTime locks sendTV behind a countdown, and messages,
 * toasts and loading are all shown through the base activity's tips. onDestroy cancels requests,
 * detaches the presenter and closes any open tip.
 */
package com.dordatia.operator.ui.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.dordatia.operator.R
import com.dordatia.operator.presenter.ForgotPasswordPresenter
import com.dordatia.operator.view.ForgotPasswordView

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_forgot_password.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 忘记密码
 */
class ForgotPasswordActivity : BaseActivity(), ForgotPasswordView, View.OnClickListener {

    /**
     * presenter
     */
    var presenter: ForgotPasswordPresenter? = null

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {

        sendTV.setOnClickListener(this)
        changePasswordTV.setOnClickListener(this)
        backTV.setOnClickListener(this)

        // The presenter is assigned only here, and the later !! calls depend on it.
        presenter = ForgotPasswordPresenter(this)
        presenter!!.attachView(this)

    }

    override fun onClick(v: View) {
        when(v.id){

            R.id.sendTV -> {  // 获取验证码
                val userNameStr = emailET.text
                if (userNameStr.isNullOrBlank()) {
                    showMsg(getString(R.string.login_enter_email_address))
                    return
                }else{
                    val regx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
                    val pattern: Pattern = Pattern.compile(regx)
                    val isValid = pattern.matcher(userNameStr.toString()).matches()
                    if (!isValid) {  //邮箱格式不正确
                        showMsg(getString(R.string.error_email_format_incorrect))
                        return
                    }
                }
                presenter!!.onSendEmailCode(userNameStr.toString())
            }

            R.id.changePasswordTV -> {  // 重置密码
                val userNameStr = emailET.text  // 邮箱
                val codeStr = codeET.text  // 验证码
                // The ?. calls give null for a missing text, and isNullOrBlank below treats that
                // as empty.
                val newPassword = pwdET.text?.toString()  // 新密码
                val confirmPassword = confirmPwdET.text?.toString()  // 确认密码
                if (userNameStr.isNullOrBlank()) {
                    showMsg(getString(R.string.login_enter_email_address))
                    return
                }else{
                    val regx = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
                    val pattern: Pattern = Pattern.compile(regx)
                    val isValid = pattern.matcher(userNameStr.toString()).matches()
                    if (!isValid) {  //邮箱格式不正确
                        showMsg(getString(R.string.error_email_format_incorrect))
                        return
                    }
                }
                // The only rule is a minimum of 6 characters, so "12345" is rejected and "1234567"
                // is accepted.
                if (codeStr.isNullOrBlank() || codeStr.length < 6) {
                    showMsg(getString(R.string.longin_incorrect_pin_input))
                    return
                }
                // The length counts spaces, but a password made only of spaces fails the blank
                // check first.
                if (newPassword.isNullOrBlank() || newPassword.length < 6) {
                    showMsg(getString(R.string.error_password_length_error))
                    return
                }
                // A null confirmation never equals the non-null password, so it is rejected here.
                if (newPassword != confirmPassword) {
                    showMsg(getString(R.string.error_password_different_error))
                    return
                }
                // The arguments are email, password, then code, which is not the order of the
                // fields.
                presenter!!.onChangePassword(userNameStr.toString(), newPassword, codeStr.toString())
            }

            R.id.backTV -> {  // 关闭
                finish()
            }
        }
    }

    /**
     * onTime
     */
    override fun onChangeTime(time: Int) {
        // The count always starts at 60. Tied to lifecycleScope, the coroutine stops when the
        // activity is destroyed.
        lifecycleScope.launchWhenCreated {
            // The loop and its delays run on Default, and each step switches to Main for view
            // changes. There are 61 steps, one per second: 60 to 1 show the number, and 0 restores
            // the label.
            launch(Dispatchers.Default){
                for (i in 60 downTo 0) {
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            if (i > 0) {
                                sendTV.text = i.toString()
                                // Turning off clicks stops a second code request during the
                                // countdown.
                                sendTV.setClickable(false)
                                sendTV.setBackgroundColor(ContextCompat.getColor(this@ForgotPasswordActivity, R.color.grey))
                            }else{
                                sendTV.text = getString(R.string.login_reacquire_ver_code)
                                sendTV.setClickable(true)
                                sendTV.setBackgroundResource(R.drawable.bg_register_scan)
                            }
                        }
                    }
                    delay(1000)
                }
            }
        }
    }

    /**
     * 显示信息
     * @param msg:String
     */
    override fun showMsg(msg: String?) {
        // A null message is dropped with nothing shown.
        if (msg == null){
            return
        }
        showTipsWillUserClose(msg)
    }

    /**
     * 显示toast
     * @param msg:String
     */
    override fun showToast(msg: String?) {
        // Toasts are shown the same way as messages.
        showMsg(msg)
    }

    /**
     * show Loading
     */
    override fun showLoading() {
        showLoading("")
    }

    /**
     * hide loading
     */
    override fun hideLoading() {
        cancelTips()
    }

    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
        // cancelTips runs after detaching to close any tip still shown.
        cancelTips()
    }
}
