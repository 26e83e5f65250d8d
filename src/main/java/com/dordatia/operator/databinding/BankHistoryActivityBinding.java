/*
 * Binds the bank history screen: a LinearLayout root, also exposed as container, with a
 * ViewPager2, a card view, a status bar, a tab bar and a toolbar. inflate inflates the layout and
 * passes the root to bind. bind looks up the five children in a fixed order, mixing in the root
 * cast, and either returns the binding or throws naming the first id it could not find.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.tabs.TabLayout;

public final class BankHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 bankHistoryViewPager;

  @NonNull
  public final CardView cardView;

  /**
   * container holds the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StatusViewKitkat statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyToolBar toolbar;

  private BankHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 bankHistoryViewPager, @NonNull CardView cardView,
      @NonNull LinearLayout container, @NonNull StatusViewKitkat statusBar,
      @NonNull TabLayout tabLayout, @NonNull MyToolBar toolbar) {
    this.rootView = rootView;
    this.bankHistoryViewPager = bankHistoryViewPager;
    this.cardView = cardView;
    this.container = container;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_history_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankHistoryActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // bankHistoryViewPager is checked first, so when it is absent it is the only id reported,
      // whatever else is missing.
      id = com.zeninfor.operator.YaskawaPro.R.id.bankHistoryViewPager;
      ViewPager2 bankHistoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bankHistoryViewPager == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the first two lookups; if either of them fails, the
      // missing view is reported, and a root of the wrong type never reaches this cast.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusViewKitkat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // tabLayout and bankHistoryViewPager are found separately; nothing here connects the tabs to
      // the pager.
      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; it is the same object as
      // container.
      return new BankHistoryActivityBinding((LinearLayout) rootView, bankHistoryViewPager, cardView,
          container, statusBar, tabLayout, toolbar);
    }
    // id still holds the value of the lookup that broke out of the block, so that view's name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
