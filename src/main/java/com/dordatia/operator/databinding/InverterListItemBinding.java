/*
 * Binds a list-item layout with a LinearLayout root and thirteen MyTextView children, handing them
 * to adapter code as public final fields. Callers get a binding either from inflate, which
 * inflates the item layout and then binds it, or by calling bind on an existing view. bind checks
 * the thirteen ids one after another and builds the binding only if all of them are present. If
 * any is absent, it throws and names the first absent id in lookup order. No state is shared
 * between bindings; each call resolves a fresh set of views from the root it is given.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class InverterListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView currentTagTv;

  @NonNull
  public final MyTextView inverterModel;

  @NonNull
  public final MyTextView inverterOnline;

  @NonNull
  public final MyTextView inverterSn;

  @NonNull
  public final MyTextView todayTagTv;

  @NonNull
  public final MyTextView totalTagTv;

  @NonNull
  public final MyTextView totalTagTv2;

  @NonNull
  public final MyTextView tvPac;

  @NonNull
  public final MyTextView tvPf;

  @NonNull
  public final MyTextView tvPv1Current;

  @NonNull
  public final MyTextView tvPv1Voltage;

  @NonNull
  public final MyTextView tvRuntime;

  @NonNull
  public final MyTextView tvToday;

  private InverterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView currentTagTv, @NonNull MyTextView inverterModel,
      @NonNull MyTextView inverterOnline, @NonNull MyTextView inverterSn,
      @NonNull MyTextView todayTagTv, @NonNull MyTextView totalTagTv,
      @NonNull MyTextView totalTagTv2, @NonNull MyTextView tvPac, @NonNull MyTextView tvPf,
      @NonNull MyTextView tvPv1Current, @NonNull MyTextView tvPv1Voltage,
      @NonNull MyTextView tvRuntime, @NonNull MyTextView tvToday) {
    this.rootView = rootView;
    this.currentTagTv = currentTagTv;
    this.inverterModel = inverterModel;
    this.inverterOnline = inverterOnline;
    this.inverterSn = inverterSn;
    this.todayTagTv = todayTagTv;
    this.totalTagTv = totalTagTv;
    this.totalTagTv2 = totalTagTv2;
    this.tvPac = tvPac;
    this.tvPf = tvPf;
    this.tvPv1Current = tvPv1Current;
    this.tvPv1Voltage = tvPv1Voltage;
    this.tvRuntime = tvRuntime;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InverterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item view; use the three-argument form to get layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InverterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate even when attaching. With true, the inflater would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.inverter_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InverterListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order follows the field order. That order decides which id the exception
      // reports when several are missing at once.
      id = R.id.current_tag_tv;
      // Any child type mismatch, such as a plain TextView under this id, surfaces as a
      // ClassCastException when the result is assigned, not as a null.
      MyTextView currentTagTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTagTv == null) {
        break missingId;
      }

      id = R.id.inverter_model;
      MyTextView inverterModel = ViewBindings.findChildViewById(rootView, id);
      if (inverterModel == null) {
        break missingId;
      }

      id = R.id.inverter_online;
      MyTextView inverterOnline = ViewBindings.findChildViewById(rootView, id);
      if (inverterOnline == null) {
        break missingId;
      }

      id = R.id.inverter_sn;
      MyTextView inverterSn = ViewBindings.findChildViewById(rootView, id);
      if (inverterSn == null) {
        break missingId;
      }

      id = R.id.today_tag_tv;
      MyTextView todayTagTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTagTv == null) {
        break missingId;
      }

      id = R.id.total_tag_tv;
      MyTextView totalTagTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTagTv == null) {
        break missingId;
      }

      // This view is separate from totalTagTv and is required on its own. A layout that keeps only
      // one of the two fails here.
      id = R.id.total_tag_tv2;
      MyTextView totalTagTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalTagTv2 == null) {
        break missingId;
      }

      id = R.id.tv_pac;
      MyTextView tvPac = ViewBindings.findChildViewById(rootView, id);
      if (tvPac == null) {
        break missingId;
      }

      id = R.id.tv_pf;
      MyTextView tvPf = ViewBindings.findChildViewById(rootView, id);
      if (tvPf == null) {
        break missingId;
      }

      id = R.id.tv_pv1_current;
      MyTextView tvPv1Current = ViewBindings.findChildViewById(rootView, id);
      if (tvPv1Current == null) {
        break missingId;
      }

      id = R.id.tv_pv1_voltage;
      MyTextView tvPv1Voltage = ViewBindings.findChildViewById(rootView, id);
      if (tvPv1Voltage == null) {
        break missingId;
      }

      id = R.id.tv_runtime;
      MyTextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      MyTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a LinearLayout. Otherwise it throws even
      // after all thirteen children resolved.
      return new InverterListItemBinding((LinearLayout) rootView, currentTagTv, inverterModel,
          inverterOnline, inverterSn, todayTagTv, totalTagTv, totalTagTv2, tvPac, tvPf, tvPv1Current,
          tvPv1Voltage, tvRuntime, tvToday);
    }
    // For example, if tv_pac is the first id whose lookup returns null, id still holds tv_pac's
    // value and the message shows that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
