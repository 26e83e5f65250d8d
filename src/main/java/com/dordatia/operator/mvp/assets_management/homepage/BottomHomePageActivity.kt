/*
 * Hosts three pages in a ViewPager2 and switches between them only through the bottom navigation
 * bar, since swiping is turned off. onCreate inflates the layout, then initView wires the toolbar,
 * pager and adapter before initListener maps each navigation item to a page index. MyPagerAdapter
 * builds the page for each index on demand: home, assets, then personal center.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomHomePageActivity : BaseActivity() {
    private lateinit var viewPager2: ViewPager2
    private lateinit var bottomNavigationView: BottomNavigationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_home_page)
        initView()
        initListener()
    }

    private fun initView() {
        val toolbar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The toolbar's navigation button closes the whole activity rather than stepping back
        // between pages.
        toolbar?.setNavigationOnClickListener { finish() }
        viewPager2 = findViewById(R.id.view_pager)
        // With swiping off, only the bottom navigation can change the visible page, so the
        // selected tab and the page stay in step.
        viewPager2.isUserInputEnabled = false
        bottomNavigationView = findViewById(R.id.nav_view)
        viewPager2.adapter = MyPagerAdapter(this)
    }

    private fun initListener() {
        // Returning true marks the tapped item as selected, while false for an unknown id leaves
        // the selection unchanged. The indices set here must match the positions handled in
        // MyPagerAdapter.createFragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.navigation_home -> {
                        viewPager2.currentItem = 0
                        true
                    }
                    R.id.navigation_dashboard -> {
                        viewPager2.currentItem = 1
                        true
                    }
                    R.id.navigation_notifications -> {
                        viewPager2.currentItem = 2
                        true
                    }
                    else -> false
                }
            }

        })
    }

    inner class MyPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    HomePageFragment.newInstance()
                }
                1 -> {
                    AssetsFragment.newInstance()
                }
                2 -> {
                    PersonalCenterFragment.newInstance()
                }
                else -> throw IndexOutOfBoundsException("一共只有三个fragment")
            }
        }

        /**
         * Must equal the number of positions createFragment handles, because any other position
         * throws.
         */
        override fun getItemCount(): Int {
            return 3
        }
    }
}
