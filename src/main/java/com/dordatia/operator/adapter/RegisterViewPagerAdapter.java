/*
 * Pages through a fixed list of prebuilt register views. Each view serves as its own page key: it
 * is added on instantiate, removed on destroy and matched by identity.
 */
package com.dordatia.operator.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RegisterViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    @Override
    public int getCount() {
        // A null or empty view list gives zero pages.
        return views != null && views.size() > 0 ? views.size() : 0;
    }


    public RegisterViewPagerAdapter(List<View> views) {
        this.views = views;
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


    /**
     * Gives callers the page's view by position, whether or not the pager has attached it.
     */
    public View getPageRootView(int position) {
        return views.get(position);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
