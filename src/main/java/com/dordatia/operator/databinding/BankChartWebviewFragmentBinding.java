/*
 * Binds a chart layout with a ConstraintLayout root containing a progress bar, a WVJBWebView for
 * the chart and a tips text view. inflate inflates the layout and hands the root to bind, which
 * looks up the three children in order and returns a binding or throws naming the first missing
 * id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;

public final class BankChartWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chartProgressBar;

  /**
   * The field has the custom WVJBWebView type, so the view carrying this id has to be that class
   * or a subclass.
   */
  @NonNull
  public final WVJBWebView chartWebView;

  @NonNull
  public final TextView tipsTv;

  private BankChartWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar chartProgressBar, @NonNull WVJBWebView chartWebView,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.chartProgressBar = chartProgressBar;
    this.chartWebView = chartWebView;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankChartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankChartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_chart_webview_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankChartWebviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // Order of checks: chartProgressBar, chartWebView, tipsTv; if the progress bar and the tips
      // view are both absent, only chartProgressBar is reported.
      id = com.zeninfor.operator.YaskawaPro.R.id.chartProgressBar;
      ProgressBar chartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chartProgressBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.chartWebView;
      WVJBWebView chartWebView = ViewBindings.findChildViewById(rootView, id);
      if (chartWebView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all three lookups succeed.
      return new BankChartWebviewFragmentBinding((ConstraintLayout) rootView, chartProgressBar,
          chartWebView, tipsTv);
    }
    // getResourceName converts the failing id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
