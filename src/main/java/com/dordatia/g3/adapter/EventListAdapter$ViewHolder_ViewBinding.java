/*
 * Fills and clears the text fields of an EventListAdapter row holder. The constructor looks up
 * each view by id in the inflated row and stores it in the holder. unbind later sets those fields
 * back to null and releases the holder, and it can run only once.
 */
package com.dordatia.g3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventListAdapter.ViewHolder target;

  public EventListAdapter$ViewHolder_ViewBinding(EventListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView, so a layout change
    // fails at bind time rather than at setText.
    target.errorTypeTv = Utils.findRequiredViewAsType(source, R.id.errorTypeTv, "field 'errorTypeTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.gatewayIdTv = Utils.findRequiredViewAsType(source, R.id.gatewayIdTv, "field 'gatewayIdTv'", TextView.class);
    target.modbusIdTv = Utils.findRequiredViewAsType(source, R.id.modbusIdTv, "field 'modbusIdTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.contentValueTv = Utils.findRequiredViewAsType(source, R.id.contentValueTv, "field 'contentValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTypeTv = null;
    target.descriptionTv = null;
    target.gatewayIdTv = null;
    target.modbusIdTv = null;
    target.timeTv = null;
    target.contentValueTv = null;
  }
}
