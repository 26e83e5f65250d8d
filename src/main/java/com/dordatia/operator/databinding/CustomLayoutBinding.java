/*
 * Wraps the custom_layout view tree so callers reach its GridView and its "ok" TextView through
 * typed fields instead of repeated lookups. Either inflate overload builds the tree and hands it
 * to bind. bind finds each child once and throws as soon as one is absent. bind can also be called
 * directly on a view tree inflated elsewhere. All references are final and set once in the private
 * constructor, so they live exactly as long as that view tree.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class CustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView constellation;

  @NonNull
  public final TextView ok;

  private CustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GridView constellation, @NonNull TextView ok) {
    this.rootView = rootView;
    this.constellation = constellation;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout width and height attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from its layout attributes without
    // attaching it, so the returned root is the layout's own root rather than the parent.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.constellation;
      GridView constellation = ViewBindings.findChildViewById(rootView, id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type fails here
      // with ClassCastException, not with the missing-ID message.
      return new CustomLayoutBinding((LinearLayout) rootView, constellation, ok);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // if only ok is absent, the constellation lookup passes, id becomes R.id.ok, the lookup
    // returns null and the block breaks, so the message ends with ok's full package:type/name
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
