/*
 * Binds a ConstraintLayout list row to public typed fields: an icon, name, time and version text,
 * a Guideline and a plain View. The inflate overloads create the row and pass it to bind, which
 * checks six child IDs in a fixed order and throws on the first one not found. The same checks run
 * whether the row was just inflated here or supplied by a caller.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemFirmwareListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemIconIV;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View v1;

  @NonNull
  public final TextView versionTv;

  private ItemFirmwareListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemIconIV, @NonNull TextView nameTv, @NonNull TextView timeTv,
      @NonNull View v1, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemIconIV = itemIconIV;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.v1 = v1;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is built without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_firmware_list, parent, false);
    if (attachToParent) {
      // The root is added only after inflation so that the binding wraps the row rather than the
      // parent. With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareListBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which is the one reported if the block is exited
    // early.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemIconIV;
      ImageView itemIconIV = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIV == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.v1;
      // Looked up as a plain View, so a view of any type with this ID satisfies the check.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFirmwareListBinding((ConstraintLayout) rootView, guideline, itemIconIV, nameTv,
          timeTv, v1, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
