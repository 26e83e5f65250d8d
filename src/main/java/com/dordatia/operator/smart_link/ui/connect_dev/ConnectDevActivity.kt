/*
 * Drives one connect attempt through ConnectViewModel and shows each outcome as a row in a status
 * list. onCreate builds the list, registers every observer, then calls startConnect, which picks
 * WiFi, BLE by address or BLE scan by name from the intent extras. The view model's LiveData codes
 * move rows from processing to success or failure. The discovery result opens a device or upgrade
 * screen and finishes this activity. Retry and the settings results share one order: disconnect
 * first, then startConnect, which clears the list and hides both buttons so each attempt starts
 * from an empty screen.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.connector.NO_ERROR
import com.dordatia.operator.smart_link.data.connector.SCAN_OPEN_FAIL
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgMainActivity
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgStartUpgradeActivity
import com.dordatia.operator.smart_link.ui.fg.more.upgrade.FgUpgradeSelectModelActivity
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcCpsInvStartUpgradeActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.CLOSE_DISCONNECT
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.CURRENT_VER
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.MODEBUS_ID_LIST
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity
import com.dordatia.operator.smart_link.ui.linkit.LinKITRenameActivity
import com.dordatia.operator.smart_link.ui.linkit.LinkitUpgradeActivity
import com.dordatia.operator.smart_link.ui.linkit.PROACTIVE_UPGRADE
import com.dordatia.operator.smart_link.ui.linkit.PROMPT_TO_UPGRADE
import com.dordatia.operator.smart_link.ui.linkit.UPGRADE_RESULT
import com.google.android.material.button.MaterialButton
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request codes for the settings screens. A result for any of these three in onActivityResult
 * disconnects and runs the whole connect again, so whatever changed in settings is picked up by a
 * fresh attempt.
 */
private const val OPEN_LOCATION_REQUEST_CODE = 21041
private const val OPEN_DETAILS_SETTINGS_REQUEST_CODE = 21042
/**
 * Public, unlike its neighbours; in this file it serves only as the request code for the system
 * WiFi settings.
 */
const val GOTO_WIFI_SETTING = 2156

/**
 * Extra key used for this activity's own intent and also for the firmware id passed on to
 * StartUpgradeActivity and LinkitUpgradeActivity. A null id makes a finished DG upgrade open the
 * gateway screen instead of finishing.
 */
const val FIRMWARE_ID = "FIRMWARE_ID"
/**
 * Results for these two codes lead onward rather than simply reconnecting; see onActivityResult.
 */
private const val GOTO_DG_UPGRADE_REQUEST_CODE = 21521
private const val GOTO_LINKIT_UPGRADE_REQUEST_CODE = 2158

/**
 * Connects to the device chosen before: by its BLE address, by a BLE name read from a QR code, or
 * over the device's WiFi. Each step is a row of the status list; the device found opens its screen
 * (FG, inverter or DG main screen, LinKIT rename) or the firmware upgrade the user came with.
 * Leaving before that drops the link.
 */
class ConnectDevActivity : KeepScreenOnActivity() {

    companion object {
        private const val IS_WIFI = "IS_WIFI"
        private const val IS_RENAME_LINKIT = "IS_RENAME_LINKIT"
        private const val NAME = "NAME"
        private const val MAC = "MAC"

        // Ids of the status rows, one a step.
        private const val CONNECT = 1
        private const val TEST_CONNECTION = 2
        /**
         * Rows appear in the order their ids are first used, since setStatus appends unknown ids.
         * The info row uses Int.MAX_VALUE, so it never clashes with these.
         */
        private const val DISCOVER = 3

        /**
         * @param isWifi connect over the WiFi the phone has joined (or joins, when name is given)
         * @param name BLE or WiFi name; without mac, BLE is scanned for a LinKIT whose name ends so
         * @param mac BLE address of a device found by the scan
         */
        fun start(
            activity: Activity,
            firmwareId: String?,
            isWifi: Boolean,
            isRenameLinKIT: Boolean,
            name: String?,
            mac: String?
        ) {
            activity.startActivity(getIntent(activity, firmwareId, isWifi, isRenameLinKIT, name, mac))
        }

        /**
         * Null name and mac are stored as null extras. With both null and isWifi false,
         * startConnect falls through to connectByName with a null name.
         */
        fun getIntent(
            activity: Activity,
            firmwareId: String?,
            isWifi: Boolean,
            isRenameLinKIT: Boolean,
            name: String?,
            mac: String?
        ): Intent = Intent(activity, ConnectDevActivity::class.java).apply {
            putExtra(FIRMWARE_ID, firmwareId)
            putExtra(IS_WIFI, isWifi)
            putExtra(IS_RENAME_LINKIT, isRenameLinKIT)
            putExtra(NAME, name)
            putExtra(MAC, mac)
        }
    }

    /**
     * Rows of the connect steps. A row keeps its id; addStatus starts it (or restarts it) as
     * processing, setStatus ends it.
     */
    class ConnectStatusListAdapter :
        BaseQuickAdapter<Status, BaseViewHolder>(R.layout.item_connect_status) {
        /**
         * The spinner shows only while PROCESSING. The result icon shows for SUCCESS, FAILURE and
         * TIPS and is hidden for PROCESSING and INFO, so an info row is text only.
         */
        override fun convert(holder: BaseViewHolder, item: Status) {
            holder.setText(R.id.descriptionTv, item.description)
            holder.setGone(R.id.statusPb, item.status != Status.PROCESSING)
            holder.setGone(
                R.id.okStatusIv,
                item.status == Status.PROCESSING || item.status == Status.INFO
            )
            when (item.status) {
                Status.SUCCESS -> holder.setImageResource(R.id.okStatusIv, R.drawable.ic_success)
                Status.FAILURE -> holder.setImageResource(R.id.okStatusIv, R.drawable.ic_fail)
                Status.TIPS -> holder.setImageResource(R.id.okStatusIv, R.drawable.ic_login_error_hint)
            }
        }

        fun addStatus(id: Int, description: CharSequence) {
            // TEST_CONNECTION is re-added with each progress value from testConnectionLiveData, so
            // that one row updates its text instead of the list growing.
            setStatus(id, Status.PROCESSING, description)
        }

        fun setStatus(id: Int, status: Int, description: CharSequence) {
            // Linear search by id. Ids stay unique because a row is added only when no row has
            // that id.
            val index = data.indexOfFirst { it.id == id }
            if (index == -1) {
                // New rows go to the end. Over BLE the list therefore reads CONNECT,
                // TEST_CONNECTION, DISCOVER.
                addData(Status(id, status, description))
            } else {
                // Changes the item in place and redraws only that row, so its position does not
                // change.
                data[index].status = status
                data[index].description = description
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Set in onCreate before any observer or startConnect runs. Reading it earlier, for example
     * through getBaseViewModel, throws because it is lateinit.
     */
    private lateinit var viewModel: ConnectViewModel
    private val connectStatusListAdapter = ConnectStatusListAdapter()
    /**
     * Shown under the title and passed on to the next screen. It starts from the NAME extra and is
     * then replaced by nameAndMacLiveData or, over WiFi, by the current SSID.
     */
    private var deviceName: String? = null

    /**
     * Read from the intent on every access rather than cached.
     */
    private val firmwareId: String?
        get() = intent.getStringExtra(FIRMWARE_ID)
    private val isWifi: Boolean
        get() = intent.getBooleanExtra(IS_WIFI, false)
    private val isRenameLinKIT: Boolean
        get() = intent.getBooleanExtra(IS_RENAME_LINKIT, false)

    /**
     * Looked up with findViewById on each access, so it works only after setContentView in
     * onCreate.
     */
    private val retryButton: MaterialButton
        get() = findViewById(R.id.retryButton)
    private val secondButton: MaterialButton
        get() = findViewById(R.id.btn2)

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * startConnect comes last because it uses retryButton, the adapter and viewModel, which the
     * lines before it set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_dev)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<RecyclerView>(R.id.statusList).adapter = connectStatusListAdapter
        showDeviceName(intent.getStringExtra(NAME))

        viewModel = ViewModelProviders.of(this).get(ConnectViewModel::class.java)
        observeConnect()
        observeNext()
        startConnect()
    }

    private fun observeConnect() {
        // The value is a pair of name and address; only the name is shown here.
        viewModel.nameAndMacLiveData.observe(this) { showDeviceName(it.first) }
        // Outcome of the BLE scan by name. NO_ERROR leaves the CONNECT row processing and waits
        // for connectStatusLiveData.
        viewModel.scannerBleByNameLiveData.observe(this) {
            when (it) {
                NO_ERROR -> Unit
                -2 -> fail(getString(R.string.sl_unknown_device))
                -3 -> fail(getString(R.string.connect_device_not_found))
                // A scan that could not start is explained by checking Bluetooth first, then the
                // location switch. Only the location case offers a button, and that screen's
                // result restarts the connect.
                SCAN_OPEN_FAIL -> when {
                    !bluetoothEnabled() -> fail(getString(R.string.sl_bluetooth_disabled))
                    !locationEnabled() -> {
                        fail(getString(R.string.sl_location_switch_off))
                        showSecondButton(getString(R.string.goto_enable_location)) {
                            startActivityForResult(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                OPEN_LOCATION_REQUEST_CODE
                            )
                        }
                    }
                    else -> fail(getString(R.string.sl_ble_scan_open_failed))
                }
                else -> fail(getString(R.string.sl_ble_scan_open_failed))
            }
        }
        // Codes from the connect step: 1 is success and -2 to -5 name specific failures. Any other
        // value, such as 0 or -1, is a generic failure, and the info row then lists both likely
        // causes.
        viewModel.connectStatusLiveData.observe(this) {
            when (it) {
                1 -> {
                    connectStatusListAdapter.setStatus(
                        CONNECT,
                        Status.SUCCESS,
                        getString(R.string.connect_alert_connected) + " " + (deviceName ?: "")
                    )
                    // Over BLE the link is tested first; over WiFi the device is looked at now.
                    if (isWifi) {
                        connectStatusListAdapter.addStatus(DISCOVER, getString(R.string.sl_connect_identifying_device))
                    }
                }
                -2 -> {
                    // Over WiFi, " - " and the joined network's name follow the unknown-device
                    // text, and the WiFi settings are offered.
                    fail(getString(R.string.sl_unknown_device) + if (isWifi) " - ${deviceName ?: ""}" else "")
                    if (isWifi) offerWifiSetting()
                }
                -3 -> {
                    fail(getString(R.string.connect_connect_failed))
                    setInfo(getString(R.string.connect_occupy))
                }
                -4 -> {
                    fail(getString(R.string.sl_wifi_disabled))
                    offerWifiSetting()
                }
                -5 -> fail(getString(R.string.not_support_renaming), false)
                else -> {
                    fail(getString(R.string.connect_connect_failed))
                    // Builds a numbered two-line hint: "1." plus the too-far text, a newline, then
                    // "2." plus the occupied text.
                    setInfo("1.${getString(R.string.connect_too_far)}\n2.${getString(R.string.connect_occupy)}")
                }
            }
        }
        // Progress of the BLE link test. Int.MAX_VALUE means it passed and Int.MIN_VALUE means it
        // failed. Any other number is a format argument of the testing text, shown on the same
        // row.
        viewModel.testConnectionLiveData.observe(this) {
            when (it) {
                Int.MAX_VALUE -> {
                    connectStatusListAdapter.setStatus(
                        TEST_CONNECTION, Status.SUCCESS, getString(R.string.sl_connect_connection_tested)
                    )
                    connectStatusListAdapter.addStatus(DISCOVER, getString(R.string.sl_connect_identifying_device))
                }
                Int.MIN_VALUE -> fail(getString(R.string.sl_connect_connection_test_failed))
                else -> connectStatusListAdapter.addStatus(
                    TEST_CONNECTION, getString(R.string.sl_connect_testing_connection, it)
                )
            }
        }
    }

    private fun observeNext() {
        // Device type behind the link. FG and inverter open their main screens and finish here; DG
        // goes through gotoDgMain, which also finishes. Any other value fails with retry allowed.
        viewModel.discoverDeviceLiveData.observe(this) {
            when (it) {
                FOM_LINK_AND_FG -> {
                    deviceFound()
                    FgMainActivity.start(this, deviceName)
                    finish()
                }
                FOM_LINK_AND_INV -> {
                    deviceFound()
                    startActivity(Intent(this, InvMainActivity::class.java).putExtra("TITLE", deviceName))
                    finish()
                }
                DG -> {
                    deviceFound()
                    gotoDgMain()
                }
                else -> fail(getString(R.string.sl_unknown_device))
            }
        }
        // The value is ignored; the event alone opens the rename screen.
        viewModel.gotoRenameLinKITLiveData.observe(this) { gotoRename() }
        // The value is a pair of firmware id and current LinKIT version, passed to
        // gotoLinKITUpgrade in that order.
        viewModel.newLinKITFirmwareLiveData.observe(this) { newFirmware ->
            // null: no newer LinKIT firmware, the view model goes on by itself.
            newFirmware ?: return@observe
            // The left button and cancel by back both lead to continueWithoutUpgrade. A touch
            // outside does not close the dialog, so it closes only through a choice that moves the
            // flow on.
            CupertinoDialog(this)
                .setIconResource(R.drawable.ic_login_error_hint)
                .setMessage(getString(R.string.connect_new_fireware_alert))
                .setLeftButton(getString(R.string.common_cancel)) { continueWithoutUpgrade() }
                .setRightButton(getString(R.string.common_ok)) {
                    gotoLinKITUpgrade(newFirmware.first, newFirmware.second, PROMPT_TO_UPGRADE)
                }
                .setCanceledOnTouchOutside(false)
                .setOnCancelListener { continueWithoutUpgrade() }
                .show()
        }
        // The value is the current LinKIT version. onActivityResult exits when the returned data
        // carries FROM set to PROACTIVE_UPGRADE.
        viewModel.linKITFirmwareUpgradeLiveData.observe(this) {
            deviceFound()
            gotoLinKITUpgrade(firmwareId, it, PROACTIVE_UPGRADE)
        }
        // true means an unfinished upgrade was found. false or null means the check is still
        // running, and the DISCOVER row says so.
        viewModel.checkUpgradeTaskLiveData.observe(this) {
            if (it == true) {
                // The gateway is still upgrading an inverter from an earlier session: show that
                // upgrade until it ends, then the gateway.
                connectStatusListAdapter.setStatus(
                    DISCOVER, Status.TIPS, getString(R.string.sl_connect_unfinished_upgrade)
                )
                // No firmware id is passed and the list holds one Modbus id, 0. The result comes
                // back under the same request code as a requested DG upgrade.
                startActivityForResult(
                    Intent(this, StartUpgradeActivity::class.java).putExtra(MODEBUS_ID_LIST, intArrayOf(0)),
                    GOTO_DG_UPGRADE_REQUEST_CODE
                )
            } else {
                connectStatusListAdapter.addStatus(DISCOVER, getString(R.string.sl_connect_checking_upgrade_task))
            }
        }
        // Only true fails, and without retry, so the button offers just quit.
        viewModel.hasUpgradeTaskLiveData.observe(this) {
            if (it == true) fail(getString(R.string.sl_connect_upgrade_running), false)
        }
        // The value is the current DG version, sent as empty text when null. The result is handled
        // under GOTO_DG_UPGRADE_REQUEST_CODE.
        viewModel.dgFirmwareUpgradeLiveData.observe(this) {
            deviceFound()
            startActivityForResult(
                Intent(this, StartUpgradeActivity::class.java)
                    .putExtra(FIRMWARE_ID, firmwareId)
                    .putExtra(MODEBUS_ID_LIST, intArrayOf(0))
                    .putExtra(CURRENT_VER, it ?: "")
                    .putExtra(CLOSE_DISCONNECT, true),
                GOTO_DG_UPGRADE_REQUEST_CODE
            )
        }
        // Unlike the DG case, this screen is started without waiting for a result, and this
        // activity finishes at once.
        viewModel.invFirmwareUpgradeLiveData.observe(this) {
            deviceFound()
            DcCpsInvStartUpgradeActivity.start(this, firmwareId, it)
            finish()
        }
        // Both FG upgrade paths need a firmware id. With none, the event is dropped and the
        // DISCOVER row stays as it was.
        viewModel.fgFirmwareUpgradeLiveData.observe(this) {
            val id = firmwareId ?: return@observe
            deviceFound()
            FgStartUpgradeActivity.start(this, FgInfo.model, id, it, null, true)
            finish()
        }
        viewModel.fgBroadcastUpgradeLiveData.observe(this) {
            val id = firmwareId ?: return@observe
            deviceFound()
            FgUpgradeSelectModelActivity.start(this, id, true)
            finish()
        }
        // These refusals fail without retry, so the button reads quit and calls exit, which
        // disconnects.
        viewModel.firmwareDoesNotMatchTheDeviceLiveData.observe(this) {
            fail(getString(R.string.sl_connect_firmware_not_match), false)
        }
        viewModel.gatewayNotSupportBroadcastUpgrade.observe(this) {
            fail(getString(R.string.sl_connect_not_support_broadcast_upgrade), false)
        }
        viewModel.gatewayNotSupportUpgrade.observe(this) {
            fail(getString(R.string.not_app_support_upgrade), false)
        }
        // Only an explicit false fails; true or null lets the flow go on.
        viewModel.dspPowerOnLiveData.observe(this) {
            if (it == false) fail(getString(R.string.sl_connect_dsp_not_powered), false)
        }
        viewModel.dissuppoetGatewayLiveData.observe(this) {
            if (it == true) fail(getString(R.string.sl_connect_gateway_not_supported), false)
        }
    }

    /**
     * Also the retry path. It clears every row and hides both buttons, then takes one of four
     * routes: WiFi with a name joins that network first, WiFi without one uses the current
     * network, a mac connects directly, and otherwise a scan looks for the name.
     */
    private fun startConnect() {
        connectStatusListAdapter.setList(null)
        retryButton.visibility = View.GONE
        secondButton.visibility = View.GONE
        val name = intent.getStringExtra(NAME)
        val mac = intent.getStringExtra(MAC)
        // Reads "connecting" when the target is known (WiFi or an address), or "searching" with
        // the name when a scan is needed; a null name shows as empty text.
        connectStatusListAdapter.addStatus(
            CONNECT,
            if (isWifi || mac != null) getString(R.string.connect_connecting)
            else getString(R.string.sl_connect_searching, name ?: "")
        )
        when {
            // true continues over WiFi. false or null fails with retry and points to the WiFi
            // settings.
            isWifi && name != null -> viewModel.connectToDesignatedWifi(name).observe(this) { joined ->
                if (joined == true) connectByWifi()
                else {
                    fail(getString(R.string.connect_connect_failed))
                    offerWifiSetting()
                }
            }
            isWifi -> connectByWifi()
            mac != null -> viewModel.connectByMac(mac, name, firmwareId, isRenameLinKIT)
            else -> viewModel.connectByName(name, this, firmwareId, isRenameLinKIT)
        }
    }

    private fun connectByWifi() {
        // Over WiFi no name comes from a scan, so the SSID the phone is on now becomes the device
        // name.
        showDeviceName(NetworkUtils.getSSID())
        viewModel.connectByWifi(firmwareId, isRenameLinKIT)
    }

    private fun showDeviceName(name: String?) {
        deviceName = name
        findViewById<TextView>(R.id.devNameTv).text = name ?: ""
    }

    /**
     * Used both when a DG is found and when the resumed upgrade returns without a firmware id.
     */
    private fun gotoDgMain() {
        startActivity(Intent(this, DgMainActivity::class.java).putExtra("TITLE", deviceName))
        finish()
    }

    private fun gotoRename() {
        LinKITRenameActivity.start(this, deviceName)
        finish()
    }

    /**
     * The returned data is read back in onActivityResult, which uses its FROM value and upgrade
     * result to choose what comes next.
     */
    private fun gotoLinKITUpgrade(id: String?, currentVer: String?, from: String) {
        startActivityForResult(
            Intent(this, LinkitUpgradeActivity::class.java)
                .putExtra(FIRMWARE_ID, id)
                .putExtra("CURRENT_VER", currentVer)
                .putExtra("FROM", from),
            GOTO_LINKIT_UPGRADE_REQUEST_CODE
        )
    }

    /**
     * The LinKIT keeps its firmware: rename it, or look at what is behind it.
     */
    private fun continueWithoutUpgrade() {
        if (isRenameLinKIT) gotoRename() else viewModel.startDiscoverDevice(firmwareId)
    }

    private fun deviceFound() {
        // Closes the DISCOVER row as success before leaving. If no DISCOVER row exists yet, one is
        // appended already marked success.
        connectStatusListAdapter.setStatus(DISCOVER, Status.SUCCESS, getString(R.string.sl_connect_device_identified))
    }

    /**
     * Ends the step in progress (or adds a row) as failed and offers to try again, or, for a
     * device this flow can't serve, to quit.
     */
    private fun fail(description: String, canRetry: Boolean = true) {
        // The first processing row is taken as the step that failed. When none is processing, the
        // CONNECT row is overwritten, even if it had succeeded.
        val current = connectStatusListAdapter.data.firstOrNull { it.status == Status.PROCESSING }
        connectStatusListAdapter.setStatus(current?.id ?: CONNECT, Status.FAILURE, description)
        // The button is shown in both cases; only its text and action differ.
        retryButton.visibility = View.VISIBLE
        if (canRetry) {
            retryButton.text = getString(R.string.error_retry)
            retryButton.setOnClickListener {
                // Drops the current link before reconnecting, so the new attempt starts with no
                // link open.
                viewModel.disconnect()
                startConnect()
            }
        } else {
            retryButton.text = getString(R.string.common_quit)
            retryButton.setOnClickListener { exit() }
        }
    }

    /**
     * One info row at most, kept last.
     */
    private fun setInfo(description: String) {
        // Int.MAX_VALUE is never a step id, so a second call finds this row and overwrites it. The
        // row is appended wherever the list ends at that moment, for example right after a failed
        // CONNECT.
        connectStatusListAdapter.setStatus(Int.MAX_VALUE, Status.INFO, description)
    }

    private fun offerWifiSetting() {
        when {
            // Checked in order: location permission, then location switch, then WiFi settings.
            // Only the first one that is not met gets the second button.
            !EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION) -> {
                setInfo(getString(R.string.sl_location_permission_not_granted))
                showSecondButton(getString(R.string.sl_go_to_configuration)) {
                    startActivityForResult(
                        IntentUtils.getLaunchAppDetailsSettingsIntent(packageName),
                        OPEN_DETAILS_SETTINGS_REQUEST_CODE
                    )
                }
            }
            !locationEnabled() -> {
                setInfo(getString(R.string.sl_location_switch_off))
                showSecondButton(getString(R.string.goto_enable_location)) {
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        OPEN_LOCATION_REQUEST_CODE
                    )
                }
            }
            else -> showSecondButton(getString(R.string.connect_wifi_setting)) {
                startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), GOTO_WIFI_SETTING)
            }
        }
    }

    /**
     * Replaces any earlier click action, so the button always does what its current text says.
     */
    private fun showSecondButton(text: String, onClick: () -> Unit) {
        secondButton.text = text
        secondButton.visibility = View.VISIBLE
        secondButton.setOnClickListener { onClick() }
    }

    /**
     * false when the service or the adapter is missing, so a phone without Bluetooth reads as
     * disabled.
     */
    private fun bluetoothEnabled(): Boolean =
        (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    /**
     * false when the location service is unavailable, so the location switch then counts as off.
     */
    private fun locationEnabled(): Boolean =
        (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.let { LocationManagerCompat.isLocationEnabled(it) } == true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Whatever the user did in a settings screen, the link is dropped and the whole
            // connect runs again.
            OPEN_LOCATION_REQUEST_CODE, OPEN_DETAILS_SETTINGS_REQUEST_CODE, GOTO_WIFI_SETTING -> {
                viewModel.disconnect()
                startConnect()
            }
            // After the unfinished upgrade the gateway is shown; after the one asked for, the
            // upgrade screen has closed the link.
            GOTO_DG_UPGRADE_REQUEST_CODE -> if (firmwareId == null) gotoDgMain() else finish()
            // A proactive upgrade exits whatever its outcome. A prompted upgrade reconnects on
            // success and otherwise goes on as if the user had declined.
            GOTO_LINKIT_UPGRADE_REQUEST_CODE -> when {
                data?.getStringExtra("FROM") == PROACTIVE_UPGRADE -> exit()
                // The LinKIT restarts with its new firmware: connect again.
                data?.getBooleanExtra(UPGRADE_RESULT, false) == true -> {
                    viewModel.disconnect()
                    startConnect()
                }
                else -> continueWithoutUpgrade()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow disconnects and finishes just like back; super still runs afterwards.
        if (item.itemId == android.R.id.home) {
            exit()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back does not simply close the screen: it drops the link first.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * Quit, back, up and a returned proactive LinKIT upgrade all end here.
     */
    private fun exit() {
        viewModel.disconnect()
        finish()
    }
}
