/*
 * Binds a history-alarm row, exposing its ConstraintLayout root and five TextViews as final
 * fields. inflate builds the row from its layout and then calls bind; bind alone attaches to an
 * already inflated view. bind resolves the five ids in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. Several ids come from another R class,
 * so the row layout has to contain views with each of those ids.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class ItemBankHistoryAlarmBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmDesTv;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final TextView moduleNumberTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  private ItemBankHistoryAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmDesTv, @NonNull TextView alarmTv, @NonNull TextView moduleNumberTv,
      @NonNull TextView statusTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.alarmDesTv = alarmDesTv;
    this.alarmTv = alarmTv;
    this.moduleNumberTv = moduleNumberTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankHistoryAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankHistoryAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, so the row itself, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_bank_history_alarm, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankHistoryAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so a null result leaves id naming exactly the view that was not
      // found.
      id = R.id.alarmDesTv;
      TextView alarmDesTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesTv == null) {
        break missingId;
      }

      id = R.id.alarmTv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.moduleNumberTv;
      TextView moduleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleNumberTv == null) {
        break missingId;
      }

      // This id and timeTv's come from another R class than the first three, but both are searched
      // under rootView in the same way.
      id = com.zeninfor.operator.YaskawaPro.R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast still throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBankHistoryAlarmBinding((ConstraintLayout) rootView, alarmDesTv, alarmTv,
          moduleNumberTv, statusTv, timeTv);
    }
    // For example, if moduleNumberTv is absent while alarmDesTv and alarmTv are present, id holds
    // moduleNumberTv's value and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
