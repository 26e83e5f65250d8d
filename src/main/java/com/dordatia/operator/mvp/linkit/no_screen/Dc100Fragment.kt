/*
 * Shows DC-side readings for nine MPPT trackers in two text grids. table1 holds the link-type and
 * Pdc labels with their values. table2 holds a header row, then rows MPPT1 to MPPT9, each with two
 * register values. Each list that show builds has exactly the cell count that the matching init
 * call sets up. getRegisterAddressList names the same 20 registers that show reads.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * Open, so subclasses can override its init hooks, show and address list.
 */
open class Dc100Fragment : DcFragment() {
    companion object {

        @JvmStatic
        fun newInstance(): Dc100Fragment = Dc100Fragment().apply {
            arguments = Bundle()
        }
    }

    override fun initTable2() {
        // Ten rows by three columns make 30 cells: one header row plus nine MPPT rows, the count
        // show supplies.
        table2?.initByLineAndRow(10, 3)
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        val list1 = mutableListOf<String>()
        // The label falls back to a string resource when the register is missing from the map or
        // has no name, so this cell is always filled.
        list1.add(registerMap[33280]?.name ?: getString(R.string.lcd_pv_link_type))
        list1.add(getValue(registerMap, 33280))
        list1.add(registerMap[33281]?.name ?: getString(R.string.lcd_pdc))
        list1.add(getValue(registerMap, 33281))
        table1?.setLayoutShowInfo(list1)
        val list = mutableListOf<String>()
        // The empty corner cell keeps the U(V) and I(A) headers above the value columns.
        list.add("")
        list.add("U(V)")
        list.add("I(A)")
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
        // After MPPT3 the addresses jump from 33287 to 33330; the registers in between are not
        // read here.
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
        table2?.setLayoutShowInfo(list)
    }

    /**
     * Holds the same 20 addresses show reads, in the order show uses them.
     */
    override fun getRegisterAddressList(): IntArray = intArrayOf(
            33280, 33281, 33282, 33283, 33284, 33285, 33286, 33287, 33330, 33331, 33332, 33333, 33334,
            33335, 33336, 33337, 33338, 33339, 33340, 33341)
}
