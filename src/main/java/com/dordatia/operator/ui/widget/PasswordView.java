/*
 * Keeps the entered digits in one StringBuilder that every keypad click changes through onKey.
 * Each change rebuilds the whole box row with showBoxes, so the boxes always match the buffer
 * length and mNumberCount. setNumberCount and clearPassword empty the buffer and redraw the same
 * way. The finish callback is fired only from onKey, right after a digit makes the buffer reach
 * the count.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A numeric password pad: a row of boxes, one per digit (a dot for each digit entered), above a
 * keypad of 1-9, 0 and delete. When the last box is filled, OnPasswordInputFinish is told; the
 * entered digits are read with getStrPassword(). Six digits unless setNumberCount says otherwise.
 */
public class PasswordView extends LinearLayout {

    private static final String DELETE = "\u232B";

    private final StringBuilder mPassword = new StringBuilder();
    private final LinearLayout mBoxRow;
    private int mNumberCount = 6;
    private OnPasswordInputFinish mOnFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mBoxRow = new LinearLayout(context);
        mBoxRow.setGravity(Gravity.CENTER);
        addView(mBoxRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(64)));
        // Twelve keys fill a 4 by 3 grid read row by row (index row*3+col); the empty tenth slot
        // gets a view for spacing but no click listener, so it does nothing.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setTextColor(Color.BLACK);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> onKey(key));
                }
                // Width 0 with weight 1 splits each key row into three equal columns.
                keyRow.addView(keyView, new LayoutParams(0, dp(52), 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showBoxes();
    }

    /**
     * Delete on an empty buffer still redraws but changes nothing. A digit pressed when the buffer
     * is full returns early with no redraw and no callback, so a seventh press on a six-digit pad
     * is ignored.
     */
    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (mPassword.length() < mNumberCount) {
            mPassword.append(key);
        } else {
            return;
        }
        showBoxes();
        // Fires only when a digit brings the length exactly to mNumberCount; deleting from 6 to 5
        // and pressing a digit again reaches 6 and fires a second time.
        if (DELETE.equals(key) || mPassword.length() != mNumberCount) {
            return;
        }
        if (mOnFinishInput != null) {
            mOnFinishInput.inputFinish();
        }
    }

    private void showBoxes() {
        // Boxes are recreated instead of updated, so a new count shows on the next redraw.
        mBoxRow.removeAllViews();
        for (int i = 0; i < mNumberCount; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setText(i < mPassword.length() ? "\u25CF" : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(dp(1), Color.GRAY);
            box.setBackground(frame);
            LayoutParams params = new LayoutParams(dp(40), dp(40));
            params.setMargins(dp(4), 0, dp(4), 0);
            mBoxRow.addView(box, params);
        }
    }

    /**
     * Converts dp to pixels for the current density, truncating; 40 at density 2.0 gives 80 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The number of digits of the password; what was entered is cleared.
     */
    public void setNumberCount(int numberCount) {
        // With a count of zero or below no boxes are drawn and no digit can be appended, since the
        // length is never below the count.
        mNumberCount = numberCount;
        mPassword.setLength(0);
        showBoxes();
    }

    public void clearPassword() {
        mPassword.setLength(0);
        showBoxes();
    }

    /**
     * May be shorter than the count when read before the finish callback.
     */
    public String getStrPassword() {
        return mPassword.toString();
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        mOnFinishInput = onFinishInput;
    }
}
