/*
 * Gives typed access to the views of the activity_start_upgrade layout: a title bar, several text
 * views, three plain views and a progress RecyclerView. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up every
 * required child and either throws, naming the first one missing, or builds the object through the
 * private constructor. All fields are final, so an instance keeps referring to the views of the
 * one tree it was bound to.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityStartUpgradeBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree, reachable only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final RecyclerView progressList;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView toVersionTv;

  @NonNull
  public final TextView upgradeTypeTv;

  /**
   * Private, so instances come only from bind, after every reference passed here has passed its
   * null check.
   */
  private ActivityStartUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNameTv, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView modelTv, @NonNull RecyclerView progressList, @NonNull TextView timeTv,
      @NonNull TitleBar titleBar, @NonNull TextView toVersionTv, @NonNull TextView upgradeTypeTv) {
    this.rootView = rootView;
    this.fileNameTv = fileNameTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.modelTv = modelTv;
    this.progressList = progressList;
    this.timeTv = timeTv;
    this.titleBar = titleBar;
    this.toVersionTv = toVersionTv;
    this.upgradeTypeTv = upgradeTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately lets the parent
    // still shape the layout params, while the method always returns the layout's own root rather
    // than the parent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_start_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the absent view's
    // id, so the return below is skipped.
    missingId: {
      id = R.id.fileNameTv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.progressList;
      RecyclerView progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toVersionTv;
      TextView toVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (toVersionTv == null) {
        break missingId;
      }

      id = R.id.upgradeTypeTv;
      TextView upgradeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTypeTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityStartUpgradeBinding((ConstraintLayout) rootView, fileNameTv, line1, line2,
          line3, modelTv, progressList, timeTv, titleBar, toVersionTv, upgradeTypeTv);
    }
    // Example: if fileNameTv and line1 exist but line2 does not, id is R.id.line2 here, and the
    // message ends with that id's full resource name, one ending in id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
