/*
 * Binds the item_pv_site_list layout, a MaterialCardView whose descendants include an
 * EasySwipeMenuLayout, a ConstraintLayout content area, two images, four text labels, a
 * LinearLayout named right, and two MaterialButtons named deleteSiteBtn and moveSiteBtn. An
 * inflate overload inflates the card and hands it to bind. bind resolves the eleven children one
 * by one in alphabetical ID order and builds the holder only when every one is found. A missing
 * child stops the search and raises a NullPointerException carrying that ID's resource name, so
 * the layout file and this class must keep the same set of IDs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemPvSiteListBinding implements ViewBinding {
  /**
   * The card returned by getRoot. Unlike the children, it is not looked up but cast from the view
   * given to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView buildIv;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final MaterialButton deleteSiteBtn;

  @NonNull
  public final AppCompatTextView devCountTv;

  @NonNull
  public final AppCompatTextView devTv;

  /**
   * Found by ID beneath the root rather than being the root, so the swipe layout sits somewhere
   * inside the card.
   */
  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final AppCompatImageView icIv;

  @NonNull
  public final MaterialButton moveSiteBtn;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final AppCompatTextView valueTv;

  private ItemPvSiteListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView buildIv, @NonNull ConstraintLayout contentView,
      @NonNull MaterialButton deleteSiteBtn, @NonNull AppCompatTextView devCountTv,
      @NonNull AppCompatTextView devTv, @NonNull EasySwipeMenuLayout easySwipeMenuLayout,
      @NonNull AppCompatImageView icIv, @NonNull MaterialButton moveSiteBtn,
      @NonNull AppCompatTextView nameTv, @NonNull LinearLayout right,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.buildIv = buildIv;
    this.contentView = contentView;
    this.deleteSiteBtn = deleteSiteBtn;
    this.devCountTv = devCountTv;
    this.devTv = devTv;
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.icIv = icIv;
    this.moveSiteBtn = moveSiteBtn;
    this.nameTv = nameTv;
    this.right = right;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPvSiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPvSiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The false keeps the inflater from attaching,
    // and the check below adds the card when asked.
    View root = inflater.inflate(R.layout.item_pv_site_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPvSiteListBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that returned
    // null. For example, it holds moveSiteBtn when the first seven children were found.
    missingId: {
      id = R.id.buildIv;
      AppCompatImageView buildIv = ViewBindings.findChildViewById(rootView, id);
      if (buildIv == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deleteSiteBtn;
      MaterialButton deleteSiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSiteBtn == null) {
        break missingId;
      }

      // This ID, like valueTv's below, is read from a differently qualified R class than the
      // others. The lookup works the same way with whatever integer it yields.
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

      id = R.id.easySwipeMenuLayout;
      EasySwipeMenuLayout easySwipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (easySwipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.icIv;
      AppCompatImageView icIv = ViewBindings.findChildViewById(rootView, id);
      if (icIv == null) {
        break missingId;
      }

      id = R.id.moveSiteBtn;
      MaterialButton moveSiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveSiteBtn == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueTv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Each argument was checked for null above, matching the @NonNull fields. Only the root cast
      // can still fail, if the layout's top element is not a MaterialCardView.
      return new ItemPvSiteListBinding((MaterialCardView) rootView, buildIv, contentView,
          deleteSiteBtn, devCountTv, devTv, easySwipeMenuLayout, icIv, moveSiteBtn, nameTv, right,
          valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
