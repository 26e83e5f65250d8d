/*
 * Folds a vertical LinearLayout down to its first child and animates it open and shut. onMeasure
 * lets LinearLayout measure every child as usual, then overrides the height with a value between
 * the collapsed and full heights, chosen by mExpansion. setExpanded runs a ValueAnimator whose
 * frames go through setExpansion, which stores the fraction, requests a new layout and tells the
 * listener, so each frame re-measures at the new fraction.
 */
package com.dordatia.operator.util.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that folds away all but its first child. Collapsed (the start) it is as
 * high as the first child; expanded it shows every child. toggle() animates between the two, and
 * the listener follows the expansion from 0 (collapsed) to 1 (expanded).
 */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 300L;

    /**
     * Fraction from 0 to 1 read by onMeasure; it changes only in setExpansion, while mExpanded
     * flips at once to the target of the animation.
     */
    private float mExpansion = 0f;
    private boolean mExpanded = false;
    private ValueAnimator mAnimator;
    private OnExpansionUpdateListener mListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The full height with every child shown; the measured height is replaced below.
        int fullHeight = getMeasuredHeight();
        // The collapsed height always keeps the padding; with no first child, or a GONE one, it is
        // the padding alone.
        int collapsedHeight = getPaddingTop() + getPaddingBottom();
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getVisibility() != GONE) {
            LayoutParams params = (LayoutParams) first.getLayoutParams();
            collapsedHeight += first.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        // The clamp keeps fullHeight - collapsedHeight from going negative. Example: full 400,
        // collapsed 100 and expansion 0.5 give 100 + round(300 × 0.5) = 250.
        collapsedHeight = Math.min(collapsedHeight, fullHeight);
        int height = collapsedHeight + Math.round((fullHeight - collapsedHeight) * mExpansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void toggle() {
        setExpanded(!mExpanded);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Cancelling first keeps two animators from writing mExpansion. The new one starts at the
        // current fraction, so a toggle during an animation turns it back from where it is.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mExpansion, expanded ? 1f : 0f);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        // Without requestLayout, onMeasure would not run again and the height would stay as it
        // was.
        requestLayout();
        if (mListener != null) {
            mListener.onExpansionUpdate(expansion);
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 collapsed, 1 expanded, in between while animating
         */
        void onExpansionUpdate(float expansionFraction);
    }
}
