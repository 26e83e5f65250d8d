/*
 * Fragment counterpart of the base activity: it reapplies the app language on create and resume,
 * and once the activity exists it shows a view model's error and session-expired events in a
 * dialog tied to the host activity. Observers are bound to the view lifecycle when a view exists,
 * otherwise to the fragment itself. Session expiry restarts MainActivity in a cleared task and
 * finishes the host activity.
 */
package com.dordatia.operator.smart_link.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LanguageUtils
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.ui.activity.MainActivity

abstract class BaseFragment : Fragment() {

    private var cupertinoDialog: CupertinoDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate runs after the fragment is attached, so context is available and the locale is
        // set before super.onCreate.
        recoverLanguage()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        recoverLanguage()
        super.onResume()
    }

    protected fun recoverLanguage() {
        //Recover language under the current app.
        context?.also { ctx ->
            ctx.resources?.also {
                val configuration = it.configuration
                val displayMetrics = it.displayMetrics
                // With no applied language, the block exits before the locale is assigned and the
                // resources are left as they were.
                configuration.locale = LanguageUtils.getAppliedLanguage() ?: return@also
                it.updateConfiguration(configuration, displayMetrics)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use the fragment's view lifecycle as owner, so they are removed when the
        // view is destroyed and are not added twice when the view is created again.
        getBaseViewModel()?.also { viewModel ->
            activity?.also { ac ->
                val owner: LifecycleOwner = if (view != null) viewLifecycleOwner else this
                // One dialog per fragment instance, built on the activity's context. It is kept
                // when the view is recreated.
                if (cupertinoDialog == null) {
                    cupertinoDialog = CupertinoDialog(ac)
                }

                viewModel.error_2.observe(owner, Observer {
                    // Null messages are skipped, and the shared dialog is dismissed and refilled,
                    // so only the newest message shows.
                    it?.also { msg ->
                        if (cupertinoDialog != null) {
                            cupertinoDialog!!.dismiss()
                            cupertinoDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                            cupertinoDialog!!.setMessage(msg)
                            cupertinoDialog!!.setLeftButton(ac.getString(R.string.common_ok))
                            cupertinoDialog!!.show()
                        }

                    }
                })

                viewModel.notLoggedIn.observe(owner, Observer {
                    // Finishes the whole host activity, not only this fragment, after starting
                    // MainActivity in a new cleared task.
                    val action: () -> Unit = {
                        val intent = Intent(ac, MainActivity::class.java)
                        intent.putExtra("logout", true)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ac.startActivity(intent)
                        ac.finish()
                    }
                    if (cupertinoDialog != null) {
                        cupertinoDialog!!.dismiss()
                        cupertinoDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                        cupertinoDialog!!.setMessage(ac.getString(R.string.common_re_register))
                        cupertinoDialog!!.setLeftButton(ac.getString(R.string.common_ok)) { action() }
                        // Cancelling the dialog runs the same logout, so it cannot be closed
                        // without leaving.
                        cupertinoDialog!!.setOnCancelListener { action() }
                        cupertinoDialog!!.show()
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * @param msg The error message that occurred while requesting.
     * @return `true` this function have been handled the error
     */
    protected open fun onError(msg: String): Boolean {
        // The default reports the error as not handled.
        return false
    }

    protected open fun getBaseViewModel(): BaseViewModel? {
        // Default null, so no dialog or observers are set up unless a subclass supplies a view
        // model.
        return null
    }
}
