/*
 * Wraps an AppCompatDialog around an inflated numeric-entry layout, and each setter returns the
 * same instance so callers can chain title, name, range text, hint and unit. The constructor looks
 * up the views and wires the left button to dismiss. It wires the right button to pass the current
 * text to the ok listener and then dismiss, and it ties dismissal to the host activity's
 * destruction. setRangeAndPrecision adds an input filter that caps decimal places, plus a watcher
 * that enables the right button only while the text parses to a number inside one of the given
 * ranges.
 */
package com.dordatia.operator.smart_link.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dordatia.common.ui.ext.click
import com.dordatia.operator.R
import com.google.android.material.button.MaterialButton
import kotlin.math.max

class NumericalEditDialog(private val context: Context) {

    private val dialog = AppCompatDialog(context, R.style.custom_dialog)
    private val contentView = View.inflate(context, R.layout.dialog_numerical_edit, null)
    private var valueEt: EditText? = null
    private var editDialogTitleTv: TextView? = null
    private var editDialogNameTv: TextView? = null
    private var editDialogRangeTv: TextView? = null
    private var rangeEt: EditText? = null
    private var utilGroup: View? = null
    private var utilEt: EditText? = null
    private var editDialogLeftButton: MaterialButton? = null
    private var editDialogRightButton: MaterialButton? = null
    private var okListener: ((String?) -> Unit)? = null

    init {
        valueEt = contentView.findViewById(R.id.valueEt)
        editDialogTitleTv = contentView.findViewById(R.id.editDialogTitleTv)
        editDialogNameTv = contentView.findViewById(R.id.editDialogNameTv)
        editDialogRangeTv = contentView.findViewById(R.id.editDialogRangeTv)
        rangeEt = contentView.findViewById(R.id.rangeEt)
        utilGroup = contentView.findViewById(R.id.utilGroup)
        utilEt = contentView.findViewById(R.id.utilEt)
        contentView.findViewById<MaterialButton>(R.id.editDialogLeftButton).apply {
            click { dismiss() }
            editDialogLeftButton = this
        }
        contentView.findViewById<MaterialButton>(R.id.editDialogRightButton).apply {
            click {
                // The listener receives the raw text, not a parsed number, and runs before the
                // dialog is dismissed.
                okListener?.invoke(valueEt?.text?.toString())
                dismiss()
            }
            editDialogRightButton = this
        }
        dialog.setContentView(contentView)
        // dialog should not exist after the context destroy
        ActivityUtils.getActivityByContext(context).let {
            if (it is ComponentActivity) {
                it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        dialog.dismiss()
                    }
                })
            }
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun cancel() {
        dialog.cancel()
    }

    fun setValue(value: CharSequence?): NumericalEditDialog {
        valueEt?.setText(value)
        return this
    }

    fun setOkListener(listener: ((String?) -> Unit)?): NumericalEditDialog {
        okListener = listener
        return this
    }

    fun setTitle(title: CharSequence): NumericalEditDialog {
        editDialogTitleTv?.text = title
        return this
    }

    fun setName(name: CharSequence): NumericalEditDialog {
        editDialogNameTv?.text = name
        return this
    }

    fun setRangeText(rangeText: CharSequence): NumericalEditDialog {
        editDialogRangeTv?.text = rangeText
        return this
    }

    fun setValueHint(valueHint: CharSequence?): NumericalEditDialog {
        valueEt?.hint = valueHint ?: ""
        return this
    }

    fun setRangeAndPrecision(
        range: List<Pair<Double, Double>>?,
        precision: Int,
        showPrecision: Boolean = true
    ): NumericalEditDialog {
        rangeEt?.apply {
            // Each range becomes its own line formatted to the given precision, followed by the
            // plural decimals text; for example, range (0.0, 10.0) with precision 2 gives "0.00 ~
            // 10.00" plus a newline.
            hint = "${
                range?.joinToString(separator = "") { "${String.format("%.${precision}f", it.first)} ~ ${String.format("%.${precision}f", it.second)}\n" } ?: ""
            }" + (if (showPrecision) "${Utils.getApp().resources.getQuantityString(R.plurals.decimals, precision, precision)}" else "")
        }
        // Assigning the array replaces any filters already on valueEt.
        valueEt?.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // With precision zero or below, a typed decimal point is dropped by returning an
                // empty replacement.
                if (precision <= 0 && source == ".") {
                    return ""
                }
                // A point typed into an empty field becomes "0.", so the text still parses as a
                // number.
                if (dest.isEmpty() && source == ".") {
                    return "0."
                }
                val split = dest.split(".")
                if (split.count() > 1) {
                    val after = split[1]
                    // The limit applies only to edits within the last precision characters of the
                    // text. For example, with precision 2, dest "1.23" and "4" typed at the end:
                    // dstart 4 >= 2 and remaining is 2. Since 1 + 2 >= 2, the code returns an
                    // empty subsequence and the keystroke is rejected.
                    if (dstart >= dest.length - precision) {
                        val remaining = after.length - (dend - dstart)
                        if (source.length + remaining >= precision) {
                            // The returned text keeps only as many leading characters of source as
                            // free decimal slots remain.
                            return source.subSequence(0, max(precision - remaining, 0)).toString()
                        }
                    }
                }
                return null
            }
        })
        // The button starts disabled and is re-enabled only if the existing text parses to a
        // number within a range, with both ends inclusive.
        editDialogRightButton?.isEnabled = false
        valueEt?.text?.toString()?.toDoubleOrNull()?.let {
            editDialogRightButton?.isEnabled = range?.any { pair ->
                it in pair.first..pair.second
            } == true
        }
        valueEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editDialogRightButton?.apply {
                    // Empty or non-numeric text, or a null range list, leaves the button disabled.
                    isEnabled = editable?.toString()?.toDoubleOrNull()?.let { input ->
                        range?.any { pair ->
                            input in pair.first..pair.second
                        } == true
                    } == true
                }
            }

        })
        return this
    }

    fun setUtil(util: CharSequence): NumericalEditDialog {
        // A blank unit leaves utilGroup's visibility and the unit hint unchanged.
        if (!util.isBlank()) {
            utilGroup?.visibility = View.VISIBLE
            utilEt?.hint = util
        }
        return this
    }

}
