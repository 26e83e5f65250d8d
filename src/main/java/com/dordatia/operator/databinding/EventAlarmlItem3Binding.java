/*
 * Binds the event_alarml_item3 layout, a ConstraintLayout row holding eight AppCompat views plus
 * two plain Views, vLine1 and vLine2. bind resolves the ten children in field order and returns a
 * binding only when each is present; otherwise it throws, naming the first missing ID. The inflate
 * overloads only create the view tree and then defer to bind.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class EventAlarmlItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alarmTypes;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView checkTv;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView deviceSn;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView model;

  @NonNull
  public final AppCompatTextView siteName;

  /**
   * Held as a plain View, so callers get only View methods for it; vLine2 is the same.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private EventAlarmlItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alarmTypes, @NonNull AppCompatImageView check,
      @NonNull AppCompatTextView checkTv, @NonNull AppCompatTextView content,
      @NonNull AppCompatTextView deviceSn, @NonNull AppCompatTextView eventTime,
      @NonNull AppCompatTextView model, @NonNull AppCompatTextView siteName, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.alarmTypes = alarmTypes;
    this.check = check;
    this.checkTv = checkTv;
    this.content = content;
    this.deviceSn = deviceSn;
    this.eventTime = eventTime;
    this.model = model;
    this.siteName = siteName;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAlarmlItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAlarmlItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the returned view is the item
    // root, never the parent.
    View root = inflater.inflate(R.layout.event_alarml_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAlarmlItem3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run from alarmTypes first to vLine2 last; a break at any step skips the remaining
    // lookups and the return, so a row missing both model and siteName reports only model.
    missingId: {
      id = R.id.alarm_types;
      AppCompatTextView alarmTypes = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypes == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkTv;
      AppCompatTextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deviceSn;
      AppCompatTextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.model;
      AppCompatTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      // siteName, v_line1 and v_line2 read their IDs from a different R class than the earlier
      // lookups, and the child must carry that exact int to be found.
      id = com.zeninfor.operator.YaskawaPro.R.id.siteName;
      AppCompatTextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Passes the root and the ten views in the constructor's parameter order.
      return new EventAlarmlItem3Binding((ConstraintLayout) rootView, alarmTypes, check, checkTv,
          content, deviceSn, eventTime, model, siteName, vLine1, vLine2);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
