/*
 * Serves as the history container fragment: it supplies its own BankHistoryViewModel, the title
 * and, for each tab position, the tab label and a new child fragment to the base list fragment.
 * Positions 0 (alarm) and 1 (running status) must stay in the same order in getTabText and
 * getFragment.
 */
package com.dordatia.operator.mvp.linkit.bank.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.linkit.BaseHistoryListFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel

class BankHistoryFragment : BaseHistoryListFragment() {


    override fun getViewModel(): BaseHistoryListViewModel {
        return ViewModelProviders.of(this).get(BankHistoryViewModel::class.java)
    }

    override fun getTitle(): String {
        return getString(R.string.lcd_history)
    }


    override fun getTabText(position: Int): String {
        return when (position) {
            0 -> getString(R.string.common_alarm)
            1 -> getString(R.string.lcd_running_status)
            else -> throw IndexOutOfBoundsException("一共只有两个Tab")
        }
    }


    /**
     * The lambda runs on every call, so each request yields a fresh fragment; positions other than
     * 0 and 1 throw.
     */
    override val getFragment: (Int) -> Fragment = {
         when(it){
            0 -> BankHistoryAlarmFragment.newInstance()
            1 -> BankHistoryRunStatusFragment.newInstance()
            else -> throw IndexOutOfBoundsException("一共只有两个列表")
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): BankHistoryFragment {
            return BankHistoryFragment().apply {
                arguments =Bundle()
            }
        }
    }
}
