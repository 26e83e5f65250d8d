/*
 * Displays a fixed list of phrases as checkboxes in a RecyclerView laid out by
 * FlexboxLayoutManager, so items flow left to right and wrap onto new lines as each row fills.
 * Tapping a checkbox removes its phrase from the adapter's list, and the remaining items re-flow.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FlexBoxActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flexbox)
        initView()
    }

    private fun initView() {
        // The phrases vary widely in length, so each row ends up holding a different number of
        // items.
        val data = arrayListOf(
            "The advantage of using",
            "is that it recycles the views that",
            "go",
            "off the",
            "screen for reuse",
            "for the views that are",
            "appearing as the user scrolls",
            "instead of inflating every",
            " individual view",
            "which consumes much less memory especially when the number of items contained in",
            "the Flexbox container is large.",
            "Due to some characteristic",
            "of RecyclerView,",
            "some Flexbox attributes",
            "are ",
            "not available",
            "FlexboxLayout是一个Android平",
            "台上与CSS的,",
            "Flexible box",
            "布局模块 ",
            "有相似功能的库",
            "Flexbox 是CSS 的一种布局方案",
            "可以简单、快捷的实现复杂布局",
            "FlexboxLayout可以理解成一个高级版的LinearLayout，因为两个布局都把子view按顺序排列。两者之间最大的差别在于",
            "FlexboxLayout ",
            "具有换行的特性。"
        )

        val layoutManager = FlexboxLayoutManager(this)
        //设置为横向排列(默认)
        layoutManager.flexDirection = FlexDirection.ROW
        // Items are packed from the start of each row. Because the adapter sets flexGrow, the
        // space left in a row is then shared among its items instead of staying empty at the end.
        layoutManager.justifyContent = JustifyContent.FLEX_START
        //设置为自动换行（默认不换行）
        layoutManager.flexWrap = FlexWrap.WRAP
        findViewById<RecyclerView>(R.id.rv_homepage).layoutManager = layoutManager
        val adapter = FlexBoxListAdapter()
        adapter.setList(data)
        findViewById<RecyclerView>(R.id.rv_homepage).adapter = adapter
    }

    class FlexBoxListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_history_tv) {
        /**
         * Runs on every bind, including when a recycled view is reused, so the text, layout params
         * and click listener are all reset for the current item.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val checkBox = holder.getView<CheckBox>(R.id.checkbox)
            checkBox.text = item
            val lp = checkBox.layoutParams
            //Only works it's wrapped in a FlexBoxLayoutManager
            if (lp is FlexboxLayoutManager.LayoutParams) {
                val flexboxLp = lp
                // flexGrow 1 lets every item in a row stretch to fill the row's remaining width.
                // FLEX_END aligns the item to the bottom of its row when items differ in height.
                flexboxLp.flexGrow = 1.0f
                flexboxLp.alignSelf = AlignItems.FLEX_END
            }
            checkBox.setOnClickListener {
                // Removal looks the item up by value in the adapter's list, and the adapter
                // notifies the RecyclerView so the remaining items re-flow.
                remove(item)
            }
        }
    }

}
