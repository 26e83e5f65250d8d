// Stand-in for com.j1adong.library's CornerDrawable: a view background with fully rounded ends - a
// translucent dark fill with a thin white outline.
package com.j1adong.library.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Insets the bounds by half the one-dp outline so the stroke stays inside, rounds with half the
 * height, and setAlpha halves the fill's alpha.
 */
public class CornerDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CornerDrawable(View view) {
        fill.setColor(0x80000000);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(0xFFFFFFFF);
        outline.setStrokeWidth(view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        float half = outline.getStrokeWidth() / 2;
        rect.set(getBounds());
        rect.inset(half, half);
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, fill);
        canvas.drawRoundRect(rect, radius, radius, outline);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha / 2);
        outline.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        outline.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
