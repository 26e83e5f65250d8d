/*
 * Shows a shorter version table for another device variant. getRegisterAddressList names the LCD,
 * DSP, MiniMCU and CPLD registers to read, initTable1 sizes a seven-row, two-column table, and
 * initTable2 hides the second table. show then fills table1 with alternating label and value
 * strings from the returned register map. Compared with Version136And250Fragment, it has no
 * capacity rows, no device-type check and no raw-hex suffix on the boot rows. The class is open,
 * so it can be subclassed.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import java.util.LinkedList

open class Version25Fragment : VersionFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Version25Fragment {
            val fragment = Version25Fragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initTable1() {
        // Seven rows, one for each label and value pair that show adds.
        table1?.initByLineAndRow(7, 2)
    }

    override fun initTable2() {
        // Only table1 is used by this fragment.
        table2?.setVisibility(View.GONE)
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        // Pairs go in row order: grid code, LCD Ver, LCD Boot, DSP Ver, DSP Boot, MiniMCU, CPLD.
        val infoList = LinkedList<String?>()
        infoList.add(getString(R.string.common_gridcode))
        infoList.add(getValue(registerMap, 0x290C))

        infoList.add("LCD Ver")
        val lcdVerRegisterBean = registerMap.get(0x2B0D)
        // A missing value or one shorter than four characters gives "". For example "0123" shows
        // as "01.23", and a lone 0x2B0B value still produces a non-blank "     0x..." line.
        var lcdVer =
            if (lcdVerRegisterBean?.originalValue?.length ?:-1>=4) "${lcdVerRegisterBean?.originalValue?.substring(0..1)}.${lcdVerRegisterBean?.originalValue?.substring(2..3)}" else ""
        val lcdVerRegisterBean2 = registerMap.get(0x2B0B)
        if (lcdVerRegisterBean2 != null) lcdVer =
            "$lcdVer     0x${lcdVerRegisterBean2?.originalValue ?: ""}"
        infoList.add(if (lcdVer.isNotBlank()) lcdVer else getString(R.string.grid_feed_none))


        infoList.add("LCD Boot")
        val lcdBootRegisterBean = registerMap.get(0x2B0C)
        // Boot rows here show only the text from getVerString, without the raw-hex suffix.
        infoList.add(getVerString(lcdBootRegisterBean))


        infoList.add("DSP Ver")
        var dspVer = ""
        val dspVerRegisterBean = registerMap.get(0x2912)
        // Builds "xx." from the last two characters of 0x2912, then adds "yy.zz" from 0x2901, so
        // "0012" and "0304" give "12.03.04".
        if (dspVerRegisterBean?.originalValue?.length ?: -1 >= 4) dspVer=
            "${dspVer}${dspVerRegisterBean?.originalValue?.substring(2..3)}."
        val dspVerRegisterBean2 = registerMap.get(0x2901)
        if (dspVerRegisterBean2?.originalValue?.length ?: -1 >= 4) dspVer=
            "${dspVer}${dspVerRegisterBean2?.originalValue?.substring(0..1)}.${dspVerRegisterBean2?.originalValue?.substring(2..3)}"
        val dspVerRegisterBean3 = registerMap.get(0x2902)
        if (dspVerRegisterBean3 != null) dspVer =
            "$dspVer     0x${dspVerRegisterBean3?.originalValue ?: ""}"
        infoList.add(if (dspVer.isNotBlank()) dspVer else getString(R.string.grid_feed_none))


        infoList.add("DSP Boot")
        val dspBootRegisterBean = registerMap.get(0x2903)
        infoList.add(getVerString(dspBootRegisterBean))


        infoList.add("MiniMCU Ver")
        infoList.add(getVerString(registerMap.get(0x2910)))

        infoList.add("CPLD Ver")
        infoList.add(getVerString(registerMap.get(0x2905)))

        table1?.setLayoutShowInfo(infoList)
    }

    override fun getRegisterAddressList(): IntArray {
        // Eight addresses: three for LCD, three for DSP, one for MiniMCU and one for CPLD; copyOf
        // hands back a new array.
        val addressList = intArrayOf(
            0x2B0D,
            0x2B0B,
            0x2B0C,  //LCD
            0x2901,
            0x2902,
            0x2903,  //DSP
            0x2910,  //MiniMCU
            0x2905  //CPLD
        )
        return addressList.copyOf()
    }
}
