/*
 * Declares a Context extension that shows a view for editing one register.
 */
package com.dordatia.operator.util.lin_kit

import android.content.Context
import com.dordatia.operator.bean.protocol.RegisterBean

interface ModifyRegister {

  /**
   * 显示修改寄存器的界面
   */
  fun Context.showModifyRegisterView(register: RegisterBean)
}
