/*
 * Binds the views of the fragment_pv_site_fleet layout to typed fields so callers reach each
 * widget without their own lookups. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up all 25 child views by id in a fixed order and only then builds the instance
 * through the private constructor. If any lookup fails, bind throws before construction, so an
 * instance never holds a null field. Beyond those references the binding holds no state, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * Holds only final references that are set once, so an instance stays tied to the view tree it was
 * bound from.
 */
public final class FragmentPvSiteFleetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once an instance exists, because bind throws before
   * calling the constructor if any of them is not found.
   */
  @NonNull
  public final AppCompatTextView addressTv;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LinearLayout chartLl;

  @NonNull
  public final AppCompatTextView cpTv;

  @NonNull
  public final AppCompatTextView cpValueTv;

  @NonNull
  public final AppCompatTextView eTodayTv;

  @NonNull
  public final AppCompatTextView eTodayValueTv;

  @NonNull
  public final AppCompatTextView eTotalTv;

  @NonNull
  public final AppCompatTextView eTotalValueTv;

  @NonNull
  public final AppCompatImageView exportedIv;

  @NonNull
  public final AppCompatTextView exportedTotalTv;

  @NonNull
  public final AppCompatTextView exportedTotalValueTv;

  @NonNull
  public final AppCompatTextView exportedTv;

  @NonNull
  public final AppCompatTextView exportedValueTv;

  @NonNull
  public final RecyclerView gwRv;

  @NonNull
  public final AppCompatTextView lastUpdateTime;

  @NonNull
  public final AppCompatTextView launchedTv;

  /**
   * line1 and line2 are typed as plain View, so bind accepts any view class under those ids, while
   * the other fields demand their declared class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView locationIv;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView rpTv;

  @NonNull
  public final AppCompatTextView rpValueTv;

  @NonNull
  public final SearchView searchView;

  /**
   * The constructor is private and does no checks of its own. It relies on bind to pass non-null
   * views in parameter order, so bind, directly or through inflate, is the only way to get an
   * instance.
   */
  private FragmentPvSiteFleetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressTv, @NonNull Guideline centerLine,
      @NonNull LinearLayout chartLl, @NonNull AppCompatTextView cpTv,
      @NonNull AppCompatTextView cpValueTv, @NonNull AppCompatTextView eTodayTv,
      @NonNull AppCompatTextView eTodayValueTv, @NonNull AppCompatTextView eTotalTv,
      @NonNull AppCompatTextView eTotalValueTv, @NonNull AppCompatImageView exportedIv,
      @NonNull AppCompatTextView exportedTotalTv, @NonNull AppCompatTextView exportedTotalValueTv,
      @NonNull AppCompatTextView exportedTv, @NonNull AppCompatTextView exportedValueTv,
      @NonNull RecyclerView gwRv, @NonNull AppCompatTextView lastUpdateTime,
      @NonNull AppCompatTextView launchedTv, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatImageView locationIv, @NonNull AppCompatImageView powerIv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView rpTv,
      @NonNull AppCompatTextView rpValueTv, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.centerLine = centerLine;
    this.chartLl = chartLl;
    this.cpTv = cpTv;
    this.cpValueTv = cpValueTv;
    this.eTodayTv = eTodayTv;
    this.eTodayValueTv = eTodayValueTv;
    this.eTotalTv = eTotalTv;
    this.eTotalValueTv = eTotalValueTv;
    this.exportedIv = exportedIv;
    this.exportedTotalTv = exportedTotalTv;
    this.exportedTotalValueTv = exportedTotalValueTv;
    this.exportedTv = exportedTv;
    this.exportedValueTv = exportedValueTv;
    this.gwRv = gwRv;
    this.lastUpdateTime = lastUpdateTime;
    this.launchedTv = launchedTv;
    this.line1 = line1;
    this.line2 = line2;
    this.locationIv = locationIv;
    this.powerIv = powerIv;
    this.refreshLayout = refreshLayout;
    this.rpTv = rpTv;
    this.rpValueTv = rpValueTv;
    this.searchView = searchView;
  }

  /**
   * Returns the view given to bind, cast to ConstraintLayout; through inflate this is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater builds no layout params
   * for the root, so layout_ attributes on the root element are not applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentPvSiteFleetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPvSiteFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create layout params for the root, but always with attach
    // false; any attaching is done by the next lines.
    View root = inflater.inflate(R.layout.fragment_pv_site_fleet, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException. addView without an index appends the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPvSiteFleetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each found view is in scope only inside this block. The success path returns from within it,
    // so control reaches the code after the block only through a break.
    missingId: {
      // Lookups run in this fixed order and the first failure wins: with both cpTv and searchView
      // absent, id ends as R.id.cpTv and only that name is reported.
      id = R.id.addressTv;
      // findChildViewById returns null when no descendant of rootView has this id. A view that has
      // the id but is not an AppCompatTextView fails the implicit cast with ClassCastException
      // instead of taking the break.
      AppCompatTextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.chartLl;
      LinearLayout chartLl = ViewBindings.findChildViewById(rootView, id);
      if (chartLl == null) {
        break missingId;
      }

      id = R.id.cpTv;
      AppCompatTextView cpTv = ViewBindings.findChildViewById(rootView, id);
      if (cpTv == null) {
        break missingId;
      }

      id = R.id.cpValueTv;
      AppCompatTextView cpValueTv = ViewBindings.findChildViewById(rootView, id);
      if (cpValueTv == null) {
        break missingId;
      }

      id = R.id.eTodayTv;
      AppCompatTextView eTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (eTodayTv == null) {
        break missingId;
      }

      id = R.id.eTodayValueTv;
      AppCompatTextView eTodayValueTv = ViewBindings.findChildViewById(rootView, id);
      if (eTodayValueTv == null) {
        break missingId;
      }

      id = R.id.eTotalTv;
      AppCompatTextView eTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (eTotalTv == null) {
        break missingId;
      }

      id = R.id.eTotalValueTv;
      AppCompatTextView eTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (eTotalValueTv == null) {
        break missingId;
      }

      id = R.id.exportedIv;
      AppCompatImageView exportedIv = ViewBindings.findChildViewById(rootView, id);
      if (exportedIv == null) {
        break missingId;
      }

      id = R.id.exportedTotalTv;
      AppCompatTextView exportedTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (exportedTotalTv == null) {
        break missingId;
      }

      id = R.id.exportedTotalValueTv;
      AppCompatTextView exportedTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (exportedTotalValueTv == null) {
        break missingId;
      }

      id = R.id.exportedTv;
      AppCompatTextView exportedTv = ViewBindings.findChildViewById(rootView, id);
      if (exportedTv == null) {
        break missingId;
      }

      id = R.id.exportedValueTv;
      AppCompatTextView exportedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (exportedValueTv == null) {
        break missingId;
      }

      id = R.id.gwRv;
      RecyclerView gwRv = ViewBindings.findChildViewById(rootView, id);
      if (gwRv == null) {
        break missingId;
      }

      id = R.id.lastUpdateTime;
      AppCompatTextView lastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTime == null) {
        break missingId;
      }

      id = R.id.launchedTv;
      AppCompatTextView launchedTv = ViewBindings.findChildViewById(rootView, id);
      if (launchedTv == null) {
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

      id = R.id.locationIv;
      AppCompatImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.powerIv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rpTv;
      AppCompatTextView rpTv = ViewBindings.findChildViewById(rootView, id);
      if (rpTv == null) {
        break missingId;
      }

      id = R.id.rpValueTv;
      AppCompatTextView rpValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rpValueTv == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout. The arguments must follow the constructor's
      // parameter order; many share the AppCompatTextView type, so a swap would still compile.
      return new FragmentPvSiteFleetBinding((ConstraintLayout) rootView, addressTv, centerLine,
          chartLl, cpTv, cpValueTv, eTodayTv, eTodayValueTv, eTotalTv, eTotalValueTv, exportedIv,
          exportedTotalTv, exportedTotalValueTv, exportedTv, exportedValueTv, gwRv, lastUpdateTime,
          launchedTv, line1, line2, locationIv, powerIv, refreshLayout, rpTv, rpValueTv,
          searchView);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into a full package:type/entry name: if the first 14 views are found and gwRv is not, the
    // message names the gwRv entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
