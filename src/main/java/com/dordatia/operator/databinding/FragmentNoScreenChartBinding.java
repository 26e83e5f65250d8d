/*
 * Holds typed references to the views of the fragment_no_screen_chart layout, whose top view is a
 * SwipeRefreshLayout holding a constraint barrier, six text views, a tab layout and a ViewPager2.
 * inflate builds the tree and passes it to bind, which looks up the children one by one in a fixed
 * order. The refresh layout is not looked up at all: it is the top view itself, so it is taken by
 * a cast and stored twice, as rootView and as swipeRefreshLayout. Any missing child makes bind
 * throw a NullPointerException naming that child's id, so no binding is built with a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNoScreenChartBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A Barrier is a helper view that ConstraintLayout uses for positioning, but here it is still
   * required, and bind fails if it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView currentPowerDesTv;

  @NonNull
  public final TextView currentPowerTv;

  /**
   * Filled from the cast root in bind rather than from a lookup, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView todayDesTv;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView totalDesTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentNoScreenChartBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView currentPowerDesTv,
      @NonNull TextView currentPowerTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView todayDesTv, @NonNull TextView todayTv,
      @NonNull TextView totalDesTv, @NonNull TextView totalTv, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.currentPowerDesTv = currentPowerDesTv;
    this.currentPowerTv = currentPowerTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.todayDesTv = todayDesTv;
    this.todayTv = todayTv;
    this.totalDesTv = totalDesTv;
    this.totalTv = totalTv;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the refresh layout root gets no container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only helps the inflater build layout params; the view is attached below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoScreenChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the failed view; for example, a
      // missing currentPowerTv after barrier and currentPowerDesTv are found names currentPowerTv.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.currentPowerDesTv;
      TextView currentPowerDesTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPowerDesTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.currentPowerTv;
      TextView currentPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPowerTv == null) {
        break missingId;
      }

      // No lookup and no change to id here, since the refresh layout is the top view; the cast
      // throws ClassCastException if the layout's top view is another type, before the remaining
      // children are checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups continue after the cast, so a later failure still reports its own id, not the
      // root's.
      id = com.zeninfor.operator.YaskawaPro.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayDesTv;
      TextView todayDesTv = ViewBindings.findChildViewById(rootView, id);
      if (todayDesTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayTv;
      TextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalDesTv;
      TextView totalDesTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDesTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The same root is passed both as rootView and, through swipeRefreshLayout, as a named
      // field.
      return new FragmentNoScreenChartBinding((SwipeRefreshLayout) rootView, barrier,
          currentPowerDesTv, currentPowerTv, swipeRefreshLayout, tabLayout, todayDesTv, todayTv,
          totalDesTv, totalTv, viewPager2);
    }
    // Reached only through a break; getResourceName gives the failed id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
