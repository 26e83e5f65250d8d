/*
 * Looks up the views of the fragment_ess_site layout by id and holds a typed, non-null reference
 * to each one in a single object. Callers either let one of the inflate methods build the view
 * tree or hand an existing root to bind. Both paths end in bind, which checks every id in a fixed
 * order and stops at the first one it cannot find. Only bind calls the private constructor, and it
 * does so after every lookup has succeeded. After that the fields are final, so one binding always
 * points at the same view objects.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;

/**
 * Implements ViewBinding, so a caller that only knows the interface can still get the root through
 * getRoot. Each public field is named after a view id in camel case, so ids such as imported_today
 * and load_iv appear here as importedToday and loadIv.
 */
public final class FragmentEssSiteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same object passed to bind, already cast
   * to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressTv;

  @NonNull
  public final AppCompatImageView arrowIv1;

  @NonNull
  public final AppCompatImageView arrowIv12;

  @NonNull
  public final AppCompatImageView arrowIv2;

  @NonNull
  public final AppCompatImageView arrowIv21;

  @NonNull
  public final AppCompatImageView arrowIv3;

  @NonNull
  public final AppCompatImageView arrowIv32;

  /**
   * Guideline comes from ConstraintLayout. It is kept here like any other view, so bind fails if
   * the layout drops it, even when no caller reads the field.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final Guideline centerLine1;

  /**
   * Typed as WVJBWebView. The lookup in bind assigns to this type, so the layout must declare that
   * class (or a subclass) under chartWebView.
   */
  @NonNull
  public final WVJBWebView chartWebView;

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

  /**
   * A RecyclerView found as a descendant of the root. The binding only holds the reference and
   * sets up neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView gwRv;

  @NonNull
  public final AppCompatTextView importedToday;

  @NonNull
  public final AppCompatTextView importedTodayvalue;

  @NonNull
  public final AppCompatTextView importedTotalTv;

  @NonNull
  public final AppCompatTextView importedTotalValueTv;

  @NonNull
  public final AppCompatImageView iv31;

  @NonNull
  public final AppCompatTextView lastUpdateTime;

  @NonNull
  public final AppCompatTextView launchedTv;

  /**
   * The line1, line2 and line3 fields are plain View, so any view class declared under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatImageView loadIv;

  @NonNull
  public final AppCompatImageView locationIv;

  @NonNull
  public final AppCompatImageView meterIv;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final AppCompatImageView pvIv;

  /**
   * refreshLayout is found by id beneath the root, so it is a descendant of the ConstraintLayout
   * root, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView rpTv;

  @NonNull
  public final AppCompatTextView rpValueTv;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView. A layout that declares the
   * platform class under this id would fail the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatImageView storageIv;

  @NonNull
  public final AppCompatTextView tv001;

  @NonNull
  public final AppCompatTextView tv002;

  @NonNull
  public final AppCompatTextView tv011;

  @NonNull
  public final AppCompatTextView tv012;

  @NonNull
  public final AppCompatTextView tv021;

  @NonNull
  public final AppCompatTextView tv022;

  @NonNull
  public final AppCompatTextView tv041;

  @NonNull
  public final AppCompatTextView tv042;

  @NonNull
  public final AppCompatTextView tv31;

  @NonNull
  public final AppCompatTextView tv31value;

  @NonNull
  public final AppCompatTextView tv32;

  @NonNull
  public final AppCompatTextView tv32value;

  @NonNull
  public final AppCompatTextView tv41;

  @NonNull
  public final AppCompatTextView tv41value;

  @NonNull
  public final AppCompatTextView tv42;

  @NonNull
  public final AppCompatTextView tv42value;

  private FragmentEssSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressTv, @NonNull AppCompatImageView arrowIv1,
      @NonNull AppCompatImageView arrowIv12, @NonNull AppCompatImageView arrowIv2,
      @NonNull AppCompatImageView arrowIv21, @NonNull AppCompatImageView arrowIv3,
      @NonNull AppCompatImageView arrowIv32, @NonNull Guideline centerLine,
      @NonNull Guideline centerLine1, @NonNull WVJBWebView chartWebView,
      @NonNull AppCompatTextView cpTv, @NonNull AppCompatTextView cpValueTv,
      @NonNull AppCompatTextView eTodayTv, @NonNull AppCompatTextView eTodayValueTv,
      @NonNull AppCompatTextView eTotalTv, @NonNull AppCompatTextView eTotalValueTv,
      @NonNull AppCompatImageView exportedIv, @NonNull AppCompatTextView exportedTotalTv,
      @NonNull AppCompatTextView exportedTotalValueTv, @NonNull AppCompatTextView exportedTv,
      @NonNull AppCompatTextView exportedValueTv, @NonNull RecyclerView gwRv,
      @NonNull AppCompatTextView importedToday, @NonNull AppCompatTextView importedTodayvalue,
      @NonNull AppCompatTextView importedTotalTv, @NonNull AppCompatTextView importedTotalValueTv,
      @NonNull AppCompatImageView iv31, @NonNull AppCompatTextView lastUpdateTime,
      @NonNull AppCompatTextView launchedTv, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull AppCompatImageView loadIv, @NonNull AppCompatImageView locationIv,
      @NonNull AppCompatImageView meterIv, @NonNull AppCompatImageView powerIv,
      @NonNull AppCompatImageView pvIv, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView rpTv, @NonNull AppCompatTextView rpValueTv,
      @NonNull SearchView searchView, @NonNull AppCompatImageView storageIv,
      @NonNull AppCompatTextView tv001, @NonNull AppCompatTextView tv002,
      @NonNull AppCompatTextView tv011, @NonNull AppCompatTextView tv012,
      @NonNull AppCompatTextView tv021, @NonNull AppCompatTextView tv022,
      @NonNull AppCompatTextView tv041, @NonNull AppCompatTextView tv042,
      @NonNull AppCompatTextView tv31, @NonNull AppCompatTextView tv31value,
      @NonNull AppCompatTextView tv32, @NonNull AppCompatTextView tv32value,
      @NonNull AppCompatTextView tv41, @NonNull AppCompatTextView tv41value,
      @NonNull AppCompatTextView tv42, @NonNull AppCompatTextView tv42value) {
    // Plain field assignments with no checks or side effects. Their order does not matter, because
    // bind has already done every lookup before this runs.
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.arrowIv1 = arrowIv1;
    this.arrowIv12 = arrowIv12;
    this.arrowIv2 = arrowIv2;
    this.arrowIv21 = arrowIv21;
    this.arrowIv3 = arrowIv3;
    this.arrowIv32 = arrowIv32;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.chartWebView = chartWebView;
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
    this.importedToday = importedToday;
    this.importedTodayvalue = importedTodayvalue;
    this.importedTotalTv = importedTotalTv;
    this.importedTotalValueTv = importedTotalValueTv;
    this.iv31 = iv31;
    this.lastUpdateTime = lastUpdateTime;
    this.launchedTv = launchedTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.loadIv = loadIv;
    this.locationIv = locationIv;
    this.meterIv = meterIv;
    this.powerIv = powerIv;
    this.pvIv = pvIv;
    this.refreshLayout = refreshLayout;
    this.rpTv = rpTv;
    this.rpValueTv = rpValueTv;
    this.searchView = searchView;
    this.storageIv = storageIv;
    this.tv001 = tv001;
    this.tv002 = tv002;
    this.tv011 = tv011;
    this.tv012 = tv012;
    this.tv021 = tv021;
    this.tv022 = tv022;
    this.tv041 = tv041;
    this.tv042 = tv042;
    this.tv31 = tv31;
    this.tv31value = tv31value;
    this.tv32 = tv32;
    this.tv32value = tv32value;
    this.tv41 = tv41;
    this.tv41value = tv41value;
    this.tv42 = tv42;
    this.tv42value = tv42value;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get layout-specific
   * methods without a cast. The same instance is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload for when there is no parent ViewGroup and nothing should be attached.
   */
  @NonNull
  public static FragmentEssSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
    // layout_* attributes on the root element of the layout are not turned into params. The
    // returned root has no parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, parent.addView is
   * called directly on it.
   */
  @NonNull
  public static FragmentEssSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With false, inflate
    // returns the inflated root itself rather than the parent, which is what bind needs. Passing
    // parent still lets LayoutInflater build LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_ess_site, parent, false);
    // The attach is done by hand with addView after inflating. It happens before the views are
    // bound, but the lookups only search beneath root, so attaching does not change what bind
    // finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths reach bind with the inflated root. A missing view therefore surfaces as an
    // exception from inflate, and the root stays attached to parent if attachToParent was true.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * every id below is present with a compatible view class. The method either returns a complete
   * binding or throws; it never returns a binding with missing views.
   */
  @NonNull
  public static FragmentEssSiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // The labeled block has one normal exit, the return at its end. Each break missingId skips
    // that return and lands on the throw after the block. Example: if both addressTv and cpTv are
    // missing, the first check breaks with id still set to R.id.addressTv, so only addressTv is
    // reported and cpTv is never looked up.
    missingId: {
      id = R.id.addressTv;
      // findChildViewById is generic, so its result is cast to the type of the local it is
      // assigned to. If the layout declares an incompatible class under this id, the assignment
      // throws ClassCastException rather than breaking to the missing-view message.
      AppCompatTextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.arrowIv1;
      AppCompatImageView arrowIv1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv1 == null) {
        break missingId;
      }

      id = R.id.arrowIv12;
      AppCompatImageView arrowIv12 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv12 == null) {
        break missingId;
      }

      id = R.id.arrowIv2;
      AppCompatImageView arrowIv2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv2 == null) {
        break missingId;
      }

      id = R.id.arrowIv21;
      AppCompatImageView arrowIv21 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv21 == null) {
        break missingId;
      }

      id = R.id.arrowIv3;
      AppCompatImageView arrowIv3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv3 == null) {
        break missingId;
      }

      id = R.id.arrowIv32;
      AppCompatImageView arrowIv32 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv32 == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      Guideline centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.chartWebView;
      WVJBWebView chartWebView = ViewBindings.findChildViewById(rootView, id);
      if (chartWebView == null) {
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

      // The lookup order follows the field order, not the layout's view order. It only decides
      // which id gets reported when several are missing.
      id = R.id.gwRv;
      RecyclerView gwRv = ViewBindings.findChildViewById(rootView, id);
      if (gwRv == null) {
        break missingId;
      }

      // The resource id is imported_today while the local and field are importedToday. Changes to
      // the layout must use the underscore name.
      id = R.id.imported_today;
      AppCompatTextView importedToday = ViewBindings.findChildViewById(rootView, id);
      if (importedToday == null) {
        break missingId;
      }

      // The same renaming applies here: the resource id imported_todayvalue becomes the field
      // importedTodayvalue.
      id = R.id.imported_todayvalue;
      AppCompatTextView importedTodayvalue = ViewBindings.findChildViewById(rootView, id);
      if (importedTodayvalue == null) {
        break missingId;
      }

      id = R.id.importedTotalTv;
      AppCompatTextView importedTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (importedTotalTv == null) {
        break missingId;
      }

      id = R.id.importedTotalValueTv;
      AppCompatTextView importedTotalValueTv = ViewBindings.findChildViewById(rootView, id);
      if (importedTotalValueTv == null) {
        break missingId;
      }

      id = R.id.iv31;
      AppCompatImageView iv31 = ViewBindings.findChildViewById(rootView, id);
      if (iv31 == null) {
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The resource id load_iv maps to loadIv. meter_iv, pv_iv and storage_iv below follow the
      // same underscore-to-camel-case pattern.
      id = R.id.load_iv;
      AppCompatImageView loadIv = ViewBindings.findChildViewById(rootView, id);
      if (loadIv == null) {
        break missingId;
      }

      id = R.id.locationIv;
      AppCompatImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.meter_iv;
      AppCompatImageView meterIv = ViewBindings.findChildViewById(rootView, id);
      if (meterIv == null) {
        break missingId;
      }

      id = R.id.powerIv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.pv_iv;
      AppCompatImageView pvIv = ViewBindings.findChildViewById(rootView, id);
      if (pvIv == null) {
        break missingId;
      }

      // The refresh layout is checked by id like the other views. Finding it does not prove that
      // the other views sit inside it, since every lookup searches from rootView.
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

      // The assignment requires androidx.appcompat.widget.SearchView, as imported. A platform
      // SearchView under this id would throw ClassCastException here.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.storage_iv;
      AppCompatImageView storageIv = ViewBindings.findChildViewById(rootView, id);
      if (storageIv == null) {
        break missingId;
      }

      // From here to the end, the lookups for tv001 through tv42value follow the same pattern.
      // Each one overwrites id before its lookup, which keeps the reported id accurate wherever a
      // break happens.
      id = R.id.tv001;
      AppCompatTextView tv001 = ViewBindings.findChildViewById(rootView, id);
      if (tv001 == null) {
        break missingId;
      }

      id = R.id.tv002;
      AppCompatTextView tv002 = ViewBindings.findChildViewById(rootView, id);
      if (tv002 == null) {
        break missingId;
      }

      id = R.id.tv011;
      AppCompatTextView tv011 = ViewBindings.findChildViewById(rootView, id);
      if (tv011 == null) {
        break missingId;
      }

      id = R.id.tv012;
      AppCompatTextView tv012 = ViewBindings.findChildViewById(rootView, id);
      if (tv012 == null) {
        break missingId;
      }

      id = R.id.tv021;
      AppCompatTextView tv021 = ViewBindings.findChildViewById(rootView, id);
      if (tv021 == null) {
        break missingId;
      }

      id = R.id.tv022;
      AppCompatTextView tv022 = ViewBindings.findChildViewById(rootView, id);
      if (tv022 == null) {
        break missingId;
      }

      id = R.id.tv041;
      AppCompatTextView tv041 = ViewBindings.findChildViewById(rootView, id);
      if (tv041 == null) {
        break missingId;
      }

      id = R.id.tv042;
      AppCompatTextView tv042 = ViewBindings.findChildViewById(rootView, id);
      if (tv042 == null) {
        break missingId;
      }

      id = R.id.tv31;
      AppCompatTextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv31value;
      AppCompatTextView tv31value = ViewBindings.findChildViewById(rootView, id);
      if (tv31value == null) {
        break missingId;
      }

      id = R.id.tv32;
      AppCompatTextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv32value;
      AppCompatTextView tv32value = ViewBindings.findChildViewById(rootView, id);
      if (tv32value == null) {
        break missingId;
      }

      id = R.id.tv41;
      AppCompatTextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv41value;
      AppCompatTextView tv41value = ViewBindings.findChildViewById(rootView, id);
      if (tv41value == null) {
        break missingId;
      }

      id = R.id.tv42;
      AppCompatTextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local is non-null and control falls through
      // to the constructor call instead of the throw.
      id = R.id.tv42value;
      AppCompatTextView tv42value = ViewBindings.findChildViewById(rootView, id);
      if (tv42value == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is done only after all lookups succeed. A root of another
      // type therefore throws ClassCastException here, even though every child was found. The
      // argument order must match the constructor's parameter order exactly, because many
      // arguments share a type and a swap would still compile.
      return new FragmentEssSiteBinding((ConstraintLayout) rootView, addressTv, arrowIv1,
          arrowIv12, arrowIv2, arrowIv21, arrowIv3, arrowIv32, centerLine, centerLine1,
          chartWebView, cpTv, cpValueTv, eTodayTv, eTodayValueTv, eTotalTv, eTotalValueTv,
          exportedIv, exportedTotalTv, exportedTotalValueTv, exportedTv, exportedValueTv, gwRv,
          importedToday, importedTodayvalue, importedTotalTv, importedTotalValueTv, iv31,
          lastUpdateTime, launchedTv, line1, line2, line3, loadIv, locationIv, meterIv, powerIv,
          pvIv, refreshLayout, rpTv, rpValueTv, searchView, storageIv, tv001, tv002, tv011, tv012,
          tv021, tv022, tv041, tv042, tv31, tv31value, tv32, tv32value, tv41, tv41value, tv42,
          tv42value);
    }
    // id holds the last id assigned before the break, which is the first view in lookup order that
    // was not found. getResourceName returns the "package:type/entry" form, so the message reads
    // like "com.dordatia.operator:id/addressTv".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of inflate and bind
    // never have to check the result. concat is used on a non-null literal, so the message is
    // built even if the resource name is unusual.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
