/*
 * Shows a chosen site photo with an editable description, compresses the photo in the background
 * and uploads it for a site when the save menu item is tapped. The launch intent carries the site
 * id, file path and description. onCreate checks them, starts compression that replaces the file
 * field, and binds upload progress from the view model. Saving calls the view model's upload and
 * observes the returned LiveData to hide the progress group and show a success or failure tip.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting.upload_image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import top.zibin.luban.Luban

class UploadImageActivity : BaseActivity(), Tips by TipsDelegate() {
    companion object {
        private const val SITE_ID = "SITE_ID"
        private const val FILE_PATH = "FILE_PATH"
        private const val DESCRIPTION = "DESCRIPTION"
        /**
         * Site id and description may be null here, but onCreate closes the screen when the site
         * id is missing.
         */
        fun getStartIntent(
            activity: Activity,
            siteId: String?,
            filePath: String,
            description: String?
        ): Intent {
            return Intent(activity, UploadImageActivity::class.java).apply {
                putExtra(SITE_ID, siteId)
                putExtra(FILE_PATH, filePath)
                putExtra(DESCRIPTION, description)
            }
        }
    }

    /**
     * Assigned near the end of onCreate, only after the intent input has passed its checks.
     */
    private lateinit var viewModel: UploadImageViewModel

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.saveMenuItem) {
            // Each save tap starts a new upload and adds another observer on the LiveData it
            // returns, with this activity as owner.
            lifecycleScope.launchWhenCreated {
                with(findViewById<Group>(R.id.progressGroup)) {
                    visibility = View.VISIBLE
                }

                val uploadResultLiveData = viewModel.uploadSiteImage(
                    siteId = siteId,
                    des = findViewById<AppCompatEditText>(R.id.describeEt).text?.toString() ?: "",
                    file = file
                )
                uploadResultLiveData.observe(this@UploadImageActivity) {
                    with(findViewById<Group>(R.id.progressGroup)) {
                        visibility = View.GONE
                    }

                    // Only true counts as success, which finishes the screen once the tip is
                    // closed; false or null shows the failure tip and keeps the screen open for
                    // another try.
                    if (it == true) {
                        showTipsWillUserClose(
                            getString(R.string.upload_success),
                            iconRes = R.drawable.ic_success_1
                        ) {
                            finish()
                        }
                    } else {
                        showTipsWillUserClose(getString(R.string.upload_failed))
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Holds the picked file, then the compressed copy once compression has finished.
     */
    private lateinit var file: File
    private lateinit var siteId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_image)
        setSupportActionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            finish()
        }

        findViewById<AppCompatEditText>(R.id.describeEt).setText(
            intent.getStringExtra(
                DESCRIPTION
            ) ?: ""
        )
        val file = intent.getStringExtra(FILE_PATH)?.let { File(it) }
        val siteId = intent.getStringExtra(SITE_ID)
        // A missing path, a file that does not exist or a missing site id shows a tip that
        // finishes the screen when closed, and the return skips all later setup.
        if (file == null || !file.exists() || siteId == null) {
            showTipsWillUserClose(getString(R.string.cm_illegal_operation)) {
                finish()
            }
            return
        } else {
            this.file = file
            this.siteId = siteId
        }

        // Compress the picture off the main thread and upload the compressed copy
        lifecycleScope.launchWhenCreated {
            showLoading(getString(R.string.common_compressing))
            // Compression runs on the IO dispatcher and await resumes here, so the field is
            // reassigned before the loading tip is cancelled.
            this@UploadImageActivity.file = async(Dispatchers.IO){
                Luban
                    .with(this@UploadImageActivity)
                    .load(file)
                    .get(file.path)
            }.await()
            cancelTips()
        }

        // The preview loads whichever file the field holds at this point.
        Glide
            .with(this)
            .load(this.file)
            .dontAnimate()
            .centerCrop()
            .into(findViewById<AppCompatImageView>(R.id.siteIv))

        viewModel = ViewModelProvider(this)[UploadImageViewModel::class.java]
        // A null progress value is skipped; a value such as 42 is shown as "42%".
        viewModel.getProcessLiveData().observe(this) {
            it ?: return@observe
            findViewById<AppCompatTextView>(R.id.progressTv).text = "$it%"
        }
    }
}
