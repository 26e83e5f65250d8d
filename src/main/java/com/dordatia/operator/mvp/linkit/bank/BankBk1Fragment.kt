/*
 * Lists the rack 1 register values: on every resume it sends its address list to the shared
 * BankViewModel, and its rows come from rack1LiveData.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankBk1Fragment : BankTableFragment() {
    companion object {
        @JvmStatic
        fun newInstance() : BankBk1Fragment {
            val fragment = BankBk1Fragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onResume() {
        super.onResume()

        // register addresses shown in the rack 1 table
        bankViewModel?.setTableRegister(intArrayOf(
            2800,
            2801,
            2802,
            2803,
            2804,
            2805,
            2806,
            2807,
            2808,
            2809,
            2810,
            2811,
            2812,
            2813,
            2816,
            2817,
            2818,
            2819,
            2820,
            2821,
            2822,
            2823,
            2824,
            2825,
            2826,
            2829,
            2832,
            2833,
            2834,
            2835,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // The base call sets bankViewModel first; if it stays null, nothing is observed and the
        // table stays empty.
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.rack1LiveData?.observe(viewLifecycleOwner, refreshObserver())
    }


}
