/*
 * Day tab of the chart pager: requests a fixed address block from the chart view model, tagged as
 * chart type 1.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.os.Bundle

class InvDayChartFragment : InvChartFragment() {

    private val startAddress = 0x2B48
    private val recordCount = 0x18

    /**
     * The half-open range 0x2B48 until 0x2B60 covers 24 addresses, so the last address requested
     * is 0x2B5F.
     */
    override fun startGetChartData(viewModel: InvChartViewModel) {
        // chart data type 1: day
        viewModel.getChartData(startAddress until startAddress + recordCount, 1)
    }

    companion object {
        fun newInstance(): InvDayChartFragment {
            val args = Bundle()
            val fragment = InvDayChartFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
