/*
 * Shows the PV link screen for a twelve-MPPT DC layout: a 2 by 2 table for the link type and PDC
 * registers, and a list with one row per MPPT and its two PV inputs. onCreateView inflates the
 * layout and then runs initTable1 and initTable2, so the table and list are set up before show
 * fills them from a register map. getRegisterAddressList names the same 38 registers that show
 * reads, so the two must be changed together. PvLinkAdapter binds each LcdLessDCBean row to its
 * three name and three value text views.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.LcdLessDCBean
import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * Uses table1 and getValue from Dc136Fragment; a RecyclerView takes the place of a second table.
 */
class Dc136PvLinkFragment  : Dc136Fragment() {

    companion object{
        @JvmStatic
        fun newInstance(): Dc136PvLinkFragment {
            val fragment = Dc136PvLinkFragment()
            // An empty Bundle is attached so arguments is non-null; no values are passed in.
            fragment.arguments = Bundle()
            return fragment
        }

    }

    var recyclerViewRL: RelativeLayout? = null
    var recyclerView: RecyclerView? = null
    /**
     * Created once per fragment and handed to the RecyclerView in initTable2; show replaces its
     * whole list on every call.
     */
    private val adapter = PvLinkAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_lcdless_pvlink, container, false)
        // Both views must be found before the init calls below, because those go through the
        // safe-call fields and would do nothing if the fields were still null.
        recyclerView = view.findViewById(R.id.recyclerView)
        table1 = view.findViewById(R.id.table1)

        initTable1()

        initTable2()

        return view
    }

    override fun initTable1() {
        // Four cells, which hold the label and value pairs that show builds for registers 33280
        // and 33281.
        table1?.initByLineAndRow(2, 2)
    }

    override fun initTable2() {
        recyclerView?.run {
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size.
            isNestedScrollingEnabled=false
            setHasFixedSize(true)
            layoutManager= LinearLayoutManager(context)
            // The qualified this is needed: inside run, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter=this@Dc136PvLinkFragment.adapter
        }
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        // pv menu
        val list=ArrayList<String>()
        // Each label prefers the register's own name and falls back to a string resource when the
        // register is missing from the map. The order label, value, label, value fills the 2 by 2
        // table.
        list.add(registerMap[33280]?.name ?: getString(R.string.lcd_pv_link_type))
        list.add(getValue(registerMap, 33280))
        list.add(registerMap[33281]?.name ?: getString(R.string.lcd_pdc))
        list.add(getValue(registerMap,33281))
        table1?.setLayoutShowInfo(list)

        // dc list
        val dtoList= mutableListOf<LcdLessDCBean>()

        var pvIndex=1
        // Builds twelve rows with two PV names each: row i gets PV(2i-1) and PV(2i). For example,
        // i = 3 gives MPPT3, PV5 and PV6, and the last row ends at PV24.
        for (i in 1..12){
            val dto=LcdLessDCBean()
            dto.name0="MPPT${i}"
            dto.name1="PV${pvIndex++}"
            dto.name2="PV${pvIndex++}"
            dtoList.add(dto)
        }
        // value0 addresses step by 2 but jump after the third row: 33282, 33284, 33286, then 33330
        // up to 33346.
        dtoList[0].value0=getValue(registerMap,33282)
        dtoList[1].value0=getValue(registerMap,33284)
        dtoList[2].value0=getValue(registerMap,33286)
        dtoList[3].value0=getValue(registerMap,33330)
        dtoList[4].value0=getValue(registerMap,33332)
        dtoList[5].value0=getValue(registerMap,33334)
        dtoList[6].value0=getValue(registerMap,33336)
        dtoList[7].value0=getValue(registerMap,33338)
        dtoList[8].value0=getValue(registerMap,33340)
        dtoList[9].value0=getValue(registerMap,33342)
        dtoList[10].value0=getValue(registerMap,33344)
        dtoList[11].value0=getValue(registerMap,33346)

        // value1 is 33348 + 2k for row index k, so row 0 reads 33348 and row 11 reads 33370.
        dtoList[0].value1=getValue(registerMap,33348)
        dtoList[1].value1=getValue(registerMap,33350)
        dtoList[2].value1=getValue(registerMap,33352)
        dtoList[3].value1=getValue(registerMap,33354)
        dtoList[4].value1=getValue(registerMap,33356)
        dtoList[5].value1=getValue(registerMap,33358)
        dtoList[6].value1=getValue(registerMap,33360)
        dtoList[7].value1=getValue(registerMap,33362)
        dtoList[8].value1=getValue(registerMap,33364)
        dtoList[9].value1=getValue(registerMap,33366)
        dtoList[10].value1=getValue(registerMap,33368)
        dtoList[11].value1=getValue(registerMap,33370)

        // value2 is the odd address just after value1, 33349 + 2k. For example, row 4 reads 33357.
        dtoList[0].value2=getValue(registerMap,33349)
        dtoList[1].value2=getValue(registerMap,33351)
        dtoList[2].value2=getValue(registerMap,33353)
        dtoList[3].value2=getValue(registerMap,33355)
        dtoList[4].value2=getValue(registerMap,33357)
        dtoList[5].value2=getValue(registerMap,33359)
        dtoList[6].value2=getValue(registerMap,33361)
        dtoList[7].value2=getValue(registerMap,33363)
        dtoList[8].value2=getValue(registerMap,33365)
        dtoList[9].value2=getValue(registerMap,33367)
        dtoList[10].value2=getValue(registerMap,33369)
        dtoList[11].value2=getValue(registerMap,33371)
        // The list is only handed over while the fragment has a context, so a call after detaching
        // leaves the adapter unchanged.
        if (null != context) {
            adapter.setList(dtoList)
        }

    }

    /**
     * Returns 38 addresses: the two header registers, then each MPPT row's value0, value1 and
     * value2 addresses in that order. Any address that show reads must also be listed here.
     */
    override fun getRegisterAddressList(): IntArray {
        val list=mutableListOf<Int>()

        list.add(33280)                                         // pv link type
        list.add(33281)                                         // pdc

        // per MPPT row: value0, value1, value2
        list.add(33282)
        list.add(33348)
        list.add(33349)

        list.add(33284)
        list.add(33350)
        list.add(33351)

        list.add(33286)
        list.add(33352)
        list.add(33353)

        list.add(33330)
        list.add(33354)
        list.add(33355)

        list.add(33332)
        list.add(33356)
        list.add(33357)

        list.add(33334)
        list.add(33358)
        list.add(33359)

        list.add(33336)
        list.add(33360)
        list.add(33361)

        list.add(33338)
        list.add(33362)
        list.add(33363)

        list.add(33340)
        list.add(33364)
        list.add(33365)

        list.add(33342)
        list.add(33366)
        list.add(33367)

        list.add(33344)
        list.add(33368)
        list.add(33369)

        list.add(33346)
        list.add(33370)
        list.add(33371)

        return list.toIntArray()
    }

    /**
     * Uses one item layout for every row, and convert runs once for each bound bean.
     */
    class PvLinkAdapter :BaseQuickAdapter<LcdLessDCBean, BaseViewHolder>(R.layout.item_lcd_less_pv_true){


        override fun convert(holder: BaseViewHolder, item: LcdLessDCBean) {
            // All six texts are set on every bind, so a recycled holder never keeps text from a
            // previous row.
            holder.setText(R.id.name0TV,item.name0)
            holder.setText(R.id.name1TV,item.name1)
            holder.setText(R.id.name2TV,item.name2)

            holder.setText(R.id.value0TV,item.value0)
            holder.setText(R.id.value1TV,item.value1)
            holder.setText(R.id.value2TV,item.value2)

        }

    }

}
