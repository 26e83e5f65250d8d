/*
 * Binds an inverter list row: a ConstraintLayout root with five TextView children and one
 * MyTextView, tvCheck. Inflating and binding follow the usual path. bind tries all six ids in a
 * fixed order, from dspVersionTv through tvCheck. It stops at the first missing id and throws an
 * exception that names it, so a complete binding means every child was found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemInverterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dspVersionTv;

  @NonNull
  public final TextView lcdVersionTv;

  @NonNull
  public final TextView modbusIdTv;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView snTv;

  /**
   * The only child typed as MyTextView, so the lookup for it returns that type.
   */
  @NonNull
  public final MyTextView tvCheck;

  private ItemInverterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dspVersionTv, @NonNull TextView lcdVersionTv, @NonNull TextView modbusIdTv,
      @NonNull TextView modelTv, @NonNull TextView snTv, @NonNull MyTextView tvCheck) {
    this.rootView = rootView;
    this.dspVersionTv = dspVersionTv;
    this.lcdVersionTv = lcdVersionTv;
    this.modbusIdTv = modbusIdTv;
    this.modelTv = modelTv;
    this.snTv = snTv;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the returned view is the row root. With
    // attachToParent true, the parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.item_inverter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups follow field order. For example, if the first three ids resolve but modelTv does
    // not, id is left at modelTv's id, snTv and tvCheck are never checked, and the exception names
    // modelTv.
    missingId: {
      id = R.id.dspVersionTv;
      TextView dspVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (dspVersionTv == null) {
        break missingId;
      }

      id = R.id.lcdVersionTv;
      TextView lcdVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (lcdVersionTv == null) {
        break missingId;
      }

      id = R.id.modbusIdTv;
      TextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.snTv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MyTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // Reached after all six finds succeed. The root must be a ConstraintLayout or this cast
      // throws.
      return new ItemInverterListBinding((ConstraintLayout) rootView, dspVersionTv, lcdVersionTv,
          modbusIdTv, modelTv, snTv, tvCheck);
    }
    // The resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
