/*
 * Binds the activity_fg_g2_activated layout, whose ConstraintLayout root holds several
 * AppCompatTextView fields, two plain View fields named line1 and line2, a recycler list and a
 * title bar. Inflate builds the tree and hands its root to bind; bind can also take an existing
 * root. Bind searches for eleven children in a fixed order and builds the binding only once every
 * one is found, so each public field is non-null afterwards. The first child not found ends the
 * search with a NullPointerException whose message carries that child's resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class ActivityFgG2ActivatedBinding implements ViewBinding {
  /**
   * Root of the layout returned by getRoot; the eleven fields below are views found under it by
   * ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView httpServerTv;

  @NonNull
  public final AppCompatTextView lastUploadTime2Tv;

  @NonNull
  public final AppCompatTextView lastUploadTimeTv;

  /**
   * Typed only as View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView modbusRangeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView serverConnectionTv;

  @NonNull
  public final AppCompatTextView serverUrlTv;

  @NonNull
  public final AppCompatTextView siteNameTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityFgG2ActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView httpServerTv, @NonNull AppCompatTextView lastUploadTime2Tv,
      @NonNull AppCompatTextView lastUploadTimeTv, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatTextView modbusRangeTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView serverConnectionTv, @NonNull AppCompatTextView serverUrlTv,
      @NonNull AppCompatTextView siteNameTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.httpServerTv = httpServerTv;
    this.lastUploadTime2Tv = lastUploadTime2Tv;
    this.lastUploadTimeTv = lastUploadTimeTv;
    this.line1 = line1;
    this.line2 = line2;
    this.modbusRangeTv = modbusRangeTv;
    this.recyclerView = recyclerView;
    this.serverConnectionTv = serverConnectionTv;
    this.serverUrlTv = serverUrlTv;
    this.siteNameTv = siteNameTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgG2ActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgG2ActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; attaching is done separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fg_g2_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgG2ActivatedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block, skipping the constructor, with id still holding
    // the ID that failed, and no later lookup is made. Example: if line1 and titleBar are both
    // absent, the search stops at line1 after httpServerTv, lastUploadTime2Tv and lastUploadTimeTv
    // were found, and only line1 is named.
    missingId: {
      id = R.id.httpServerTv;
      AppCompatTextView httpServerTv = ViewBindings.findChildViewById(rootView, id);
      if (httpServerTv == null) {
        break missingId;
      }

      id = R.id.lastUploadTime2Tv;
      AppCompatTextView lastUploadTime2Tv = ViewBindings.findChildViewById(rootView, id);
      if (lastUploadTime2Tv == null) {
        break missingId;
      }

      id = R.id.lastUploadTimeTv;
      AppCompatTextView lastUploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUploadTimeTv == null) {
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

      id = R.id.modbusRangeTv;
      AppCompatTextView modbusRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (modbusRangeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serverConnectionTv;
      AppCompatTextView serverConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (serverConnectionTv == null) {
        break missingId;
      }

      id = R.id.serverUrlTv;
      AppCompatTextView serverUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (serverUrlTv == null) {
        break missingId;
      }

      id = R.id.siteNameTv;
      AppCompatTextView siteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (siteNameTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the cast to ConstraintLayout
      // throws if the root is of another type.
      return new ActivityFgG2ActivatedBinding((ConstraintLayout) rootView, httpServerTv,
          lastUploadTime2Tv, lastUploadTimeTv, line1, line2, modbusRangeTv, recyclerView,
          serverConnectionTv, serverUrlTv, siteNameTv, titleBar);
    }
    // getResourceName gives the readable name of the failing ID, such as one ending in
    // ":id/siteNameTv", which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
