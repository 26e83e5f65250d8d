/*
 * Lists the bank register values from bankLiveData after sending ten addresses to the shared
 * BankViewModel on every resume.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankBkFragment : BankTableFragment() {



    companion object {
        @JvmStatic
        fun newInstance() : BankBkFragment {
            val fragment = BankBkFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onResume() {
        super.onResume()
        // register addresses shown in the bank table
        bankViewModel?.setTableRegister(intArrayOf(
            2594,
            2595,
            2704,
            2703,
            2694,
            2695,
            2696,
            2697,
            2706,
            2707,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // The base call sets bankViewModel before observing.
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.bankLiveData?.observe(viewLifecycleOwner, refreshObserver())
    }


}
