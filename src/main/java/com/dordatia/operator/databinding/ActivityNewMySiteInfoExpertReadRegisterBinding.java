/*
 * Binds the controls of the activity_new_my_site_info_expert_read_register layout. These are three
 * EditText inputs (startET, countET, readCodeET), the readTV and resultTV text views, backTV and a
 * StatusViewKitkat. inflate builds the tree from the layout and passes its root to bind, which
 * finds all seven views or throws a NullPointerException naming the first missing one. The binding
 * only stores references; it neither reads the inputs nor writes resultTV.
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

public final class ActivityNewMySiteInfoExpertReadRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  /**
   * Typed as EditText, so callers can read input through getText without casting.
   */
  @NonNull
  public final EditText countET;

  @NonNull
  public final EditText readCodeET;

  @NonNull
  public final TextView readTV;

  @NonNull
  public final TextView resultTV;

  @NonNull
  public final EditText startET;

  @NonNull
  public final StatusViewKitkat statusView;

  /**
   * Stores the seven views checked by bind together with the root.
   */
  private ActivityNewMySiteInfoExpertReadRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTV, @NonNull EditText countET, @NonNull EditText readCodeET,
      @NonNull TextView readTV, @NonNull TextView resultTV, @NonNull EditText startET,
      @NonNull StatusViewKitkat statusView) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.countET = countET;
    this.readCodeET = readCodeET;
    this.readTV = readTV;
    this.resultTV = resultTV;
    this.startET = startET;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMySiteInfoExpertReadRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the returned root has no parent, and the caller must add it to a
   * view hierarchy; when it is true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityNewMySiteInfoExpertReadRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_my_site_info_expert_read_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMySiteInfoExpertReadRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backTV, countET, readCodeET, readTV, resultTV, startET, status_view, and this
    // order decides which id is reported when several are missing; for example, with countET and
    // startET both absent, countET is reported.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.readCodeET;
      EditText readCodeET = ViewBindings.findChildViewById(rootView, id);
      if (readCodeET == null) {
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

      // status_view is the only id here taken from this module's R class.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityNewMySiteInfoExpertReadRegisterBinding((LinearLayout) rootView, backTV,
          countET, readCodeET, readTV, resultTV, startET, statusView);
    }
    // getResourceName turns the stored integer id into a name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
