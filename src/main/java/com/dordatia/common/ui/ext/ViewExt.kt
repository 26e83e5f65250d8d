/*
 * Wraps a nullable click listener so repeat clicks within duration milliseconds are ignored.
 */
package com.dordatia.common.ui.ext

import android.view.View
import com.blankj.utilcode.util.ClickUtils

fun View.click(duration: Long = 1000L, listener: View.OnClickListener?) {
    ClickUtils.applySingleDebouncing(this, duration) {
        listener?.onClick(it)
    }
}
