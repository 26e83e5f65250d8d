/*
 * A list row with a left text, a bottom line and a SwitchCompat whose state is mirrored in
 * mIsChecked. Tapping the row flips the switch and then calls the optional MyOnclickListener. The
 * switch's own change listener updates mIsChecked and reports the new state to
 * OnCheckedChangeListener. setRightChecked sets the state from code and reports it even when the
 * switch already shows that state.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.common.FontUtil;

/***
 * 右边显示为按钮的View
 * 点击行可以控制左右
 *
 *
 *
 * 行对齐
 * 左-文字
 * 右-按钮
 * 下-分隔线
 */

public class MyItemViewWithRightButton extends FrameLayout {
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
    MyTextView mTvContent;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    @BindView(R.id.right_switch)
    SwitchCompat mRightSwitch;

    /**
     * The row click reads this flag to choose the new state, and the switch's change listener
     * keeps it in step with the switch.
     */
    private boolean mIsChecked = false;

    private OnCheckedChangeListener mOnCheckedChangeListener = null;

    public void setLeftContent(String string) {
        mTvContent.setText(string);
    }

    public void setLeftColor(int color) {
        mTvContent.setTextColor(color);
    }



    /**
     * 是否显示底部边线
     */
    public void showBottomLine(Boolean status) {

        // A null argument throws when unboxed; INVISIBLE keeps the line's space in the row.
        if (status) {
            mViewBottomLine.setVisibility(VISIBLE);
        } else {
            mViewBottomLine.setVisibility(INVISIBLE);
        }
    }


    /**
     * 设置字体大小
     */
    public void setTvSize(float size) {
        mTvContent.setTextSize(size);
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public MyItemViewWithRightButton(Context context) {
        this(context, null);
    }

    public MyItemViewWithRightButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemViewWithRightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_item_view_with_right_button, this, true));
        FontUtil.setFontFamilyFzlt(mTvContent);

        // The flip goes through setChecked, so the switch's change listener runs synchronously and
        // updates mIsChecked before myOnclickListener is called.
        setOnClickListener(v -> {
            if (mIsChecked) {
                mRightSwitch.setChecked(false);
            } else {
                mRightSwitch.setChecked(true);
            }
            if (myOnclickListener != null) {
                myOnclickListener.onClick();
            }
        });
        // The initial state is applied before the change listener is attached, so setting it calls
        // no listener.
        mRightSwitch.setChecked(mIsChecked);
        mRightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsChecked = isChecked;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChange(isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked);
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setRightChecked(boolean isChecked) {
        // If the switch differs, setChecked fires the change listener, which reports the state
        // once. If it already matches, setChecked would stay silent, so the listener is called
        // directly. For example, with the switch on, setRightChecked(true) reports true through
        // the else branch.
        this.mIsChecked = isChecked;
        if (mRightSwitch.isChecked() != isChecked) {
            mRightSwitch.setChecked(isChecked);
        } else if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChange(isChecked);
        }
    }

    /**
     * This interface is package-private, so only code in this package can implement it for
     * setMyOnclickListener.
     */
    interface MyOnclickListener {
        void onClick();
    }

    private MyOnclickListener myOnclickListener = null;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
