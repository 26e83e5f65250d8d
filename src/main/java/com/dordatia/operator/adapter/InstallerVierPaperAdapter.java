/*
 * Pages a list of prebuilt views in a ViewPager and titles the pages FG4E, LCD, DSP and LINKIT by
 * position. Each stored view is attached when its page is created and detached when it is
 * destroyed. With the no-argument constructor the list stays null, and getCount reports no pages.
 */
package com.dordatia.operator.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class InstallerVierPaperAdapter extends PagerAdapter {

  private List<View> views;

  public InstallerVierPaperAdapter() {
  }

  public InstallerVierPaperAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public int getCount() {
    return (views != null && views.size() > 0) ? views.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The stored view itself is the page key, which isViewFromObject compares by identity.
    container.addView(views.get(position));
    return views.get(position);
  }

  public View getPageRootView(int position) {
    return views.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Position 3 and every position beyond it are titled LINKIT.
    if (position == 0) {
      return "FG4E";
    } else if (1 == position) {
      return "LCD";
    } else if (2 == position) {
      return "DSP";
    } else {
      return "LINKIT";
    }
  }
}
