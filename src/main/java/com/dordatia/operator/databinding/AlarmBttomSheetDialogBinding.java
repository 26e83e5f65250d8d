/*
 * Binds the alarm bottom-sheet layout, whose MaterialCardView root is also exposed as mc1, with a
 * cancel label, three text views and two plain divider views. inflate creates the view tree and
 * hands the root to bind. bind checks the children in a fixed order and either returns a complete
 * binding or throws, naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class AlarmBttomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialCardView mc1;

  @NonNull
  public final TextView rtv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private AlarmBttomSheetDialogBinding(@NonNull MaterialCardView rootView, @NonNull TextView cancel,
      @NonNull MaterialCardView mc1, @NonNull TextView rtv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.mc1 = mc1;
    this.rtv = rtv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmBttomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_bttom_sheet_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmBttomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // cancel is checked first, so a missing cancel view is reported even when other children are
      // also missing.
      id = com.zeninfor.operator.YaskawaPro.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // mc1 is the root cast to MaterialCardView; it comes after the cancel lookup, so a root of
      // the wrong type with no cancel view reports the missing view, not a ClassCastException.
      MaterialCardView mc1 = (MaterialCardView) rootView;

      id = com.zeninfor.operator.YaskawaPro.R.id.rtv;
      TextView rtv = ViewBindings.findChildViewById(rootView, id);
      if (rtv == null) {
        break missingId;
      }

      // tv1 takes its id from a different R class than the other children, but any id works as
      // long as a child of rootView carries it.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line1;
      // vLine1 and vLine2 are bound only as View, so any kind of view with these ids satisfies the
      // lookup.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // mc1 and the root argument are the same MaterialCardView, cast twice.
      return new AlarmBttomSheetDialogBinding((MaterialCardView) rootView, cancel, mc1, rtv, tv1,
          tv2, vLine1, vLine2);
    }
    // id still holds the value set just before the lookup that failed, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
