/*
 * Holds login state in mutable companion fields shared across the whole process.
 */
package com.dordatia.operator.smart_link.ui.inv

class AuthorityManagement{
    companion object {
        var normalPassword : String? = null
        var superAdministrator : Boolean?= null
        fun isSuperAdministrator() = superAdministrator
        var superPw = "SUPER_PASSWORD_PLACEHOLDER"

    }

}
