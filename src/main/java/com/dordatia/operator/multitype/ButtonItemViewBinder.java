/*
 * Renders ButtonItem entries in a MultiType list as a single clickable text row.
 * onCreateViewHolder inflates item_button_item, and the holder's constructor binds mTvContent.
 * onBindViewHolder then writes the item's content into that view and attaches a click handler. The
 * handler passes the row's position and the item to the listener given to the constructor.
 */
package com.dordatia.operator.multitype;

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

public class ButtonItemViewBinder extends ItemViewBinder<ButtonItem, ButtonItemViewBinder.ViewHolder> {

    ButtonItemViewBinder.MyButtonItemViewOnClickListener myButtonItemViewOnClickListener;

    public ButtonItemViewBinder(ButtonItemViewBinder.MyButtonItemViewOnClickListener myButtonItemViewOnClickListener) {
        this.myButtonItemViewOnClickListener = myButtonItemViewOnClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_button_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ButtonItem item) {
        holder.mTvContent.setText(item.getContent());
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item, so a click on a recycled row reports the row's current item.
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myButtonItemViewOnClickListener != null) {
                    // The position is read when the click happens, not at bind time. A null
                    // listener makes the click do nothing.
                    myButtonItemViewOnClickListener.onClickListener(getPosition(holder), item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        MyTextView mTvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView field from itemView, so mTvContent is set before
            // onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MyButtonItemViewOnClickListener {
        void onClickListener(int position, Object object);
    }
}
