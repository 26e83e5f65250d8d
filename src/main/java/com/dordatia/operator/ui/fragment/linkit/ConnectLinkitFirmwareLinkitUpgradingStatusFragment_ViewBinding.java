/*
 * Binds the fragment's view fields for ButterKnife and releases them again. The constructor looks
 * up each id in the inflated view and assigns the field, casting to the given type where one is
 * named; Utils.findRequiredView fails when an id is missing from the layout. unbind nulls every
 * field and throws if it is called a second time.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class ConnectLinkitFirmwareLinkitUpgradingStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second call is detected.
   */
  private ConnectLinkitFirmwareLinkitUpgradingStatusFragment target;

  public ConnectLinkitFirmwareLinkitUpgradingStatusFragment_ViewBinding(
      ConnectLinkitFirmwareLinkitUpgradingStatusFragment target, View source) {
    this.target = target;

    // Ids come from two different R classes, matching the @BindView annotations in the fragment.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    // Uses findRequiredView without a type, because the field is a plain View.
    target.mShadowView = Utils.findRequiredView(source, com.dordatia.operator.R.id.shadow_view, "field 'mShadowView'");
    target.mSnTv = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.sn_tv, "field 'mSnTv'", MyTextView.class);
    target.mFromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'mFromTv'", MyTextView.class);
    target.mToTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'mToTv'", MyTextView.class);
    target.mFirmwareNameTv = Utils.findRequiredViewAsType(source, R.id.firmware_name_tv, "field 'mFirmwareNameTv'", MyTextView.class);
    target.mReleaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'mReleaseTimeTv'", MyTextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.progress_view, "field 'mProgressView'", HorProgressView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.status_view, "field 'mStatusView'", HorProgressView.class);
  }

  @Override
  public void unbind() {
    ConnectLinkitFirmwareLinkitUpgradingStatusFragment target = this.target;
    // Clearing target before the fields ensures that a repeated unbind fails here instead of
    // nulling them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShadowView = null;
    target.mSnTv = null;
    target.mFromTv = null;
    target.mToTv = null;
    target.mFirmwareNameTv = null;
    target.mReleaseTimeTv = null;
    target.mProgressView = null;
    target.mStatusView = null;
  }
}
