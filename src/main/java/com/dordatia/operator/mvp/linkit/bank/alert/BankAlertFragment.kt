/*
 * Two-tab history screen that shows the PCS alarm list at position 0 and the BMS alarm list at
 * position 1, with a title from a string resource. getFragment and getTabText must keep the same
 * position order, and any other position throws.
 */
package com.dordatia.operator.mvp.linkit.bank.alert

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.linkit.BaseHistoryListFragment
import com.dordatia.operator.mvp.linkit.BaseHistoryListViewModel

class BankAlertFragment : BaseHistoryListFragment() {

    /**
     * Scoped to this fragment, so the same instance is returned for as long as this fragment's
     * view model store lives, including across configuration changes.
     */
    override fun getViewModel(): BaseHistoryListViewModel = ViewModelProviders.of(this)[BankAlertViewModel::class.java]

    override val getFragment: (Int) -> Fragment = {
        when (it) {
            0 -> BankAlertPCSFragment.newInstance()
            1 -> BankAlertBMSFragment.newInstance()
            else -> throw IndexOutOfBoundsException("一共只有两个列表")
        }
    }

    override fun getTabText(position: Int): String = when (position) {
        0 -> getString(R.string.storage_esi_falut)
        1 -> getString(R.string.storage_lg_falut)
        else -> throw IndexOutOfBoundsException("一共只有两个Tab")
    }

    override fun getTitle() = getString(R.string.lcd_history_alarm_c)

    companion object {
        @JvmStatic
        fun newInstance() =
            BankAlertFragment().apply {
                arguments = Bundle()
            }
    }

}
