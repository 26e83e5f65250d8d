/*
 * Binds the bank-link layout that holds two RadioButtons, a RadioGroup, a status view, a toolbar
 * and a MyViewPager under a LinearLayout root. inflate builds the view tree and hands its root to
 * bind, which looks up each of the six views by id. The private constructor stores them once every
 * lookup has succeeded, and bind throws as soon as one view is absent, so no field is ever null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.ui.widget.MyViewPager;

/**
 * Only exposes views. Selection handling between the radio buttons and paging in the view pager is
 * wired by whatever code reads these fields.
 */
public final class ActivityBankLinkSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton esiRB;

  @NonNull
  public final RadioButton lgRB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Private, so bind is the only path to an instance, and bind has already null-checked each
   * argument.
   */
  private ActivityBankLinkSosBinding(@NonNull LinearLayout rootView, @NonNull RadioButton esiRB,
      @NonNull RadioButton lgRB, @NonNull RadioGroup radioGroup,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.esiRB = esiRB;
    this.lgRB = lgRB;
    this.radioGroup = radioGroup;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankLinkSosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not applied until a
    // caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankLinkSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards when asked, so the binding always wraps the
    // layout root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bank_link_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankLinkSosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookup searches every descendant of the root, so esiRB and lgRB are found whether or not
    // they sit inside radioGroup, and they are checked before it.
    missingId: {
      id = R.id.esiRB;
      RadioButton esiRB = ViewBindings.findChildViewById(rootView, id);
      if (esiRB == null) {
        break missingId;
      }

      id = R.id.lgRB;
      RadioButton lgRB = ViewBindings.findChildViewById(rootView, id);
      if (lgRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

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

      // The last lookup. If only viewPager is missing, the five earlier views are found and
      // discarded before the exception.
      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityBankLinkSosBinding((LinearLayout) rootView, esiRB, lgRB, radioGroup,
          statusView, toolbar, viewPager);
    }
    // id holds the first failed lookup. For example, with lgRB and toolbar both missing, the
    // message names lgRB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
