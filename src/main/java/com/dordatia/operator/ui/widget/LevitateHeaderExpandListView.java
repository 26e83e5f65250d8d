/*
 * An ExpandableListView that draws a header view pinned over the top of the list and updates it as
 * the list scrolls or lays out. The adapter must implement HeaderAdapter; it reports a state for
 * the first visible group and child, and it fills in the header's content and alpha. This class
 * measures, lays out and draws the header itself. In the pushed-up state, the header slides up and
 * fades as the first visible row's bottom edge rises past the header's height.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 悬浮头部的可折叠列表控件
 */
public class LevitateHeaderExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Full opacity, passed to configureHeader when the header is not being pushed.
     */
    private static final int MAX_ALPHA = 0xFF;

    private View mHeaderView;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    private HeaderAdapter mAdapter;
    private boolean mHeaderViewVisible;
    /**
     * Starts at -1, which matches none of the header states, so the first layout with an adapter
     * always positions the header.
     */
    private int mOldState = -1;

    public LevitateHeaderExpandListView(Context context) {
        super(context);
        iniView();
    }

    public LevitateHeaderExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    private void iniView() {
        registerListener();
    }

    /**
     * 设置悬浮头部
     *
     * @param header
     */
    public void setHeaderView(View header) {
        mHeaderView = header;
        if (mHeaderView != null) {
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            // Turns off the fading edge for the list when a header is set.
            setFadingEdgeLength(0);
        } else {
            mHeaderViewVisible = false;
        }
        requestLayout();
    }

    private void registerListener() {
        setOnScrollListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs, and its size is kept for every
            // later layout call.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        long flatPos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = ExpandableListView.getPackedPositionGroup(flatPos);
        int childPos = ExpandableListView.getPackedPositionChild(flatPos);

        if (mAdapter != null) {
            int state = mAdapter.getHeaderState(groupPos, childPos);

            // The header is moved back to the top only when the state changes, and
            // configureHeaderView then adjusts it for the current state.
            if (mHeaderView != null && state != mOldState) {
                mOldState = state;
                mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            }
        }

        configureHeaderView(groupPos, childPos);
    }

    public void configureHeaderView(int groupPos, int childPos) {
        if (mHeaderView == null || mAdapter == null
                || ((ExpandableListAdapter) mAdapter).getGroupCount() == 0) {
            return;
        }

        int state = mAdapter.getHeaderState(groupPos, childPos);

        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                mAdapter.configureHeader(mHeaderView, groupPos, childPos, MAX_ALPHA);

                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;

                // The header moves up by the amount it overlaps the first row and fades in
                // proportion; for example, headerHeight 100 and bottom 40 give y = -60 and alpha
                // 255 * 40 / 100 = 102.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }

                mAdapter.configureHeader(mHeaderView, groupPos, childPos, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // The header is drawn after the list's children, so it stays on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        long flatPos = getExpandableListPosition(firstVisibleItem);
        configureHeaderView(ExpandableListView.getPackedPositionGroup(flatPos),
                ExpandableListView.getPackedPositionChild(flatPos));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement HeaderAdapter causes a ClassCastException here.
        mAdapter = (HeaderAdapter) adapter;
    }

    /**
     * Adapter
     */
    public interface HeaderAdapter {
        /**
         * 悬浮头部隐藏状态
         */
        int PINNED_HEADER_GONE = 0;
        /**
         * 悬浮头部显示状态
         */
        int PINNED_HEADER_VISIBLE = 1;
        /**
         * 悬浮头部向上推挤状态
         */
        int PINNED_HEADER_PUSHED_UP = 2;


        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }
}
