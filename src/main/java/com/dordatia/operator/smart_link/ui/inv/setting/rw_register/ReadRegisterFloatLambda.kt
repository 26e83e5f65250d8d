/*
 * Fetches one register's value from the inverter repository and converts that text to a Float when
 * possible.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

private class ReadRegisterFloatLambda(val r: RegisterBean) {
  suspend operator fun invoke(): Float? {
    // If there is no repository, no read is attempted.
    val repository = InvRepository.getRepository() ?: return null
    return repository.readRegister(r)?.value?.toFloatOrNull()
  }
}
