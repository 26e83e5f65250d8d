/*
 * Implements LoadDialog with a platform ProgressDialog and keeps the most recent one so loaded()
 * can dismiss it.
 */
package com.dordatia.operator.util.dialog

import android.app.ProgressDialog
import android.content.Context

class LoadDialogDelegate : LoadDialog {
    var loadingDialog : ProgressDialog? = null
    override fun loaded() {
        loadingDialog?.dismiss()
    }

    override fun loading(context: Context, msg: String, cancelable: Boolean, dismissCallback: () -> Unit) {
        // Each call replaces the stored dialog, and loaded() dismisses only the latest.
        loadingDialog = ProgressDialog(context)
            .apply {
                setMessage(msg)
                // Runs only on cancel, not when loaded() dismisses the dialog.
                setOnCancelListener { dismissCallback.invoke() }
                setCancelable(cancelable)
                show()
            }
    }
}
