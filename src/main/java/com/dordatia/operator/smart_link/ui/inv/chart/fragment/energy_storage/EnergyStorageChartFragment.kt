/*
 * Shows energy-storage charts as four tabs (hour, day, month, year) plus cumulative charge and
 * discharge totals, with pull-to-refresh. onCreateView builds the pager, tabs and text views.
 * onActivityCreated runs afterwards, obtains the view model, asks it for data and binds its four
 * LiveData streams to the totals. The refresh spinner starts on and is cleared only by the
 * discharge-energy stream, and pulling down calls refreshData.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dordatia.operator.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EnergyStorageChartFragment : Fragment() {



    /**
     * Set in onActivityCreated, so a swipe before then finds it null and does nothing.
     */
    private var viewModel: EnergyStorageChartViewModel? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    //累计充电量
    private var totalCharge: TextView? = null

    //累计充电量描述
    private var totalChargeDes: TextView? = null

    //累计充电电能
    private var totalChargingPower: TextView? = null

    //累计充电电能描述
    private var totalChargingPowerDes: TextView? = null

    //累计放电功率
    private var totalDischargePower: TextView? = null

    //累计放电功率描述
    private var totalDischargePowerDes: TextView? = null

    //累计放电电能
    private var totalDischargeElectricEnergy: TextView? = null

    //累计放电电能描述
    private var totalDischargeElectricEnergyDesTv: TextView? = null

    companion object {
        /**
         * Arguments are an empty Bundle because the fragment takes no parameters.
         */
        fun newInstance() = EnergyStorageChartFragment().apply { arguments = Bundle() }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_smartlink_es_chart, container, false)
        val viewPager: ViewPager2? = view.findViewById(R.id.viewPager2)
        viewPager?.adapter = ChartViewPagerAdapter(this)
        // Swiping between pages is disabled, so pages change only through the tabs.
        viewPager?.isUserInputEnabled = false
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
            // The spinner shows from creation until the first discharge-energy value arrives.
            isRefreshing = true
            setOnRefreshListener {
                viewModel?.refreshData()
            }
        }

        // The mediator creates one tab per adapter item and labels positions 0 to 3. The empty
        // fallback label is not reached while getItemCount returns 4.
        TabLayoutMediator(view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager2)) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.common_hour)
                1 -> getString(R.string.common_today)
                2 -> getString(R.string.common_month)
                3 -> getString(R.string.common_year)
                else -> ""
            }

        }.attach()
        totalCharge = view.findViewById(R.id.totalCharge)
        totalChargeDes = view.findViewById(R.id.totalChargeDes)
        totalChargingPower = view.findViewById(R.id.totalChargingPower)
        totalChargingPowerDes = view.findViewById(R.id.totalChargingPowerDes)
        totalDischargePower = view.findViewById(R.id.totalDischargePower)
        totalDischargePowerDes = view.findViewById(R.id.totalDischargePowerDes)
        totalDischargeElectricEnergy = view.findViewById(R.id.totalDischargeElectricEnergy)
        totalDischargeElectricEnergyDesTv = view.findViewById(R.id.totalDischargeElectricEnergyDesTv)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is keyed to this fragment's store, so it outlives configuration changes
        // while the fragment remains.
        viewModel = ViewModelProviders.of(this).get(EnergyStorageChartViewModel::class.java)
        viewModel?.apply {
            // Data is requested before the observers attach, and LiveData still delivers the
            // latest value once an observer becomes active.
            getInfo()
            totalChargeLiveData.observe(this@EnergyStorageChartFragment, Observer {
                totalCharge?.text = it.first
            })

            totalChargingPowerLiveData.observe(this@EnergyStorageChartFragment, Observer {
                totalChargingPower?.text = it.first
            })

            totalDischargePowerLiveData.observe(this@EnergyStorageChartFragment, Observer {
                totalDischargePower?.text = it.first
            })

            totalDischargeElectricEnergyLiveData.observe(this@EnergyStorageChartFragment, Observer {
                totalDischargeElectricEnergy?.text = it.first
                // Only this stream stops the spinner, so a refresh whose discharge energy never
                // arrives leaves it spinning.
                swipeRefreshLayout?.isRefreshing = false
            })
        }

    }


    /**
     * Holds a fixed four pages, whose positions must match the tab labels set in onCreateView.
     */
    class ChartViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 4
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> EsHourChartFragment.newInstance()
                1 -> EsDayChartFragment.newInstance()
                2 -> EsMonthChartFragment.newInstance()
                3 -> EsYearChartFragment.newInstance()
                else -> {
                    // Guards positions outside 0 to 3, which the pager does not request while the
                    // count is 4.
                    throw IndexOutOfBoundsException("一共只有4个寄存器表格")
                }
            }

        }

    }
}
