/*
 * Shows short messages to the user in one of three forms: a StateDialog for loading or icon
 * messages, a Toast with a custom layout, or a CupertinoDialog that the user has to close. Every
 * show method first calls cancelTips, so only the latest tip stays on screen. Each widget is
 * created on first use, stored in a field and reused later. The cupertinoOpen flag tracks whether
 * the CupertinoDialog is up, and cancelTips reads it.
 */
package com.dordatia.common.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.dordatia.common.R
import com.dordatia.common.ui.dialog.cupertino.CupertinoDialog

/**
 *  通知
 */
class Tips(val context: Context) {

    /**
     * 用于指定Toast显示时长
     * [LENGTH_SHORT] 短时间显示Toast
     * [LENGTH_LONG] 长时间显示Toast
     * [LENGTH_INDEFINITE] 不修改Toast的显示时长
     */
    @IntDef(LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Duration

    private var toast: Toast? = null
    private var stateDialog: StateDialog? = null
    private var cupertinoDialog: CupertinoDialog? = null
    /**
     * Set to true when showTipsWillUserClose shows the dialog. Set to false by its left button or
     * by cancelTips.
     */
    private var cupertinoOpen = false

    companion object {
        /**
         * 短时间显示Toast
         */
        const val LENGTH_SHORT = 0

        /**
         * 长时间显示Toast
         */
        const val LENGTH_LONG = 1

        /**
         * 不修改Toast的显示时长
         */
        const val LENGTH_INDEFINITE = 2
    }

    /**
     * 显示一个Loading框，框上不带有icon
     *
     */
    fun showLoading(msg: String) {
        cancelTips()
        if (stateDialog == null) {
            stateDialog = StateDialog(context)
        }
        // The same StateDialog instance is reused, so a loading message replaces any earlier icon
        // message in place.
        stateDialog!!.show(msg, StateDialog.WAIT)
    }

    /**
     * 用一个Dialog显示信息
     *
     * @param msg 需要显示的消息
     * @param icon 默认为提示图标
     */
    fun showTipsByDialog(msg: String, @DrawableRes icon: Int? = null) {
        cancelTips()
        if (stateDialog == null) {
            stateDialog = StateDialog(context)
        }
        stateDialog!!.show(msg, icon ?: R.drawable.ic_announcement_black_24dp)
    }

    /**
     * 用一个Toast显示信息
     *
     * @param msg 需要显示的信息
     *
     * @param duration 接受此常量值 [LENGTH_SHORT]、[LENGTH_LONG]
     *
     * @param icon 为null时显示默认图标，为0时不设置icon
     *
     */
    fun showTipsByToast(
        msg: String,
        @Duration duration: Int,
        @DrawableRes icon: Int? = null
    ) {
        cancelTips()
        var view: View? = null
        if (toast == null) {
            // Created once with empty text. The custom view set next carries the message, and
            // later calls get that view back through toast.view.
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
            view = View.inflate(context, R.layout.my_state_dialog_layout, null)
            toast!!.view = view
        } else {
            view = toast!!.view
        }
        // LENGTH_INDEFINITE matches no branch, so the toast keeps its last duration. On a toast
        // created by this call, that is LENGTH_LONG.
        when (duration) {
            LENGTH_SHORT -> toast!!.duration = Toast.LENGTH_SHORT
            LENGTH_LONG -> toast!!.duration = Toast.LENGTH_LONG
        }
        val contentTv = view?.findViewById<TextView>(R.id.content)
        contentTv?.text = msg
        val tipsImage = view?.findViewById<AppCompatImageView>(R.id.tipsImage)
        // A null icon shows the default image. A nonzero icon shows that resource. An icon of 0
        // leaves the image view as the previous call left it.
        if (icon == null) {
            tipsImage?.visibility = View.VISIBLE
            tipsImage?.setImageResource(R.drawable.ic_announcement_black_24dp)
        } else if (icon != 0) {
            tipsImage?.visibility = View.VISIBLE
            tipsImage?.setImageResource(icon)
        }
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    /**
     * 取消所有的弹窗, 包括[Toast]、[StateDialog]、[CupertinoDialog]
     */
    fun cancelTips() {
        toast?.cancel()
        stateDialog?.cancel()
        // The flag is cleared in every case, whether or not cancel ran.
        if (cupertinoOpen) cupertinoDialog?.cancel()
        cupertinoOpen = false
    }

    /**
     * 展示提示窗口信息，此窗口需要用户主动去关闭
     * @param msg 要展示的信息
     * @param closeButtonNameStrRes 关闭按钮
     * @param icon 为0 时不展示icon
     */
    fun showTipsWillUserClose(
        msg: String,
        @StringRes closeButtonNameStrRes: Int,
        @DrawableRes icon: Int? = null,
        cancelListener: ((dialog: CupertinoDialog) -> Unit)? = null
    ) {
        cancelTips()
        if (cupertinoDialog == null) {
            cupertinoDialog = CupertinoDialog(context)
        }
        cupertinoOpen = true
        // A left-button tap makes CupertinoDialog dismiss itself and then call the button
        // listener. A back press or cancelTips goes through cancel, which runs the cancel listener
        // instead.
        cupertinoDialog!!.setIconResource(icon ?: R.drawable.ic_announcement_black_24dp)
            .setMessage(msg)
            .setLeftButton(context.getString(closeButtonNameStrRes)) {
                // With the flag cleared, a later cancelTips does not cancel this already-dismissed
                // dialog, so cancelListener is not run a second time.
                cupertinoOpen = false
                cancelListener?.invoke(it)
            }
            .setOnCancelListener { cancelListener?.invoke(it) }
            .show()
    }
}
