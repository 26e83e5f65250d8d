/*
 * Shows an email entry screen that checks the address format on the device, then asks the view
 * model to check it remotely and opens the site-info screen with the returned token. A loading tip
 * is shown before each request and closed when the observed result arrives. Errors published by
 * the view model on error_2 are shown as tips the user dismisses.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

class FgG2ActivationActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    companion object {
        /**
         * Takes the caller activity only to launch this screen; no extras are passed.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgG2ActivationActivity::class.java))
        }
    }

    lateinit var viewModel: FgG2ActivationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_g2_activation)
        setSupportActionBar(findViewById<Toolbar>(R.id.titleBar))
        // Clears the text the action bar would otherwise show from the activity label.
        title = ""
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            finish()
        }
        viewModel = ViewModelProvider(this).get(FgG2ActivationViewModel::class.java)

        findViewById<MaterialButton>(R.id.nextBtn).click {
            val email = findViewById<AppCompatEditText>(R.id.emailEt).text?.toString()
            // Null text or a failed format check skips the network call and shows the format error
            // instead.
            if (email != null && RegexUtils.isEmail(email)) {
                lifecycleScope.launchWhenCreated {
                    showLoading()
                    // Each click builds a new LiveData from the view model and observes it here.
                    viewModel.checkEmail(email).observe(this@FgG2ActivationActivity) {
                        // Runs for every emission, null included, so the loading tip closes
                        // whether or not navigation follows.
                        cancelTips()
                        it?.let { r ->
                            FgG2SettingSiteInfoActivity.start( this@FgG2ActivationActivity,CommonUtil.BearerUserToken(r.token ?: ""))
                        }
                    }
                }
            } else {
                showTipsWillUserClose(getString(R.string.error_email_format_incorrect))
            }
        }

        viewModel.error_2.observe(this) {
            // A null message falls back to the generic failure text.
            val msg = it ?: getString(R.string.common_execut_fail)
            showTipsWillUserClose(msg)
        }
    }
}
