/*
 * Shows a list of LcdLessDCBean values in rows of item_lcd_less_pv_true, each row putting three
 * names next to three values. Nothing is formatted: each string goes straight to its TextView.
 * Reassigning the list field does not trigger a redraw.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import com.dordatia.operator.bean.LcdLessDCBean
import java.util.ArrayList

    class LcdLessPvTrueAdapter : RecyclerView.Adapter<LcdLessPvTrueAdapter.Holder>() {
    var context : Context? = null
    var list : ArrayList<LcdLessDCBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LcdLessPvTrueAdapter.Holder {
        context = parent.context
        val view : View = LayoutInflater.from(context).inflate(R.layout.item_lcd_less_pv_true,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return list?.size?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // This line is reached only when the list is non-null, since getItemCount reports zero
        // otherwise. A missing view id would throw at the !! below.
        val bean = list!![position];
        holder.name0TV!!.text = bean.name0
        holder.name1TV!!.text = bean.name1
        holder.name2TV!!.text = bean.name2
        holder.value0TV!!.text = bean.value0
        holder.value1TV!!.text = bean.value1
        holder.value2TV!!.text = bean.value2

    }

    /**
     * findViewById runs once per holder, so binding only writes text into the cached views.
     */
    inner class Holder(view: View) :
        RecyclerView.ViewHolder(view) {
        var name0TV       : TextView? = view.findViewById(R.id.name0TV)
        var name1TV       : TextView? = view.findViewById(R.id.name1TV)
        var name2TV       : TextView? = view.findViewById(R.id.name2TV)
        var value0TV       : TextView? = view.findViewById(R.id.value0TV)
        var value1TV       : TextView? = view.findViewById(R.id.value1TV)
        var value2TV       : TextView? = view.findViewById(R.id.value2TV)
    }
}
