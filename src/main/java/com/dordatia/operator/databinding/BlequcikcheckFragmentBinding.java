/*
 * Binds the blequcikcheck_fragment layout to typed fields for an expandable list, a toolbar and a
 * status view under a LinearLayout root. Both inflate overloads go through bind, which looks up
 * the three ids in a fixed order and builds the holder only once all three are present. The first
 * id that is not found is the one named in the thrown error.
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
import com.dordatia.operator.ui.widget.LevitateHeaderExpandListView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class BlequcikcheckFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LevitateHeaderExpandListView expandListView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private BlequcikcheckFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LevitateHeaderExpandListView expandListView, @NonNull MyToolBar toolbar,
      @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlequcikcheckFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlequcikcheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blequcikcheck_fragment, parent, false);
    // Needs a non-null parent: passing null with attachToParent true fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlequcikcheckFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.expand_list_view;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // LevitateHeaderExpandListView throws ClassCastException on this assignment rather than
      // taking the missing-view path.
      LevitateHeaderExpandListView expandListView = ViewBindings.findChildViewById(rootView, id);
      if (expandListView == null) {
        break missingId;
      }

      // Because id is reused for each step, if toolbar is absent id still holds R.id.toolbar at
      // the break, so the message names toolbar and view_status is never looked up.
      id = R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new BlequcikcheckFragmentBinding((LinearLayout) rootView, expandListView, toolbar,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
