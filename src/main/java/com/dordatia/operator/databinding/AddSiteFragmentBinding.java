/*
 * Binds the add-site layout, whose ConstraintLayout root is also exposed as addSite, together with
 * its text fields, search input, status bar and toolbar. inflate creates the view tree and passes
 * it to bind. bind looks up each required child in order and either builds the binding or throws,
 * naming the first id it could not find. Fields are final and set only by the private constructor,
 * so a binding exists only once every view was found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class AddSiteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addSite;

  @NonNull
  public final TextView addSiteTv;

  @NonNull
  public final TextView scanTV;

  @NonNull
  public final EditText searchSNET;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final MyToolBar toolbar;

  private AddSiteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addSite, @NonNull TextView addSiteTv, @NonNull TextView scanTV,
      @NonNull EditText searchSNET, @NonNull StatusViewKitkat statusBar,
      @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.addSite = addSite;
    this.addSiteTv = addSiteTv;
    this.scanTV = scanTV;
    this.searchSNET = searchSNET;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_site_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSiteFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // addSite is the root itself, cast before any lookup, so a root of the wrong type throws
      // ClassCastException before any child is checked.
      ConstraintLayout addSite = (ConstraintLayout) rootView;

      // Children are checked in the order addSiteTv, scanTV, searchSNET, statusBar, toolbar; for
      // example, if scanTV and toolbar are both absent, the error names scanTV only.
      id = R.id.addSiteTv;
      TextView addSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (addSiteTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      // searchSNET is typed as EditText, so the view with this id has to be an EditText or one of
      // its subclasses.
      id = com.zeninfor.operator.YaskawaPro.R.id.searchSNET;
      EditText searchSNET = ViewBindings.findChildViewById(rootView, id);
      if (searchSNET == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already held in
      // addSite.
      return new AddSiteFragmentBinding((ConstraintLayout) rootView, addSite, addSiteTv, scanTV,
          searchSNET, statusBar, toolbar);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
