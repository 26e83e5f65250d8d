/*
 * Holds a single role name as a compile-time string constant.
 */
package com.dordatia.operator

class ROLE {
    companion object {
        const val END_USER = "END_USER"
    }
}
