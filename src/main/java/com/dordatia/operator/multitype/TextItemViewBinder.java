/*
 * Inflates item_text_item once per holder. On each bind it sets the title and a click listener
 * that reports the row's position to MyOnClickListener.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds TextItem rows (item_text_item): the text, and a tap on the row reported by position.
 */
public class TextItemViewBinder extends ItemViewBinder<TextItem, TextItemViewBinder.ViewHolder> {

    /**
     * This may be null, and taps are then ignored.
     */
    MyOnClickListener myOnClickListener;

    public TextItemViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TextItem textItem) {
        holder.mTvTitle.setText(textItem.getTitle());
        // The listener is set on every bind because holders are recycled. The position is read
        // when the tap happens rather than when the row is bound, so it matches the row's current
        // place.
        holder.itemView.setOnClickListener(view -> {
            if (myOnClickListener != null) {
                myOnClickListener.onClick(getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        ViewHolder(View root) {
            super(root);
            mTvTitle = root.findViewById(R.id.tv_title);
        }
    }
}
