/*
 * Lists the AC register values: it sends seven consecutive addresses to the shared BankViewModel
 * and shows what acLiveData emits.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankAcFragment : BankTableFragment() {

    companion object {
        @JvmStatic
        fun newInstance() : BankAcFragment {
            val fragment = BankAcFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // register addresses shown in the AC table
        bankViewModel?.setTableRegister(intArrayOf(
            2585,
            2586,
            2587,
            2588,
            2589,
            2590,
            2591,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // Must run first, because the base call sets bankViewModel and without it the observe
        // below is skipped.
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.acLiveData?.observe(viewLifecycleOwner, refreshObserver())
    }


}
