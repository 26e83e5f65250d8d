/*
 * Sends byte buffers to the connected hardware and relays its replies to observers through
 * LiveData. write wraps each buffer in a LinKITPacket and executes it through HardwareDataSource
 * on the IO dispatcher, posting any thrown error to writeErrorLiveData. Replies arrive only after
 * startListener registers a packet listener, and only packets passing isCorrect reach
 * dataReturnLiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.base.Connect
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FgNextViewModelJ : BaseViewModel() ,Connect{
    private val _dataReturnLiveData = MutableLiveData<ByteArray>()
    val dataReturnLiveData: LiveData<ByteArray> = _dataReturnLiveData
    private val _writeErrorLiveData = MutableLiveData<Throwable>()
    val writeErrorLiveData: LiveData<Throwable> = _writeErrorLiveData

    /**
     * With no connector set on HardwareDataSource, this reports not connected.
     */
    override fun isConnected(): Boolean = HardwareDataSource.connector?.connectStatus ?: false

    override fun disconnect(isError: Boolean) {

    }

    override fun write(buffer: ByteArray) {
        if (buffer == null) return
        // The send runs on the IO dispatcher, so results go out with postValue rather than
        // setValue.
        launch(Dispatchers.IO){
            val linKITPacket = LinKITPacket()
            linKITPacket.appendValidData(buffer)
            // Send failures are posted to writeErrorLiveData.
            kotlin.runCatching {
                HardwareDataSource.execute(linKITPacket)
            }.onFailure {
                _writeErrorLiveData.postValue(it)
            }
        }
    }

    fun startListener() {
        HardwareDataSource.setDataListener(LinKITPacket::class.java) {
            if (it.isCorrect()) {
                _dataReturnLiveData.postValue(it.packet())
            }
        }
    }
}
