/*
 * Renders an editable key/value row in a MultiType-backed RecyclerView list. onCreateViewHolder
 * inflates the row layout, and the ViewHolder constructor binds its views through ButterKnife.
 * onBindViewHolder fills the label from the alias, or the key when the alias is empty. It puts the
 * item's value either in the text field or as its hint. It also wires a row click that passes the
 * holder's position and the bound item to the listener given at construction.
 */
package com.dordatia.operator.multitype;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionContentEditItemViewBinder extends ItemViewBinder<OptionContentEditItem, OptionContentEditItemViewBinder.ViewHolder> {


    /**
     * May be null; row clicks then do nothing.
     */
    MyOptionContentItemOnClickListener myOnClickListener;


    public OptionContentEditItemViewBinder(MyOptionContentItemOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }


    public interface MyOptionContentItemOnClickListener {
        void onClick(int position, Object content);
    }

    Context mContext;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_option_content_edit_item, parent, false);
        mContext = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final OptionContentEditItem optionContentEditItem) {
        // The alias wins whenever it is non-empty; a null or empty alias falls back to the key,
        // e.g. alias "" and key "speed" shows "speed".
        String key = optionContentEditItem.getAlias();
        if (TextUtils.isEmpty(key)) {
            key = optionContentEditItem.getKey();
        }
        holder.mTvKey.setText(key);


        // Holders are recycled, so the text is cleared before a hint is shown; without that, a
        // previous row's text would hide the hint.
        if (optionContentEditItem.isHint()) {
            holder.mEtValue.setText("");
            holder.mEtValue.setHint(optionContentEditItem.getValue());
        } else {
            holder.mEtValue.setText(optionContentEditItem.getValue());
        }


        // A fresh listener is set on every bind so it captures the current item, while getPosition
        // is only evaluated when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(getPosition(holder), optionContentEditItem);
                }
            }
        });


    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        MyTextView mTvKey;
        @BindView(R.id.et_value)
        EditText mEtValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
