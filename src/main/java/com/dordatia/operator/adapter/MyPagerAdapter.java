/*
 * Pages through a fixed list of views that are already built. Each page's key object is the view
 * itself: it is added to the container on instantiate and removed on destroy, which is why
 * isViewFromObject can compare by identity.
 */
package com.dordatia.operator.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager adapter
 */
public class MyPagerAdapter extends PagerAdapter{


    private List<View> views;

    @Override
    public int getCount() {
        return views.size();
    }
    public MyPagerAdapter(List<View> views){
        this.views=views;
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
     * Returns the page's view straight from the list, whether or not the pager has added it to the
     * container yet.
     */
    public View getPageRootView(int position) {
        return views.get(position);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
