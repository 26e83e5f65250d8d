package com.dordatia.operator.smart_link.ui.connect_dev

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.smart_link.data.connector.BleConnector
import com.dordatia.operator.smart_link.data.connector.BleScanner
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

const val UNKNOWN = Integer.MIN_VALUE
const val NOT_SUPPORT_RENAMING = -101

const val FOM_LINK_AND_FG = 0
const val FOM_LINK_AND_INV = 1
const val DG = 2

private const val FOM_LINK_MAX_MTU = 185

private const val IS_LINKIT = "IS_FOM_LINK"
private const val IS_DG = "IS_DG"

class ConnectViewModel : ViewModel() {




    /** Bluetooth Body **/
    private suspend fun connectBleBody(
            connector: BleConnector,
            name: String,
            firmwareId: String,
            isRenameLinKIT: Boolean
    ) = runCatching {
        connector.connect()
    }.onSuccess { succeed ->
        if (succeed) {
            // The MTU test runs only after a successful connect; a false result or an exception
            // posts -1.
            testMtu(name, connector, firmwareId, isRenameLinKIT)
        } else {
            _connectStatusLiveData.postValue(-1)
        }
    }.onFailure {
        _connectStatusLiveData.postValue(-1)
    }

    private suspend fun connectByNameBody(
            name: String?,
            context: Context,
            firmwareId: String,
            isRenameLinKIT: Boolean
    ) {
        // unable to scan
        if (name.isNullOrEmpty()) {
            _scannerBleByNameLiveData.postValue(-2)
            return
        }

        // The scanner is created once and reused by later calls.
        if (!::bleScanner.isInitialized) {
            bleScanner = BleScanner(context)
        }

        val scanStatus = bleScanner.scanAsync { result ->
            if (result != null) {
                val deviceName = result.scanRecord?.deviceName ?: result.device.name ?: return@scanAsync
                // Matches by name suffix and stops scanning on the first hit. A name without
                // either prefix posts -2, and the scan is not restarted.
                if (deviceName.endsWith(name)) {
                    isFound = true
                    bleScanner.cancelScan()
                    if (deviceName.startsWith("CPLK-")
                            || deviceName.startsWith("ZELK-")
                    ) {
                        _nameAndMacLiveData.postValue(Pair(deviceName, result.device.address))
                        connectByMac(result.device.address, deviceName, firmwareId, isRenameLinKIT)
                    } else {
                        // The fuzzy search result is not as expected
                        _scannerBleByNameLiveData.postValue(-2)
                    }
                }
            }
        }.await()

        // Observers may see the scan status followed by -3 when no matching device was seen.
        _scannerBleByNameLiveData.postValue(scanStatus)

        // device not found
        if (!isFound) {
            _scannerBleByNameLiveData.postValue(-3)
        }
    }

    /** WIFI Body **/
    private suspend fun connectToDesignatedWifiBody(
            collector: FlowCollector<Boolean>,
            ssid: String?
    ) {
        // step 1: empty args
        if (ssid == null || ssid.isBlank()) {
            collector.emit(false)
            return
        }

        // step 2: Wi-Fi switch closed
        if (!NetworkUtils.getWifiEnabled()) {
            // Reported through the live data only; the collector receives nothing in this case.
            _connectStatusLiveData.postValue(-4)
            return
        }

        // step 3: android 10+
        if (Build.VERSION.SDK_INT >= 29) {
            val networkSpecifier =
                    WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase("Password").build()
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(networkSpecifier).build()
            // Suspends until onAvailable or onUnavailable fires; if neither does, it stays
            // suspended until cancelled.
            val isConnected = suspendCancellableCoroutine<Boolean> { continuation ->
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Binds the whole process to this network, not just this request.
                        WiFiConnector.connectivityManager.bindProcessToNetwork(network)
                        // the callback may fire again after the continuation was resumed
                        runCatching { continuation.resume(true) }
                    }

                    override fun onUnavailable() {
                        runCatching { continuation.resume(false) }
                    }
                }
                WiFiConnector.setNetworkCallback(networkCallback)
                WiFiConnector.connectivityManager.requestNetwork(request, networkCallback)
            }
            collector.emit(isConnected)
            return
        }

        // step 4: android 10-
        val wifiManager =
                Utils.getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Without fine location permission the list is null, so a new network config is always
        // added.
        val list = if (ActivityCompat.checkSelfPermission(
                        Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            wifiManager.configuredNetworks
        } else null
        // Configured SSIDs are stored wrapped in double quotes, so the lookup compares against the
        // quoted form. A match reuses its networkId; otherwise a new config is added.
        val info = list?.find { it.SSID == "\"${ssid}\"" }

        wifiManager.enableNetwork(
                info?.networkId ?: wifiManager.addNetwork(createWifiConfig(ssid)), true
        )

        var count = 0
        delay(200)

        // Determine whether the wifi connection succeeds
        // Judging condition: SSID and IP address
        while (true) {
            val currentSSID = NetworkUtils.getSSID()
            val ipAddressByWifi = NetworkUtils.getIpAddressByWifi()
            // Success needs both the requested SSID and a Wi-Fi IP starting with "192.168.80"; the
            // extra 500 ms wait runs before true is emitted.
            if ((currentSSID == ssid) && (ipAddressByWifi.startsWith("192.168.80"))) {
                delay(500)
                break
            }

            // Gives up on the 51st check: 200 ms before the loop plus 50 waits of 200 ms is about
            // 10.2 s before emitting false.
            if (count++ >= 50) {
                collector.emit(false)
                return
            }

            delay(200)
        }

        collector.emit(true)
    }

}
