package com.dordatia.common.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.dordatia.common.BaseViewModel
import com.dordatia.common.ui.ext.showTipsWillUserClose

abstract class DordatiaUiFragment<VM : BaseViewModel>: Fragment() {

    protected abstract fun getViewModel(): VM?

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When there is no view model, no collectors are launched.
        val model = getViewModel()
        if (model != null) {
            val owner = if (view != null) viewLifecycleOwner else this
            owner.lifecycleScope.launchWhenCreated {
                // Null or blank messages are ignored. A tip appears only while an activity is
                // attached, because activity is null after detach.
                model.error.collect { message ->
                    if (!message.isNullOrBlank()) {
                        activity?.apply {
                            showTipsWillUserClose(message)
                        }
                    }
                }
            }
            // Any not-logged-in signal sends the user to the sign-in screen
            owner.lifecycleScope.launchWhenCreated {
                // Both collectors run in the view's lifecycleScope (or the fragment's when there
                // is no view) and stop when that owner is destroyed.
                model.notLoggedIn.collect {
                    if (it != null) {
                        ARouter.getInstance().build("/SuperKWH/SignInActivity").navigation()
                    }
                }
            }
        }
    }

    protected open fun onError(msg: String): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
