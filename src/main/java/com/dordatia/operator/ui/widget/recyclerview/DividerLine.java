/*
 * Paints solid separator lines over the children of a RecyclerView as an item decoration, drawn
 * after the items themselves. The orientation given at construction picks the direction: a
 * VERTICAL list gets a horizontal line under each child, and any other value gets a vertical line
 * to the right of each child. The line is black and 1 pixel thick by default, and setColor and
 * setSize change the shared Paint and thickness that each later draw pass reads.
 */
package com.dordatia.operator.ui.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {
	public static final int HORIZONTAL        = OrientationHelper.HORIZONTAL;
	public static final int VERTICAL          = OrientationHelper.VERTICAL;
	private             int orientation;
	private             int color;
	/**
	 * Protected so subclasses that override drawVertical or drawHorizontal can reuse the same
	 * colour and thickness.
	 */
	protected           Paint paint;
	protected           int   size;

	public DividerLine() {
		this(VERTICAL);
	}

	public DividerLine(int orientation) {
		this.orientation = orientation;
		paint = new Paint();
		color = Color.BLACK;
		size = 1;

		paint.setColor(color);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		// In a VERTICAL list the children are stacked, so the separators between them run across
		// the list; the method names describe the line's direction, not the list's.
		if (orientation == VERTICAL)
			drawHorizontal(c, parent);
		else
			drawVertical(c, parent);
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}

	/**
	 * The value is not checked, and it is only read during drawing, so it applies from the next
	 * draw pass.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	protected void drawVertical(Canvas c, RecyclerView parent) {
		final int top    = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View                       child  = parent.getChildAt(i);
			// The cast holds because RecyclerView gives its children RecyclerView.LayoutParams,
			// which supply the margins used below.
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// The line starts just past the child's right margin and is size pixels wide. For
			// example, with right 200, margin 4 and size 1, it covers x 204 to 205 across the
			// parent's padded height.
			final int left = child.getRight() + params.rightMargin;
			final int right    = left + size;
			c.drawRect(left, top, right, bottom, paint);
		}
	}

	protected void drawHorizontal(Canvas c, RecyclerView parent) {
		final int left  = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View                       child  = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			// The line starts just below the child's bottom margin and is size pixels tall,
			// spanning the parent's width inside its left and right padding.
			final int top    = child.getBottom() + params.bottomMargin;
			final int bottom = top + size;
			c.drawRect(left, top, right, bottom, paint);
		}
	}
}
