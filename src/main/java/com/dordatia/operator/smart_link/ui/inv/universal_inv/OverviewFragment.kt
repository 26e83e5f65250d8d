/*
 * Shows the group register list restricted to group type 5, created through newInstance.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv

import android.os.Bundle

/**
 * @desc 总览界面
 */
class OverviewFragment : GroupRegisterListFragment() {
    companion object {
        fun newInstance(): OverviewFragment {
            val args = Bundle()
            val fragment = OverviewFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Single-element array, so only type 5 is requested.
     */
    override fun getGroupTypeArray(): IntArray {
        return intArrayOf(5)
    }
}
