/*
 * Draws divider bars after each attached child of a RecyclerView except the last one, using
 * DividerLine's size and paint.
 */
package com.dordatia.operator.ui.widget.recyclerview

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class NoLastDividerLine : DividerLine {
    /**
     * Passes 1 as the orientation to DividerLine.
     */
    constructor() : super(1) {}

    constructor(orientation: Int) : super(orientation) {}

    /**
     * Draws a bar, size wide, to the right of each child, spanning the parent's padded height.
     * childSize stops one short, so with 4 attached children only indices 0 to 2 get bars. With no
     * children, childCount - 1 is -1 and the range is empty.
     */
    override fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childSize = parent.childCount - 1

        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + this.size
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), this.paint)
        }
    }

    /**
     * Same rule along the other axis: a bar, size tall, under each child except the last attached
     * one, spanning the padded width.
     */
    override fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childSize = parent.childCount - 1
        for (i in 0 until childSize) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + this.size
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), this.paint)
        }
    }
}
