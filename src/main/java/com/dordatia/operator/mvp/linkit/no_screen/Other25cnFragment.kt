/*
 * Other-page variant that reads four registers into a three-line, two-row table: an RS485
 * baud-rate pair and two temperatures.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

class Other25cnFragment : OtherFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = Other25cnFragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(3, 2)
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(11014, 11015, 33538, 33539)
    }

    /**
     * Six entries in label, value order fill the 3 by 2 table. Each baud value missing from the
     * map shows the grid_feed_none string instead, and missing names fall back to resource labels.
     */
    override fun show(registerMap: Map<Int, RegisterBean>) {
        val list = mutableListOf<String>()
        list.add(getString(R.string.lcd_rs485))
        list.add("${registerMap[11014]?.value ?: getString(R.string.grid_feed_none)} / ${registerMap[11015]?.value ?: getString(R.string.grid_feed_none)} bps")
        list.add("${registerMap[33538]?.name ?: getString(R.string.lcd_model_temp)}(℃)")
        list.add(getValue(registerMap, 33538))
        list.add("${registerMap[33539]?.name ?: getString(R.string.lcd_Inner_temp)}(℃)")
        list.add(getValue(registerMap, 33539))
        table1?.setLayoutShowInfo(list)
    }
}
