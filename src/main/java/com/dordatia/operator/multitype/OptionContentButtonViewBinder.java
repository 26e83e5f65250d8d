/*
 * Renders an OptionItemButton as a title, a content text and an optional button view. Rows are
 * inflated from item_content_button. Each bind shows or hides mTvBtn according to the item's
 * isButton flag. It also copies the title and content, using empty text when either is null or
 * empty. The button view gets no click handler here.
 */
package com.dordatia.operator.multitype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionContentButtonViewBinder extends ItemViewBinder<OptionItemButton, OptionContentButtonViewBinder.ViewHolder> {

    private Context mContext;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_content_button, parent, false);
        // Stores the context of the most recently inflated row in mContext, replacing the previous
        // value on each inflation.
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OptionItemButton item) {
        // Both branches set the visibility because a recycled holder keeps its last state. Without
        // setting VISIBLE, a button hidden for one item would stay hidden for the next.
        if (item.isButton) {
            holder.mTvBtn.setVisibility(View.VISIBLE);
        } else {
            holder.mTvBtn.setVisibility(View.GONE);
        }
        String title = item.title;
        // A null or empty title clears the title view's text.
        if (!TextUtils.isEmpty(title)) {
            holder.mTvTitle.setText(title);
        } else {
            holder.mTvTitle.setText("");
        }
        String content = item.content;
        // A null or empty content clears the content view's text.
        if (!TextUtils.isEmpty(content)) {
            holder.mTvContent.setText(content);
        } else {
            holder.mTvContent.setText("");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        MyTextView mTvContent;
        @BindView(R.id.tv_title)
        MyTextView mTvTitle;
        @BindView(R.id.tv_btn)
        MyTextView mTvBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
