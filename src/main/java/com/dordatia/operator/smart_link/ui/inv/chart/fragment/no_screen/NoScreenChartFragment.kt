/*
 * Shows current power, today's yield and total yield with register-based labels, above a tabbed,
 * non-swipeable pager of day, month and year charts. onCreateView builds the pager, tabs and
 * pull-to-refresh, and caches the text views. onActivityCreated then gets the view model, requests
 * data and observes three LiveData pairs that fill those views. Pulling down asks the view model
 * to reload.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.google.android.material.tabs.TabLayoutMediator

class NoScreenChartFragment : Fragment() {

    /**
     * Null until onActivityCreated, so a refresh pulled before then does nothing through the safe
     * call.
     */
    private var viewModel: NoScreenChartViewModel? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_no_screen_chart, container, false)
        // The adapter must be set before TabLayoutMediator.attach below, which needs a pager that
        // already has an adapter.
        view.findViewById<ViewPager2>(R.id.viewPager2)?.adapter = ChartViewPagerAdapter(this)
        // 禁用侧滑
        view.findViewById<ViewPager2>(R.id.viewPager2)?.isUserInputEnabled = false
        swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
                // The spinner shows at once and is cleared only by the total-yield observer.
                isRefreshing = true
                setOnRefreshListener {
                    viewModel?.refreshData()
                }
            }

        // Tab titles by position must match the fragment order in ChartViewPagerAdapter: 0 day, 1
        // month, 2 year.
        TabLayoutMediator(
            view.findViewById(R.id.tabLayout),
            view.findViewById(R.id.viewPager2)
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.common_today)
                1 -> getString(R.string.common_month)
                2 -> getString(R.string.common_year)
                else -> ""
            }
        }.attach()
        // Cached here because the observers set up later in onActivityCreated write to these
        // views.
        currentPowerTv = view.findViewById(R.id.currentPowerTv)
        currentPowerDesTv = view.findViewById(R.id.currentPowerDesTv)
        todayTv = view.findViewById(R.id.todayTv)
        todayDesTv = view.findViewById(R.id.todayDesTv)
        totalTv = view.findViewById(R.id.totalTv)
        totalDesTv = view.findViewById(R.id.totalDesTv)
        return view
    }

    private var currentPowerTv: TextView? = null
    private var currentPowerDesTv: TextView? = null
    private var todayTv: TextView? = null
    private var todayDesTv: TextView? = null
    private var totalTv: TextView? = null
    private var totalDesTv: TextView? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; the observers use viewLifecycleOwner, so they are dropped when
        // the view is destroyed.
        viewModel = ViewModelProviders.of(this).get(NoScreenChartViewModel::class.java)
        viewModel?.apply {
            // The data request starts before the observers attach; LiveData still hands its latest
            // value to each observer once it is active.
            getInfo()
            pacLiveData.observe(viewLifecycleOwner) {
                currentPowerTv?.text = it.first
                // Register 29 supplies the label; if it is missing, the built-in text with the
                // unit from it.second is shown instead.
                currentPowerDesTv?.text = getRegisterNameAndUtil(
                    "%s(%s)",
                    29,
                    getString(R.string.lcd_current) + "(" + it.second + ")"
                )
            }
            dYieldLiveData.observe(viewLifecycleOwner) {
                todayTv?.text = it.first
                todayDesTv?.text = getRegisterNameAndUtil(
                    "%s(%s)",
                    24,
                    getString(R.string.lcd_today) + "(" + it.second + ")"
                )
            }
            tYieldLiveData.observe(viewLifecycleOwner) {
                totalTv?.text = it.first
                totalDesTv?.text = getRegisterNameAndUtil(
                    "%s(%s)",
                    22,
                    getString(R.string.common_total_power_generation) + "(" + it.second + ")"
                )
                // This is the only observer that ends the refresh animation, whether or not the
                // other two values have arrived yet.
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Returns the register's name from the current protocol map, or defValue when the map, the
     * entry or its name is null.
     */
    private fun getRegisterName(registerAddress: Int, defValue: String? = ""): String? {
        return ProtocolManager.getCurrentProtocolRegisterMap()?.get(registerAddress)?.name
            ?: defValue
    }

    /**
     * Puts the register's unit into format; a blank unit or one containing N/A becomes empty, and
     * a missing entry uses defValue.
     */
    private fun getRegisterUtil(
        format: String,
        registerAddress: Int,
        defValue: String? = ""
    ): String? {
        return String.format(
            format,
            ProtocolManager.getCurrentProtocolRegisterMap()?.get(registerAddress)
                ?.run {
                    if (formattedUnit.isNullOrBlank()) {
                        return@run ""
                    } else {
                        formattedUnit.apply {
                            if (contains("N/A")) {
                                return@run ""
                            }
                        }
                    }
                } ?: defValue
        )
    }

    /**
     * For a known register, formats its name and unit: name Power with unit kW gives Power(kW),
     * and an N/A unit gives Power(). Only a missing register or map returns defValue unchanged.
     */
    private fun getRegisterNameAndUtil(
        format: String,
        registerAddress: Int,
        defValue: String? = ""
    ): String? {
        return ProtocolManager.getCurrentProtocolRegisterMap()?.get(registerAddress)
            ?.run {
                if (formattedUnit.isNullOrBlank()) {
                    return@run ""
                } else {
                    formattedUnit.apply {
                        if (contains("N/A")) {
                            return@run ""
                        }
                    }
                }
            }?.let {
                String.format(
                    format, getRegisterName(registerAddress),
                    it
                )
            }
            ?: defValue

    }

    companion object {
        fun newInstance(): NoScreenChartFragment {
            val args = Bundle()
            val fragment = NoScreenChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class ChartViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Builds a fresh fragment for each position; the else branch can be reached only if
         * getItemCount grows beyond 3.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> {
                InvDayChartFragment.newInstance()
            }
            1 -> {
                InvMonthChartFragment.newInstance()
            }
            2 -> {
                InvYearChartFragment.newInstance()
            }
            else -> {
                throw IndexOutOfBoundsException("一共只有3个寄存器表格")
            }
        }

        override fun getItemCount(): Int = 3
    }
}
