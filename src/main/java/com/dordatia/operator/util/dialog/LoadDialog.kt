/*
 * Declares showing and hiding a loading indicator with an optional message and cancel callback.
 */
package com.dordatia.operator.util.dialog

import android.content.Context

interface LoadDialog {
    fun loading(context: Context, msg: String = "", cancelable: Boolean = false, dismissCallback: (() -> Unit) = {})
    fun loaded()
}
