/*
 * Shows one row per site from the caller-supplied list in a RecyclerView, with current power,
 * today's energy, a last-updated time and colours chosen by the site status. Each holder stores
 * its layout's default status text and colours when it is created, so a recycled row can be reset
 * to them. Clicks on the row and on its icons go to onRecyclerTypeListener as the holder position
 * plus a string code from "0" to "5". Binding reads context, which onCreateViewHolder sets, so a
 * holder must be created before any bind.
 */
package com.dordatia.g3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dordatia.g3.bean.site.NewSiteListBean
import com.dordatia.operator.R
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.view.OnRecyclerTypeListener

import java.text.DecimalFormat
import java.util.ArrayList

class NewMySiteAdapter : RecyclerView.Adapter<NewMySiteAdapter.Holder>() {
    /**
     * Set from the parent in onCreateViewHolder and then used by onBindViewHolder for strings,
     * colours and drawables.
     */
    var context: Context? = null
    /**
     * While this is null, getItemCount reports zero rows.
     */
    var list: ArrayList<NewSiteListBean.SiteInformations>? = null
    var onRecyclerTypeListener: OnRecyclerTypeListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        this.context = parent.context
        val view =
                LayoutInflater.from(context).inflate(R.layout.item_new_my_site, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return if (list == null)
            0
        else
            list!!.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // RecyclerView only binds positions below getItemCount, and that count is zero while list
        // is null.
        val bean = list!![position]
        holder.nameTV!!.text = bean.siteName
        // values from 1000 up are shown divided by 1000
        if (java.lang.Double.parseDouble(bean.currentPower.toString()) < 1_000) {
            holder.pacValueTV!!.text =
                    DecimalFormat("#0.####").format(java.lang.Double.parseDouble(bean.currentPower.toString()))
        } else {
            holder.pacValueTV!!.text =
                    DecimalFormat("#0.0000").format(java.lang.Double.parseDouble(bean.currentPower.toString()) / 1_000)
        }

        // Same rule as for power. Example: 999.99 shows as "999.99" and 2500 shows as "2.5000".
        if (java.lang.Double.parseDouble(bean.etoday.toString()) < 1_000) {
            holder.todayValueTV!!.text =
                    DecimalFormat("#0.####").format(java.lang.Double.parseDouble(bean.etoday.toString()))
        } else {
            holder.todayValueTV!!.text =
                    DecimalFormat("#0.0000").format(java.lang.Double.parseDouble(bean.etoday.toString()) / 1_000)
        }

        // The label, one space, and whatever CommApi.myStrToDate returns for updatedAt parsed with
        // the given pattern.
        holder.siteTimeTV!!.text =
                context!!.getString(com.dordatia.common.R.string.sitedetail_last_updated) + " " + CommApi.myStrToDate(
                        bean.updatedAt,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                )
        // The unit labels are set again on every bind, whatever the status.
        holder.pacUnitTV!!.text = context!!.getString(R.string.sitedetail_pacKw)
        holder.todayUnitTV!!.text = context!!.getString(com.dordatia.common.R.string.sitedetail_e_power_today)
        // Reset to gray before the status switch, so only statuses 2 and 4 change it; a recycled
        // row for any other status keeps the gray icon.
        holder.sosIV!!.setImageResource(R.drawable.ic_my_site_sos_gray)
        // A status outside 1 to 4 matches no branch, so a recycled holder keeps the status image
        // and colours from its previous binding.
        when (bean.siteStatus) {
            2 -> {
                holder.statusIV!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_new_my_site_green))
                holder.siteStatusTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.pacValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.todayValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.nameTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.siteStatusTV!!.text = context!!.getString(R.string.sitelist_normal)
                holder.sosIV!!.setImageResource(R.drawable.ic_my_site_sos_green)
            }
            1 -> {
                holder.statusIV!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_new_my_site_yellow))
                // Status 1 restores the values the holder captured from its own layout, not fixed
                // resource colours.
                holder.siteStatusTV!!.setTextColor(holder.defaultStatusColors)
                holder.pacValueTV!!.setTextColor(holder.defaultPacColors)
                holder.todayValueTV!!.setTextColor(holder.defaultTodayColors)
                holder.nameTV!!.setTextColor(holder.defaultNameColors)
                holder.siteStatusTV!!.text = holder.defaultStatusText
            }
            3 -> {
                holder.statusIV!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_new_my_site_grey))
                holder.siteStatusTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.grey))
                holder.pacValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.grey))
                holder.todayValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.grey))
                // For status 3 the name turns black while the status and value texts turn grey.
                holder.nameTV!!.setTextColor(ContextCompat.getColor(context!!, com.dordatia.common.R.color.black))
                holder.siteStatusTV!!.text = context!!.getString(com.dordatia.common.R.string.sitelist_offline)
            }
            4 -> {
                holder.statusIV!!.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_new_my_site_red))
                holder.siteStatusTV!!.setTextColor(ContextCompat.getColor(context!!, com.j1adong.library.R.color.red))
                // For status 4 the status text and name are red, but the power and energy values
                // stay green.
                holder.pacValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.todayValueTV!!.setTextColor(ContextCompat.getColor(context!!, com.kcode.bottomlib.R.color.green))
                holder.nameTV!!.setTextColor(ContextCompat.getColor(context!!, com.j1adong.library.R.color.red))
                holder.siteStatusTV!!.text = context!!.getString(R.string.sitelist_abnormal)
                holder.sosIV!!.setImageResource(R.drawable.ic_my_site_sos_red)
            }
        }
    }

    /**
     * Inner, so the click handlers read the adapter's current onRecyclerTypeListener when clicked;
     * the listener may therefore be set after holders exist.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTV: TextView? = view.findViewById(R.id.nameTV)
        var pacValueTV: TextView? = view.findViewById(R.id.pacValueTV)
        var todayValueTV: TextView? = view.findViewById(R.id.todayValueTV)
        var statusIV: ImageView? = view.findViewById(R.id.statusIV)
        var sosIV: ImageView? = view.findViewById(R.id.sosIV)
        var addressIV: ImageView? = view.findViewById(R.id.addressIV)
        var photoIV: ImageView? = view.findViewById(R.id.photoIV)
        var settingIV: ImageView? = view.findViewById(R.id.settingIV)
        var siteStatusTV: TextView? = view.findViewById(R.id.siteStatusTV)
        var siteTimeTV: TextView? = view.findViewById(R.id.siteTimeTV)
        /**
         * These two ids are looked up through a different R class than the other views.
         */
        var pacUnitTV: TextView? = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.pacUnitTV)
        var todayUnitTV: TextView? = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.todayUnitTV)
        // Layout defaults, restored when a recycled row is bound to a status 1 site.
        val defaultStatusText: CharSequence? = siteStatusTV?.text
        /**
         * Read once at construction, before any bind has changed the views, so they hold the
         * inflated layout's values.
         */
        val defaultStatusColors = siteStatusTV?.textColors
        val defaultPacColors = pacValueTV?.textColors
        val defaultTodayColors = todayValueTV?.textColors
        val defaultNameColors = nameTV?.textColors
        var deleteIv: ImageView? = null

        init {
            deleteIv = view.findViewById(R.id.deleteIv)
            // The whole row sends code "0". Position is read when the click happens, not when the
            // holder is built.
            view.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "0"
                    )
                }
            }
            // The sos, address, photo and setting views are dereferenced with !!, so the layout
            // must contain all four or building the holder throws. They send codes "1" to "4" in
            // that order.
            sosIV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "1"
                    )
                }
            }
            addressIV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "2"
                    )
                }
            }
            photoIV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "3"
                    )
                }
            }
            settingIV!!.setOnClickListener {
                if (onRecyclerTypeListener != null) {
                    onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "4"
                    )
                }
            }
            // Uses a safe call, so a layout without deleteIv simply gets no delete listener; when
            // present it sends code "5".
            deleteIv?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (onRecyclerTypeListener != null) {
                        onRecyclerTypeListener!!.onItemClickListener(
                            position,
                            "5"
                        )
                    }
                }

            })
        }
    }
}
