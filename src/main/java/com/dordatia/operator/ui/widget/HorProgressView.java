/*
 * A horizontal bar that fills a left-aligned coloured strip to a percentage of its own width, with
 * a text label over the strip and an optional thin line along the bottom. The children are created
 * in code, and onLayout records the size that setProgress needs. Before the first layout the width
 * is zero, so setProgress keeps the value and retries on a one-second timer until the size is
 * known.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;

public class HorProgressView extends RelativeLayout {

    MyTextView mInfoTv;
    View mProgressView, mLineView;
    private int mWidth = 0, mHeight = 0;
    private float mPercent = 0;

    public HorProgressView(Context context){
        this(context,null);
    }

    public HorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews();
    }

    private void initChildViews() {
        mInfoTv = new MyTextView(getContext());
        mInfoTv.getPaint().setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_default));
        mInfoTv.setTextColor(getResources().getColor(R.color.black));
        mInfoTv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mInfoTv.setPadding(10, 0, 0 ,0);
        mInfoTv.measure(0, 0);
        LayoutParams textparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textparams.addRule(ALIGN_PARENT_LEFT , RelativeLayout.TRUE);
        textparams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        mInfoTv.setLayoutParams(textparams);

        // The bar starts at zero width; changeWidth later replaces these params to resize it.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT , RelativeLayout.TRUE);
        mProgressView = new View(getContext());
        mProgressView.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
        mProgressView.setLayoutParams(params);

        LayoutParams lineparams = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 1));
        lineparams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mLineView = new View(getContext());
        // A 1 dp grey line along the bottom that stays hidden until showBottomLine(true).
        mLineView.setBackground(new ColorDrawable(0xFF7F7F7F));
        mLineView.setLayoutParams(lineparams);
        mLineView.setVisibility(INVISIBLE);

        // The order of adding sets the drawing order: the line at the back, then the bar, then the
        // label on top so its text is drawn over the fill.
        addView(mLineView);
        addView(mProgressView);
        addView(mInfoTv);
    }

    public void setProgressColor(int color){
        mProgressView.setBackground(new ColorDrawable(color));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The cached width is what setProgress checks to tell whether layout has happened.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    public void setShowInfo(String info){
        mInfoTv.setText(info);
    }

    public void setProgress(float progress){
        // The pending value lives in the bar's tag, so each retry reads the latest value set.
        // Several early calls each post their own retry, but all of them apply that same latest
        // value. Until one is applied, getProgress keeps returning the old percent.
        if(mWidth==0){
            // not laid out yet: keep the value and retry later
            mProgressView.setTag(progress);
            mProgressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    float percent = (Float)mProgressView.getTag();
                    if(mWidth==0){
                        setProgress(percent);
                    }else{
                        changeWidth(percent);
                    }
                }
            }, 1000);
        }else{
            changeWidth(progress);
        }
    }

    public float getProgress(){
        return mPercent;
    }

    private void changeWidth(float progress){
        mPercent = progress;
        // progress is a percent, not a fraction, and it is not clamped: with a 400 px width, 25
        // gives 100 px and 150 gives 600 px. The int cast drops any fraction of a pixel.
        int width = (int) (mWidth*(progress/100));
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT , RelativeLayout.TRUE);
        mProgressView.setLayoutParams(params);
    }

    public void showBottomLine(boolean isShow){
        if(isShow){
            mLineView.setVisibility(VISIBLE);
        }else{
            mLineView.setVisibility(INVISIBLE);
        }
    }

}
