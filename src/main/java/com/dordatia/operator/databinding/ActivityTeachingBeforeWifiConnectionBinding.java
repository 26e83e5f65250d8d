/*
 * Gives typed access to the views of the activity_teaching_before_wifi_connection layout: an image
 * view, a MaterialButton, a text view and a title bar. inflate creates the tree and passes its
 * root to bind, which finds the four children in order and throws for the first missing one, or
 * else builds the object through the private constructor.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityTeachingBeforeWifiConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView connectIv;

  @NonNull
  public final MaterialButton gotItBtn;

  @NonNull
  public final TextView tipsTv1;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so only bind builds instances, after all four references have passed their null
   * checks.
   */
  private ActivityTeachingBeforeWifiConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView connectIv, @NonNull MaterialButton gotItBtn,
      @NonNull TextView tipsTv1, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectIv = connectIv;
    this.gotItBtn = gotItBtn;
    this.tipsTv1 = tipsTv1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachingBeforeWifiConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachingBeforeWifiConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView separately lets the parent shape the layout
    // params while the root is bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teaching_before_wifi_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachingBeforeWifiConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the absent view,
    // skipping the return below.
    missingId: {
      id = R.id.connectIv;
      AppCompatImageView connectIv = ViewBindings.findChildViewById(rootView, id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.gotItBtn;
      MaterialButton gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.tipsTv1;
      TextView tipsTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv1 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityTeachingBeforeWifiConnectionBinding((ConstraintLayout) rootView, connectIv,
          gotItBtn, tipsTv1, titleBar);
    }
    // Example: if connectIv exists but gotItBtn does not, id is R.id.gotItBtn here and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
