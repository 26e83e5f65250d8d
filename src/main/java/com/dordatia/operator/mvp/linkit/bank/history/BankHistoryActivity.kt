/*
 * Hosts the two-tab history screen as an activity: a toolbar whose left icon finishes the
 * activity, and a ViewPager2 fed by HistoryViewPagerAdapter, with tab titles supplied by
 * TabLayoutMediator. Position 0 is the alarm list and position 1 the running-status list, and that
 * mapping must match in both the mediator callback and createFragment.
 */
package com.dordatia.operator.mvp.linkit.bank.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.widget.MyToolBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 历史记录
 * 有两个TAB，一个是故障记录，一个是运行记录
 */
class BankHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bank_history_activity)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager2 = findViewById<ViewPager2>(R.id.bankHistoryViewPager)
        findViewById<MyToolBar>(R.id.toolbar).apply {
            setTvCenter(getString(R.string.lcd_history))
            setLeftText(getString(R.string.common_back))
            tvLeftIcon.setOnClickListener {
                finish()
            }
        }
        viewPager2.adapter = HistoryViewPagerAdapter(this)
        // attach() builds one tab per adapter item, so with TAB_COUNT of 2 the callback only sees
        // positions 0 and 1, and the else branch would leave a tab untitled.
        TabLayoutMediator(tabLayout, viewPager2
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.common_alarm)
                1 -> tab.text = getString(R.string.lcd_running_status)
                else -> {
                }
            }
        }.attach()
    }

    /**
     * FragmentStateAdapter calls createFragment per page, and a new fragment instance is built on
     * each call; any position outside 0..1 throws.
     */
    class HistoryViewPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return TAB_COUNT
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BankHistoryAlarmFragment.newInstance()
                1 -> BankHistoryRunStatusFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有两个寄存器表格")
            }
        }
    }

    companion object {
        private const val TAB_COUNT = 2

    }
}
