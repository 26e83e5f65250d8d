/*
 * Supplies the load-more footer for BRVAH adapters from a custom layout, returning one child view
 * for each load state: loading, complete, end and fail.
 */
package com.dordatia.common.ui.recycler_view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.common.R

class MyLoadMoreView : BaseLoadMoreView() {
    /**
     * Inflates the footer layout into parent, and the four state getters below find their views
     * inside it.
     */
    override fun getRootView(parent: ViewGroup): View =
        parent.getItemView(R.layout.my_brvah_quick_view_load_more)

    /**
     * Each state view is looked up by id in the holder built from that layout, so each id has to
     * exist there.
     */
    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_fail_view)
}
