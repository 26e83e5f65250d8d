/*
 * Row view that inflates its layout into itself and fills a colour bar, three titles and two
 * number-and-unit pairs through setItem. ButterKnife binds the annotated fields during
 * construction, so setItem works only after a constructor has finished.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

public class SystemMoreItemBottom extends FrameLayout {

    /**
     * The colour arguments go to setBackgroundColor and setTextColor, so they must be resolved
     * ARGB colour values, not resource ids.
     */
    public void setItem(int colorId, String title, String title2, String title3, String number1, String number2, int numberColorId1, int numberColorId2, String kwh1, String kwh2) {
        mLeftColorView.setBackgroundColor(colorId);
        mTvTitle.setText(title);
        mTvTitle2.setText(title2);
        mTvTitle3.setText(title3);
        mTvNumber1.setText(number1);
        mTvNumber2.setText(number2);
        mTvNumber1.setTextColor(numberColorId1);
        mTvNumber2.setTextColor(numberColorId2);
        mTvKwh1.setText(kwh1);
        mTvKwh2.setText(kwh2);
    }

    /**
     * Filled by the generated binding class during bind, and null until then.
     */
    @BindView(R.id.left_color_view)
    View mLeftColorView;

    @BindView(R.id.tv_title)
    MyTextView mTvTitle;

    @BindView(R.id.tv_title2)
    MyTextView mTvTitle2;

    @BindView(R.id.tv_number_1)
    MyTextView mTvNumber1;

    @BindView(R.id.tv_kwh1)
    MyTextView mTvKwh1;

    @BindView(R.id.tv_title3)
    MyTextView mTvTitle3;

    @BindView(R.id.tv_number_2)
    MyTextView mTvNumber2;

    @BindView(R.id.tv_kwh2)
    MyTextView mTvKwh2;

    public SystemMoreItemBottom(Context context) {
        this(context, null);
    }

    public SystemMoreItemBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemMoreItemBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true returns this view, so the bind looks up the ids among
        // this view's own children.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_item_system_more_bottom, this, true));
    }

}
