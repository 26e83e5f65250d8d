/*
 * Holds the views of the dialog_select_baud_rate layout under a RelativeLayout root: a RadioGroup,
 * RadioButtons named parityRB, speedRB and stopRB, a RecyclerView and a sureTV text. inflate
 * builds the view tree and passes it to bind. bind looks up the six children in field order and
 * hands them to the private constructor. bind fails fast with a NullPointerException naming the
 * first ID that has no matching view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogSelectBaudRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three RadioButtons are separate fields beside radioGroup; bind does not check that they
   * are children of that group.
   */
  @NonNull
  public final RadioButton parityRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton speedRB;

  @NonNull
  public final RadioButton stopRB;

  @NonNull
  public final TextView sureTV;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view.
   */
  private DialogSelectBaudRateBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton parityRB,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull RadioButton speedRB, @NonNull RadioButton stopRB, @NonNull TextView sureTV) {
    this.rootView = rootView;
    this.parityRB = parityRB;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.speedRB = speedRB;
    this.stopRB = stopRB;
    this.sureTV = sureTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBaudRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBaudRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the RelativeLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.dialog_select_baud_rate, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBaudRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if parityRB is found but the radioGroup lookup returns null, id holds the
    // radioGroup ID when the break happens. The exception then names its package:id/radioGroup
    // resource.
    missingId: {
      id = R.id.parityRB;
      RadioButton parityRB = ViewBindings.findChildViewById(rootView, id);
      if (parityRB == null) {
        break missingId;
      }

      // radioGroup, recyclerView and sureTV take their IDs from an R class in another package,
      // while the three RadioButtons use this package's R. Every value must match an ID present in
      // dialog_select_baud_rate.
      id = com.zeninfor.operator.YaskawaPro.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.speedRB;
      RadioButton speedRB = ViewBindings.findChildViewById(rootView, id);
      if (speedRB == null) {
        break missingId;
      }

      id = R.id.stopRB;
      RadioButton stopRB = ViewBindings.findChildViewById(rootView, id);
      if (stopRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is of another
      // class.
      return new DialogSelectBaudRateBinding((RelativeLayout) rootView, parityRB, radioGroup,
          recyclerView, speedRB, stopRB, sureTV);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources do not contain,
    // in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
