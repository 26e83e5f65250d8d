/*
 * A list row that inflates a layout holding an icon text, a content text and a bottom line, binds
 * them to fields, and applies fonts through FontUtil. The setters change the texts, the content
 * size and the line's visibility. setTvIcon also makes the icon visible.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.common.FontUtil;
import com.zeninfor.operator.YaskawaPro.R;

public class MyItemView extends FrameLayout {

    /**
     * The bound fields are package-visible rather than private so that MyItemView_ViewBinding can
     * assign them directly.
     */
    @BindView(com.dordatia.operator.R.id.tv_icon)
    MyTextView mTvIcon;
    @BindView(R.id.tv_content)
    MyTextView mTvContent;
    @BindView(com.dordatia.operator.R.id.view_bottom_line)
    View mViewBottomLine;

    /**
     * 设置item name
     * @param string
     */
    public void setContent(String string){
        mTvContent.setText(string);
    }

    /**
     * 设置item icon
     * @param string
     */
    public void setTvIcon(String string){
        mTvIcon.setText(string);
        mTvIcon.setVisibility(VISIBLE);
    }

    /**
     * 是否显示底部边线
     * @param status
     */
    public void showBottomLine(Boolean status){
        // The parameter is a boxed Boolean, so passing null throws a NullPointerException when it
        // is unboxed.
        if (status){
            mViewBottomLine.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the line's space, so the row height does not change when the line is
            // hidden.
            mViewBottomLine.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置字体大小
     * @param size
     */
    public void setTvSize(float size) {
        mTvContent.setTextSize(size);
    }


    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view, so binding searches under it. The
        // font calls must come after binding, because the fields are null until then.
        ButterKnife.bind(LayoutInflater.from(context).inflate(com.dordatia.operator.R.layout.view_item_view, this, true));
        FontUtil.setFontFamilyFontawesome(mTvIcon);
        FontUtil.setFontFamilyFzlt(mTvContent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
