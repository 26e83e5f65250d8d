/*
 * Lists InstallerWatch entries as message log rows, each with a direction label, a time and a
 * message text. Rows come from item_installer_watch. Each bind picks the label from
 * isAgentToDevice and copies the time and message, using empty text when either is missing.
 */
package com.dordatia.operator.multitype;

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

public class InstallerWatchItemViewBinder extends ItemViewBinder<InstallerWatch, InstallerWatchItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_installer_watch, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InstallerWatch item) {
        boolean isAgentTo = item.isAgentToDevice();
        String time = item.getTime();
        String message = item.getMessage();
        // true gives "Agent->Device" and false gives "Device->Agent", so the label is always one
        // of the two and never blank.
        if (isAgentTo) {
            holder.mTvAgentToDevice.setText("Agent->Device");
        } else {
            holder.mTvAgentToDevice.setText("Device->Agent");
        }

        // A null or empty time clears the time view.
        if (!TextUtils.isEmpty(time)) {
            holder.mTvTime.setText(time);
        } else {
            // The empty text is set explicitly because a recycled row would otherwise keep an
            // earlier entry's time.
            holder.mTvTime.setText("");
        }

        // A null or empty message clears the message view.
        if (!TextUtils.isEmpty(message)) {
            holder.mTvMessage.setText(message);
        } else {
            // The same reset is applied to the message, so an entry without a message never shows
            // a previous row's message.
            holder.mTvMessage.setText("");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agent_to_device)
        MyTextView mTvAgentToDevice;
        @BindView(R.id.tv_time)
        MyTextView mTvTime;
        @BindView(R.id.tv_message)
        MyTextView mTvMessage;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
