/*
 * Looks up each view the upgrade screen needs in the inflated layout and assigns it to the
 * matching field of NewLcdlessUpgradeFragment, then clears those fields again in unbind. The
 * constructor must run after the layout has been inflated, and unbind may be called only once per
 * binding. Both methods touch the same thirteen fields, so a field added to one must also be added
 * to the other.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class NewLcdlessUpgradeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private NewLcdlessUpgradeFragment target;

  public NewLcdlessUpgradeFragment_ViewBinding(NewLcdlessUpgradeFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type, so binding fails at once instead of leaving
    // a null field.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    // mShadowView is bound as a plain View, so no type check applies to it.
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mToolbarTopLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_top_layout, "field 'mToolbarTopLayout'", LinearLayout.class);
    target.mModelInfoTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.model_info_tv, "field 'mModelInfoTv'", MyTextView.class);
    target.mCurrentVerTv = Utils.findRequiredViewAsType(source, R.id.current_ver_tv, "field 'mCurrentVerTv'", MyTextView.class);
    target.mNewVerTv = Utils.findRequiredViewAsType(source, R.id.new_ver_tv, "field 'mNewVerTv'", MyTextView.class);
    target.mFirmwareNameTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv, "field 'mFirmwareNameTv'", MyTextView.class);
    target.mReleaseTimeTv = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.release_time_tv, "field 'mReleaseTimeTv'", MyTextView.class);
    target.mUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.upgrade_progress, "field 'mUpgradeProgress'", HorProgressView.class);
    target.mStep2Progress = Utils.findRequiredViewAsType(source, R.id.step2_progress, "field 'mStep2Progress'", HorProgressView.class);
    target.mWaitProgress = Utils.findRequiredViewAsType(source, R.id.wait_progress, "field 'mWaitProgress'", HorProgressView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewLcdlessUpgradeFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object itself lives
    // on.
    target.mStatusView = null;
    target.mToolbar = null;
    target.mShadowView = null;
    target.mToolbarTopLayout = null;
    target.mModelInfoTv = null;
    target.mCurrentVerTv = null;
    target.mNewVerTv = null;
    target.mFirmwareNameTv = null;
    target.mReleaseTimeTv = null;
    target.mUpgradeProgress = null;
    target.mStep2Progress = null;
    target.mWaitProgress = null;
    target.mProgressLayout = null;
  }
}
