/*
 * Shows DC-side readings for twelve MPPT trackers in two text grids. table1 holds the link-type
 * and Pdc labels with their values. table2 holds a header row of a blank corner, U(V) and I(A),
 * then one row per tracker with two register values. Each list show builds has exactly the cell
 * count the matching init call sets up: 4 for the 2-by-2 grid and 39 for the 13-by-3 grid.
 * Dc100PvLinkFragment extends this class and replaces table2 with a list.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

open class Dc136Fragment : DcFragment() {
    companion object {

        @JvmStatic
        fun newInstance(): Dc136Fragment = Dc136Fragment().apply {
            arguments = Bundle()
        }
    }

    override fun initTable2() {
        // Thirteen rows: the header plus MPPT1 to MPPT12.
        table2?.initByLineAndRow(13, 3)
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        val list1 = mutableListOf<String>()
        // A missing register or a null name falls back to a string resource, so the label cell is
        // always filled.
        list1.add(registerMap[33280]?.name ?: getString(R.string.lcd_pv_link_type))
        list1.add(getValue(registerMap, 33280))
        list1.add(registerMap[33281]?.name ?: getString(R.string.lcd_pdc))
        list1.add(getValue(registerMap, 33281))
        table1?.setLayoutShowInfo(list1)
        val list = mutableListOf<String>()
        list.add("")
        list.add("U(V)")
        list.add("I(A)")
        // Each tracker row has its label, then the first register of its pair under U(V) and the
        // second under I(A).
        list.add("MPPT1")
        list.add(getValue(registerMap, 33282))
        list.add(getValue(registerMap, 33283))
        list.add("MPPT2")
        list.add(getValue(registerMap, 33284))
        list.add(getValue(registerMap, 33285))
        list.add("MPPT3")
        list.add(getValue(registerMap, 33286))
        list.add(getValue(registerMap, 33287))
        list.add("MPPT4")
        // From MPPT4 on, the pairs start at 33330 instead of continuing after 33287.
        list.add(getValue(registerMap, 33330))
        list.add(getValue(registerMap, 33331))
        list.add("MPPT5")
        list.add(getValue(registerMap, 33332))
        list.add(getValue(registerMap, 33333))
        list.add("MPPT6")
        list.add(getValue(registerMap, 33334))
        list.add(getValue(registerMap, 33335))
        list.add("MPPT7")
        list.add(getValue(registerMap, 33336))
        list.add(getValue(registerMap, 33337))
        list.add("MPPT8")
        list.add(getValue(registerMap, 33338))
        list.add(getValue(registerMap, 33339))
        list.add("MPPT9")
        list.add(getValue(registerMap, 33340))
        list.add(getValue(registerMap, 33341))
        list.add("MPPT10")
        list.add(getValue(registerMap, 33342))
        list.add(getValue(registerMap, 33343))
        list.add("MPPT11")
        list.add(getValue(registerMap, 33344))
        list.add(getValue(registerMap, 33345))
        list.add("MPPT12")
        list.add(getValue(registerMap, 33346))
        list.add(getValue(registerMap, 33347))
        table2?.setLayoutShowInfo(list)
    }

    /**
     * Lists the 26 registers show reads, as the same pairs and in the same order.
     */
    override fun getRegisterAddressList(): IntArray = intArrayOf(
        33280, 33281,
        33282, 33283,
        33284, 33285,
        33286, 33287,
        33330, 33331,
        33332, 33333,
        33334, 33335,
        33336, 33337,
        33338, 33339,
        33340, 33341,
        33342, 33343,
        33344, 33345,
        33346, 33347)
}
