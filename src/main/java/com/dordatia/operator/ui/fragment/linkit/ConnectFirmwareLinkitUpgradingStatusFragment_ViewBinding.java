/*
 * Wires the upgrade fragment's annotated view fields to views found in the inflated layout, and
 * clears them again. The constructor looks up each view by its id and casts it to the field's type
 * where one is declared. unbind nulls the same fields along with the stored target.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class ConnectFirmwareLinkitUpgradingStatusFragment_ViewBinding implements Unbinder {
  private ConnectFirmwareLinkitUpgradingStatusFragment target;

  public ConnectFirmwareLinkitUpgradingStatusFragment_ViewBinding(
      ConnectFirmwareLinkitUpgradingStatusFragment target, View source) {
    this.target = target;

    // findRequired... fails with an exception naming the field when the id is missing from the
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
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
    ConnectFirmwareLinkitUpgradingStatusFragment target = this.target;
    // A null target means unbind already ran, so a second call on the same binding throws.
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
