/*
 * Holds typed references to the views of the dialog layout, which has a card as its root. The
 * inflate overloads create the view tree and hand the root to bind. bind looks up each required
 * child by id, in a fixed order, and builds the binding only when all five children are found. If
 * one is missing, bind fails with the name of the first missing id, and the later views are not
 * looked up.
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
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SappDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BottomNavigationView sappDialogBottomNavigationView;

  @NonNull
  public final MaterialButton sappDialogLeftButton;

  @NonNull
  public final LinearLayout sappDialogLl;

  @NonNull
  public final MaterialButton sappDialogRightButton;

  @NonNull
  public final TitleBar sappDialogTitleTv;

  private SappDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull BottomNavigationView sappDialogBottomNavigationView,
      @NonNull MaterialButton sappDialogLeftButton, @NonNull LinearLayout sappDialogLl,
      @NonNull MaterialButton sappDialogRightButton, @NonNull TitleBar sappDialogTitleTv) {
    this.rootView = rootView;
    this.sappDialogBottomNavigationView = sappDialogBottomNavigationView;
    this.sappDialogLeftButton = sappDialogLeftButton;
    this.sappDialogLl = sappDialogLl;
    this.sappDialogRightButton = sappDialogRightButton;
    this.sappDialogTitleTv = sappDialogTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SappDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SappDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build LayoutParams
    // suited to the parent's type, while attachment waits for the next step; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sapp_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SappDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the failed view; for
    // example, if the left button is absent, the block exits at the second check and the bottom
    // navigation view found first is discarded.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.sappDialogBottomNavigationView;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null for every id when the root is not a ViewGroup.
      BottomNavigationView sappDialogBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (sappDialogBottomNavigationView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappDialogLeftButton;
      MaterialButton sappDialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (sappDialogLeftButton == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappDialogLl;
      LinearLayout sappDialogLl = ViewBindings.findChildViewById(rootView, id);
      if (sappDialogLl == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappDialogRightButton;
      MaterialButton sappDialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (sappDialogRightButton == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappDialogTitleTv;
      TitleBar sappDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sappDialogTitleTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a MaterialCardView.
      return new SappDialogLayoutBinding((MaterialCardView) rootView,
          sappDialogBottomNavigationView, sappDialogLeftButton, sappDialogLl, sappDialogRightButton,
          sappDialogTitleTv);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
