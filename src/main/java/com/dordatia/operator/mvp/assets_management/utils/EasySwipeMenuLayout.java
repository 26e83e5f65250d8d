/*
 * Measures the content against the parent's width and each menu at its own width. The content is
 * placed at the padding, the right menu just after it and the left menu just before it, both
 * outside the measured area. Opening a menu scrolls the whole view by that menu's measured width,
 * and state records which side is open.
 */
package com.dordatia.operator.mvp.assets_management.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row whose menus sit beside its content: with one child it holds only the content, with two the
 * content and the right menu, with three the left menu, the content and the right menu.
 * handlerSwipeMenu scrolls a menu into view or closes it.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Only handlerSwipeMenu changes this, and it starts closed.
     */
    private State state = State.CLOSE;

    public EasySwipeMenuLayout(Context context) {
        super(context);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View leftMenu() {
        return getChildCount() == 3 ? getChildAt(0) : null;
    }

    private View content() {
        // With three children the content is the middle one; otherwise it is the first.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() == 3 ? 1 : 0);
    }

    private View rightMenu() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    public State getState() {
        return state;
    }

    /**
     * This uses measured widths, so a call before the first measure scrolls by 0.
     */
    public void handlerSwipeMenu(State result) {
        View left = leftMenu(), right = rightMenu();
        // Example: a left menu 120 px wide scrolls to x = -120, bringing the region from -120 to
        // 0, where the menu sits, into view.
        if (result == State.LEFTOPEN && left != null) {
            scrollTo(-left.getMeasuredWidth(), 0);
        } else if (result == State.RIGHTOPEN && right != null) {
            scrollTo(right.getMeasuredWidth(), 0);
        } else {
            // A request for a side with no menu, or any other state, scrolls back to 0 and is
            // stored as CLOSE.
            result = State.CLOSE;
            scrollTo(0, 0);
        }
        state = result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menus get an UNSPECIFIED width so they take their own size. Only the content is
            // bounded by the parent's width.
            measureChild(child, child == content ? widthMeasureSpec
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Only the content's width counts, so the menus lie outside the measured bounds and appear
        // only when scrolled.
        if (content != null) width = content.getMeasuredWidth();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop(), x = getPaddingLeft();
        View left = leftMenu(), content = content(), right = rightMenu();
        if (content != null) {
            content.layout(x, top, x + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            x += content.getMeasuredWidth();
        }
        if (right != null) right.layout(x, top, x + right.getMeasuredWidth(), top + right.getMeasuredHeight());
        // The left menu ends at the left padding edge, so it starts at a negative x whenever it is
        // wider than that padding.
        if (left != null) left.layout(getPaddingLeft() - left.getMeasuredWidth(), top, getPaddingLeft(), top + left.getMeasuredHeight());
    }
}
