/*
 * Pages a fixed list of already built views in a ViewPager and labels the tabs by position, using
 * a shorter title set when roleType is 0. instantiateItem attaches the stored view and returns it
 * as the page key. isViewFromObject matches that key by identity, and destroyItem detaches the
 * view again.
 */
package com.dordatia.operator.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FirmwareViewPagerAdapter extends PagerAdapter {

  private List<View> views;
  /**
   * Defaults to 1, which selects the four-title set; only 0 selects the two-title set.
   */
  private int roleType = 1;

  public FirmwareViewPagerAdapter(List<View> views) {
    this.views = views;
  }

  public FirmwareViewPagerAdapter(List<View> views,int roleType) {
    this.views = views;
    this.roleType = roleType;
  }

  @Override
  public int getCount() {
    return (views != null && views.size() > 0) ? views.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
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
    // Any non-zero roleType gives FG4E, LCD and DSP for positions 0 to 2 and LINKIT for position 3
    // and above; roleType 0 gives FG4E and then LINKIT for every later position.
    if(roleType != 0){
      if (position == 0) {
        return "FG4E";
      } else if (1 == position) {
        return "LCD";
      } else if (2 == position) {
        return "DSP";
      } else {
        return "LINKIT";
      }
    }else{
      if (position == 0) {
        return "FG4E";
      } else {
        return "LINKIT";
      }
    }

  }
}
