/*
 * Wraps the dialog_setting_loading layout so callers reach its image and text children through
 * typed fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * hands it to bind, which finds both children and builds the holder. bind also works on a tree
 * inflated elsewhere, as long as the root is a LinearLayout containing both ids.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogSettingLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final TextView showSpeedTV;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check.
   */
  private DialogSettingLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingBg, @NonNull TextView showSpeedTV) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.showSpeedTV = showSpeedTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies the root's layout parameters and the
    // returned view stays the layout root. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.loadingBg;
      ImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.showSpeedTV;
      TextView showSpeedTV = ViewBindings.findChildViewById(rootView, id);
      if (showSpeedTV == null) {
        break missingId;
      }

      return new DialogSettingLoadingBinding((LinearLayout) rootView, loadingBg, showSpeedTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
