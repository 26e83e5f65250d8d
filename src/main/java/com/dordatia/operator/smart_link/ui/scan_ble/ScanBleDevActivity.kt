/*
 * Scans for nearby BLE devices through ScanBleDevViewModel and lists each reported device, then
 * hands off to the connection, QR-scan or Wi-Fi teaching screen. Scan results and errors arrive as
 * LiveData and fill the adapter. showStartScanView and showEndScanView switch between the progress
 * spinner and the tap-to-refresh state. One result launcher serves all three destinations, and
 * when it gets a result in rename mode it starts a fresh scan.
 */
package com.dordatia.operator.smart_link.ui.scan_ble

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.connect_dev.ConnectDevActivity
import com.dordatia.operator.smart_link.ui.connect_dev.TeachingBeforeWiFiConnectionActivity
import com.dordatia.operator.smart_link.ui.qr_scan.SmartLinkQrScanActivity
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import kotlinx.android.synthetic.main.ble_empty_list.view.*
import kotlinx.android.synthetic.main.scan_ble_dev_layout.*

class ScanBleDevActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra key for the rename flag; the firmware id travels under the literal key
         * "FIRMWARE_ID".
         */
        private const val IS_RENAME_LINKIT = "IS_RENAME_LINKIT"

        /**
         * firmwareId may be null; when it is non-null, this screen finishes itself after handing
         * off to a device or the Wi-Fi flow.
         */
        fun start(activity: Activity, firmwareId: String?, isRenameLinKIT: Boolean) {
            val intent = Intent(activity, ScanBleDevActivity::class.java)
            intent.putExtra("FIRMWARE_ID", firmwareId)
            intent.putExtra(IS_RENAME_LINKIT, isRenameLinKIT)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewModel: ScanBleDevViewModel

    private val bleListAdapter = BleListAdapter()
    // Registered as a field so it exists before the activity starts, as registerForActivityResult
    // requires. The callback runs for any result code, and it only clears the list and rescans in
    // rename mode.
    private val gotoConnectDevActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val isRenameLinKIT = intent.getBooleanExtra(IS_RENAME_LINKIT, false)
            if (isRenameLinKIT) {
                showStartScanView()
                // The view model may not be set up yet when a result is delivered
                if (::viewModel.isInitialized) {
                    viewModel.startScan(this, isRenameLinKIT)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_ble_dev_layout)
        setSupportActionBar(toolbar)

        bleListRv.adapter = bleListAdapter
        bleListAdapter.setEmptyView(R.layout.ble_empty_list)

        val isRenameLinKIT = intent.getBooleanExtra(IS_RENAME_LINKIT, false)
        // position indexes the adapter's current data, so the tapped row's name and address are
        // passed to the connection screen.
        bleListAdapter.setOnItemClickListener { _, _, position ->
            val data = bleListAdapter.data[position]
            gotoConnectDevActivity.launch(
                ConnectDevActivity.getIntent(
                    this,
                    intent.getStringExtra("FIRMWARE_ID"),
                    false,
                    isRenameLinKIT,
                    data.name,
                    data.address
                )
            )
            // With a firmware id, this screen closes once the connection screen is launched, so
            // the user does not come back to it.
            if (intent.getStringExtra("FIRMWARE_ID") != null) {
                finish()
            }
        }

        bleListRv.addItemDecoration(DividerLine())

        // Must be assigned before startScan, the refresh click and the result callback use it.
        viewModel = ViewModelProviders.of(this).get(ScanBleDevViewModel::class.java)

        showStartScanView()
        viewModel.startScan(this, isRenameLinKIT)
        // addData appends, so repeated scans rely on showStartScanView clearing the list first.
        viewModel.scanResultLiveData.observe(this, {
            bleListAdapter.addData(it)
        })
        viewModel.scanEnd.observe(this, {
            showEndScanView()
        })
        // Builds a new empty view for each error so the message can be shown; a null message
        // leaves the layout's own text. Clearing the list makes that empty view appear.
        viewModel.error.observe(this, {
            val emptuView = View.inflate(this, R.layout.ble_empty_list, null)
            it?.let { emptuView.messageTv.text = it }
            bleListAdapter.setEmptyView(emptuView)
            bleListAdapter.setList(null)
            showEndScanView()
        })
        // Same handling as above, but the message comes from a string resource id.
        viewModel.errorStringRes.observe(this, {
            val emptuView = View.inflate(this, R.layout.ble_empty_list, null)
            it?.let { emptuView.messageTv.text = getString(it) }
            bleListAdapter.setEmptyView(emptuView)
            bleListAdapter.setList(null)
            showEndScanView()
        })

        gotoQrScanTv.setOnClickListener {
            gotoConnectDevActivity.launch(
                SmartLinkQrScanActivity.getIntent(
                    this,
                    intent.getStringExtra("FIRMWARE_ID"),
                    isRenameLinKIT
                )
            )
        }
    }

    // Stops the scan when the screen loses focus and offers refresh, so the user taps to scan
    // again.
    override fun onPause() {
        super.onPause()
        viewModel.stopScan()
        showEndScanView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.wifiModeMenuItem -> {
                gotoConnectDevActivity.launch(
                    TeachingBeforeWiFiConnectionActivity.getIntent(
                        this,
                        intent.getStringExtra("FIRMWARE_ID"),
                        intent.getBooleanExtra(IS_RENAME_LINKIT, false)
                    )
                )
                if (intent.getStringExtra("FIRMWARE_ID") != null) {
                    finish()
                }
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ble_dev_list_page_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Removes the refresh click so a second scan cannot be started while one is running.
    private fun showStartScanView() {
        bleListAdapter.setList(null)
        clickRefreshGroup.visibility = View.INVISIBLE
        refreshPb.visibility = View.VISIBLE
        refreshView.setOnClickListener(null)
    }

    // Re-enables refresh, which restarts scanning with the same rename flag taken from the launch
    // intent.
    private fun showEndScanView() {
        clickRefreshGroup.visibility = View.VISIBLE
        refreshPb.visibility = View.GONE
        refreshView.setOnClickListener {
            showStartScanView()
            viewModel.startScan(this, intent.getBooleanExtra(IS_RENAME_LINKIT, false))
        }
    }

    // Each row shows only the device name.
    class BleListAdapter : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_ble_dev) {
        override fun convert(holder: BaseViewHolder, item: BleDevice) {
            holder.setText(R.id.bleNameTv, item.name)
        }
    }
}
