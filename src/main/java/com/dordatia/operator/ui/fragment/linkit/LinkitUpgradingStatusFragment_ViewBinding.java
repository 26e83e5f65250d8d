/*
 * Connects the fragment's annotated view fields to views looked up by id in its inflated layout,
 * and clears them again on unbind. The constructor fills all nine fields at once and fails if a
 * required view is missing or has the wrong type. unbind nulls the same nine fields and drops the
 * target reference.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class LinkitUpgradingStatusFragment_ViewBinding implements Unbinder {
  private LinkitUpgradingStatusFragment target;

  /**
   * Called from onCreateView with the fragment and its root view. Once it returns, every view
   * field is ready for initViews.
   */
  public LinkitUpgradingStatusFragment_ViewBinding(LinkitUpgradingStatusFragment target,
      View source) {
    this.target = target;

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
    LinkitUpgradingStatusFragment target = this.target;
    // A second unbind throws, because the first call clears the target. The fragment calls unbind
    // once, in onDestroyView.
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
