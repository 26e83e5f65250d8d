/*
 * Displays NewConfigurationMoreBean name and value pairs and forwards row taps to an optional
 * OnRecyclerListener. The caller sets list and onRecyclerListener. Because Holder is an inner
 * class, its click handler reads the adapter's listener at tap time, so a listener assigned after
 * rows exist still receives taps. A null list gives no rows.
 */
package com.dordatia.operator.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dordatia.operator.R
import com.dordatia.operator.base.NewConfigurationMoreBean
import com.dordatia.operator.util.view.OnRecyclerListener

import java.util.ArrayList

class NewConfigurationAdapter : RecyclerView.Adapter<NewConfigurationAdapter.Holder>() {
    var context: Context? = null

    var onRecyclerListener: OnRecyclerListener? = null

    var list: ArrayList<NewConfigurationMoreBean>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_configuration, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (null == list) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val newConfigurationMore = list!![position]
        holder.nameTV!!.text = newConfigurationMore.name
        holder.valueTV!!.text = newConfigurationMore.value
    }

    /**
     * Inner Class
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        var nameTV: TextView? = view.findViewById(R.id.nameTV)
        var valueTV: TextView? = view.findViewById(R.id.valueTV)


        /**
         * Each row's root view gets its click listener once, when the holder is created, not on
         * every bind. The listener reports the holder's position and does nothing while no
         * listener is set.
         */
        init {
            view.setOnClickListener {
                if (onRecyclerListener != null) {
                    onRecyclerListener!!.onItemClickListener(position)
                }
            }
        }
    }
}
