/*
 * Caches a row's child views in a SparseArray kept as the row's plain tag, so each id is found
 * with findViewById once per row and later calls return the cached view cast to the caller's type.
 */
package com.dordatia.g3.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return  (T) childView;
    }
}
