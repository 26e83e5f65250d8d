/*
 * Lists the registers of a mode, each row pairing a localized register name with a readable form
 * of the register's current value, and reports row taps to an optional listener as positions. The
 * value text is picked from the first non-empty source in this order: writeValues, then
 * enumValues, then the raw value with its units.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.NewRegisterBean
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.util.view.OnRecyclerListener

/**
 * 逆变器设置 模式设置列表
 *
 */
class NewInverterSettingModeSettingListAdapter: RecyclerView.Adapter<NewInverterSettingModeSettingListAdapter.Holder>() {
    var context:Context?=null
    var onRecyclerListener:OnRecyclerListener?=null      //监听

    //RecyclerView的数据源
    var list:List<NewRegisterBean>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        return Holder(LayoutInflater.from(context!!).inflate(R.layout.item_new_inverter_setting_mode_setting_list,parent,false))
    }

    /**
     * With a null list the adapter shows no rows.
     */
    override fun getItemCount(): Int=list?.size?:0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        list?.let {
            // getOrNull makes an out-of-range position bind nothing instead of throwing.
            val newRegisterBean=it.getOrNull(position)
            newRegisterBean?.let{
                var name=if(CommonUtil.languageIsChinese()) newRegisterBean.cnName else newRegisterBean.name
                holder.nameTV?.text=name?:""
                // Cleared first so a recycled row shows empty text when no option entry matches
                // the value.
                holder.valueTV?.text=""
                var writeValues=newRegisterBean.writeValues
                var enumValues=newRegisterBean.enumValues
                // writeValues takes precedence, and enumValues are only consulted when writeValues
                // is null or empty, even if no writeValues entry matches.
                if(writeValues!=null && writeValues.isNotEmpty()){
                    // Every entry is checked against the register value without breaking out of
                    // the loop, so if several entries match, the last one's label stays shown.
                    writeValues.forEach{item ->
                        if(newRegisterBean.value.equals(item["value"])){
                            // The Chinese label comes from the "name" key and other languages use
                            // "enName"; a missing key shows empty text.
                            val text=if(CommonUtil.languageIsChinese()) item["name"] else item["enName"]
                            holder.valueTV?.text =text?:""
                        }
                    }
                }else if(enumValues!=null && enumValues.isNotEmpty()){
                    enumValues.forEach{item ->
                        if(newRegisterBean.value.equals(item["value"])){
                            val text=if(CommonUtil.languageIsChinese()) item["name"] else item["enName"]
                            holder.valueTV?.text =text?:""
                        }
                    }
                }else{
                    // For example, value "230" with units "V" gives "230 V", and value "N/A" with
                    // null units gives " ", since every "N/A" is stripped after joining.
                    holder.valueTV?.text=((newRegisterBean.value?:"")+" "+(newRegisterBean.units?:"")).replace("N/A","")
                }
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV:TextView?=itemView.findViewById(R.id.nameTV)
        var valueTV:TextView?=itemView.findViewById(R.id.valueTV)

        init {
            itemView.setOnClickListener {
                // Like the group list, the listener receives the position and must resolve the
                // register from list.
                onRecyclerListener?.onItemClickListener(position)
            }
        }

    }
}
