/*
 * Chart fragment that requests the range 10858..10888 (31 values) with the arguments 5 and 1.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import android.os.Bundle

class EsDayChartFragment : EsChartFragment() {
    companion object {
        fun newInstance(): EsDayChartFragment {
            // The bundle stays empty because this fragment reads no arguments.
            val args = Bundle()
            val fragment = EsDayChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun startGetChartData(viewModel: EsChartViewModel) {
        viewModel.getChartData(10858..10888, 5, 1)
    }
}
