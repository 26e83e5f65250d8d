/*
 * Draws a cross-shaped indicator: up to four orange arms running from the view's center to its
 * top, right, left and bottom edges, each with a white dot that slides along it once per second,
 * forever. setType picks which arms show and, per arm, whether its dot runs edge-to-center or
 * center-to-edge, by calling the four private setLine methods. Each setter lazily creates and
 * starts that arm's repeating 0-to-1 animator, whose updates store a fraction and invalidate the
 * view; onDraw turns the fraction into a dot position using the size recorded in onLayout.
 * Animators are cancelled on detach and restarted on reattach.
 */
package com.dordatia.operator.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dordatia.operator.R;
import com.j1adong.library.utils.DensityUtils;

public class IndicateView extends View {

    /**
     * Mode codes accepted by setType; any other value hides all four arms.
     */
    public static final int EMS_MODE_1 = 1;
    public static final int EMS_MODE_2 = 2;
    public static final int EMS_MODE_3 = 3;
    public static final int EMS_MODE_4 = 4;
    public static final int EMS_MODE_5 = 5;
    public static final int EMS_MODE_6 = 6;
    public static final int EMS_MODE_7 = 7;
    public static final int EMS_MODE_8 = 8;
    public static final int EMS_MODE_9 = 9;

    public IndicateView(Context context) {
        this(context, null);
    }

    public IndicateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Visibility flags per arm; written only by the setLine methods and read only by onDraw.
     */
    private boolean isTopShow;
    private boolean isRightShow;
    private boolean isLeftShow;
    private boolean isBottomShow;

    /**
     * When true the arm's dot travels from the outer edge toward the center as the animated
     * fraction goes from 0 to 1; when false it travels from the center outward.
     */
    private boolean isTopOutToIn;
    private boolean isRightOutToIn;
    private boolean isLeftOutToIn;
    private boolean isBottomtOutToIn;

    /**
     * Measured size copied in onLayout; zero until the first layout, so any earlier draw collapses
     * onto the origin.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Dot radius; field initializers run after the View superclass constructor returns, so
     * getResources() is already usable here.
     */
    private final float mRadius = getResources().getDimension(R.dimen.dimen_5);

    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCirclePaint;

    /**
     * Current animated fraction in [0, 1] for each arm, written by that arm's animator listener.
     */
    private float mTopValue;
    private float mRightValue;

    private float mLeftValue;

    private float mBottomValue;

    /**
     * Each is created on the first call to the matching setLine method and reused afterward.
     */
    private ValueAnimator mTopValueAnimator;
    private ValueAnimator mRightValueAnimator;
    private ValueAnimator mLeftValueAnimator;
    private ValueAnimator mBottomValueAnimator;

    /**
     * Selects which of the four lines are shown and in which direction their dots move.
     */
    public void setType(int mode) {
        // Every case sets all four arms, so flags left from a previous mode never survive, and the
        // first call creates all four animators. Example: mode 4 shows left (dot center to edge)
        // and bottom (dot edge to center) and hides right and top.
        switch (mode) {
            case EMS_MODE_1:
                setLineLeft(true, false);
                setLineRight(true, true);
                setLineTop(false, false);
                setLineBottom(false, false);
                break;
            case EMS_MODE_2:
                setLineLeft(false, false);
                setLineRight(true, true);
                setLineTop(false, false);
                setLineBottom(true, false);
                break;
            case EMS_MODE_3:
                setLineLeft(true, false);
                setLineRight(true, true);
                setLineTop(false, false);
                setLineBottom(true, false);
                break;
            case EMS_MODE_4:
                setLineLeft(true, false);
                setLineRight(false, true);
                setLineTop(false, false);
                setLineBottom(true, true);
                break;
            case EMS_MODE_5:
                setLineLeft(false, false);
                setLineRight(true, false);
                setLineTop(false, false);
                setLineBottom(true, true);
                break;
            case EMS_MODE_6:
                setLineLeft(true, false);
                setLineRight(true, false);
                setLineTop(false, false);
                setLineBottom(true, true);
                break;
            case EMS_MODE_7:
                setLineLeft(true, false);
                setLineRight(false, true);
                setLineTop(true, true);
                setLineBottom(false, false);
                break;
            case EMS_MODE_8:
                setLineLeft(false, false);
                setLineRight(true, false);
                setLineTop(true, true);
                setLineBottom(false, false);
                break;
            case EMS_MODE_9:
                setLineLeft(false, false);
                setLineRight(false, true);
                setLineTop(true, true);
                setLineBottom(true, false);
                break;
            // Unknown codes, including 0, hide every arm; the animators are still created and keep
            // running.
            default:
                setLineLeft(false, false);
                setLineRight(false, false);
                setLineTop(false, false);
                setLineBottom(false, false);
                break;
        }
    }

    public IndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLinePaint.setColor(getResources().getColor(R.color.orange));
        mLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 5));

        // Fill style makes the dots solid discs drawn over the orange arms, since onDraw paints
        // each arm before its dot.
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(getResources().getColor(R.color.white));
        mCirclePaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Every coordinate in onDraw is derived from these two values.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTopShow) {
            // mWidth / 2 and mHeight / 2 are integer divisions, so on an odd size the center
            // truncates: a 101 px width gives x = 50.
            canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight / 2, mLinePaint);
            if (isTopOutToIn) {
                // Top arm, edge to center: y = (mHeight / 2) * fraction; with mHeight 200 and
                // fraction 0.25 the dot sits at y = 25, moving down toward the center at 100.
                canvas.drawCircle(mWidth / 2, mHeight / 2 * mTopValue, mRadius, mCirclePaint);
            } else {
                canvas.drawCircle(mWidth / 2, mHeight / 2 * (1 - mTopValue), mRadius, mCirclePaint);
            }
        }
        if (isRightShow) {
            canvas.drawLine(mWidth / 2, mHeight / 2, mWidth, mHeight / 2, mLinePaint);
            if (isRightOutToIn) {
                // Right arm inward: x = (mWidth / 2) * (1 - fraction) + mWidth / 2 goes from
                // mWidth at fraction 0 to the center at fraction 1; width 200 and fraction 0.25
                // give 175.
                canvas.drawCircle(mWidth / 2 * (1 - mRightValue) + mWidth / 2, mHeight / 2, mRadius, mCirclePaint);
            } else {
                canvas.drawCircle(mWidth / 2 * mRightValue + mWidth / 2, mHeight / 2, mRadius, mCirclePaint);
            }
        }
        if (isLeftShow) {
            canvas.drawLine(0, mHeight / 2, mWidth / 2, mHeight / 2, mLinePaint);
            if (isLeftOutToIn) {
                // Left arm inward runs from x = 0 to the center; the outward branch reverses it.
                canvas.drawCircle(mWidth / 2 * mLeftValue, mHeight / 2, mRadius, mCirclePaint);
            } else {
                canvas.drawCircle(mWidth / 2 * (1 - mLeftValue), mHeight / 2, mRadius, mCirclePaint);
            }
        }
        if (isBottomShow) {
            canvas.drawLine(mWidth / 2, mHeight / 2, mWidth / 2, mHeight, mLinePaint);
            if (isBottomtOutToIn) {
                // Bottom arm inward: y goes from mHeight to mHeight / 2, mirroring the top arm
                // below the center.
                canvas.drawCircle(mWidth / 2, mHeight / 2 * (1 - mBottomValue) + mHeight / 2, mRadius, mCirclePaint);
            } else {
                canvas.drawCircle(mWidth / 2, mHeight / 2 * mBottomValue + mHeight / 2, mRadius, mCirclePaint);
            }
        }
    }

    /**
     * Updates the flags on every call but builds the animator only once; later calls only change
     * what onDraw shows, and the running animator keeps its phase.
     */
    private void setLineTop(boolean isTopShow, boolean isTopOutToIn) {
        this.isTopShow = isTopShow;
        this.isTopOutToIn = isTopOutToIn;
        if (mTopValueAnimator == null) {
            mTopValueAnimator = ValueAnimator.ofFloat(0, 1);
            mTopValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTopValue = (float) animation.getAnimatedValue();
                    // Each frame redraws the whole view, so every visible arm is repainted with
                    // its latest fraction.
                    invalidate();
                }
            });
            mTopValueAnimator.setDuration(1000);
            // INFINITE repeats use the default RESTART mode, so the dot jumps back to its start
            // every 1000 ms instead of bouncing.
            mTopValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mTopValueAnimator.start();
        }
    }

    /**
     * Same lazy create-and-start pattern as setLineTop, for the right arm.
     */
    private void setLineRight(boolean isRightShow, boolean isRightOutToIn) {
        this.isRightShow = isRightShow;
        this.isRightOutToIn = isRightOutToIn;
        if (mRightValueAnimator == null) {
            mRightValueAnimator = ValueAnimator.ofFloat(0, 1);
            mRightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRightValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mRightValueAnimator.setDuration(1000);
            mRightValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRightValueAnimator.start();
        }
    }

    /**
     * Same lazy create-and-start pattern as setLineTop, for the left arm.
     */
    private void setLineLeft(boolean isLeftShow, boolean isLeftOutToIn) {
        this.isLeftShow = isLeftShow;
        this.isLeftOutToIn = isLeftOutToIn;
        if (mLeftValueAnimator == null) {
            mLeftValueAnimator = ValueAnimator.ofFloat(0, 1);
            mLeftValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mLeftValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mLeftValueAnimator.setDuration(1000);
            mLeftValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLeftValueAnimator.start();
        }
    }

    /**
     * Same lazy create-and-start pattern as setLineTop, for the bottom arm.
     */
    private void setLineBottom(boolean isBottomShow, boolean isBottomtOutToIn) {
        this.isBottomShow = isBottomShow;
        this.isBottomtOutToIn = isBottomtOutToIn;
        if (mBottomValueAnimator == null) {
            mBottomValueAnimator = ValueAnimator.ofFloat(0, 1);
            mBottomValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBottomValue = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mBottomValueAnimator.setDuration(1000);
            mBottomValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mBottomValueAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts animators cancelled by onDetachedFromWindow; ones not yet created by setType
        // are still null and are skipped.
        startIfStopped(mTopValueAnimator);
        startIfStopped(mRightValueAnimator);
        startIfStopped(mLeftValueAnimator);
        startIfStopped(mBottomValueAnimator);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the endless repeats and their invalidate calls while the view is off
        // screen; the animators are kept for reuse on reattach.
        cancelIfCreated(mTopValueAnimator);
        cancelIfCreated(mRightValueAnimator);
        cancelIfCreated(mLeftValueAnimator);
        cancelIfCreated(mBottomValueAnimator);
        super.onDetachedFromWindow();
    }

    private void startIfStopped(ValueAnimator animator) {
        // isStarted is false after cancel, so a reattached view restarts its animators, while one
        // already running, such as one started by setType before attach, is left alone rather than
        // reset.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    private void cancelIfCreated(ValueAnimator animator) {
        // Null when the matching setLine method was never called.
        if (animator != null) {
            animator.cancel();
        }
    }

}
