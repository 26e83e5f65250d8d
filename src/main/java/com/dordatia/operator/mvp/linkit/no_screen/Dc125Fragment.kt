/*
 * Shows a single PV input. table1 gets a 3-by-2 grid starting with a blank corner and PV1, and
 * otherPv adds the remaining cells. table2 gets one row holding the Pdc label and value.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

class Dc125Fragment : DcFragment() {
    companion object {

        @JvmStatic
        fun newInstance(): Dc125Fragment = Dc125Fragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * 33281 feeds the Pdc cell; show does not read 33282 or 33283 directly.
     */
    override fun getRegisterAddressList(): IntArray = intArrayOf(
        33282, 33283, 33281)

    override fun initTable2() {
        table2?.initByLineAndRow(1,2)
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        // isShown is false unless the view and all its ancestors are visible. The grid is
        // therefore made visible and rebuilt before the first fill, and again whenever a parent
        // has hidden it.
        val isInit = table1?.isShown == true
        if (!isInit) {
            table1?.visibility = View.VISIBLE
            table1?.initByLineAndRow(3, 2)
        }
        val list = mutableListOf<String>()
        list.add("")
        list.add("PV1")
        otherPv(registerMap, list)
        table1?.setLayoutShowInfo(list)
        val isInit2 = table2?.isShown == true
        if (!isInit2) {
            table2?.visibility = View.VISIBLE
            // Rebuilds the one-row grid from initTable2.
            table2?.initByLineAndRow(1,2)
        }

        val list2 = mutableListOf<String>()
        list2.add(getString(R.string.lcd_pdc))
        list2.add(getValue(registerMap, 33281))
        // The override below adds nothing, so list2 keeps its two cells, matching the 1-by-2 grid.
        table2fill(registerMap, list2)
        table2?.setLayoutShowInfo(list2)
    }

    override fun table2fill(registerMap: Map<Int, RegisterBean>, list: MutableList<String>) {

    }
}
