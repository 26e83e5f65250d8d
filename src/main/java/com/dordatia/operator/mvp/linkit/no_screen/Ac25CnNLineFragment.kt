/*
 * Phase-to-neutral variant of the four-row AC table. It swaps only the voltage row and its three
 * register addresses, while Ac25CnFragment's show, current, frequency and power logic run
 * unchanged.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * 交流25 N线（中国）
 *
 */
class Ac25CnNLineFragment : Ac25CnFragment() {

    /**
     * Called from the inherited show right after the blank corner cell, so the three L-N headers
     * complete the top row and the voltage label plus the values from 32771–32773 form the second
     * row.
     */
    override fun neutralLine(registerMap: Map<Int, RegisterBean>, strs: MutableList<String>) {
        val currentLn1 = getValue(registerMap, 32771)
        val currentLn2 = getValue(registerMap, 32772)
        val currentLn3 = getValue(registerMap, 32773)
        strs.add("L1-N")
        strs.add("L2-N")
        strs.add("L3-N")
        strs.add(getString(R.string.lcd_ac_v) + "(V)")
        strs.add(currentLn1)
        strs.add(currentLn2)
        strs.add(currentLn3)
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            32771,
            32772,
            32773,
            33024,
            33025,
            33026,
            32774,
            32775,
            32776,
            33042,
            33043,
            33044
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): Ac25CnNLineFragment {
            val args = Bundle()
            val fragment = Ac25CnNLineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
