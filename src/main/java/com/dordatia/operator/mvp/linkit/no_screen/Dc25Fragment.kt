/*
 * Shows DC readings for a two-PV layout in two tables. The first is a 3 by 3 grid with PV1 and PV2
 * columns and rows for voltage and current; the second is a 2 by 2 grid with PDC and the PV link
 * type. show builds each table's string list in cell order, using otherPv for the grid body and
 * DcFragment.table2fill for the link type. getRegisterAddressList names the six registers those
 * reads use.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * @Description: DC
 */
class Dc25Fragment : DcFragment() {

    companion object{
        @JvmStatic
        fun newInstance(): Dc25Fragment {
            val fragment = Dc25Fragment()
                fragment.arguments = Bundle()
        return fragment
        }

    }

    override fun initTable1() {
        table1?.initByLineAndRow(3,3)
    }

    override fun initTable2() {
        table2?.initByLineAndRow(2,2)
    }

    /**
     * Replaces the base's four cells with seven. It adds the PV2 header, then a voltage row with
     * 33282 and 33284 and a current row with 33283 and 33285. The caller has already added the
     * empty corner cell and PV1.
     */
    override fun otherPv(registerMap: Map<Int, RegisterBean>, voltageList: MutableList<String>) {
        val pv2V=getValue(registerMap,33282)
        val pv2A=getValue(registerMap,33284)

        val pv3V=getValue(registerMap,33283)
        val pv3A=getValue(registerMap,33285)

        voltageList.add("PV2")
        voltageList.add("${getString(R.string.lcd_ac_v)}(V)")
        voltageList.add(pv2V)
        voltageList.add(pv2A)

        voltageList.add("${getString(R.string.lcd_ac_a)}(A)")
        voltageList.add(pv3V)
        voltageList.add(pv3A)
    }

    override fun getRegisterAddressList(): IntArray {
        val list=mutableListOf<Int>()
        list.add(33282)
        list.add(33284)
        list.add(33283)
        list.add(33285)
        list.add(33281)
        list.add(33280)
        return list.toIntArray()
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {

        // isShown is false when the table or any of its ancestors is not visible. In that case the
        // table is made visible and its layout rebuilt before it is filled.
        if (table1?.isShown == false) {
            table1?.visibility = View.VISIBLE
            table1?.initByLineAndRow(3, 3)
        }
        val voltageList=mutableListOf<String>()
        // The empty string is the grid's corner cell.
        voltageList.add("")
        voltageList.add("PV1")
        otherPv(registerMap,voltageList)
        table1?.setLayoutShowInfo(voltageList)

        if (table2?.isShown == false) {
            table2?.visibility = View.VISIBLE
            table2?.initByLineAndRow(2, 2)
        }
        val pdcList= mutableListOf<String>()
        pdcList.add(getString(R.string.lcd_pdc))
        pdcList.add(getValue(registerMap,33281))

        // Appends the link-type label and its resolved name, which brings the list to the four
        // cells of table2.
        table2fill(registerMap,pdcList)
        table2?.setLayoutShowInfo(pdcList)
    }


}
