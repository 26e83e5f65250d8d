/*
 * Binds the activity_universal_inv_main layout. Its LinearLayout root holds a card, a tab layout,
 * a title bar, a connection status view and a ViewPager2. inflate builds the tree and passes the
 * root to bind, which resolves the children in a fixed order and throws, naming the first id it
 * cannot find. Unlike the other fields, container is not searched for, because it is the root
 * itself.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUniversalInvMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  /**
   * Holds the same object that getRoot returns, so changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 universalViewPager;

  /**
   * Private; instances come only from bind, after every looked-up view has been found non-null.
   */
  private ActivityUniversalInvMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConnectStatusLayout connectStatusLayout,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 universalViewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.connectStatusLayout = connectStatusLayout;
    this.container = container;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.universalViewPager = universalViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalInvMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalInvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when not attaching; it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_universal_inv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalInvMainBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      // The root becomes container by a direct cast with no lookup or null check. id keeps the
      // previous lookup's value because nothing can be missing here. A root that is not a
      // LinearLayout throws ClassCastException at this line.
      LinearLayout container = (LinearLayout) rootView;

      // From here on, a break reports the id set just before it. For example, if the tab layout is
      // absent, id is R.id.tabLayout, and titleBar and universalViewPager are not searched.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.universalViewPager;
      ViewPager2 universalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (universalViewPager == null) {
        break missingId;
      }

      return new ActivityUniversalInvMainBinding((LinearLayout) rootView, cardView,
          connectStatusLayout, container, tabLayout, titleBar, universalViewPager);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
