/*
 * Connects an InstallationItemViewBinder row holder to its layout. The constructor finds tv_time,
 * tv_content and tv_title as MyTextView views and assigns them to mTvTime, mEtContent and
 * mTvTitle. unbind nulls all three fields plus its target.
 */
package com.dordatia.operator.multitype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class InstallationItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InstallationItemViewBinder.ViewHolder target;

  @UiThread
  public InstallationItemViewBinder$ViewHolder_ViewBinding(InstallationItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", MyTextView.class);
    // The view with id tv_content goes into the field named mEtContent. The lookup throws if the
    // id is missing or the view is not a MyTextView.
    target.mEtContent = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.tv_content, "field 'mEtContent'", MyTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallationItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mEtContent = null;
    target.mTvTitle = null;
  }
}
