/*
 * Wraps the inflated power_detail_item layout and gives typed references to its named child views.
 * Both inflate methods end in bind, and a caller holding an already inflated root can call bind
 * directly. bind looks up each child in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. All fields are
 * final and set once by the private constructor, so a returned binding holds a full set of views.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class PowerDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView todayIncom;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private PowerDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView currentTotalPower,
      @NonNull TextView eToday, @NonNull TextView kwp, @NonNull TextView siteName,
      @NonNull ShapeableImageView siteStateRGB, @NonNull CheckBox stateCheckbox,
      @NonNull TextView todayIncom, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.currentTotalPower = currentTotalPower;
    this.eToday = eToday;
    this.kwp = kwp;
    this.siteName = siteName;
    this.siteStateRGB = siteStateRGB;
    this.stateCheckbox = stateCheckbox;
    this.todayIncom = todayIncom;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout's own root and not the
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.power_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.currentTotalPower;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id.
      TextView currentTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (currentTotalPower == null) {
        // Jumps past the return to the throw, with id still holding this lookup's value. For
        // example, if kwp is absent after the first two lookups succeed, id is the kwp id and the
        // remaining lookups never run.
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

      id = R.id.todayIncom;
      TextView todayIncom = ViewBindings.findChildViewById(rootView, id);
      if (todayIncom == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which yields the same object already stored
      // in clRoot.
      return new PowerDetailItemBinding((ConstraintLayout) rootView, clRoot, currentTotalPower,
          eToday, kwp, siteName, siteStateRGB, stateCheckbox, todayIncom, tv1, tv2, tv3);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
