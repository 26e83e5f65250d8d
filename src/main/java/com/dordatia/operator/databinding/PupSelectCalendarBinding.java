/*
 * Binds pup_select_calendar: a LinearLayout root holding a MonthCalendar, two ImageViews and two
 * TextViews. Both inflate methods lead to bind, which resolves the five children in field order
 * and stops at the first one missing. A successful bind returns final references to those views.
 * Nothing here sets listeners or data, so the caller must wire them up.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.g3.tools.calendar.MonthCalendar;
import com.dordatia.operator.R;

public final class PupSelectCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismissTV;

  @NonNull
  public final ImageView lastMonthTV;

  /**
   * findChildViewById is generic, so assigning its result here inserts a cast, and a view of
   * another class under this id throws ClassCastException rather than returning null.
   */
  @NonNull
  public final MonthCalendar monthCalendar;

  @NonNull
  public final ImageView nextMonthTV;

  @NonNull
  public final TextView showDateTV;

  private PupSelectCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissTV,
      @NonNull ImageView lastMonthTV, @NonNull MonthCalendar monthCalendar,
      @NonNull ImageView nextMonthTV, @NonNull TextView showDateTV) {
    this.rootView = rootView;
    this.dismissTV = dismissTV;
    this.lastMonthTV = lastMonthTV;
    this.monthCalendar = monthCalendar;
    this.nextMonthTV = nextMonthTV;
    this.showDateTV = showDateTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupSelectCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params, which suits content that is later
    // placed in a separately built window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupSelectCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root. With attachToParent true, the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pup_select_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupSelectCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run dismissTV, lastMonthTV, monthCalendar, nextMonthTV, then showDateTV, and the
      // first null ends the chain.
      id = R.id.dismissTV;
      TextView dismissTV = ViewBindings.findChildViewById(rootView, id);
      if (dismissTV == null) {
        break missingId;
      }

      id = R.id.lastMonthTV;
      ImageView lastMonthTV = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthTV == null) {
        break missingId;
      }

      id = R.id.monthCalendar;
      MonthCalendar monthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendar == null) {
        // If the calendar is absent, id holds its value here, and nextMonthTV and showDateTV are
        // never looked up.
        break missingId;
      }

      id = R.id.nextMonthTV;
      ImageView nextMonthTV = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTV == null) {
        break missingId;
      }

      id = R.id.showDateTV;
      TextView showDateTV = ViewBindings.findChildViewById(rootView, id);
      if (showDateTV == null) {
        break missingId;
      }

      // Reached only when all five views were found. The LinearLayout cast is the last check and
      // throws ClassCastException for a different root type.
      return new PupSelectCalendarBinding((LinearLayout) rootView, dismissTV, lastMonthTV,
          monthCalendar, nextMonthTV, showDateTV);
    }
    // The id left by the failed lookup becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
