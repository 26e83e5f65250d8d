/*
 * Accepts group type 3 for everyone, and type 12 only when the user is a super administrator. A
 * null group is rejected.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement

object RegisterGroupFilter : (RegisterGroup?) -> Boolean  {
    override fun invoke(group: RegisterGroup?): Boolean {
        return group?.groupType == 3 ||
                AuthorityManagement.isSuperAdministrator() == true && group?.groupType == 12
    }
}
