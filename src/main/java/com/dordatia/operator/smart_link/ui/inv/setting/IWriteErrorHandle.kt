/*
 * Declares a contract that turns a failed write's throwable into an Int message value.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

interface IWriteErrorHandle {
    /**
     * Implementers decide which Int each kind of throwable gets.
     */
    fun getWriteErrorMsg(throwable: Throwable): Int
}
