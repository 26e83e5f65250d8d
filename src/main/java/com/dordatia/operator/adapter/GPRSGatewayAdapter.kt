/*
 * Binds a list of gateway inverter beans into rows of item_gprs_gateway. Each row shows the bean's
 * identity, its running state with module versions, its current power and today's energy. The list
 * is a plain field, so assigning it does not redraw the rows. The count falls back to zero while
 * the list is null.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.operator.bean.GPRSGatewayInveterBean
import java.util.ArrayList

    class GPRSGatewayAdapter : RecyclerView.Adapter<GPRSGatewayAdapter.Holder>() {
    var context : Context? = null
    var list : ArrayList<GPRSGatewayInveterBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GPRSGatewayAdapter.Holder {
        context = parent.context
        val view : View = LayoutInflater.from(context).inflate(R.layout.item_gprs_gateway,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The !! on the list is safe only because getItemCount reports zero while the list is
        // null. The layout must also hold all four ids, because every view is forced with !!.
        val bean = list!![position];
        holder.modbusTV!!.text = "${bean.modbusId} : ${bean.model} : ${bean.sn}"

        val sb = StringBuffer()
        sb.append(bean.stateValue)
        sb.append(" - ")
        // For example, state "Normal" with modules LCD 1.2 and DSP 3.4 gives "Normal - LCD 1.2 DSP
        // 3.4 ", ending in a trailing space.
        bean.moduleVersion.forEach {
            sb.append("${it.module} ${it.value}")
            sb.append(" ")
        }

        holder.runningTV!!.text = sb.toString()
        holder.currentTV!!.text = bean.currentPower
        holder.todayTV!!.text = bean.geteToday()
    }

    inner class Holder(view: View) :
        RecyclerView.ViewHolder(view) {
         var modbusTV       : TextView? = view.findViewById(R.id.modbusTV)
         var runningTV      : TextView? = view.findViewById(R.id.runningTV)
         var currentTV      : TextView? = view.findViewById(R.id.currentTV)
         var todayTV        : TextView? = view.findViewById(R.id.todayTV)
    }
}
