/*
 * Gives typed access to the activity_my_site_info_chart layout: a LinearLayout root containing two
 * RadioGroups, five RadioButtons, several TextViews, a chart container LinearLayout and a
 * StatusViewKitkat. inflate builds the tree and bind resolves fifteen children by id in a fixed
 * order, stopping at the first missing one. A successful bind returns an object whose sixteen
 * final fields, root included, are all non-null. The binding stores each button on its own and
 * records nothing about which RadioGroup holds which button; that is decided only by the layout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteInfoChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final RadioGroup btnRadio;

  @NonNull
  public final LinearLayout chartLl;

  @NonNull
  public final RadioButton dayRB;

  @NonNull
  public final RadioButton generationRB;

  @NonNull
  public final RadioButton monthRB;

  @NonNull
  public final TextView paramsRB;

  @NonNull
  public final TextView refreshTimeTV;

  @NonNull
  public final TextView selectCalendarTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final TextView sumPacTV;

  @NonNull
  public final RadioButton threeDayRB;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final RadioGroup topRadioGroup;

  @NonNull
  public final RadioButton yearRB;

  /**
   * Sixteen parameters in the same order as the call in bind; several share a type, such as the
   * TextViews and RadioButtons, so swapped arguments would still compile and bind the wrong views
   * to fields.
   */
  private ActivityMySiteInfoChartBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull RadioGroup btnRadio, @NonNull LinearLayout chartLl, @NonNull RadioButton dayRB,
      @NonNull RadioButton generationRB, @NonNull RadioButton monthRB, @NonNull TextView paramsRB,
      @NonNull TextView refreshTimeTV, @NonNull TextView selectCalendarTV,
      @NonNull StatusViewKitkat statusView, @NonNull TextView sumPacTV,
      @NonNull RadioButton threeDayRB, @NonNull TextView titleTV,
      @NonNull RadioGroup topRadioGroup, @NonNull RadioButton yearRB) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.btnRadio = btnRadio;
    this.chartLl = chartLl;
    this.dayRB = dayRB;
    this.generationRB = generationRB;
    this.monthRB = monthRB;
    this.paramsRB = paramsRB;
    this.refreshTimeTV = refreshTimeTV;
    this.selectCalendarTV = selectCalendarTV;
    this.statusView = statusView;
    this.sumPacTV = sumPacTV;
    this.threeDayRB = threeDayRB;
    this.titleTV = titleTV;
    this.topRadioGroup = topRadioGroup;
    this.yearRB = yearRB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySiteInfoChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySiteInfoChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false flag makes inflate return the layout root itself, which bind needs;
    // attaching happens only through addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_site_info_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySiteInfoChartBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the value left at a break is always that of
      // the view just missed. If backTV through dayRB are found and generationRB is not, the error
      // names generationRB and monthRB onward is never looked up.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.btnRadio;
      // A view found under this id but not a RadioGroup fails here with ClassCastException instead
      // of reaching the null check.
      RadioGroup btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.chartLl;
      LinearLayout chartLl = ViewBindings.findChildViewById(rootView, id);
      if (chartLl == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.dayRB;
      RadioButton dayRB = ViewBindings.findChildViewById(rootView, id);
      if (dayRB == null) {
        break missingId;
      }

      id = R.id.generationRB;
      RadioButton generationRB = ViewBindings.findChildViewById(rootView, id);
      if (generationRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.monthRB;
      RadioButton monthRB = ViewBindings.findChildViewById(rootView, id);
      if (monthRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.paramsRB;
      // paramsRB is looked up as a TextView, so a RadioButton, which extends TextView, or any
      // other TextView with this id passes the check.
      TextView paramsRB = ViewBindings.findChildViewById(rootView, id);
      if (paramsRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshTimeTV;
      TextView refreshTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectCalendarTV;
      TextView selectCalendarTV = ViewBindings.findChildViewById(rootView, id);
      if (selectCalendarTV == null) {
        break missingId;
      }

      // status_view is searched among this root's children only; a view with the same id elsewhere
      // in the window is not found.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sumPacTV;
      TextView sumPacTV = ViewBindings.findChildViewById(rootView, id);
      if (sumPacTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.threeDayRB;
      RadioButton threeDayRB = ViewBindings.findChildViewById(rootView, id);
      if (threeDayRB == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.topRadioGroup;
      // topRadioGroup is resolved separately from btnRadio; each lookup returns the first view
      // with its id, so two groups sharing an id would both resolve to one view.
      RadioGroup topRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (topRadioGroup == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.yearRB;
      RadioButton yearRB = ViewBindings.findChildViewById(rootView, id);
      if (yearRB == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; every child must already have been
      // found for control to reach this line.
      return new ActivityMySiteInfoChartBinding((LinearLayout) rootView, backTV, btnRadio, chartLl,
          dayRB, generationRB, monthRB, paramsRB, refreshTimeTV, selectCalendarTV, statusView,
          sumPacTV, threeDayRB, titleTV, topRadioGroup, yearRB);
    }
    // getResourceName converts the stored id into its full name; an id that these resources do not
    // know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
