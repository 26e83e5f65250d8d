// Stand-in for CircleProgressBar (com.dinuscxj.progressbar): a ProgressBar drawn as a ring that fills
// clockwise from the top, with the percent in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The library reads its own attributes for style, colours and stroke width, but this stub
     * reads none of them and always draws a fixed 3 dp blue arc on a light grey ring.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        setIndeterminate(false);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(3 * density);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(3 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFF2196F3);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.DKGRAY);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float size = Math.min(oval.width(), oval.height());
        oval.inset((oval.width() - size) / 2, (oval.height() - size) / 2);
        canvas.drawArc(oval, 0, 360, false, track);
        int max = getMax() > 0 ? getMax() : 100;
        float fraction = Math.max(0, Math.min(1, getProgress() / (float) max));
        canvas.drawArc(oval, -90, 360 * fraction, false, arc);
        float y = oval.centerY() - (text.descent() + text.ascent()) / 2;
        canvas.drawText(Math.round(fraction * 100) + "%", oval.centerX(), y, text);
    }
}
