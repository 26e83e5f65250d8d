/*
 * A list-row view that inflates view_item_view_with_right_text into itself. ButterKnife.bind on
 * the inflated root fills the annotated fields through MyItemViewWithRightText_ViewBinding.
 * Setters then change the left and right text, their colors, the bottom line and a Font Awesome
 * chevron. A tap anywhere on the row is forwarded to MyOnclickListener with the row itself as
 * argument.
 */
package com.dordatia.g3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.common.FontUtil;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class MyItemViewWithRightText extends FrameLayout {

    /**
     * Backs the overridden setTag/getTag, so View's own tag is left untouched.
     */
    private Object mTag;

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
    MyTextView mTvContent;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    @BindView(R.id.tv_content_right)
    MyTextView mTvContentRight;
    @BindView(R.id.tv_right_icon)
    MyTextView mTvRightIcon;
    @BindView(R.id.ll_content)
    RelativeLayout mLlContent;

    MyOnclickListener myOnclickListener = null;

    public interface MyOnclickListener {
        void onClick(View view);
    }

    public void setLeftContent(String leftContent) {
        mTvContent.setText(leftContent);
    }

    public void setLeftColor(int color) {
        mTvContent.setTextColor(color);
    }

    public void setRightColor(int color) {
        mTvContentRight.setTextColor(color);
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public String getRightContent() {
        return mTvContentRight.getText().toString();
    }

    public void setRightContent(String rightConetnt) {
        mTvContentRight.setText(rightConetnt);
    }

    /**
     * The argument is unboxed, so it must not be null; INVISIBLE keeps the line's space.
     */
    public void showBottomLine(Boolean visibility) {
        if (visibility == true) {
            mViewBottomLine.setVisibility(View.VISIBLE);
        } else {
            mViewBottomLine.setVisibility(View.INVISIBLE);
        }
    }

    public void showRightArrow(boolean showRightArr) {
        if (showRightArr) {
            mTvRightIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the arrow's space, unlike the bottom line.
            mTvRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels; only the left text changes.
     */
    public void setTvSize(float textSize) {
        mTvContent.setTextSize(textSize);
    }



    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public MyItemViewWithRightText(@NonNull Context context) {
        this(context, null);
    }

    public MyItemViewWithRightText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemViewWithRightText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so binding targets the row itself;
        // the fields are null until this call returns.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_item_view_with_right_text
                , this, true));


        // The chevron is a Font Awesome glyph, so it displays only with that font applied.
        FontUtil.setFontFamilyFontawesome(mTvRightIcon);
        mTvRightIcon.setText(R.string.font_awesome_chevron_right);
        setOnClickListener(v -> {
            // Taps with no listener are ignored.
            if (myOnclickListener != null) {
                myOnclickListener.onClick(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public boolean hasItemClickListener() {
        return myOnclickListener != null;
    }


    /**
     * Indents the left text and bottom line by dimen_30. setMargins replaces all four margins, so
     * repeated calls give the same indent and any other margins become 0. Both casts need
     * RelativeLayout parents.
     */
    public void showAsChild() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvContent.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_30), 0, 0, 0);
        mTvContent.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) mViewBottomLine.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_30), 0, 0, 0);
        mViewBottomLine.setLayoutParams(layoutParams);
    }
}
