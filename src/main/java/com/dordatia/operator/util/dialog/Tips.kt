/*
 * Declares extension functions on Context for user-facing prompts: a toast with a duration, a
 * dialog tip, a dialog the user closes with a button, a loading indicator, and a call to cancel
 * tips.
 */
package com.dordatia.operator.util.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface Tips {

    /**
     * Limits showTipsByToast's duration argument to the three companion constants, checked by lint
     * only.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE)
    annotation class Duration

    /**
     * 使用toast的形式提示，并且可以选择长短提示
     */
    fun Context.showTipsByToast(
        msg: String = "",
        @Duration duration: Int = LENGTH_SHORT,
        iconRes: Int? = null
    )

    /**
     * 使用Dialog的形式一般都作为提示在对话框中告知用户
     */
    fun Context.showTipsByDialog(msg: String = "", @DrawableRes iconRes: Int? = null)

    /**
     * The optional cancel listener receives a CupertinoDialog.
     */
    fun Context.showTipsWillUserClose(
        msg: String, @StringRes
        closeButtonNameStrRes: Int = R.string.common_ok,
        @DrawableRes iconRes: Int? = null,
        cancelListener: ((CupertinoDialog) -> Unit)? = null
    )

    fun Context.cancelTips()

    /**
     * 使用Dialog的形式一般都作为提示在对话框中告知用户
     */
    fun Context.showLoading(msg: String = "")

    companion object {
        const val LENGTH_SHORT = 0
        const val LENGTH_LONG = 1
        const val LENGTH_INDEFINITE = 2
    }
}
