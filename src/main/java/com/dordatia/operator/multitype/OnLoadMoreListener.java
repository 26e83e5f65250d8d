/*
 * Calls onLoadMore once each time a linear list is scrolled until its last item is fully visible.
 * It then waits until the item count changes before calling again.
 */
package com.dordatia.operator.multitype;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    //当前item总数
    private int itemCount;
    //最后一条完全可见条目的位置
    private int lastPosition;
    //线性布局
    private LinearLayoutManager layoutManager;
    //上次触发加载时的item总数
    private  int lastItemCount;
    //recyclerView滚动事件回调
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //只处理线性布局
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //获取adapter的item总数
            itemCount = layoutManager.getItemCount();
            //记录最后一条完全可见item的索引
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            //item总数变化后才再次触发，否则会一直调用 onLoadMore()
            //最后可见的索引是总数-1， 因为索引从0开始
            if (lastItemCount != itemCount && lastPosition == (itemCount - 1)) {
                // Example: with 20 items, the last fully visible position at 19 and lastItemCount
                // at 0, the call fires and 20 is stored. Further scrolls stay silent until the
                // count changes, for example to 40. With 0 items, lastItemCount already equals 0,
                // so an empty list never triggers the call.
                lastItemCount = itemCount;
                //处理请求加载更多的事件
                onLoadMore();
            }
        }
    }
    //处理加载更多事件
    public abstract void onLoadMore();
}
