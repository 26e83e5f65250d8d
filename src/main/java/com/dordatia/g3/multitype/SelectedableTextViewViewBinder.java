/*
 * Renders one SelectedableTextView item in a MultiType list as a row with a title, a right-hand
 * marker and an optional arrow, and reports row clicks to a caller-supplied listener as positions.
 * onCreateViewHolder inflates the row and binds its views through ButterKnife. onBindViewHolder
 * then sets the text, colours and visibility from the item's selected and arrow flags each time
 * the row is shown.
 */
package com.dordatia.g3.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.multitype.SelectedableTextView;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class SelectedableTextViewViewBinder extends ItemViewBinder<SelectedableTextView, SelectedableTextViewViewBinder.ViewHolder> {
    /**
     * May be null, in which case clicks are ignored.
     */
    MyOnClickListener myOnClickListener;

    public SelectedableTextViewViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_selectedable_text_view, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SelectedableTextView item) {
        holder.mTvTitle.setText(item.getTitle());
        // A selected row gets a green title and a visible marker. An unselected row gets a black
        // title, and its marker is INVISIBLE, so it is hidden but still takes its space.
        if (item.isSelected()) {
            holder.mTvTitle.setTextColor(holder.itemView.getResources().getColor(com.kcode.bottomlib.R.color.green));
            holder.mTvRight.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTitle.setTextColor(holder.itemView.getResources().getColor(com.dordatia.common.R.color.black));
            holder.mTvRight.setVisibility(View.INVISIBLE);
        }
        if(item.isShowArrow()){
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
        }else {
            // The arrow uses GONE instead, so rows without it give that space back.
            holder.mTvRightArrow.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, and the position is read when the click happens,
        // so a recycled or moved row reports where it is now.
        holder.itemView.setOnClickListener(view -> {
            if (myOnClickListener != null) {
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

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
