/*
 * Hosts the two-tab history screen: alarm history at position 0 and running status at position 1.
 * It creates the NoScreenHistoryViewModel in its own scope, and both child pages fetch it through
 * parentFragment. Any other position throws in both the page factory and the tab-title lookup.
 */
package com.dordatia.operator.mvp.linkit.no_screen.history

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.dordatia.operator.R
import com.dordatia.operator.mvp.linkit.BaseHistoryListFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel

class NoScreenHistoryFragment : BaseHistoryListFragment() {


    /**
     * A new page instance is created on each call.
     */
    override val getFragment: (Int) -> Fragment = {
        when (it) {
            0 -> {
                NoScreenHistoryAlarmFragment.newInstance()
            }
            1 -> {
                NoScreenHistoryRunStatusFragment.newInstance()
            }
            else -> {
                throw IndexOutOfBoundsException("一共只有两个列表")
            }
        }
    }
    /**
     * The view model is scoped to this fragment, so it lives as long as the container and not as
     * long as either tab.
     */
    override fun getViewModel(): BaseHistoryListViewModel =
        ViewModelProviders.of(this).get(NoScreenHistoryViewModel::class.java)

    override fun getTabText(position: Int): String {
        return when(position) {
            0->getString(R.string.common_alarm)
            1->getString(R.string.lcd_running_status)
            else->throw IndexOutOfBoundsException("一共只有两个Tab")
        }
    }

    override fun getTitle(): String {
        return getString(R.string.lcd_history)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            NoScreenHistoryFragment().apply {
                // The arguments bundle is empty; nothing is read from it.
                arguments = Bundle().apply {
                }
            }
    }
}
