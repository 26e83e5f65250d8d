/*
 * Caches child-view lookups per row in a SparseArray kept as the row's tag, so recycled rows skip
 * findViewById.
 */
package com.dordatia.operator.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    //提供获取控件的方法，如有泛型常用的话，用泛型T
    public static <T extends View> T get(View view, int id) {
        //首先从缓存尝试取出
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        //如果为空 则进行初始化
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        //一个key和value一一对应的容器
        View childView = viewHolder.get(id);
        //如果没有子view，则从中提取
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
