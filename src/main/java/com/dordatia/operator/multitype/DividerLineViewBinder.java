/*
 * Draws a DividerBean entry as a fixed separator row inflated from divide_view. DividerBean
 * carries no data, so onBindViewHolder leaves the row unchanged and the holder keeps no view
 * references.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;

import me.drakeet.multitype.ItemViewBinder;

public class DividerLineViewBinder extends ItemViewBinder<DividerBean, DividerLineViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.divide_view, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing is bound here because every divider row looks the same, so a recycled row is reused
     * as it is.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerBean item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
