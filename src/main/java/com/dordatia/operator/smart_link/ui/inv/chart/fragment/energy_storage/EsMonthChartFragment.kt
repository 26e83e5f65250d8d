/*
 * Month version of EsChartFragment: it only fixes the arguments that startGetChartData passes to
 * EsChartViewModel.getChartData, and adds a factory that attaches an empty argument Bundle.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import android.os.Bundle

class EsMonthChartFragment : EsChartFragment() {

    override fun startGetChartData(viewModel: EsChartViewModel) {
        // The inclusive range covers twelve consecutive values.
        viewModel.getChartData((10898..10909), 5, 2)
    }

    companion object {
        fun newInstance(): EsMonthChartFragment {
            val fragment = EsMonthChartFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
