/*
 * Shows a transient status dialog with a message and either a spinner, an icon or neither. show()
 * configures the views. For any state other than WAIT, it then schedules a three-second coroutine
 * on the main scope that cancels the dialog. A later show(), dismiss() or cancel() cancels that
 * pending job first. When the context resolves to a ComponentActivity, a lifecycle observer added
 * in show() dismisses the dialog once the activity is destroyed.
 */
package com.dordatia.operator.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.dordatia.operator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateDialog(val context: Context) : CoroutineScope by MainScope() {
    private val dialog = Dialog(context, R.style.alert_dialog)
    private val view: View = View.inflate(context, R.layout.my_state_dialog_layout, null)
    private val contextTv: TextView = view.findViewById(R.id.content)
    private val tipsStateView: View = view.findViewById(R.id.tipsStateView)
    private val progressBar: ProgressBar = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.progressBar)
    private val tipsImage: AppCompatImageView = view.findViewById(R.id.tipsImage)
    private val hostLifecycle = (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle
    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }
    }

    init {
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        // If the context resolves to a ComponentActivity, the dialog is dismissed when that
        // activity is destroyed. Otherwise it stays up. The observer is added by show() and
        // removed on dismiss; the listener runs later, so a dialog shown again keeps it.
        dialog.setOnDismissListener { if (!dialog.isShowing) hostLifecycle?.removeObserver(destroyObserver) }
    }

    /**
     * Pending auto-close job from the last non-waiting show().
     */
    private var autoDismiss: Job? = null
    fun show(msg: String, @DrawableRes icon: Int? = null) {
        val msgNotBlank = msg.isNotBlank()
        autoDismiss?.cancel()
        contextTv.visibility = View.VISIBLE
        when {
            icon == null -> {
                tipsStateView.visibility = View.GONE
                progressBar.visibility = View.GONE
                tipsImage.visibility = View.GONE
            }
            // WAIT equals 0, an id no valid drawable resource has, so passing it selects the
            // spinner state without any image.
            icon == WAIT -> {
                tipsStateView.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                tipsImage.visibility = View.GONE
                if (!msgNotBlank) contextTv.visibility = View.GONE
            }
            else -> {
                tipsStateView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                tipsImage.visibility = View.VISIBLE
                tipsImage.setImageResource(icon)
            }

        }
        // The spinner state stays up until dismissed or cancelled; both other states, including a
        // plain text message, close themselves after 3000 ms.
        if (icon != WAIT) {
            autoDismiss = launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    // Uses cancel() rather than dismiss(), so a listener set through
                    // setOnCancelListener also fires on timeout.
                    dialog.cancel()
                }
            }
        }
        if (!msgNotBlank) contextTv.visibility = View.GONE
        else {
            contextTv.visibility = View.VISIBLE
            contextTv.text = msg
        }
        // Registered before the dialog appears so a destroy during display dismisses it.
        hostLifecycle?.addObserver(destroyObserver)
        dialog.show()
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        this.dialog.setCanceledOnTouchOutside(cancel)
    }

    /**
     * Replaces the dialog's cancel listener; it also fires for the automatic timeout and for
     * outside touches when those are enabled.
     */
    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        this.dialog.setOnCancelListener(onCancelListener)
    }

    /**
     * Stops the pending timer before closing; cancel() below differs only in also triggering the
     * cancel listener.
     */
    fun dismiss() {
        autoDismiss?.cancel()
        this.dialog.dismiss()
    }

    fun cancel() {
        autoDismiss?.cancel()
        dialog.cancel()
    }

    fun isShowing(): Boolean {
        return this.dialog.isShowing()
    }

    companion object {
        const val WAIT = 0
    }
}
