/*
 * Shows one table of communication settings and three temperature readings, all taken from the
 * register map of the current protocol. The base class turns the addresses listed here into read
 * commands. Each emission of otherLiveData makes this fragment read the map again and refill the
 * table's eight cells, while the second table stays hidden.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis

open class OtherFragment : TableFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): OtherFragment {
            return OtherFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call must come first, because it assigns noScreenViewModel; without it the
        // observer below would never be attached.
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is ignored; the map is fetched again using the protocol number current
        // at that moment.
        noScreenViewModel?.otherLiveData?.observe(viewLifecycleOwner, Observer {
            show(ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber))
        })
    }

    override fun getRegisterAddressList(): IntArray {
        return intArrayOf(
            11014, 11015,
            33538, 33555, 33539
        )
    }

    override fun initTable1() {
        // Gives eight cells, matching the eight strings that show adds.
        table1?.initByLineAndRow(4, 2)
    }

    override fun initTable2() {
        table2?.visibility = View.GONE
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        val infoList = ArrayList<String>()
        // Cells come in label and value pairs. With 11014 = "1" and 11015 = "9600", the second
        // cell reads "1 / 9600 bps", and a missing register shows the grid_feed_none text in its
        // place.
        infoList.add(getString(R.string.lcd_communication_par))
        //外部通信参数
        infoList.add(
            StringBuilder(registerMap[11014]?.value ?: getString(R.string.grid_feed_none))
                .append(" / ")
                .append(registerMap[11015]?.value ?: getString(R.string.grid_feed_none))
                .append(" bps")
                .toString()
        )


        // Each temperature row uses the register's own name when present, else a string resource,
        // and then its value via getValue.
        val inverterTemp = registerMap[33538]?.name ?: getString(R.string.lcd_inv_model_temp)
        infoList.add(
            StringBuilder(inverterTemp)
                .append("(℃)")
                .toString()
        )
        infoList.add(
            StringBuilder(getValue(registerMap, 33538))
                .toString()
        )

        val boostTemp = registerMap[33555]?.name ?: getString(R.string.lcd_boost_temp)
        infoList.add(
            StringBuilder(boostTemp)
                .append("(℃)")
                .toString()
        )
        infoList.add(
            StringBuilder(getValue(registerMap, 33555))
                .toString()
        )

        val innerTemp = registerMap[33539]?.name ?: getString(R.string.lcd_Inner_temp)
        infoList.add(
            StringBuilder(innerTemp)
                .append("(℃)")
                .toString()
        )
        infoList.add(
            StringBuilder(getValue(registerMap, 33539))
                .toString()
        )

        table1?.setLayoutShowInfo(infoList)
    }
}
