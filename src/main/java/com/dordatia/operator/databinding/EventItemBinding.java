/*
 * Binds the event_item layout, whose LinearLayout root holds four MyTextView children: deviceSn,
 * eventContent, eventTime and eventType. Inflation creates the tree, optionally adds it to a
 * parent, and hands the root to bind, which resolves the four children by ID and constructs the
 * binding only when every one is found.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView deviceSn;

  @NonNull
  public final MyTextView eventContent;

  @NonNull
  public final MyTextView eventTime;

  @NonNull
  public final MyTextView eventType;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull MyTextView deviceSn,
      @NonNull MyTextView eventContent, @NonNull MyTextView eventTime,
      @NonNull MyTextView eventType) {
    this.rootView = rootView;
    this.deviceSn = deviceSn;
    this.eventContent = eventContent;
    this.eventTime = eventTime;
    this.eventType = eventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the result the LinearLayout root itself; attaching is handled by the next step
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go device_sn, event_content, event_time, then event_type; the first null jumps past
    // the return, leaving id set to that view's ID.
    missingId: {
      id = R.id.device_sn;
      MyTextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.event_content;
      MyTextView eventContent = ViewBindings.findChildViewById(rootView, id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.event_time;
      MyTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_type;
      MyTextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      return new EventItemBinding((LinearLayout) rootView, deviceSn, eventContent, eventTime,
          eventType);
    }
    // For a missing event_time, the message is the prefix followed by the resource name of
    // R.id.event_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
