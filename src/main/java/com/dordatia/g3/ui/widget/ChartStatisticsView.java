/*
 * A compound statistic tile that inflates a layout of three labels (value, unit and tag) into
 * itself, binds them with ButterKnife and picks the value's text style from the csv_valueStyle XML
 * attribute. Callers then fill all three labels with setTextInfo and recolor only the value with
 * setColor.
 */
package com.dordatia.g3.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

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
        // Inflating with this view as the root attaches the layout's children here and returns
        // this same view, so binding rootView fills the three fields of this object.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_chart_statistics, this);
        ButterKnife.bind(rootView);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChartStatisticsView);
        // csv_valueStyle selects the value text style, defaulting to 2
        int flag = array.getInt(R.styleable.ChartStatisticsView_csv_valueStyle, 2);
        // Recycling is safe at this point because the only attribute needed is already copied into
        // flag.
        array.recycle();
        // Value 2 gets the dimen_38 pixel size at normal weight. Any other value gets
        // font_size_big plus fake bold, which the paint draws instead of a bold typeface.
        if (2 == flag) {
            mValueTv.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_38));
        } else {
            mValueTv.getPaint().setFakeBoldText(true);
            mValueTv.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_big));
        }
    }


    public void setTextInfo(String valueText, String unitText, String tagText) {
        mValueTv.setText(valueText);
        mUnitTv.setText(unitText);
        mTagTv.setText(tagText);
    }

    public void setColor(int color) {
        mValueTv.setTextColor(color);
    }
}
