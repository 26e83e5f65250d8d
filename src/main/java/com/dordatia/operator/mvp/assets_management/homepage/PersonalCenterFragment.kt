/*
 * Displays the signed-in user's profile as labelled rows and handles changing the password,
 * logging out and deleting the account. The view model is created in onCreateView, so it must
 * exist before onViewCreated or getBaseViewModel runs. onViewCreated asks the view model to load
 * the profile, then fills the name, role and email rows from detailLiveData whenever it emits.
 * Logout and confirmed deletion both clear the StaticCache user info before starting MainActivity,
 * so the next screen starts without a cached user.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.dordatia.common.ui.dialog.cupertino.CupertinoDialog
import com.dordatia.common.ui.ext.showTipsWillUserClose
import com.dordatia.g3.ui.activity.ChangePasswordActivity
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.ext.click
import com.dordatia.operator.main.MainActivity
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.ui.widget.MyItemViewWithRightText
import com.dordatia.operator.ui.widget.MyTextView

class PersonalCenterFragment : BaseFragment() {
    companion object {
        fun newInstance(): PersonalCenterFragment {
            return PersonalCenterFragment()
        }
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var personalCenterViewModel: PersonalCenterViewModel

    /**
     * BaseFragment receives this instance, so the call is only valid once onCreateView has run.
     */
    override fun getBaseViewModel(): BaseViewModel? {
        return personalCenterViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        personalCenterViewModel =
            ViewModelProviders.of(this)[PersonalCenterViewModel::class.java]
        return inflater.inflate(R.layout.fragment_personal_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row is looked up by id again on every call; display-only rows get a label and no
        // arrow.
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_name)
            .setLeftContent(getString(R.string.common_username))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_name)
            .showRightArrow(false)
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_role)
            .setLeftContent(getString(R.string.leftmenu_my_aboutUs))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_role)
            .showRightArrow(false)
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_mail)
            .setLeftContent(getString(R.string.common_email))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_mail).showRightArrow(false)
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_change_password)
            .setLeftContent(getString(R.string.leftmenu_my_changePassword))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_change_password).showRightArrow(false)
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_change_password).showRightArrow(true)
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_about_us)
            .setLeftContent(getString(R.string.leftmenu_my_cloud_server))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_about_us)
            .showRightArrow(false)
        // The right-hand text here is a fixed literal, not loaded profile data.
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_about_us)
            .setRightContent("US")
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_version).setLeftContent(getString(R.string.common_version))
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_version).showRightArrow(false)
        // The version shown is a hard-coded string rather than a value read from BuildConfig.
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_version)
            .setRightContent("V1.1.31.21")

        requireView().findViewById<MyItemViewWithRightText>(R.id.deleteAccount)
            .setLeftContent(getString(R.string.deleteAccount))
        requireView().findViewById<MyItemViewWithRightText>(R.id.deleteAccount).setLeftColor(Color.RED)
        requireView().findViewById<MyItemViewWithRightText>(R.id.deleteAccount).showRightArrow(true)
        // Account deletion is only offered in the CN build
        requireView().findViewById<MyItemViewWithRightText>(R.id.deleteAccount).visibility = if (BuildConfig.APPLICATION_ID == "com.dordatia.operator.cn") {
            View.VISIBLE
        } else {
            // GONE removes the row from the layout entirely, so no empty gap is left in other
            // builds.
            View.GONE
        }



        // Opens the password screen on top of the host activity; this fragment stays on the back
        // stack.
        requireView().findViewById<MyItemViewWithRightText>(R.id.tv_change_password).setOnClickListener {
            startActivity( Intent(activity, ChangePasswordActivity::class.java))
        }

        requireView().findViewById<MyTextView>(R.id.setting_item_quit).setOnClickListener {
            // Clearing the cache first ensures MainActivity starts with no user session.
            StaticCache.cleanUserInfo()
            // If the fragment is detached, activity is null and no navigation happens.
            activity?.run {
                MainActivity.start(this)
            }
        }

        requireView().findViewById<MyItemViewWithRightText>(R.id.deleteAccount).click {
            activity?.run {
                // Only a confirmation dialog is shown here; nothing is sent until the user presses
                // OK.
                val dialog = CupertinoDialog(this).apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.deleteAccountTips))
                    setLeftButton(getString(R.string.common_ok)) {
                        // launchWhenCreated suspends the block until the lifecycle is at least
                        // CREATED.
                        lifecycleScope.launchWhenCreated {
                            // Each value the returned LiveData emits shows a success tip; when the
                            // user closes it, user info is cleared and MainActivity restarts.
                            // Observing with viewLifecycleOwner drops the observer once the view
                            // is destroyed.
                            personalCenterViewModel.deleteAccount().observe(
                                viewLifecycleOwner
                            ) {
                                showTipsWillUserClose(getString(R.string.common_execut_success)) {
                                    StaticCache.cleanUserInfo()
                                    activity?.run {
                                        MainActivity.start(this)
                                    }
                                }
                            }
                        }
                    }
                    // No action is passed, so the cancel button does nothing beyond whatever the
                    // dialog does on its own.
                    setRightButton(getString(R.string.common_cancel))
                }
                dialog.show()
            }
        }

        // 获取用户个人数据
        personalCenterViewModel.getUserProfile()
        // A null emission passes null to all three rows instead of skipping the update.
        personalCenterViewModel.detailLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_name)
                .setRightContent(it?.userName)
            requireView().findViewById<MyItemViewWithRightText>(R.id.tv_user_role)
                .setRightContent(it?.role)
            requireView().findViewById<MyItemViewWithRightText>(R.id.tv_mail)
                .setRightContent(it?.email)
        }


    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title is set again after returning from
        // ChangePasswordActivity or any other screen.
        activity?.run { this.title = this@PersonalCenterFragment.getString(R.string.user_me) }
    }

}
