/*
 * Binds the activity_event layout, whose root is a LinearLayout, into typed fields: a list view,
 * several custom text views, a filter container, a status view, a toolbar and a nested binding for
 * an included layout. Inflate creates the view tree and passes its root to bind; bind may also be
 * called directly on an existing root. Bind looks up ten children in a fixed order, wraps the
 * empty_view child in its own EmptyViewBinding, and returns only when every lookup succeeded,
 * otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityEventBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; bind casts whatever root it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds an EmptyViewBinding built from the empty_view child rather than the raw View.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final ListView eventList;

  @NonNull
  public final MyTextView inverterFilter;

  @NonNull
  public final LinearLayout inverterFilterContent;

  @NonNull
  public final MyTextView statusTv;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final MyTextView tvAlarm;

  @NonNull
  public final MyTextView tvAll;

  @NonNull
  public final MyTextView tvFault;

  private ActivityEventBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewBinding emptyView, @NonNull ListView eventList,
      @NonNull MyTextView inverterFilter, @NonNull LinearLayout inverterFilterContent,
      @NonNull MyTextView statusTv, @NonNull StatusViewKitkat statusView,
      @NonNull MyToolBar toolbar, @NonNull MyTextView tvAlarm, @NonNull MyTextView tvAll,
      @NonNull MyTextView tvFault) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.eventList = eventList;
    this.inverterFilter = inverterFilter;
    this.inverterFilterContent = inverterFilterContent;
    this.statusTv = statusTv;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.tvAlarm = tvAlarm;
    this.tvAll = tvAll;
    this.tvFault = tvFault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the inflated root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by addView just below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still set to that view's ID,
    // so the error after the block names it and later lookups are skipped.
    missingId: {
      id = R.id.empty_view;
      // Looked up as a plain View because it is handed to EmptyViewBinding.bind rather than stored
      // directly.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null view; any
      // exception it throws propagates out of this method without this method's own message.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyView);

      id = R.id.event_list;
      ListView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.inverter_filter;
      MyTextView inverterFilter = ViewBindings.findChildViewById(rootView, id);
      if (inverterFilter == null) {
        break missingId;
      }

      id = R.id.inverter_filter_content;
      LinearLayout inverterFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (inverterFilterContent == null) {
        break missingId;
      }

      id = R.id.status_tv;
      MyTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      MyTextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_all;
      MyTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_fault;
      MyTextView tvFault = ViewBindings.findChildViewById(rootView, id);
      if (tvFault == null) {
        break missingId;
      }

      // All ten lookups succeeded; the nested binding, not the empty_view View, goes into the
      // emptyView field.
      return new ActivityEventBinding((LinearLayout) rootView, binding_emptyView, eventList,
          inverterFilter, inverterFilterContent, statusTv, statusView, toolbar, tvAlarm, tvAll,
          tvFault);
    }
    // Resolves the stored ID to its resource name; a missing tv_fault yields a message ending in
    // ":id/tv_fault".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
