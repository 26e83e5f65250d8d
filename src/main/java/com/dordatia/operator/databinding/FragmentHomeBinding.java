/*
 * Binds the home screen layout to typed final fields, with a swipe-refresh layout as the root. The
 * fields hold count and label texts, icons, divider and marker views, a card, a recycler list and
 * layout helpers. inflate creates the tree and passes its root to bind. bind resolves the views
 * one by one in a fixed order and throws as soon as one is missing. A binding therefore either
 * holds every view or is never created. The root doubles as the swipeRefresh field, so the same
 * object is reached both through that field and through getRoot.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor; only bind calls that constructor, after
 * all lookups have succeeded.
 */
public final class FragmentHomeBinding implements ViewBinding {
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
  public final Barrier barrier2;

  @NonNull
  public final AppCompatTextView checkTv;

  @NonNull
  public final AppCompatTextView devCountTv;

  @NonNull
  public final AppCompatTextView devTv;

  /**
   * Typed as plain View, so any view class with this id satisfies bind and no cast can fail for
   * it; the same holds for site and the three line views.
   */
  @NonNull
  public final View event;

  @NonNull
  public final AppCompatImageView icDev;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RecyclerView managementList;

  @NonNull
  public final MaterialCardView mcv;

  @NonNull
  public final AppCompatTextView onlineSiteTv;

  @NonNull
  public final AppCompatTextView onlineTv;

  @NonNull
  public final View site;

  @NonNull
  public final AppCompatTextView siteCountTv;

  @NonNull
  public final AppCompatTextView siteTv;

  @NonNull
  public final Guideline splitLine;

  /**
   * The same object as rootView, not a separately found child; see bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatImageView waringIv;

  /**
   * Arguments follow the field order. Adding or removing a view means changing the field, this
   * parameter list, the constructor's assignments, and the call at the end of bind together.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView abnormalCountTv, @NonNull AppCompatTextView abnormalTv,
      @NonNull AppCompatTextView alertsCountTv, @NonNull AppCompatTextView alertsTv,
      @NonNull Barrier barrier2, @NonNull AppCompatTextView checkTv,
      @NonNull AppCompatTextView devCountTv, @NonNull AppCompatTextView devTv,
      @NonNull View event, @NonNull AppCompatImageView icDev,
      @NonNull AppCompatImageView icLocation, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull RecyclerView managementList, @NonNull MaterialCardView mcv,
      @NonNull AppCompatTextView onlineSiteTv, @NonNull AppCompatTextView onlineTv,
      @NonNull View site, @NonNull AppCompatTextView siteCountTv,
      @NonNull AppCompatTextView siteTv, @NonNull Guideline splitLine,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatImageView waringIv) {
    this.rootView = rootView;
    this.abnormalCountTv = abnormalCountTv;
    this.abnormalTv = abnormalTv;
    this.alertsCountTv = alertsCountTv;
    this.alertsTv = alertsTv;
    this.barrier2 = barrier2;
    this.checkTv = checkTv;
    this.devCountTv = devCountTv;
    this.devTv = devTv;
    this.event = event;
    this.icDev = icDev;
    this.icLocation = icLocation;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.managementList = managementList;
    this.mcv = mcv;
    this.onlineSiteTv = onlineSiteTv;
    this.onlineTv = onlineTv;
    this.site = site;
    this.siteCountTv = siteCountTv;
    this.siteTv = siteTv;
    this.splitLine = splitLine;
    this.swipeRefresh = swipeRefresh;
    this.waringIv = waringIv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when the caller wants to attach. Attaching would make LayoutInflater
    // return the parent, and bind needs the SwipeRefreshLayout root itself. The parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before every lookup, so when the block is left early it still holds the id
      // that was not found.
      id = com.zeninfor.operator.YaskawaPro.R.id.abnormalCountTv;
      AppCompatTextView abnormalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (abnormalCountTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.abnormalTv;
      AppCompatTextView abnormalTv = ViewBindings.findChildViewById(rootView, id);
      if (abnormalTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.alertsCountTv;
      AppCompatTextView alertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsCountTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.alertsTv;
      AppCompatTextView alertsTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsTv == null) {
        break missingId;
      }

      // Barrier and Guideline are ConstraintLayout helper views. They are still found by id like
      // any child, so a layout without them fails bind just as a missing text view would.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.checkTv;
      AppCompatTextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.devCountTv;
      AppCompatTextView devCountTv = ViewBindings.findChildViewById(rootView, id);
      if (devCountTv == null) {
        break missingId;
      }

      id = R.id.devTv;
      AppCompatTextView devTv = ViewBindings.findChildViewById(rootView, id);
      if (devTv == null) {
        break missingId;
      }

      // The lookup's result is cast to the type of the variable it is assigned to. Because event
      // is a plain View, this step can only fail by finding nothing.
      id = com.zeninfor.operator.YaskawaPro.R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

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

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = butterknife.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.managementList;
      RecyclerView managementList = ViewBindings.findChildViewById(rootView, id);
      if (managementList == null) {
        break missingId;
      }

      id = R.id.mcv;
      MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
      if (mcv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.onlineSiteTv;
      AppCompatTextView onlineSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineSiteTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.onlineTv;
      AppCompatTextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.site;
      View site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteCountTv;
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

      // No lookup here: the root itself is taken as swipeRefresh. The cast runs before waringIv is
      // checked, so a root of the wrong type throws ClassCastException even when waringIv is also
      // missing.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.waringIv;
      AppCompatImageView waringIv = ViewBindings.findChildViewById(rootView, id);
      if (waringIv == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field, so rootView and swipeRefresh end up as
      // the same object.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, abnormalCountTv, abnormalTv,
          alertsCountTv, alertsTv, barrier2, checkTv, devCountTv, devTv, event, icDev, icLocation,
          line1, line2, line3, managementList, mcv, onlineSiteTv, onlineTv, site, siteCountTv,
          siteTv, splitLine, swipeRefresh, waringIv);
    }
    // Example: if the first four lookups succeed and barrier2 is not found, id still holds the
    // barrier2 id when the block exits. The message then names barrier2, and none of the later
    // views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
