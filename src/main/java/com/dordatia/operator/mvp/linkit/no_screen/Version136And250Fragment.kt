/*
 * Builds a version-information table for one device variant. getRegisterAddressList supplies the
 * register addresses to query, initTable1 sizes a two-column table, and show turns the returned
 * register map into alternating label and value strings for that table. All three read the same
 * "V0X2B1B" entry from ModbusAnalysis's operator info. Two extra addresses and two extra rows
 * therefore appear together only when that entry starts with 0001, 0101, 0010 or 0110.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import java.util.LinkedList

class Version136And250Fragment : VersionFragment() {
    companion object {
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        @JvmStatic
        fun newInstance(): Version136And250Fragment {
            val fragment = Version136And250Fragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * These addresses are decimal and match the hex keys read in show: 11021 is 0x2B0D, 10497 is
     * 0x2901, and 70/71 are 0x46/0x47.
     */
    override fun getRegisterAddressList(): IntArray {
        val addressList = intArrayOf(
            70, 71,
            11021, 11019, 11020, 11018,//LCD
            10497, 10498, 10499, 10500, //DSP
            10512, //MiniMCU
            10501 //CPLD
        )
        // Adds 11047 and 11048 (0x2B27 and 0x2B28) and returns a new 14-element array. This prefix
        // test must stay in step with the ones in show and initTable1.
        if (ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0001") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0101") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0010") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0110") == true
        ) {
            // these device types also report two extra version registers
            return addressList.plus(listOf(11047, 11048))
        }
        return addressList.copyOf()
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        // Entries alternate between a label and its value, one pair per table row, so the order of
        // adds here sets the row order.
        val infoList = LinkedList<String?>()
        infoList.add(getString(R.string.common_gridcode))
        infoList.add(getValue(registerMap, 0x290C))

        infoList.add(getString(R.string.lcd_active_capacity))
        infoList.add(getValue(registerMap, 0x46))

        infoList.add(getString(R.string.lcd_apparent_capacity))
        infoList.add(getValue(registerMap, 0x47))


        val lcdVerRegisterBean = registerMap.get(0x2B0D)
        infoList.add("LCD Ver")
        // The elvis turns a missing bean or value into -1, so only values of four or more
        // characters are split; for example "0123" becomes "01.23".
        var lcdVer = if (lcdVerRegisterBean?.originalValue?.length
                ?: -1 >= 4
        ) "${lcdVerRegisterBean?.originalValue?.substring(0..1)}.${
            lcdVerRegisterBean?.originalValue?.substring(
                2..3
            )
        }" else ""
        val lcdVerRegisterBean2 = registerMap.get(0x2B0B)
        // Appends the raw 0x2B0B value, giving for example "01.23     0xABCD". If only 0x2B0B
        // exists, the result is "     0xABCD", which is not blank and is shown as is.
        if (lcdVerRegisterBean2 != null) {
            lcdVer = "$lcdVer     0x${lcdVerRegisterBean2?.originalValue ?: ""}"
        }
        // Uses the grid_feed_none text only when neither register produced any text.
        infoList.add(if (lcdVer.isNotBlank()) lcdVer else getString(R.string.grid_feed_none))



        infoList.add("LCD Boot")
        val lcdBootRegisterBean = registerMap.get(0x2B0C)
        // This value always contains "0x", so it has no fallback; a missing 0x2B0A leaves a bare
        // "0x" at the end.
        infoList.add("${getVerString(lcdBootRegisterBean)}     0x${registerMap.get(0x2B0A)?.originalValue ?: ""}")


        infoList.add("DSP Ver")
        var dspVer = ""
        val dspVerRegisterBean = registerMap.get(0x2912)
        // 0x2912 contributes only its last two characters plus a dot. With "0012" and a 0x2901
        // value of "0304" the result is "12.03.04"; with 0x2912 alone it is "12.".
        if (dspVerRegisterBean?.originalValue?.length ?: -1 >= 4
        ) dspVer =
            "${dspVer}${dspVerRegisterBean?.originalValue?.substring(2..3)}."
        val dspVerRegisterBean2 = registerMap.get(0x2901)
        if (dspVerRegisterBean2?.originalValue?.length ?: -1 >= 4
        ) dspVer =
            "${dspVer}${dspVerRegisterBean2?.originalValue?.substring(0..1)}.${
                dspVerRegisterBean2?.originalValue?.substring(
                    2..3
                )
            }"
        val dspVerRegisterBean3 = registerMap.get(0x2902)
        // Like the LCD suffix, 0x2902 is appended whenever it is present, even if both earlier
        // parts were empty.
        if (dspVerRegisterBean3 != null){
            dspVer = "$dspVer     0x${dspVerRegisterBean3?.originalValue ?: ""}"
        }
        infoList.add(if (dspVer.isNotBlank()) dspVer else getString(R.string.grid_feed_none))



        infoList.add("DSP Boot")
        val dspBootRegisterBean = registerMap.get(0x2903)
        infoList.add("${getVerString(dspBootRegisterBean)}     0x${registerMap.get(0x2904)?.originalValue ?: ""}")


        infoList.add("MiniMCU Ver")
        infoList.add(getVerString(registerMap.get(0x2910)))

        infoList.add("CPLD Ver")
        infoList.add(getVerString(registerMap.get(0x2905)))
        // Each extra row uses the register's own name as its label and is added only if that
        // address is in registerMap, so some of the two extra table rows can stay empty.
        if (ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0001") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0101") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0010") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0110") == true
        ) {
            if (null != registerMap.get(0x2B27)) {
                infoList.add(registerMap.get(0x2B27)!!.name)
                infoList.add(getVerString(registerMap.get(0x2B27)))
            }
            if (null != registerMap.get(0x2B28)) {
                infoList.add(registerMap.get(0x2B28)!!.name)
                infoList.add(getVerString(registerMap.get(0x2B28)))
            }
        }
        table1?.setLayoutShowInfo(infoList)
    }

    override fun initTable1() {
        // The nine rows match show's fixed pairs: grid code, two capacities, LCD Ver and Boot, DSP
        // Ver and Boot, MiniMCU and CPLD.
        var count = 9
        if (ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0001") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0101") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0010") == true
            || ModbusAnalysis.getInstance().modbusOperatorInfoBean.maps["V0X2B1B"]?.startsWith("0110") == true
        ) {
            count += 2
        }
        table1?.initByLineAndRow(count, 2)
    }
}
