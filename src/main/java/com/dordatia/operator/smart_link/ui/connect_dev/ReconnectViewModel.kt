/*
 * Runs the reconnect sequence on the IO dispatcher and reports one of three result codes through
 * LiveData for the activity to observe. For a Wi-Fi connector it first checks the current SSID
 * against four fixed prefixes. It then asks the connector to reconnect and, if that succeeds, logs
 * in through LinkRepository.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReconnectViewModel : BaseViewModel() {
    private val _connectStatusLiveData = MutableLiveData<Int>()
    val connectStatusLiveData: LiveData<Int> = _connectStatusLiveData

    /**
     * runCatching turns exceptions from reconnection or login into null, and a null connector or
     * repository also gives null. Each of these results is reported as FAILURE.
     */
    fun reconnect(): Job = launch(Dispatchers.IO) {
        if (HardwareDataSource.connector is WiFiConnector) {
            val networkName = NetworkUtils.getSSID()
            // The current Wi-Fi network does not look like a gateway hotspot
            if (networkName?.startsWith("CUGW") != true
                && !networkName.startsWith("WFGW")
                && !networkName.startsWith("CPLK")
                && !networkName.startsWith("ZELK")) {
                _connectStatusLiveData.postValue(SWITCH_NETWORK)
            }
        }
        val reconnected = runCatching { HardwareDataSource.connector?.reconnection() }.getOrNull()
        if (reconnected != true) {
            _connectStatusLiveData.postValue(FAILURE)
            return@launch
        }
        val loginResult = runCatching { LinkRepository.repository?.login() }.getOrNull()
        if (loginResult != null) {
            _connectStatusLiveData.postValue(SUCCESS)
        } else {
            _connectStatusLiveData.postValue(FAILURE)
        }
    }

    /**
     * The activity compares these codes by value, so each must stay distinct.
     */
    companion object {
        const val FAILURE = -1
        const val SWITCH_NETWORK = -2
        const val SUCCESS = 1
    }
}
