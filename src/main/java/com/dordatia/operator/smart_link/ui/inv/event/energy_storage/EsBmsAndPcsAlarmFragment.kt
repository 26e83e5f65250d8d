/*
 * Hosts two tabbed alarm lists for energy-storage devices, PCS at tab 0 and BMS at tab 1. A
 * ViewPager2 backed by HistoryViewPagerAdapter builds the fragment for each page, and
 * TabLayoutMediator labels the tabs from string resources by position. Tab labels and page
 * contents are both keyed on position, so reordering one requires reordering the other.
 */
package com.dordatia.operator.smart_link.ui.inv.event.energy_storage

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

/**
 * 两个列表，一个是PCS 一个是BMS,
 */
class EsBmsAndPcsAlarmFragment : Fragment(){
    private var historyViewPagerAdapter: HistoryViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.activity_event_history, container, false)
        val historyViewPager = contentView.findViewById<ViewPager2>(R.id.historyViewPager)
        // If the layout has no historyViewPager, the adapter and tabs are skipped and the view is
        // returned empty.
        if (historyViewPager != null) {
            historyViewPagerAdapter = HistoryViewPagerAdapter(this)
            historyViewPager.adapter = historyViewPagerAdapter
            // attach() links the tab strip to the pager and calls this lambda for each of the two
            // positions to set its label.
            TabLayoutMediator(contentView.findViewById<TabLayout>(R.id.tabLayout), historyViewPager) { tab, position ->
                when (position) {
                    0 -> tab.text = this.getString(R.string.storage_esi_falut)
                    1 -> tab.text = this.getString(R.string.storage_lg_falut)
                }
            }.attach()
        }
        return contentView
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment EsBmsAndPcsAlarmFragment.
         */
        fun newInstance() = EsBmsAndPcsAlarmFragment().apply {
            arguments = Bundle()
        }
    }

    class HistoryViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Fixed at two, so the pager only asks createFragment for positions 0 and 1; any other
         * index throws.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                // A fresh fragment is built each time the pager asks for a page, rather than
                // reusing a stored instance.
                0 -> EsPCSAlarmFragment.newInstance()
                1 -> EsBMSAlarmFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有两个列表")
            }
        }
    }
}
