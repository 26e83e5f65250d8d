/*
 * Draws one radial tick, a line from the edge of a circle inward, at an angle set by progress.
 * Progress 0 to 1 is one full clockwise turn starting at twelve o'clock. setProgress drives a
 * Rebound spring, and each spring update recomputes the endpoints and redraws, so the tick swings
 * with some overshoot. The paint and size are set in onLayout, so drawing depends on layout having
 * run first.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.dordatia.operator.R;
import com.j1adong.library.utils.ReboundUtil;

public class TimeLineCircleView extends View{
    private Point mP1 = new Point();
    private Point mP2 = new Point();
    private int mRadius1;
    private int mRadius2;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    public TimeLineCircleView(Context context) {
        this(context, null);
    }

    public TimeLineCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The paint and size are rebuilt on every layout pass, so they follow any change in size.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.orange));
        float w = getResources().getDimension(R.dimen.dimen_7);
        mPaint.setStrokeWidth(w);

        setPoints();
    }

    /**
     * The spring's current, animated value, not the target passed to setProgress.
     */
    private float mProgress;
    private Spring mSpring;

    private void setPoints() {
        mRadius1 = mWidth / 2;
        // The inner radius is the outer radius minus dimen_20, so the tick's length equals that
        // dimension.
        mRadius2 = (int) (mWidth / 2 - getResources().getDimension(R.dimen.dimen_20));
        // Sine for x and minus cosine for y put progress 0 at the top and turn clockwise, since
        // screen y grows downward. For a 200x200 view at progress 0.25, sin is 1 and cos is 0, so
        // P1 is at (200,100), the right edge.
        mP1.x = (int) (mWidth / 2 + mRadius1 * Math.sin(2 * mProgress * Math.PI));
        mP1.y = (int) (mHeight / 2 - mRadius1 * Math.cos(2 * mProgress * Math.PI));
        mP2.x = (int) (mWidth / 2 + mRadius2 * Math.sin(2 * mProgress * Math.PI));
        mP2.y = (int) (mHeight / 2 - mRadius2 * Math.cos(2 * mProgress * Math.PI));
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
        canvas.drawLine(mP1.x, mP1.y, mP2.x, mP2.y, mPaint);
    }

    public void setProgress(float progress) {
        // The spring and its listener are created once, on the first call, and reused after that.
        if (mSpring == null) {
            mSpring = ReboundUtil.getSpring();
            mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 7));
            mSpring.addListener(new SimpleSpringListener() {

                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    mProgress = (float) spring.getCurrentValue();
                    setPoints();
                    invalidate();
                }
            });
        }
        // The spring animates from its current value toward the new target. Each update sets
        // mProgress and redraws.
        mSpring.setEndValue(progress);
    }
}
