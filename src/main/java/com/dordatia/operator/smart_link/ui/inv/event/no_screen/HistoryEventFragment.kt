/*
 * Hosts a two-tab pager: tab 0 holds HistoryAlarmFragment under the alarm title, and tab 1 holds
 * HistoryRunStatusFragment under the running-status title. FragmentStateAdapter builds each page
 * on demand from this fragment's child fragments. TabLayoutMediator keeps the tabs and pages in
 * step once it is attached.
 */
package com.dordatia.operator.smart_link.ui.inv.event.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HistoryEventFragment : Fragment() {
    private var historyViewPagerAdapter: HistoryViewPagerAdapter? = null

    companion object {
        fun newInstance() =
            HistoryEventFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.activity_event_history, container, false)
        view.findViewById<ViewPager2>(R.id.historyViewPager)?.let { viewPager2 ->
            historyViewPagerAdapter = HistoryViewPagerAdapter(this)
            viewPager2.adapter = historyViewPagerAdapter
            TabLayoutMediator(
                view.findViewById<TabLayout>(R.id.tabLayout),
                viewPager2.findViewById<ViewPager2>(R.id.historyViewPager) ?: return view
            ) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.common_alarm)
                    1 -> tab.text = getString(R.string.lcd_running_status)
                    else -> {
                    }
                }
            }.attach()
        }
        return view
    }

    class HistoryViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // This count must match the cases handled in createFragment and the titles set by the
            // mediator.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HistoryAlarmFragment.newInstance()
                1 -> HistoryRunStatusFragment.newInstance()
                else -> {
                    // Not reached while getItemCount returns 2, because the pager only asks for
                    // positions below the count.
                    throw IndexOutOfBoundsException("一共只有两个列表")
                }
            }
        }
    }
}
