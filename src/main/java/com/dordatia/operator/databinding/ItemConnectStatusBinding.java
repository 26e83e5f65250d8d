/*
 * Binds the item_connect_status layout: a ConstraintLayout root with a description TextView, an
 * AppCompatImageView and a ProgressBar. inflate passes the tree to bind, which looks up these
 * three children in a fixed order. bind either returns a binding in which every field is non-null
 * or throws a NullPointerException naming the first missing id. Showing or hiding the image or the
 * progress bar is left to callers.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemConnectStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * okStatusIv and statusPb are separate views, so the binding itself does not switch one for the
   * other; callers set the visibility of each.
   */
  @NonNull
  public final AppCompatImageView okStatusIv;

  @NonNull
  public final ProgressBar statusPb;

  private ItemConnectStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull AppCompatImageView okStatusIv,
      @NonNull ProgressBar statusPb) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.okStatusIv = okStatusIv;
    this.statusPb = statusPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConnectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConnectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent but not attached; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_connect_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConnectStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order descriptionTv, okStatusIv, statusPb, and the first one that fails
    // leaves its id in id for the message.
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Example: if descriptionTv exists but okStatusIv does not, id is R.id.okStatusIv at the
      // break, so statusPb is never looked up and the message names okStatusIv.
      id = R.id.okStatusIv;
      AppCompatImageView okStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (okStatusIv == null) {
        break missingId;
      }

      id = R.id.statusPb;
      ProgressBar statusPb = ViewBindings.findChildViewById(rootView, id);
      if (statusPb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemConnectStatusBinding((ConstraintLayout) rootView, descriptionTv, okStatusIv,
          statusPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
