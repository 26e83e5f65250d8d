/*
 * Renders a selectable list row from a SelectedableTextView item: a title, a right-side mark and
 * an optional arrow. When the item is selected, binding colours the title green and shows the
 * mark; otherwise the title is black and the mark is hidden. The arrow is shown or removed from
 * isShowArrow. Each bind sets a new click listener on the whole row that reports its position. The
 * binder never changes selection itself, so the listener's owner must update the items and rebind
 * for the colours to change.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SelectedableTextViewViewBinder extends ItemViewBinder<SelectedableTextView, SelectedableTextViewViewBinder.ViewHolder> {

    /**
     * May be null; row taps are then ignored.
     */
    MyOnClickListener myOnClickListener;
    public SelectedableTextViewViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_selectedable_text_view, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, SelectedableTextView selectedableTextView) {
        holder.mTvTitle.setText(selectedableTextView.getTitle());

        // Both branches set the colour and visibility, because a recycled holder still carries the
        // previous item's state.
        if (selectedableTextView.isSelected()){
            holder.mTvTitle.setTextColor( holder.itemView.getResources().getColor(R.color.green) );
            holder.mTvRight.setVisibility(View.VISIBLE);
        }else {
            holder.mTvTitle.setTextColor( holder.itemView.getResources().getColor(R.color.black) );
            // INVISIBLE keeps the mark's space, so the row layout is the same whether or not the
            // row is selected.
            holder.mTvRight.setVisibility(View.INVISIBLE);

        }

        if (selectedableTextView.isShowArrow()){
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the arrow's space entirely, unlike the hidden mark above.
            holder.mTvRightArrow.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, and the position is read at click time rather
        // than captured at bind.
        holder.itemView.setOnClickListener(view -> {
            if (myOnClickListener!=null){
                myOnClickListener.onClick(getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_right)
        MyTextView mTvRight;
        @BindView(R.id.tv_right_arrow)
        MyTextView mTvRightArrow;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

}
