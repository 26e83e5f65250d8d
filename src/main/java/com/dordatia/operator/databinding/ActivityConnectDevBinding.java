/*
 * Binds the device-connection layout, whose root is a ConstraintLayout, to six typed child views:
 * two material buttons, an image, a text label, a list and a custom title bar. inflate creates the
 * view tree and bind checks each expected child in a fixed order before the private constructor
 * stores them. The result is a binding whose every field is non-null. A missing child instead ends
 * in a NullPointerException that names the absent resource id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityConnectDevBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final AppCompatImageView connectIv;

  @NonNull
  public final TextView devNameTv;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityConnectDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btn2, @NonNull AppCompatImageView connectIv,
      @NonNull TextView devNameTv, @NonNull MaterialButton retryButton,
      @NonNull RecyclerView statusList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.connectIv = connectIv;
    this.devNameTv = devNameTv;
    this.retryButton = retryButton;
    this.statusList = statusList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be turned into layout params and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; attaching is deferred so the call
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_connect_dev, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true; since this runs before bind, a failed bind leaves
      // the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDevBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each null result breaks out of this block with id set to the failing id; only a complete set
    // reaches the constructor call.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.btn2;
      // The generic lookup casts to MaterialButton, so a view of another class under this id
      // throws ClassCastException rather than yielding null.
      MaterialButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.connectIv;
      AppCompatImageView connectIv = ViewBindings.findChildViewById(rootView, id);
      if (connectIv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.devNameTv;
      TextView devNameTv = ViewBindings.findChildViewById(rootView, id);
      if (devNameTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.statusList;
      RecyclerView statusList = ViewBindings.findChildViewById(rootView, id);
      if (statusList == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new ActivityConnectDevBinding((ConstraintLayout) rootView, btn2, connectIv, devNameTv,
          retryButton, statusList, titleBar);
    }
    // Example: with btn2 and connectIv found but devNameTv absent, id is the devNameTv id and the
    // message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
