/*
 * Pages through a fixed list of prebuilt views, using each view as its own page key. It adds
 * titles chosen by position: DC, AC and others for the first three pages, and a version title for
 * any page after them.
 */
package com.dordatia.operator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dordatia.operator.R;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> views;

    public MyViewPagerAdapter(Context context, List<View> views) {
        this.mContext = context;
        this.views = views;

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages instead of failing in getCount.
        return views != null && views.size() > 0 ? views.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }


    public View getPageRootView(int position) {
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0, 1 and 2 map to lcd_dc, lcd_ac and lcd_others. Every other position falls
        // back to common_version, so a pager with five pages titles both position 3 and position 4
        // with that string.
        if (position == 0) {
            return mContext.getString(R.string.lcd_dc);
        } else if (1 == position) {
            return mContext.getString(R.string.lcd_ac);
        } else if (2 == position) {
            return mContext.getString(R.string.lcd_others);
        }
        return mContext.getString(R.string.common_version);

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
