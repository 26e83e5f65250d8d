/*
 * Renders a labelled on/off row for a MultiType-backed RecyclerView list. On bind the label comes
 * from the alias or the key, and the switch takes the item's selected state. The right arrow is
 * shown or hidden, and the switch is made clickable or not from the item's enable flag. Taps on
 * the row itself are swallowed; only a click on the switch reaches the listener, with the position
 * and the new checked state. Listeners are attached once per holder rather than on every bind.
 */
package com.dordatia.operator.multitype;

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
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionContentSwitchItemViewBinder extends ItemViewBinder<OptionContentSwitchItem, OptionContentSwitchItemViewBinder.ViewHolder> {


    /**
     * May be null; switch clicks then change only the switch's own state.
     */
    MyOptionContentSwitchItemOnCheckedChangeListener myOptionContentSwitchItemOnCheckedChangeListener;

    public OptionContentSwitchItemViewBinder(MyOptionContentSwitchItemOnCheckedChangeListener myOptionContentSwitchItemOnCheckedChangeListener) {
        this.myOptionContentSwitchItemOnCheckedChangeListener = myOptionContentSwitchItemOnCheckedChangeListener;
    }

    public interface MyOptionContentSwitchItemOnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }


    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_option_content_switch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final OptionContentSwitchItem optionContentSwitchItem) {
        String key = optionContentSwitchItem.getAlias();
        if (TextUtils.isEmpty(key)) {
            key = optionContentSwitchItem.getKey();
        }
        // The alias is used when non-empty, otherwise the key, as in the other option binders.
        holder.mTvKey.setText(key);


        // setChecked does not fire the OnClickListener used below, so showing the stored state is
        // never reported back as a user change.
        holder.mSw.setChecked(optionContentSwitchItem.isSelected());

        if (optionContentSwitchItem.isShowRightArrow()) {
            // With the arrow shown, the switch gets a dimen_20 left margin; otherwise the margin
            // is zeroed for recycled holders. The cast requires the switch's parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mSw.getLayoutParams();
            layoutParams.setMargins(holder.mSw.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_20), 0, 0, 0);
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mSw.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.mTvRightArrow.setVisibility(View.GONE);
        }

        // A row with no click listener is one that has not been bound yet, so listeners are
        // installed only once per holder. That is enough because the switch listener captures the
        // holder, not the item, and reads the position when clicked.
        if (!(holder.itemView.hasOnClickListeners())) {
            // The empty listener consumes row taps and also marks the holder as already wired for
            // the check above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row clicks are consumed; only the switch reports changes.
                }
            });

            holder.mSw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // By the time onClick runs the Switch has already toggled, so isChecked is the
                    // new state, e.g. true after switching on.
                    boolean isChecked = holder.mSw.isChecked();

                    if (myOptionContentSwitchItemOnCheckedChangeListener != null) {
                        myOptionContentSwitchItemOnCheckedChangeListener.onCheckedChanged(getPosition(holder), isChecked);
                    }

                }
            });
        }

        // Set on every bind because holders are recycled. A non-clickable switch neither toggles
        // on tap nor calls the click listener.
        if (!optionContentSwitchItem.isEnable()) {
            holder.mSw.setClickable(false);
        } else {
            holder.mSw.setClickable(true);
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        MyTextView mTvKey;
        @BindView(R.id.sw)
        Switch mSw;
        @BindView(R.id.tv_right_arrow)
        MyTextView mTvRightArrow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
