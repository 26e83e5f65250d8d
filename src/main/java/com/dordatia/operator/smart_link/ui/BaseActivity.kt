/*
 * Base activity that keeps the app's chosen language applied, sets up the status bar and keyboard
 * once, and shows a subclass view model's error and session-expired events in one shared dialog. A
 * subclass opts in by overriding getBaseViewModel; if it returns null, no dialog or observers are
 * created. onStart wires everything only on the first start of an instance, guarded by isStarted.
 * onDestroy dismisses the dialog and clears that flag. Touch dispatch hides the soft keyboard when
 * a touch is released outside the focused EditText.
 */
package com.dordatia.operator.smart_link.ui

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LanguageUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.ui.activity.MainActivity

abstract class BaseActivity : AppCompatActivity() {

    private var cupertinoDialog: CupertinoDialog? = null

    override fun onResume() {
        // The locale is restored before super.onResume, so code that runs during and after resume
        // reads resources in the applied language.
        recoverLanguage()
        super.onResume()
    }

    private fun recoverLanguage() {
        //Recover language under the current app.
        resources?.also {
            val configuration = it.configuration
            val displayMetrics = it.displayMetrics
            // If no language has been applied, the elvis leaves the block before the assignment,
            // so the configuration is neither changed nor pushed back to the resources.
            configuration.locale = LanguageUtils.getAppliedLanguage() ?: return@also
            it.updateConfiguration(configuration, displayMetrics)
        }
    }

    /**
     * Without this guard, each onStart after an onStop would add another pair of observers, and
     * one event would then show the dialog once per pair.
     */
    private var isStarted = false

    override fun onStart() {
        super.onStart()

        if (!isStarted) {
            BarUtils.setStatusBarLightMode(this, true)
            BarUtils.transparentStatusBar(this)
            KeyboardUtils.fixSoftInputLeaks(this)
            // A null view model skips the whole block, so no dialog is created and no events are
            // observed.
            getBaseViewModel()?.also { viewModel ->
                if (cupertinoDialog == null) {
                    cupertinoDialog = CupertinoDialog(this)
                }

                viewModel.error_2.observe(
                    this,
                    Observer {
                        // Null values are ignored, and the single dialog is dismissed before it is
                        // reconfigured, so a newer message replaces an older one instead of
                        // stacking on it.
                        it?.also { msg ->
                            if (cupertinoDialog != null) {
                                cupertinoDialog!!.dismiss()
                                cupertinoDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                                cupertinoDialog!!.setMessage(msg)
                                cupertinoDialog!!.setLeftButton(getString(R.string.common_ok))
                                cupertinoDialog!!.show()
                            }
                        }
                    }
                )

                //Session expired: ask the user to log in again and return to the main screen
                viewModel.notLoggedIn.observe(this, Observer {
                    // Clears the task, reopens MainActivity with the logout extra and finishes
                    // this activity. The OK button and cancelling the dialog both run it, so
                    // closing the dialog with back still leads to the logout.
                    val action: () -> Unit = {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("logout", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                    if (cupertinoDialog != null) {
                        cupertinoDialog!!.dismiss()
                        cupertinoDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                        cupertinoDialog!!.setMessage(getString(R.string.common_re_register))
                        cupertinoDialog!!.setLeftButton(getString(R.string.common_ok)) { action() }
                        cupertinoDialog!!.setOnCancelListener { action() }
                        cupertinoDialog!!.show()
                    }
                })
            }
            // This is set even when there is no view model, so the status bar and keyboard setup
            // also runs only once.
            isStarted = true
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped so the applied language already holds while the activity is
        // being created.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onDestroy() {
        // The dialog is dismissed so it does not outlive this activity's window.
        cupertinoDialog?.dismiss()
        isStarted = false
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The check runs only on release. The event is still passed to super, so the touched view
        // receives it either way.
        if (ev.action == MotionEvent.ACTION_UP) {
            if (isShouldHideKeyboard(currentFocus, ev))
                KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    //Check if a keyboard should be hidden
    private fun isShouldHideKeyboard(focusedView: View?, event: MotionEvent): Boolean {
        if (focusedView is EditText) {
            val location = intArrayOf(0, 0)
            focusedView.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + focusedView.width
            val bottom = top + focusedView.height

            // For example, an EditText at screen (100,200) sized 300x50 covers x 100..400 and y
            // 200..250. A release at (150,220) is inside and returns false, while (150,300)
            // returns true. The bounds are strict, so x exactly 100 counts as outside.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        // When there is no focus, or the focus is not an EditText, the keyboard is never hidden.
        return false
    }

    /**
     * Override this to return the view model whose error and notLoggedIn events this activity
     * should show.
     */
    protected open fun getBaseViewModel(): BaseViewModel? {
        return null
    }
}
