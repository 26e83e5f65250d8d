/*
 * Pages through a prepared list of views and uses each view as its own page key, so
 * isViewFromObject can compare by identity.
 */
package com.dordatia.g3.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

class MySiteInfoViewPageAdapter : PagerAdapter() {
    var views: ArrayList<View>? = null

    override fun getCount(): Int = views?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(views!![position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is added at index 0 and returned as its own key.
        container.addView(views!![position], 0)
        return views!![position]
    }
}
