/*
 * Shows one row per RegisterItem in a MultiType list: the register name, value and unit, plus an
 * edit control that is hidden for read-only registers. onCreateViewHolder inflates the row layout,
 * and ButterKnife fills the holder's views. onBindViewHolder then copies the item's text in and
 * wires the edit click to a listener that receives the row's position. The listener can be swapped
 * through the setter, and each click reads the field at click time, so the newest listener is the
 * one called.
 */
package com.dordatia.operator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 每一行的绑定器
 */
public class RegisterItemViewBinder extends ItemViewBinder<RegisterItem, RegisterItemViewBinder.ViewHolder> {


    /**
     * May be null; edit clicks are then ignored.
     */
    MyOnClickListener myOnClickListener;

    public RegisterItemViewBinder(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    protected RegisterItemViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so that adding the row to the parent is left to the RecyclerView.
        View root = inflater.inflate(R.layout.item_register_item, parent, false);
        return new RegisterItemViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final RegisterItemViewBinder.ViewHolder holder, RegisterItem item) {
        holder.mTvRegister.setText(item.getRegister());
        holder.mTvUnit.setText(item.getUnit());
        holder.mTvValue.setText(item.getValue());

        // Read-only registers cannot be edited
        if ("RO".equals(item.getRw())){
            // Only an exact, case-sensitive "RO" hides the control; any other value, including a
            // null rw, is treated as editable. INVISIBLE keeps the button's space in the layout.
            holder.mEditButton.setVisibility(View.INVISIBLE);
            // Holders are recycled, so a listener left from an earlier editable item would
            // otherwise stay on this row.
            holder.mEditButton.setOnClickListener(null);
        }else {
            holder.mEditButton.setVisibility(View.VISIBLE);
            holder.mEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnClickListener!=null){
                        // getPosition runs on click rather than at bind time, so the index follows
                        // the holder's current adapter position.
                        myOnClickListener.onEditClick(getPosition(holder));
                    }
                }
            });
        }

    }

    /**
     * Its fields are package-visible so that the binding class can assign and clear them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_register)
        MyTextView mTvRegister;
        @BindView(R.id.tv_value)
        MyTextView mTvValue;
        @BindView(R.id.tv_unit)
        MyTextView mTvUnit;
        @BindView(R.id.edit_button)
        MyTextView mEditButton;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; this must happen before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback for the edit control. position is the adapter position of the row that was tapped.
     */
    public interface MyOnClickListener {
        void onEditClick(int position);

    }
}
