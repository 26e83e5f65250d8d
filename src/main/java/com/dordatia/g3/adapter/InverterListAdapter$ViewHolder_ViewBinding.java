/*
 * Fills and clears the nine MyTextView fields of an InverterListAdapter row holder. The
 * constructor finds each view by its id in the inflated row. unbind sets them back to null, and
 * that can happen only once per binding.
 */
package com.dordatia.g3.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public class InverterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InverterListAdapter.ViewHolder target;

  public InverterListAdapter$ViewHolder_ViewBinding(InverterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a MyTextView. The
    // first missing view stops the remaining fields from being set.
    target.mModel = Utils.findRequiredViewAsType(source, R.id.inverter_model, "field 'mModel'", MyTextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.inverter_online, "field 'mOnline'", MyTextView.class);
    target.mSN = Utils.findRequiredViewAsType(source, R.id.inverter_sn, "field 'mSN'", MyTextView.class);
    target.mPac = Utils.findRequiredViewAsType(source, R.id.tv_pac, "field 'mPac'", MyTextView.class);
    target.mPv1Voltage = Utils.findRequiredViewAsType(source, R.id.tv_pv1_voltage, "field 'mPv1Voltage'", MyTextView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mToday'", MyTextView.class);
    target.mPv1Current = Utils.findRequiredViewAsType(source, R.id.tv_pv1_current, "field 'mPv1Current'", MyTextView.class);
    target.mRuntime = Utils.findRequiredViewAsType(source, R.id.tv_runtime, "field 'mRuntime'", MyTextView.class);
    target.mPF = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'mPF'", MyTextView.class);
  }

  @Override
  public void unbind() {
    InverterListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the holder even
    // while the fields are being reset.
    this.target = null;

    target.mModel = null;
    target.mOnline = null;
    target.mSN = null;
    target.mPac = null;
    target.mPv1Voltage = null;
    target.mToday = null;
    target.mPv1Current = null;
    target.mRuntime = null;
    target.mPF = null;
  }
}
