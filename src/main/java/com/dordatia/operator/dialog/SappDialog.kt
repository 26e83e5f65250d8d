/*
 * Wraps an AppCompatDialog around an inflated layout that holds a title bar, a content area that
 * can host a web page, and up to two buttons in a bottom bar. It is set up through chained setters
 * that each return the same instance. Both buttons dismiss the dialog and then run their stored
 * callback. When the context resolves to a ComponentActivity, an observer on that activity's
 * lifecycle dismisses the dialog on destroy. The observer is added at construction and on each
 * show(), and removed when a dismissal leaves the dialog hidden.
 */
package com.dordatia.operator.dialog

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.ActivityUtils
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class SappDialog(private val context: Context) {
    private val dialog = AppCompatDialog(context, R.style.alert_dialog)
    private var contentView: View? = null
    private var titleTv: TitleBar? = null
    private var contentLayout: LinearLayout? = null
    private var bottomNavigationView: View? = null
    private var leftButton: MaterialButton? = null
    private var rightButton: MaterialButton? = null
    private var leftButtonOnClickListener: ((SappDialog) -> Unit)? = null
    private var rightButtonOnClickListener: ((SappDialog) -> Unit)? = null
    private var isShowing = false
    /**
     * Null when the context doesn't lead to a ComponentActivity; then no destroy observer is ever
     * attached, and the dialog is not dismissed with its host.
     */
    private val hostLifecycle =
        (ActivityUtils.getActivityByContext(context) as? ComponentActivity)?.lifecycle
    /**
     * While registered, the lifecycle holds this object and, through it, the dialog; the dismiss
     * listener below removes it so a closed dialog isn't kept by the activity.
     */
    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dialog.dismiss()
        }
    }

    init {
        // Each findViewById below may yield null; the matching setter then silently does nothing
        // and still returns this.
        contentView = View.inflate(context, R.layout.sapp_dialog_layout, null)
        contentView?.let {
            dialog.setContentView(it)
            titleTv = it.findViewById(R.id.sappDialogTitleTv)
            contentLayout = it.findViewById(R.id.sappDialogLl)
            bottomNavigationView = it.findViewById<BottomNavigationView>(R.id.sappDialogBottomNavigationView)
            // Dismissal runs before the callback, which receives this wrapper, so a callback may
            // call show() to reopen the dialog.
            leftButton = it.findViewById<MaterialButton?>(R.id.sappDialogLeftButton)?.apply {
                setOnClickListener {
                    dismiss()
                    leftButtonOnClickListener?.invoke(this@SappDialog)
                }
            }
            rightButton = it.findViewById<MaterialButton?>(R.id.sappDialogRightButton)?.apply {
                setOnClickListener {
                    dismiss()
                    rightButtonOnClickListener?.invoke(this@SappDialog)
                }
            }
        }

        // Adding the same observer again in show() is ignored by the lifecycle registry while it
        // is still registered, so observers don't stack.
        hostLifecycle?.addObserver(destroyObserver)
        // The dismiss listener runs later, so a dialog shown again by then keeps its observer.
        dialog.setOnDismissListener {
            if (!dialog.isShowing) hostLifecycle?.removeObserver(destroyObserver)
        }
    }

    fun show() {
        // Re-adds the observer that the dismiss listener removed after an earlier showing.
        hostLifecycle?.addObserver(destroyObserver)
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun cancel() {
        dialog.cancel()
    }

    fun isShowing(): Boolean = dialog.isShowing

    fun setTitle(title: CharSequence): SappDialog {
        titleTv?.let {
            it.visibility = View.VISIBLE
            it.setTitle(title)
        }

        return this
    }

    /**
     * Does nothing unless the context resolves to an activity and the content layout exists. Each
     * call builds a new AgentWeb whose web view is added into contentLayout at match-parent size
     * (-1, -1), so a second call adds another web view.
     */
    fun setUrl(url: String): SappDialog {
        ActivityUtils.getActivityByContext(context)?.let { activity ->
            contentLayout?.let { layout ->
                AgentWeb.with(activity)
                    .setAgentWebParent(layout, LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                        // Has no body, so nothing extra is bound to the AgentWeb instance.
                        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {

                        }

                        override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                            val iAgentWebSettings = super.toSetting(webView)
                            // LOAD_NO_CACHE makes every load fetch the page from the network
                            // instead of the WebView cache.
                            iAgentWebSettings.webSettings.cacheMode =
                                WebSettings.LOAD_NO_CACHE

                            return iAgentWebSettings
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(url)
            }
        }

        return this
    }

    /**
     * Showing either button also reveals the shared bottom bar; passing no listener clears any
     * earlier one, so the button only dismisses.
     */
    fun setLeftButton(
        text: CharSequence,
        leftButtonOnClickListener: ((SappDialog) -> Unit)? = null
    ): SappDialog {
        leftButton?.let {
            it.visibility = View.VISIBLE
            bottomNavigationView?.visibility = View.VISIBLE
            it.text = text
            this@SappDialog.leftButtonOnClickListener = leftButtonOnClickListener
        }

        return this
    }

    fun setRightButton(
        text: CharSequence,
        rightButtonOnClickListener: ((SappDialog) -> Unit)? = null
    ): SappDialog {
        // Same rules as setLeftButton: reveals the bar, and a null listener replaces an earlier
        // one.
        rightButton?.let {
            it.visibility = View.VISIBLE
            bottomNavigationView?.visibility = View.VISIBLE
            it.text = text
            this@SappDialog.rightButtonOnClickListener = rightButtonOnClickListener
        }
        return this
    }

    /**
     * Replaces any earlier cancel listener. It runs for cancel(), back presses and enabled outside
     * touches, but not for dismiss() or button clicks.
     */
    fun setOnCancelListener(onCancelListener: ((SappDialog) -> Unit)?): SappDialog {
        dialog.setOnCancelListener {
            onCancelListener?.invoke(this@SappDialog)
        }

        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): SappDialog {
        dialog.setCanceledOnTouchOutside(cancel)

        return this
    }
}
