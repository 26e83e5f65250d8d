/*
 * Keeps the user on this screen until the runtime permissions and the Bluetooth adapter allow a
 * BLE scan, and only then opens ScanBleDevActivity. Three flags record the state: fine location
 * (below Android 12/S), BLUETOOTH_SCAN plus BLUETOOTH_CONNECT (S and later), and whether the
 * adapter is on. Each check method updates its flag and redraws the matching status row. A good
 * state is shown in black with a primary tint, and a bad one in red with a click listener that
 * requests the permission or opens a settings screen. Checks run in onCreate and onResume, on
 * provider and adapter broadcasts, after EasyPermissions callbacks and after returning from
 * settings screens, and the next menu item reads the flags.
 */
package com.dordatia.operator.smart_link.ui.scan_ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import pub.devrel.easypermissions.EasyPermissions

class CheckBeforeConnectActivity : BaseActivity(), EasyPermissions.PermissionCallbacks, Tips by TipsDelegate() {

    /**
     * True once fine location is granted and location services are on; forced true on S and later,
     * where the BLE permissions take its place.
     */
    private var fineLocationGranted = false
    /**
     * True when both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted; forced true below S, where
     * only location is checked.
     */
    private var fineBleScanGranted = false
    /**
     * Mirrors the adapter's isEnabled, and is false when the device reports no adapter.
     */
    private var bluetoothEnable = false

    /**
     * Re-runs the location check when location providers change, for example when location is
     * toggled from quick settings; it is registered only between onResume and onPause.
     */
    private val locationStatusReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                checkLocationStatus()
            }
        }

    /**
     * Re-runs the Bluetooth check on each adapter state change while the activity is resumed.
     */
    private val bluetoothStatusReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                checkBluetoothStatus()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.check_before_connect)

        setSupportActionBar(findViewById<TitleBar>(R.id.toolbar))

        // On S and later this can show the BLE permission prompt at once, because
        // checkLocationStatus passes null to checkBlePermission.
        startCheck()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> finish()
            // The flags are only as current as the last check call, and all three must be true to
            // continue.
            R.id.next -> if (fineLocationGranted && fineBleScanGranted && bluetoothEnable) {

                // Passes the firmware id and rename flag received from start() on to the scan
                // screen.
                ScanBleDevActivity.start(
                    this,
                    intent.getStringExtra("FIRMWARE_ID"),
                    intent.getBooleanExtra(
                        IS_RENAME_LINKIT,
                        false
                    )
                )

                // Finishing removes this screen from the back stack, so pressing back from the
                // scan screen does not return here.
                finish()
            } else {
                // The location row shows location status below S and BLE permission status from S
                // on, so either missing flag shakes that same row.
                if(!fineLocationGranted || !fineBleScanGranted) {
                    vibrator()

                    val tvLocation =
                        findViewById<AppCompatTextView>(R.id.locationStatusTv)
                    tvLocation.startShakeByView(1f, 1f, 1f, 100)
                }

                if (!bluetoothEnable) {
                    vibrator()
                    val tvBluetooth =
                        findViewById<AppCompatTextView>(R.id.bluetoothStatusTv)
                    tvBluetooth.startShakeByView(1f, 1f, 1f, 100)
                }
            }
        }

        // Home and next both fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Gives a 200 ms one-shot vibration, using VibrationEffect on O and later and the deprecated
     * duration call below O; nothing happens if there is no vibrator service.
     */
    private fun vibrator() {
        val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java)
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }
        }
    }

    /**
     * As called with 1f, 1f, 1f, 100, the scale runs from 1 to 1 and so only sets a 100 ms span.
     * The rotation swings between -1 and +1 degrees about the view centre in 10 ms legs, playing
     * 11 times with reversal (about 110 ms). AnimationSet(false) lets each child keep its own
     * interpolator.
     */
    private fun View.startShakeByView(scaleSmall: Float, scaleLarge: Float, shakeDegrees: Float, duration: Long) {
        val scaleAnim = ScaleAnimation(
            scaleSmall, scaleLarge, scaleSmall, scaleLarge
        )
        val rotateAnim = RotateAnimation(
            -shakeDegrees, shakeDegrees, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.duration = duration
        rotateAnim.duration = duration / 10
        rotateAnim.repeatMode = Animation.REVERSE
        rotateAnim.repeatCount = 10
        val set = AnimationSet(false).also {
            it.addAnimation(scaleAnim)
            it.addAnimation(rotateAnim)
        }
        this.startAnimation(set)
    }


    /**
     * Settings can change while the app is in the background, so the checks are repeated on every
     * resume.
     */
    override fun onResume() {
        super.onResume()

        checkBluetoothStatus()
        // On S and later the location check is skipped here because it would call
        // checkBlePermission(null), which shows a permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) checkLocationStatus()

        // Registration here is paired with unregistering in onPause, so the receivers only update
        // the rows while the screen is visible.
        registerReceiver(locationStatusReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        registerReceiver(bluetoothStatusReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onPause() {
        super.onPause()

        // Any exception from unregistering, such as for a receiver that is not registered, is
        // swallowed here.
        runCatching {
            unregisterReceiver(locationStatusReceiver)

            unregisterReceiver(bluetoothStatusReceiver)
        }
    }

    /**
     * Runs both checks; called from onCreate and after returning from the location or app-details
     * settings screens.
     */
    private fun startCheck() {
        checkLocationStatus()
        checkBluetoothStatus()
    }

    /**
     * Splits by platform version: from S on, location is treated as satisfied and the location row
     * reports the BLE permissions, and below S, BLE is treated as satisfied and the row reports
     * location services and then the fine location permission.
     */
    private fun checkLocationStatus() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            fineLocationGranted = true

            // Null marks a plain status check, which requests the permissions immediately if they
            // are missing.
            checkBlePermission(null)

        } else {
            fineBleScanGranted = true

            // Location services must be on before the permission is considered, and
            // checkLocationPermission then sets the flag and the row text.
            if(isLocationEnabled()) {
                checkLocationPermission()
                val tvLocation =
                    findViewById<AppCompatTextView>(R.id.locationStatusTv)
                tvLocation.isClickable = false
            } else {
                // With services off the flag is false whatever the permission state.
                fineLocationGranted = false

                findViewById<AppCompatTextView>(R.id.locationStatusTv).text =
                    getString(R.string.sl_location_switch_off) + "\n" + getString(R.string.sl_go_to_configuration)
                findViewById<AppCompatTextView>(R.id.locationStatusTv).setTextColor(Color.RED)
                findViewById<AppCompatImageView>(R.id.icLocationIv).imageTintList =
                    ColorStateList.valueOf(Color.RED)

                // Tapping opens the system location settings, and returning from them runs
                // startCheck through onActivityResult.
                findViewById<AppCompatTextView>(R.id.locationStatusTv).setOnClickListener {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), OPEN_LOCATION_REQUEST_CODE )
                }
            }
        }
    }

    /**
     * Reports whether location services are on and returns false if the service is not a
     * LocationManager. Below P it reads LOCATION_MODE and treats a missing setting as off.
     */
    private fun isLocationEnabled(): Boolean {
        val systemService = getSystemService(Context.LOCATION_SERVICE)
        if(systemService is LocationManager) {
            // This is a new method added in API 28
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return systemService.isLocationEnabled
            } else {
                val locationMode = try {
                    Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)

                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    return false
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        }
        return false
    }

    /**
     * The argument chooses the behaviour: null requests the permissions at once if they are
     * missing; false (after a permission callback) only lets a tap on the row request them again;
     * true (permanently denied) makes the tap open this app's details settings instead.
     */
    private fun checkBlePermission(somePermissionPermanentlyDenied:Boolean?) {
        val permissions = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        // Both permissions must be granted for the flag to be true.
        fineBleScanGranted = EasyPermissions.hasPermissions(this, *permissions)

        if(fineBleScanGranted) {
            val locationView = findViewById<View>(R.id.locationView)
            // With clickable cleared, taps on the row no longer run the listener set while
            // permission was missing.
            locationView.isClickable = false

            findViewById<AppCompatTextView>(R.id.locationStatusTv).text =
                getString(R.string.sl_ble_scan_permission_granted)
            findViewById<AppCompatTextView>(R.id.locationStatusTv).setTextColor(Color.BLACK)
            findViewById<AppCompatImageView>(R.id.icLocationIv).imageTintList =
                ColorStateList.valueOf( ContextCompat.getColor(this, R.color.colorPrimary) )

        } else {

            // Only the null path auto-requests; callback paths pass a Boolean so a denial does not
            // immediately re-prompt.
            if(somePermissionPermanentlyDenied == null) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    BLUETOOTH_SCAN_REQUEST
                )
            }

            findViewById<AppCompatTextView>(R.id.locationStatusTv).text =
                getString(R.string.sl_ble_scan_permission_not_granted) + "\n" + getString(R.string.sl_go_to_configuration)
            findViewById<AppCompatTextView>(R.id.locationStatusTv).setTextColor(Color.RED)
            findViewById<AppCompatImageView>(R.id.icLocationIv).imageTintList =
                ColorStateList.valueOf(Color.RED)

            val locationView = findViewById<View>(R.id.locationView)
            // setOnClickListener makes the row clickable again, which undoes any earlier
            // isClickable = false.
            locationView.setOnClickListener {

                if(somePermissionPermanentlyDenied == true) {
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).setData(
                            Uri.fromParts(
                                "package",
                                this.packageName, null
                            )
                        )
                    startActivityForResult(intent, OPEN_DETAILS_SETTINGS_REQUEST_CODE)

                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ),
                        BLUETOOTH_SCAN_REQUEST
                    )
                }
            }
        }
    }

    /**
     * When somePermissionPermanentlyDenied is false, a tap requests ACCESS_FINE_LOCATION again.
     * When it is true, the tap opens this app's details settings, where the permission can only be
     * changed manually.
     */
    private fun checkLocationPermission(somePermissionPermanentlyDenied:Boolean = false) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Sets the flag directly, with no check of location services in this method.
        fineLocationGranted = EasyPermissions.hasPermissions(this, *permissions)

        if(fineLocationGranted) {
            val locationView = findViewById<View>(R.id.locationView)
            locationView.isClickable = false

            findViewById<AppCompatTextView>(R.id.locationStatusTv).text =
                getString(R.string.sl_location_permission_granted)
            findViewById<AppCompatTextView>(R.id.locationStatusTv).setTextColor(Color.BLACK)
            findViewById<AppCompatImageView>(R.id.icLocationIv).imageTintList =
                ColorStateList.valueOf( ContextCompat.getColor(this, R.color.colorPrimary) )

        } else {

            findViewById<AppCompatTextView>(R.id.locationStatusTv).text =
                getString(R.string.sl_location_permission_not_granted) + "\n" + getString(R.string.sl_go_to_configuration)
            findViewById<AppCompatTextView>(R.id.locationStatusTv).setTextColor(Color.RED)
            findViewById<AppCompatImageView>(R.id.icLocationIv).imageTintList =
                ColorStateList.valueOf(Color.RED)

            val locationView = findViewById<View>(R.id.locationView)
            locationView.setOnClickListener {

                // The Boolean is captured when the listener is set, so a later callback must call
                // this method again to change what a tap does.
                if(somePermissionPermanentlyDenied) {
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).setData(
                            Uri.fromParts(
                                "package",
                                this.packageName, null
                            )
                        )
                    startActivityForResult(intent, OPEN_DETAILS_SETTINGS_REQUEST_CODE)

                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        RC_COARSE_LOCATION
                    )
                }
            }
        }
    }


    /**
     * Does nothing if the service is not a BluetoothManager. When the adapter is on, the row turns
     * black and non-clickable and the method returns early. When it is off, the row turns red, and
     * a tap-to-enable listener is attached below S, or from S on only when the BLE permissions are
     * granted, since the enable request needs BLUETOOTH_CONNECT there.
     */
    private fun checkBluetoothStatus() {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE)
        if(bluetoothManager is BluetoothManager) {

            bluetoothEnable = bluetoothManager.adapter?.isEnabled ?: false

            if(bluetoothEnable) {
                findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).text =
                    getString(R.string.sl_bluetooth_enable)

                findViewById<View>(R.id.bluetoothView).isClickable = false

                findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).setTextColor(Color.BLACK)
                findViewById<AppCompatImageView>(R.id.icBluetoothIv).imageTintList =
                    ColorStateList.valueOf( ContextCompat.getColor(this, R.color.colorPrimary) )

                return
            }

           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               val permissions = arrayOf(
                   Manifest.permission.BLUETOOTH_SCAN,
                   Manifest.permission.BLUETOOTH_CONNECT
               )

               // Refreshes fineBleScanGranted as a side effect, so the next button also sees
               // permission changes picked up here.
               fineBleScanGranted = EasyPermissions.hasPermissions(this, *permissions)

               if(fineBleScanGranted) {
                   findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).text =
                       getString(R.string.sl_bluetooth_disabled) + "\n" + getString(R.string.sl_go_to_configuration)
                   findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).setTextColor(Color.RED)
                   findViewById<AppCompatImageView>(R.id.icBluetoothIv).imageTintList =
                       ColorStateList.valueOf(Color.RED)

                   findViewById<View>(R.id.bluetoothView).setOnClickListener {
                       startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_BLUETOOTH_REQUEST_CODE)
                   }
               } else {
                   // Without the permissions the row shows only the disabled text, without the
                   // settings hint, and no listener is attached here.
                   findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).text =
                       getString(R.string.sl_bluetooth_disabled)
                   findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).setTextColor(Color.RED)
                   findViewById<AppCompatImageView>(R.id.icBluetoothIv).imageTintList =
                       ColorStateList.valueOf(Color.RED)
               }

           } else {
               findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).text =
                   getString(R.string.sl_bluetooth_disabled) + "\n" + getString(R.string.sl_go_to_configuration)
               findViewById<AppCompatTextView>(R.id.bluetoothStatusTv).setTextColor(Color.RED)
               findViewById<AppCompatImageView>(R.id.icBluetoothIv).imageTintList =
                   ColorStateList.valueOf(Color.RED)

               findViewById<View>(R.id.bluetoothView).setOnClickListener {
                   startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_BLUETOOTH_REQUEST_CODE)
               }
           }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu that holds the next item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.smart_link_check_before_connect_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * EasyPermissions calls this for any granted request code. The permission check reruns with
     * false so it does not prompt again, and Bluetooth is rechecked because on S its listener
     * depends on the BLE permissions.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkBlePermission(false)
        } else {
            checkLocationPermission()
        }

        checkBluetoothStatus()
    }

    /**
     * Passing whether any permission is permanently denied switches the row's tap between another
     * request and the app details settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkBlePermission(EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        } else {
            checkLocationPermission(EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        }

        checkBluetoothStatus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * resultCode is ignored, so every check reruns from the real system state. Returning from
     * location or app-details settings reruns both checks, and returning from the enable-Bluetooth
     * request reruns only the Bluetooth check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            OPEN_LOCATION_REQUEST_CODE,
            OPEN_DETAILS_SETTINGS_REQUEST_CODE -> {
                startCheck()
            }

            OPEN_BLUETOOTH_REQUEST_CODE -> {
                checkBluetoothStatus()
            }
        }
    }

    companion object {

        /**
         * Extra key for the rename flag, read again in onOptionsItemSelected.
         */
        private const val IS_RENAME_LINKIT = "IS_RENAME_LINKIT"

        /**
         * Puts a nullable firmware id and the rename flag into the intent extras, and
         * onOptionsItemSelected passes them on unchanged to ScanBleDevActivity.
         */
        @JvmStatic
        fun start(activity: Activity, firmwareId: String?, isRenameLinKIT: Boolean) {
            val intent = Intent(activity, CheckBeforeConnectActivity::class.java)
            intent.putExtra("FIRMWARE_ID", firmwareId)
            intent.putExtra(IS_RENAME_LINKIT, isRenameLinKIT)

            activity.startActivity(intent)
        }
    }
}

/**
 * Permission request codes are passed to ActivityCompat.requestPermissions, whose results reach
 * the EasyPermissions callbacks.
 */
private const val BLUETOOTH_SCAN_REQUEST = 2241

private const val RC_COARSE_LOCATION = 21040

/**
 * The three OPEN_ codes are matched in onActivityResult to choose which checks to rerun.
 */
private const val OPEN_LOCATION_REQUEST_CODE = 21041

private const val OPEN_DETAILS_SETTINGS_REQUEST_CODE = 21042

private const val OPEN_BLUETOOTH_REQUEST_CODE = 21043
