/*
 * Day tab page: gives the shared chart base class the address window 10858 to 10888 and a page
 * size of 5, through the three overrides.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

class BankDayChartFragment : BankBaseChartFragment() {
    override fun getStartAddress(): Int {
        return START_ADDRESS
    }

    override fun getEndAddress(): Int {
        return END_ADDRESS
    }

    override fun getPageSize(): Int {
        return PAGE_SIZE
    }

    companion object {
        const val START_ADDRESS = 10858
        const val END_ADDRESS = 10888
        const val PAGE_SIZE = 5
        fun newInstance(): BankDayChartFragment {
            return BankDayChartFragment()
        }
    }
}
