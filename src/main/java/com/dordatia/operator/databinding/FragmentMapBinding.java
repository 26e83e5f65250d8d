/*
 * Binds the map screen's layout: a ConstraintLayout root holding a text view, an image, a button,
 * a map container and a card. The two inflate overloads produce a root view and pass it to bind.
 * bind resolves each child by id in a fixed order and returns a binding only when all five are
 * found. Otherwise it throws with the resource name of the first absent id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceListTv1;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final MaterialButton manager;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final MaterialCardView mc2;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceListTv1,
      @NonNull AppCompatImageView iv1, @NonNull MaterialButton manager,
      @NonNull LinearLayout mapContainer, @NonNull MaterialCardView mc2) {
    this.rootView = rootView;
    this.deviceListTv1 = deviceListTv1;
    this.iv1 = iv1;
    this.manager = manager;
    this.mapContainer = mapContainer;
    this.mc2 = mc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind always receives the inflated root, never the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // In this labelled block, each break skips the return and falls to the throw below, with id
    // still holding the id that failed. For example, if the image is absent the lookups stop
    // there, the button and later ids are never tried, and the message names iv_1.
    missingId: {
      id = R.id.deviceListTv1;
      TextView deviceListTv1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv1 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.manager;
      MaterialButton manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mc_2;
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentMapBinding((ConstraintLayout) rootView, deviceListTv1, iv1, manager,
          mapContainer, mc2);
    }
    // getResourceName gives the full package:type/entry name, which the message appends after its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
