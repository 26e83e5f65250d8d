/*
 * Turns one inflated list-item layout into an object that exposes its root and seven child views
 * as typed fields, so callers can reach those views without calling findViewById themselves. Both
 * inflate overloads end in bind. bind looks each child up by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. bind can also be called directly
 * on a view that was inflated elsewhere. Every field is final and set once in the private
 * constructor, so a binding keeps the views it found at bind time.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class InvModVerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MyTextView firmwareVer;

  @NonNull
  public final MyTextView modbusIdDes;

  @NonNull
  public final MyTextView modbusIdTv;

  @NonNull
  public final MyTextView modelInfoTv;

  @NonNull
  public final MyTextView snTv;

  @NonNull
  public final MyTextView tvCheck;

  private InvModVerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull MyTextView firmwareVer,
      @NonNull MyTextView modbusIdDes, @NonNull MyTextView modbusIdTv,
      @NonNull MyTextView modelInfoTv, @NonNull MyTextView snTv, @NonNull MyTextView tvCheck) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.firmwareVer = firmwareVer;
    this.modbusIdDes = modbusIdDes;
    this.modbusIdTv = modbusIdTv;
    this.modelInfoTv = modelInfoTv;
    this.snTv = snTv;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvModVerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached view whose layout params are not
    // taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvModVerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent rather than
    // the new layout, and bind would then run on the wrong view; attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.inv_mod_ver_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvModVerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_container;
      // findChildViewById searches the views under rootView. If the layout has no view with this
      // id, the result is null and the lookup stops here.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.firmware_ver;
      MyTextView firmwareVer = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVer == null) {
        break missingId;
      }

      id = R.id.modbus_id_des;
      MyTextView modbusIdDes = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdDes == null) {
        break missingId;
      }

      id = R.id.modbus_id_tv;
      MyTextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusIdTv == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, but the lookup against rootView
      // and the failure path are the same.
      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      MyTextView modelInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.sn_tv;
      MyTextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MyTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout, even
      // when every child was found.
      return new InvModVerItemBinding((RelativeLayout) rootView, contentContainer, firmwareVer,
          modbusIdDes, modbusIdTv, modelInfoTv, snTv, tvCheck);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if firmware_ver and sn_tv are both absent, the message names only firmware_ver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
