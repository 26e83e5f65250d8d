/*
 * A list row with a left label, a right value text, a chevron icon, a bottom line, and its own tag
 * storage. A row click passes this row to an optional MyOnclickListener. showAsChild moves the
 * label and the bottom line inward by a left margin taken from a dimension resource.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;
import com.dordatia.operator.common.FontUtil;

/**
 * 居左字体居右字体的列表
 */

public class MyItemViewWithRightText extends FrameLayout {
    @BindView(R.id.ll_content)
    RelativeLayout mLlContent;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
    MyTextView mTvContent;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    @BindView(R.id.tv_content_right)
    MyTextView mTvContentRight;
    @BindView(R.id.tv_right_icon)
    MyTextView mTvRightIcon;


    public void setLeftContent(String string) {
        mTvContent.setText(string);
    }

    public void setLeftColor(int color) {
        mTvContent.setTextColor(color);
    }

    public void setRightColor(int color) {
        mTvContentRight.setTextColor(color);
    }

    /**
     * 设置item tag
     */
    private Object mTag;

    @Override
    public void setTag(Object tag){
        mTag = tag;
    }

    @Override
    public Object getTag () {
        return mTag;
    }
    /**
     * 获取item 右边字体内容
     */
    public String getRightContent(){
        return mTvContentRight.getText().toString();
    }
    /**
     * 设置item 右边字体内容
     */
    public void setRightContent(String string){
        mTvContentRight.setText(string);
    }

    /**
     * 是否显示底部边线
     */
    public void showBottomLine(Boolean status) {

        if (status) {
            mViewBottomLine.setVisibility(VISIBLE);
        } else {
            mViewBottomLine.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否显示右边箭头
     */
    public void showRightArrow(boolean status) {
        if(status) {
            mTvRightIcon.setVisibility(VISIBLE);
        }else {
            // GONE removes the arrow's space, unlike the bottom line, which uses INVISIBLE and
            // keeps its space.
            mTvRightIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置字体大小
     */
    public void setTvSize(float size) {
        mTvContent.setTextSize(size);
    }


    public MyItemViewWithRightText(Context context) {
        this(context, null);
    }

    public MyItemViewWithRightText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public MyItemViewWithRightText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_item_view_with_right_text, this, true));
        FontUtil.setFontFamilyFontawesome(mTvRightIcon);
        // The chevron is text from a string resource, drawn in the icon font set on the line
        // above.
        mTvRightIcon.setText(R.string.font_awesome_chevron_right);
        // The row passes itself to the listener, so one listener can serve many rows and tell them
        // apart, for example by getTag.
        setOnClickListener(v -> {
            if(myOnclickListener!=null) {
                myOnclickListener.onClick(this);
            }
        });
    }

    public interface MyOnclickListener {
        void onClick(View view);
    }

    MyOnclickListener myOnclickListener = null;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean hasItemClickListener() {
        // Returns true only when a non-null listener has been set.
        return myOnclickListener != null;
    }

    public void showAsChild() {
        // The casts require the label and the bottom line to sit directly in a RelativeLayout, or
        // a ClassCastException is thrown. setMargins replaces all four margins, so top, right and
        // bottom become 0, and setting the params again requests a new layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvContent.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_30), 0, 0, 0);
        mTvContent.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mViewBottomLine.getLayoutParams();
        layoutParams1.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_30), 0, 0, 0);
        mViewBottomLine.setLayoutParams(layoutParams1);
    }
}
