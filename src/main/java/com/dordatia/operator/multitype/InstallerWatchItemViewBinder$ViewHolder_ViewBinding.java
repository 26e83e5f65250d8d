/*
 * Connects an InstallerWatchItemViewBinder row holder to its layout. The constructor finds
 * tv_agent_to_device, tv_time and tv_message as MyTextView views and stores them in the matching
 * fields. unbind nulls all three after clearing target.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class InstallerWatchItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InstallerWatchItemViewBinder.ViewHolder target;

  @UiThread
  public InstallerWatchItemViewBinder$ViewHolder_ViewBinding(
      InstallerWatchItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a MyTextView.
    target.mTvAgentToDevice = Utils.findRequiredViewAsType(source, R.id.tv_agent_to_device, "field 'mTvAgentToDevice'", MyTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", MyTextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallerWatchItemViewBinder.ViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgentToDevice = null;
    target.mTvTime = null;
    target.mTvMessage = null;
  }
}
