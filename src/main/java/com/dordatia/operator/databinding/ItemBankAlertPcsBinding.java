/*
 * Binds an alarm-row layout, exposing its ConstraintLayout root and four TextViews as final fields
 * for the code that fills them in. Callers either inflate a fresh row or bind a view they already
 * have. Both paths end in bind, which looks up all four ids in order and throws on the first one
 * that is absent.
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

public final class ItemBankAlertPcsBinding implements ViewBinding {
  /**
   * Returned by getRoot; no other member exposes the row's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmCodeTv;

  @NonNull
  public final TextView alarmDesTipsTv;

  @NonNull
  public final TextView alarmDesTv;

  @NonNull
  public final TextView alarmTv;

  private ItemBankAlertPcsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmCodeTv, @NonNull TextView alarmDesTipsTv, @NonNull TextView alarmDesTv,
      @NonNull TextView alarmTv) {
    this.rootView = rootView;
    this.alarmCodeTv = alarmCodeTv;
    this.alarmDesTipsTv = alarmDesTipsTv;
    this.alarmDesTv = alarmDesTv;
    this.alarmTv = alarmTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankAlertPcsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a row with no parent layout params; the three-argument form is for rows placed in a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankAlertPcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_bank_alert_pcs, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent here raises a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankAlertPcsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The four ids are checked in field order, so when several are missing, the one listed first
      // is reported.
      id = R.id.alarmCodeTv;
      TextView alarmCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmCodeTv == null) {
        break missingId;
      }

      id = R.id.alarmDesTipsTv;
      TextView alarmDesTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmDesTipsTv == null) {
        break missingId;
      }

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

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout, even
      // when every child was found.
      return new ItemBankAlertPcsBinding((ConstraintLayout) rootView, alarmCodeTv,
          alarmDesTipsTv, alarmDesTv, alarmTv);
    }
    // id still holds the last value assigned before the break. For example, if only alarmDesTv is
    // missing, the message names alarmDesTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
