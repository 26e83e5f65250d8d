/*
 * Month tab of the chart pager: requests a fixed address block from the chart view model, tagged
 * as chart type 2.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.os.Bundle

class InvMonthChartFragment : InvChartFragment() {

    private val startAddress = 0x2B6A
    private val recordCount = 0x1F

    /**
     * The half-open range 0x2B6A until 0x2B89 covers 31 addresses, so the last address requested
     * is 0x2B88.
     */
    override fun startGetChartData(viewModel: InvChartViewModel) {
        // chart data type 2: month
        viewModel.getChartData(
            startAddress until startAddress + recordCount,
            2
        )
    }

    companion object {
        fun newInstance(): InvMonthChartFragment {
            val args = Bundle()
            val fragment = InvMonthChartFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
