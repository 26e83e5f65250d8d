// Stand-in for com.j1adong.library's ColorCircleView: a filled circle in its background colour; selected,
// it is drawn in the library's red instead.
package com.j1adong.library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.j1adong.library.R;

/**
 * Setters store their value and invalidate; onDraw fills the largest centred circle, radius half
 * the shorter side, in red while selected.
 */
public class ColorCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.LTGRAY;
    private boolean circleSelected;

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleBackgroundColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setCircleSelected(boolean selected) {
        circleSelected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(circleSelected ? ContextCompat.getColor(getContext(), R.color.red) : circleColor);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
