/*
 * Binds the expandable_list_view layout, whose FrameLayout root holds an empty-state panel, a
 * status icon text view and an ExpandableListView. inflate inflates the layout and hands the root
 * to bind. bind resolves the three children by ID in a fixed order and returns them in one holder.
 * The first missing child ends binding with an exception naming its ID, so a returned holder has
 * all fields set.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ExpandableListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MyTextView eventStatusIconTv;

  @NonNull
  public final ExpandableListView expandListView;

  private ExpandableListViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull MyTextView eventStatusIconTv,
      @NonNull ExpandableListView expandListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventStatusIconTv = eventStatusIconTv;
    this.expandListView = expandListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which bind needs;
    // attaching is then done separately when asked.
    View root = inflater.inflate(R.layout.expandable_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookup order only affects reporting: with both empty_view and expand_list_view absent,
    // empty_view is named because it is checked first.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.event_status_icon_tv;
      MyTextView eventStatusIconTv = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusIconTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.expand_list_view;
      ExpandableListView expandListView = ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws before a holder is built.
      return new ExpandableListViewBinding((FrameLayout) rootView, emptyView, eventStatusIconTv,
          expandListView);
    }
    // id still holds the lookup that failed; resolving it to a resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
