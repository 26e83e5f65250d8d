/*
 * A FrameLayout wrapping one content view plus a spinner ImageView it adds itself.
 * onInterceptTouchEvent picks a side once the finger moves past the touch slop toward an edge the
 * content can no longer scroll, if mDirection allows that side. onTouchEvent then shifts the
 * content by half the finger's travel and turns the spinner. On release past mTrigger,
 * setRefreshing(true) runs and the listener is called; otherwise everything resets. mDragging is
 * shared by the touch handlers and setRefreshing.
 */
package com.dordatia.operator.util.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Pull to refresh from the top, from the bottom or both (direction): pulling the list past its
 * first or last row by more than 64 dp and letting go starts a refresh, which the listener hears
 * with the side that was pulled. A spinner shows on that side until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {

    /**
     * The content moves half as far as the finger, so the finger must travel 128 dp to reach the
     * 64 dp trigger.
     */
    private static final float DRAG_RATE = 0.5f;

    private final ImageView mIndicator;
    private final CircularProgressDrawable mProgress;
    private final int mTouchSlop;
    private final int mTrigger;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    /**
     * The side of the current pull, or null when there is none; setRefreshing(true) also uses it
     * to place the spinner.
     */
    private SwipyRefreshLayoutDirection mDragging;
    /**
     * Signed translation last applied to the content; its size is compared with mTrigger on
     * release.
     */
    private float mOffset;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = dp(64);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setColorSchemeColors(Color.rgb(0x22, 0xAC, 0x38));
        mIndicator = new ImageView(context);
        mIndicator.setImageDrawable(mProgress);
        mIndicator.setVisibility(GONE);
        // The spinner is added here as a child; showIndicator later moves it to the pulled edge.
        addView(mIndicator, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The content is taken to be the first child that is not the spinner.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mIndicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * true shows the spinner on the side last pulled (the top when none was); false hides it and
     * lets the list back into place.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            // A refresh started from code, with no pull in progress, shows the spinner at the top.
            showIndicator(mDragging == null ? SwipyRefreshLayoutDirection.TOP : mDragging);
            mProgress.start();
        } else {
            mProgress.stop();
            mIndicator.setVisibility(GONE);
            // Cleared so a later setRefreshing(true) from code defaults to the top.
            mDragging = null;
            moveTarget(0);
        }
    }

    private boolean allows(SwipyRefreshLayoutDirection side) {
        return mDirection == SwipyRefreshLayoutDirection.BOTH || mDirection == side;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // While refreshing, no new pull starts and touches go straight to the content.
        if (!isEnabled() || mRefreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Each new gesture starts with no side chosen.
                mDragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // canScrollVertically(-1) is false when the content is at its top; with a touch
                // slop of 8 px, moving 10 px down there starts a top pull.
                if (dy > mTouchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !target.canScrollVertically(-1)) {
                    mDragging = SwipyRefreshLayoutDirection.TOP;
                } else if (dy < -mTouchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !target.canScrollVertically(1)) {
                    mDragging = SwipyRefreshLayoutDirection.BOTTOM;
                }
                break;
            default:
                break;
        }
        // Once a side is chosen, returning true sends the rest of the gesture to onTouchEvent.
        return mDragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragging == null || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the ACTION_DOWN point, including the slop distance: a finger 300
                // px below it gives an offset of 150.
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                // Only the side being pulled moves: a pull from the top never goes up, and back.
                offset = mDragging == SwipyRefreshLayoutDirection.TOP ? Math.max(0, offset) : Math.min(0, offset);
                showIndicator(mDragging);
                // Rotation reaches 1 at the trigger distance: with a 192 px trigger, 96 px of
                // offset gives 0.5.
                mProgress.setProgressRotation(Math.abs(offset) / mTrigger);
                moveTarget(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real ACTION_UP can trigger a refresh; ACTION_CANCEL always resets.
                if (Math.abs(mOffset) >= mTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    SwipyRefreshLayoutDirection side = mDragging;
                    // setRefreshing(true) leaves the content shifted by mOffset; it moves back
                    // only on setRefreshing(false).
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh(side);
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
            default:
                return true;
        }
    }

    private void showIndicator(SwipyRefreshLayoutDirection side) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        // Puts the spinner at the edge being pulled: the bottom for BOTTOM, the top otherwise.
        params.gravity = (side == SwipyRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(params);
        mIndicator.setVisibility(VISIBLE);
        // Raises the spinner so it is drawn above the content.
        mIndicator.bringToFront();
    }

    private void moveTarget(float offset) {
        mOffset = offset;
        View target = getTarget();
        if (target != null) {
            // Translation shifts only where the content is drawn, not its layout position.
            target.setTranslationY(offset);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
