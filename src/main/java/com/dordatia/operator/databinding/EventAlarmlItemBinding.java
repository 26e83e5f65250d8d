/*
 * Gives typed access to the event_alarml_item layout: a dot1 image, four event text views and two
 * plain Views, line1 and line2, under a ConstraintLayout root. Callers inflate through either
 * overload or pass an existing root to bind; bind finds the seven children in order and creates
 * the binding only if all are present.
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

public final class EventAlarmlItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast bind applies to the incoming
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dot1;

  @NonNull
  public final TextView eventContent;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private EventAlarmlItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dot1, @NonNull TextView eventContent,
      @NonNull TextView eventNameTv, @NonNull TextView eventTime, @NonNull TextView eventType,
      @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.eventContent = eventContent;
    this.eventNameTv = eventNameTv;
    this.eventTime = eventTime;
    this.eventType = eventType;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAlarmlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAlarmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this item's root; a given parent
    // still lends its layout params.
    View root = inflater.inflate(R.layout.event_alarml_item, parent, false);
    // A true flag requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAlarmlItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on a break it identifies the first missing view;
    // with dot1 and eventContent found but eventNameTv absent, it is R.id.eventNameTv.
    missingId: {
      id = R.id.dot1;
      AppCompatImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.eventContent;
      TextView eventContent = ViewBindings.findChildViewById(rootView, id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.eventNameTv;
      TextView eventNameTv = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventType;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      // The ID for line1 is read from butterknife.R, while the other IDs come from
      // com.dordatia.operator.R. The child must carry exactly that int.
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

      // Reached only after all seven lookups return non-null views, passed in the same order as
      // the constructor parameters.
      return new EventAlarmlItemBinding((ConstraintLayout) rootView, dot1, eventContent,
          eventNameTv, eventTime, eventType, line1, line2);
    }
    // Converts the ID from the failed lookup to its resource name; an ID unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
