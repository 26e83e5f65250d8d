/*
 * Phase-to-neutral variant of the six-row AC table. AcFragment's show is kept, and only the
 * voltage row and the register list change.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * 交流N线
 */
class AcNLineFragment : AcFragment() {

    /**
     * Voltage values come from 32771–32773 and keep the L1, L2, L3 order used by the other rows.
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

    /**
     * Unlike AcFragment's list, this one also carries the harmonic registers 32787–32792 that the
     * inherited show reads, with 32771–32773 in place of the line-to-line voltages.
     */
    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            32771, 32772, 32773, 33024, 33025, 33026, 32774, 32775, 32776,
            32787, 32788, 32789, 32790, 32791, 32792, 33042, 33043, 33044
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): AcNLineFragment {
            val args = Bundle()
            val fragment = AcNLineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
