/*
 * Wires the settings activity's view fields and click handlers to views found under a given root,
 * and undoes that wiring on unbind. Lookups go by resource id. The two button views are kept so
 * their listeners can be removed later.
 */
package com.dordatia.g3.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class InverterSettingActivity_ViewBinding implements Unbinder {
  private InverterSettingActivity target;

  private View appButtonView;
  private View settingButtonView;

  public InverterSettingActivity_ViewBinding(InverterSettingActivity target) {
    // Searches the activity's whole window, so its layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InverterSettingActivity_ViewBinding(final InverterSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, instead of
    // leaving the field null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", MyToolBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.app_button, "field 'mAppButton' and method 'showAppOperatorFragment'");
    target.mAppButton = Utils.castView(view, com.dordatia.operator.R.id.app_button, "field 'mAppButton'", MyTextView.class);
    appButtonView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAppOperatorFragment();
      }
    });
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.setting_button, "field 'mSettingButton' and method 'showSettingFragment'");
    target.mSettingButton = Utils.castView(view, com.dordatia.operator.R.id.setting_button, "field 'mSettingButton'", MyTextView.class);
    settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettingFragment();
      }
    });
  }

  @Override
  public void unbind() {
    InverterSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mViewPager = null;
    target.mAppButton = null;
    target.mSettingButton = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    appButtonView.setOnClickListener(null);
    appButtonView = null;
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
  }
}
