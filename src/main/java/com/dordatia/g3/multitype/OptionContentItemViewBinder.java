/*
 * Binds OptionContentItem rows in a multitype list. Each bind sets the background, key indent,
 * label, key color, value and trailing icon, then forwards row clicks with position and item to
 * the listener. Every visual property is set in both branches because holders are reused, so a row
 * never keeps the previous item's state. mContext is captured when a holder is created, which
 * comes before its first bind.
 */
package com.dordatia.g3.multitype;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class OptionContentItemViewBinder extends ItemViewBinder<OptionContentItem, OptionContentItemViewBinder.ViewHolder> {

    /**
     * Nullable; when it is null, clicks are ignored.
     */
    MyOptionContentItemOnClickListener myOnClickListener;
    Context mContext;

    public interface MyOptionContentItemOnClickListener {
        void onClick(int position, Object object);
    }

    public OptionContentItemViewBinder(MyOptionContentItemOnClickListener listener) {
        myOnClickListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_option_content_item, parent, false);
        // The binder keeps only one context for resource lookups. It is overwritten by each newly
        // created row.
        mContext = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final OptionContentItem item) {
        if (item.getBackgroundDrawable() != null){
            holder.rootView.setBackground(item.getBackgroundDrawable());
        }else {
            // When the item has no drawable, the fallback ripple is set, so a reused row drops an
            // earlier item's custom background.
            holder.rootView.setBackground(mContext.getResources().getDrawable(R.drawable.item_ripple_gray));
        }

        if (item.isChildItem()) {
            // tv_key's parent must be a LinearLayout for this cast. Child items get a left indent
            // of dimen_30, and all other items reset it to 0.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvKey.getLayoutParams();
            params.setMargins(mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.dimen_30),
                    0,
                    0,
                    0);
            holder.mTvKey.setLayoutParams(params);

        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvKey.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.mTvKey.setLayoutParams(params);
        }

        String showKey = item.getAlias();
        // An empty or null alias falls back to key.
        if (TextUtils.isEmpty(showKey))
            showKey = item.getKey();
        holder.mTvKey.setText(showKey);

        int keyColor = item.getKeyColor();
        // With -1, the layout's default text color is restored.
        if (keyColor != -1) {
            holder.mTvKey.setTextColor(keyColor);
        } else {
            holder.mTvKey.setTextColor(holder.mDefaultKeyColors);
        }

        holder.mTvValue.setVisibility(View.VISIBLE);
        holder.mTvValue.setText(item.getValue());

        // The arrow wins when both flags are set. The delete icon shows only when the arrow is
        // off. With neither, the view is GONE and takes no space.
        if (item.isShowRightArrow()) {
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
            holder.mTvRightArrow.setText(mContext.getString(R.string.fa_angle_right));
            holder.mTvRightArrow.setTextColor(mContext.getResources().getColor(com.dordatia.common.R.color.black));
        } else if (item.isShowDeleteIcon()) {
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
            holder.mTvRightArrow.setText(mContext.getString(R.string.delete_icon));
            holder.mTvRightArrow.setTextColor(mContext.getResources().getColor(com.j1adong.library.R.color.red));
        } else {
            holder.mTvRightArrow.setVisibility(View.GONE);
        }

        // Each bind replaces the old listener. getPosition is read at click time, so a row that
        // moved after binding still reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnClickListener != null) {
                    myOnClickListener.onClick(getPosition(holder), item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_key)
        MyTextView mTvKey;
        @BindView(R.id.tv_value)
        MyTextView mTvValue;
        @BindView(R.id.tv_right_arrow)
        MyTextView mTvRightArrow;
        View rootView;
        ColorStateList mDefaultKeyColors;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            // These colors are read before any bind changes them, so they hold the layout's own
            // key color used when keyColor is -1.
            mDefaultKeyColors = mTvKey.getTextColors();
        }
    }
}
