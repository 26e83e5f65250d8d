/*
 * A MaterialToolbar that centres its title. Each time setTitle is called, it finds the child
 * TextView that shows the new title and makes it a single-line, 17sp marquee. The title view is
 * found by matching its text against the toolbar's direct children.
 */
package com.dordatia.operator.smart_link.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar

class TitleBar : MaterialToolbar {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        isTitleCentered = true
    }

    override fun setTitle(title: CharSequence?) {
        // Calling super first makes the title view exist and hold the new text before it is
        // searched for.
        super.setTitle(title)
        // If no child matches, the title is left unstyled.
        getTitleTextView(this)?.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
            // A marquee scrolls only while its view is selected.
            isSelected = true
            setSingleLine()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
    }

    private fun getTitleTextView(toolbar: Toolbar): TextView? {
        val title = toolbar.title
        return getTextView(toolbar, title)
    }

    private fun getTextView(toolbar: Toolbar, text: CharSequence): TextView? {
        val childCount = toolbar.childCount
        for (i in 0 until childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                // Text is compared by content, and the first matching child in child order is
                // returned.
                if (TextUtils.equals(view.text, text)) {
                    return view
                }
            }
        }
        return null
    }
}
