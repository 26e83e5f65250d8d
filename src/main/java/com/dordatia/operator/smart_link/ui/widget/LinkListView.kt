/*
 * Builds a two-pane picker in which each pane is a ViewPager2 whose pages each show one Link as a
 * title over a RecyclerView list of its LinkListItems. setList picks the layout from the list
 * size. An empty list hides everything. One Link shows only the start pager. A first switch to two
 * Links shrinks aView to 38.2% of the widget width before filling the end pager. Longer lists keep
 * both pagers on the same list and move them to parentItem and childItem. Paging happens only
 * through a fake-drag animation extension, because user swipes are off. Item clicks go from
 * ListAdapter through ViewPagerAdapter to the widget's two listeners, and onlyParent decides which
 * listener the start pager's clicks reach.
 */
package com.dordatia.operator.smart_link.ui.widget

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.google.android.material.tabs.TabLayout
import java.util.LinkedList

class LinkListView : ConstraintLayout {

    /**
     * Found as R.id.view. Its width is animated between the full widget width and 38.2% of it, and
     * it is made visible before each animation.
     */
    private var aView: View? = null
    private var tabLayout: TabLayout? = null
    private var startViewPager2: ViewPager2? = null
    private var startViewPagerAdapter = ViewPagerAdapter()
    private var backIv: AppCompatImageView? = null
    private var dividingLine: View? = null
    internal var endViewPager2: ViewPager2? = null
    internal var endViewPagerAdapter = ViewPagerAdapter()
    /**
     * True while only the start pager is in use. It gates the two-Link branch of setList and sends
     * start-pager clicks to the child listener instead of the parent one.
     */
    private var onlyParent = true
    /**
     * Holds the last non-null list given to setList, an empty one included. A null argument leaves
     * it unchanged.
     */
    var data: List<Link>? = null
    /**
     * Both listeners receive the pager page position first and the list item position second,
     * matching the order ViewPagerAdapter passes.
     */
    private var onParentListItemClickListener: ((viewPager2ItemPosition: Int, listItemPosition: Int) -> Unit)? = null
    private var onChildListItemClickListener: ((viewPager2ItemPosition: Int, listItemPosition: Int) -> Unit)? = null
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun setOnParentListItemClickListener(listener: ((viewPager2ItemPosition: Int, listItemPosition: Int) -> Unit)?) {
        onParentListItemClickListener = listener
    }

    fun setOnChildListItemClickListener(listener: ((viewPager2ItemPosition: Int, listItemPosition: Int) -> Unit)?) {
        onChildListItemClickListener = listener
    }

    /**
     * Animates the start pager to page item with a 500 ms fake drag. Nothing happens when vp1 was
     * not found.
     */
    fun setParentItem(item: Int) {
        startViewPager2?.let {
            it.setCurrentItem(item, 500)
        }
    }

    fun setChildItem(item: Int) {
        endViewPager2?.let {
            it.setCurrentItem(item, 500)
        }
    }
    /**
     * Because a parent is passed, View.inflate attaches the layout to this widget and returns it,
     * so the white background applies to the widget itself.
     */
    private fun init(attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.link_list_layout,this)
        view.setBackgroundColor(Color.WHITE)
        aView = view.findViewById(R.id.view)
        tabLayout = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.tabLayout)
        dividingLine = view.findViewById(R.id.dividingLine)
        view.findViewById<ViewPager2>(R.id.vp1)?.also { viewPager2 ->
            startViewPager2 = viewPager2
            viewPager2.apply {
                // With swipes disabled, pages change only through the setCurrentItem extension
                // below.
                offscreenPageLimit =  1
                isUserInputEnabled = false
                adapter = startViewPagerAdapter
                backIv = view.findViewById(R.id.backIv)
                // Inside apply, this is the start pager. On page 0 the back button returns to
                // single-pane mode and expands aView back to full width over 300 ms. The expansion
                // is posted so that both widths are measured.
                backIv?.setOnClickListener {
                    if (this.currentItem == 0) {
                        setBackViewVisibility(false)
                        onlyParent = true
                        aView?.also { aView ->
                            aView.visibility = View.VISIBLE
                            this@LinkListView.post{
                                val anim: Animation = ViewSizeChangeAnimation(aView, aView.width, this@LinkListView.width)
                                anim.duration = 300
                                aView.startAnimation(anim)
                            }
                        }
                    } else {
                        // Moves the end pager back one page. Its list there first gets the
                        // selection held by the start pager's current page, which shows the same
                        // Link when both adapters hold the same list. Example: start on page 2 and
                        // end on page 3 leaves end on page 2 with start page 2's selection.
                        endViewPager2?.let {
                            val toPosition = it.currentItem -1
                            endViewPagerAdapter.setListSelectedPosition(toPosition, startViewPagerAdapter.getListSelectedPosition(this.currentItem))
                            it.setCurrentItem(toPosition, 500)
                        }

                        // Steps the start pager back one page and reapplies that page's own stored
                        // selection, which scrolls it into view. A page with no selection (-1) is
                        // skipped.
                        val toPosition = this.currentItem -1
                        startViewPagerAdapter.apply {
                            setListSelectedPosition(toPosition,startViewPagerAdapter.getListSelectedPosition(toPosition))
                        }
                        this.setCurrentItem(toPosition, 500)
                    }
                }
                // While onlyParent is true, start-pager clicks count as child clicks. Otherwise
                // they count as parent clicks.
                startViewPagerAdapter.setOnItemClickListener {childItem,parentItem ->
                    if (onlyParent) {
                        onChildListItemClickListener?.invoke(childItem, parentItem)
                    } else {
                        onParentListItemClickListener?.invoke(childItem,parentItem)
                    }
                }
            }

        }


        // End-pager clicks always go to the child listener.
        view.findViewById<ViewPager2>(R.id.vp2)?.apply {
            offscreenPageLimit =  1
            isUserInputEnabled = false
            adapter = endViewPagerAdapter
            endViewPagerAdapter.setOnItemClickListener { childItem,parentItem ->
                onChildListItemClickListener?.invoke(childItem,parentItem)
            }
            endViewPager2 = this
        }
        
    }

    /**
     * Takes a Long duration, so it is distinct from ViewPager2's own setCurrentItem(Int, Boolean).
     * It animates from 0 to the total distance and feeds each frame's increment to fakeDragBy,
     * negated, because a leftward drag moves forward. Example: width 1080 going from page 1 to 3
     * gives pxToDrag 2160 and a net drag of -2160, which is two pages. A width of 0, as before
     * layout, moves nothing.
     */
    private fun ViewPager2.setCurrentItem(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width,
        onAnimationEnd: () -> Unit = {}
    ) {
        val pxToDrag: Int = pagePxWidth * (item - this.currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        // Remembers the last animated value, so that each update drags only the difference since
        // the previous frame.
        var previousValue = 0

        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            this@setCurrentItem.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }

        animator.addListener(object : Animator.AnimatorListener {
            // The fake drag must begin before the first update and end after the last one.
            // endFakeDrag lets the pager settle on the nearest page.
            override fun onAnimationStart(animation: Animator) { this@setCurrentItem.beginFakeDrag() }
            override fun onAnimationEnd(animation: Animator) { this@setCurrentItem.endFakeDrag();onAnimationEnd.invoke()}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) { }
        })

        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    /**
     * Replaces the Link at page position in both adapters and rebinds only that page. Each adapter
     * is skipped when position is outside its range.
     */
    fun setData(position: Int, data: Link) {
        startViewPagerAdapter.also { adapter ->
            if (position >= 0 && position < adapter.data.size) {
                adapter.data[position] = data
                adapter.notifyItemChanged(position)
            }
        }
        endViewPagerAdapter.also { adapter ->
            if (position >= 0 && position < adapter.data.size) {
                adapter.data[position] = data
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * A null list is ignored entirely. parentItem and childItem are the pages the two pagers move
     * to in the multi-item branch.
     */
    fun setList(list: List<Link>?,parentItem: Int = 0,childItem: Int = 1) {
        list?.also {
            data = it
            if (it.isEmpty()) {
                setBackViewVisibility(false)
                startViewPager2?.visibility = GONE
                endViewPager2?.visibility = GONE
                dividingLine?.visibility = GONE
                return
            }
            // One Link shows only the start pager, with the back button hidden and single-pane
            // mode restored.
            if (it.size == 1) {
                setBackViewVisibility(false)
                onlyParent = true
                startViewPager2?.visibility = VISIBLE
                endViewPager2?.visibility = GONE
                dividingLine?.visibility = GONE
                startViewPagerAdapter.setList(it)
            } else if (it.size == 2 && onlyParent) {
                setBackViewVisibility(true)
                onlyParent = false
                endViewPagerAdapter.setList(it.subList(1,2))
                endViewPager2?.visibility = VISIBLE
                aView?.also { aView ->
                    aView.visibility = View.VISIBLE
                    post{
                        val anim: Animation = ViewSizeChangeAnimation(aView, width, (width * 0.382f).toInt())
                        anim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(a: Animation) {

                            }

                            override fun onAnimationEnd(a: Animation) {
                                endViewPager2?.let { ev ->
                                    ev.postDelayed({
                                        endViewPagerAdapter.setList(list)
                                        ev.setCurrentItem(childItem, false)
                                    },50)
                                }
                            }

                            override fun onAnimationRepeat(a: Animation?) {
                            }
                        })
                        anim.duration = 200
                        aView.startAnimation(anim)
                    }
                }
                dividingLine?.visibility = VISIBLE
            } else {
                setBackViewVisibility(true)
                onlyParent = false
                dividingLine?.visibility = VISIBLE
                startViewPagerAdapter.setList(list, startViewPagerAdapter.itemCount != it.size)
                startViewPagerAdapter.notifyItemChanged(parentItem)
                startViewPagerAdapter.notifyItemChanged(childItem)
                endViewPagerAdapter.setList(list, endViewPagerAdapter.itemCount != it.size)
                endViewPagerAdapter.notifyItemChanged(parentItem)
                endViewPagerAdapter.notifyItemChanged(childItem)
                startViewPager2?.also { pager ->
                    pager.visibility = VISIBLE
                    // Posted so that the pager has a measured width when the fake-drag distance is
                    // computed.
                    pager.post {
                        pager.setCurrentItem(parentItem, 500)
                    }
                }
                endViewPager2?.also { pager ->
                    pager.visibility = VISIBLE
                    pager.post {
                        pager.setCurrentItem(childItem, 500)
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    private fun setBackViewVisibility(visible: Boolean) {
        backIv?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Sets view's width each frame by linear interpolation. Example: 1000 to 382 at time 0.5 gives
     * 1000 + (-309) = 691. It needs the view's layoutParams to exist.
     */
    class ViewSizeChangeAnimation(
        var view: View,
        var initialWidth: Int,
        var targetWidth: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Calculate the new width and apply
            val newWidth = initialWidth + ((targetWidth - initialWidth) * interpolatedTime).toInt()
            val params = view.layoutParams
            params.width = newWidth
            view.requestLayout()

        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

    }

    /**
     * Each page is one Link. The page's inner ListAdapter is cached by page position in
     * adapterList, so selections can be read and set for a page and survive rebinding.
     */
    class ViewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var data: MutableList<Link> = LinkedList()
        private var onItemClickListener: ((childItem: Int,parentItem: Int) -> Unit)? = null
        private var onBackViewClickListener: View.OnClickListener? = null

        /**
         * Keyed by page position and only ever added to. A page rebound after a list change reuses
         * its old ListAdapter with new items.
         */
        private var adapterList = SparseArray<ListAdapter>()

        @SuppressLint("NotifyDataSetChanged")
        fun setList(data: List<Link>?,notifyDataSetChanged: Boolean = true) {
            this.data.also {
                it.clear()
                data?.also { it1 -> it.addAll(it1) }
            }
            if (notifyDataSetChanged)
                notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: ((childItem: Int,parentItem: Int) -> Unit)?) {
            onItemClickListener = listener
        }

        /**
         * Ignores negative positions and pages without a cached adapter. A target already fully
         * visible is scrolled to in place; otherwise it is brought to the top with offset 0.
         * Selection is applied only when the list has a layout manager.
         */
        fun setListSelectedPosition(viewPager2ItemPosition: Int, listPosition: Int) {
            if (listPosition < 0) {
                return
            }
            adapterList[viewPager2ItemPosition]?.also { listAdapter ->
                listAdapter.recyclerView?.layoutManager?.also { layoutManager ->
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                        if (listPosition <= lastVisibleItem && firstVisibleItem <= listPosition) {
                            listAdapter.recyclerView?.scrollToPosition(listPosition)
                        } else {
                            layoutManager.scrollToPositionWithOffset(listPosition,0)
                        }
                    }
                    listAdapter.selectItem(listPosition)
                }
            }
        }

        /**
         * Returns -1 when the page has no cached adapter or nothing is selected there.
         */
        fun getListSelectedPosition(viewPager2ItemPosition: Int): Int {
            return adapterList[viewPager2ItemPosition]?.currentSelectedItemPosition ?: -1
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =  View.inflate(parent.context, R.layout.link_layout,
                null)
            // ViewPager2 requires pages that fill it, so the root inflated without a parent gets
            // MATCH_PARENT on both axes.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data.getOrNull(position)
            val recyclerView = holder.itemView.findViewById<RecyclerView>(com.zeninfor.operator.YaskawaPro.R.id.recyclerView)
            val listAdapter = adapterList[position] ?: let {
                val adapter = ListAdapter()
                adapterList.put(position, adapter)
                adapter
            }
            listAdapter.apply {
                setList(item?.linkListItemList)
                // Replaced on every bind. holder.adapterPosition is read at click time, so the
                // reported page stays current.
                setOnItemClickListener {
                    this@ViewPagerAdapter.onItemClickListener?.invoke(holder.adapterPosition, it)
                }
            }

            // Setting the adapter attaches it, which fills ListAdapter.recyclerView through
            // onAttachedToRecyclerView.
            recyclerView?.adapter = listAdapter

            holder.itemView.findViewById<AppCompatTextView>(com.zeninfor.operator.YaskawaPro.R.id.titleTv).text = item?.name
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ListAdapter(private val isParent: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * The RecyclerView this adapter is attached to, or null when detached.
             * setListSelectedPosition scrolls through it.
             */
            var recyclerView: RecyclerView? = null
            private var data: List<LinkListItem> = ArrayList()
            /**
             * Starts at -1. It is updated by selectItem and by binding any item whose selected
             * flag is set.
             */
            var currentSelectedItemPosition = -1

            @SuppressLint("NotifyDataSetChanged")
            fun setList(list: List<LinkListItem>?) {
                data = list ?: emptyList()

                val selectedItemPosition = data.indexOfLast { item ->
                    item.selected
                }

                for (i in 0..selectedItemPosition - 1) {
                    val item = data[i]
                    item.selected = false
                }
                notifyDataSetChanged()
            }

            @SuppressLint("NotifyDataSetChanged")
            fun selectItem(itemPosition: Int) {
                if (currentSelectedItemPosition >= 0) {
                    data.getOrNull(currentSelectedItemPosition)?.apply {
                        selected = false
                    }
                    notifyItemChanged(currentSelectedItemPosition)
                }

                data.getOrNull(itemPosition)?.apply {
                    selected = true
                }
                notifyItemChanged(itemPosition)

                currentSelectedItemPosition = itemPosition
            }

            fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
                onItemClickListener = listener
            }

            private var onItemClickListener: ((position: Int) -> Unit)? = null

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val context = parent.context
                // Built in code and tagged, so onBindViewHolder can find it with findViewWithTag.
                val view =  TextView(context).apply {
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        gravity = Gravity.CENTER
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        tag = TEXTVIEW_TAG
                        // The padding values are raw pixels, not dp.
                        setPadding(32, 32, 32, 32)
                    }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                this.recyclerView = recyclerView
            }

            override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
                super.onDetachedFromRecyclerView(recyclerView)
                this.recyclerView = null
            }

            @SuppressLint("WrongConstant")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val textView: TextView? = holder.itemView.findViewWithTag(TEXTVIEW_TAG)
                textView?.apply {
                    val item = data.getOrNull(position)
                    text = (item?.name ?: "")

                    // A selected item shows white text on gray and records its position as the
                    // current selection. When isParent is set, it also scrolls as a repeating
                    // marquee, which needs focus.
                    if (item?.selected == true) {
                        if (isParent) {
                            textView.setHorizontallyScrolling(true)
                            textView.setSingleLine()
                            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                            textView.isFocusableInTouchMode = true
                            // -1 makes the marquee repeat indefinitely.
                            textView.marqueeRepeatLimit = -1
                            textView.isFocusable = true
                            textView.requestFocus()
                            textView.requestFocusFromTouch()
                        }
                        currentSelectedItemPosition = holder.adapterPosition
                        setBackgroundColor(Color.GRAY)
                        setTextColor(Color.WHITE)
                    } else {
                        // Undoes the marquee settings, since a recycled view may have been bound
                        // to a selected item before.
                        if (isParent) {
                            textView.ellipsize = TextUtils.TruncateAt.END
                            textView.isFocusable = false
                            textView.isFocusableInTouchMode = false
                            textView.marqueeRepeatLimit = 0
                        }
                        setTextColor(Color.GRAY)
                        setBackgroundColor(Color.WHITE)
                    }

                    // Selects the item before notifying, so listeners that read
                    // getListSelectedPosition see the new choice.
                    setOnClickListener {
                        selectItem(holder.adapterPosition)
                        onItemClickListener?.invoke(holder.adapterPosition)
                    }
                }

            }

            override fun getItemCount(): Int {
                return data.size
            }

            companion object {
                private const val TEXTVIEW_TAG = "TEXTVIEW_TAG"
            }
        }


    }

    /**
     * One pager page: name becomes the page title and linkListItemList fills its inner list. A
     * null list binds as empty.
     */
    data class Link(val key: String,val name: String, var linkListItemList: List<LinkListItem>?)

    /**
     * selected is changed in place by ListAdapter, and at most one item per list keeps it set
     * after setList.
     */
    data class LinkListItem(val key: String,val name: String,var selected: Boolean)
}
