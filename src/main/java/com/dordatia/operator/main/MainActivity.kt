/*
 * Hosts a two-page ViewPager2 with tabs: page 0 is the installation fragment and page 1 the
 * operations-and-maintenance fragment, which needs a stored token. onCreate copies the saved token
 * into StaticCache, then wires the adapter, the tab mediator and the page callback, and finally
 * selects the page passed through start. The page callback controls whether the logout button is
 * shown and launches the login screen. The login result handler and the logout button both send
 * the pager back to page 0.
 */
package com.dordatia.operator.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.AppIndexSettingActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MainActivity : BaseActivity() {
    companion object {
        private const val SELECT_PAGE_INDEX = "SELECT_PAGE_INDEX"

        @JvmStatic
        fun start(activity: Activity, selectPageIndex: Int = 0) {
            val startIntent = Intent(activity, MainActivity::class.java)
            startIntent.putExtra(SELECT_PAGE_INDEX, selectPageIndex)
            activity.startActivity(startIntent)
        }
    }

    /**
     * This is registered as a field initializer so that registration happens before the activity
     * is started, which the result API requires. Any result other than RESULT_OK, including
     * backing out, returns the pager to page 0, and that page change hides the logout button.
     */
    private val gotoLogin: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                //失败则返回到第一页
                findViewById<ViewPager2>(R.id.mainViewPager).currentItem = 0
            }
        }

    class MainViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Positions must match the tab labels set in onCreate, and every index other than 0
            // yields the O&M fragment.
            return when (position) {
                0 -> InstallationFragment.newInstance()
                else -> OMServiceFragment.newInstance()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Selecting page 1 here also runs the page callback, so the token check covers pages
        // requested by a new intent.
        findViewById<ViewPager2>(R.id.mainViewPager)?.currentItem =
            intent?.getIntExtra(SELECT_PAGE_INDEX, 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2022)

        // The token is null when none was saved. It must be in StaticCache before the page
        // callback runs, because the callback decides whether to log in from StaticCache.token.
        val token = SPUtils.getInstance().getString("token", null)
        StaticCache.token = token

        findViewById<ViewPager2>(R.id.mainViewPager).adapter = MainViewPagerAdapter(this)

        // attach throws if the ViewPager2 has no adapter, so the adapter is set first. If either
        // view is missing, return ends onCreate here and no listener below is registered.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.mainTabLayout) ?: return,
            findViewById<ViewPager2>(R.id.mainViewPager) ?: return
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.icon = ContextCompat.getDrawable(this, R.drawable.ic_installation)
                    tab.text = getString(R.string.main_installation)
                }
                1 -> {
                    tab.icon = ContextCompat.getDrawable(this, R.drawable.ic_maintain)
                    tab.text = getString(R.string.main_om_service)
                }
            }
        }.attach()

        findViewById<ViewPager2>(R.id.mainViewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        findViewById<MaterialButton>(R.id.logoutBtn).visibility = View.VISIBLE
                        if (StaticCache.token == null) {
                            // Page 1 needs a token. Without one, this opens
                            // com.dordatia.operator.ui.activity.MainActivity, a different class
                            // with the same simple name, and gotoLogin receives its result.
                            Intent(
                                this@MainActivity,
                                com.dordatia.operator.ui.activity.MainActivity::class.java
                            ).run { gotoLogin.launch(this) }
                        }
                    } else {
                        findViewById<MaterialButton>(R.id.logoutBtn).visibility = View.GONE
                    }
                }
            })

        findViewById<MaterialButton>(R.id.appSetting).click {
            startActivity(Intent(this, AppIndexSettingActivity::class.java))
        }
        // After the user data is cleared, moving to page 0 lets the page callback hide this button
        // again.
        findViewById<MaterialButton>(R.id.logoutBtn).click {
            StaticCache.cleanUserInfo()
            findViewById<ViewPager2>(R.id.mainViewPager).currentItem = 0
        }
        // On recreation the pager restores its own page, so the extra applies only on a fresh
        // start, and it jumps there without scrolling. For example, start(activity, 1) with no
        // saved token selects page 1, shows the logout button and launches the login screen.
        if (savedInstanceState == null) {
            findViewById<ViewPager2>(R.id.mainViewPager)
                .setCurrentItem(intent.getIntExtra(SELECT_PAGE_INDEX, 0), false)
        }

    }
}
