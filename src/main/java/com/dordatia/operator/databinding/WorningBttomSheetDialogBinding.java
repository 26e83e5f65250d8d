/*
 * Binds the worning_bttom_sheet_dialog layout, whose root is a MaterialCardView, to typed fields
 * for the TextViews dtv and rtv and the MaterialButton mbt. The inflate methods create the tree
 * and pass its root to bind. bind looks up each id, stops at the first one absent and reports it
 * by resource name.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class WorningBttomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dtv;

  @NonNull
  public final MaterialButton mbt;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final TextView rtv;

  private WorningBttomSheetDialogBinding(@NonNull MaterialCardView rootView, @NonNull TextView dtv,
      @NonNull MaterialButton mbt, @NonNull MaterialCardView mc1, @NonNull TextView rtv) {
    this.rootView = rootView;
    this.dtv = dtv;
    this.mbt = mbt;
    this.mc1 = mc1;
    this.rtv = rtv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorningBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorningBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root stays the card itself. addView then attaches it when asked,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.worning_bttom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorningBttomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.dtv;
      TextView dtv = ViewBindings.findChildViewById(rootView, id);
      if (dtv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.mbt;
      MaterialButton mbt = ViewBindings.findChildViewById(rootView, id);
      if (mbt == null) {
        break missingId;
      }

      // mc1 is not searched for: it is the root itself cast to MaterialCardView. It can never be
      // missing, and getRoot() and mc1 return the same object.
      MaterialCardView mc1 = (MaterialCardView) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.rtv;
      TextView rtv = ViewBindings.findChildViewById(rootView, id);
      if (rtv == null) {
        break missingId;
      }

      return new WorningBttomSheetDialogBinding((MaterialCardView) rootView, dtv, mbt, mc1, rtv);
    }
    // id holds the last value assigned before the break, so it names whichever of dtv, mbt or rtv
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
