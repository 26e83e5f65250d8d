/*
 * Shows one transient tip at a time: a loading or status dialog, a centred custom toast, or a
 * dialog the user closes with a button. Every show method first calls cancelTips, so a newer tip
 * replaces any earlier one still visible. The three views are created lazily on first use and then
 * reused, so each keeps the Context of the call that created it.
 */
package com.dordatia.operator.util.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog

/**
 * 多个tips时会根据接口顺序来后者会顶替前者的tips显示
 */
class TipsDelegate : Tips {
    private var cupertinoDialog: CupertinoDialog?=null
    /**
     * True only from showTipsWillUserClose until its close button or cancelTips; cancelTips checks
     * it before cancelling that dialog.
     */
    private var cupertinoOpen = false
    private var stateDialog: StateDialog? = null
    private var toast: Toast? = null

    override fun Context.showLoading(msg: String) {
        cancelTips()
        if(stateDialog == null){
            stateDialog = StateDialog(this)
        }
        // Passes 0 as the icon, whereas showTipsByDialog substitutes the default error icon when
        // iconRes is null.
        stateDialog!!.show(msg, 0)
    }

    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        cancelTips()
        if(stateDialog == null){
            stateDialog = StateDialog(this)
        }
        stateDialog!!.show(msg, iconRes ?: R.drawable.ic_login_error_hint)
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, iconRes: Int?) {
        cancelTips()
        if(toast==null){
            toast = Toast.makeText(this, "",Toast.LENGTH_LONG)
            val view = View.inflate(this, R.layout.my_toast_layout, null)
            toast!!.view = view
        }
        // Only the two standard lengths are applied; any other value keeps the previous duration,
        // which starts as LENGTH_LONG.
        when(duration){
            Toast.LENGTH_SHORT->{
                toast!!.duration = Toast.LENGTH_SHORT
            }
            Toast.LENGTH_LONG->{
                toast!!.duration = Toast.LENGTH_LONG
            }
            else->{

            }
        }
        toast!!.view?.findViewById<TextView>(R.id.tipsContent)?.let {
            it.text = msg
        }
        toast!!.view?.findViewById<AppCompatImageView>(R.id.tipsImage)?.let {
            when(iconRes){
                null->{
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_login_error_hint)
                }
                // 0 leaves the image untouched, so it keeps whatever visibility and resource the
                // layout or an earlier toast gave it.
                0->{

                }
                else->{
                    it.visibility = View.VISIBLE
                    it.setImageResource(iconRes)
                }
            }
        }
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    override fun Context.cancelTips() {
        toast?.cancel()
        stateDialog?.cancel()
        if (cupertinoOpen) cupertinoDialog?.cancel()
        cupertinoOpen = false
    }

    override fun Context.showTipsWillUserClose(msg: String, closeButtonNameStrRes: Int, iconRes: Int?, cancelListener: ((CupertinoDialog) -> Unit)?) {
        cancelTips()
        if(cupertinoDialog==null){
            cupertinoDialog = CupertinoDialog(this)
        }
        cupertinoOpen = true
        cupertinoDialog!!
            .setIconResource(iconRes?: R.drawable.ic_login_error_hint)
            .setMessage(msg)
                .setLeftButton(getString(closeButtonNameStrRes)){
                    // Cleared here so a later cancelTips skips this dialog once its close button
                    // has been pressed.
                    cupertinoOpen = false
                    cancelListener?.invoke(it)
                }.setOnCancelListener(cancelListener)
            .show()
    }
}
