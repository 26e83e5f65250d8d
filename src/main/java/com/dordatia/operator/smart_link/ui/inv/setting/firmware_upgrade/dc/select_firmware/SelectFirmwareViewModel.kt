/*
 * Reads version strings and the hardware model from the connected inverter over register reads,
 * and looks up matching firmware records for a chosen module. Each public getter builds a flow
 * that maps a register address through ProtocolManager's current map, reads it through
 * InvRepository, formats the result and emits one value. The flow runs on Dispatchers.IO, and
 * upstream errors go to postError. The model string is cached in a field shared by getModel and
 * getFirmwareList, so whichever runs first pays for the register read.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.select_firmware

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.R
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SelectFirmwareViewModel : BaseViewModel() {

    /**
     * Cached model. A null or blank value makes getModelString read the register again.
     */
    private var model: String? = null
    var currentSelectFirmwareId: String? = null

    /**
     * Emits the register's value unformatted. Any exception from the lookup or read is swallowed
     * by runCatching and shows as "--", so postError sees only errors thrown outside it.
     */
    suspend fun getLcdBootVer(): LiveData<String> = flow<String> {
        val bean = runCatching {
            // Models 3 and 7 keep this register at a different address
            val register = when (ModelManager.currentlyConnectedModel) {
                ModelManager.CPS_TYPE_30KW_STORAGE, ModelManager.CPS_TYPE_125KW_STORAGE -> 2621
                else -> 11020
            }.let {
                // If there is no register map or the address is not in it, the result is null and
                // no read is attempted.
                ProtocolManager.currentProtocolRegisterMap?.get(it)
            }
            register?.let {
                InvRepository.repository?.readRegister(
                    register
                )
            }
        }
            .getOrNull()
        emit(
            bean?.value ?: "--"
        )
    }.catch { error ->
        postError(error)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getLcdVer(): LiveData<String> = flow<String> {
        val bean = runCatching {
            // Models 3 and 7 keep this register at a different address
            val register = when (ModelManager.currentlyConnectedModel) {
                ModelManager.CPS_TYPE_30KW_STORAGE, ModelManager.CPS_TYPE_125KW_STORAGE -> 2562
                else -> 11021
            }.let {
                ProtocolManager.currentProtocolRegisterMap?.get(it)
            }
            register?.let {
                InvRepository.repository?.readRegister(
                    register
                )
            }
        }
            .getOrNull()
        // Parses originalValue as hex and prints it as at least four lowercase hex digits, split
        // into two pairs. For example, "1a05" gives "1a.05" and "305" gives "03.05". Text that is
        // not hex gives "--".
        val ver =
            bean?.originalValue?.toIntOrNull(16)?.let {
                String.format("%04x", it)
                    .runCatching {
                        "${substring(0..1)}.${substring(2..3)}"
                    }
                    .getOrNull()
            } ?: "--"
        emit(ver)
    }.catch { error ->
        postError(error)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getDspVer(): LiveData<String> = flow<String> {
        val bean = runCatching {
            // Models 3 and 7 keep this register at a different address
            val register = when (ModelManager.currentlyConnectedModel) {
                ModelManager.CPS_TYPE_30KW_STORAGE, ModelManager.CPS_TYPE_125KW_STORAGE -> 2564
                else -> 10497
            }.let {
                ProtocolManager.currentProtocolRegisterMap?.get(it)
            }
            register?.let {
                InvRepository.repository?.readRegister(
                    register
                )
            }
        }
            .getOrNull()
        // originalValue is split without hex parsing, zero-padded to four characters, so "305"
        // and "0305" both give "03.05".
        val ver = bean?.originalValue?.padStart(4, '0')?.let {
            it.runCatching {
                "${it.substring(0, 2)}.${it.substring(2, 4)}"
            }
                .getOrNull()
        } ?: "--"
        emit(ver)
    }.catch { error ->
        postError(error)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun getExhmiVer(): LiveData<String> = flow<String> {
        val bean = runCatching {
            ProtocolManager.currentProtocolRegisterMap?.get(11047)
                ?.let {
                    InvRepository.repository?.readRegister(
                        it
                    )
                }
        }
            .getOrNull()
        // There is no padding here, so an originalValue shorter than four characters makes
        // substring throw and yields "--". For example, "0305" gives "03.05" but "305" gives "--".
        val ver = bean?.originalValue?.let {
            it.runCatching {
                "${it.substring(0, 2)}.${it.substring(2, 4)}"
            }
                .getOrNull()
        } ?: "--"
        emit(ver)
    }.catch { error ->
        postError(error)
    }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Returns the cached model if it is non-blank. Otherwise it reads the model register, and a
     * failed or missing read returns null.
     */
    private suspend fun getModelString(): String? {
        model?.let {
            if (it.isNotBlank()) {
                return it
            }
        }
        val bean = runCatching {
            ProtocolManager.currentProtocolRegisterMap?.get(10)
                ?.let {
                    InvRepository.repository?.readRegister(it)
                }
        }
            .getOrNull()
        // Stores whatever the read returned, even null, so a later call retries the read.
        return bean?.value.also {
            model = it
        }
    }

    suspend fun getModel(): LiveData<String> = flow<String> {
        val model = getModelString()
        if (model != null) {
            emit(model)
        } else {
            // Emits an empty string so observers still get a value, and also posts a string
            // resource describing the failure.
            emit("")
            errorStringRes.postValue(R.string.get_inverter_basic_failed)
        }
    }.catch { error ->
        postError(error)
    }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Each call returns a new LiveData, and the lookup runs when it gains an active observer. A
     * null model is passed through to the repository unchanged. A null repository result is
     * emitted as null.
     */
    suspend fun getFirmwareList(module: String): LiveData<List<FirmwareInfo>?> =
        flow<MutableList<FirmwareInfo>?> {
            val model = getModelString()
            emit(
                FirmwareRepository.takeFirmwareInfoListByHardwareModelAndModule(
                    model, module
                )?.toMutableList()
            )
        }.catch { error ->
            postError(error)
        }.flowOn(Dispatchers.IO).asLiveData()

}
