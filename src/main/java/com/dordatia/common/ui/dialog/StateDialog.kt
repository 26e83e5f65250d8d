/*
 * Shows a status dialog with a message and either nothing, a spinner (WAIT) or an icon given as a
 * drawable resource id. Coroutines run in a MainScope, and autoDismiss holds the one pending close
 * job. show() cancels that job first, so calling it again restarts the three-second timer or, for
 * WAIT, stops it. dismiss() and cancel() also cancel the job, so a stale timer cannot close a
 * later dialog.
 */
package com.dordatia.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.dordatia.common.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateDialog(val context: Context) : CoroutineScope by MainScope() {
    internal val dialog = Dialog(context, R.style.custom_dialog)
    private val view = View.inflate(context, R.layout.my_state_dialog_layout, null)
    private val contentTv: TextView
    private val tipsStateView: View
    private val progressBar: ProgressBar
    private val tipsImage: AppCompatImageView

    private var autoDismiss: Job? = null


    /**
     * A null icon shows text only, WAIT shows the spinner, and any other value goes to
     * setImageResource as a drawable id.
     */
    fun show(msg: String, icon: Int? = null) {
        autoDismiss?.cancel()
        contentTv.visibility = VISIBLE
        when (icon) {
            null -> {
                tipsStateView.visibility = GONE
                progressBar.visibility = GONE
                tipsImage.visibility = GONE
            }

            WAIT -> {
                tipsStateView.visibility = VISIBLE
                progressBar.visibility = VISIBLE
                tipsImage.visibility = GONE
                if (msg.isBlank()) {
                    contentTv.visibility = GONE
                }
            }

            else -> {
                tipsStateView.visibility = VISIBLE
                progressBar.visibility = GONE
                tipsImage.visibility = VISIBLE
                tipsImage.setImageResource(icon)
            }
        }
        // Anything but the waiting state closes itself after three seconds
        if (icon != WAIT) {
            // Uses cancel() rather than dismiss(), so a listener set through setOnCancelListener
            // also runs when the dialog closes itself.
            autoDismiss = launch {
                delay(3000)
                withContext(Dispatchers.Main) {
                    dialog.cancel()
                }
            }
        }

        // A message that is empty or only whitespace hides the text; for example, show("", WAIT)
        // shows just the spinner.
        if (msg.isBlank()) {
            contentTv.visibility = GONE
        } else {
            contentTv.visibility = VISIBLE
            contentTv.text = msg
        }
        dialog.show()
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog.setCanceledOnTouchOutside(cancel)
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        dialog.setOnCancelListener(onCancelListener)
    }

    fun dismiss() {
        autoDismiss?.cancel()
        dialog.dismiss()
    }

    /**
     * Unlike dismiss(), this triggers the cancel listener.
     */
    fun cancel() {
        autoDismiss?.cancel()
        dialog.cancel()
    }


    init {
        dialog.setContentView(view)
        // Touching outside closes the dialog by default and counts as a cancel.
        dialog.setCanceledOnTouchOutside(true)
        contentTv = view.findViewById(R.id.content)
        tipsStateView = view.findViewById(R.id.tipsStateView)
        progressBar = view.findViewById(R.id.progressBar)
        tipsImage = view.findViewById(R.id.tipsImage)
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    companion object {
        /**
         * The value of icon that selects the spinner instead of an image.
         */
        const val WAIT = 0
    }
}
