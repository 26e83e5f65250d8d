/*
 * A compound view that shows a whole number between minus and plus buttons, kept at 0 or above and
 * at mMax or below when stepping. The number lives only in the text of mNumberEdit. Each step
 * parses that text, treats unparsable text as 0, clamps the result and writes it back. ButterKnife
 * binds the three views and both click handlers after inflation.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordatia.operator.R;

public class NumberEditView extends LinearLayout {
    @BindView(R.id.reduce_tv)
    MyTextView mReduceTv;
    @BindView(R.id.number_edit)
    MyTextView mNumberEdit;
    @BindView(R.id.plus_tv)
    MyTextView mPlusTv;

    /**
     * The default upper bound, used by doPlus and setMaxNumber.
     */
    private int mMax = 10;

    public NumberEditView(Context context) {
        this(context, null);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the root, so the children attach directly to this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.number_edit_view, this);
        ButterKnife.bind(view);
    }

    /**
     * A negative value is shown as 0. The value is not clamped to mMax here.
     */
    public void setCurrent(int current) {
        if (current < 0) {
            current = 0;
        }
        mNumberEdit.setText(String.valueOf(current));
    }

    public int getCurrent() {
        // Integer.valueOf throws NumberFormatException on text that is not a number; unlike the
        // other methods, there is no fallback to 0 here.
        return Integer.valueOf(mNumberEdit.getText().toString());
    }

    /**
     * Only lowers the shown value. For example, text "8" with a new max of 5 becomes "5", and text
     * "3" stays "3".
     */
    public void setMaxNumber(int max) {
        mMax = max;
        String numberString = mNumberEdit.getText().toString();
        int numberInt;
        try {
            numberInt = Integer.valueOf(numberString);
        } catch (Exception e) {
            numberInt = 0;
        }
        if (numberInt > max) {
            numberInt = max;
        }
        mNumberEdit.setText(String.valueOf(numberInt));
    }

    @OnClick(R.id.plus_tv)
    public void doPlus() {
        String numberString = mNumberEdit.getText().toString();
        int numberInt;
        try {
            numberInt = Integer.valueOf(numberString);
        } catch (Exception e) {
            numberInt = 0;
        }
        // For example, with max 10, "10" becomes 11 and is clamped back to 10, and "abc" is read
        // as 0 and becomes 1.
        numberInt++;
        if (mMax < numberInt) {
            numberInt = mMax;
        }
        mNumberEdit.setText(String.valueOf(numberInt));
    }

    @OnClick(R.id.reduce_tv)
    public void doReduce() {
        String numberString = mNumberEdit.getText().toString();
        int numberInt;
        try {
            numberInt = Integer.valueOf(numberString);
        } catch (Exception e) {
            numberInt = 0;
        }
        // "0" becomes -1 and is clamped back to 0, so the value never goes below zero.
        numberInt--;
        if (numberInt < 0) {
            numberInt = 0;
        }
        mNumberEdit.setText(String.valueOf(numberInt));
    }
}
