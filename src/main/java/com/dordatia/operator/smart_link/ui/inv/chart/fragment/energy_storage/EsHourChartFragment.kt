/*
 * Chart fragment that requests the range 10776..10847 (72 values) with the arguments 5 and 0.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import android.os.Bundle

class EsHourChartFragment : EsChartFragment() {
    companion object {
        fun newInstance(): EsHourChartFragment {
            // The bundle stays empty because this fragment reads no arguments.
            val args = Bundle()
            val fragment = EsHourChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun startGetChartData(viewModel: EsChartViewModel) {
        viewModel.getChartData(10776..10847, 5, 0)
    }
}
