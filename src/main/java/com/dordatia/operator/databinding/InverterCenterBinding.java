/*
 * Wraps a card layout whose root is a MaterialCardView and exposes nine of its child views, among
 * them a ConstraintLayout, several TextViews, an image view and a CheckBox, as typed final fields.
 * Both inflate overloads route through bind, which resolves every child by id in a fixed order and
 * fails fast on the first one it cannot find. Some ids come from other R classes, so the layout
 * must define each of those ids. Otherwise the lookups behave the same.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class InverterCenterBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView currentTotalPower;

  @NonNull
  public final TextView eToday;

  @NonNull
  public final TextView kwp;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final ShapeableImageView siteStateRGB;

  @NonNull
  public final CheckBox stateCheckbox;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private InverterCenterBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView currentTotalPower,
      @NonNull TextView eToday, @NonNull TextView kwp, @NonNull TextView siteName,
      @NonNull ShapeableImageView siteStateRGB, @NonNull CheckBox stateCheckbox,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.currentTotalPower = currentTotalPower;
    this.eToday = eToday;
    this.kwp = kwp;
    this.siteName = siteName;
    this.siteStateRGB = siteStateRGB;
    this.stateCheckbox = stateCheckbox;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InverterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that yields a detached view, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InverterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent can still supply layout params while the returned
    // view is the card itself; attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.inverter_center, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InverterCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_root;
      // Each step sets id before searching, so whichever lookup returns null leaves id pointing at
      // exactly that view.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // This id and the ones for eToday, siteName and tv2 come from another R class, and tv1's
      // from a third one. All are still searched under rootView.
      id = com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower;
      TextView currentTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (currentTotalPower == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eToday;
      TextView eToday = ViewBindings.findChildViewById(rootView, id);
      if (eToday == null) {
        break missingId;
      }

      id = R.id.kwp;
      TextView kwp = ViewBindings.findChildViewById(rootView, id);
      if (kwp == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.siteStateRGB;
      ShapeableImageView siteStateRGB = ViewBindings.findChildViewById(rootView, id);
      if (siteStateRGB == null) {
        break missingId;
      }

      id = R.id.state_checkbox;
      // The CheckBox is only located here. Its checked state is whatever the layout or a later
      // caller gives it.
      CheckBox stateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stateCheckbox == null) {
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

      // Succeeds only if all nine lookups found a view and the root really is a MaterialCardView;
      // otherwise the cast throws a ClassCastException.
      return new InverterCenterBinding((MaterialCardView) rootView, clRoot, currentTotalPower,
          eToday, kwp, siteName, siteStateRGB, stateCheckbox, tv1, tv2);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
