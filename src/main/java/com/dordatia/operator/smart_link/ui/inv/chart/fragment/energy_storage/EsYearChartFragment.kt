/*
 * Year version of EsChartFragment: it only fixes the arguments that startGetChartData passes to
 * EsChartViewModel.getChartData, and adds a factory that attaches an empty argument Bundle.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import android.os.Bundle

class EsYearChartFragment : EsChartFragment() {


    override fun startGetChartData(viewModel: EsChartViewModel) {
        // The inclusive range covers thirty consecutive values.
        viewModel.getChartData((10914..10943), 5, 3)
    }

    companion object {
        fun newInstance(): EsYearChartFragment {
            val fragment = EsYearChartFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
