/*
 * Pages through a list of views built before the adapter is created. instantiateItem adds the view
 * at a position to the container and returns that view as the page key, and destroyItem removes it
 * again. isViewFromObject matches pages by identity.
 */
package com.dordatia.g3.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RegisterViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public RegisterViewPagerAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (views != null && views.size() > 0) {
            return views.size();
        } else {
            return 0;
        }
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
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
    /**
     * Returns a page's view straight from the same list the pager uses, whether or not that page
     * is currently attached.
     */
    public View getPageRootView(int index) {
        return views.get(index);
    }
}
