/*
 * Binds the bottom sheet dialog layout, rooted at a MaterialCardView that holds four text views
 * and two plain views. inflate produces the tree, and bind looks up six children by ID. mc1 is the
 * root itself, so rootView and mc1 refer to the same object.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class MyBttomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final TextView rtv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private MyBttomSheetDialogBinding(@NonNull MaterialCardView rootView, @NonNull TextView cancel,
      @NonNull MaterialCardView mc1, @NonNull TextView rtv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.mc1 = mc1;
    this.rtv = rtv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only after inflating, and bind then runs on it whether or
    // not it was attached. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_bttom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBttomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // mc1 is taken from the root rather than looked up, because findChildViewById searches only
      // below the root and would never find an ID set on the card itself. The cast throws
      // ClassCastException if rootView is not a MaterialCardView.
      MaterialCardView mc1 = (MaterialCardView) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.rtv;
      TextView rtv = ViewBindings.findChildViewById(rootView, id);
      if (rtv == null) {
        break missingId;
      }

      id = com.dordatia.common.R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The same cast happens again here, so getRoot and mc1 return the same card.
      return new MyBttomSheetDialogBinding((MaterialCardView) rootView, cancel, mc1, rtv, tv1, tv2,
          vLine1, vLine2);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
