/*
 * Turns a BLE reply into either a save-success event or an error string resource. Both are sent
 * with postValue, so receiveFromBle may be called off the main thread.
 */
package com.dordatia.operator.mvp.dongle_gateway.network.cellular

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.util.bleanalysis.BleProtocol

class DongleCellularViewModel : BaseViewModel() {
    private val mutableSaveSuccessLiveData = MutableLiveData<String>()
    val saveSuccessLiveData: LiveData<String> get() = mutableSaveSuccessLiveData



    fun receiveFromBle(lastSendCommand: ByteArray?, retData: ByteArray?) {

        val dataContent = BleProtocol.getDataContent(retData)
        dataContent?.let {
            // Decodes the payload bytes with the platform default charset before the success
            // check.
            val dataContentStr = String(it)
            if (BleProtocol.isSuccessResponse(dataContentStr)) {
                mutableSaveSuccessLiveData.postValue("")
                return
            }
        }
        // Reached when the payload is null or is not a success response.
        errorStringRes.postValue(R.string.dg_r_returnStatus_n1)
    }

    fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String?) {

    }


}
