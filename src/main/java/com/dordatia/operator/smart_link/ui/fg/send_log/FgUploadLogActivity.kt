/*
 * Uploads one FgLog that arrives in the launching intent and shows whether the upload worked.
 * start puts the log into the intent as a Parcelable extra, and onCreate reads it back. The upload
 * button passes the log to the view model and observes the returned result for success. Failure is
 * reported through error_2 instead. The button is disabled while an upload runs and is enabled
 * again by either outcome.
 */
package com.dordatia.operator.smart_link.ui.fg.send_log

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.android.synthetic.main.activity_fg_upload_log.*

class FgUploadLogActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {
    companion object {
        private const val FG_LOG = "FG_LOG"
        fun start(activity: Activity, fgLog: FgLog) {
            val intent = Intent(activity, FgUploadLogActivity::class.java)
            intent.putExtra(FG_LOG, fgLog)
            activity.startActivity(intent)
        }
    }

    lateinit var viewModel: FgUploadLogViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_upload_log)
        setSupportActionBar(findViewById(R.id.titleBar))
        title = ""
        titleBar.setNavigationOnClickListener { finish() }
        viewModel = ViewModelProvider(this)[FgUploadLogViewModel::class.java]
        // Without a log the screen stays open, but the button gets no listener and error_2 is not
        // observed.
        val fgLog = intent.getParcelableExtra<FgLog>(FG_LOG) ?: return
        uploadBtn.setOnClickListener {
            uploadBtn.isEnabled = false
            lifecycleScope.launchWhenCreated {
                showLoading()
                val data = viewModel.upload(fgLog)
                // Any value emitted here counts as success, and closing the tip finishes the
                // activity.
                data.observe(this@FgUploadLogActivity) {
                    uploadBtn.isEnabled = true
                    showTipsWillUserClose(
                        getString(R.string.upload_success),
                        iconRes = R.drawable.ic_success_1
                    ) { finish() }
                }
            }
        }
        // On failure the screen switches to a retry layout. The upload button keeps its listener,
        // so pressing it uploads the same log again.
        viewModel.error_2.observe(this) {
            uploadBtn.isEnabled = true
            cancelTips()
            iconIV.setImageResource(R.drawable.ic_send_log_error_icon)
            tv1.text = getString(R.string.fgmain_unable_upload_log)
            uploadBtn.text = getString(R.string.error_retry)
            exitBtn.visibility = View.VISIBLE
            exitBtn.click {
                finish()
            }
        }
    }
}
