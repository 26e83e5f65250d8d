/*
 * Drives an inverter-model selection screen for a firmware upgrade. The firmware record is looked
 * up by id, and its hardware model serves as the title and as the filter for preselecting
 * inverters. getList pages through the device's reply to a version query and turns each entry into
 * an Inverter.
 */
package com.dordatia.operator.smart_link.ui.fg.more.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.db.dao.FirmwareInfo
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.Inverter
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgUpgradeSelectModelViewModel(val id: String) : BaseViewModel() {

    /**
     * Emits one value: the firmware's hardware model, or an empty string when no record matches
     * id.
     */
    suspend fun getTitle(): LiveData<String> {
        return flow {
            emit(selectedFirmware?.hardwareModel ?: "")
        }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun getList(): LiveData<ArrayList<Inverter>> {
        return flow {
            val inverters = ArrayList<Inverter>()
            // The device answers in pages; the last token tells whether more pages follow.
            while (isActive) {
                // Each pass sends the same query. The reply is space-separated entries followed by
                // a status token.
                var sendRsp = FgInfo.send("qryInvModVers")
                val rspSplit = sendRsp.split(" ")
                if (rspSplit.isNotEmpty()) {
                    val prompt = rspSplit[rspSplit.lastIndex]
                    // A reply whose status is neither marker adds nothing and ends the query, as
                    // "transEnd" does. Otherwise the loop ends only on cancellation.
                    if (prompt.startsWith("transEnd") || prompt.startsWith("toBeContinue")) {
                        for (index in 0 until rspSplit.lastIndex) {
                            // An entry has comma-separated fields, and missing ones become empty
                            // strings. For example, "A1,x,M_10" gives version "M 10" and empty
                            // fourth and fifth fields.
                            val item = rspSplit[index].split(",")
                            val hardwareVer = if (item.size > 2) item[2].replace("_", " ") else ""
                            // Underscores are already spaces here, so the version can match
                            // hardwareModel. A match both preselects the inverter and records its
                            // id.
                            val isSelected = hardwareVer == selectedFirmware?.hardwareModel
                            val invId = if (item.size > 0) item[0] else null
                            if (isSelected && invId != null) {
                                // Nothing here clears idSet, so ids from earlier getList calls
                                // stay. Repeated ids collapse, while inverters keeps every entry.
                                idSet.add(invId)
                            }
                            inverters += Inverter(
                                invId ?: "",
                                if (item.size > 1) item[1] else "",
                                hardwareVer,
                                if (item.size > 3) item[3] else "",
                                if (item.size > 4) item[4] else "",
                                isSelected,
                                isSelected
                            )
                        }
                        if (prompt.startsWith("transEnd")) {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            // The list is emitted once, after all pages have been read.
            emit(inverters)
        }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()
    }

    val selectedFirmware: FirmwareInfo? by lazy {
        FirmwareRepository.takeFirmwareInfoById(id)
    }

    val upgradeType by lazy {
        // Any other module, or a missing firmware record, yields "InvLCD".
        if (selectedFirmware?.module == "DSP") "InvDSP" else "InvLCD"
    }

    val idSet = mutableSetOf<String>()
}
