/*
 * A button-like view with a title text and a circular progress indicator, inflated into this frame
 * and bound to fields. Taps on the title go to an optional OnButtonClickListener. setProgressShow
 * swaps the title for the spinner while work is running.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.common.FontUtil;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class MyLoginButton extends FrameLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_progress)
    CircularProgressBar mViewProgress;

    public MyLoginButton(Context context) {
        this(context, null);
    }

    public MyLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_login_button, this, true));
        FontUtil.setFontFamilyFzlt(mTvTitle);
        // Only the title view receives this click. While the progress shows, the title is
        // INVISIBLE, and invisible views are not sent touch events, so taps are ignored then.
        mTvTitle.setOnClickListener(v -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onButtonClick();
            }
        });

    }

    /**
     * 显示或者隐藏进度条，进度条显示时，字不可见
     *
     * @param isShow
     */
    public void setProgressShow(boolean isShow) {
        // INVISIBLE keeps the title's space, so the button keeps its size while loading; the
        // spinner uses GONE, which removes its space when it is hidden.
        if (isShow) {
            mViewProgress.setVisibility(VISIBLE);
            mTvTitle.setVisibility(INVISIBLE);
        } else {
            mViewProgress.setVisibility(GONE);
            mTvTitle.setVisibility(VISIBLE);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    OnButtonClickListener mOnButtonClickListener = null;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public void setTitle(String s) {
        mTvTitle.setText(s);
    }
}
