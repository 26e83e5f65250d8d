/*
 * Connects the fragment's bound fields to views in its inflated layout and releases them again.
 * The constructor, run by ButterKnife.bind in onCreateView, looks up each id in source and assigns
 * the view to the target, and unbind, called from onDestroyView, sets the same eight fields back
 * to null.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class MyFirmwareLinkitUpgradingStatusFragment_ViewBinding implements Unbinder {
  private MyFirmwareLinkitUpgradingStatusFragment target;

  public MyFirmwareLinkitUpgradingStatusFragment_ViewBinding(MyFirmwareLinkitUpgradingStatusFragment target,
      View source) {
    this.target = target;

    // The lookup throws when no view has the id or, for the typed form, when the view has another
    // type; the quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mShadowView = Utils.findRequiredView(source, com.dordatia.operator.R.id.shadow_view, "field 'mShadowView'");
    target.mFromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'mFromTv'", MyTextView.class);
    target.mToTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'mToTv'", MyTextView.class);
    target.mFirmwareNameTv = Utils.findRequiredViewAsType(source, R.id.firmware_name_tv, "field 'mFirmwareNameTv'", MyTextView.class);
    target.mReleaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'mReleaseTimeTv'", MyTextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.progress_view, "field 'mProgressView'", HorProgressView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.status_view, "field 'mStatusView'", HorProgressView.class);
  }

  @Override
  public void unbind() {
    MyFirmwareLinkitUpgradingStatusFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShadowView = null;
    target.mFromTv = null;
    target.mToTv = null;
    target.mFirmwareNameTv = null;
    target.mReleaseTimeTv = null;
    target.mProgressView = null;
    target.mStatusView = null;
  }
}
