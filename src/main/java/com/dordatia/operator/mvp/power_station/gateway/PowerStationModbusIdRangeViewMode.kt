/*
 * Provides the power-station variant of the Modbus ID range view model. It supplies protocols for
 * a model and protocol names from the local repository, and saves the config table remotely on the
 * IO dispatcher. HTTP failures are turned into HttpError values through a delegate. Set
 * gatewayLocationId and model before productTypeList is first read.
 */
package com.dordatia.operator.mvp.power_station.gateway

import com.dordatia.g3.bean.EditModbusBean
import com.dordatia.g3.bean.EditModbusInfoBean
import com.dordatia.operator.R
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.httpclient.error.GetHttpErrorInfo
import com.dordatia.operator.httpclient.error.GetHttpErrorInfoDelegate
import com.dordatia.operator.httpclient.error.HttpError
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.AbstractModbusIdRangeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PowerStationModbusIdRangeViewMode : AbstractModbusIdRangeViewModel(),GetHttpErrorInfo {

    private val delegate = GetHttpErrorInfoDelegate()

    override fun getHttpErrorInfo(throwable: Throwable): HttpError {
        return delegate.getHttpErrorInfo(throwable)
    }

    var gatewayLocationId: String? = null
    var model: String? = null

    /**
     * Evaluated once, on first access, so changing model later does not refresh the list.
     */
    override val productTypeList: List<Protocols>? by lazy {
        ProtocolRepository.getProtocolListByModelAndDefaultVersion(model)
    }

    /**
     * Falls back to "UnKnow" when no stored protocol matches the number.
     */
    override fun getNameByProtocolId(protocolNumber: String): String {
        return ProtocolRepository.takeProtocol(protocolNumber)?.protocolName ?: "UnKnow"
    }

    override fun saveConfig() {
        launch(Dispatchers.IO) {
            // Drops null rows and rows without idL. For example, three rows with one lacking idL
            // yield two entries, each carrying idL and pId as a string.
            val configList = configTable?.mapNotNull {
                val idL = it?.idL ?: return@mapNotNull null
                EditModbusInfoBean().apply {
                    this.idL = idL
                    this.setpId(it.getpId().toString())
                }
            }
            // A null or empty result posts the tip resource and sends nothing.
            if (configList.isNullOrEmpty()) {
                errorStringRes.postValue(R.string.id_range_empty_tips)
                return@launch
            }
            // Any exception from building or sending the body is captured and posted as an
            // HttpError. The success branch runs only when nothing was thrown.
            runCatching {
                val body = EditModbusBean(
                    gatewayLocationId, "1", configList
                )
                RemoteRepository.saveModbusConfig(body)
            }.apply {
                exceptionOrNull()?.let {
                    postError(getHttpErrorInfo(it))
                }
            }.run {
                // On success, isChange is cleared first, then the coroutine waits 6000 ms before
                // signalling success.
                if (isSuccess) {
                    isChange = false
                    delay(6000)
                    saveSuccessLiveData.postValue(true)
                }
            }
        }
    }

    override var configTable: MutableList<ConfigTableBean?>? = null


}
