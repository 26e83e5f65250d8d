/*
 * Binds a small dialog layout, exposing an image view, a text view, and the root ConstraintLayout
 * under a second field name. bind finds two children by id and takes the third field straight from
 * the root. It either returns a binding or throws, naming the first missing id. Both inflate
 * overloads end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class IosTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * This field refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final ConstraintLayout tipsStateView;

  @NonNull
  public final TextView tv2;

  private IosTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ConstraintLayout tipsStateView, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.iv = iv;
    this.tipsStateView = tipsStateView;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IosTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the dialog view itself is returned to bind; attaching, if
    // asked for, is done next.
    View root = inflater.inflate(R.layout.ios_tip_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IosTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The root itself is used with no lookup, so id is left unchanged. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException before tv2 is checked.
      ConstraintLayout tipsStateView = (ConstraintLayout) rootView;

      // The id comes from a different R class but is still searched under rootView.
      id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new IosTipDialogBinding((ConstraintLayout) rootView, iv, tipsStateView, tv2);
    }
    // id can only be iv's or tv2's here, because the root step never breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
