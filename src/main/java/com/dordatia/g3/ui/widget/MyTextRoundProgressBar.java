/*
 * Inflates its layout and paints a grey rounded track with a green rounded fill, both with a 4 dp
 * corner. Every change to max or progress goes through setProgress, which clamps the value and
 * calls showProgress. showProgress writes the percentage and sets the fill width to that share of
 * the holder's width. While the holder has no width yet, for example during construction, it posts
 * one more try to the holder's queue.
 */
package com.dordatia.g3.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordatia.operator.R;

/**
 * A rounded progress bar with its percentage written beside it
 * (layout_text_round_corner_progress_bar): the filled part is progress / max of the track.
 * Progress is kept between 0 and max; max defaults to 100.
 */
public class MyTextRoundProgressBar extends LinearLayout {

    private final RelativeLayout mProgressHolder;
    private final LinearLayout mProgressView;
    private final TextView mTvProgress;
    private float mMax = 100f;
    private float mProgress = 0f;

    public MyTextRoundProgressBar(Context context) {
        this(context, null);
    }

    public MyTextRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_text_round_corner_progress_bar, this, true);
        mProgressHolder = findViewById(R.id.layout_progress_holder);
        mProgressView = findViewById(R.id.layout_progress);
        mTvProgress = findViewById(R.id.tv_progress);
        // 4 dp is converted to pixels, so the corners look the same at every screen density.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // The layout's root is the track.
        getChildAt(0).setBackground(rounded(Color.rgb(0xE5, 0xE5, 0xE5), radius));
        mProgressView.setBackground(rounded(Color.rgb(0x22, 0xAC, 0x38), radius));
        // Here the holder is not laid out yet, so this writes "0%" and posts the sizing for later.
        showProgress();
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public float getMax() {
        return mMax;
    }

    /**
     * A max of 0 or less shows an empty bar.
     */
    public void setMax(float max) {
        mMax = max;
        // Re-applies the current progress so that it is clamped to the new max. Example: progress
        // 80 with max set to 50 becomes 50, shown as 100%.
        setProgress(mProgress);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // With a positive max the value is held in [0, max]: with max 100, 130 becomes 100 and -5
        // becomes 0. With a max of 0 or less only the lower bound applies, and ratio() then gives
        // 0.
        mProgress = Math.max(0f, mMax > 0 ? Math.min(progress, mMax) : progress);
        showProgress();
    }

    private float ratio() {
        // A max of 0 or less yields 0 instead of dividing by it.
        return mMax > 0 ? mProgress / mMax : 0f;
    }

    private void showProgress() {
        // Rounded to a whole percent: progress 2 of max 3 gives 66.67, shown as "67%".
        mTvProgress.setText(Math.round(ratio() * 100) + "%");
        int holderWidth = mProgressHolder.getWidth();
        if (holderWidth > 0) {
            ViewGroup.LayoutParams params = mProgressView.getLayoutParams();
            // Example: a holder 300 px wide at ratio 0.25 gives a fill 75 px wide.
            params.width = Math.round(holderWidth * ratio());
            mProgressView.setLayoutParams(params);
        } else {
            // Sized again once the track has a width.
            mProgressHolder.post(() -> {
                // If the holder still has no width when the posted task runs, nothing more is
                // posted, so this does not loop.
                if (mProgressHolder.getWidth() > 0) {
                    showProgress();
                }
            });
        }
    }
}
