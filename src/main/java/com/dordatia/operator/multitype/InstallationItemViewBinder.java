/*
 * Shows an InstallationItem as an optional time line above a title and a content text. Rows come
 * from item_installation_item. Each bind sets the title and content text and shows or hides the
 * time view depending on whether the item has a time.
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

public class InstallationItemViewBinder extends ItemViewBinder<InstallationItem, InstallationItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_installation_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull InstallationItem item) {
       // A null or empty time collapses the view with GONE so that it takes no space. The else
       // branch sets VISIBLE again because a recycled row may have been hidden for an earlier
       // item.
       if (TextUtils.isEmpty(item.getTime())) {
           holder.mTvTime.setVisibility(View.GONE);
       } else {
           holder.mTvTime.setVisibility(View.VISIBLE);
           holder.mTvTime.setText(item.getTime());
       }
       holder.mTvTitle.setText(item.getTitle());
       holder.mEtContent.setText(item.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        MyTextView mTvTime;
        @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
        MyTextView mEtContent;
        @BindView(R.id.tv_title)
        MyTextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
