/*
 * Compound view that shows a value, a unit and a tag label. The size of the value text depends on
 * a style attribute read from XML.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

public class ChartStatisticsView extends LinearLayout {

    @BindView(R.id.value_tv)
    MyTextView mValueTv;
    @BindView(R.id.unit_tv)
    MyTextView mUnitTv;
    @BindView(R.id.tag_tv)
    MyTextView mTagTv;

    public ChartStatisticsView(Context context) {
        this(context, null);
    }

    public ChartStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_chart_statistics, this);
        // Inflating with this as root returns this view, so binding v fills the three @BindView
        // fields from the layout just added.
        ButterKnife.bind(v);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChartStatisticsView);
        // Reads index 0 of the ChartStatisticsView styleable. With no attributes, as from the
        // one-argument constructor, the default 2 applies.
        int style = array.getInt(0, 2);//1 大  2小
        array.recycle();

        // Style 2 gives the middle font. Any other value, such as 1, makes the value bold and uses
        // the big font. Both sizes are set on the paint directly, in pixels.
        if (2 == style) {
            mValueTv.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_middle));
        } else {
            mValueTv.getPaint().setFakeBoldText(true);
            mValueTv.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_big));
        }
    }

    public void setTextInfo(String value, String unit, String tag) {
        mValueTv.setText(value);
        mUnitTv.setText(unit);
        mTagTv.setText(tag);
    }

    public void setColor(int color) {
        mValueTv.setTextColor(color);
    }

}
