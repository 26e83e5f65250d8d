/*
 * Pager adapter over a fixed list of prebuilt page views; pages are added to and removed from the
 * container as the pager asks, and each view serves as its own page key. Titles depend on
 * roleType: 0 gives FG4E and then LINKIT for every later page, while any other value, 1 by
 * default, gives FG4E, LCD, DSP and then LINKIT.
 */
package com.dordatia.operator.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FirmwareUpgradeFirmwareAdapter extends PagerAdapter {
    private List<View> views;
    private int roleType = 1;

    public FirmwareUpgradeFirmwareAdapter(List<View> views, int roleType) {
        this.views = views;
        this.roleType = roleType;
    }

    public FirmwareUpgradeFirmwareAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return views != null && views.size() > 0 ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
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
        if (roleType == 0)
            switch (position) {
                case 0:
                    return "FG4E";
                default:
                    return "LINKIT";
            }
        else
            switch (position) {
                case 0:
                    return "FG4E";
                case 1:
                    return "LCD";
                case 2:
                    return "DSP";
                default:
                    return "LINKIT";

            }
    }
}
