/*
 * Maps a failed register write to a string resource: invalid value for IllegalArgumentException,
 * otherwise the generic write-failure text.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import com.dordatia.operator.R

class WriteErrorHandleDelegate : IWriteErrorHandle {
    override fun getWriteErrorMsg(throwable: Throwable): Int {
        return if (throwable is IllegalArgumentException) {
            R.string.common_invalid_value
        } else {
            R.string.write_fail
        }
    }
}
