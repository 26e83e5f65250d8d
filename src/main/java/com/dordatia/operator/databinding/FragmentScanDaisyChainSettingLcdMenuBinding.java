/*
 * Gives typed access to the views of the fragment_scan_daisy_chain_setting_lcd_menu layout: back
 * and refresh icons, a title bar with its text, a list label, a status view and a RecyclerView.
 * Both inflate overloads end in bind, and callers that already hold an inflated root can call bind
 * directly. bind looks up all seven children by id and builds a binding only if every one is
 * found. As a result, every public field is non-null for the life of the object, and the root must
 * be a LinearLayout.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentScanDaisyChainSettingLcdMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final TextView selectSettingListTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so instances come only from bind, which has already checked each view for null before
   * passing it here.
   */
  private FragmentScanDaisyChainSettingLcdMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIV, @NonNull RecyclerView recyclerView,
      @NonNull ImageView refreshIV, @NonNull TextView selectSettingListTV,
      @NonNull StatusViewKitkat statusView, @NonNull RelativeLayout titleRL,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backIV = backIV;
    this.recyclerView = recyclerView;
    this.refreshIV = refreshIV;
    this.selectSettingListTV = selectSettingListTV;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDaisyChainSettingLcdMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDaisyChainSettingLcdMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, but it can still use parent to build the root's layout
    // params; attaching is done below only on request. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_scan_daisy_chain_setting_lcd_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDaisyChainSettingLcdMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code after it, with id still holding
    // the id that failed. For example, if recyclerView is absent, id ends as the recyclerView id
    // and the backIV already found is discarded.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectSettingListTV;
      TextView selectSettingListTV = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingListTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new FragmentScanDaisyChainSettingLcdMenuBinding((LinearLayout) rootView, backIV,
          recyclerView, refreshIV, selectSettingListTV, statusView, titleRL, titleTV);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
