/*
 * Reads four values from the inverter repository and publishes each to the screen as a pair of
 * value and units. getInfo looks up registers 2565, 2567, 2571 and 2573 in the current protocol
 * map and reads them one after another in a single IO coroutine. Each read sits in its own
 * runCatching, so a failed or missing read skips only that value and the rest still post.
 * refreshData repeats the reads and also signals the child chart fragments, through
 * notifyChildFragmentRefresh, to reload.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * IHandleRegister calls on this view model are forwarded to a HandleRegister created together with
 * it.
 */
class EnergyStorageChartViewModel : BaseViewModel(), IHandleRegister by HandleRegister() {

    /**
     * The pair holds the register value first and its units second, as posted in getInfo;
     * observers get nothing until a read succeeds.
     */
    private val _totalChargeLiveData = MutableLiveData<Pair<String, String>>()
    val totalChargeLiveData: LiveData<Pair<String, String>> = _totalChargeLiveData

    private val _totalChargingPowerLiveData = MutableLiveData<Pair<String, String>>()
    val totalChargingPowerLiveData: LiveData<Pair<String, String>> = _totalChargingPowerLiveData

    private val _totalDischargePowerLiveData = MutableLiveData<Pair<String, String>>()
    val totalDischargePowerLiveData: LiveData<Pair<String, String>> = _totalDischargePowerLiveData

    private val _totalDischargeElectricEnergyLiveData = MutableLiveData<Pair<String, String>>()
    val totalDischargeElectricEnergyLiveData: LiveData<Pair<String, String>> =
        _totalDischargeElectricEnergyLiveData

    private val _notifyChildFragmentRefresh = MutableLiveData<Boolean>()
    val notifyChildFragmentRefresh: LiveData<Boolean> = _notifyChildFragmentRefresh

    fun getInfo() {
        // The reads run in order inside one coroutine, so a slow read delays the later ones;
        // postValue is used because setValue may only be called on the main thread.
        launch(Dispatchers.IO) {
            runCatching {
                // Yields null, and so posts nothing, when no protocol map is loaded, the map has
                // no entry for this key, or there is no repository.
                ProtocolManager.currentProtocolRegisterMap?.get(2565)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            }.getOrNull()?.also {
                // A value is posted only when formatRegister returns true for the register just
                // read.
                if (formatRegister(it)) {
                    // 更新UI
                    _totalChargeLiveData.postValue(it.value to it.units)
                }
            }
            runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(2567)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    // 更新UI
                    _totalChargingPowerLiveData.postValue(it.value to it.units)
                }
            }
            runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(2571)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            }.onFailure {
                // A thrown read is printed and turned into null, so the remaining reads still run.
                it.printStackTrace()
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    // 更新UI
                    _totalDischargePowerLiveData.postValue(it.value to it.units)
                }
            }
            runCatching {
                ProtocolManager.currentProtocolRegisterMap?.get(2573)?.let {
                    InvRepository.getRepository()?.readRegister(it)
                }
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()?.also {
                if (formatRegister(it)) {
                    // 更新UI
                    _totalDischargeElectricEnergyLiveData.postValue(it.value to it.units)
                }
            }
        }
    }

    fun refreshData() {
        getInfo()
        // This is posted right after the reads are launched, not after they finish, so the charts
        // start reloading while the summary values are still loading.
        _notifyChildFragmentRefresh.postValue(true)
    }
}
