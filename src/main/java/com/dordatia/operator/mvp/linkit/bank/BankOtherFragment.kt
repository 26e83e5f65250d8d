/*
 * Lists the other table's register values from otherLiveData after sending eight addresses to the
 * shared BankViewModel on every resume.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankOtherFragment : BankTableFragment() {
    companion object {
        @JvmStatic
        fun newInstance() : BankOtherFragment {
            val fragment = BankOtherFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onResume() {
        super.onResume()
        // register addresses shown in the other table
        bankViewModel?.setTableRegister(intArrayOf(
            2592,
            2593,
            2622,
            2596,
            2598,
            2599,
            2600,
            2601,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // The base call sets bankViewModel before observing.
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.otherLiveData?.observe(viewLifecycleOwner, refreshObserver())
    }


}
