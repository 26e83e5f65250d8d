/*
 * Renders a section title row for a MultiType-backed RecyclerView list. onBindViewHolder sets the
 * title text, the title and background colours from the item, and shows the edit label only when
 * the item asks for it. A click on that edit label passes the holder's position and the title item
 * to the listener given at construction; the rest of the row has no click handling here.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionTitleItemViewBinder extends ItemViewBinder<OptionTitleItem, OptionTitleItemViewBinder.ViewHolder> {

    /**
     * May be null; edit clicks are then ignored.
     */
    MyOptionTitleItemViewOnClickListener myOnClickListener;

    public OptionTitleItemViewBinder(MyOptionTitleItemViewOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOptionTitleItemViewOnClickListener {
        void onClick(int position, Object title);
    }


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_option_title_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final OptionTitleItem optionTitleItem) {

        holder.mTvTitle.setText(optionTitleItem.getTitle());

        // Both branches set visibility because a recycled holder may carry the previous row's
        // state.
        if(optionTitleItem.isShowEdit()){
            holder.mTvEdit.setVisibility(View.VISIBLE);
        } else {
            holder.mTvEdit.setVisibility(View.GONE);
        }


        // The listener is attached on every bind, even when the label is hidden; a GONE view
        // receives no taps, so only visible edit labels report clicks.
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(getPosition(holder), optionTitleItem);
                }
            }
        });


        // Both values are used directly as colours, so the item must hold colour values rather
        // than resource ids.
        holder.mContainer.setBackgroundColor(optionTitleItem.getBackgroundColor());
        holder.mTvTitle.setTextColor(optionTitleItem.getTitlecolor());

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        LinearLayout mContainer;
        @BindView(R.id.tv_title)
        MyTextView mTvTitle;
        @BindView(R.id.tv_edit)
        MyTextView mTvEdit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
