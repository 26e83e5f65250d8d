/*
 * Holds typed references to the eighteen required views of the activity_inv_main layout, whose
 * root must be a ConstraintLayout. These include tabs, a ViewPager2, a bottom navigation bar, a
 * card with a RecyclerView, text views, divider-style Views and custom title and connection-status
 * views. Both inflate overloads build the tree and hand its root to bind. bind checks every id in
 * a fixed order and only builds a binding when all eighteen are present; otherwise it throws,
 * naming the first missing one. The private constructor keeps bind as the sole source of
 * instances, so each public field is non-null.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInvMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout aMenuTableLayout;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final ViewPager2 contentViewPager2;

  @NonNull
  public final AppCompatImageView infoIv;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id and required like
   * any other child.
   */
  @NonNull
  public final Group invAMenuGroup;

  @NonNull
  public final MaterialCardView invBMenuCv;

  @NonNull
  public final RelativeLayout invBMenuRl;

  @NonNull
  public final RecyclerView invBMenuRv;

  @NonNull
  public final BottomNavigationView invBottomNavigationView;

  @NonNull
  public final TextView invModeTv;

  @NonNull
  public final TextView invNameTv;

  @NonNull
  public final TextView invSnTv;

  /**
   * line1, line2 and transitionBg are bound as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView logoIv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View transitionBg;

  /**
   * Arguments are positional and several share a type: the three TextViews, the three
   * AppCompatImageViews, and line1, line2 and transitionBg. Swapping two of them in the call in
   * bind would still compile and silently bind the wrong view.
   */
  private ActivityInvMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout aMenuTableLayout, @NonNull ConnectStatusLayout connectStatusLayout,
      @NonNull ViewPager2 contentViewPager2, @NonNull AppCompatImageView infoIv,
      @NonNull Group invAMenuGroup, @NonNull MaterialCardView invBMenuCv,
      @NonNull RelativeLayout invBMenuRl, @NonNull RecyclerView invBMenuRv,
      @NonNull BottomNavigationView invBottomNavigationView, @NonNull TextView invModeTv,
      @NonNull TextView invNameTv, @NonNull TextView invSnTv, @NonNull View line1,
      @NonNull View line2, @NonNull AppCompatImageView logoIv, @NonNull AppCompatImageView menuIv,
      @NonNull TitleBar titleBar, @NonNull View transitionBg) {
    this.rootView = rootView;
    this.aMenuTableLayout = aMenuTableLayout;
    this.connectStatusLayout = connectStatusLayout;
    this.contentViewPager2 = contentViewPager2;
    this.infoIv = infoIv;
    this.invAMenuGroup = invAMenuGroup;
    this.invBMenuCv = invBMenuCv;
    this.invBMenuRl = invBMenuRl;
    this.invBMenuRv = invBMenuRv;
    this.invBottomNavigationView = invBottomNavigationView;
    this.invModeTv = invModeTv;
    this.invNameTv = invNameTv;
    this.invSnTv = invSnTv;
    this.line1 = line1;
    this.line2 = line2;
    this.logoIv = logoIv;
    this.menuIv = menuIv;
    this.titleBar = titleBar;
    this.transitionBg = transitionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, typed as ConstraintLayout instead of ViewBinding's plain
    // View.
    return rootView;
  }

  @NonNull
  public static ActivityInvMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent, which
    // bind relies on. Adding the root by hand afterwards gives the same attachment. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_inv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookups only decide which id is reported when several are missing. For example, if
    // contentViewPager2 and menuIv are both absent, only aMenuTableLayout and connectStatusLayout
    // are found before the break. id then holds R.id.contentViewPager2, so that is the one named,
    // and menuIv is never checked.
    missingId: {
      id = R.id.aMenuTableLayout;
      TabLayout aMenuTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (aMenuTableLayout == null) {
        break missingId;
      }

      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.contentViewPager2;
      ViewPager2 contentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager2 == null) {
        break missingId;
      }

      id = R.id.infoIv;
      AppCompatImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.invAMenuGroup;
      Group invAMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (invAMenuGroup == null) {
        break missingId;
      }

      id = R.id.invBMenuCv;
      MaterialCardView invBMenuCv = ViewBindings.findChildViewById(rootView, id);
      if (invBMenuCv == null) {
        break missingId;
      }

      id = R.id.invBMenuRl;
      RelativeLayout invBMenuRl = ViewBindings.findChildViewById(rootView, id);
      if (invBMenuRl == null) {
        break missingId;
      }

      id = R.id.invBMenuRv;
      RecyclerView invBMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (invBMenuRv == null) {
        break missingId;
      }

      id = R.id.invBottomNavigationView;
      BottomNavigationView invBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (invBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.invModeTv;
      TextView invModeTv = ViewBindings.findChildViewById(rootView, id);
      if (invModeTv == null) {
        break missingId;
      }

      id = R.id.invNameTv;
      TextView invNameTv = ViewBindings.findChildViewById(rootView, id);
      if (invNameTv == null) {
        break missingId;
      }

      id = R.id.invSnTv;
      TextView invSnTv = ViewBindings.findChildViewById(rootView, id);
      if (invSnTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.logoIv;
      AppCompatImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.menuIv;
      AppCompatImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      // Each lookup searches only under this rootView, so other layouts using the same titleBar or
      // connectStatusLayout id names do not interfere.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transitionBg;
      View transitionBg = ViewBindings.findChildViewById(rootView, id);
      if (transitionBg == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityInvMainBinding((ConstraintLayout) rootView, aMenuTableLayout,
          connectStatusLayout, contentViewPager2, infoIv, invAMenuGroup, invBMenuCv, invBMenuRl,
          invBMenuRv, invBottomNavigationView, invModeTv, invNameTv, invSnTv, line1, line2, logoIv,
          menuIv, titleBar, transitionBg);
    }
    // id is the id whose lookup failed, and getResourceName turns it into the package:id/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
