/*
 * Shows a smaller AC readout in two grids. The first is a 4×4 grid of voltage, current and
 * frequency for each phase. The second is a 2×2 grid of active power, plus either power factor or
 * reactive power. It keeps AcFragment's observer, which calls show with the current protocol's
 * register map, but it replaces show entirely, so the harmonic rows are not read or shown. The
 * voltage row comes from neutralLine, so a subclass changes only that row and the address list.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * 交流25（中国）
 */
open class Ac25CnFragment : AcFragment() {
    /**
     * Rebuilt on every show call. Its 16 cells fill table1 row by row: a blank corner, three
     * headers, then a label and three values for each of voltage, current and frequency.
     */
    private val strs: MutableList<String> = ArrayList(16)
    private val table2Data: MutableList<String> = ArrayList(4)

    /**
     * Same addresses as AcFragment, with no harmonic registers, since this table has no THD rows.
     */
    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            32768,
            32769,
            32770,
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

    override fun initTable1() {
        table1?.initByLineAndRow(4, 4)
    }

    override fun initTable2() {
        table2?.initByLineAndRow(2, 2)
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        strs.clear()
        strs.add("")

        neutralLine(registerMap, strs)
        strs.add(getString(R.string.lcd_ac_a) + "(A)")

        val currentL1 = getValue(registerMap, 33024)
        val currentL2 = getValue(registerMap, 33025)
        val currentL3 = getValue(registerMap, 33026)
        strs.add(currentL1)
        strs.add(currentL2)
        strs.add(currentL3)

        strs.add(getString(R.string.lcd_ac_f) + "(Hz)")


        val frequencyL1 = getValue(registerMap, 32774)
        val frequencyL2 = getValue(registerMap, 32775)
        val frequencyL3 = getValue(registerMap, 32776)
        strs.add(frequencyL1)
        strs.add(frequencyL2)
        strs.add(frequencyL3)
        table1?.setLayoutShowInfo(strs)

        //表格2
        table2Data.clear()

        //有功功率
        table2Data.add(getString(R.string.lcd_command_p) + "(%)")
        val activePowerStr = getValue(registerMap, 33042)
        table2Data.add(activePowerStr)


        //根据是否存在PF值，判断是显示PF还是Q
        val pfRegisterBean = registerMap[33043]
        if (pfRegisterBean?.originalValue.equals("AAAA", true)) {
            table2Data.add(getString(R.string.lcd_command_pf))

            //PF
            val pfStr = registerMap[33044]?.let {
                // Unlike AcFragment, a missing PF register or a null value shows the
                // grid_feed_none text; only a value that fails isCorrectValue falls back to 1.000.
                if (isCorrectValue(it.value, it)) {
                    it.value ?: getString(R.string.grid_feed_none)
                } else {
                    "1.000"
                }
            } ?: getString(R.string.grid_feed_none)

            table2Data.add(pfStr)
        } else {
            table2Data.add(getString(R.string.lcd_command_q) + "(%)")

            //无功功率百分比
            val reactivePowerStr = registerMap[33043]?.value ?: ""
            table2Data.add(getString(R.string.grid_feed_none).takeInsteadBlank(reactivePowerStr))
        }

        table2?.setLayoutShowInfo(table2Data)
    }

    companion object {
        @JvmStatic
        fun newInstance(): Ac25CnFragment {
            val args = Bundle()
            val fragment = Ac25CnFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
