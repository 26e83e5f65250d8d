/*
 * Wraps the activity_send_edit_log layout, whose root is a RelativeLayout with three required
 * children, in a binding with non-null fields. inflate creates the root detached, attaches it to
 * the parent on request, and calls bind. bind returns a binding only when all three ids are found,
 * and otherwise throws a NullPointerException naming the first one missing.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivitySendEditLogBinding implements ViewBinding {
  @NonNull
  public final ImageView iconIV;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sendTV;

  @NonNull
  public final StatusViewKitkat statusView;

  private ActivitySendEditLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconIV,
      @NonNull TextView sendTV, @NonNull StatusViewKitkat statusView) {
    this.rootView = rootView;
    this.iconIV = iconIV;
    this.sendTV = sendTV;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEditLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root stays detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEditLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.activity_send_edit_log, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEditLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.sendTV;
      TextView sendTV = ViewBindings.findChildViewById(rootView, id);
      if (sendTV == null) {
        break missingId;
      }

      // The id here is status_view, spelled unlike the field statusView.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivitySendEditLogBinding((RelativeLayout) rootView, iconIV, sendTV, statusView);
    }
    // id names the lookup that broke out; if iconIV is missing, sendTV and status_view are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
