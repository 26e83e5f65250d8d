/*
 * Draws single-colour separator lines over a RecyclerView's children after they are drawn. The
 * orientation passed at construction picks the path: a vertical list gets a horizontal bar under
 * each child, and any other value gets a vertical bar to the right of each child. Colour and
 * thickness live in the shared paint and size fields. setColor and setSize are read at the next
 * draw, but neither asks the list to redraw.
 */
package com.dordatia.common.ui.custom_view.recycle_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;   //水平
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;   //垂直

    protected Paint paint;
    /**
     * Bar thickness in pixels, one by default. Both draw methods add it to the bar's start edge.
     */
    protected int size;
    /**
     * Only compared against VERTICAL, so any other value, not just HORIZONTAL, draws vertical
     * bars.
     */
    private int orientation;//列表的方向
    //画笔颜色
    private int color;

    public DividerLine(){
        this(VERTICAL);
    }

    public DividerLine(int orientation){
        this.orientation = orientation;
        paint = new Paint();

        //默认一个像素
        size = 1;
        //默认是黑色
        color = Color.BLACK;
        paint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        /**
         * 如果是竖直的列表，说明每一个item之间需要画一条水平的线段
         */
        if (orientation == VERTICAL){
            drawHorizontal(c,parent);
        }else{
            drawVertical(c,parent);
        }
    }

    public void setColor(int color){
        this.color = color;
        paint.setColor(this.color);
    }

    public void setSize(int size){
        this.size = size;
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        // The bars span the list's height inside its top and bottom padding, so they don't cover
        // the padding area.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // getChildCount counts only the children currently laid out, so items scrolled off screen
        // get no bar.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar starts past the child's right margin. For example, a child ending at x=200
            // with a 4px margin and size 1 fills x 204 to 205.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The same rule applies downward: a child whose bottom is y=300 with no margin and
            // size 2 gets a bar from y 300 to 302.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
