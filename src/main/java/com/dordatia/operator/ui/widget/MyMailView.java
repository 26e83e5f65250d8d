/*
 * Collapsible mail panel that inflates its own layout, records its natural height after the first
 * layout pass, and animates its height between that value and zero with a spring. show creates the
 * spring on its first call, then moves its end value between 0 (open) and 1 (closed). Each spring
 * update rewrites the layout height.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringUtil;
import com.dordatia.operator.R;
import com.j1adong.library.utils.ReboundUtil;

public class MyMailView extends FrameLayout {
    @BindView(R.id.mail_view_top)
    LinearLayout mMailViewTop;
    @BindView(R.id.mail_tv_content)
    MyTextView mMailTvContent;
    /**
     * -1 marks "not yet measured"; the first layout sets it once and it is then kept, so later
     * collapses don't overwrite the open height.
     */
    private int mHeight = -1;
    private Spring spring;
    boolean mIsShow = true;
    public MyMailView(@NonNull Context context) {
        this(context, null);
    }

    public MyMailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMailView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mail_item, this, true);
        ButterKnife.bind(view);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener right away makes this a one-shot read of the height after
                // the first layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mHeight == -1) {
                    mHeight = getHeight();
                }
            }
        });
    }

    public void setMailTvContent(String string) {
        // Null or empty text is ignored, leaving the previous content.
        if (TextUtils.isEmpty(string)) return;
        mMailTvContent.setText(string);
    }

    public void show(boolean isShow) {
        if (spring == null) {
            spring = ReboundUtil.getSpring();
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 7));
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // Spring value 0 maps to mHeight and 1 maps to 0; with mHeight 300, a value of
                    // 0.25 gives 225.
                    int height = (int) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(),
                            0, 1, mHeight, 0);
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Spring overshoot past 1 maps below zero, so the height is clamped at 0.
                    layoutParams.height = height < 0 ? 0 : height;
                    setLayoutParams(layoutParams);
                    requestLayout();
                }
            });
        }
        if (isShow) {
            spring.setEndValue(0);
            mIsShow = true;
        } else {
            spring.setEndValue(1);
            mIsShow = false;
        }
    }
}
