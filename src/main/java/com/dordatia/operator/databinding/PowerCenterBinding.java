/*
 * Wraps power_center, a MaterialCardView root containing a ConstraintLayout, six text views, a
 * ShapeableImageView and a CheckBox, in an object exposing each child as a field. inflate creates
 * the tree and delegates to bind. bind resolves the nine children one by one and throws
 * NullPointerException on the first one absent, so a constructed instance holds all nine. The IDs
 * are read from three different R classes.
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

public final class PowerCenterBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The ConstraintLayout under the card root, found by ID like the other children rather than
   * taken from the root.
   */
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

  private PowerCenterBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clRoot,
      @NonNull TextView currentTotalPower, @NonNull TextView eToday, @NonNull TextView kwp,
      @NonNull TextView siteName, @NonNull ShapeableImageView siteStateRGB,
      @NonNull CheckBox stateCheckbox, @NonNull TextView tv1, @NonNull TextView tv2) {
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
  public static PowerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take layout params from it without being added. The
    // addView below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.power_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerCenterBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order and id is reset before each. If only tv2 is absent, eight
    // lookups succeed, the ninth returns null, and the message names tv2.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // currentTotalPower, eToday, siteName and tv2 use IDs from one R class in another package,
      // tv1 uses a second, and the rest use this package's R.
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

      // Reached only with all nine children found; the root cast throws ClassCastException unless
      // the root is a MaterialCardView.
      return new PowerCenterBinding((MaterialCardView) rootView, clRoot, currentTotalPower, eToday,
          kwp, siteName, siteStateRGB, stateCheckbox, tv1, tv2);
    }
    // getResourceName turns the int ID left in id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
