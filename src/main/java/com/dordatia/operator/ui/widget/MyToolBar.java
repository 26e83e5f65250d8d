package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

/**
 * The screens' title bar: a left, a centre and a right text in the Font Awesome family
 * (view_toolbar). Each can hold a word or an icon glyph. A click on one of them is reported with
 * its position: 0 left, 1 centre, 2 right.
 */
public class MyToolBar extends FrameLayout {

    /** Font Awesome "angle-left", the back arrow. */
    public static final String BACK_ICON = "\uf104";

    public static final int POSITION_LEFT = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;

    @BindView(R.id.tv_left_icon)
    MyTextView mTvLeftIcon;
    @BindView(R.id.tv_center_icon)
    MyTextView mTvCenterIcon;
    @BindView(R.id.tv_right_icon)
    MyTextView mTvRightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    private OnPositionClickListener mOnPositionClickListener;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true));
        mTvLeftIcon.setOnClickListener(v -> onPositionClick(v, POSITION_LEFT));
        mTvCenterIcon.setOnClickListener(v -> onPositionClick(v, POSITION_CENTER));
        mTvRightIcon.setOnClickListener(v -> onPositionClick(v, POSITION_RIGHT));
    }

    private void onPositionClick(View v, int position) {
        if (mOnPositionClickListener != null) {
            mOnPositionClickListener.onPositionClick(v, position);
        }
    }

    /**
     * A screen that sets its own click listener on one of the texts replaces this one for it.
     */
    public void setOnPositionClickListener(OnPositionClickListener listener) {
        mOnPositionClickListener = listener;
    }

    public void setLeftBackIcon() {
        setText(mTvLeftIcon, BACK_ICON);
    }

    public void setLeftText(String text) {
        setText(mTvLeftIcon, text);
    }

    public void setTvCenter(String text) {
        setText(mTvCenterIcon, text);
    }

    public void setCenterIcon(CharSequence text) {
        setText(mTvCenterIcon, text);
    }

    public void setRightText(String text) {
        setText(mTvRightIcon, text);
    }

    public void setRightIcon(String icon) {
        setText(mTvRightIcon, icon);
    }

    /**
     * An empty text hides the view, so a bar without a right action shows nothing there.
     */
    private static void setText(MyTextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    public MyTextView getTvLeftIcon() {
        return mTvLeftIcon;
    }

    public MyTextView getTvCenterIcon() {
        return mTvCenterIcon;
    }

    public MyTextView getTvRightIcon() {
        return mTvRightIcon;
    }

    public interface OnPositionClickListener {
        void onPositionClick(View view, int position);
    }
}
