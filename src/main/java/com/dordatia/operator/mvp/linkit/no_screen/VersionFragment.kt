/*
 * Shows a version table for a no-screen device: it renders grid code, active and apparent
 * capacity, and LCD, DSP, MiniMCU and CPLD versions from a register map. Each time versionLiveData
 * emits, the map for the current Modbus protocol number is fetched and passed to show(), which
 * fills 18 cells as nine label/value pairs. The registers to read come from
 * getRegisterAddressList() plus the two extra commands appended in getLinKitCommandList().
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol

import java.util.LinkedList

/**
 * A simple [Fragment] subclass.
 * Use the [VersionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
open class VersionFragment : TableFragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            VersionFragment().apply { arguments = Bundle() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored; each emission re-renders from the repository map for the
        // active protocol number.
        noScreenViewModel?.versionLiveData?.observe(viewLifecycleOwner) {
            this.show(ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber))
        }
    }

    override fun initTable1() {
        // Nine lines of two cells match the 18 strings show() adds, as label then value.
        table1?.initByLineAndRow(9, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        val mList = LinkedList<String>()
        mList.add(getString(R.string.common_gridcode))
        mList.add(getValue(registerMap, 10508))
        mList.add(registerMap[70]?.name ?: getString(R.string.lcd_active_capacity))
        mList.add(getValue(registerMap, 70))
        mList.add(registerMap[71]?.name ?: getString(R.string.lcd_apparent_capacity))
        mList.add(getValue(registerMap, 71))
        val lcdVerBean = registerMap[11021]
        mList.add("LCD Ver")
        // Takes the first four characters of the raw value as two dotted pairs, e.g. "0305" gives
        // "03.05"; shorter or missing values give an empty string.
        var lcdVer = if ((lcdVerBean?.originalValue?.length ?: -1) >= 4)
            "${lcdVerBean?.originalValue?.substring(0..1)}.${lcdVerBean?.originalValue?.substring(2..3)}" else ""
        val lcdBoot = registerMap[11019]
        // With register 11019 present, the boot value is appended, e.g. "03.05     0xA1B2"; this
        // happens even when the version part is empty.
        if (lcdBoot != null) lcdVer = "$lcdVer     0x${lcdBoot?.originalValue ?: ""}"
        mList.add(if (lcdVer.isNullOrBlank()) getString(R.string.grid_feed_none) else lcdVer)
        mList.add("LCD Boot")
        mList.add(getVerString(registerMap[11020]))
        mList.add("DSP Ver")
        val dspVerBean = registerMap[10514]
        // Only characters 2..3 of register 10514 are used, e.g. "0012" gives "12.".
        var dspVer = if ((dspVerBean?.originalValue?.length ?: -1) >= 4)
            "${dspVerBean?.originalValue?.substring(2..3)}." else ""
        // 0x2901 is 10497, which getRegisterAddressList() requests; with "0304" the DSP text grows
        // from "12." to "12.03.04".
        val dspChecksum = registerMap[0x2901]
        if ((dspChecksum?.originalValue?.length ?: -1) >= 4)
            dspVer = "${dspVer}${dspChecksum?.originalValue?.substring(0..1)}.${dspChecksum?.originalValue?.substring(2..3)}"
        val dspBoot = registerMap[10498]
        if (dspBoot != null) dspVer = "$dspVer     0x${dspBoot?.originalValue ?: ""}"
        // The "none" string appears only when no DSP register produced any text.
        mList.add(if (dspVer.isNullOrBlank()) getString(R.string.grid_feed_none) else dspVer)
        mList.add("DSP Boot")
        mList.add(getVerString(registerMap[10499]))
        mList.add("MiniMCU Ver")
        mList.add(getVerString(registerMap[10512]))
        mList.add("CPLD Ver")
        mList.add(getVerString(registerMap[10501]))
        table1?.setLayoutShowInfo(mList)
    }

    /**
     * Formats the first four characters as "xx.yy", e.g. "0102" gives "01.02"; null or shorter
     * values give the "none" string.
     */
    protected fun getVerString(register: RegisterBean?): String {
        return if ((register?.originalValue?.length ?: -1) >= 4)
            "${register?.originalValue?.substring(0..1)}.${register?.originalValue?.substring(2..3)}"
        else getString(R.string.grid_feed_none)
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            70,
            71,
            11021,
            11019,
            11020,
            10497,
            10498,
            10499,
            10512,
            10501
        )
    }

    override fun getLinKitCommandList(): MutableList<LinkitCommand>? {
        // Starts from the base command list, or from an empty list when the base returns null, so
        // both extra commands are always appended.
        var list = super.getLinKitCommandList()
        if (list == null) list = mutableListOf()
        val command = ModbusProtocol.getGridCode()
        list.add(LinkitCommand(command))
        // Reads one holding register at address 10514, which supplies the DSP version prefix used
        // in show().
        val command2 = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(10514, 2), 1)
        list.add(LinkitCommand(command2))
        return list
    }
}
