/*
 * Base adapter that binds list items of type T through a data-binding holder of type BD; addList
 * appends a collection to the existing data.
 */
package com.dordatia.common.recyclerview_adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseRecyclerViewAdapter<T, BD : ViewDataBinding>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<BD>>(layoutResId, data) {

    fun addList(newData: Collection<T>) {
        addData(newData)
    }
}
