/*
 * Shows RegisterGroup entries as an expandable list. Each group header shows the group's localized
 * name and an arrow that changes with its expanded state. Each child row shows one RegisterBean:
 * its name with optional units, its value, and an arrow when the bean's rw string contains "w".
 * The count and lookup methods read the backing list null-safely, while both view builders index
 * it directly.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import com.dordatia.operator.R
import com.dordatia.operator.adapter.ViewHolder
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.ui.widget.MyTextView

class RegisterExpandableListAdapter(
    val context: Context
) : BaseExpandableListAdapter() {

    /**
     * Backing list for every count, lookup and view method. It starts empty, so all counts are
     * zero until setData runs.
     */
    private var registerGroupList: List<RegisterGroup> = arrayListOf()

    override fun getGroup(groupPosition: Int): RegisterGroup? {
        return registerGroupList.getOrNull(groupPosition)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): RegisterBean? {
        // Chains getOrNull, so a bad group position, a null templateList or a bad child position
        // gives null instead of throwing.
        return registerGroupList.getOrNull(groupPosition)?.templateList?.getOrNull(
            childPosition
        )
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return registerGroupList.getOrNull(groupPosition)?.templateList?.size ?: 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Joins the two positions as decimal text, so group 1, child 23 becomes "123" and then
        // 123; 0 is the fallback if parsing fails.
        return "$groupPosition$childPosition".toLongOrNull() ?: 0
    }


    override fun getGroupCount(): Int {
        return registerGroupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    @SuppressLint("WrongConstant")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses the recycled header view when one is passed in, and only inflates register_group
        // when none is.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.register_group, parent, false)
        val group = registerGroupList[groupPosition]
        val name = ViewHolder.get<MyTextView>(view, R.id.registergroup_name)
        name.text = group.getName(context).orEmpty()
        val arrowSymbolTv = ViewHolder.get<MyTextView>(view, R.id.tv_right_arrow)
        // The arrow is a text glyph taken from string resources, so it is reset on every bind to
        // match the current expansion.
        if (isExpanded) {
            arrowSymbolTv.text = context.getString(R.string.arrow_down)
        } else {
            arrowSymbolTv.text = context.getString(R.string.arrow_right)
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView
            ?: LayoutInflater.from(context)
                .inflate(R.layout.item_option_content_item, parent, false)
        val bean = registerGroupList[groupPosition].templateList?.get(childPosition)
        val contentTv = view.findViewById<MyTextView>(R.id.tv_key)
        // The cast needs tv_key's parent to be a LinearLayout. The left margin is set again on
        // every bind, recycled views included.
        val params = contentTv.layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            context.resources.getDimensionPixelOffset(
                R.dimen.dimen_30
            ), 0, 0, 0
        )
        contentTv.layoutParams = params
        val contentInfoTv = view.findViewById<MyTextView>(R.id.tv_value)
        bean?.let { registerBean ->
            val units = registerBean.units
            // Units are added in parentheses only when they are non-null, not blank after trimming
            // and free of "N/A". For example, name "Voltage" with units "V" gives "Voltage(V)",
            // while units " N/A " give "Voltage"; a null name becomes empty.
            contentTv.text = "${registerBean.name ?: ""}${if (null == units || TextUtils.isEmpty(
                    units.trim()
                ) || units.trim()
                    .contains("N/A")
            ) "" else "($units)"}"
            val value = registerBean.value
            // A blank value only clears the text. Visibility is set just in the other branch, so a
            // recycled row keeps its earlier visibility.
            if (value.isNullOrBlank()) {
                contentInfoTv.text = ""
            } else {
                contentInfoTv.text = value
                contentInfoTv.visibility = View.VISIBLE
            }
            val arrowSymbolTv = view.findViewById<MyTextView>(R.id.tv_right_arrow)
            // The arrow is shown only when rw contains a lowercase "w", such as "rw". INVISIBLE
            // hides it but keeps its space, so row widths stay the same.
            if (null != registerBean.rw && registerBean.rw?.contains("w") == true) {
                arrowSymbolTv.visibility = View.VISIBLE
            } else {
                arrowSymbolTv.visibility = View.INVISIBLE
            }
        }
        // The row's tag holds the bound bean, which is null when the child cannot be found.
        view.tag = bean
        return view
    }

    /**
     * Keeps the given list reference and does not call notifyDataSetChanged.
     */
    fun setData(data: List<RegisterGroup>) {
        this.registerGroupList = data
    }

}
