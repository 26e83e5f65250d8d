/*
 * Shows an AlertDialog with a single-line EditText, and OK passes the typed text to the listener.
 * setValue and setInputType only store values that show() applies to a freshly inflated view, so
 * they must be called before show(). setTitle writes straight to the shared builder.
 */
package com.dordatia.common.ui.dialog

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.dordatia.common.R

class EditTextDialog(private val context: Context) {

    /**
     * Created lazily and reused by every show(), so the title and buttons carry over between
     * calls.
     */
    private val builder by lazy { AlertDialog.Builder(context) }

    private var okListener: ((value: String) -> Unit)? = null

    private var dialog: AlertDialog? = null
    /**
     * Null until show() has run once.
     */
    val isShowing: Boolean?
        get() {
            return dialog?.isShowing
        }

    private var type = InputType.TYPE_CLASS_TEXT
    private var value = ""

    fun show() {
        val customView = View.inflate(context, R.layout.edit_text_view, null)
        customView?.let {
            val editText = customView.findViewById<EditText>(R.id.et)
            editText.maxLines = 1
            editText.inputType = type
            editText.setText(value)
            builder.setView(customView)
            builder.setNegativeButton(customView.context.getString(R.string.common_cancel), null)
            // Captures the EditText of this show() call, so OK reports that view's text.
            builder.setPositiveButton(customView.context.getString(R.string.common_ok)) { _, _ ->
                okListener?.invoke(editText.text.toString())
            }
        }
        // Each call builds and shows a new AlertDialog and keeps only the newest one in the field.
        dialog = builder.show()
    }

    fun setInputType(type: Int): EditTextDialog {
        this.type = type
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun cancel() {
        dialog?.cancel()
    }

    fun setValue(value: String): EditTextDialog {
        this.value = value
        return this
    }

    fun setOkListener(listener: ((value: String) -> Unit)?): EditTextDialog {
        this.okListener = listener
        return this
    }

    fun setTitle(title: String): EditTextDialog {
        builder.setTitle(title)
        return this
    }
}
