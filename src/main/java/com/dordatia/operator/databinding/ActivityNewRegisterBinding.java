/*
 * Binds the sign-up screen layout to typed fields: the backTV, scanTV and signUPTV texts and the
 * emailET, pwdET, confirmPwdET and snET edit fields. Both inflate overloads inflate the layout and
 * delegate to bind, which can also be called on an existing view tree. bind looks up the seven
 * children in a fixed order. It builds the binding only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityNewRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. A root that is not a LinearLayout makes bind fail with ClassCastException
   * at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final EditText confirmPwdET;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText pwdET;

  @NonNull
  public final TextView scanTV;

  @NonNull
  public final TextView signUPTV;

  @NonNull
  public final EditText snET;

  private ActivityNewRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull EditText confirmPwdET, @NonNull EditText emailET, @NonNull EditText pwdET,
      @NonNull TextView scanTV, @NonNull TextView signUPTV, @NonNull EditText snET) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.confirmPwdET = confirmPwdET;
    this.emailET = emailET;
    this.pwdET = pwdET;
    this.scanTV = scanTV;
    this.signUPTV = signUPTV;
    this.snET = snET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation without attaching the view. Attaching
    // happens only through addView when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named.
    int id;
    // A break lands after this block with id set to the view that was not found. Later lookups are
    // skipped, so each call reports at most one missing view.
    missingId: {
      // All seven ids come from the fully qualified R class, not the imported one. A lookup
      // succeeds only if that class's id matches a view in this layout.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.confirmPwdET;
      EditText confirmPwdET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pwdET;
      EditText pwdET = ViewBindings.findChildViewById(rootView, id);
      if (pwdET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.signUPTV;
      TextView signUPTV = ViewBindings.findChildViewById(rootView, id);
      if (signUPTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.snET;
      EditText snET = ViewBindings.findChildViewById(rootView, id);
      if (snET == null) {
        break missingId;
      }

      // Only reached when all seven views exist, so no field of the result is null.
      return new ActivityNewRegisterBinding((LinearLayout) rootView, backTV, confirmPwdET, emailET,
          pwdET, scanTV, signUPTV, snET);
    }
    // The message carries the resource name, for example package:id/snET, rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
