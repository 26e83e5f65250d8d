/*
 * Binds the event list item layout, a LinearLayout with six text views for content, device, model,
 * site and time, to typed fields. inflate creates the view tree and calls bind, which looks each
 * view up by ID in a fixed order. If every view is found, bind returns a new binding over that
 * tree; otherwise it throws a NullPointerException that names the first missing ID. The binding
 * holds no other state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * This class provides access to the variable views listed in the {@code item_my_event_list.xml}
 * layout file.
 *
 * @noinspection unused
 */
public final class ItemMyEventListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can add it to a list or container without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView contentTwoTV;

  @NonNull
  public final TextView deviceTV;

  @NonNull
  public final TextView modelTV;

  @NonNull
  public final TextView siteTV;

  @NonNull
  public final TextView timeTV;

  /**
   * Private; only bind constructs instances, and only after all six lookups have returned non-null
   * views.
   */
  private ItemMyEventListBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTV,
      @NonNull TextView contentTwoTV, @NonNull TextView deviceTV, @NonNull TextView modelTV,
      @NonNull TextView siteTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.contentTwoTV = contentTwoTV;
    this.deviceTV = deviceTV;
    this.modelTV = modelTV;
    this.siteTV = siteTV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to build the root's layout params, while false defers attaching to the
    // explicit check below.
    View root = inflater.inflate(R.layout.item_my_event_list, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEventListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run contentTV, contentTwoTV, deviceTV, modelTV, siteTV, timeTV; the first one that
    // returns null leaves the block with id still set to that view's ID.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.contentTwoTV;
      TextView contentTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTwoTV == null) {
        break missingId;
      }

      id = R.id.deviceTV;
      TextView deviceTV = ViewBindings.findChildViewById(rootView, id);
      if (deviceTV == null) {
        break missingId;
      }

      id = R.id.modelTV;
      TextView modelTV = ViewBindings.findChildViewById(rootView, id);
      if (modelTV == null) {
        break missingId;
      }

      id = R.id.siteTV;
      TextView siteTV = ViewBindings.findChildViewById(rootView, id);
      if (siteTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ItemMyEventListBinding((LinearLayout) rootView, contentTV, contentTwoTV, deviceTV,
          modelTV, siteTV, timeTV);
    }
    // Turns the stored ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
