/*
 * Renders a read-only key/value row with an optional trailing icon for a MultiType-backed
 * RecyclerView list. onCreateViewHolder inflates the row and keeps the view's Context, which
 * onBindViewHolder uses for dimensions, strings and colours. Binding sets the label indent, the
 * label text (parsed as HTML) and its colour, and the value text. It then chooses between an
 * arrow, a delete icon or no icon. A row click reports the holder's position and the item to the
 * listener given at construction.
 */
package com.dordatia.operator.multitype;

import android.content.Context;
import android.text.Html;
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

    MyOptionContentItemOnClickListener myOnClickListener;

    public OptionContentItemViewBinder(MyOptionContentItemOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOptionContentItemOnClickListener {
        void onClick(int position, Object content);
    }

    /**
     * Set in onCreateViewHolder; onBindViewHolder relies on it, so a holder is always created
     * before it is bound.
     */
    Context mContext;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_option_content_item, parent, false);
        mContext = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final OptionContentItem optionContentItem) {

        // Both branches write the margin because holders are recycled: without the reset, a plain
        // row reusing a child row's holder would keep the dimen_30 indent. The cast requires the
        // label's parent to be a LinearLayout.
        if (optionContentItem.isChildItem()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvKey.getLayoutParams();
            layoutParams.setMargins(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30), 0, 0, 0);
            holder.mTvKey.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvKey.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.mTvKey.setLayoutParams(layoutParams);
        }

        // A non-empty alias wins; otherwise the key is shown, e.g. alias null and key
        // "<b>Mode</b>" shows a bold "Mode".
        String key = optionContentItem.getAlias();
        if (TextUtils.isEmpty(key)) {
            key = optionContentItem.getKey();
        }
        // The label is parsed as HTML, so tags in alias or key are rendered and a literal < must
        // be escaped.
        holder.mTvKey.setText(Html.fromHtml(key));

        int keyColor = optionContentItem.getKeyColor();
        holder.mTvKey.setTextColor(keyColor);
        // Made visible on every bind so a recycled holder always shows its value.
        holder.mTvValue.setVisibility(View.VISIBLE);
        holder.mTvValue.setText(optionContentItem.getValue());

        // The arrow takes precedence, so an item with both flags set shows the arrow. Both cases
        // reuse one text view, and the glyph and colour are set each time so a recycled holder
        // cannot keep the other state.
        if (optionContentItem.isShowRightArrow()) {
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
            holder.mTvRightArrow.setText(mContext.getString(R.string.fa_angle_right));
            holder.mTvRightArrow.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (optionContentItem.isShowDeleteIcon()) {
            holder.mTvRightArrow.setVisibility(View.VISIBLE);
            holder.mTvRightArrow.setText(mContext.getString(R.string.delete_icon));
            holder.mTvRightArrow.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space when hidden.
            holder.mTvRightArrow.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    // getPosition is evaluated when the click happens, while the item is the one
                    // captured at this bind.
                    myOnClickListener.onClick(getPosition(holder), optionContentItem);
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
