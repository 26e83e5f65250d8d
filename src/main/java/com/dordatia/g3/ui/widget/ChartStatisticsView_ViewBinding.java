/*
 * Connects ChartStatisticsView's three label fields to the views with ids value_tv, unit_tv and
 * tag_tv under a source view, and clears them again in unbind. The one-argument constructor uses
 * the target itself as the source.
 */
package com.dordatia.g3.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class ChartStatisticsView_ViewBinding implements Unbinder {
  private ChartStatisticsView target;

  public ChartStatisticsView_ViewBinding(ChartStatisticsView target) {
    this(target, target);
  }

  public ChartStatisticsView_ViewBinding(ChartStatisticsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a MyTextView, so a layout lacking
    // any label fails here at construction.
    target.mValueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'mValueTv'", MyTextView.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'mUnitTv'", MyTextView.class);
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", MyTextView.class);
  }

  @Override
  public void unbind() {
    ChartStatisticsView target = this.target;
    // A second unbind throws because the target reference was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueTv = null;
    target.mUnitTv = null;
    target.mTagTv = null;
  }
}
