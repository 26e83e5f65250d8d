/*
 * Hour tab page: gives the shared chart base class the address window 10776 to 10847 and a page
 * size of 5.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

class BankHourChartFragment : BankBaseChartFragment() {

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
        const val START_ADDRESS = 10776
        const val END_ADDRESS = 10847
        const val PAGE_SIZE = 5

        fun newInstance() = BankHourChartFragment()
    }
}
