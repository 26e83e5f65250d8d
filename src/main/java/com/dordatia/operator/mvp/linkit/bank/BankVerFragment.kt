/*
 * Lists the version register values from versionLiveData after sending six addresses to the shared
 * BankViewModel on every resume.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.View

class BankVerFragment : BankTableFragment() {

    companion object {
        @JvmStatic
        fun newInstance() : BankVerFragment {
            val fragment = BankVerFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // register addresses shown in the version table
        bankViewModel?.setTableRegister(intArrayOf(
            4,
            2564,
            2563,
            2562,
            2561,
            2621,
        ))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // The base call sets bankViewModel before observing.
        super.onViewCreated(view, savedInstanceState)
        bankViewModel?.versionLiveData?.observe(viewLifecycleOwner, refreshObserver())
    }



}
