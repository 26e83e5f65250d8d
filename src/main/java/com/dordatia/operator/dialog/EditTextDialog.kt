/*
 * Builds a single AlertDialog in init around an inflated layout with a title, a message and a
 * single-line text field. It adds standard cancel and OK buttons, and OK passes the field's
 * current text to okListener. The setters return this and change the same views after
 * construction. A lifecycle observer, added in init and again in show(), dismisses the dialog when
 * the host activity is destroyed. The dismiss listener removes the observer once the dialog is no
 * longer showing.
 */
package com.dordatia.operator.dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.dordatia.operator.R
import com.google.android.material.textfield.TextInputLayout

class EditTextDialog(private val context: Context) {

    /**
     * Used only during init, and create() is called once.
     */
    private val builder = AlertDialog.Builder(context)

    private var inputLayout: TextInputLayout? = null

    private var messageTv: AppCompatTextView? = null

    private var titleTv: AppCompatTextView? = null

    private var editText: EditText? = null

    private var dialog: AlertDialog? = null

    /**
     * Read when OK is clicked, so setOkListener works before or after show().
     */
    private var okListener: ((String?) -> Unit)? = null

    private val hostLifecycle =
        (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle

    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog?.dismiss()
        }
    }

    init {
        // Inflated with no parent, and the builder later gets the whole view.
        val view = View.inflate(context, R.layout.edit_text_view, null)
        view?.apply {
            inputLayout = view.findViewById(R.id.inputLayout)

            messageTv = view.findViewById<AppCompatTextView>(R.id.cupertinoDialogMessageTv)?.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }

            titleTv = view.findViewById(R.id.cupertinoDialogTitleTv)

            // These defaults are overwritten by setInputType, but maxLines stays at 1.
            editText = view.findViewById<EditText>(R.id.et)?.apply {
                maxLines = 1
                inputType = InputType.TYPE_CLASS_TEXT
            }

            builder.setView(this)
            // No listener is needed here because AlertDialog dismisses itself after any button
            // click.
            builder.setNegativeButton(view.context.getString(R.string.common_cancel), null)
            // The listener gets null only when the field is missing. Otherwise it gets the text,
            // which may be empty. The dialog dismisses itself after this runs.
            builder.setPositiveButton(view.context.getString(R.string.common_ok)) { _, _ ->
                okListener?.invoke(editText?.text?.toString())
            }
            dialog = builder.create()
        }
        // When the context resolves to a ComponentActivity, the dialog is dismissed on ON_DESTROY
        // so it does not outlive the activity. The observer is removed when the dialog is
        // dismissed and added again when it is shown.
        hostLifecycle?.addObserver(destroyObserver)
        // The dismiss listener runs later, so a dialog shown again by then keeps its observer.
        dialog?.setOnDismissListener {
            // != true also covers a null dialog.
            if (dialog?.isShowing != true) hostLifecycle?.removeObserver(destroyObserver)
        }
    }

    /**
     * Returns null when init created no dialog.
     */
    fun isShowing(): Boolean? = dialog?.isShowing

    fun show() {
        // Re-adds the observer that a previous dismiss removed. A duplicate add has no effect.
        hostLifecycle?.addObserver(destroyObserver)
        dialog?.show()
    }

    fun setInputType(type: Int): EditTextDialog {
        editText?.inputType = type
        // The password toggle is used only when the class and variation of the type match one of
        // the listed password variations, alone or with their class. Any other value gets the
        // clear-text icon.
        when (type and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) {
            // Flags outside the two masks drop out. TYPE_CLASS_TEXT or
            // TYPE_TEXT_VARIATION_PASSWORD or TYPE_TEXT_FLAG_NO_SUGGESTIONS masks to the
            // class-text password case and gets the toggle, while TYPE_CLASS_TEXT alone gets the
            // clear icon.
            InputType.TYPE_NUMBER_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> inputLayout?.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            else -> inputLayout?.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        }
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun cancel() {
        dialog?.cancel()
    }

    /**
     * Filters set earlier by setEditTextMaxLength also apply to setText. If the filter is set
     * first, a longer value is truncated; if the value is set first, it stays whole.
     */
    fun setValue(value: CharSequence): EditTextDialog {
        editText?.setText(value)
        return this
    }

    fun setOkListener(listener: ((String?) -> Unit)?): EditTextDialog {
        okListener = listener
        return this
    }

    fun setTitle(title: CharSequence): EditTextDialog {
        titleTv?.apply {
            visibility = View.VISIBLE
            text = title
        }
        return this
    }

    fun setMessage(message: CharSequence): EditTextDialog {
        messageTv?.apply {
            visibility = View.VISIBLE
            text = message
        }
        return this
    }

    fun setEditTextMaxLength(maxLength: Int): EditTextDialog {
        // Replaces every existing filter with this single length filter.
        editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        return this
    }

    /**
     * Turns on the TextInputLayout character counter under the field.
     */
    fun setCounterEnabled(enabled: Boolean): EditTextDialog {
        inputLayout?.isCounterEnabled = enabled
        return this
    }

}
