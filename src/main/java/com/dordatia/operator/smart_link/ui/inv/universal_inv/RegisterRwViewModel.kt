/*
 * Wraps repository register writes and group reads as LiveData-backed flows run on the IO
 * dispatcher, reporting flow failures through postError.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import androidx.lifecycle.asLiveData

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @desc    寄存器读写相关
 */
class RegisterRwViewModel:BaseViewModel() {
    /**
     * Emits the caught exception if the write threw, else the write's result, which is null when
     * no repository is set.
     */
    suspend fun write(registerBean: RegisterBean, value: Any?, readValidation: Boolean = true) = flow {
        val result = runCatching {
            InvRepository.repository?.writeRegister(registerBean, value, readValidation)
        }
        emit(result.exceptionOrNull() ?: result.getOrNull())
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

    suspend fun readRegistersByGroupId(groupId:String)= flow {
        val result = runCatching {
            InvRepository.repository?.readRegistersByGroupId(groupId)
        }
        // Failures are dropped: an exception or a missing repository both emit null.
        emit(result.getOrNull())
    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()
}
