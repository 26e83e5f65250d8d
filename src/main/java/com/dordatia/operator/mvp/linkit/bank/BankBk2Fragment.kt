/*
 * Creates a bank table with empty arguments; it sends no addresses and observes nothing, so its
 * list stays empty.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle

class BankBk2Fragment : BankTableFragment() {


    companion object {
        @JvmStatic
        fun newInstance() : BankBk2Fragment {
            val fragment = BankBk2Fragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


}
