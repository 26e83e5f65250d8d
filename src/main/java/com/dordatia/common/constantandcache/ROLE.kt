/*
 * Exposes two role name strings as compile-time constants.
 */
package com.dordatia.common.constantandcache

class ROLE {
    companion object {
        const val END_USER = "END_USER"
        const val SUB_ACCOUNT = "SUB_ACCOUNT"
    }
}
