/*
 * Shows live AC grid measurements in two tables whenever the shared view model's AC data changes.
 * Each emission reloads the register map for the active Modbus protocol, and show rewrites both
 * tables from it. Table1 holds voltage, current, frequency and voltage and current harmonics for
 * each phase. Table2 holds active power with either power factor or reactive power. neutralLine
 * fills the header and voltage rows and is the hook, together with getRegisterAddressList, that
 * subclasses override to switch between line-to-line and line-to-neutral voltages.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

open class AcFragment : TableFragment(), LinKitDataHandle by LinKitDataHandleDelegate() {

    /**
     * Reused across updates. Its 24 entries match the 6×4 grid set in initTable1: one blank
     * corner, three phase headers, then five rows of a label and three values.
     */
    private val strs: MutableList<String> = ArrayList(24)
    private val table2Data: MutableList<String> = ArrayList(4)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. The
        // emitted value is ignored; only the repository map is read.
        noScreenViewModel?.acLiveData?.observe(viewLifecycleOwner) {
            show(ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber))
        }
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            32768, 32769, 32770, 33024, 33025, 33026, 32774, 32775, 32776, 33042, 33043, 33044
        )
    }

    /**
     * Keeps whatever commands the parent supplies, or starts an empty list, and appends the grid
     * THDv and THDi requests.
     */
    override fun getLinKitCommandList(): MutableList<LinkitCommand>? {
        return (super.getLinKitCommandList() ?: ArrayList()).apply {
            add(LinkitCommand(ModbusProtocol.getGridThdv()))
            add(LinkitCommand(ModbusProtocol.getGridThdi()))
        }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(6, 4)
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

        // The voltage harmonic row and then the current harmonic row, each with a percent label
        // and three phase values taken from 32787–32789 and 32790–32792.
        strs.add(getString(R.string.lcd_ac_vol_harmonics) + "(%)")
        val volThd1 = getValue(registerMap, 32787)
        val volThd2 = getValue(registerMap, 32788)
        val volThd3 = getValue(registerMap, 32789)
        strs.add(volThd1)
        strs.add(volThd2)
        strs.add(volThd3)

        strs.add(getString(R.string.lcd_ac_cur_harmonics) + "(%)")
        val curThd1 = getValue(registerMap, 32790)
        val curThd2 = getValue(registerMap, 32791)
        val curThd3 = getValue(registerMap, 32792)
        strs.add(curThd1)
        strs.add(curThd2)
        strs.add(curThd3)

        table1?.setLayoutShowInfo(strs)

        //表格2
        table2Data.clear()

        //有功功率
        table2Data.add(getString(R.string.lcd_command_p) + "(%)")
        val activePowerStr = getValue(registerMap, 33042)
        table2Data.add(activePowerStr)


        //根据是否存在PF值，判断是显示PF还是Q
        val pfRegisterBean = registerMap[33043]
        // A null bean gives false here, so a missing 33043 takes the reactive-power branch. A raw
        // value of AAAA, in any letter case, selects PF, which is read from 33044.
        if (pfRegisterBean?.originalValue.equals("AAAA", true)) {
            table2Data.add(getString(R.string.lcd_command_pf))

            //PF
            val pfStr = registerMap[33044]?.let {
                // A missing, null or invalid PF reading is shown as 1.000.
                if (isCorrectValue(it.value, it)) it.value ?: "1.000" else "1.000"
            } ?: "1.000"

            table2Data.add(pfStr)
        } else {
            table2Data.add(getString(R.string.lcd_command_q) + "(%)")

            //无功功率百分比
            val reactivePowerStr = registerMap[33043]?.value ?: ""
            table2Data.add(getString(R.string.grid_feed_none).takeInsteadBlank(reactivePowerStr))
        }

        table2?.setLayoutShowInfo(table2Data)
    }

    /**
     * Adds seven cells: three L-L headers after the corner, then the voltage label and the values
     * from 32768–32770 in the same phase order.
     */
    open fun neutralLine(registerMap: Map<Int, RegisterBean>, strs: MutableList<String>) {
        val currentL1L2 = getValue(registerMap, 32768)
        val currentL2L3 = getValue(registerMap, 32769)
        val currentL3L1 = getValue(registerMap, 32770)
        strs.add("L1-L2")
        strs.add("L2-L3")
        strs.add("L3-L1")
        strs.add(getString(R.string.lcd_ac_v) + "(V)")
        strs.add(currentL1L2)
        strs.add(currentL2L3)
        strs.add(currentL3L1)
    }

    companion object {
        @JvmStatic
        fun newInstance(): AcFragment {
            val args = Bundle()
            val fragment = AcFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
