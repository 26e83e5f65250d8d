/*
 * Performs ButterKnife's view binding for B4eFragment. The constructor finds each required view by
 * id in the inflated layout, casts it to the field's type and assigns it on the target. unbind
 * nulls those fields and drops the target reference. B4eFragment gets this object from
 * ButterKnife.bind and must call unbind exactly once.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class B4eFragment_ViewBinding implements Unbinder {
  private B4eFragment target;

  @UiThread
  public B4eFragment_ViewBinding(B4eFragment target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'mViewStatus'", StatusViewKitkat.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", MyTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    B4eFragment target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRvList = null;
  }
}
