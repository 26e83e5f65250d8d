/*
 * Wraps a plain Dialog that shows a short message with an optional status icon, reusing one
 * inflated layout for every show call. show picks which views are visible from the icon argument,
 * and a WAIT tip closes itself after two seconds through a coroutine held in dockLocation. Each
 * show, dismiss and cancel stops that pending timer first, so a timer from an earlier tip cannot
 * close a later one.
 */
package com.dordatia.operator.mvp.assets_management.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dordatia.operator.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 弹窗工具类
 */
class IosTipsDialog(val context: Context) : CoroutineScope by MainScope() {
    companion object {
        /**
         * Passed as icon to show a waiting tip; it keeps the layout's image and starts the
         * auto-cancel.
         */
        const val WAIT = 0
    }
    private var dockLocation: Job? = null

    val dialog: Dialog = Dialog(context, R.style.ios_tip_dialog)
    private val view: View = View.inflate(context, R.layout.ios_tip_dialog, null)
    private val contextTv: TextView
    private val tipsImage: ImageView
    private val tipsStateView: ConstraintLayout

    init {
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)

        contextTv = view.findViewById(R.id.tv2)
        tipsImage = view.findViewById(R.id.iv)
        tipsStateView = view.findViewById(R.id.tipsStateView)
    }

    fun show(msg: String, icon: Int? = null) {
        dockLocation?.cancel()
        tipsStateView.visibility = View.VISIBLE
        contextTv.visibility = View.VISIBLE
        tipsImage.visibility = View.VISIBLE
        when (icon) {
            WAIT -> {
                if (msg.isBlank()) {
                    contextTv.visibility = View.GONE
                }
            }
            // With no icon the status area, image and text are all hidden, though msg is still
            // assigned below.
            null -> {
                tipsStateView.visibility = View.GONE
                tipsImage.visibility = View.GONE
                contextTv.visibility = View.GONE
            }
            else -> {
                tipsStateView.visibility = View.VISIBLE
                tipsImage.visibility = View.VISIBLE
                tipsImage.setImageResource(icon)
            }
        }

        if (icon == WAIT) {
            // auto-cancel the waiting tip after two seconds
            dockLocation = launch {
                delay(2000)
                withContext(Dispatchers.Main) { dialog.cancel() }
            }
        }
        contextTv.text = msg
        dialog.show()
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        dialog.setOnCancelListener(onCancelListener)
    }

    fun dismiss() {
        dockLocation?.cancel()
        dialog.dismiss()
    }
    /**
     * cancel runs the listener set through setOnCancelListener before dismissing, while dismiss
     * does not run it; the WAIT timeout goes through cancel, so it does trigger that listener.
     */
    fun cancel() {
        dockLocation?.cancel()
        dialog.cancel()
    }

    fun isShowing() = dialog.isShowing
}
