/*
 * Draws table grid lines on top of a RecyclerView's items so that every cell is boxed. Each
 * attached child gets its bottom and right edges. Only cells in the first column or first row also
 * get a left or top edge, so shared borders are not doubled. The layout manager's orientation and
 * span count decide which index test marks the first column or the first row.
 */
package com.dordatia.operator.ui.widget.recyclerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * lineSize is the line thickness in pixels; each line is drawn inward from the child's bounds
 * widened by its margins.
 */
class TableLineDecoration(colorInt: Int = Color.BLACK, private val lineSize:  Float = 1f) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = colorInt }

    /**
     * Drawing in onDrawOver puts the lines over the item views rather than beneath them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawLine(c, parent)
    }

    private fun drawLine(c: Canvas?, parent: RecyclerView?) {
        if (parent == null) {
            return
        }
        // These defaults, one span and vertical, apply when the layout manager is neither grid nor
        // linear, or is null.
        var orientation = GridLayoutManager.VERTICAL
        var spanCount = 1
        val layoutManager = parent.layoutManager
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager; a linear
        // list keeps spanCount 1.
        if (layoutManager is GridLayoutManager) {
            orientation = layoutManager.orientation
            spanCount = layoutManager.spanCount
        } else if (layoutManager is LinearLayoutManager) {
            orientation = layoutManager.orientation
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            // item的位置参数
            val params = child.layoutParams as RecyclerView.LayoutParams
            when (orientation) {
                GridLayoutManager.VERTICAL -> {
                    // With spanCount 3 in a vertical grid, children 0 and 3 get a left line and
                    // children 0 to 2 get a top line. With spanCount 1, every child gets a left
                    // line and only child 0 a top line. i is the index among attached children,
                    // not the adapter position.
                    if (i % spanCount == 0) {
                        // 左
                        c?.drawRect((child.left - params.leftMargin).toFloat(),
                                (child.top - params.topMargin).toFloat(),
                                (child.left - params.leftMargin + lineSize),
                                (child.bottom + params.bottomMargin).toFloat(),
                                paint)
                    }
                    if (i < spanCount) {
                        // 上
                        c?.drawRect((child.left - params.leftMargin).toFloat(),
                                (child.top - params.topMargin).toFloat(),
                                (child.right + params.rightMargin).toFloat(),
                                (child.top - params.topMargin + lineSize),
                                paint)
                    }
                }
                else -> {
                    // In a horizontal layout cells fill column by column, so i % spanCount == 0
                    // marks the top row and i < spanCount marks the first column.
                    if (i % spanCount == 0) {
                        // 上
                        c?.drawRect((child.left - params.leftMargin).toFloat(),
                                (child.top - params.topMargin).toFloat(),
                                (child.right + params.rightMargin).toFloat(),
                                (child.top - params.topMargin + lineSize),
                                paint)
                    }
                    if (i < spanCount) {
                        // 左
                        c?.drawRect((child.left - params.leftMargin).toFloat(),
                                (child.top - params.topMargin).toFloat(),
                                (child.left - params.leftMargin +lineSize),
                                (child.bottom + params.bottomMargin).toFloat(),
                                paint)
                    }
                }
            }
            // 下
            c?.drawRect((child.left - params.leftMargin).toFloat(),
                    (child.bottom + params.bottomMargin - lineSize),
                    (child.right + params.rightMargin).toFloat(),
                    (child.bottom + params.bottomMargin).toFloat(),
                    paint)
            // 右
            c?.drawRect((child.right + params.rightMargin - lineSize),
                    (child.top - params.topMargin).toFloat(),
                    (child.right + params.rightMargin).toFloat(),
                    (child.bottom + params.bottomMargin).toFloat(),
                    paint)
        }
    }
}
