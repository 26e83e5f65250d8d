/*
 * Binds the expert write-register screen layout to typed fields: the backTV, readTV and resultTV
 * texts, the four edit fields and a status view. Callers get an instance from either inflate
 * overload, which inflates the layout and passes its root to bind. They can also call bind
 * directly on a view tree that was inflated elsewhere. bind looks up every child in a fixed order
 * and calls the private constructor only after all are found, so each public field of a returned
 * binding is non-null. An instance holds only view references and has no other state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityNewMySiteInfoExpertWriteRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the incoming root to
   * LinearLayout, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final EditText countET;

  @NonNull
  public final TextView readTV;

  @NonNull
  public final TextView resultTV;

  @NonNull
  public final EditText startET;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final EditText valueET;

  @NonNull
  public final EditText writeCodeET;

  private ActivityNewMySiteInfoExpertWriteRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTV, @NonNull EditText countET, @NonNull TextView readTV,
      @NonNull TextView resultTV, @NonNull EditText startET, @NonNull StatusViewKitkat statusView,
      @NonNull EditText valueET, @NonNull EditText writeCodeET) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.countET = countET;
    this.readTV = readTV;
    this.resultTV = resultTV;
    this.startET = startET;
    this.statusView = statusView;
    this.valueET = valueET;
    this.writeCodeET = writeCodeET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMySiteInfoExpertWriteRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMySiteInfoExpertWriteRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from
    // parent without attaching the view. addView then attaches it only when the caller asks. A
    // true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_my_site_info_expert_write_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMySiteInfoExpertWriteRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named.
    int id;
    // Leaving this block early means a lookup returned null while id still holds that view's id.
    // Only the first missing view in list order is reported, even if several are absent.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.countET;
      EditText countET = ViewBindings.findChildViewById(rootView, id);
      if (countET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.readTV;
      TextView readTV = ViewBindings.findChildViewById(rootView, id);
      if (readTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.resultTV;
      TextView resultTV = ViewBindings.findChildViewById(rootView, id);
      if (resultTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.startET;
      EditText startET = ViewBindings.findChildViewById(rootView, id);
      if (startET == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from the R class imported at the top rather than the
      // fully qualified one.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueET;
      EditText valueET = ViewBindings.findChildViewById(rootView, id);
      if (valueET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.writeCodeET;
      EditText writeCodeET = ViewBindings.findChildViewById(rootView, id);
      if (writeCodeET == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. This cast is where a root of the wrong type
      // fails.
      return new ActivityNewMySiteInfoExpertWriteRegisterBinding((LinearLayout) rootView, backTV,
          countET, readTV, resultTV, startET, statusView, valueET, writeCodeET);
    }
    // getResourceName turns the int id into its package:type/name string for the message. If the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
