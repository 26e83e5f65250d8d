/*
 * Shows the values of one parameter group as selectable cells and styles each one by its click
 * flag. A set flag gives white text on the "sure" background, and a clear flag gives black text on
 * the plain background. A tap reports the cell's position with type "1" to onRecyclerTypeListener.
 * The adapter never changes click itself, so the caller must update the bean and rebind to show
 * the new state.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.g3.bean.MySiteInfoAllDataParamsValueBean
import com.dordatia.operator.R
import com.dordatia.operator.util.view.OnRecyclerTypeListener
import java.util.ArrayList

class MySiteInfoSelectParamsItemAdapter : RecyclerView.Adapter<MySiteInfoSelectParamsItemAdapter.Holder>() {
    var context: Context? = null
    var list: ArrayList<MySiteInfoAllDataParamsValueBean>? = null

    var onRecyclerTypeListener: OnRecyclerTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context.also {
        context = it
    }).inflate(R.layout.item_my_site_info_select_params_item, parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list!![position]
        holder.itemTV.text = bean.value
        // Text color and background are both set on every bind because holders are reused and
        // would otherwise keep the last cell's style.
        holder.itemTV.setTextColor(
            ContextCompat.getColor(
                context!!, if (bean.click) {
                    com.just.agentweb.R.color.white
                } else {
                    com.dordatia.common.R.color.black
                }
            )
        )

        holder.itemTV.setBackgroundResource(
            if (bean.click) {
                R.drawable.bg_my_site_info_select_params_sure
            } else {
                R.drawable.bg_my_site_info_select_params
            }
        )
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var itemTV = view.findViewById<TextView>(R.id.itemTV)

        init {
            view.setOnClickListener {
                onRecyclerTypeListener?.onItemClickListener(position, "1")
            }
        }
    }
}
