/*
 * Binds the fragment_start_upgrade layout, whose root is a ConstraintLayout, to eleven required
 * child views, including a RecyclerView and the app's TitleBar and StatusViewKitkat widgets.
 * inflate creates the tree and hands it to bind, which looks up each child in field order and
 * either returns a complete binding or throws, naming the first absent id.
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
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * No field is optional; a binding only exists once all eleven children have been found.
 */
public final class FragmentStartUpgradeBinding implements ViewBinding {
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

  /**
   * Only the view is bound here; no adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView progressList;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView toVersionTv;

  @NonNull
  public final TextView upgradeTypeTv;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentStartUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNameTv, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView modelTv, @NonNull RecyclerView progressList,
      @NonNull StatusViewKitkat statusBar, @NonNull TextView timeTv, @NonNull TitleBar titleBar,
      @NonNull TextView toVersionTv, @NonNull TextView upgradeTypeTv) {
    this.rootView = rootView;
    this.fileNameTv = fileNameTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.modelTv = modelTv;
    this.progressList = progressList;
    this.statusBar = statusBar;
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
  public static FragmentStartUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_start_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id that is not found ends the search, so fileNameTv is reported ahead of any later
   * missing view.
   */
  @NonNull
  public static FragmentStartUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Every exit from this block other than the final return is a break, which leaves id set to
    // the id that failed.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.fileNameTv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = butterknife.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressList;
      // The result is assigned to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of being reported as missing.
      RecyclerView progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toVersionTv;
      TextView toVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (toVersionTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.upgradeTypeTv;
      TextView upgradeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTypeTv == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root of another type throws ClassCastException
      // after every child lookup has succeeded.
      return new FragmentStartUpgradeBinding((ConstraintLayout) rootView, fileNameTv, line1, line2,
          line3, modelTv, progressList, statusBar, timeTv, titleBar, toVersionTv, upgradeTypeTv);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
