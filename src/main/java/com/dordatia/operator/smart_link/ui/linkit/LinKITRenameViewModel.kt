/*
 * Sends text commands through the shared LinkRepository to rename or reset, turning each reply
 * into one Boolean published as LiveData. Both methods build a cold flow that runs on the IO
 * dispatcher. A reply counts as success only when its text starts with "OK". A missing repository,
 * a null reply or a thrown exception all give false.
 */
package com.dordatia.operator.smart_link.ui.linkit

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LinKITRenameViewModel : BaseViewModel() {

    suspend fun rename(newName: String): LiveData<Boolean> {
        return flow {
            val result = try {
                LinkRepository.repository?.send(
                    41.toByte(),
                    ("setssid $newName\r\n").toByteArray()
                )
                    ?.let {
                        String(it)
                    }
            } catch (e: Throwable) {
                null
            }
            // For example, a reply of "OK\r\n" emits true, while "ERR" or null emits false.
            emit(result?.startsWith("OK") ?: false)
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun reset(): LiveData<Boolean> {
        return flow {
            val result = try {
                LinkRepository.repository?.send(
                    41.toByte(),
                    "resetssid\r\n".toByteArray()
                )?.let { String(it) }
            } catch (e: Throwable) {
                null
            }
            emit(result?.startsWith("OK") ?: false)
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }
}
