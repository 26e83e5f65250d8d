/*
 * Looks up string resources through the application context, with optional format arguments.
 */
package com.dordatia.common.ui.ext

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils

fun ViewModel.getString(@StringRes resId: Int, vararg formatArgs: String): String {
    // Without arguments the raw resource text is returned, and no formatting is applied.
    if (formatArgs.isEmpty()) return Utils.getApp().getString(resId)
    return Utils.getApp().getString(resId, *formatArgs)
}
