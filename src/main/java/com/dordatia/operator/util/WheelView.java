/*
 * A vertical picker built on a ScrollView that holds a LinearLayout of fixed-height TextView rows.
 * OFFSET blank rows pad each end so the first and last items can reach the middle row, and
 * onMeasure makes the view exactly three rows tall. When a touch ends, mSettle polls the scroll
 * position every 50 ms until it stops, then selects the nearest row and snaps to it. select
 * recolours the rows and notifies the listener on a change, and setItems rebuilds the rows before
 * scrolling to the chosen item after layout.
 */
package com.dordatia.operator.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items scroll vertically and the one in the middle of the three visible rows
 * is selected. A scroll always comes to rest on an item. The listener hears each new selection,
 * and whether the user's scroll made it.
 */
public class WheelView extends ScrollView {

    /** Rows shown above and below the selected one. */
    private static final int OFFSET = 1;
    /**
     * Colour of every row except the selected one, which takes mTextColor instead.
     */
    private static final int UNSELECTED_COLOR = Color.rgb(0xBB, 0xBB, 0xBB);

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels (40 dp). Because of the blank top row, scrollY divided by it gives the
     * item in the middle: at 3x density rows are 120 px, so scrollY 240 means item 2.
     */
    private int mItemHeight;
    /**
     * -1 while the wheel is empty.
     */
    private int mSelectedIndex = 0;
    private int mTextColor = Color.BLACK;
    private boolean mLineVisible = true;
    private boolean mSingleLine = true;
    /**
     * Set on ACTION_DOWN and cleared by mSettle after it selects, so the listener can tell a
     * touch-driven selection from one made in code.
     */
    private boolean mUserScroll = false;
    private OnWheelViewListener mListener;

    private final Runnable mSettle = new Runnable() {
        // Scroll position seen on the previous run; -1 means none yet, so the first run after a
        // release always looks a second time.
        private int mLastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastY) {
                // Still moving: look again shortly.
                mLastY = y;
                postDelayed(this, 50);
                return;
            }
            // Reset so the next release starts a fresh comparison.
            mLastY = -1;
            if (mItemHeight > 0) {
                // Rounds to the nearest row: with 120 px rows, y = 170 gives 1.42, so row 1, and y
                // = 190 gives 1.58, so row 2.
                int index = Math.round((float) y / mItemHeight);
                select(index, mUserScroll);
                // Uses mSelectedIndex as clamped by select, so the wheel comes to rest exactly on
                // a row boundary.
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            }
            // Cleared even when mItemHeight is 0 and nothing was selected.
            mUserScroll = false;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
        // Must be set before any row is created, since createRow uses it as each row's height.
        mItemHeight = dp(40);
        mLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mLinePaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> items) {
        setItems(items, 0, mSingleLine);
    }

    public void setItems(List<String> items, boolean singleLine) {
        setItems(items, 0, singleLine);
    }

    /**
     * Selects the given item, or the first one when it is not in the list.
     */
    public void setItems(List<String> items, String selectedItem) {
        int index = items == null ? -1 : items.indexOf(selectedItem);
        setItems(items, Math.max(index, 0), mSingleLine);
    }

    public void setItems(List<String> items, int selectedIndex) {
        setItems(items, selectedIndex, mSingleLine);
    }

    public void setItems(List<String> items, int selectedIndex, boolean singleLine) {
        mSingleLine = singleLine;
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mContainer.removeAllViews();
        // The padding rows put item i at child index i + OFFSET, which select and setTextColor
        // depend on.
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createRow(""));
        }
        for (String item : mItems) {
            mContainer.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            mContainer.addView(createRow(""));
        }
        // Resetting to -1 makes select see a change, so the listener hears the initial selection
        // even when the index is unchanged.
        mSelectedIndex = -1;
        select(selectedIndex, false);
        final int target = mSelectedIndex;
        // Posted so it runs after the new rows are laid out, when the scroll range covers the
        // target; Math.max keeps an empty wheel (-1) at 0.
        post(() -> scrollTo(0, Math.max(target, 0) * mItemHeight));
        requestLayout();
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Single-line rows cut long text with an ellipsis; otherwise text may take two lines
        // within the fixed row height.
        if (mSingleLine) {
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            row.setMaxLines(2);
        }
        // Every row has the same height, so a row's scroll offset is simply its index times
        // mItemHeight.
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        return row;
    }

    /**
     * Selects the item if it is in the list; otherwise nothing changes.
     */
    public void setSelectedItem(String item) {
        // With duplicate entries, the first match is chosen.
        int index = mItems.indexOf(item);
        if (index < 0) {
            return;
        }
        // Notifies the listener (isUserScroll false) only when the index actually changes.
        select(index, false);
        final int target = mSelectedIndex;
        post(() -> scrollTo(0, target * mItemHeight));
    }

    /**
     * The selected item, or "" for an empty wheel.
     */
    public String getSelectedItem() {
        return mSelectedIndex >= 0 && mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : "";
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void select(int index, boolean userScroll) {
        if (mItems.isEmpty()) {
            mSelectedIndex = -1;
            return;
        }
        // Clamps into range: index 7 with 5 items becomes 4, and a negative index becomes 0.
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        boolean changed = index != mSelectedIndex;
        mSelectedIndex = index;
        for (int i = 0; i < mItems.size(); i++) {
            TextView row = (TextView) mContainer.getChildAt(i + OFFSET);
            row.setTextColor(i == index ? mTextColor : UNSELECTED_COLOR);
        }
        if (changed && mListener != null) {
            mListener.onSelected(userScroll, index, mItems.get(index));
        }
    }

    public void setTextColor(int color) {
        mTextColor = color;
        // Only the selected row is recoloured; the others keep UNSELECTED_COLOR.
        if (mSelectedIndex >= 0) {
            ((TextView) mContainer.getChildAt(mSelectedIndex + OFFSET)).setTextColor(color);
        }
    }

    /**
     * The two lines that frame the selected row.
     */
    public void setLineVisible(boolean visible) {
        mLineVisible = visible;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is forced to exactly three rows, whatever the parent offers: 3 × 40 dp =
        // 120 dp.
        int height = mItemHeight * (OFFSET * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mUserScroll = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any pending check so each release starts one fresh settle wait rather than two
            // overlapping ones.
            removeCallbacks(mSettle);
            postDelayed(mSettle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // A third of the speed, so a flick moves a few items rather than to the end.
        super.fling(velocityY / 3);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mLineVisible) {
            // The canvas is in scrolled content coordinates, so adding getScrollY keeps the lines
            // fixed on screen at the top and bottom edges of the middle row.
            int top = getScrollY() + mItemHeight * OFFSET;
            int bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
        }
    }

    public interface OnWheelViewListener {
        /**
         * isUserScroll is true only for selections that mSettle makes after a touch.
         */
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
