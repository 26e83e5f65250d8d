/*
 * Holds typed references to three text views and a LinearLayout in the
 * fragment_new_my_site_info_expert layout, whose top view is also a LinearLayout. inflate builds
 * the tree and calls bind, and bind resolves the four views in order, throwing a
 * NullPointerException that names the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentNewMySiteInfoExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commandTV;

  @NonNull
  public final TextView expertTV;

  @NonNull
  public final TextView lcdTV;

  /**
   * Typed LinearLayout despite its name; the generic lookup in bind assigns it to that type, so a
   * view of another class under this id would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout permissionTV;

  private FragmentNewMySiteInfoExpertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commandTV, @NonNull TextView expertTV, @NonNull TextView lcdTV,
      @NonNull LinearLayout permissionTV) {
    this.rootView = rootView;
    this.commandTV = commandTV;
    this.expertTV = expertTV;
    this.lcdTV = lcdTV;
    this.permissionTV = permissionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMySiteInfoExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMySiteInfoExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_new_my_site_info_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMySiteInfoExpertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the one that failed; for
      // example, a missing lcdTV after two found views names lcdTV.
      id = com.zeninfor.operator.YaskawaPro.R.id.commandTV;
      TextView commandTV = ViewBindings.findChildViewById(rootView, id);
      if (commandTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.expertTV;
      TextView expertTV = ViewBindings.findChildViewById(rootView, id);
      if (expertTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.lcdTV;
      TextView lcdTV = ViewBindings.findChildViewById(rootView, id);
      if (lcdTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.permissionTV;
      LinearLayout permissionTV = ViewBindings.findChildViewById(rootView, id);
      if (permissionTV == null) {
        break missingId;
      }

      // The cast of the top view to LinearLayout comes only after all four views are found.
      return new FragmentNewMySiteInfoExpertBinding((LinearLayout) rootView, commandTV, expertTV,
          lcdTV, permissionTV);
    }
    // getResourceName turns the failed id into package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
