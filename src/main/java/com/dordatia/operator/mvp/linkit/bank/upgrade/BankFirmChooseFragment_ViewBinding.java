/*
 * Binds a BankFirmChooseFragment to its inflated layout. The constructor looks up each required
 * view in the source view and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward taps on three views to fragment methods. It keeps those three views
 * itself so that unbind can detach their listeners. Construct once, then call unbind at most once.
 */
package com.dordatia.operator.mvp.linkit.bank.upgrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class BankFirmChooseFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value means the bindings are already cleared.
   */
  private BankFirmChooseFragment target;

  /**
   * These hold the clickable views only so unbind can remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View lcdTagView;
  private View dspTagView;
  private View startUpgradeView;

  public BankFirmChooseFragment_ViewBinding(final BankFirmChooseFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // quoted field in the message, so a layout mismatch fails here instead of as a later null
    // field.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mToolbarTopLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_top_layout, "field 'mToolbarTopLayout'", LinearLayout.class);
    target.mModelInfoTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.model_info_tv, "field 'mModelInfoTv'", MyTextView.class);
    // Fetched first as a plain View and then cast, because the same view feeds both the field and
    // the click method named in the description.
    view = Utils.findRequiredView(source, R.id.lcd_tag_tv, "field 'mLcdTagTv' and method 'doLcdTagClick'");
    target.mLcdTagTv = Utils.castView(view, R.id.lcd_tag_tv, "field 'mLcdTagTv'", MyTextView.class);
    lcdTagView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so doLcdTagClick does not fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doLcdTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dsp_tag_tv, "field 'mDspTagTv' and method 'doDspTagClick'");
    target.mDspTagTv = Utils.castView(view, R.id.dsp_tag_tv, "field 'mDspTagTv'", MyTextView.class);
    dspTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doDspTagClick();
      }
    });
    view = Utils.findRequiredView(source, com.zeninfor.operator.YaskawaPro.R.id.start_upgrade_tv, "field 'mStartUpgradeTv' and method 'startUpgrade'");
    target.mStartUpgradeTv = Utils.castView(view, com.zeninfor.operator.YaskawaPro.R.id.start_upgrade_tv, "field 'mStartUpgradeTv'", MyTextView.class);
    startUpgradeView = view;
    // startUpgrade is reached only through this listener, with the same debouncing, so a fast
    // double tap starts one upgrade call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startUpgrade();
      }
    });
    target.mBootVerTagTv = Utils.findRequiredViewAsType(source, R.id.boot_ver_tag_tv, "field 'mBootVerTagTv'", TextView.class);
    target.mBootVerTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.dspVerTv, "field 'mBootVerTv'", TextView.class);
    target.mAppVerTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.app_ver_tv, "field 'mAppVerTv'", TextView.class);
    target.mAppLcdBootTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.app_lcd_boot_tv, "field 'mAppLcdBootTv'", TextView.class);
    target.mAppVerTagTv = Utils.findRequiredViewAsType(source, R.id.app_ver_tag_tv, "field 'mAppVerTagTv'", TextView.class);
    target.mFirmwareListView = Utils.findRequiredViewAsType(source, R.id.firmware_list_view, "field 'mFirmwareListView'", ListView.class);
    target.mNoFirmwareTv = Utils.findRequiredViewAsType(source, R.id.no_firmware_tv, "field 'mNoFirmwareTv'", MyTextView.class);
  }

  @Override
  public void unbind() {
    BankFirmChooseFragment target = this.target;
    // This guard makes unbind single-use: a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its fragment reference before clearing fields, so no path back to the
    // fragment survives even if a later step fails.
    this.target = null;

    target.mStatusView = null;
    target.mToolbar = null;
    target.mShadowView = null;
    target.mToolbarTopLayout = null;
    target.mModelInfoTv = null;
    target.mLcdTagTv = null;
    target.mDspTagTv = null;
    target.mStartUpgradeTv = null;
    target.mBootVerTagTv = null;
    target.mBootVerTv = null;
    target.mAppVerTv = null;
    target.mAppLcdBootTv = null;
    target.mAppVerTagTv = null;
    target.mFirmwareListView = null;
    target.mNoFirmwareTv = null;

    // Setting null listeners stops these views from keeping the anonymous listeners, and through
    // them the fragment, reachable once unbound.
    lcdTagView.setOnClickListener(null);
    lcdTagView = null;
    dspTagView.setOnClickListener(null);
    dspTagView = null;
    startUpgradeView.setOnClickListener(null);
    startUpgradeView = null;
  }
}
