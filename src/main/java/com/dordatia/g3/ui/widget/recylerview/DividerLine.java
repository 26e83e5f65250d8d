/*
 * Draws one-color divider lines for a RecyclerView by painting a filled rectangle next to each
 * attached child after the children are drawn. The orientation given at construction picks the
 * side: for VERTICAL each line sits just below a child and spans the list's padded width, and for
 * any other value it sits just right of a child and spans the padded height. Thickness and color
 * can be changed later through the setters, and both are read at draw time.
 */
package com.dordatia.g3.ui.widget.recylerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {

    /**
     * Compared only with VERTICAL, so any other value, not just HORIZONTAL, produces vertical
     * lines beside the items.
     */
    private int orientation;

    private Paint paint;

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /**
     * Line thickness in pixels, added to the child edge to get the far side of each rectangle;
     * starts at 1.
     */
    private int size;
    /**
     * Kept in step with the paint by setColor, but drawing reads only the paint.
     */
    private int color;

    public DividerLine() {
        this(DividerLine.VERTICAL);
    }

    public DividerLine(int orientation) {
        this.orientation = orientation;
        this.paint = new Paint();

        size = 1;
        color = Color.BLACK;

        paint.setColor(Color.BLACK);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // a vertical list is separated by horizontal lines below each item
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        // The paint is what drawRect uses, so this is the step that changes the drawn color.
        paint.setColor(color);
    }

    public void setSize(int size) {
        // Takes effect on the next draw pass, since the draw loops read size per child.
        this.size = size;
    }

    /**
     * Only the children currently attached to the RecyclerView are visited; for a child with right
     * 100, rightMargin 4 and size 1 the line covers x from 104 to 105.
     */
    protected void drawVertical(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;

            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * For a child with bottom 200, bottomMargin 0 and size 2 the line covers y from 200 to 202,
     * across the width between left and right padding.
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
