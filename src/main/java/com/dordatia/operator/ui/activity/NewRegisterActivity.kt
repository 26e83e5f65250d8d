/*
 * Runs the sign-up screen: the user enters an SN, email and password, or fills the SN from a QR
 * scanner. The inputs are checked locally, handed to NewRegisterPresenter, and the outcome comes
 * back through onRegister. Messages, loading and dialogs all go through the Tips methods, which
 * forward to one TipsDelegate. The presenter is created and attached in initView during onCreate,
 * and the !! uses in onClick and onDestroy rely on that. The scanner and the Wi-Fi settings screen
 * share request code 2001, so returning from either runs the same network check.
 */
package com.dordatia.operator.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat

import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.LoginErrorHintDialog
import com.dordatia.operator.httpservice.resultbean.ServerConfig
import com.dordatia.operator.presenter.NewRegisterPresenter
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.view.NewRegisterView

import kotlinx.android.synthetic.main.activity_new_register.*

import java.util.regex.Pattern

class NewRegisterActivity : BaseActivity(), NewRegisterView, View.OnClickListener, Tips {
    /**
     * One helper that shows and dismisses every tip, dialog and loading indicator for this screen.
     */
    private val tipsDelegate = TipsDelegate()
    /**
     * Null until initView runs, then assigned once and used with !! afterwards.
     */
    var presenter : NewRegisterPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_register)
        initView()
    }

    private fun initView() {
        backTV.setOnClickListener(this)
        scanTV.setOnClickListener(this)
        signUPTV.setOnClickListener(this)

        // The activity is passed in as context and also attached as the view, so the presenter's
        // results reach onRegister, showLoading and the other view callbacks.
        presenter = NewRegisterPresenter(this).also {
            it?.attachView(this)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.scanTV -> {
                // The camera permission is requested only when the system reports that a rationale
                // should be shown, and the answer to request 2002 is handled in
                // onRequestPermissionsResult. Otherwise the scanner opens directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 2002);
                } else {
                    startActivityForResult(Intent(this, QrScanActivity::class.java), 2001)
                }
            }
            R.id.backTV -> {
                finish()
            }
            R.id.signUPTV -> {

                // Connectivity is checked before any field is read. When offline, the dialog
                // offers the Wi-Fi settings under request 2001, so the check repeats on return;
                // cancelling leaves the user on this screen.
                if(!CommonUtil.isNetworkConnected(this)){
                    LoginErrorHintDialog(
                        LoginErrorHintDialog.LoginErrorHintDialogBuilder(
                            this,
                            getString(R.string.error_msg_need_internet),
                            true,
                            object : LoginErrorHintDialog.OnClick {
                                override fun onSure() {
                                    startActivityForResult(
                                        Intent(Settings.ACTION_WIFI_SETTINGS),
                                        2001
                                    )
                                }
                                override fun onCancel() {
                                }
                            }
                        ))
                    return
                }

                val email = emailET.text
                val sn = snET.text
                val pwd = pwdET.text
                val confirmPwd = confirmPwdET.text

                // Checks run in a fixed order (SN, email, password length, password match), and
                // the first failure shows its message and stops, so one tap shows only one error.
                if (sn.isNullOrBlank()) {

                    showMsg(getString(R.string.cannot_be_empty))
                    return
                }

                if (email.isNullOrBlank()) {
                    showMsg(getString(R.string.login_enter_email_address))
                    return
                } else {
                    // 简单检查email合法性
                    val p =
                        Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") // regex
                    val m = p.matcher(email.toString())
                    if (!m.matches()) {
                        showMsg(getString(R.string.error_email_format_incorrect))
                        return
                    }
                }

                // Blank input is rejected, including six spaces, as is anything shorter than six
                // characters, so 12345 fails and 123456 passes.
                if (pwd.isNullOrBlank() || pwd.length < 6) {
                    showMsg(getString(R.string.error_password_length_error))
                    return
                }

                // Compared through toString so that only the typed characters are checked.
                if (pwd.toString() != confirmPwd.toString()) {
                    showMsg(getString(R.string.error_password_different_error))
                    return
                }


                // Reached only after every check passes; the presenter answers through onRegister.
                presenter!!.onRegister(sn.toString(), email.toString(), pwd.toString())
            }
        }
    }

    /**
     * On success, a dialog with an OK button is shown and closing it finishes the screen. On
     * failure, the presenter's message is shown as it is.
     */
    override fun onRegister(status: Boolean, msg: String) {
        if (status) {
            showTipsWillUserClose(getString(R.string.registered), R.string.common_ok, R.drawable.ic_success_1) {
                finish()
            }
        } else {
            showMsg(msg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 1 with a result extra carries the scanned text, which replaces the SN
        // field; this is checked whatever the request code is.
        if (resultCode == 1) {
            val result = data!!.getStringExtra("result")
            snET.setText(result)
        }
        // Runs after returning from both the scanner and the Wi-Fi settings, since both use 2001.
        // If still offline the dialog reappears, and here cancelling closes the whole screen.
        if (requestCode == 2001) {
            if(!CommonUtil.isNetworkConnected(this)){
                LoginErrorHintDialog(
                    LoginErrorHintDialog.LoginErrorHintDialogBuilder(
                        this,
                        getString(R.string.error_msg_need_internet),
                        true,
                        object : LoginErrorHintDialog.OnClick {
                            override fun onSure() {
                                startActivityForResult(
                                    Intent(Settings.ACTION_WIFI_SETTINGS),
                                    2001
                                )
                            }
                            override fun onCancel() {
                                finish()
                            }
                        }
                    ))
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera asked for by the scan button opens the scanner once granted.
        if (requestCode == 2002 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(Intent(this, QrScanActivity::class.java), 2001)
        }
    }

    override fun setServerConfig(bean: ServerConfig?) {
        
    }

    override fun showToast(msg: String?) {
        showMsg(msg)
    }

    fun showMsg(msg: String?) {
        // A null message returns early and nothing is shown. Otherwise the one-argument call uses
        // the Tips defaults for the button, icon and listener.
        showTipsWillUserClose(msg ?: return)
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        // Hiding loading goes through cancelTips, the same call onDestroy uses to close open tips.
        cancelTips()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending request, detaches the view and closes any open tip; the !! depends
        // on onCreate having created the presenter.
        presenter!!.cancleRequest()
        presenter!!.detachView()
        cancelTips()
    }

    override fun showWaitInfo(isShow: Boolean?) {
    }

    /**
     * Each Context extension here forwards to the extension of the same name on tipsDelegate,
     * passing the receiver on through the labelled this.
     */
    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(
        msg: String,
        duration: Int,
        iconRes: Int?,
    ) {
        
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
        
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        
        with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
        }
        
    }
}
