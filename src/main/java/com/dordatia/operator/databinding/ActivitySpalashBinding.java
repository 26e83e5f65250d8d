/*
 * Binds the activity_spalash layout, whose RelativeLayout root also serves as the layoutSplash
 * field, to an image view and four text views. Either inflate method inflates the layout and calls
 * bind. bind casts the root, looks up the remaining five views by id in order, and either
 * constructs the binding or throws, naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ActivitySpalashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout layoutSplash;

  @NonNull
  public final AppCompatImageView logoIv;

  @NonNull
  public final TextView progressTV;

  @NonNull
  public final MyTextView syncData;

  @NonNull
  public final MyTextView tvAppName;

  @NonNull
  public final MyTextView tvVersionName;

  /**
   * Private, and receives the same root object twice: once as rootView and once as layoutSplash.
   */
  private ActivitySpalashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSplash, @NonNull AppCompatImageView logoIv,
      @NonNull TextView progressTV, @NonNull MyTextView syncData, @NonNull MyTextView tvAppName,
      @NonNull MyTextView tvVersionName) {
    this.rootView = rootView;
    this.layoutSplash = layoutSplash;
    this.logoIv = logoIv;
    this.progressTV = progressTV;
    this.syncData = syncData;
    this.tvAppName = tvAppName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that the inflated root, not the parent, reaches bind.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_spalash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the splash layout.
      RelativeLayout layoutSplash = (RelativeLayout) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.logoIv;
      AppCompatImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.progressTV;
      TextView progressTV = ViewBindings.findChildViewById(rootView, id);
      if (progressTV == null) {
        break missingId;
      }

      // syncData, tvAppName and tvVersionName are typed as MyTextView, while progressTV is a plain
      // TextView. A view under this id that is not a MyTextView would throw ClassCastException on
      // assignment.
      id = R.id.sync_data;
      MyTextView syncData = ViewBindings.findChildViewById(rootView, id);
      if (syncData == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_app_name;
      MyTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_version_name;
      MyTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding's root and once as layoutSplash.
      return new ActivitySpalashBinding((RelativeLayout) rootView, layoutSplash, logoIv, progressTV,
          syncData, tvAppName, tvVersionName);
    }
    // id holds the last lookup that was attempted. Since layoutSplash is never looked up, this
    // message can only name one of the five child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
