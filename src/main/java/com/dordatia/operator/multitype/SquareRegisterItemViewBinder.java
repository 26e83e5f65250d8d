/*
 * Shows each SquareRegisterItem as a tile with a title and content text, and reports taps on the
 * tile's root layout to a listener as the tile's position. ButterKnife finds the views when the
 * holder is built. Each bind copies the two texts and replaces the click listener, so a recycled
 * holder reports its current item.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SquareRegisterItemViewBinder extends ItemViewBinder<SquareRegisterItem, SquareRegisterItemViewBinder.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    MyOnClickListener myOnClickListener;

    public SquareRegisterItemViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_square_register_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, SquareRegisterItem square) {
        holder.mTvTitle.setText(square.getTitle());
        holder.mTvContent.setText(square.getContent());

        // The listener sits on the root layout view rather than itemView. getPosition is evaluated
        // when the tap happens, so it reflects the holder's current adapter position.
        holder.mLlRoot.setOnClickListener(view -> {
            if (myOnClickListener!=null){
                myOnClickListener.onClick(getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        MyTextView mTvTitle;
        /**
         * Uses the same other-package R id as the binding class, so both must name the same view.
         */
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        MyTextView mTvContent;
        @BindView(R.id.ll_root)
        RelativeLayout mLlRoot;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }


}
