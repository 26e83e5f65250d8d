/*
 * Replaces the second text grid with a RecyclerView list for nine MPPT trackers, each row showing
 * the tracker and its two PV strings. onCreateView inflates its own layout and stores the
 * RecyclerView and table1. It then runs initTable1 and initTable2, which must come after those
 * fields are set because both read them. show fills table1 with link type and Pdc as the parent
 * does, then builds nine LcdLessDCBean rows and hands them to the adapter. getRegisterAddressList
 * lists the 29 registers show reads.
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

class Dc100PvLinkFragment : Dc136Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Dc100PvLinkFragment = Dc100PvLinkFragment().apply {
            arguments = Bundle()
        }
    }

    var recyclerView: RecyclerView? = null
    var recyclerViewRL: RelativeLayout? = null


    /**
     * Created once with the fragment, so the same adapter is attached each time initTable2 runs on
     * a new view.
     */
    private val adapter = PvLinkAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's returned view is added to the container by
        // the fragment machinery, not here.
        val onCreateView = inflater.inflate(R.layout.view_lcdless_pvlink, container, false)
        recyclerView = onCreateView.findViewById(R.id.recyclerView)
        table1 = onCreateView.findViewById(R.id.table1)
        initTable1()
        initTable2()
        return onCreateView
    }

    /**
     * Binds one LcdLessDCBean per row: its three names to the name TextViews and its three values
     * to the value TextViews of item_lcd_less_pv_true.
     */
    class PvLinkAdapter :
        BaseQuickAdapter<LcdLessDCBean, BaseViewHolder>(R.layout.item_lcd_less_pv_true) {
        override fun convert(holder: BaseViewHolder, item: LcdLessDCBean) {
            holder.setText(R.id.name0TV, item.name0)
            holder.setText(R.id.name1TV, item.name1)
            holder.setText(R.id.name2TV, item.name2)

            holder.setText(R.id.value0TV, item.value0)
            holder.setText(R.id.value1TV, item.value1)
            holder.setText(R.id.value2TV, item.value2)

        }
    }

    override fun initTable1() {
        table1?.initByLineAndRow(2, 2)
    }

    override fun initTable2() {
        // Does nothing when the layout has no R.id.recyclerView, since the field is then null.
        recyclerView?.let {
            // With nested scrolling off, the list does not take scroll gestures from an enclosing
            // scrolling parent.
            it.isNestedScrollingEnabled = false
            // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions,
            // so it can skip a full relayout.
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    override fun show(registerMap: Map<Int, RegisterBean>) {
        val list1 = mutableListOf<String>()
        list1.add(registerMap[33280]?.name ?: getString(R.string.lcd_pv_link_type))
        list1.add(getValue(registerMap, 33280))
        list1.add(registerMap[33281]?.name ?: getString(R.string.lcd_pdc))
        list1.add(getValue(registerMap, 33281))

        table1?.setLayoutShowInfo(list1)

        val list = mutableListOf<LcdLessDCBean>()
        // Index n gives MPPTn with strings PV(2n-1) and PV(2n); for example, n = 4 gives PV7 and
        // PV8.
        for (index in 1..9) {
            val bean = LcdLessDCBean()
            bean.name0 = "MPPT$index"
            bean.name1 = "PV${(index - 1) * 2 + 1}"
            bean.name2 = "PV${(index - 1) * 2 + 2}"
            list.add(bean)
        }
        // value0 takes the register that Dc136Fragment shows in its U(V) column for the same
        // tracker. value1 and value2 come from 33348 upward, two per tracker, so MPPTn reads 33348
        // + 2(n-1) and the register after it (MPPT4: 33354, 33355).
        list[0].apply {
            value0 = getValue(registerMap, 33282)
            value1 = getValue(registerMap, 33348)
            value2 = getValue(registerMap, 33349)
        }
        list[1].apply {
            value0 = getValue(registerMap, 33284)
            value1 = getValue(registerMap, 33350)
            value2 = getValue(registerMap, 33351)
        }
        list[2].apply {
            value0 = getValue(registerMap, 33286)
            value1 = getValue(registerMap, 33352)
            value2 = getValue(registerMap, 33353)
        }
        list[3].apply {
            value0 = getValue(registerMap, 33330)
            value1 = getValue(registerMap, 33354)
            value2 = getValue(registerMap, 33355)
        }
        list[4].apply {
            value0 = getValue(registerMap, 33332)
            value1 = getValue(registerMap, 33356)
            value2 = getValue(registerMap, 33357)
        }
        list[5].apply {
            value0 = getValue(registerMap, 33334)
            value1 = getValue(registerMap, 33358)
            value2 = getValue(registerMap, 33359)
        }
        list[6].apply {
            value0 = getValue(registerMap, 33336)
            value1 = getValue(registerMap, 33360)
            value2 = getValue(registerMap, 33361)
        }
        list[7].apply {
            value0 = getValue(registerMap, 33338)
            value1 = getValue(registerMap, 33362)
            value2 = getValue(registerMap, 33363)
        }
        list[8].apply {
            value0 = getValue(registerMap, 33340)
            value1 = getValue(registerMap, 33364)
            value2 = getValue(registerMap, 33365)
        }
        // The list is handed to the adapter only while the fragment has a context; when it is
        // detached, the update is dropped.
        context?.let { adapter.setList(list) }
    }

    /**
     * Ordered as show reads them: the two table1 registers, then the value0, value1 and value2
     * registers for each of MPPT1 to MPPT9.
     */
    override fun getRegisterAddressList(): IntArray = intArrayOf(
        33280, 33281,
        33282, 33348, 33349,
        33284, 33350, 33351,
        33286, 33352, 33353,
        33330, 33354, 33355,
        33332, 33356, 33357,
        33334, 33358, 33359,
        33336, 33360, 33361,
        33338, 33362, 33363,
        33340, 33364, 33365
    )
}
