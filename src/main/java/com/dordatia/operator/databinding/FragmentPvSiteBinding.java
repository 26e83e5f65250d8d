/*
 * Binds the views of the fragment_pv_site layout to typed fields so callers can reach them without
 * repeated id lookups. Both inflate overloads create the view tree, attach it to a parent only on
 * request, and pass the root to bind. bind looks up each required id under the root in a fixed
 * order and stops at the first one it cannot find. If every lookup succeeds, bind passes all views
 * to the private constructor. If any lookup fails, bind throws an exception naming the missing id.
 * The root is a SwipeRefreshLayout, and the same object is exposed both through getRoot and as
 * swipeRefresh.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one final reference per view, so a binding stays tied to the single tree it was built
 * from; inflate a new binding for each new view tree.
 */
public final class FragmentPvSiteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same instance as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView abnormalCountTv;

  @NonNull
  public final AppCompatTextView abnormalTv;

  @NonNull
  public final AppCompatTextView alertsCountTv;

  @NonNull
  public final AppCompatTextView alertsTv;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * The barriers and the guideline below are ConstraintLayout helpers that position other views,
   * and they are bound as fields like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout chartLl;

  @NonNull
  public final ProgressBar chartProgressBar;

  @NonNull
  public final AppCompatTextView devCountTv;

  @NonNull
  public final AppCompatImageView devIc;

  @NonNull
  public final AppCompatTextView devTv;

  /**
   * Bound as plain View, so callers get no widget-specific methods for it; the same holds for
   * line2.
   */
  @NonNull
  public final View event;

  @NonNull
  public final MaterialCardView gotoPvSiteList;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView icDev;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatTextView lastUpdateTime;

  @NonNull
  public final View line2;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final AppCompatTextView onlineSiteTv;

  @NonNull
  public final AppCompatTextView onlineTv;

  @NonNull
  public final AppCompatTextView siteCountTv;

  @NonNull
  public final AppCompatTextView siteTv;

  @NonNull
  public final Guideline splitLine;

  /**
   * Not found by lookup; bind fills it by casting the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView userCountTv;

  @NonNull
  public final AppCompatImageView userIc;

  @NonNull
  public final AppCompatTextView userTv;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private FragmentPvSiteBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView abnormalCountTv, @NonNull AppCompatTextView abnormalTv,
      @NonNull AppCompatTextView alertsCountTv, @NonNull AppCompatTextView alertsTv,
      @NonNull AppCompatImageView arrowIv, @NonNull Barrier barrier, @NonNull Barrier barrier1,
      @NonNull LinearLayout chartLl, @NonNull ProgressBar chartProgressBar,
      @NonNull AppCompatTextView devCountTv, @NonNull AppCompatImageView devIc,
      @NonNull AppCompatTextView devTv, @NonNull View event,
      @NonNull MaterialCardView gotoPvSiteList, @NonNull AppCompatImageView ic1,
      @NonNull AppCompatImageView icDev, @NonNull AppCompatImageView icLocation,
      @NonNull AppCompatTextView lastUpdateTime, @NonNull View line2, @NonNull MaterialCardView mcv,
      @NonNull AppCompatTextView onlineSiteTv, @NonNull AppCompatTextView onlineTv,
      @NonNull AppCompatTextView siteCountTv, @NonNull AppCompatTextView siteTv,
      @NonNull Guideline splitLine, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView userCountTv,
      @NonNull AppCompatImageView userIc, @NonNull AppCompatTextView userTv) {
    this.rootView = rootView;
    this.abnormalCountTv = abnormalCountTv;
    this.abnormalTv = abnormalTv;
    this.alertsCountTv = alertsCountTv;
    this.alertsTv = alertsTv;
    this.arrowIv = arrowIv;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.chartLl = chartLl;
    this.chartProgressBar = chartProgressBar;
    this.devCountTv = devCountTv;
    this.devIc = devIc;
    this.devTv = devTv;
    this.event = event;
    this.gotoPvSiteList = gotoPvSiteList;
    this.ic1 = ic1;
    this.icDev = icDev;
    this.icLocation = icLocation;
    this.lastUpdateTime = lastUpdateTime;
    this.line2 = line2;
    this.mcv = mcv;
    this.onlineSiteTv = onlineSiteTv;
    this.onlineTv = onlineTv;
    this.siteCountTv = siteCountTv;
    this.siteTv = siteTv;
    this.splitLine = splitLine;
    this.swipeRefresh = swipeRefresh;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.userCountTv = userCountTv;
    this.userIc = userIc;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPvSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params, suited to code that adds the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPvSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because inflating with attach set returns the parent
    // rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_pv_site, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPvSiteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for use in the error message.
    int id;
    // Any failed lookup breaks out of this block straight to the throw below, skipping
    // construction; only a full pass reaches the return.
    missingId: {
      id = R.id.abnormalCountTv;
      // Searches for the id beneath rootView; a null result means the inflated layout has no view
      // with this id.
      AppCompatTextView abnormalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (abnormalCountTv == null) {
        break missingId;
      }

      id = R.id.abnormalTv;
      AppCompatTextView abnormalTv = ViewBindings.findChildViewById(rootView, id);
      if (abnormalTv == null) {
        break missingId;
      }

      id = R.id.alertsCountTv;
      AppCompatTextView alertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsCountTv == null) {
        break missingId;
      }

      id = R.id.alertsTv;
      AppCompatTextView alertsTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsTv == null) {
        break missingId;
      }

      id = R.id.arrowIv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.chartLl;
      LinearLayout chartLl = ViewBindings.findChildViewById(rootView, id);
      if (chartLl == null) {
        break missingId;
      }

      id = R.id.chartProgressBar;
      ProgressBar chartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chartProgressBar == null) {
        break missingId;
      }

      id = R.id.devCountTv;
      AppCompatTextView devCountTv = ViewBindings.findChildViewById(rootView, id);
      if (devCountTv == null) {
        break missingId;
      }

      id = R.id.devIc;
      AppCompatImageView devIc = ViewBindings.findChildViewById(rootView, id);
      if (devIc == null) {
        break missingId;
      }

      id = R.id.devTv;
      AppCompatTextView devTv = ViewBindings.findChildViewById(rootView, id);
      if (devTv == null) {
        break missingId;
      }

      id = R.id.event;
      // Looked up as a generic View, so the layout may use any view type for this id.
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.gotoPvSiteList;
      MaterialCardView gotoPvSiteList = ViewBindings.findChildViewById(rootView, id);
      if (gotoPvSiteList == null) {
        break missingId;
      }

      id = R.id.ic1;
      AppCompatImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      // The resource entry is ic_dev while the field is icDev; renaming the id in the layout
      // changes this R.id constant.
      id = R.id.ic_dev;
      AppCompatImageView icDev = ViewBindings.findChildViewById(rootView, id);
      if (icDev == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.lastUpdateTime;
      AppCompatTextView lastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTime == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      id = R.id.onlineSiteTv;
      AppCompatTextView onlineSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineSiteTv == null) {
        break missingId;
      }

      id = R.id.onlineTv;
      AppCompatTextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.siteCountTv;
      AppCompatTextView siteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (siteCountTv == null) {
        break missingId;
      }

      id = R.id.siteTv;
      AppCompatTextView siteTv = ViewBindings.findChildViewById(rootView, id);
      if (siteTv == null) {
        break missingId;
      }

      id = R.id.splitLine;
      Guideline splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // No null check is needed because the root is always present, but the cast throws
      // ClassCastException if the layout root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.userCountTv;
      AppCompatTextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.userIc;
      AppCompatImageView userIc = ViewBindings.findChildViewById(rootView, id);
      if (userIc == null) {
        break missingId;
      }

      id = R.id.userTv;
      AppCompatTextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null views; the root is cast again because
      // the constructor takes the typed root separately from swipeRefresh.
      return new FragmentPvSiteBinding((SwipeRefreshLayout) rootView, abnormalCountTv, abnormalTv,
          alertsCountTv, alertsTv, arrowIv, barrier, barrier1, chartLl, chartProgressBar,
          devCountTv, devIc, devTv, event, gotoPvSiteList, ic1, icDev, icLocation, lastUpdateTime,
          line2, mcv, onlineSiteTv, onlineTv, siteCountTv, siteTv, splitLine, swipeRefresh, tv1,
          tv2, tv3, tv4, userCountTv, userIc, userTv);
    }
    // Turns the failed id into its full resource name in package:type/entry form; for example, a
    // missing tv3 yields a name ending in id/tv3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name appended, so a layout that lacks a required id
    // fails at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
