/*
 * Base DC page for the no-screen screens: it redraws from the current protocol's register map
 * whenever the view model's DC data changes, and gives subclasses two fill helpers. On its own it
 * hides both tables, shows nothing and requests no registers. Subclasses override initTable1,
 * initTable2, show and getRegisterAddressList. otherPv appends a voltage and current pair, and
 * table2fill appends the PV link type resolved against register 33280's enum values.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View

import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis

/**
 * @Description: DC
 */
open class DcFragment : TableFragment(){

    companion object{
        @JvmStatic
        fun newInstance(): DcFragment {
            val fragment = DcFragment()
            fragment.arguments = Bundle()
            return fragment
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observed value itself is not used. Each emission only triggers show with a fresh map
        // from ProtocolRepository for the protocol number held by ModbusAnalysis. The observer is
        // tied to the view lifecycle.
        noScreenViewModel?.dcLiveData?.observe(viewLifecycleOwner){
            show(ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber))
        }

    }


    override fun initTable1() {
        table1?.visibility=View.GONE
    }

    override fun initTable2() {
        table2?.visibility=View.GONE
    }


    /**
     * Adds four cells: the voltage label, register 33282, the current label and register 33283.
     */
    open fun otherPv(registerMap: Map<Int, RegisterBean>,voltageList:MutableList<String>){
        val pvV=getValue(registerMap,33282)
        val pvA=getValue(registerMap,33283)

        voltageList.add("${getString(R.string.lcd_ac_v)}(V)")
        voltageList.add(pvV)
        voltageList.add("${getString(R.string.lcd_ac_a)}(A)")
        voltageList.add(pvA)
    }

    open fun table2fill(registerMap: Map<Int, RegisterBean>,list:MutableList<String>){
        // pv menu
        list.add(getString(R.string.lcd_pv_link_type))
        list.add(
            if (null != registerMap[33280]){
                // The index falls back to -1 when the register has no enum index or the index is
                // not a number, and the range check below rejects -1.
                val intNumber  = registerMap[33280]?.valueOfEnumIndex?.toIntOrNull() ?: -1
                if (registerMap[33280]?.enumValues != null){
                    registerMap[33280]?.enumValues?.run {
                        // For example, index "1" with three enum values gives the second value's
                        // name, while "5" or "x" gives null. A null result, including a null name,
                        // becomes the unchecked text.
                        if (intNumber>=0 && intNumber<this.size) registerMap[33280]?.enumValues?.get(intNumber)?.name
                        else null
                    } ?: getString(R.string.pv_connection_unchecked)
                } else getString(R.string.pv_connection_unchecked)
            } else getString(R.string.pv_connection_unchecked)
        )
    }


    /**
     * Left empty, so the base page draws nothing.
     */
    override fun show(registerMap: Map<Int, RegisterBean>) {

    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf()
    }



}
