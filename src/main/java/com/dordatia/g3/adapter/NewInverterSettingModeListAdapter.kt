/*
 * Shows each register group as one row with its name in the current language and the count of its
 * keys, and reports row taps to an optional listener as adapter positions. The caller supplies
 * list and onRecyclerListener, while context is taken from the parent whenever a row view is
 * created.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.util.view.OnRecyclerListener

/**
 * 逆变器设置 模式列表
 *
 */
class NewInverterSettingModeListAdapter: RecyclerView.Adapter<NewInverterSettingModeListAdapter.Holder>() {
    var context:Context?=null
    var onRecyclerListener:OnRecyclerListener?=null      //监听

    //RecyclerView的数据源
    var list:java.util.ArrayList<NewRegisterGroupBean>?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context=parent.context
        return Holder(LayoutInflater.from(context!!).inflate(R.layout.item_new_inverter_setting_mode_list,parent,false))
    }

    /**
     * A null list yields zero rows, so binding only runs after a list has been assigned.
     */
    override fun getItemCount(): Int= list?.size?:0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val newRegisterGroupBean=list!![position]
        // A Chinese locale shows groupName, and every other locale shows enName.
        var groupName:String=if(CommonUtil.languageIsChinese()) newRegisterGroupBean.groupName else newRegisterGroupBean.enName
        holder.nameTV!!.text=groupName
        // The count is the size of the group's keys collection, for example three keys display as
        // "3".
        holder.countTV!!.text=newRegisterGroupBean.keys.size.toString()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV:TextView?=itemView.findViewById(R.id.nameTV)
        var countTV:TextView?=itemView.findViewById(R.id.countTV)

        init {
            itemView.setOnClickListener {
                // position is read at tap time, so the listener must look the item up in list
                // itself.
                onRecyclerListener?.onItemClickListener(position)
            }
        }

    }
}
