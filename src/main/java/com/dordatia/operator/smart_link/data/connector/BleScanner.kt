/*
 * Runs one Bluetooth LE scan at a time and returns its outcome as an Int status. Each ScanResult
 * goes to the caller's callback. The first result or a ten-second timer yields NO_ERROR, a missing
 * or disabled adapter yields SCAN_OPEN_FAIL, and a scan failure yields the platform error code.
 * The active callback and job are held in fields so that stopScan and cancelScan can end the scan
 * from outside. Because the async body runs inside coroutineScope, it finishes only after its
 * timer child ends.
 */
package com.dordatia.operator.smart_link.data.connector

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Context.BLUETOOTH_SERVICE
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BleScanner(private val context: Context) : CoroutineScope {
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    override val coroutineContext: CoroutineContext = scope.coroutineContext
    private var scanJob: Deferred<Int>? = null
    private var scanCallback: ScanCallback? = null
    suspend fun scanAsync(callback: (ScanResult) -> Unit): Deferred<Int> = coroutineScope {
        return@coroutineScope async(Dispatchers.IO) {
            val manager = context.getSystemService(BLUETOOTH_SERVICE)
            val result = if (manager is BluetoothManager) {
                manager.adapter.let {
                    if (it != null && it.isEnabled) {
                        suspendCancellableCoroutine<Int> { con ->
                            scanCallback?.let { stopScan() }
                            scanCallback = object : ScanCallback() {
                                override fun onScanResult(
                                    callbackType: Int,
                                    result: ScanResult
                                ) {
                                    callback(result)
                                    runCatching {
                                        // Results keep arriving after the first one, so the
                                        // isCompleted check and runCatching stop a second resume
                                        // from throwing.
                                        if (!con.isCompleted)
                                            con.resume(NO_ERROR)
                                    }
                                }

                                override fun onScanFailed(errorCode: Int) {
                                    con.resume(errorCode)
                                }
                            }
                            manager.adapter?.bluetoothLeScanner?.startScan(
                                null,
                                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                    .build(),
                                scanCallback
                            )
                            //10s关闭
                            launch {
                                // After 10000 ms the timer stops the hardware scan and resolves
                                // NO_ERROR if no result has done so yet.
                                delay(10000)

                                if (isActive) {
                                    stopScan()
                                    runCatching {
                                        if (!con.isCompleted)
                                            con.resume(NO_ERROR)
                                    }
                                }
                            }
                        }
                    } else {
                        SCAN_OPEN_FAIL
                        //蓝牙未打开
                    }
                }
            } else {
                //设备不支持蓝牙
                SCAN_OPEN_FAIL
            }
            // Failure codes stop the scanner registered under the current callback. Success leaves
            // it running until the timer or cancelScan stops it.
            if (result != NO_ERROR) {
                stopScan()
            }
            result
        }.apply {
            // The job is kept so that cancelScan can cancel this scan.
            scanJob = this
        }
    }

    internal fun stopScan() {
        (context.getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.bluetoothLeScanner?.stopScan(
            scanCallback
        )
    }

    /**
     * The radio is stopped first, because cancelling the job alone does not unregister the
     * platform callback.
     */
    fun cancelScan() {
        stopScan()
        scanJob?.cancel()
    }

}
