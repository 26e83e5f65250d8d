/*
 * Gives typed access to the three MyTextView children of the item_installer_watch layout,
 * tvAgentToDevice, tvMessage and tvTime, beneath a LinearLayout root. inflate creates the view
 * tree and forwards its root to bind. bind resolves the children by id in that order and returns a
 * binding only when all are present; otherwise it throws, naming the first missing one.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemInstallerWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAgentToDevice;

  @NonNull
  public final MyTextView tvMessage;

  @NonNull
  public final MyTextView tvTime;

  private ItemInstallerWatchBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAgentToDevice, @NonNull MyTextView tvMessage,
      @NonNull MyTextView tvTime) {
    this.rootView = rootView;
    this.tvAgentToDevice = tvAgentToDevice;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallerWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallerWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the item root bind expects,
    // with layout params still taken from parent. Attaching happens through addView only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_installer_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallerWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still on that view; for example, a missing tvMessage
    // leaves id equal to R.id.tv_message. The root is cast to LinearLayout only once all three
    // lookups succeed.
    missingId: {
      id = R.id.tv_agent_to_device;
      MyTextView tvAgentToDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentToDevice == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MyTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MyTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemInstallerWatchBinding((LinearLayout) rootView, tvAgentToDevice, tvMessage,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
