/*
 * Renders an EmptyItem as the static item_empty_item layout. EmptyItem has no fields, so the
 * holder binds no views and onBindViewHolder does nothing. The row's look comes entirely from the
 * layout.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyItemViewBinder extends ItemViewBinder<EmptyItem, EmptyItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_empty_item, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Left empty because a recycled row has no per-item state to restore.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyItem item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
