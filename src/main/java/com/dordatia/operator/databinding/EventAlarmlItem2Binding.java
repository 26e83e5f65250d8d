/*
 * Holds references to the ten child views of the event_alarml_item2 layout under a
 * ConstraintLayout root: check with checkTv, four event text views and tv1 to tv4. bind looks the
 * children up one by one in declaration order and builds the binding only once all ten are found,
 * so the first absent one decides the error message. Both inflate overloads go through bind, and
 * the fields stay fixed for the life of the instance.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class EventAlarmlItem2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView checkTv;

  @NonNull
  public final TextView eventContent;

  @NonNull
  public final TextView eventNameTv;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private EventAlarmlItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView check, @NonNull AppCompatTextView checkTv,
      @NonNull TextView eventContent, @NonNull TextView eventNameTv, @NonNull TextView eventTime,
      @NonNull TextView eventType, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.check = check;
    this.checkTv = checkTv;
    this.eventContent = eventContent;
    this.eventNameTv = eventNameTv;
    this.eventTime = eventTime;
    this.eventType = eventType;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAlarmlItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAlarmlItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the item root rather than the parent,
    // letting bind search for children from that root.
    View root = inflater.inflate(R.layout.event_alarml_item2, parent, false);
    // addView is called on parent directly, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAlarmlItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block id names exactly
    // the view that failed; a missing eventTime leaves id at R.id.eventTime even though check,
    // checkTv, eventContent and eventNameTv were found.
    missingId: {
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

      // tv1 uses com.dordatia.common.R, while tv2 and tv4 use com.zeninfor.operator.YaskawaPro.R.
      // Each child is found only if its id equals the int read here.
      id = com.dordatia.common.R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the arguments follow the constructor's parameter order, so
      // adding a view means changing both the lookup sequence and this call.
      return new EventAlarmlItem2Binding((ConstraintLayout) rootView, check, checkTv, eventContent,
          eventNameTv, eventTime, eventType, tv1, tv2, tv3, tv4);
    }
    // getResourceName maps the stored int back to a package:type/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
