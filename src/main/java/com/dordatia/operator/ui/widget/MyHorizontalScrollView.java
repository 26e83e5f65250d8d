/*
 * A horizontal scroller that stops its parent from intercepting a drag while it can still scroll
 * that way. It hands the drag back to the parent once it pushes against an edge already reached.
 * The previous touch position is kept between events so each move's direction can be measured.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    private static final int POS_NOT_LEFT_RIGHT = 0;
    private static final int POS_LEFT = -1;
    private static final int POS_RIGHT = 1;

    private int mLastX;
    private int mLastY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父控件拦截事件
        int currentX = (int) ev.getX();
        int currentY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Interception is blocked at touch-down, so the parent cannot take the gesture
                // before the first move is examined.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = currentX - mLastX;
                int deltaY = currentY - mLastY;
                // For example, at the left edge (scrollX 0) a rightward drag has deltaX >= 0 and
                // cannot scroll further, so the parent may intercept; a leftward drag keeps
                // interception blocked.
                if (isEdgeSwipe(deltaX, deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // The position is stored for every action, including down, so the first move's delta is
        // measured from the touch-down point.
        mLastX = currentX;
        mLastY = currentY;
        return super.dispatchTouchEvent(ev);
    }

    private boolean isEdgeSwipe(int deltaX, int deltaY) {
        int edge = getEdgeState();
        // A zero horizontal delta at either edge also counts as an edge swipe.
        return edge == POS_LEFT && deltaX >= 0 || (edge == POS_RIGHT && deltaX <= 0);
    }

    /**
     * 判定滑动到了左边或者右边，如果都没到，返回 POS_NOT_LEFT_RIGHT
     */
    private int getEdgeState() {
        // The maximum scroll offset is the first child's width minus this view's width. When the
        // content fits, scrollX stays 0, so the left check wins and POS_LEFT is returned.
        int scrollLength = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
        int scrollX = getScrollX();
        if (scrollX == 0) {
            return POS_LEFT;
        } else if (scrollX == scrollLength) {
            return POS_RIGHT;
        }
        return POS_NOT_LEFT_RIGHT;
    }
}
