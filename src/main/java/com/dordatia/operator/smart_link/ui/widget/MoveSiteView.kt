/*
 * Shows up to three side-by-side columns of selectable items, one column per Link, which slide and
 * resize as the user drills down. setList fills each column's ListAdapter from the Link at the
 * same index. Clicks reported by those adapters drive the column animations and the parent or
 * child callbacks. The currentParent field records how deep the view is: -1 shows column 0 alone,
 * 0 shows columns 0 and 1 sharing the width, and 1 shows columns 1 and 2. The back button steps
 * that level down by one, and ViewSizeChangeAnimation resizes a column frame by frame while its
 * left edge stays in place.
 */
package com.dordatia.operator.smart_link.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import java.util.LinkedList

/**
 * 可移动的站点列表View
 */
class MoveSiteView : ConstraintLayout {
    /**
     * Fired with (column, item) when a click in column 0 or 1 opens no new column: either count
     * limits the view to that column, or that column is already the left one on screen
     * (currentParent equals it).
     */
    private var onParentListItemClickListener: ((parent: Int, item: Int) -> Unit)? = null
    /**
     * Fired with (column, item) when a click in column 0 or 1 moves the view one level deeper, and
     * for every click in column 2.
     */
    private var onChildListItemClickListener: ((parent: Int, item: Int) -> Unit)? = null

    private var backIv: AppCompatImageView? = null

    private var noDataTv: AppCompatTextView? = null
    /**
     * Fraction of this view's width given to the left column once two are shown. With a width of
     * 1080 px the split falls at 412.56, so the left column gets 412 and the right one (1080 -
     * 412.56).toInt() = 667.
     */
    private var dividingLine: Float = 0.382f

    internal var dividingLineView: View? = null
    /**
     * Holds at most the first three Links passed to setList, and index i feeds column i. Its
     * LinkListItem objects are the same ones the adapters mark as selected.
     */
    val list: MutableList<Link> = LinkedList<Link>()
    /**
     * The title, container and list of column i sit at index i of these three arrays, filled in
     * init from the inflated layout.
     */
    private val tvArray = arrayOf<TextView?>(null, null, null)
    private val llArray = arrayOf<View?>(null, null, null)
    private val recyclerViewArray = arrayOf<RecyclerView?>(null, null, null)
    /**
     * One adapter per column, created with the view so init can attach them and register their
     * click handlers.
     */
    private val adapterArray = arrayOf(ListAdapter(), ListAdapter(), ListAdapter())

    /**
     * -1 means column 0 is shown alone at full width, 0 means columns 0 and 1 share the width, and
     * 1 means columns 1 and 2 do.
     */
    private var currentParent: Int = -1
    private var currentChild: Int = -1
    /**
     * Number of columns in use. A click in column count-1 (for count 1 or 2) goes to the parent
     * listener instead of opening another column.
     */
    private var count = 3

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    fun setOnParentListItemClickListener(listener: ((parent: Int, item: Int) -> Unit)?) {
        this.onParentListItemClickListener = listener
    }

    fun setOnChildListItemClickListener(listener: ((parent: Int, item: Int) -> Unit)?) {
        this.onChildListItemClickListener = listener
    }

    private fun init(attrs: AttributeSet?) {
        setBackgroundColor(Color.WHITE)
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search them.
        val v = inflate(context, R.layout.move_site_layout, this)
        noDataTv = v.findViewById(R.id.noDataTv)
        recyclerViewArray[0] = v.findViewById(R.id.rv1)
        recyclerViewArray[1] = v.findViewById(R.id.rv2)
        recyclerViewArray[2] = v.findViewById(R.id.rv3)
        tvArray[0] = v.findViewById(R.id.tv1)
        tvArray[1] = v.findViewById(R.id.tv2)
        tvArray[2] = v.findViewById(R.id.tv3)
        llArray[0] = v.findViewById(R.id.ll1)
        llArray[1] = v.findViewById(R.id.ll2)
        llArray[2] = v.findViewById(R.id.ll3)
        dividingLineView = v.findViewById(R.id.dividingLine)
        backIv = v.findViewById(R.id.backIv)


        // Each RecyclerView gets the adapter at its own index, and a view that was not found is
        // skipped.
        for (i in recyclerViewArray.indices) {
            recyclerViewArray[i]?.adapter = adapterArray[i]
        }
        // Column 0: if the view is limited to one column, or column 1 is already open, the click
        // only reports to the parent listener; otherwise it opens column 1.
        adapterArray[0].setOnItemClickListener { itemPosition ->
            if (count == 1) {
                currentParent = 0
                currentChild = 1
                //只有一个列表
                onParentListItemClickListener?.invoke(0, itemPosition)
                return@setOnItemClickListener
            }
            if (currentParent == 0) {
                currentParent = 0
                currentChild = 1
                onParentListItemClickListener?.invoke(0, itemPosition)
                return@setOnItemClickListener
            }
            // First drill-down: over 500 ms, column 0 shrinks from its current width to width ×
            // dividingLine while column 1 slides in from the right edge to the split.
            currentParent = 0
            currentChild = 1
            onChildListItemClickListener?.invoke(0, itemPosition)
            //显示右边列表
            llArray[0]?.apply {
                //缩小当前列表
                val anim = ViewSizeChangeAnimation(
                    this,
                    width,
                    (this@MoveSiteView.width * dividingLine).toInt()
                )
                // The animation is applied on the following frames through applyTransformation,
                // which sets the layout width on each frame.
                this.animation = anim
                anim.duration = 500
                anim.start()
            }
            llArray[1]?.apply {
                this.visibility = View.VISIBLE
                dividingLineView?.visibility = View.VISIBLE
                //显示分界线
                val dl = this@MoveSiteView.width * dividingLine
                dividingLineView?.x = dl
                // Column 1 is sized to fill the space right of the split before it moves, so only
                // its x is animated.
                layoutParams?.width = (this@MoveSiteView.width - dl).toInt()
                requestLayout()
                //右列表滑出
                val anim = ObjectAnimator.ofFloat(this, "x", this@MoveSiteView.width.toFloat(), dl)
                // The dividing line follows column 1's left edge on each frame and ends at the
                // split.
                anim.addUpdateListener {
                    dividingLineView?.x = it.animatedValue as? Float ?: 0f
                }
                anim.duration = 500
                anim.start()
            }
            // The back button now has a level to return to.
            backIv?.visibility = View.VISIBLE
        }
        // Column 1: if the view is limited to two columns, or column 1 is already the left one,
        // the click only reports to the parent listener; otherwise the pair shifts one column
        // left.
        adapterArray[1].setOnItemClickListener { itemPosition ->
            if (count == 2) {
                currentParent = 0
                currentChild = 1
                onParentListItemClickListener?.invoke(1, itemPosition)
                return@setOnItemClickListener
            }
            if (currentParent == 1) {
                currentParent = 1
                currentChild = 2
                onParentListItemClickListener?.invoke(1, itemPosition)
                return@setOnItemClickListener
            }
            // Second drill-down: column 0 slides left by its own width, column 1 shrinks to the
            // left share and moves from the split to x = 0, and column 2 takes the right share,
            // sliding in from the right edge.
            currentParent = 1
            currentChild = 2
            onChildListItemClickListener?.invoke(1, itemPosition)
            //当前列表左移出屏幕
            llArray[0]?.apply {
                //中列表滑出
                val anim = ObjectAnimator.ofFloat(this, "x", 0f, -this.width.toFloat())
                anim.duration = 500
                anim.start()
            }
            llArray[1]?.apply {
                //缩小
                val dl = this@MoveSiteView.width * dividingLine
                layoutParams?.width = dl.toInt()
                requestLayout()
                //中列表滑回
                val anim = ObjectAnimator.ofFloat(this, "x", dl, 0f)
                anim.duration = 500
                anim.start()
            }
            llArray[2]?.apply {
                this.visibility = View.VISIBLE
                //显示分界线
                val dl = this@MoveSiteView.width * dividingLine
                // The dividing line is placed at the split at once instead of following the slide.
                dividingLineView?.x = dl
                layoutParams?.width = (this@MoveSiteView.width - dl).toInt()
                requestLayout()
                //右列表滑出
                val anim = ObjectAnimator.ofFloat(this, "x", this@MoveSiteView.width.toFloat(), dl)
                anim.duration = 500
                anim.start()
            }
        }
        // Column 2 is the deepest level, so each click there goes to the child listener and
        // nothing moves.
        adapterArray[2].setOnItemClickListener { itemPosition ->
            onChildListItemClickListener?.invoke(2, itemPosition)
        }
        // Back undoes one drill-down with the same 500 ms timings in reverse. When currentParent
        // is -1 it does nothing.
        backIv?.setOnClickListener {
            when (currentParent) {
                0 -> {
                    //隐藏返回按钮
                    backIv?.visibility = View.GONE
                    // Back to the single-column level: column 0 grows to this view's full width
                    // while column 1 slides out past the right edge.
                    currentParent = -1
                    currentChild = 0
                    //当前列表放大
                    llArray[0]?.apply {
                        val anim =
                            ViewSizeChangeAnimation(this, this.width, this@MoveSiteView.width)
                        this.animation = anim
                        anim.duration = 500
                        anim.start()
                    }
                    llArray[1]?.apply {
                        //隐藏分界线
                        val dl = this@MoveSiteView.width * dividingLine
                        requestLayout()
                        //右列表滑出
                        val anim =
                            ObjectAnimator.ofFloat(this, "x", dl, this@MoveSiteView.width.toFloat())
                        anim.addUpdateListener {
                            dividingLineView?.x = it.animatedValue as? Float ?: 0f
                        }
                        // The line is hidden only when the slide ends, so it stays visible while
                        // it follows column 1 out.
                        anim.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                dividingLineView?.visibility = View.GONE
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        anim.duration = 500
                        anim.start()
                    }
                }
                1 -> {
                    // Back from the second level: column 0 slides in from -width to 0, column 1
                    // regains the right share and moves from 0 to the split, and column 2 slides
                    // out past the right edge.
                    currentParent = 0
                    currentChild = 1
                    llArray[0]?.apply {
                        //中列表滑入
                        val anim = ObjectAnimator.ofFloat(this, "x", -this.width.toFloat(), 0f)
                        anim.duration = 500
                        anim.start()
                    }
                    llArray[1]?.apply {
                        val dl = this@MoveSiteView.width * dividingLine
                        layoutParams?.width = this@MoveSiteView.width - dl.toInt()
                        requestLayout()
                        //中列表滑回
                        val anim = ObjectAnimator.ofFloat(this, "x", 0f, dl)
                        anim.duration = 500
                        anim.start()
                    }
                    llArray[2]?.apply {
                        this.visibility = View.VISIBLE
                        val dl = this@MoveSiteView.width * dividingLine
                        layoutParams?.width = (this@MoveSiteView.width - dl).toInt()
                        requestLayout()
                        //右列表滑出
                        val anim =
                            ObjectAnimator.ofFloat(this, "x", dl, this@MoveSiteView.width.toFloat())
                        anim.duration = 500
                        anim.start()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only stored here; the column 0 and column 1 click handlers read it to decide whether their
     * column is the last one.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * Replaces the shown data. At most three Links are kept, and column i gets the items of Link
     * i, or no rows and a blank title when there is no Link i. Each column is then refreshed. A
     * null argument instead shows the empty-state text and hides every column and control.
     */
    fun setList(list: List<Link>?) {
        this.list.clear()
        if (list != null) {
            // Example: five Links keep only the first three, and two Links leave column 2 empty.
            if (list.size > 3) {
                //最多只显示3行
                this.list.addAll(list.subList(0, 3))
            } else {
                this.list.addAll(list)
            }
            for (i in adapterArray.indices) {
                adapterArray.getOrNull(i)?.setList(this.list.getOrNull(i)?.linkListItemList)
                tvArray.getOrNull(i)?.text = this.list.getOrNull(i)?.name ?: ""
                refreshList(i)
            }

            noDataTv?.visibility = View.GONE
            val hasRecyclerView = recyclerViewArray.size
            // A drilled-in level is kept, so new data updates the open columns in place; otherwise
            // the view returns to column 0 alone.
            if (currentParent in 0 until hasRecyclerView) {
                backIv?.visibility = View.VISIBLE
            } else {
                llArray.getOrNull(0)?.visibility = View.VISIBLE
                currentChild = 0
                backIv?.visibility = View.GONE
                dividingLineView?.visibility = View.GONE
            }
        } else {
            noDataTv?.visibility = View.VISIBLE
            // Resetting the level means the next non-null setList starts again from column 0
            // alone.
            currentParent = -1
            dividingLineView?.visibility = View.GONE
            backIv?.visibility = View.GONE
            llArray.forEach {
                it?.visibility = View.GONE
            }
        }
    }

    /**
     * Empties the given columns in both list and their adapters. An index with no Link still
     * clears its adapter, and an index outside the adapters does nothing.
     */
    fun clearList(vararg listPositions: Int) {
        for (v in listPositions) {
            this.list.getOrNull(v)?.linkListItemList = null
            adapterArray.getOrNull(v)?.setList(null)
            refreshList(v)
        }
    }

    /**
     * Reloads column v and keeps its scroll position: the layout manager state is saved before
     * notifyDataSetChanged and restored after it. An out-of-range v does nothing.
     */
    private fun refreshList(v: Int) {
        val adapter = adapterArray.getOrNull(v)
        val recyclerView = recyclerViewArray.getOrNull(v)
        if (recyclerView != null) {
            val layoutManage = recyclerView.layoutManager
            val state = layoutManage?.onSaveInstanceState()
            adapter?.notifyDataSetChanged()
            recyclerView.layoutManager?.onRestoreInstanceState(state)
        }
    }

    /**
     * A column's title and its items. The item list is a var so clearList can null it.
     */
    data class Link(val key: String, val name: String, var linkListItemList: List<LinkListItem>?)
    /**
     * selected is mutable because the adapters change it in place as the user clicks.
     */
    data class LinkListItem(val key: String, val name: String, var selected: Boolean)

    /**
     * Shows one column of LinkListItems as plain TextViews and keeps at most one item selected,
     * tracking its index in currentSelectedItemPosition.
     */
    class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var onItemClickListener: ((position: Int) -> Unit)? = null

        var recyclerView: RecyclerView? = null

        private var data: List<LinkListItem> = ArrayList()

        /**
         * -1 while no item is selected.
         */
        var currentSelectedItemPosition = -1

        /**
         * 设置列表数据,只保留最后一个选中项
         */
        fun setList(list: List<LinkListItem>?) {
            // A null list becomes an empty one, which gives a column with no rows.
            this.data = list ?: listOf()
            // Scans backwards from the end; after previous() returns a selected item, nextIndex()
            // is that item's index. Example: flags [T, F, T, F] stop at index 2, and indexes 0 and
            // 1 are then cleared, leaving [F, F, T, F]. With no selected item the index stays -1
            // and nothing is cleared. No RecyclerView notification happens here; refreshList does
            // that.
            var lastSelectedIndex = -1
            val listIterator = this.data.listIterator(data.size)
            while (listIterator.hasPrevious()) {
                if (listIterator.previous().selected) {
                    lastSelectedIndex = listIterator.nextIndex()
                    break
                }
            }
            for (i in 0 until lastSelectedIndex) {
                this.data.getOrNull(i)?.selected = false
            }
            currentSelectedItemPosition = lastSelectedIndex
        }

        /**
         * Moves the selection: the old row is cleared and redrawn, then the new one is marked and
         * redrawn, so only those two rows rebind.
         */
        private fun selectItem(itemPosition: Int) {
            if (currentSelectedItemPosition >= 0) {
                data.getOrNull(currentSelectedItemPosition)?.selected = false
                notifyItemChanged(currentSelectedItemPosition)
            }
            data.getOrNull(itemPosition)?.selected = true
            notifyItemChanged(itemPosition)
            currentSelectedItemPosition = itemPosition
        }

        fun setOnItemClickListener(listener: ((itemPosition: Int) -> Unit)?) {
            this.onItemClickListener = listener
        }

        /**
         * Rows are built in code as full-width, single-line TextViews with 32 px padding, and
         * onBindViewHolder finds them again by their tag.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv.gravity = Gravity.CENTER
            tv.maxLines = 1
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setTag(TEXTVIEW_TAG)
            tv.setPadding(32, 32, 32, 32)
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            this.recyclerView = null
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row without the tag is left unbound.
            val tv = holder.itemView.findViewWithTag<TextView>(TEXTVIEW_TAG) ?: return
            val linkListItem = this.data.getOrNull(position)
            tv.text = linkListItem?.name ?: ""
            if (linkListItem?.selected == true) {
                // The selected row scrolls its text as a marquee. It is made focusable and given
                // focus because a TextView marquee runs only while the view is focused or
                // selected.
                tv.setHorizontallyScrolling(true)
                tv.setSingleLine()
                tv.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                tv.setFocusableInTouchMode(true)
                tv.setMarqueeRepeatLimit(-1)
                tv.setFocusable(true)
                tv.requestFocus()
                tv.requestFocusFromTouch()
                // Binding a selected row also records its position, so selectItem can clear it
                // later.
                currentSelectedItemPosition = holder.adapterPosition
                tv.setBackgroundColor(Color.GRAY)
                tv.setTextColor(Color.WHITE)
            } else {
                // Rows are reused, so every marquee and focus setting a selected row may have left
                // is undone here.
                tv.ellipsize = TextUtils.TruncateAt.END
                tv.setFocusable(false)
                tv.setFocusableInTouchMode(false)
                tv.setMarqueeRepeatLimit(0)
                tv.setTextColor(Color.GRAY)
                tv.setBackgroundColor(Color.TRANSPARENT)
            }
            // The position is read when the click happens, not when the row was bound, so it stays
            // right after rows move.
            tv.setOnClickListener {
                selectItem(holder.adapterPosition)
                onItemClickListener?.invoke(holder.adapterPosition)
            }
        }

        override fun getItemCount(): Int = data.size

        companion object {
            private const val TEXTVIEW_TAG = "TEXTVIEW_TAG"
        }
    }

    /**
     * A view Animation that changes a view's layout width linearly from initialWidth to
     * targetWidth.
     */
    class ViewSizeChangeAnimation(
        var view: View,
        var initialWidth: Int,
        var targetWidth: Int
    ) :
        Animation() {

        /**
         * Captured when the animation is built and set again on each frame, so the left edge stays
         * put while layout reruns.
         */
        private val x: Float = view.x

        /**
         * Tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example: going from 1000 to 412, at interpolatedTime 0.5 this gives 1000 + (-588 ×
            // 0.5).toInt() = 706.
            val width = initialWidth + ((targetWidth - initialWidth) * interpolatedTime).toInt()
            view.layoutParams.width = width
            view.x = x
            view.requestLayout()
        }
    }
}
