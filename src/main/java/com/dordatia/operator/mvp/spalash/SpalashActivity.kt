package com.dordatia.operator.mvp.spalash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.main.MainActivity
import com.dordatia.operator.mvp.sync_data.SyncDataViewModel
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.NoInternetActivity
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.webview_activity.WebViewActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request code for returning from the app details settings screen.
 */
private const val RC_STORAGE_AND_CAMERA_AND_LOCATION = 20212


/**
 * 更新Key
 */
private const val UPDATE_KEY = "UPDATE_KEY"

class SpalashActivity : BaseActivity(), Tips, EasyPermissions.PermissionCallbacks {

    private val tipsDelegate = TipsDelegate()
    private lateinit var syncDataViewModel: SyncDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_spalash)
        // Shows the version as, for example, "V1.2.3(45)" for name 1.2.3 and code 45.
        findViewById<MyTextView>(R.id.tv_version_name).text =  "V${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})"
        // Known application ids show a logo image and hide the text name. Unknown ids show
        // BuildConfig.APP_NAME as text instead.
        when (BuildConfig.APPLICATION_ID) {
            "com.dordatia.operator.solar4america" -> {
                findViewById<AppCompatImageView>(R.id.logoIv).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.logoIv).setImageResource(R.drawable.ic_s4a_launch)
                findViewById<MyTextView>(R.id.tv_app_name).visibility = View.GONE
            }
            "com.zeninfor.operator.hesConnect" -> {
                findViewById<AppCompatImageView>(R.id.logoIv).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.logoIv).setImageResource(R.mipmap.hes_icon)
                findViewById<MyTextView>(R.id.tv_app_name).visibility = View.GONE
            }
            "com.dordatia.operator",
            "com.dordatia.operator.cn" -> {
                findViewById<AppCompatImageView>(R.id.logoIv).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.logoIv).setImageResource(R.mipmap.dordatia_launch)
                findViewById<MyTextView>(R.id.tv_app_name).visibility = View.GONE
            }
            else -> {
                findViewById<AppCompatImageView>(R.id.logoIv).visibility = View.GONE
                findViewById<MyTextView>(R.id.tv_app_name).visibility = View.VISIBLE
            }
        }
        findViewById<MyTextView>(R.id.tv_app_name).text = BuildConfig.APP_NAME
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 2000
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // An AlphaAnimation does not keep its end alpha by default, so the layout is
                // hidden to stop it reappearing before MainActivity opens.
                findViewById<RelativeLayout>(R.id.layout_splash).visibility = View.INVISIBLE
                gotoMain()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })


        syncDataViewModel = ViewModelProviders.of(this)[SyncDataViewModel::class.java]
        syncDataViewModel.process.observe(this){
            findViewById<TextView>(R.id.progressTV).text = it
        }
        syncDataViewModel.downloadEnd.observe(this){
            // The sync time is saved before the 2000 ms fade starts. Navigation happens only when
            // the fade ends.
            SharedPrefUtil.with(this@SpalashActivity).saveEntity(Constants.UPDATE_TIME,System.currentTimeMillis())
            findViewById<RelativeLayout>(R.id.layout_splash).startAnimation(animation)
        }
        // A network failure replaces the splash with NoInternetActivity and ends this screen.
        syncDataViewModel.netFailed.observe(this){
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
        }

        // Only the "com.dordatia.operator.cn" build asks for privacy consent before the version
        // check. Every other build checks at once.
        if(BuildConfig.APPLICATION_ID != "com.dordatia.operator.cn"){
            syncDataViewModel.checkAppNewVersion()
        }else{
            // The "SAPP" flag is stored only when the user agrees. Quit or cancel finishes the
            // activity without storing it, so the dialog shows again on the next launch.
            if(!SPUtils.getInstance().getBoolean("SAPP")) {
                // 显示隐私声明弹窗
                val cupertinoDialog = CupertinoDialog(this@SpalashActivity)
                val text =  getString(R.string.privacy_statement_tips,MetaDataUtils.getMetaDataInApp("APP_NAME"))
                val privacyStatement = getString(R.string.privacy_statement)
                // If the tips string does not contain the privacy statement text, split returns
                // one part, end becomes empty and the link is appended after the whole message.
                // For "Read 《Privacy》 first", the parts are "Read " and " first".
                val parts = text.split(privacyStatement)
                val start = parts.getOrNull(0)
                val end = parts.getOrNull(1)
                cupertinoDialog.apply {
                    setTitle(getString(R.string.common_hint))
                    setMessage(
                        SpanUtils().append(start ?: "")
                            .append(privacyStatement).setClickSpan(ColorUtils.getColor(
                                R.color.colorPrimary), false
                            ) {
                                WebViewActivity.start(
                                    this@SpalashActivity,
                                    privacyStatement.trim('"', '《', '》'),
                                    "http://console.vendor.example/policy/#/policy_${StaticCache.appLanguage}"
                                )
                            }.append(end ?: "").create()
                    )
                    setLeftButton(getString(R.string.common_quit)){
                        finish()
                    }
                    setRightButton(getString(R.string.agree)){
                        SPUtils.getInstance().put("SAPP", true)
                        syncDataViewModel.checkAppNewVersion()
                    }
                    setOnCancelListener {
                        finish()
                    }
                    show()
                }
            }else{
                syncDataViewModel.checkAppNewVersion()
            }
        }
    }


    /**
     * A null or blank URL goes straight to data sync. For store flavors, the Play Store page is
     * opened and sync still starts, even if the store could not be opened.
     */
    private fun update(downLoadUrl:String?) {
        downLoadUrl?.let {
            if (it.isBlank()) {
                syncDataViewModel.startSyncData()
            } else {
                when (BuildConfig.FLAVOR) {
                    "DordaTia_GooglePlay", "googleMapChint", "cpsConnect" -> {
                        if (!launchAppDetail(BuildConfig.APPLICATION_ID)) {
                            showTipsByDialog(getString(R.string.not_installed_google_play))
                        }
                        syncDataViewModel.startSyncData()
                    }
                    else -> {
                        syncDataViewModel.startSyncData()
                    }
                }
            }
        } ?: syncDataViewModel.startSyncData()
    }

    private fun gotoMain() {
        MainActivity.start(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cupertinoDialog?.dismiss()
    }

    /**
     * 打开App详情页
     */
    private fun launchAppDetail(appPkg: String): Boolean {
        try {
            if (appPkg.isBlank()) return false

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to the Play Store app means a device without it throws, and
            // launchAppDetail reports that as false.
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

            return true
        } catch (e: Exception) {
            return false
        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // This callback may report only some of the requested permissions, so all three are
        // checked before continuing.
        if(EasyPermissions.hasPermissions(this,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)){
            syncDataViewModel.checkAppNewVersion()
        }
    }

    /**
     * One dialog is created lazily and reused across denial callbacks. onDestroy dismisses it so
     * its window does not outlive the activity.
     */
    private var cupertinoDialog: CupertinoDialog? = null

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (cupertinoDialog == null) {
            cupertinoDialog = CupertinoDialog(this)
        }
        cupertinoDialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setIconResource(R.drawable.ic_login_error_hint)
            it.setMessage(getString(R.string.permissions_error_hint))
            it.setLeftButton(getString(R.string.common_cancel)) {
                finish()
            }
            it.setRightButton(getString(R.string.common_ok)) {
                // The settings screen is opened only when a permission is permanently denied,
                // because the system prompt will not appear again.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    startActivityForResult(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", packageName, null)),
                        RC_STORAGE_AND_CAMERA_AND_LOCATION
                    )
                }
            }

            it.setOnCancelListener {
                finish()
            }
            it.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    // region tips完全委托模式
    override fun Context.cancelTips() {
        // Each Tips member forwards to tipsDelegate with this activity as the receiving Context.
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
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

    // endregion
}
