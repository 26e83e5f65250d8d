/*
 * Lists the DC register values from dcLiveData after sending three addresses to the shared
 * BankViewModel on every resume.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankDcFragment : BankTableFragment() {


    companion object {
        @JvmStatic
        fun newInstance() : BankDcFragment {
            val fragment = BankDcFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onResume() {
        super.onResume()
        // register addresses shown in the DC table
        bankViewModel?.setTableRegister(intArrayOf(
            2594,
            2595,
            2597,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.dcLiveData?.observe(viewLifecycleOwner, refreshObserver())
    }


}
