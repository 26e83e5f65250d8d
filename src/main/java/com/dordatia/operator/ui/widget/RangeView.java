/*
 * Draws a horizontal track, a green fill inside it animated by a Rebound spring, and up to four
 * markers: NpMin, MinRsv, MaxRsv and NpMax. Each marker value is a fraction of the track's length.
 * Each drawn marker has a percent label above the track, a vertical grey line, and a grey name
 * label near the bottom. onLayout derives the track geometry from the measured size. setProgress
 * sets the spring's target, and every spring update rewrites the fill rect and redraws. The four
 * setters only store a fraction and invalidate. A marker whose value is 0 or below is not drawn.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringUtil;
import com.dordatia.operator.R;
import com.j1adong.library.utils.DensityUtils;
import com.j1adong.library.utils.MathUtil;
import com.j1adong.library.utils.ReboundUtil;

public class RangeView extends View {

    /**
     * Outline of the full track, from dp_20 to mWidth - dp_20; recomputed on each layout.
     */
    private final RectF mBackgroundRect;
    private Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBackgroundPaint;
    /**
     * Green fill. It stays empty (zero size) until the spring first updates, so nothing is filled
     * before setProgress is called.
     */
    private RectF mRectF;
    private int mWidth;
    private int mHeight;
    private Paint mTextPaint;
    private Paint mLinePaint;
    /**
     * Created on the first setProgress and reused afterwards, so only one update listener is ever
     * attached.
     */
    private Spring spring;

    /**
     * progress的margin值
     */
    int dp_20;
    /**
     * 背景圆角
     */
    private int mRadius;
    /**
     * 进度条距离顶部的距离
     */
    private int mMarginTopProgress;
    /**
     * 进度条高度
     */
    private int rectHeight;

    /**
     * percent is the filled fraction of the track, 0 to 1. The spring runs toward 1 - percent, and
     * the listener maps spring value 0 to the right end of the track and 1 to the left end. Worked
     * example: mWidth 1000, dp_20 60 and percent 0.25 give a target of 0.75. Then x = 940 + 0.75 *
     * (60 - 940) = 280, which equals 60 + 0.25 * 880.
     */
    public void setProgress(float percent) {
        if (spring == null) {
            spring = ReboundUtil.getSpring();
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 7));
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    // Linear map of the spring value from [0, 1] onto [mWidth - dp_20, dp_20].
                    // Overshoot past the target carries straight into x.
                    int x = (int) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, mWidth - dp_20, dp_20);
                    // Same vertical extent as mBackgroundRect, so this depends on onLayout having
                    // set rectHeight.
                    mRectF.set(dp_20, mMarginTopProgress, x, rectHeight + mMarginTopProgress);
                    invalidate();
                }
            });
        }
        // Calling again retargets the spring from its current value, so the fill glides to the new
        // position.
        spring.setEndValue(1 - percent);
    }

    /**
     * Left shift that places a label near its marker line: mOffsetText for percent labels, twice
     * that for name labels.
     */
    private int mOffsetText;

    /**
     * Expects a fraction of the track length; 0 or below hides this marker.
     */
    public void setNpMin(double npMin) {
        mNpMinProgress = npMin;
        invalidate();
    }

    public void setMinRsv(double minRsv) {
        mMinRsvProgress = minRsv;
        invalidate();
    }

    public void setMaxRsv(double maxRsv) {
        mMaxRsvProgress = maxRsv;
        invalidate();
    }

    public void setNpMax(double npMax) {
        mNpMaxProgress = npMax;
        invalidate();
    }

    private double mNpMinProgress;
    private double mMinRsvProgress;
    private double mMaxRsvProgress;
    private double mNpMaxProgress;

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mProgressPaint.setColor(getResources().getColor(R.color.green));
        mProgressPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(getResources().getColor(R.color.grey));
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.orange));
        mTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 15));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(getResources().getColor(R.color.grey));
        mLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1));
        mRectF = new RectF();
        mBackgroundRect = new RectF();
        dp_20 = DensityUtils.dp2px(getContext(), 20);
        mRadius = DensityUtils.dp2px(getContext(), 4);
        // The track top at 60dp leaves room above it for the percent labels, whose baseline is 2 *
        // dp_20 (40dp).
        mMarginTopProgress = DensityUtils.dp2px(getContext(), 60);
        mOffsetText = DensityUtils.dp2px(getContext(), 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The track is a sixth of the view height; for example, a height of 600 gives 100 px.
        rectHeight = mHeight / 6;
        mBackgroundRect.set(dp_20, mMarginTopProgress, mWidth - dp_20, rectHeight + mMarginTopProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The fill is drawn before the outline, so the outline stays visible over it.
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mProgressPaint);
        canvas.drawRoundRect(mBackgroundRect, mRadius, mRadius, mBackgroundPaint);


        // Percent labels use orange for NpMin and NpMax and green for MinRsv and MaxRsv. A marker
        // at fraction f sits at (mWidth - 2 * dp_20) * f + dp_20; for example, 0.5 on a 1000 px
        // view with dp_20 60 gives 500, and the label starts at 500 - mOffsetText.
        mTextPaint.setColor(getResources().getColor(R.color.orange));
        if (mNpMinProgress > 0) {
            String npMin = MathUtil.doubleToPercent(mNpMinProgress);
            canvas.drawText(npMin, (float) ((mWidth - 2 * dp_20) * mNpMinProgress - mOffsetText + dp_20), 2 * dp_20, mTextPaint);
        }

        mTextPaint.setColor(getResources().getColor(R.color.green));
        if (mMinRsvProgress > 0) {
            String minRsv = MathUtil.doubleToPercent(mMinRsvProgress);
            canvas.drawText(minRsv, (float) ((mWidth - 2 * dp_20) * mMinRsvProgress - mOffsetText + dp_20), 2 * dp_20, mTextPaint);
        }
        if (mMaxRsvProgress > 0) {
            String maxRsv = MathUtil.doubleToPercent(mMaxRsvProgress);
            canvas.drawText(maxRsv, (float) ((mWidth - 2 * dp_20) * mMaxRsvProgress - mOffsetText + dp_20), 2 * dp_20, mTextPaint);
        }

        mTextPaint.setColor(getResources().getColor(R.color.orange));
        if (mNpMaxProgress > 0) {
            String npMax = MathUtil.doubleToPercent(mNpMaxProgress);
            canvas.drawText(npMax, (float) ((mWidth - 2 * dp_20) * mNpMaxProgress - mOffsetText + dp_20), 2 * dp_20, mTextPaint);
        }

        // Lines run down from the track top. The NpMin and NpMax lines stop at mHeight - 4 *
        // dp_20, and the MinRsv and MaxRsv lines at mHeight - 2 * dp_20. Each pair's name label
        // therefore sits a dp_20 below its line's end, in two separate rows.
        if (mNpMinProgress > 0) {
            canvas.drawLine((mWidth - 2 * dp_20) * (float) mNpMinProgress + dp_20, mMarginTopProgress, (mWidth - 2 * dp_20) * (float) mNpMinProgress + dp_20, mHeight - 4 * dp_20, mLinePaint);
        }
        if (mMinRsvProgress > 0) {
            canvas.drawLine((mWidth - 2 * dp_20) * (float) mMinRsvProgress + dp_20, mMarginTopProgress, (mWidth - 2 * dp_20) * (float) mMinRsvProgress + dp_20, mHeight - 2 * dp_20, mLinePaint);
        }
        if (mMaxRsvProgress > 0) {
            canvas.drawLine((mWidth - 2 * dp_20) * (float) mMaxRsvProgress + dp_20, mMarginTopProgress, (mWidth - 2 * dp_20) * (float) mMaxRsvProgress + dp_20, mHeight - 2 * dp_20, mLinePaint);
        }
        if (mNpMaxProgress > 0) {
            canvas.drawLine((mWidth - 2 * dp_20) * (float) mNpMaxProgress + dp_20, mMarginTopProgress, (mWidth - 2 * dp_20) * (float) mNpMaxProgress + dp_20, mHeight - 4 * dp_20, mLinePaint);
        }

        // Name labels are grey and shifted left by twice mOffsetText. The Np rows use baseline
        // mHeight - 3 * dp_20 and the Rsv rows use mHeight - dp_20.
        mTextPaint.setColor(getResources().getColor(R.color.grey));
        if (mNpMinProgress > 0)
            canvas.drawText("NpMin", (float) ((mWidth - 2 * dp_20) * mNpMinProgress - mOffsetText * 2 + dp_20), mHeight - 3 * dp_20, mTextPaint);
        if (mMinRsvProgress > 0)
            canvas.drawText("MinRsv", (float) ((mWidth - 2 * dp_20) * mMinRsvProgress - mOffsetText * 2 + dp_20), mHeight - dp_20, mTextPaint);
        if (mMaxRsvProgress > 0)
            canvas.drawText("MaxRsv", (float) ((mWidth - 2 * dp_20) * mMaxRsvProgress - mOffsetText * 2 + dp_20), mHeight - dp_20, mTextPaint);
        if (mNpMaxProgress > 0)
            canvas.drawText("NpMax", (float) ((mWidth - 2 * dp_20) * mNpMaxProgress - mOffsetText * 2 + dp_20), mHeight - 3 * dp_20, mTextPaint);
    }
}
