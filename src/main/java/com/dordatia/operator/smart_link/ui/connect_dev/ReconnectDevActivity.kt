/*
 * Shows the progress and outcome of re-establishing the link to the hardware, driven by the result
 * codes ReconnectViewModel posts. startReconnect adds a row with id 1 to the status list and asks
 * the view model to reconnect. The observer then updates that row, adds or updates one trailing
 * info row through setInfo, and sets up the single retry button for the outcome. Success closes
 * the screen after a three-second countdown, a network mismatch offers a way back to MainActivity,
 * and any other result offers a retry that clears the list and starts over. The countdown
 * coroutine runs in mainScope, which onDestroy cancels.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dordatia.operator.R
import com.dordatia.operator.main.MainActivity
import com.dordatia.operator.smart_link.data.connector.BleConnector
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope, so each launch here runs on the main dispatcher and is cancelled
 * along with the screen.
 */
class ReconnectDevActivity : KeepScreenOnActivity(), CoroutineScope {

    /**
     * Assigned in onCreate before startReconnect runs; the safe calls turn reconnect and observe
     * into no-ops if it were unset.
     */
    private var viewModel: ReconnectViewModel? = null

    /**
     * The getter delegates to mainScope, so every coroutine launched here belongs to mainScope's
     * job. It is read only at launch time, after mainScope has been initialised.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    private val mainScope = MainScope()

    /**
     * The same adapter is reused across retries; setList(null) empties it before each restart.
     */
    private val connectStatusListAdapter =
        ConnectDevActivity.ConnectStatusListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_connect_dev)

        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))

        findViewById<TextView>(R.id.devNameTv).text = ""

        viewModel = ViewModelProviders.of(this).get(ReconnectViewModel::class.java)

        findViewById<RecyclerView>(R.id.statusList).adapter =
            connectStatusListAdapter

        // This runs before the observer is registered. Values posted from the IO thread reach the
        // main thread later, and LiveData hands a newly registered observer its latest value.
        startReconnect()

        viewModel?.connectStatusLiveData?.observe(this, Observer {
            if (it != null && it == ReconnectViewModel.SUCCESS) {

                connectStatusListAdapter.addStatus(1, getString(R.string.dg_reconnect_success))

                setSuccessStatus(1, getString(R.string.dg_reconnect_success))

                findViewById<MaterialButton>(R.id.retryButton).text =
                    getString(R.string.common_got_it)
                findViewById<MaterialButton>(R.id.retryButton).visibility = View.VISIBLE

                findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
                    finish()
                }

                // Count down on the button, then close automatically
                launch {
                    // The button reads got_it(3), got_it(2), got_it(1) one second apart, then
                    // plain text, and the screen finishes after about three seconds. The isActive
                    // checks skip UI work once mainScope is cancelled.
                    for (i in 3 downTo 1) {
                        if (isActive) {
                            findViewById<MaterialButton>(R.id.retryButton).text = getString(
                                R.string.common_got_it
                            ) + "(" + i + ")"
                        }
                        delay(1000L)
                    }
                    if (isActive) {
                        findViewById<MaterialButton>(R.id.retryButton).text =
                            getString(R.string.common_got_it)
                        finish()
                    }
                }
            } else if (it != null && it == ReconnectViewModel.FAILURE) {
                val error = getString(R.string.connect_connect_failed)
                // Marks row 1 as failed only when it is the first PROCESSING row (see
                // setFailureStatus).
                setFailureStatus(1, error)

                // The connector type decides which radio to check. A disabled radio is reported in
                // place of the two generic causes.
                val connector = HardwareDataSource.connector
                if (connector is BleConnector) {
                    val manager = applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)
                    val enable = if (manager is BluetoothManager) {
                        // A missing Bluetooth adapter (no hardware) counts as disabled.
                        manager.adapter?.isEnabled ?: false
                    } else {
                        false
                    }
                    if (!enable) {
                        setInfo(getString(R.string.sl_bluetooth_disabled))
                    } else {
                        setInfo("1.${getString(R.string.connect_too_far)}\n2.${getString(R.string.connect_occupy)}")
                    }
                } else if (connector is WiFiConnector) {

                    val manager = applicationContext.getSystemService(Context.WIFI_SERVICE)
                    val enable = if (manager is WifiManager) {
                        manager.isWifiEnabled
                    } else {
                        false
                    }

                    if (!enable) {
                        setInfo(getString(R.string.sl_wifi_disabled))
                    } else {
                        setInfo("1.${getString(R.string.connect_too_far)}\n2.${getString(R.string.connect_occupy)}")
                    }
                } else {
                    setInfo("1.${getString(R.string.connect_too_far)}\n2.${getString(R.string.connect_occupy)}")
                }
            } else if (it != null && it == ReconnectViewModel.SWITCH_NETWORK) {

                val error = getString(R.string.connect_connect_failed)
                setFailureStatus(1, error)

                // Over BLE the button is labelled retry, but it returns to MainActivity instead of
                // restarting the reconnect.
                if (HardwareDataSource.connector is BleConnector) {
                    setInfo(getString(R.string.sl_unknown_device))

                    findViewById<MaterialButton>(R.id.retryButton).text =
                        getString(R.string.error_retry)
                    findViewById<MaterialButton>(R.id.retryButton).visibility = View.VISIBLE

                    findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
                        findViewById<MaterialButton>(R.id.retryButton).visibility = View.GONE

                        connectStatusListAdapter.setList(null)

                        // Closes the activities above MainActivity and keeps MainActivity itself.
                        ActivityUtils.finishToActivity(MainActivity::class.java, false, true)
                    }
                } else {
                    // Over Wi-Fi the info row names the SSID the phone is currently joined to.
                    setInfo("${getString(R.string.sl_unknown_device)} - ${NetworkUtils.getSSID()}")

                    findViewById<MaterialButton>(R.id.retryButton).text =
                        getString(R.string.common_quit)
                    findViewById<MaterialButton>(R.id.retryButton).visibility = View.VISIBLE

                    findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
                        findViewById<MaterialButton>(R.id.retryButton).visibility = View.GONE

                        connectStatusListAdapter.setList(null)

                        ActivityUtils.finishToActivity(MainActivity::class.java, false, true)
                    }
                }

            }

            // A null value or any code other than SUCCESS and SWITCH_NETWORK, FAILURE included,
            // ends here. Because this runs after the branches above, the FAILURE case ends up with
            // this retry handler and button text.
            if (it == null || (it != ReconnectViewModel.SUCCESS && it != ReconnectViewModel.SWITCH_NETWORK)) {
                findViewById<MaterialButton>(R.id.retryButton).text =
                    getString(R.string.error_retry)
                findViewById<MaterialButton>(R.id.retryButton).visibility = View.VISIBLE

                findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
                    findViewById<MaterialButton>(R.id.retryButton).visibility = View.GONE

                    // Clears the old rows so that the restart's new id-1 row is the one
                    // setSuccessStatus and setFailureStatus find.
                    connectStatusListAdapter.setList(null)

                    startReconnect()
                }
            }

        })
    }

    /**
     * Keeps a single info row, tagged with id Int.MAX_VALUE and expected at the end of the list.
     * If the last row has that id, only its description is replaced and only that row is redrawn.
     * Otherwise, an empty list included, a new row is appended. For example, two FAILURE results
     * in a row leave one info row holding the latest text.
     */
    private fun setInfo(desc: String) {
        if (connectStatusListAdapter.data.lastOrNull()?.id == Int.MAX_VALUE) {
            connectStatusListAdapter.data.last().description = desc
            connectStatusListAdapter.notifyItemChanged(connectStatusListAdapter.itemCount - 1)
        } else {
            connectStatusListAdapter.addData(Status(Int.MAX_VALUE, Status.INFO, desc))
        }
    }

    private fun startReconnect() {
        connectStatusListAdapter.addStatus(1, getString(R.string.connect_connecting))
        viewModel?.reconnect()
    }

    /**
     * Cancels mainScope first, so a pending countdown stops and its delayed finish() is skipped.
     */
    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * The up arrow closes the screen, and the item is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Changes a row only when the first PROCESSING row has the given id. If no row is PROCESSING,
     * or the first one has another id, nothing changes. For example, rows [id 1 PROCESSING] with
     * id 1 become [id 1 SUCCESS, desc].
     */
    private fun setSuccessStatus(id: Int, desc: String) {
        val status =
            connectStatusListAdapter.data.firstOrNull { it.status == Status.PROCESSING }

        status?.let {
            if (id == it.id) {
                connectStatusListAdapter.setStatus(id, Status.SUCCESS, desc)
            }
        }

    }

    /**
     * Follows the same first-PROCESSING-row rule as setSuccessStatus, but marks the row FAILURE.
     */
    private fun setFailureStatus(id: Int, desc: String) {
        val status =
            connectStatusListAdapter.data.firstOrNull { it.status == Status.PROCESSING }

        status?.let {
            if (id == it.id) {
                connectStatusListAdapter.setStatus(id, Status.FAILURE, desc)
            }
        }
    }
}
