/*
 * Binds the site chart item layout: a LinearLayout root holding an expandable section, a name
 * label, a status image and a RecyclerView. inflate builds the tree and calls bind, which checks
 * four child IDs in order and throws on the first one missing. The testLL field is not looked up;
 * bind sets it to the root itself, so testLL and getRoot return the same object.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.util.view.ExpandableLinearLayout;

/**
 * This class provides access to the variable views listed in the {@code
 * item_my_site_info_chart_site.xml} layout file.
 *
 * @noinspection unused
 */
public final class ItemMySiteInfoChartSiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's ExpandableLinearLayout, so the view with this ID in the layout must be
   * that class for the lookup to match the declared type.
   */
  @NonNull
  public final ExpandableLinearLayout expandleView;

  @NonNull
  public final TextView gatewayNameTV;

  @NonNull
  public final ImageView openStatus;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, not a separate child; see bind.
   */
  @NonNull
  public final LinearLayout testLL;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * testLL.
   */
  private ItemMySiteInfoChartSiteBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableLinearLayout expandleView, @NonNull TextView gatewayNameTV,
      @NonNull ImageView openStatus, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout testLL) {
    this.rootView = rootView;
    this.expandleView = expandleView;
    this.gatewayNameTV = gatewayNameTV;
    this.openStatus = openStatus;
    this.recyclerView = recyclerView;
    this.testLL = testLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySiteInfoChartSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySiteInfoChartSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get suitable layout params; attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.item_my_site_info_chart_site, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySiteInfoChartSiteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Checks expandleView, gatewayNameTV, openStatus and recyclerView in that order, and reports
    // the first that is null.
    missingId: {
      id = R.id.expandleView;
      ExpandableLinearLayout expandleView = ViewBindings.findChildViewById(rootView, id);
      if (expandleView == null) {
        break missingId;
      }

      id = R.id.gatewayNameTV;
      TextView gatewayNameTV = ViewBindings.findChildViewById(rootView, id);
      if (gatewayNameTV == null) {
        break missingId;
      }

      id = R.id.openStatus;
      ImageView openStatus = ViewBindings.findChildViewById(rootView, id);
      if (openStatus == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself, reached without a lookup, so it can never be the missing view; the cast
      // still needs a LinearLayout root.
      LinearLayout testLL = (LinearLayout) rootView;

      return new ItemMySiteInfoChartSiteBinding((LinearLayout) rootView, expandleView, gatewayNameTV,
          openStatus, recyclerView, testLL);
    }
    // Resolves the failed ID to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
