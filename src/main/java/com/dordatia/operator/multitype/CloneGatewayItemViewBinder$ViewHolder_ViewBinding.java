/*
 * Connects a CloneGatewayItemViewBinder row holder to its layout. The constructor looks up
 * tv_content as a plain TextView and tv_clone as a MyTextView and stores them in the holder.
 * unbind nulls both fields along with its own target reference.
 */
package com.dordatia.operator.multitype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

public class CloneGatewayItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CloneGatewayItemViewBinder.ViewHolder target;

  @UiThread
  public CloneGatewayItemViewBinder$ViewHolder_ViewBinding(CloneGatewayItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type. A layout change that breaks this fails when the holder is created.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvClone = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.tv_clone, "field 'mTvClone'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloneGatewayItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvClone = null;
  }
}
