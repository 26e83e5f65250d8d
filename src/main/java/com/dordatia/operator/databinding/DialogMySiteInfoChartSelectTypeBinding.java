/*
 * Wraps the dialog_my_site_info_chart_select_type layout in an object holding a LinearLayout, two
 * RecyclerViews and a text view. The inflate overloads create the view tree and route it through
 * bind. Bind locates all four children before building the holder, so a returned instance never
 * has an unset field. getRoot() returns the same LinearLayout that bind was given.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class DialogMySiteInfoChartSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectLL;

  @NonNull
  public final RecyclerView siteRecyclerView;

  @NonNull
  public final TextView sureTV;

  @NonNull
  public final RecyclerView valueRecyclerView;

  private DialogMySiteInfoChartSelectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectLL, @NonNull RecyclerView siteRecyclerView,
      @NonNull TextView sureTV, @NonNull RecyclerView valueRecyclerView) {
    this.rootView = rootView;
    this.selectLL = selectLL;
    this.siteRecyclerView = siteRecyclerView;
    this.sureTV = sureTV;
    this.valueRecyclerView = valueRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMySiteInfoChartSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMySiteInfoChartSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters for the root. Attaching happens on the
    // next line, so bind always gets the inflated root. A true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.dialog_my_site_info_chart_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMySiteInfoChartSelectTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // The block ends either in the return below or in a break. id is declared outside it so the
    // failing value survives the jump.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.selectLL;
      LinearLayout selectLL = ViewBindings.findChildViewById(rootView, id);
      if (selectLL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteRecyclerView;
      RecyclerView siteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteRecyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sureTV;
      TextView sureTV = ViewBindings.findChildViewById(rootView, id);
      if (sureTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueRecyclerView;
      RecyclerView valueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (valueRecyclerView == null) {
        break missingId;
      }

      return new DialogMySiteInfoChartSelectTypeBinding((LinearLayout) rootView, selectLL,
          siteRecyclerView, sureTV, valueRecyclerView);
    }
    // getResourceName gives the package-qualified entry name. For example, if selectLL and
    // siteRecyclerView are found but sureTV is not, the message ends in id/sureTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
