/*
 * Binds the event and alarm layout fragment_event_alarm to thirteen typed view references. Among
 * them are three checkboxes with their enclosing rows, a search text field, a swipe-refresh
 * container and a list. inflate builds the tree and hands it to bind, which looks up each view by
 * id in the order the fields are declared. bind then returns an instance holding them all, or
 * throws an exception naming the first missing id. The root must be a LinearLayout, since bind
 * casts it at the end.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentEventAlarmBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three checkboxes each get their own lookup. bind links none of them to the llPlaceTab,
   * llTime or llType rows; any tie between them lives in the layout.
   */
  @NonNull
  public final CheckBox cbPlace;

  @NonNull
  public final CheckBox cbTime;

  @NonNull
  public final CheckBox cbType;

  @NonNull
  public final ImageView date;

  /**
   * This field holds a reference only. bind does not set any refresh listener, so the caller wires
   * refresh behaviour.
   */
  @NonNull
  public final SwipeRefreshLayout homePageRefresh;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llPlaceTab;

  /**
   * The field name follows the layout id as spelled; renaming it means changing the id in the
   * layout as well.
   */
  @NonNull
  public final LinearLayout llStayVisitSelsect;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * This field holds a reference only. No adapter or layout manager is set here, so the caller
   * must supply both before the list shows items.
   */
  @NonNull
  public final RecyclerView rvHomepage;

  @NonNull
  public final EditText searchSiteNameET;

  /**
   * Fourteen parameters are stored in the same order bind passes them. The constructor is private,
   * so every instance has all views non-null.
   */
  private FragmentEventAlarmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPlace,
      @NonNull CheckBox cbTime, @NonNull CheckBox cbType, @NonNull ImageView date,
      @NonNull SwipeRefreshLayout homePageRefresh, @NonNull ImageView iv1,
      @NonNull LinearLayout llPlaceTab, @NonNull LinearLayout llStayVisitSelsect,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llType, @NonNull RelativeLayout rl1,
      @NonNull RecyclerView rvHomepage, @NonNull EditText searchSiteNameET) {
    this.rootView = rootView;
    this.cbPlace = cbPlace;
    this.cbTime = cbTime;
    this.cbType = cbType;
    this.date = date;
    this.homePageRefresh = homePageRefresh;
    this.iv1 = iv1;
    this.llPlaceTab = llPlaceTab;
    this.llStayVisitSelsect = llStayVisitSelsect;
    this.llTime = llTime;
    this.llType = llType;
    this.rl1 = rl1;
    this.rvHomepage = rvHomepage;
    this.searchSiteNameET = searchSiteNameET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is a detached root, and its layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the explicit addView below handles that when
    // requested.
    View root = inflater.inflate(R.layout.fragment_event_alarm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventAlarmBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a failure can report which view is missing.
    int id;
    // Any null lookup breaks out here, skipping the constructor and reaching the throw with id
    // still set to that lookup.
    missingId: {
      // findChildViewById looks among the root's descendants. Its generic return type is inferred
      // from the variable, so a view of the wrong class causes a ClassCastException, not a null.
      id = com.zeninfor.operator.YaskawaPro.R.id.cb_place;
      CheckBox cbPlace = ViewBindings.findChildViewById(rootView, id);
      if (cbPlace == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cb_time;
      CheckBox cbTime = ViewBindings.findChildViewById(rootView, id);
      if (cbTime == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cb_type;
      CheckBox cbType = ViewBindings.findChildViewById(rootView, id);
      if (cbType == null) {
        break missingId;
      }

      // The order of lookups decides which id gets reported. For example, if both cb_time and date
      // were absent, only cb_time would be named, since the search stops at the first null.
      id = com.zeninfor.operator.YaskawaPro.R.id.date;
      ImageView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.home_page_refresh;
      SwipeRefreshLayout homePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_place_tab;
      LinearLayout llPlaceTab = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceTab == null) {
        break missingId;
      }

      id = R.id.ll_stay_visit_selsect;
      LinearLayout llStayVisitSelsect = ViewBindings.findChildViewById(rootView, id);
      if (llStayVisitSelsect == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.rv_homepage;
      RecyclerView rvHomepage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomepage == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.searchSiteNameET;
      EditText searchSiteNameET = ViewBindings.findChildViewById(rootView, id);
      if (searchSiteNameET == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentEventAlarmBinding((LinearLayout) rootView, cbPlace, cbTime, cbType, date,
          homePageRefresh, iv1, llPlaceTab, llStayVisitSelsect, llTime, llType, rl1, rvHomepage,
          searchSiteNameET);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
