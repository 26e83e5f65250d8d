/*
 * Reads a register through the inverter repository and returns its value parsed as a float.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

private class ReadRegisterFloatCopyLambda(val r: RegisterBean) {
  suspend operator fun invoke(): Float? {
    val repository = InvRepository.getRepository() ?: return null
    // Returns null when the read result, its value, or the float parse is absent.
    return repository.readRegister(r)?.value?.toFloatOrNull()
  }
}
