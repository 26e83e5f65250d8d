package com.dordatia.operator.smart_link.ui.inv.universal_inv.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.model.ProtocolInfo
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainViewModel
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The events page of a protocol-driven inverter: the model (as the main screen reads it), the
 * serial number and the alarms that are active now, all read from the registers the current
 * protocol describes.
 */
class UniversalInvInvEventViewModel : UniversalInvMainViewModel() {

    private fun protocolRegisters(): List<RegisterBean> {
        val protocolInfo = ProtocolRepository.takeProtocolContentByClass(
            ProtocolManager.currentProtocolNumber.toString(),
            ProtocolInfo::class.java
        )
        return protocolInfo?.list.orEmpty().flatMap { group ->
            group?.templateList.orEmpty().filterNotNull() +
                    group?.groupTemplateList.orEmpty().flatMap { it?.keys.orEmpty().filterNotNull() }
        }
    }

    /**
     * The serial number register is the one whose field tag name ends in ".SN" or
     * ".SerialNumber"; null when the protocol has none or the read fails.
     */
    suspend fun readSN(): LiveData<String?> {
        return flow {
            val snRegister = protocolRegisters().firstOrNull {
                val tag = it.fieldTagName ?: return@firstOrNull false
                tag.endsWith(".SN") || tag.endsWith(".SerialNumber")
            }
            val sn = snRegister?.let {
                runCatching { InvRepository.repository?.readRegister(it)?.value }.getOrNull()
            }
            emit(sn)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    /**
     * Every register with bit meanings (alarm and fault words) is read; each bit that is set gives
     * one row: the register's name and the bit's meaning in the app's language. A register that
     * can't be read gives no rows.
     */
    suspend fun readCurrentAlert(): LiveData<List<OptionItem<String>>?> {
        return flow {
            val alerts = ArrayList<OptionItem<String>>()
            protocolRegisters().filter { !it.bitValue.isNullOrEmpty() }.forEach { register ->
                val raw = runCatching {
                    InvRepository.repository?.readRegister(register)?.originalValue
                }.getOrNull()?.toLongOrNull(16) ?: return@forEach
                register.bitValue.forEach { bit ->
                    val index = bit?.bit?.toIntOrNull() ?: return@forEach
                    if (raw shr index and 1L == 1L) {
                        alerts.add(
                            OptionItem(
                                key = "${register.startAddr}.$index",
                                name = register.name ?: "",
                                value = bit.nameOfCurrentLanguage ?: bit.name,
                                itemType = 0
                            )
                        )
                    }
                }
            }
            emit(alerts)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}
