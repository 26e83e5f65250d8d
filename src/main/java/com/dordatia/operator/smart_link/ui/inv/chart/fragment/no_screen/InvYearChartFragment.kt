/*
 * Year tab of the chart pager: requests a fixed address block from the chart view model, tagged as
 * chart type 3.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.os.Bundle

class InvYearChartFragment : InvChartFragment() {

    private val startAddress = 0x2B92
    private val recordCount = 0x0C
    /**
     * The half-open range 0x2B92 until 0x2B9E covers 12 addresses, so the last address requested
     * is 0x2B9D.
     */
    override fun startGetChartData(viewModel: InvChartViewModel) {
        // chart data type 3: year
        viewModel.getChartData(
            startAddress until startAddress + recordCount,
            3
        )
    }

    companion object {
        fun newInstance(): InvYearChartFragment {
            val args = Bundle()
            val fragment = InvYearChartFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
