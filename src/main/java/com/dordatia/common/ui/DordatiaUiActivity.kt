/*
 * Base activity that, on its first start, styles the status and navigation bars and subscribes to
 * the subclass's view model, showing error messages as closable tips and opening the sign-in route
 * on not-logged-in signals. It also wraps the base context through LanguageUtils, clears tips on
 * destroy, and hides the keyboard after touches outside the focused EditText.
 */
package com.dordatia.common.ui

import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LanguageUtils
import com.dordatia.common.BaseViewModel
import com.dordatia.common.R
import com.dordatia.common.ui.ext.destroyTips
import com.dordatia.common.ui.ext.showTipsWillUserClose

abstract class DordatiaUiActivity<VM : BaseViewModel>: AppCompatActivity() {

    /**
     * onStart runs on every return to the foreground, so this flag keeps the bar setup and
     * collectors to one run per instance; onDestroy clears it.
     */
    private var isStarted = false

    override fun onStart() {
        super.onStart()
        if (!isStarted) {
            BarUtils.setStatusBarLightMode(this, true)
            BarUtils.transparentStatusBar(this)
            BarUtils.setNavBarLightMode(this, true)
            val typedValue = TypedValue()
            // With resolveRefs true, data holds the resolved color, which is then applied to the
            // navigation bar.
            theme.resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true)
            BarUtils.setNavBarColor(this, typedValue.data)
            KeyboardUtils.fixSoftInputLeaks(this)
            val model = getViewModel()
            if (model != null) {
                // Collection pauses while the lifecycle is below CREATED and is cancelled when
                // lifecycleScope ends.
                lifecycleScope.launchWhenCreated {
                    model.error.collect { message ->
                        if (!message.isNullOrBlank()) {
                            this@DordatiaUiActivity.showTipsWillUserClose(message)
                        }
                    }
                }
                // Any not-logged-in signal sends the user to the sign-in screen
                lifecycleScope.launchWhenCreated {
                    model.notLoggedIn.collect {
                        if (it != null) {
                            ARouter.getInstance().build("/SuperKWH/SignInActivity").navigation()
                        }
                    }
                }
            }
            isStarted = true
        }
    }

    /**
     * Returning null skips both subscriptions.
     */
    protected abstract fun getViewModel(): VM?

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onDestroy() {
        destroyTips()
        isStarted = false
        super.onDestroy()
    }

    /**
     * Hide the keyboard when a touch ends outside the focused EditText
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (isShouldHideKeyboard(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        // The event is always passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true when the view is an EditText and the touch lies outside its bounds
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge counts as outside: with
            // left 100 and width 200, right is 300, so rawX 300 returns true.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        // No focus or a non-EditText focus never hides the keyboard.
        return false
    }
}
