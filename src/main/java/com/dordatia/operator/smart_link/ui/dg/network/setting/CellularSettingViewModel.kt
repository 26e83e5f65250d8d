/*
 * Sends a cellular setting to the device and reports through saveSuccessLiveData whether the
 * device accepted it.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.model.SetCellular
import com.google.gson.Gson
import com.google.gson.JsonParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CellularSettingViewModel : BaseViewModel() {

    private val _saveSuccessLiveData = MutableLiveData<Boolean>()

    val saveSuccessLiveData:LiveData<Boolean> = _saveSuccessLiveData

    /**
     * Returns the launched Job so callers can wait on or cancel the save; the outcome arrives only
     * through saveSuccessLiveData.
     */
    fun  save(cellularInfo: SetCellular): Job {

            return launch(Dispatchers.IO) {
                val response=  runCatching {
                    // Sends command 16 with the setting serialized to JSON; a thrown error or a
                    // null repository both end as a null response.
                    LinkRepository.getRepository()?.send(16, Gson().toJson(cellularInfo).toByteArray())
                }.getOrNull()

                // On a null response false is posted, so observers learn the save failed.
                if (response == null) {
                    _saveSuccessLiveData.postValue(false)
                }
                response?.let {
                    val r = runCatching {
                        // The reply is read as a UTF-8 JSON object, and any parse error or missing
                        // "r" yields null; for example {"r":0} posts true and {"r":2} posts false.
                        JsonParser().parse(it.toString(Charsets.UTF_8)).asJsonObject["r"].asInt
                    }.getOrNull()
                    if (r == null || r != 0) {
                        _saveSuccessLiveData.postValue(false)
                    } else {
                        _saveSuccessLiveData.postValue(true)
                    }
                }
            }
    }
}
