/*
 * Hosts the two energy-storage history lists on a ViewPager2 with tabs. HistoryViewPagerAdapter
 * builds the alarm list at position 0 and the running-status list at position 1. TabLayoutMediator
 * labels the tabs by those same positions, so the page count, createFragment and the tab strategy
 * must change together.
 */
package com.dordatia.operator.smart_link.ui.inv.event.energy_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordatia.operator.R
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_event_history.view.*

class EsHistoryEventFragment : Fragment() {

    companion object {
        fun newInstance(): EsHistoryEventFragment {
            val fragment = EsHistoryEventFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var historyViewPagerAdapter: HistoryViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_event_history, container, false)
        // If the layout yields no pager, the safe call skips both the adapter and the tabs.
        view.historyViewPager?.apply {
            // Passing this fragment makes the pages child fragments, tied to this fragment's
            // lifecycle.
            historyViewPagerAdapter = HistoryViewPagerAdapter(this@EsHistoryEventFragment)
            adapter = historyViewPagerAdapter

            // attach() builds one tab per adapter item and keeps tab selection and page position
            // in step.
            TabLayoutMediator(view.tabLayout, historyViewPager ?: return@apply, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.common_alarm)
                    }
                    1 -> {
                        tab.text = getString(R.string.lcd_running_status)
                    }
                    else -> {
                    }
                }
            }).attach()
        }
        return view
    }


    class HistoryViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // Must match the positions handled in createFragment and in the tab strategy.
            return 2
        }

        /**
         * Returns a new instance each time, so a page rebuilt by the adapter starts paging from
         * its first window.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    EsHistoryAlarmFragment.newInstance()
                }
                1 -> {
                    EsHistoryRunStatusFragment.newInstance()
                }
                else -> {
                    // Any position outside 0 and 1 throws instead of returning a page.
                    throw IndexOutOfBoundsException("一共只有两个列表")
                }
            }
        }
    }
}
