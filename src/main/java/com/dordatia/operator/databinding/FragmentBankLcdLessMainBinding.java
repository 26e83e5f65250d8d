/*
 * Binds the fragment_bank_lcd_less_main layout: inflate builds it, and bind checks that its status
 * view and toolbar exist, then wraps them with the LinearLayout root in a holder whose fields
 * never change.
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
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentBankLcdLessMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  private FragmentBankLcdLessMainBinding(@NonNull LinearLayout rootView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankLcdLessMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankLcdLessMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps parent's layout params on root while the
    // caller's flag decides attachment; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_bank_lcd_less_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankLcdLessMainBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it tells which of the two views was
    // not found.
    missingId: {
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new FragmentBankLcdLessMainBinding((LinearLayout) rootView, statusView, toolbar);
    }
    // The package-qualified resource name, such as one ending in ":id/toolbar", makes the
    // exception message point at the layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
