/*
 * Click helper that ignores repeat taps within duration milliseconds (default 1000) of an accepted
 * tap.
 */
package com.dordatia.operator.ext

import android.view.View

import com.blankj.utilcode.util.ClickUtils

fun View.click(duration: Long = 1000L, listener: View.OnClickListener?) {
    ClickUtils.applySingleDebouncing(this, duration) {
        listener?.onClick(it)
    }
}
