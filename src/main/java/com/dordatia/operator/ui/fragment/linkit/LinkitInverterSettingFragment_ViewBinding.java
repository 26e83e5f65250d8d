/*
 * Connects LinkitInverterSettingFragment's toolbar, view pager and three text buttons to its
 * layout. Each button's click goes to one fragment method: app to showAppOperatorFragment, setting
 * to showSettingFragment, info to showinfoFragment. The toolbar and pager IDs come from the
 * imported YaskawaPro R, the buttons from com.dordatia.operator.R. unbind nulls the fields and
 * removes the click listeners.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class LinkitInverterSettingFragment_ViewBinding implements Unbinder {
  private LinkitInverterSettingFragment target;

  /**
   * The button views are kept so unbind can remove their listeners after the fragment's fields are
   * cleared.
   */
  private View appButtonView;

  private View settingButtonView;

  private View infoButtonView;

  public LinkitInverterSettingFragment_ViewBinding(final LinkitInverterSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", MyToolBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // A missing view fails with a message naming both the field and the click method; castView
    // then checks that it is a MyTextView.
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.app_button, "field 'mAppButton' and method 'showAppOperatorFragment'");
    target.mAppButton = Utils.castView(view, com.dordatia.operator.R.id.app_button, "field 'mAppButton'", MyTextView.class);
    appButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted back,
    // so a double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAppOperatorFragment();
      }
    });
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.setting_button, "field 'mSettingButton' and method 'showSettingFragment'");
    target.mSettingButton = Utils.castView(view, com.dordatia.operator.R.id.setting_button, "field 'mSettingButton'", MyTextView.class);
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSettingFragment();
      }
    });
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.info_button, "field 'mInfoButton' and method 'showinfoFragment'");
    target.mInfoButton = Utils.castView(view, com.dordatia.operator.R.id.info_button, "field 'mInfoButton'", MyTextView.class);
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showinfoFragment();
      }
    });
  }

  @Override
  public void unbind() {
    LinkitInverterSettingFragment target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mViewPager = null;
    target.mAppButton = null;
    target.mSettingButton = null;
    target.mInfoButton = null;

    // Removing the listeners stops the button views from holding the fragment through the
    // anonymous handlers.
    appButtonView.setOnClickListener(null);
    appButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
  }
}
