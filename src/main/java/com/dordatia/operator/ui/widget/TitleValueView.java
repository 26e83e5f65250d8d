/*
 * LinearLayout showing a title text beside a value text from an inflated layout. Setters change
 * either text or its colour independently. The fields are bound in the constructor, so they are
 * set before any setter runs.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

/**
 * 显示title和value
 */
public class TitleValueView extends LinearLayout {
    @BindView(R.id.tv_title)
    MyTextView mTvTitile;
    @BindView(R.id.tv_value)
    MyTextView mTvValue;

    public TitleValueView(Context context) {
        this(context, null);
    }

    public TitleValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This inflate overload attaches to this view and returns it, so the bind below resolves
        // the fields among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_linear_title_value, this);
        ButterKnife.bind(view);
    }

    public void setTextInfo(String title, String value) {
        mTvTitile.setText(title);
        mTvValue.setText(value);
    }

    public void setTitle(String title) {
        mTvTitile.setText(title);
    }

    public void setValue(String value) {
        mTvValue.setText(value);
    }

    /**
     * color is passed straight to setTextColor, so it must be a resolved colour value, not a
     * resource id.
     */
    public void setTitleColor(int color) {
        mTvTitile.setTextColor(color);
    }

    public void setValueColor(int color) {
        mTvValue.setTextColor(color);
    }
}
