package com.dordatia.operator.smart_link.ui.qr_scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import com.blankj.utilcode.util.IntentUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import pub.devrel.easypermissions.EasyPermissions

/**
 * QR path of the Smart Link scan: reads the code on the device (its BLE name, or the end of it)
 * and hands it to ConnectDevActivity, which looks for the device by that name. The scan screen's
 * result comes back when the connect screen closes.
 */
class SmartLinkQrScanActivity : BaseActivity() {

    companion object {
        private const val IS_RENAME_LINKIT = "IS_RENAME_LINKIT"

        fun getIntent(activity: Activity, firmwareId: String?, isRenameLinKIT: Boolean): Intent =
            Intent(activity, SmartLinkQrScanActivity::class.java).apply {
                putExtra("FIRMWARE_ID", firmwareId)
                putExtra(IS_RENAME_LINKIT, isRenameLinKIT)
            }
    }

    private var cameraScan: CameraScan? = null

    private val requestCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // Granted: onResume, which follows the request, starts the camera.
            if (!granted) askForCamera()
        }

    private val gotoSettingPage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_link_qr_scan)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.sl_qr_scan_title)
        val scan = DefaultCameraScan(this, findViewById<PreviewView>(R.id.previewView))
        scan.setOnScanResultCallback { result ->
            val name = result?.text?.trim()
            // An empty code is skipped and the camera keeps scanning.
            if (!name.isNullOrEmpty()) {
                connect(name)
            }
            true
        }
        scan.setVibrate(false)
        scan.setAnalyzer(
            MultiFormatAnalyzer(
                DecodeConfig().setFullAreaScan(false).setAreaRectRatio(0.8f)
            )
        )
        scan.setNeedAutoZoom(true)
        cameraScan = scan
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            requestCamera.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onResume() {
        super.onResume()
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            cameraScan?.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        cameraScan?.release()
    }

    private fun connect(name: String) {
        cameraScan?.release()
        // The scan screen launched this one for a result; the connect screen answers it instead.
        startActivity(
            ConnectDevActivity.getIntent(
                this,
                intent.getStringExtra("FIRMWARE_ID"),
                false,
                intent.getBooleanExtra(IS_RENAME_LINKIT, false),
                name,
                null
            ).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
        finish()
    }

    /**
     * Without the camera there is nothing to scan: the app's settings page, or back.
     */
    private fun askForCamera() {
        CupertinoDialog(this)
            .setIconResource(R.drawable.ic_login_error_hint)
            .setMessage(getString(R.string.sl_no_camera_permissions))
            .setCanceledOnTouchOutside(false)
            .setLeftButton(getString(R.string.common_cancel)) { finish() }
            .setRightButton(getString(R.string.common_ok)) {
                gotoSettingPage.launch(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName))
            }
            .setOnCancelListener { finish() }
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
