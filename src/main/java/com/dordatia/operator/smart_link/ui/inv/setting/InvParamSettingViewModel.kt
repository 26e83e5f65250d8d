/*
 * Fills in the name and value of each item on an inverter parameter settings screen, then
 * publishes the list through refreshLiveData. getItemValue runs on the IO dispatcher. It
 * batch-reads the registers behind integer keys, then copies each item's text from the current
 * protocol register map, with special cases for the grid register and the RS485 and SN keys. The
 * grid entry comes from getGridValueByRegister, which looks up the register value in the list that
 * readGridList returns. Items are changed in place, and the same list is posted once all of them
 * are filled.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.mvp.data.repository.local_repository.PowerGridRegulationsRepository
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.item.OptionItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvParamSettingViewModel : BaseViewModel() {

    /**
     * Written from the IO coroutine, so updates go through postValue rather than setValue.
     */
    private val _refreshLiveData = MutableLiveData<MutableList<OptionItem<Any>>>()
    val refreshLiveData: LiveData<MutableList<OptionItem<Any>>> = _refreshLiveData

    fun getItemValue(itemList: MutableList<OptionItem<Any>>, isAdmin: Boolean = false) {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                // The return value is discarded and any failure is swallowed. The loop below reads
                // names and values from the register map entries instead.
                InvRepository.repository?.readASetOfRegisters(
                    itemList.mapNotNull { item ->
                        ProtocolManager.currentProtocolRegisterMap?.get(item.key as? Int ?: return@mapNotNull null)
                    }
                )
            }
            itemList.forEach { item ->
                when (item.key) {
                    is Int -> {
                        // For the grid register, the raw register value is not shown; the matching
                        // grid's name is shown instead, or an empty string if no grid matches.
                        if (item.key == 10508) {
                            ProtocolManager.currentProtocolRegisterMap?.get(item.key as? Int ?: return@forEach)?.name?.let { item.name = it }
                            val gridValue = getGridValueByRegister(isAdmin)
                            item.value = gridValue?.gridName ?: ""
                        } else {
                            ProtocolManager.currentProtocolRegisterMap?.get(item.key as? Int ?: return@forEach)?.let {
                                it.name?.let { name -> item.name = name }
                                it.value?.let { value -> item.value = value }
                            }
                        }
                    }

                    is String -> {
                        when (item.key) {
                            "RS485" -> {
                                // Each half is read separately, so a missing or failing register
                                // only blanks its own half, for example "3 / " when the baud rate
                                // cannot be read.
                                var address: String? = null
                                var baudRate: String? = null
                                ProtocolManager.currentProtocolRegisterMap?.get(11014)?.let { registerBean ->
                                    kotlin.runCatching { InvRepository.repository?.readRegister(registerBean)?.value }.getOrNull()
                                        ?.let { address = it }
                                }
                                ProtocolManager.currentProtocolRegisterMap?.get(11015)?.let { registerBean ->
                                    kotlin.runCatching { InvRepository.repository?.readRegister(registerBean)?.value }.getOrNull()
                                        ?.let { baudRate = it }
                                }
                                item.value = "${address ?: ""} / ${baudRate ?: ""}"
                            }

                            "SN" -> {
                                // Stays "--" if register 6 is absent or the read fails or returns
                                // null. A read value of 12345 becomes "0000000012345", and a null
                                // or non-numeric value gives thirteen zeros.
                                var serialNumber = "--"
                                ProtocolManager.currentProtocolRegisterMap?.get(6)?.let { registerBean ->
                                    kotlin.runCatching { InvRepository.repository?.readRegister(registerBean) }.getOrNull()
                                        ?.let { serialNumber = java.lang.String.format("%013d", it.value?.toLongOrNull() ?: 0L) }
                                }
                                item.value = serialNumber
                            }
                        }
                    }
                }
            }
            // Posted even when every read failed, so observers always get the list back.
            _refreshLiveData.postValue(itemList)
        }
    }

    /**
     * 通过寄存器值获取对应的电网
     */
    suspend fun getGridValueByRegister(isAdmin: Boolean): Grid? {
        // The raw value is parsed as hexadecimal, so "1A" gives 26. A missing, failed or
        // unparseable read gives -1, which matches only a grid whose gridValue is -1.
        val registerValue = ProtocolManager.currentProtocolRegisterMap?.get(10508)?.let {
            kotlin.runCatching { InvRepository.repository?.readRegister(it)?.originalValue }.getOrNull()
        }?.toIntOrNull(16) ?: -1
        val gridList = readGridList(isAdmin)
        return gridList.firstOrNull { it.gridValue == registerValue }
    }

    suspend fun readGridList(isAdmin: Boolean): List<Grid> {
        val protocolCode = kotlin.runCatching {
            // A non-blank cached value for register 0 is used first. Otherwise it is read through
            // the repository. Any exception leaves protocolCode null.
            if (ProtocolManager.currentProtocolRegisterMap?.get(0)?.value.isNullOrBlank().not()) {
                ProtocolManager.currentProtocolRegisterMap?.get(0)?.value
            } else {
                InvRepository.repository?.readRegister(4, 0, 1)
            }
        }.getOrNull()
        // Both values are null when their register is absent or the read fails, and are passed on
        // as null.
        val configurable = ProtocolManager.currentProtocolRegisterMap?.get(10507)?.let {
            kotlin.runCatching { InvRepository.repository?.readRegister(it)?.originalValue }.getOrNull()
        }
        val protocolCodeSn = ProtocolManager.currentProtocolRegisterMap?.get(11035)?.let {
            kotlin.runCatching { InvRepository.repository?.readRegister(it)?.originalValue }.getOrNull()
        }
        val gridList = PowerGridRegulationsRepository.getCurrentInverterGridList(protocolCode, configurable, protocolCodeSn, isAdmin)
        // A null or empty result is replaced by a single Grid("NONE", 0), so callers never get an
        // empty list.
        return gridList?.takeIf { it.isNotEmpty() } ?: mutableListOf(Grid("NONE", 0))
    }
}
