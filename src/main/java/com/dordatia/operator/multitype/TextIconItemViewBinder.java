/*
 * Renders a TextIconItem as a row with an HTML-formatted title and an icon text. Row taps go to a
 * listener along with the tapped position and the item itself. The click handler calls the
 * listener with no null check, so a non-null listener is required whenever a row can be tapped.
 */
package com.dordatia.operator.multitype;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

import me.drakeet.multitype.ItemViewBinder;

public class TextIconItemViewBinder extends ItemViewBinder<TextIconItem, TextIconItemViewBinder.ViewHolder> {

    /**
     * Must be non-null by the time any row is tapped, because onClick dereferences it directly.
     */
    MyOptionContentItemOnClickListener myOnClickListener;

    public TextIconItemViewBinder(MyOptionContentItemOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    protected TextIconItemViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.texticon_itemview, parent, false);
        return new TextIconItemViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final TextIconItemViewBinder.ViewHolder viewHolder, final TextIconItem textIconItem) {
        // The title is parsed as HTML, so tags in it become styling and characters such as < must
        // be escaped to appear literally.
        viewHolder.mTvTitle.setText(Html.fromHtml(textIconItem.getTitle()));
        viewHolder.mTvIcon.setText(textIconItem.getTvIcon());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textIconItem is the final bind parameter, so the listener receives the item last
                // bound to this holder. The position is read at click time.
                myOnClickListener.onClick(getPosition(viewHolder), textIconItem);
            }
        });
    }

    /**
     * Unlike the other holders here, this is a non-static inner class, so each holder keeps a
     * reference to its binder instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_icon)
        MyTextView mTvIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The item arrives typed as Object, so receivers must cast it to TextIconItem to use its
     * fields.
     */
    public interface MyOptionContentItemOnClickListener {
        void onClick(int position, Object item);
    }
}
