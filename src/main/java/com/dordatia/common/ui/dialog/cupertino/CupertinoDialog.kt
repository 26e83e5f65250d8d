package com.dordatia.common.ui.dialog.cupertino

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dordatia.common.R
import com.dordatia.common.ui.ext.click

/**
 * A simple dialog that can set a Title or Icon, a Label and setting two clickable buttons.
 */
class CupertinoDialog(context: Context) {

    /**
     * The dialog is built in the constructor, so every instance is tied to the given context.
     */
    private val dialog: AppCompatDialog = AppCompatDialog(context, R.style.custom_dialog)
    private var contentView: View? = null
    private var iconIv: AppCompatImageView? = null
    private var titleTv: AppCompatTextView? = null
    private var messageTv: AppCompatTextView? = null
    private var leftButton: AppCompatTextView? = null
    private var rightButton: AppCompatTextView? = null
    private var hLine: View? = null

    private var leftButtonOnClickListener: ((dialog: CupertinoDialog) -> Unit)? = null
    private var rightButtonOnClickListener: ((dialog: CupertinoDialog) -> Unit)? = null

    // ------------------------------------continue init
    init {
        // Each view may be null if the layout lacks its id. The setters then do nothing and still
        // return this.
        contentView =
            View.inflate(context, R.layout.cupertino_dialog_layout, null)
        contentView?.let { contentView ->
            dialog.setContentView(contentView)
            //find views according to ids
            iconIv =
                contentView.findViewById(R.id.cupertinoDialogIconIv)
            titleTv =
                contentView.findViewById(R.id.cupertinoDialogTitleTv)
            messageTv =
                contentView.findViewById(R.id.cupertinoDialogMessageTv)
            leftButton =
                contentView.findViewById<AppCompatTextView>(R.id.cupertinoDialogLeftButton)?.apply {
                    // The listener field is read at click time, so setLeftButton can be called
                    // after init. dismiss() runs first and does not trigger the OnCancelListener.
                    click {
                        dismiss()
                        leftButtonOnClickListener?.invoke(this@CupertinoDialog)
                    }
                }
            rightButton =
                contentView.findViewById<AppCompatTextView>(R.id.cupertinoDialogRightButton)?.apply {
                    click {
                        dismiss()
                        rightButtonOnClickListener?.invoke(this@CupertinoDialog)
                    }
                }
            hLine = contentView.findViewById(R.id.horizontalLine)
        }
    }


    /**
     * show the dialog
     */
    fun show() {
        dialog.show()
    }

    /**
     * dismiss the dialog
     */
    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * cancel the dialog
     */
    fun cancel() {
        // Unlike dismiss(), cancel() notifies the listener set through setOnCancelListener before
        // it closes the dialog.
        dialog.cancel()
    }

    /**
     * check whether the dialog is being shown
     *
     * @return true when dialog is shown; false otherwise
     */
    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * !To set a Icon, this hides the title
     *
     * @param iconResource the res of Icon Image
     */
    fun setIconResource(iconResource: Int): CupertinoDialog {
        // Icon and title share one slot: this hides the title, and setTitle hides the icon.
        // Whichever is called last wins.
        if (iconIv != null) {
            titleTv?.visibility = View.GONE
            iconIv?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(iconResource)
            }
        }
        return this
    }

    /**
     * !To set a title, this hides the icon
     *
     * @param title title will be display
     */
    fun setTitle(title: CharSequence): CupertinoDialog {
        if (titleTv != null) {
            iconIv?.visibility = View.GONE
            titleTv?.let {
                it.visibility = View.VISIBLE
                it.text = title
            }
        }
        return this
    }

    /**
     * set the message of dialog
     *
     * @param message message to be displayed
     */
    fun setMessage(message: CharSequence): CupertinoDialog {
        messageTv?.text = message
        return this
    }

    /**
     * set the left button
     */
    fun setLeftButton(
        text: CharSequence,
        leftButtonOnClickListener: ((dialog: CupertinoDialog) -> Unit)? = null
    ): CupertinoDialog {
        leftButton?.let {
            // The divider is shown as soon as either button is set and is never hidden again.
            hLine?.visibility = View.VISIBLE
            it.visibility = View.VISIBLE
            it.text = text
            this.leftButtonOnClickListener = leftButtonOnClickListener
        }
        return this
    }


    /**
     * set the right button
     */
    fun setRightButton(
        text: CharSequence,
        rightButtonOnClickListener: ((dialog: CupertinoDialog) -> Unit)? = null
    ): CupertinoDialog {
        rightButton?.let {
            hLine?.visibility = View.VISIBLE
            it.visibility = View.VISIBLE
            it.text = text
            this.rightButtonOnClickListener = rightButtonOnClickListener
        }
        return this
    }


    /**
     * OnCancelListener
     */
    fun setOnCancelListener(onCancelListener: ((dialog: CupertinoDialog) -> Unit)?): CupertinoDialog {
        // This replaces any earlier cancel listener. A null argument still installs a wrapper,
        // which then does nothing. The callback receives this CupertinoDialog, not the inner
        // AppCompatDialog.
        dialog.setOnCancelListener { onCancelListener?.invoke(this) }
        return this
    }


    /**
     * can the dialog be canceled by click outside of dialog
     *
     * @param cancel whether touching outside cancels the dialog
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): CupertinoDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }
}
