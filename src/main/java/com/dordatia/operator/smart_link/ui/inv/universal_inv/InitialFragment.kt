/*
 * Shows the group register list for group type 4 only, created through newInstance.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import android.os.Bundle

/**
 * @desc 初始的制定群组寄存器
 */
class InitialFragment:GroupRegisterListFragment() {

    companion object {
        fun newInstance(): InitialFragment {
            // An empty bundle still leaves arguments non-null after creation.
            val args = Bundle()
            val fragment = InitialFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getGroupTypeArray(): IntArray {
        return intArrayOf(4)
    }
}
