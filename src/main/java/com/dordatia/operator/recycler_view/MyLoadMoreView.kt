/*
 * Supplies a custom load-more footer: getRootView inflates the footer layout, and each state
 * getter fetches one child of that layout by id through the holder, so the base view can show
 * loading, complete, end or failure.
 */
package com.dordatia.operator.recycler_view

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R

class MyLoadMoreView : BaseLoadMoreView() {

    /**
     * Every id used by the getters below must exist in this layout, because the holder looks them
     * up inside it.
     */
    public override fun getRootView(parent: ViewGroup): View =
        parent.getItemView(R.layout.my_brvah_quick_view_load_more)


    public override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_loading_view)


    public override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_complete_view)

    /**
     * 加载全部数据的View
     */
    public override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_end_view)

    /**
     * 加载失败的View
     */
    public override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.my_load_more_load_fail_view)

}
