/*
 * Scans for Bluetooth LE devices whose advertised name starts with one of a set of prefixes, and
 * reports each new match and the end of the scan through LiveData. startScan runs on the IO
 * dispatcher and creates one BleScanner on first use, which later calls reuse. It then waits for
 * scanAsync to finish. Each matching result is checked against scanResultSet and published on the
 * main thread. When the scan ends, scanEnd is set and the returned status code picks an error
 * string; stopScan, also called from onCleared, cancels the scanner.
 */
package com.dordatia.operator.smart_link.ui.scan_ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.MyApplication
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.BleDevice
import com.dordatia.operator.smart_link.data.connector.BleScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanBleDevViewModel: BaseViewModel() {

    var bleScanner: BleScanner? = null

    /**
     * Prefixes a device name must start with to be reported; startScan replaces them with two
     * prefixes when renaming is requested, and that replacement stays for later scans.
     */
    var nameStartsStrArray: ArrayList<String> =
        arrayListOf("LN-", "CPLK-", "WFGW-","CUGW-","ZELK-", "FA1-", "FC1-", "FA1-")
    /**
     * Devices already reported in the current scan, cleared at each start; duplicate detection
     * depends on BleDevice equality.
     */
    val scanResultSet = HashSet<BleDevice>()

    private val _scanResultLiveData = MutableLiveData<BleDevice>()
    val scanResultLiveData: LiveData<BleDevice> = _scanResultLiveData

    private val _scanEnd = MutableLiveData<Boolean>()
    val scanEnd: LiveData<Boolean> = _scanEnd

    fun startScan(context: Context, isRenameLinkit: Boolean): Job = launch(Dispatchers.IO){
        if (isRenameLinkit) {
            nameStartsStrArray = arrayListOf("CPLK-","ZELK-")
        }
        scanResultSet.clear()
        if (bleScanner == null) {
            bleScanner = BleScanner(context)
        }
        val callback: (result: ScanResult?) -> Unit = {
            it?.let {
                // The name comes from the advertisement record, falling back to the device name,
                // and a result with neither is dropped; for example "CPLK-01" matches "CPLK-",
                // while "XYZ" matches nothing and is ignored.
                val matchedNameString = (it.scanRecord?.deviceName ?: it.device.name ?: return@let).let { scanRecordName ->
                    nameStartsStrArray.find { nameStartsStr ->
                        scanRecordName.startsWith(nameStartsStr)
                    }
                }
                if (matchedNameString != null) {
                    val friendlyName = it.scanRecord?.deviceName ?: it.device.name ?: return@let
                    val macAddress = it.device.address
                    val bleDevice = BleDevice(friendlyName, macAddress)
                    if (!scanResultSet.contains(bleDevice)){
                        scanResultSet.add(bleDevice)
                        // LiveData.value may only be set on the main thread, while this callback
                        // runs in the IO coroutine's context.
                        launch(Dispatchers.Main) {
                            _scanResultLiveData.value = bleDevice
                        }
                    }
                }
            }
        }
        // Suspends until the scan task completes with a status code.
        val scanTaskStatus = bleScanner!!.scanAsync(callback).await()
        _scanEnd.postValue(true)
        // Map the scanner's result code to an error message
        when(scanTaskStatus){
            // Status codes not listed below post no error.
            6 -> {
                errorStringRes.postValue(R.string.operation_too_frequent)
            }
            1 -> {
                errorStringRes.postValue(R.string.sl_ble_scan_open_failed)
            }
            2, 3, 5 -> {
                errorStringRes.postValue(R.string.sl_ble_scan_open_failed)
            }
            -1 -> {
                // Status -1 is split by adapter state: the disabled-Bluetooth message appears when
                // the adapter is off or unavailable.
                if (MyApplication.getInstance().applicationContext.getSystemService(Context.BLUETOOTH_SERVICE).let {
                        it is BluetoothManager && it.adapter?.isEnabled == true
                    }) {
                    errorStringRes.postValue(R.string.sl_ble_scan_open_failed)
                } else {
                    errorStringRes.postValue(R.string.sl_bluetooth_disabled)
                }
            }
            -2 -> {
                errorStringRes.postValue(R.string.fg_scanResult__no_device_exist)
            }
        }
    }

    /**
     * Does nothing if no scan was ever started, because the scanner is only created by startScan.
     */
    fun stopScan(){
        bleScanner?.cancelScan()
    }

    override fun onCleared() {
        super.onCleared()
        stopScan()
    }

}
