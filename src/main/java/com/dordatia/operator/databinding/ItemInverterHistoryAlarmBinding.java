/*
 * Holds an alarm-history row: a LinearLayout root with two MyTextView children, statusTv and
 * timeTv. Both inflate overloads feed bind. bind looks up statusTv first and timeTv second, and
 * throws a NullPointerException naming the first id it cannot find. The holder owns no state
 * beyond these view references.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemInverterHistoryAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView statusTv;

  @NonNull
  public final MyTextView timeTv;

  private ItemInverterHistoryAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView statusTv, @NonNull MyTextView timeTv) {
    this.rootView = rootView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInverterHistoryAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInverterHistoryAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params, so the row root is returned. With
    // attachToParent true, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.item_inverter_history_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInverterHistoryAlarmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Example: if status_tv resolves but time_tv does not, id equals R.id.time_tv at the break, so
    // the message names time_tv.
    missingId: {
      id = R.id.status_tv;
      MyTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MyTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemInverterHistoryAlarmBinding((LinearLayout) rootView, statusTv, timeTv);
    }
    // Reached only through a break; id then holds the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
