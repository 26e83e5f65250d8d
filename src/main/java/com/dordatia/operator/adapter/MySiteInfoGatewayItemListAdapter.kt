/*
 * Renders gateway inverters as site rows: modbus id and alias, serial number, active power and
 * today's energy scaled for display, one line per module version, and a status dot drawn by a
 * custom view. The child views of each row are rebuilt on every bind, because a recycled holder
 * still carries the views added before. Clicks go through onRecyclerListener with the holder's
 * position. The module lines show only when a stored upgradeFirmware flag is set.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.view.MysiteInfoGatewayStatusImageView
import com.dordatia.operator.util.view.OnRecyclerListener
import java.text.DecimalFormat
import java.util.ArrayList

    class MySiteInfoGatewayItemListAdapter : RecyclerView.Adapter<MySiteInfoGatewayItemListAdapter.Holder>() {
    var context : Context? = null
    var list : ArrayList<MySiteInfoGatewayInvertersBean>? = null
    /**
     * The listener is read at click time, so it may be assigned after the holders exist.
     */
    var onRecyclerListener : OnRecyclerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MySiteInfoGatewayItemListAdapter.Holder {
        context = parent.context
        val view : View = LayoutInflater.from(context).inflate(R.layout.item_my_site_info_gateway_item_list,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position];
        holder.modebusidTV!!.text = "${bean.modbusId}:${bean.assetAlias}"
        holder.snTV!!.text = "SN ${bean.sn}"

        //PAC
        val df = if (bean.activePower.toDouble() < 1000.0) DecimalFormat("#0.####") else DecimalFormat("#0.0000")
        // The value is always divided by 1000; below 1000 up to four decimals are shown, from 1000 up
        // four fixed decimals, e.g. 999.5 -> "0.9995", 2500 -> "2.5000".
        val pac = bean.activePower.toDouble()/1000.0
        holder.pacTV!!.text = df.format(pac)

        //Today
        val df1 = if (bean.geteToday().toDouble() < 1000.0) DecimalFormat("#0.####") else DecimalFormat("#0.0000")
        // Raw below 1000, divided by 1000 from 1000 up, e.g. 1234 -> "1.2340".
        val eToday = if (bean.geteToday().toDouble() < 1000.0) bean.geteToday().toDouble() else bean.geteToday().toDouble()/1000.0
        // Below 1000 no scaling happens, e.g. 12.34567 -> "12.3457" and 800 -> "800".
        holder.todayTV!!.text = df1.format(eToday)

        // Clears the module lines left by an earlier bind of this recycled holder; otherwise they
        // would pile up.
        holder.bottomRL!!.removeAllViews()

            bean.moduleVersion.forEach {
                // The view is inflated with no parent, so the layout params of the XML root are
                // not applied.
                val lcdView = LayoutInflater.from(context).inflate(R.layout.my_site_info_gateway_bottom_view,null)
                lcdView.findViewById<TextView>(R.id.lcdTV).text = "${it.module} ${it.value}"
                holder.bottomRL!!.addView(lcdView)
            }
        // A new status view is built on every bind and replaces whatever statusLL held.
        val statusIV = MysiteInfoGatewayStatusImageView(context)
            statusIV.statusColor = bean.statusColor
            statusIV.invalidate()
            holder.statusLL!!.removeAllViews()
            holder.statusLL!!.addView(statusIV)
        // The flag is read on every bind, and the module lines are still inflated when hidden.
        holder.bottomRL!!.visibility = if (SharedPrefUtil.with(context!!).getBooleanEntity(Constants.upgradeFirmware)) View.VISIBLE else View.GONE
        holder.pacUnitTV!!.text = context!!.getString(R.string.sitedetail_pacKw)
        holder.todayUnitTV!!.text = context!!.getString(R.string.sitedetail_e_power_today)


    }

    inner class Holder(view: View) :
        RecyclerView.ViewHolder(view) {
         var modebusidTV       : TextView? = view.findViewById(R.id.modebusidTV)
         var todayTV       : TextView? = view.findViewById(R.id.todayTV)
         var pacTV       : TextView? = view.findViewById(R.id.pacTV)
         var snTV       : TextView? = view.findViewById(R.id.snTV)
         var bottomRL      : LinearLayout? = view.findViewById(R.id.bottomRL)
         var statusLL      : LinearLayout? = view.findViewById(R.id.statusLL)
         var pacUnitTV      : TextView? = view.findViewById(R.id.pacUnitTV)
         var todayUnitTV      : TextView? = view.findViewById(R.id.todayUnitTV)

        init {
            view.setOnClickListener {
                // position is evaluated when the row is clicked, not when it was bound.
                onRecyclerListener?.onItemClickListener(position)
            }
        }

    }
}
