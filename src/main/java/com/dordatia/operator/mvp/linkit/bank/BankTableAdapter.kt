/*
 * Binds each element to a row showing its name and its value.
 */
package com.dordatia.operator.mvp.linkit.bank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R

class BankTableAdapter : BaseQuickAdapter<BankTableElement, BaseViewHolder>(R.layout.item_new_bank_list, null) {

    override fun convert(holder : BaseViewHolder, item : BankTableElement) {
        // The unit is appended in brackets only when non-empty, so name X with unit V gives X(V);
        // a blank value shows as --.
        holder.setText(R.id.nameTV, "${item.name}${if (!item.unit.isNullOrEmpty()) "(${item.unit})" else ""}")
        holder.setText(R.id.valueTV, if (item.value.isBlank()) "--" else item.value)
    }
}
