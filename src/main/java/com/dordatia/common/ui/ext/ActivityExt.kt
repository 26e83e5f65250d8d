package com.dordatia.common.ui.ext

import android.app.Activity
import android.widget.Toast
import com.dordatia.common.R
import com.dordatia.common.ui.dialog.Tips
import com.dordatia.common.ui.dialog.cupertino.CupertinoDialog

// One Tips instance per activity class, keyed by the class's simple name; it is reused only by the
// activity it was made for, and another instance of the class replaces it with its own
private val tipsMap = HashMap<String, Tips>()

/**
 * Nothing is shown once the activity is finishing. Its Tips is cancelled and dropped instead, so
 * the map stops holding onto it.
 */
fun Activity.showLoading(msg: String = "") {
    if (!isFinishing) {
        val key = this::class.java.simpleName
        // The key is the simple class name, so same-named classes in different packages share one
        // entry; each replaces a Tips made for another activity.
        val tips = tipsMap[key]?.takeIf { it.context === this } ?: Tips(this).apply { tipsMap[key] = this }
        tips.showLoading(msg)
    } else {
        destroyTips()
    }
}

fun Activity.showTipsByDialog(msg: String = "", iconRes: Int? = null) {
    if (!isFinishing) {
        val key = this::class.java.simpleName
        val tips = tipsMap[key]?.takeIf { it.context === this } ?: Tips(this).apply { tipsMap[key] = this }
        tips.showTipsByDialog(msg, iconRes)
    } else {
        destroyTips()
    }
}

fun Activity.showTipsByToast(msg: String = "", duration: Int = Toast.LENGTH_SHORT, iconRes: Int? = null) {
    if (!isFinishing) {
        val key = this::class.java.simpleName
        val tips = tipsMap[key]?.takeIf { it.context === this } ?: Tips(this).apply { tipsMap[key] = this }
        tips.showTipsByToast(msg, duration, iconRes)
    } else {
        destroyTips()
    }
}

fun Activity.cancelTips() {
    if (!isFinishing) {
        val key = this::class.java.simpleName
        val tips = tipsMap[key]?.takeIf { it.context === this } ?: Tips(this).apply { tipsMap[key] = this }
        tips.cancelTips()
    } else {
        destroyTips()
    }
}


fun Activity.showTipsWillUserClose(
    msg: String,
    closeButtonNameStrRes: Int = R.string.common_ok,
    iconRes: Int? = null,
    cancelListener: ((dialog: CupertinoDialog) -> Unit)? = null,
) {
    if (!isFinishing) {
        val key = this::class.java.simpleName
        val tips = tipsMap[key]?.takeIf { it.context === this } ?: Tips(this).apply { tipsMap[key] = this }
        tips.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
    } else {
        destroyTips()
    }
}


/**
 * Cancel before removing; once the entry is gone, the open tip can't be reached.
 */
fun Activity.destroyTips() {
    tipsMap[this::class.java.simpleName]?.cancelTips()
    tipsMap.remove(this::class.java.simpleName)
}
