/*
 * Binds the views of the event_list layout to typed fields. inflate inflates the layout and passes
 * its root to bind, which can also take a view inflated elsewhere. bind finds the two time labels,
 * the swipe-refresh container and the recycler list by ID, then builds the holder. A holder is
 * created only after every lookup succeeds, so no field is ever null; the first ID that cannot be
 * found stops binding with an exception naming it.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class EventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final AppCompatTextView startTime;

  private EventListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView endTime,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvEvent,
      @NonNull AppCompatTextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.refreshLayout = refreshLayout;
    this.rvEvent = rvEvent;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the layout root itself; passing true would return
    // the parent instead. The parent is still given so the root's layout parameters are built to
    // suit it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the view that was not found. Lookups run in field order, so if end_time and rv_event
    // were both absent, end_time is the one reported.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.end_time;
      AppCompatTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rv_event;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new EventListBinding((LinearLayout) rootView, endTime, refreshLayout, rvEvent,
          startTime);
    }
    // Reached only through a break. getResourceName turns the raw int into a full name of the form
    // "<package>:id/rv_event" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
