/*
 * Holds typed references to the views of the dialog_select_time layout: three WheelViews, a
 * RadioGroup, two RadioButtons and two TextViews under a LinearLayout root. Inflating creates the
 * tree and passes its root to bind. bind looks up all eight children by id in a fixed order and
 * builds the holder only when each one is found. The radio buttons are looked up among the root's
 * descendants independently of radioGroup, so each needs its own id in the layout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.util.WheelView;

public final class DialogSelectTimeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final WheelView dayWheelView;

  @NonNull
  public final RadioButton endRB;

  @NonNull
  public final WheelView mouthWheelView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton startRB;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final WheelView yearWheelView;

  /**
   * Private; every instance comes from bind, which passes only views it has confirmed exist.
   */
  private DialogSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull WheelView dayWheelView, @NonNull RadioButton endRB,
      @NonNull WheelView mouthWheelView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton startRB, @NonNull TextView sureTV, @NonNull WheelView yearWheelView) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.dayWheelView = dayWheelView;
    this.endRB = endRB;
    this.mouthWheelView = mouthWheelView;
    this.radioGroup = radioGroup;
    this.startRB = startRB;
    this.sureTV = sureTV;
    this.yearWheelView = yearWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the LinearLayout root; attaching, when
    // requested, is done by the next statement.
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order below and id is updated before each one; for example, if
    // mouthWheelView and yearWheelView are both missing, the break happens at mouthWheelView and
    // that is the id reported.
    missingId: {
      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.dayWheelView;
      WheelView dayWheelView = ViewBindings.findChildViewById(rootView, id);
      if (dayWheelView == null) {
        break missingId;
      }

      id = R.id.endRB;
      RadioButton endRB = ViewBindings.findChildViewById(rootView, id);
      if (endRB == null) {
        break missingId;
      }

      id = R.id.mouthWheelView;
      WheelView mouthWheelView = ViewBindings.findChildViewById(rootView, id);
      if (mouthWheelView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.startRB;
      RadioButton startRB = ViewBindings.findChildViewById(rootView, id);
      if (startRB == null) {
        break missingId;
      }

      id = R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = R.id.yearWheelView;
      WheelView yearWheelView = ViewBindings.findChildViewById(rootView, id);
      if (yearWheelView == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though all
      // eight children were found.
      return new DialogSelectTimeBinding((LinearLayout) rootView, cancelTV, dayWheelView, endRB,
          mouthWheelView, radioGroup, startRB, sureTV, yearWheelView);
    }
    // Resolves the id of the missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
