/*
 * Hosts a three-page ViewPager2 with home, asset and account pages, each built on demand by the
 * nested adapter and labelled through a TabLayoutMediator that links navView to the pager. Swiping
 * is off, so pages change only by tapping a tab or through switchTab. The back button and the
 * title bar's navigation button share exit(). The activity is its own MainScope coroutine scope,
 * and onDestroy cancels it.
 */
package com.dordatia.operator.management_toolbox

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordatia.operator.R
import com.dordatia.operator.management_toolbox.asset.AssetFragment
import com.dordatia.operator.management_toolbox.home.HomeFragment
import com.dordatia.operator.mvp.assets_management.homepage.PersonalCenterFragment
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ManagementActivity : BaseActivity(), CoroutineScope by MainScope(),
    HomeFragment.ManagementActivitySwitchTabInterface {

    /**
     * Page positions 0 to 2 here must match the tab labels set in onCreate.
     */
    class ManagementAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HomeFragment.newInstance()
                1 -> AssetFragment.newInstance()
                2 -> PersonalCenterFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有三个")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))

        viewPager2.adapter = ManagementAdapter(this)
        viewPager2.isUserInputEnabled = false
        // Labels tabs by position. attach() needs the pager's adapter to be set first, because the
        // mediator builds one tab for each adapter item.
        TabLayoutMediator(navView, viewPager2) { tab, postion ->
            when (postion) {
                0 -> tab.text = getString(R.string.leftmenu_homepage)
                1 -> tab.text = getString(R.string.common_asset)
                2 -> tab.text = getString(R.string.common_account)
            }
        }.attach()
        titleBar.setNavigationOnClickListener {
            exit()
        }
    }

    override fun onBackPressed() {
        exit()

    }

    // Back goes to the first tab before leaving the screen
    private fun exit() {
        if (viewPager2.currentItem != 0) {
            viewPager2.currentItem = 0
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine started in this scope so that none outlive the screen.
        cancel()
    }

    /**
     * Implements the HomeFragment interface. The position is applied as given, so it must be 0 to
     * 2.
     */
    override fun switchTab(postion: Int) {
        viewPager2?.currentItem = postion
    }
}
