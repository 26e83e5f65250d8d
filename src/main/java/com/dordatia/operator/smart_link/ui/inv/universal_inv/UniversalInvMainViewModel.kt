/*
 * Finds the register that holds the inverter model in the current protocol's stored definition,
 * reads its value from the device and hands the result to the UI as LiveData. The search makes two
 * passes over the protocol's groups. The first pass checks only the templateList of groupType 1
 * groups. If that finds nothing, the second pass checks the other groups, trying templateList and
 * then the keys of groupTemplateList. The lookup and the read run on Dispatchers.IO, and errors
 * escaping the flow go to postError.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.model.ProtocolInfo
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class UniversalInvMainViewModel : BaseViewModel() {

    // 通用逆变器：从寄存器读取型号（协议 20034325 按 fieldTag==2 查找，其余按 fieldTagName 包含 ".Model" 查找）
    suspend fun readModel(): LiveData<String?> {
        // The flow is cold, so asLiveData starts the lookup and read only once the returned
        // LiveData has an active observer.
        return flow {
            // The current protocol number is used as a string key; if no content is stored, list
            // is null and the flow emits null.
            val protocolInfo =
                ProtocolRepository.takeProtocolContentByClass(
                    ProtocolManager.currentProtocolNumber.toString(),
                    ProtocolInfo::class.java
                )
            var model: RegisterBean? = null
            // special-case: protocol 20034325 uses fieldTag==2
            val list = protocolInfo?.list
            if (ProtocolManager.currentProtocolNumber == 20034325L) {
                list?.let {
                    // 1. try groupType==1 first
                    model = list.asSequence().filter { it?.groupType == 1 }.mapNotNull { groupRegisterBeans ->
                            var result: RegisterBean? = null
                            // return@let ends the scan of this group at its first fieldTag 2
                            // entry. mapNotNull drops groups with no match, and firstOrNull on the
                            // lazy sequence stops at the first group that yields a register.
                            groupRegisterBeans?.templateList?.let { registerBeans ->
                                registerBeans.asSequence().forEach {
                                    if (it?.fieldTag == 2){
                                        result = it
                                        return@let
                                    }
                                }
                            }
                            result
                        }.firstOrNull()
                    // 2. If not found, try groupType!=1
                    if (model == null) {
                        // A null group also passes this filter, but its result stays null and
                        // mapNotNull drops it.
                        model = list.asSequence().filter { it?.groupType != 1 }.mapNotNull { groupRegisterBeans ->
                                var result: RegisterBean? = null
                                groupRegisterBeans?.templateList?.let { registerBeans ->
                                    result = registerBeans.firstOrNull { it?.fieldTag == 2 }
                                }
                                if (result == null) {
                                    // firstOrNull is used here for its side effect: it assigns
                                    // result while walking the entries and stops at the first
                                    // entry whose keys contain a fieldTag 2 register.
                                    groupRegisterBeans?.groupTemplateList?.firstOrNull {
                                        result = it?.keys?.firstOrNull { key -> key?.fieldTag == 2 }
                                        result != null
                                    }
                                }
                                result
                            }.firstOrNull()
                    }
                }
            } else {
                // 1. try groupType==1 first
                model = protocolInfo?.list?.asSequence()?.filter { it?.groupType == 1 }?.mapNotNull { groupRegisterBeans ->
                        var result: RegisterBean? = null
                        // The match is a case-sensitive substring test, so "Inv.Model" matches but
                        // "Inv.model" does not.
                        groupRegisterBeans?.templateList?.let { registerBeans ->
                                result = registerBeans.firstOrNull { updatedValue ->
                                    updatedValue?.fieldTagName?.contains(".Model") == true
                                }
                            }
                        result
                    }?.firstOrNull()
                // 2. If not found, try groupType!=1
                if (model == null) {
                    model = protocolInfo?.list?.asSequence()?.filter { it?.groupType != 1 }
                        ?.mapNotNull{ groupRegisterBeans ->
                            var result: RegisterBean? = null
                            groupRegisterBeans?.templateList?.let { registerBeans ->
                                    result = registerBeans.firstOrNull { updatedValue ->
                                        updatedValue?.fieldTagName?.contains(".Model") == true
                                    }
                                }
                            if (result == null) {
                                groupRegisterBeans?.groupTemplateList?.firstOrNull {
                                    result = it?.keys?.firstOrNull { key -> key?.fieldTagName?.contains(".Model") == true }
                                    result != null
                                }
                            }
                            result
                        }?.firstOrNull()
                }
            }
            // model is a var captured by the lambdas above, so it is copied to a val to allow the
            // null check to smart-cast.
            val modelRegister = model
            if (modelRegister == null) {
                emit(null)
                return@flow
            }
            // A failed read becomes null here instead of reaching postError, and that null is
            // still cached and emitted.
            val modelStr = try {
                InvRepository.repository?.readRegister(modelRegister)?.value
            } catch (e: Throwable) {
                null
            }
            // The cache is only written when a register was found; the early null emit above
            // leaves the previous value in place.
            ModelManager.modelString = modelStr
            emit(modelStr)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }
}
