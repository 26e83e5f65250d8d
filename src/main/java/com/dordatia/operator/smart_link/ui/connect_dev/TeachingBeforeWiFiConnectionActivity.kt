/*
 * Shows a guidance screen before Wi-Fi setup and makes sure fine location permission is held. On
 * creation it asks for the permission. The system result is forwarded to EasyPermissions, which
 * calls back onPermissionsDenied, where a dialog either closes the screen, asks again or opens the
 * app's settings page. Coming back from settings runs the permission check again through the
 * registered launcher. The "got it" button passes the firmware id and rename flag from the
 * starting intent to ConnectDevActivity and closes this screen.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.button.MaterialButton
import pub.devrel.easypermissions.EasyPermissions

class TeachingBeforeWiFiConnectionActivity : KeepScreenOnActivity(),
    EasyPermissions.PermissionCallbacks {
    companion object {
        private const val IS_RENAME_LINKIT = "IS_RENAME_LINKIT"
        /**
         * Starts this screen directly, while getIntent builds the same intent without launching
         * it. Both store the firmware id under the literal key that the button handler reads back.
         */
        fun start(activity: Activity, firmwareId: String?, isRenameLinKIT: Boolean) {
            val intent =
                Intent(activity, TeachingBeforeWiFiConnectionActivity::class.java)
            intent.putExtra("FIRMWARE_ID", firmwareId)
            intent.putExtra(IS_RENAME_LINKIT, isRenameLinKIT)
            activity.startActivity(intent)
        }

        fun getIntent(activity: Activity, firmwareId: String?, isRenameLinKIT: Boolean): Intent {
            val intent =
                Intent(activity, TeachingBeforeWiFiConnectionActivity::class.java)
            intent.putExtra("FIRMWARE_ID", firmwareId)
            intent.putExtra(IS_RENAME_LINKIT, isRenameLinKIT)
            return intent
        }

        /**
         * Request code sent with the permission request and matched in onPermissionsDenied; a
         * denial under any other code shows no dialog.
         */
        private const val RC_COARSE_LOCATION = 220920
    }

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * Whatever the settings page returns, the permission is checked again, which asks once more if
     * it is still missing.
     */
    private val gotoSettingPage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkLocationPermission()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teaching_before_wifi_connection)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        //位置授权检查
        checkLocationPermission()

        findViewById<MaterialButton>(R.id.gotItBtn).apply {
            setOnClickListener {
                //get firmwareId from intent
              val firmwareId =  intent.getStringExtra("FIRMWARE_ID")
                ConnectDevActivity.start(
                    this@TeachingBeforeWiFiConnectionActivity,
                    firmwareId,
                    true,
                    intent.getBooleanExtra(IS_RENAME_LINKIT, false),
                    null,
                    null
                )
                // Removes this screen from the back stack, so leaving ConnectDevActivity does not
                // return here.
                finish()
            }
        }
    }

    private fun checkLocationPermission() {
        val scanning = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Asks only when the permission is not held; if it is already granted, nothing happens and
        // no callback follows.
        if (!EasyPermissions.hasPermissions(this, *scanning)) {
            // Ask for one permission
            ActivityCompat.requestPermissions(this, scanning, RC_COARSE_LOCATION)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        //用户拒绝授权，提示用户需要授权后再进行相关操作
        when (requestCode) {
            RC_COARSE_LOCATION -> {
                // Touching outside does not dismiss the dialog, and Cancel or a back-press cancel
                // closes this screen, so the user either grants the permission or leaves.
                val cd = CupertinoDialog(this).apply {
                    setCanceledOnTouchOutside(false)
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.enable_loaction))
                    setLeftButton(getString(R.string.common_cancel)) {
                       finish()
                    }
                    setRightButton(getString(R.string.common_ok)) {
                        //1.检查用户是否永久拒绝权限，如果用户选择了禁止，需要到设置页单独授权
                        if (EasyPermissions.somePermissionPermanentlyDenied(this@TeachingBeforeWiFiConnectionActivity,
                                perms)){
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", packageName, null))
                            gotoSettingPage.launch(intent)
                        }else{
                            //用户拒绝点授权，再次申请授权
                            //提示弹窗:需要授权,请点"确定"->申请权限
                            checkLocationPermission()
                        }
                    }
                    setOnCancelListener {finish()}
                }
                cd.show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions split the result into granted and denied lists and call
        // onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults,
            this
        )
    }

    /**
     * Nothing is needed on grant; the screen waits for the button.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

}
