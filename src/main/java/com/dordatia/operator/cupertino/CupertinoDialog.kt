/*
 * Inflates a fixed layout into an AppCompatDialog that uses the alert_dialog style, then looks up
 * its icon, title, message, two buttons and horizontal line once. Callers chain the setters, which
 * return this, and then call show(). The icon and title share the header: each setter hides the
 * other view, so the last one called wins. A button click dismisses the dialog before it calls
 * that button's stored listener. show() registers the lifecycle observer, and the dismiss listener
 * removes it.
 */
package com.dordatia.operator.cupertino

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.dordatia.operator.R

class CupertinoDialog(context: Context) {
    private val dialog = AppCompatDialog(context, R.style.alert_dialog)

    private var contentView: View? = null

    private var iconIv: AppCompatImageView? = null

    private var titleTv: AppCompatTextView? = null

    private var messageTv: AppCompatTextView? = null

    private var leftButton: AppCompatTextView? = null

    private var rightButton: AppCompatTextView? = null

    private var hLine: View? = null

    private var isShowing: Boolean = false
    /**
     * Read at click time, so a later setLeftButton or setRightButton call replaces the listener.
     * When it is null, a click only dismisses the dialog.
     */
    private var leftButtonOnClickListener: ((CupertinoDialog) -> Unit)? = null
    private var rightButtonOnClickListener: ((CupertinoDialog) -> Unit)? = null

    // Only when the context resolves to a ComponentActivity is the dialog dismissed on
    // ON_DESTROY, so its window does not outlive the activity. Other contexts get no such
    // cleanup. The observer is added when the dialog is shown and removed when it is dismissed.
    private val hostLifecycle = (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle
    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() = dialog.dismiss()
    }

    init {
        // Every lookup below may return null, so each view field is nullable and a setter whose
        // view is missing does nothing.
        contentView = View.inflate(context, R.layout.cupertino_dialog_layout, null)
          contentView?.let {
            dialog.setContentView(it)
            iconIv = it.findViewById(R.id.cupertinoDialogIconIv)
            titleTv = it.findViewById(R.id.cupertinoDialogTitleTv)
            messageTv = it.findViewById(R.id.cupertinoDialogMessageTv)
            // Makes link spans in the message clickable.
            messageTv?.movementMethod = LinkMovementMethod.getInstance()
            leftButton = it.findViewById<AppCompatTextView>(R.id.cupertinoDialogLeftButton)?.apply {
                setOnClickListener {
                    // The dismiss happens before the listener runs, so a listener that calls
                    // show() reopens the dialog, and the dismiss listener then keeps the observer.
                    this@CupertinoDialog.dismiss()
                    leftButtonOnClickListener?.invoke(this@CupertinoDialog)
                }
            }
            rightButton = it.findViewById<AppCompatTextView>(R.id.cupertinoDialogRightButton)?.apply {
                setOnClickListener {
                    this@CupertinoDialog.dismiss()
                    rightButtonOnClickListener?.invoke(this@CupertinoDialog)
                }
            }
            hLine = it.findViewById(R.id.horizontalLine)
        }
        // The dismiss listener runs later, so a dialog shown again by then keeps its observer.
        dialog.setOnDismissListener { if (!dialog.isShowing) hostLifecycle?.removeObserver(destroyObserver) }
    }

    fun show() {
        // LifecycleRegistry ignores an observer that is already added, so repeated show() calls
        // register it once.
        hostLifecycle?.addObserver(destroyObserver)
        dialog.show()
    }

    fun dismiss() = dialog.dismiss()

    /**
     * Unlike dismiss(), this goes through the cancel path, so the listener from
     * setOnCancelListener runs.
     */
    fun cancel() = dialog.cancel()

    fun isShowing(): Boolean = dialog.isShowing

    /**
     * Example: setTitle("A").setIconResource(r) shows only the icon. The title stays hidden until
     * setTitle is called again.
     */
    fun setIconResource(@DrawableRes resource: Int): CupertinoDialog {
        iconIv?.let {
            titleTv?.visibility = View.GONE
            it.visibility = View.VISIBLE
            it.setImageResource(resource)
        }
        return this
    }

    fun setTitle(title: CharSequence): CupertinoDialog {
        titleTv?.let {
            iconIv?.visibility = View.GONE
            it.visibility = View.VISIBLE
            it.text = title
        }
        return this
    }

    fun setMessage(message: CharSequence): CupertinoDialog {
        messageTv?.text = message
        return this
    }

    /**
     * Passing no listener clears any earlier one. The horizontal line is shown together with
     * either button.
     */
    fun setLeftButton(text: CharSequence, leftButtonOnClickListener: ((CupertinoDialog) -> Unit)? = null): CupertinoDialog {
        leftButton?.let {
            hLine?.visibility = View.VISIBLE
            it.visibility = View.VISIBLE
            it.text = text
            this.leftButtonOnClickListener = leftButtonOnClickListener
        }
        return this
    }

    fun setRightButton(text: CharSequence, rightButtonOnClickListener: ((CupertinoDialog) -> Unit)? = null): CupertinoDialog {
        rightButton?.let {
            hLine?.visibility = View.VISIBLE
            it.visibility = View.VISIBLE
            it.text = text
            this.rightButtonOnClickListener = rightButtonOnClickListener
        }
        return this
    }

    /**
     * Passing null still installs a listener, which then does nothing. Button clicks call
     * dismiss(), so they never reach this listener.
     */
    fun setOnCancelListener(onCancelListener: ((CupertinoDialog) -> Unit)?): CupertinoDialog {
        dialog.setOnCancelListener {
            onCancelListener?.invoke(this@CupertinoDialog)
        }
        return this
    }

    /**
     * With true, an outside touch cancels the dialog and fires the cancel listener.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): CupertinoDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }
}
