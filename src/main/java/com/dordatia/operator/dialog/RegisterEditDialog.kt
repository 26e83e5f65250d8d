/*
 * Inflates the register edit layout into a Dialog with the alert_dialog style, and the dialog's
 * window fills the screen in both directions. The title, register name, content field, range,
 * unit, cancel and confirm views are exposed as public fields. The nested Builder creates one
 * instance and sets its title text.
 */
package com.dordatia.operator.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.dordatia.operator.R

private class RegisterEditDialog(
    val context: Context
) {
    /**
     * Created on first use, which is the setContentView call in init.
     */
    private val dialog: Dialog by lazy { Dialog(context, R.style.alert_dialog) }
    var titleTv: TextView? = null
    var registerNameTV: TextView? = null
    var contentET:EditText? = null
    var rangeTV: TextView? = null
    var unitTV: TextView? = null
    var cancelTV: TextView? = null
    var sureTV: TextView? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_new_edit_register, null)
        dialog.setContentView(view)
        // Called after setContentView so that the window fills the screen.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        titleTv = view.findViewById(R.id.titleTV)
        registerNameTV = view.findViewById(R.id.registerNameTV)
        contentET = view.findViewById(R.id.contentET)
        rangeTV = view.findViewById(R.id.rangeTV)
        unitTV = view.findViewById(R.id.unitTV)
        cancelTV = view.findViewById(R.id.cancelTV)
        sureTV = view.findViewById(R.id.sureTV)
    }

    class Builder(val context: Context) {
        /**
         * Each Builder owns its own dialog instance, created together with the Builder.
         */
        private val dialog = RegisterEditDialog(context)
        fun setTitle(title: CharSequence): Builder {
            dialog.titleTv?.text = title
            return this
        }
    }

}
