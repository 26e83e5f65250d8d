/*
 * Feeds a ViewPager from a mutable fragment list and titles the pages DC, AC and others by
 * position, with a version title for any later page. Only the selected page's fragment is resumed.
 * switchFragment swaps a page's fragment in place, and getItemId and getItemPosition together make
 * the pager drop the old page and build the new one.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dordatia.operator.R

/**
 * @Description: LCDLESS页卡管理
 */
class NoScreenFragmentAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val fragments: MutableList<Fragment>
) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when(position){
            0-> context.getString(R.string.lcd_dc)
            1-> context.getString(R.string.lcd_ac)
            2-> context.getString(R.string.lcd_others)
            else->context.getString(R.string.common_version)
        }
    }


    /**
     * The id comes from the fragment instance, so a fragment put in by switchFragment gets a new
     * id. The new fragment is then added instead of the old one being reused from the
     * FragmentManager.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }


    fun switchFragment(
        position: Int,
        fragment: Fragment
    ) {
        fragments[position] = fragment
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, which switchFragment
     * depends on.
     */
    override fun getItemPosition(`object`:Any):Int{
        return POSITION_NONE
    }

}
