/*
 * Other-page variant that asks for six registers and fills a five-line, two-row table with label
 * and value pairs: the communication baud rates, then three temperatures and one further register.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

class Other125Fragment : OtherFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = Other125Fragment().apply { arguments = Bundle() }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(5, 2)
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            11014,
            11015,
            33538,
            33539,
            33553,
            33537
        )
    }

    /**
     * Adds ten entries in label, value order to match the 5 by 2 table. A register missing from
     * the map falls back to a string resource, or to an empty label for 33553 and 33537.
     */
    override fun show(registerMap: Map<Int, RegisterBean>) {
        val list = mutableListOf<String>()
        list.add(getString(R.string.lcd_communication_par))
        list.add("${registerMap[11014]?.value ?: getString(R.string.grid_feed_none)} / ${registerMap[11015]?.value ?: getString(R.string.grid_feed_none)} bps")
        list.add("${registerMap[33538]?.name ?: getString(R.string.lcd_inv_model_temp)}(℃)")
        list.add(getValue(registerMap, 33538))
        list.add("${registerMap[33539]?.name ?: getString(R.string.lcd_Inner_temp)}(℃)")
        list.add(getValue(registerMap, 33539))
        list.add("${registerMap[33553]?.name ?: ""}(℃)")
        list.add(getValue(registerMap, 33553))
        list.add(registerMap[33537]?.name ?: "")
        list.add(getValue(registerMap, 33537))
        table1?.setLayoutShowInfo(list)
    }
}
