/*
 * Draws a row of seven weekday labels across a text view, one per equal-width column. The order is
 * Sunday-first or Monday-first, chosen by the nc_weekFirstDay style attribute that is read once at
 * construction.
 */
package com.dordatia.g3.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatia.g3.tools.utils.Attrs;
import com.dordatia.operator.R;

public class WeekBar extends AppCompatTextView {
    private TextPaint textPaint;
    private int type;

    /**
     * Index 0 is the Sunday label. onDraw shifts indexes for Monday-first order rather than
     * keeping a second array.
     */
    public String[] days = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // The default is SUNDAY, not MONDAY, so the Sunday-first order is used when the attribute
        // is absent.
        type = a.getInt(R.styleable.NCalendar_nc_weekFirstDay, Attrs.SUNDAY);
        a.recycle();

        textPaint = getPaint();
        // Centred alignment makes drawText treat its x as the label's midpoint, so each column's
        // centerX can be passed as is.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        int width = getMeasuredWidth() - right - left;
        int height = getMeasuredHeight() - top - bottom;

        for (int i = 0; i < days.length; i++) {
            // Edges come from integer division of i*width, so rounding is spread over the columns
            // instead of piling onto the last one; a width of 100 gives edges 0, 14, 28, 42, 57,
            // 71, 85, 100, each shifted by the left padding.
            Rect rect = new Rect(width * i / days.length + left, top, width * (i + 1) / days.length + left, top + height);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontTop = fontMetrics.top;
            float fontBottom = fontMetrics.bottom;

            // Font top is negative and bottom positive, so subtracting half of each puts the
            // middle of the glyph box on the column's vertical centre.
            int baseLineY = (int) (rect.centerY() - fontTop / 2 - fontBottom / 2);
            String text;
            // MONDAY: week starts on Monday, Sunday is drawn last
            if (type == Attrs.MONDAY) {
                // The index shifts by one and wraps at i = 6 back to 0.
                text = days[i + 1 > days.length - 1 ? 0 : i + 1];
            } else {
                text = days[i];
            }
            canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
        }
    }
}
