/*
 * Setting row with a left and a right label. The constructor inflates the row layout, binds the
 * two labels and the bottom line, then reads titles and colors from XML attributes and applies
 * them through setTvColor and setTvTitle. Those setters are public, so code can change either
 * label later.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

public class MySettingItemView extends FrameLayout {
    @BindView(R.id.tv_left)
    MyTextView mTvLeft;
    @BindView(R.id.tv_right)
    MyTextView mTvRight;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    public void setTvColor(int index, int color) {
        // Index 0 selects the left label and 1 the right; any other index is ignored.
        if (index == 0) {
            mTvLeft.setTextColor(color);
        } else if (index == 1) {
            mTvRight.setTextColor(color);
        }

    }

    public void setTvTitle(int index, String title) {
        if (index == 0) {
            mTvLeft.setText(title);
        } else if (index == 1) {
            mTvRight.setText(title);
        }
    }

    public MySettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public MySettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.view_setting_item_view, this, true);
        ButterKnife.bind(root);

        // Reads the MySettingItemView attributes by array position: 1 and 3 are the titles, 0 and
        // 2 the colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySettingItemView);
        String title_left = typedArray.getString(1);
        String title_right = typedArray.getString(3);
        // Colors fall back to the white color resource when the attribute is absent; an absent
        // title stays null, and the label shows no text.
        int color_title_left = typedArray.getColor(0, getResources().getColor(R.color.white));
        int color_title_right = typedArray.getColor(2, getResources().getColor(R.color.white));
        typedArray.recycle();
        setTvColor(0, color_title_left);
        setTvColor(1, color_title_right);
        setTvTitle(0, title_left);
        setTvTitle(1, title_right);
    }
}
