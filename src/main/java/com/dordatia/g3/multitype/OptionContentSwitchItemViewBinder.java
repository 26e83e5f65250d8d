/*
 * Binds OptionContentSwitchItem rows. Each bind shows the alias or key, mirrors the item's
 * selected state on the Switch, and shifts the Switch and shows the arrow when asked. Taps on the
 * Switch are reported with position and new state. Listeners are attached once per holder and look
 * up the position at click time, so they stay correct as holders are reused.
 */
package com.dordatia.g3.multitype;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.multitype.OptionContentSwitchItem;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionContentSwitchItemViewBinder extends ItemViewBinder<OptionContentSwitchItem, OptionContentSwitchItemViewBinder.ViewHolder> {
    public interface MyOptionContentSwitchItemOnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    MyOptionContentSwitchItemOnCheckedChangeListener myOptionContentSwitchItemOnCheckedChangeListener;

    public OptionContentSwitchItemViewBinder(MyOptionContentSwitchItemOnCheckedChangeListener listener) {
        myOptionContentSwitchItemOnCheckedChangeListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_option_content_switch_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OptionContentSwitchItem item) {
        String showKey = item.getAlias();
        if (TextUtils.isEmpty(showKey))
            showKey = item.getKey();
        holder.mTvKey.setText(showKey);

        // setChecked does not reach the callback, which is tied to clicks rather than check
        // changes, so rebinding never reports a change.
        holder.mSw.setChecked(item.isSelected());

        if (item.isShowRightArrow()){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.mSw.getLayoutParams();
            // With the arrow, the Switch's left margin is dimen_20; without it, the margin is 0.
            // The margin is set in place, and the cast needs the Switch's parent to be a
            // RelativeLayout.
            layoutParams.setMargins(holder.mSw.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_20),0,0,0);

            holder.mTvRightArrow.setVisibility(View.VISIBLE);
        }else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.mSw.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            holder.mTvRightArrow.setVisibility(View.GONE);
        }

        // The no-op itemView listener marks the holder as already wired, so later binds skip this
        // block. It also makes the row clickable without any action.
        if (!holder.itemView.hasOnClickListeners()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            holder.mSw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A Switch toggles before its click listener runs, so this is the state after
                    // the tap.
                    boolean isChecked = holder.mSw.isChecked();
                    if (myOptionContentSwitchItemOnCheckedChangeListener != null){
                        myOptionContentSwitchItemOnCheckedChangeListener.onCheckedChanged(getPosition(holder), isChecked);
                    }
                }
            });
        }

        // When isEnable is false the Switch ignores taps, so it neither toggles nor reports.
        // setChecked above still updates it.
        holder.mSw.setClickable(item.isEnable());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        MyTextView mTvKey;
        @BindView(R.id.sw)
        Switch mSw;
        @BindView(R.id.tv_right_arrow)
        MyTextView mTvRightArrow;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
