/*
 * Reads three inverter registers (output power, daily yield and total yield) from the current
 * protocol map on the IO dispatcher and publishes each as a value and unit pair for the chart
 * screen. Each read either posts the register's formatted value and unit or posts a "--"
 * placeholder with a default unit. refreshData reruns the reads and raises a flag for child
 * fragments. The IHandleRegister methods all forward to one HandleRegister instance, so this class
 * adds no formatting logic of its own.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import java.text.ParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoScreenChartViewModel : BaseViewModel(), IHandleRegister {
    /**
     * Every IHandleRegister call below forwards to this single instance.
     */
    private val delegate = HandleRegister()
    /**
     * Each pair holds the displayed value text first and the unit second.
     */
    private val _pacLiveData = MutableLiveData<Pair<String, String>>()
    val pacLiveData: LiveData<Pair<String, String>> = _pacLiveData

    private val _dYieldLiveData = MutableLiveData<Pair<String, String>>()
    val dYieldLiveData: LiveData<Pair<String, String>> = _dYieldLiveData

    private val _tYieldLiveData = MutableLiveData<Pair<String, String>>()
    val tYieldLiveData: LiveData<Pair<String, String>> = _tYieldLiveData

    /**
     * Set to true on every refresh and never reset here, so observers see a repeated signal rather
     * than a state.
     */
    private val _notifyChildFragmentRefresh = MutableLiveData<Boolean>()
    val notifyChildFragmentRefresh: LiveData<Boolean> = _notifyChildFragmentRefresh

    /**
     * The three reads run one after another inside one IO coroutine, so postValue is used, and a
     * failure in one read does not stop the next.
     */
    fun getInfo() {
        launch(Dispatchers.IO) {
            // Register 29: output power
            val pacRegister = runCatching {
                // A missing protocol map, a missing key, a missing repository or a thrown
                // exception all end as null, which gives the placeholder below.
                val pacRegister =
                    ProtocolManager.currentProtocolRegisterMap?.get(29) ?: return@runCatching null
                InvRepository.repository?.readRegister(pacRegister) ?: return@runCatching null
            }.getOrNull()
            // The value and units are used only after formatRegister returns true; a false result
            // also gives "--" with "W".
            if (pacRegister == null || !formatRegister(pacRegister)) {
                _pacLiveData.postValue(Pair("--", "W"))
            } else {
                _pacLiveData.postValue(Pair(pacRegister.value, pacRegister.units))
            }

            // Register 24: daily yield
            val dYieldRegister = runCatching {
                val dYieldRegister =
                    ProtocolManager.currentProtocolRegisterMap?.get(24) ?: return@runCatching null
                InvRepository.repository?.readRegister(dYieldRegister) ?: return@runCatching null
            }.getOrNull()
            if (dYieldRegister == null || !formatRegister(dYieldRegister)) {
                _dYieldLiveData.postValue(Pair("--", "Wh"))
            } else {
                _dYieldLiveData.postValue(Pair(dYieldRegister.value, dYieldRegister.units))
            }

            // Register 22: total yield
            val tYieldRegister = runCatching {
                val tYieldRegister =
                    ProtocolManager.currentProtocolRegisterMap?.get(22)
                        ?: return@runCatching null
                InvRepository.repository?.readRegister(tYieldRegister)
                    ?: return@runCatching null
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            if (tYieldRegister == null || !formatRegister(tYieldRegister)) {
                _tYieldLiveData.postValue(Pair("--", "kWh"))
            } else {
                _tYieldLiveData.postValue(Pair(tYieldRegister.value, tYieldRegister.units))
            }
        }
    }

    /**
     * getInfo only launches its coroutine, so the child refresh signal can be posted before any
     * new reading arrives.
     */
    fun refreshData() {
        getInfo()
        _notifyChildFragmentRefresh.postValue(true)
    }

    override fun formatRegister(register: RegisterBean): Boolean =
        delegate.formatRegister(register)

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean =
        delegate.isCorrectValue(value, registerBean)

    /**
     * A ParseException thrown by the delegate reaches the caller unchanged.
     */
    @Throws(ParseException::class)
    override fun <T> formatValueByRegister(register: RegisterBean, value: T): String =
        delegate.formatValueByRegister(register, value)

    override fun valueStrToRegisterArray(
        value: String?,
        registerArray: List<RegisterBean>
    ): List<RegisterBean>? =
        delegate.valueStrToRegisterArray(value, registerArray)

    override fun getRegisterGroupList(registerArray: List<RegisterBean>): List<List<RegisterBean>> =
        delegate.getRegisterGroupList(registerArray)
}
