/*
 * Binds the event item layout, which has a ConstraintLayout root. It exposes an image view, four
 * text views and two plain views. inflate creates the tree and passes the root to bind. bind
 * resolves the seven ids in order and returns a binding only when all are found. Otherwise it
 * throws with the name of the first missing id.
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

public final class SiteEventItemBinding implements ViewBinding {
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

  /**
   * Private; bind constructs it only after every child lookup has succeeded, so no field is ever
   * null.
   */
  private SiteEventItemBinding(@NonNull ConstraintLayout rootView,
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
  public static SiteEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attachment happens separately, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.site_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for error reporting: a layout missing both eventTime and line2 reports
    // eventTime, because the block exits at the first failed check.
    missingId: {
      id = R.id.dot1;
      // Searches descendants of the root, not the root itself; a non-ViewGroup root makes dot1 the
      // reported missing view.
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

      // Arguments are positional; four are TextView and two are View, so reordering them here
      // would still compile but mix up the fields.
      return new SiteEventItemBinding((ConstraintLayout) rootView, dot1, eventContent, eventNameTv,
          eventTime, eventType, line1, line2);
    }
    // Turns the id held at the failed check into its package:type/entry resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
