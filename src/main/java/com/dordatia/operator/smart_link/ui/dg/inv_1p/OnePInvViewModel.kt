/*
 * Sends byte payloads to hardware, each wrapped in a new DgPacket on the IO dispatcher, and
 * publishes packets that come back through LiveData. Only packets that pass isCorrect are posted.
 * Observers receive nothing until startListener has registered the listener.
 */
package com.dordatia.operator.smart_link.ui.dg.inv_1p

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.data_packet.DgPacket
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnePInvViewModel : BaseViewModel() {
    private val _dataReturnLiveData = MutableLiveData<ByteArray?>()
    val dataReturnLiveData: LiveData<ByteArray?> = _dataReturnLiveData

    fun send(data: ByteArray?) {
        if (data == null) return
        launch(Dispatchers.IO) {
            val dgPacket = DgPacket().apply {
                appendValidData(data)
            }
            // Any exception from execute is caught and dropped, so the caller never learns whether
            // a send failed.
            runCatching {
                println("发送${Arrays.toString(data)}")
                HardwareDataSource.execute(dgPacket)

            }
        }
    }

    fun startListener() {
        HardwareDataSource.setDataListener(DgPacket::class.java, false) {
            println("收到数据${Arrays.toString(it.packet())}")
            if (it.isCorrect()) {
                // postValue can be called from any thread, but if several values are posted
                // quickly, observers may see only the latest.
                _dataReturnLiveData.postValue(it.packet())
            }
        }
    }
}
