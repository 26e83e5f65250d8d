/*
 * Variant of OtherFragment whose first table is four lines by two rows, with everything else
 * inherited.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle

class Other136Fragment : OtherFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = Other136Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(4, 2)
    }
}
