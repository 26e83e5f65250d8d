/*
 * Fills SystemMoreItemBottom's annotated view fields by finding each id in a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the target itself as the source.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class SystemMoreItemBottom_ViewBinding implements Unbinder {
  private SystemMoreItemBottom target;

  public SystemMoreItemBottom_ViewBinding(SystemMoreItemBottom target) {
    this(target, target);
  }

  public SystemMoreItemBottom_ViewBinding(SystemMoreItemBottom target, View source) {
    this.target = target;

    // ButterKnife throws if an id is missing, and the quoted field name appears in that error. The
    // AsType variants also check that the view is a MyTextView.
    target.mLeftColorView = Utils.findRequiredView(source, R.id.left_color_view, "field 'mLeftColorView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", MyTextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", MyTextView.class);
    target.mTvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'mTvNumber1'", MyTextView.class);
    target.mTvKwh1 = Utils.findRequiredViewAsType(source, R.id.tv_kwh1, "field 'mTvKwh1'", MyTextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", MyTextView.class);
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number_2, "field 'mTvNumber2'", MyTextView.class);
    target.mTvKwh2 = Utils.findRequiredViewAsType(source, R.id.tv_kwh2, "field 'mTvKwh2'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SystemMoreItemBottom target = this.target;
    // An instance can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the view.
    this.target = null;

    target.mLeftColorView = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mTvNumber1 = null;
    target.mTvKwh1 = null;
    target.mTvTitle3 = null;
    target.mTvNumber2 = null;
    target.mTvKwh2 = null;
  }
}
