/*
 * Builds the display strings for a table of cells and publishes them through queryEndLiveData.
 * queryData runs on the IO dispatcher. It first re-reads, in one batch, every register the cells
 * refer to, then turns each cell into a string. Cell 10508 is resolved to a grid name by
 * getGridValueByRegister, which reads the grid list through readGridList. Only one query runs at a
 * time: a new call or stopQuery cancels the job held in queryJob.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.model.Grid
import com.dordatia.operator.mvp.data.repository.local_repository.PowerGridRegulationsRepository
import com.dordatia.operator.smart_link.data.handle.HandleRegister
import com.dordatia.operator.smart_link.data.handle.IHandleRegister
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.NameAndUtil
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.SpecialCellName
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.special_cell.SpecialRegisterCell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TableViewModel : BaseViewModel(), IHandleRegister by HandleRegister()  {
    val queryEndLiveData: LiveData<List<String>>
        get() = _queryEndLiveData
    /**
     * Written only with postValue, because the query coroutine runs off the main thread.
     */
    private val _queryEndLiveData: MutableLiveData<List<String>> = MutableLiveData()


    /**
     * A new query cancels the previous one, so only the most recent query can post a result.
     */
    private var queryJob: Job? = null
    fun queryData(cellArray: Array<out Any?>) {
        queryJob?.cancel()
        queryJob = launch(Dispatchers.IO) {
            // Refresh every register referenced by the table in one batch before formatting
            val registerList = cellArray.filterIsInstance<Int>().mapNotNull {
                // Ints with no entry in the current register map are dropped, so they are not read
                // here.
                ProtocolManager.currentProtocolRegisterMap?.get(it)
            }
            // A failed batch read is only logged, and formatting then uses whatever values the
            // register map already holds.
            runCatching {
                InvRepository.getRepository()
                    ?.readASetOfRegisters(registerList)
            }.onFailure { it.printStackTrace() }


            // Strings are added in cell order, one per cell of a handled type; cells of any other
            // type add nothing, so this list can be shorter than cellArray.
            val stringArray = mutableListOf<String>()
            for (item in cellArray) {
                // Cancellation is checked before every cell because getGridValueByRegister
                // suspends on device reads.
                if (!this@launch.isActive) return@launch
                when (item) {
                    is NameAndUtil -> {
                        stringArray.add(item.toString())
                    }
                    is Int -> {
                        // 10508 is shown as the grid name instead of its raw value
                        if (item == 10508) {
                            stringArray.add(getGridValueByRegister())
                        } else {
                            val register = ProtocolManager.currentProtocolRegisterMap?.get(item)
                            // The "- -" placeholder is used when the register is not in the map or
                            // formatRegister returns false.
                            if (register != null && formatRegister(register)) {
                                stringArray.add(register.value)
                            } else
                                stringArray.add("- -")
                        }
                    }
                    is String -> {
                        stringArray.add(item)
                    }
                    is SpecialRegisterCell -> {
                        stringArray.add(item.getValue())
                    }
                    is SpecialCellName->{
                        stringArray.add(item.getName())
                    }
                }
            }
            // This second check stops a query that was cancelled during the last cell from posting
            // a stale list.
            if (!this@launch.isActive) return@launch
            _queryEndLiveData.postValue(stringArray)
        }
    }

    fun stopQuery() {
        queryJob?.cancel()
    }

    private suspend fun getGridValueByRegister(): String {
        val regulationRegister = ProtocolManager.currentProtocolRegisterMap?.get(10508)
        val regulationValue = regulationRegister?.let {
            runCatching {
                // Any read failure gives null here, so the method ends by returning an empty
                // string.
                InvRepository.getRepository()?.readRegister(regulationRegister)?.originalValue
            }.getOrNull()
        }
        val gridList = readGridList()
        // The register holds the grid value as hex; -1 matches no grid
        val intValue = regulationValue?.toIntOrNull(16) ?: -1
        return gridList.find { it.gridValue == intValue }?.gridName ?: ""
    }

    private suspend fun readGridList(): List<Grid> {
        val invType = runCatching {
            // The cached value of register 0 is used unless it is null or blank; only then is it
            // read from the device.
            ProtocolManager.currentProtocolRegisterMap?.get(0)?.value.takeIf { !it.isNullOrBlank() }
                ?: InvRepository.getRepository()?.readRegister(4, 0, 1)
        }.getOrNull()

        val invNumValue = ProtocolManager.currentProtocolRegisterMap?.get(10507)?.let {
            runCatching {
                InvRepository.getRepository()?.readRegister(it)?.originalValue
            }.getOrNull()
        }
        val deviceType = ProtocolManager.currentProtocolRegisterMap?.get(11035)?.let {
            runCatching {
                InvRepository.getRepository()?.readRegister(it)?.originalValue
            }.getOrNull()
        }

        // When the repository returns null or an empty list, a one-entry list holding Grid("NONE",
        // 0) is used, so callers never get an empty list.
        val gridList =
            PowerGridRegulationsRepository.getCurrentInverterGridList(
                invType,
                invNumValue,
                deviceType,
                true
            ).takeUnless { it.isNullOrEmpty() }
                ?: arrayListOf<Grid>().apply { add(Grid("NONE", 0))  }
        return gridList
    }
}
