/*
 * Gives typed access to the ten child views of the item_gw_list layout, whose root is a
 * MaterialCardView. The children are a Barrier and a Guideline from ConstraintLayout, an image,
 * six text views and a nested RecyclerView. inflate creates the tree and passes its root to bind,
 * which looks the children up one by one in declaration order and constructs the binding only when
 * every lookup succeeds. On the first miss it throws a NullPointerException carrying that view's
 * resource name, so each call reports at most one missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGwListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The Barrier and the Guideline are ConstraintLayout helpers that are not drawn, yet bind looks
   * them up like any other view, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView buildIv;

  @NonNull
  public final AppCompatTextView firmwareTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView gwTv;

  @NonNull
  public final AppCompatTextView gwTypeTv;

  @NonNull
  public final AppCompatTextView gwVerTv;

  /**
   * invRv is only the container: its adapter and layout manager are not set here, so the code that
   * uses this binding must supply them.
   */
  @NonNull
  public final RecyclerView invRv;

  @NonNull
  public final AppCompatTextView snTv;

  @NonNull
  public final AppCompatTextView snValueTv;

  private ItemGwListBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView buildIv, @NonNull AppCompatTextView firmwareTv,
      @NonNull Guideline guideline, @NonNull AppCompatTextView gwTv,
      @NonNull AppCompatTextView gwTypeTv, @NonNull AppCompatTextView gwVerTv,
      @NonNull RecyclerView invRv, @NonNull AppCompatTextView snTv,
      @NonNull AppCompatTextView snValueTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buildIv = buildIv;
    this.firmwareTv = firmwareTv;
    this.guideline = guideline;
    this.gwTv = gwTv;
    this.gwTypeTv = gwTypeTv;
    this.gwVerTv = gwVerTv;
    this.invRv = invRv;
    this.snTv = snTv;
    this.snValueTv = snValueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGwListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGwListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the card itself, which bind needs, instead of
    // the parent, while still letting the parent provide layout params. The card is added
    // afterwards only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_gw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGwListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If, say, gwTypeTv is missing, five lookups succeed and the sixth breaks with id still equal
    // to R.id.gwTypeTv, so the message names gwTypeTv. The later lookups, gwVerTv through
    // snValueTv, never run.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buildIv;
      AppCompatImageView buildIv = ViewBindings.findChildViewById(rootView, id);
      if (buildIv == null) {
        break missingId;
      }

      id = R.id.firmwareTv;
      AppCompatTextView firmwareTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.gwTv;
      AppCompatTextView gwTv = ViewBindings.findChildViewById(rootView, id);
      if (gwTv == null) {
        break missingId;
      }

      id = R.id.gwTypeTv;
      AppCompatTextView gwTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (gwTypeTv == null) {
        break missingId;
      }

      id = R.id.gwVerTv;
      AppCompatTextView gwVerTv = ViewBindings.findChildViewById(rootView, id);
      if (gwVerTv == null) {
        break missingId;
      }

      id = R.id.invRv;
      RecyclerView invRv = ViewBindings.findChildViewById(rootView, id);
      if (invRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.snTv;
      AppCompatTextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.snValueTv;
      AppCompatTextView snValueTv = ViewBindings.findChildViewById(rootView, id);
      if (snValueTv == null) {
        break missingId;
      }

      return new ItemGwListBinding((MaterialCardView) rootView, barrier, buildIv, firmwareTv,
          guideline, gwTv, gwTypeTv, gwVerTv, invRv, snTv, snValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
