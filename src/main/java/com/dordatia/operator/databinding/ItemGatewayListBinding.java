/*
 * Binds a MaterialCardView list row to eleven public view fields plus the private root. The fields
 * are an EasySwipeMenuLayout, a content ConstraintLayout, an icon, four text views, a LinearLayout
 * and three MaterialButtons. The two inflate overloads create the row and pass it to bind, which
 * resolves the eleven child IDs in order and throws on the first missing one. The card root itself
 * is not looked up by ID; it is only cast to MaterialCardView.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGatewayListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final MaterialButton deleteSiteBtn;

  @NonNull
  public final AppCompatTextView devCountTv;

  @NonNull
  public final AppCompatTextView devTv;

  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final ShapeableImageView icIv;

  @NonNull
  public final MaterialButton moveSiteBtn;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final MaterialButton renameBtn;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final AppCompatTextView valueTv;

  private ItemGatewayListBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout contentView, @NonNull MaterialButton deleteSiteBtn,
      @NonNull AppCompatTextView devCountTv, @NonNull AppCompatTextView devTv,
      @NonNull EasySwipeMenuLayout easySwipeMenuLayout, @NonNull ShapeableImageView icIv,
      @NonNull MaterialButton moveSiteBtn, @NonNull AppCompatTextView nameTv,
      @NonNull MaterialButton renameBtn, @NonNull LinearLayout right,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deleteSiteBtn = deleteSiteBtn;
    this.devCountTv = devCountTv;
    this.devTv = devTv;
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.icIv = icIv;
    this.moveSiteBtn = moveSiteBtn;
    this.nameTv = nameTv;
    this.renameBtn = renameBtn;
    this.right = right;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view is the card itself rather than
    // the parent. Attaching happens below, and at that point it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gateway_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup reassigns id before searching, so breaking out of this block leaves it on the
    // view that was not found.
    missingId: {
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
      // Each lookup searches from the card root, so nested views such as those inside the swipe
      // layout are found without first resolving their containers.
      EasySwipeMenuLayout easySwipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (easySwipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.icIv;
      ShapeableImageView icIv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.renameBtn;
      MaterialButton renameBtn = ViewBindings.findChildViewById(rootView, id);
      if (renameBtn == null) {
        break missingId;
      }

      id = R.id.right;
      // Looked up as a LinearLayout. A view with this ID of another type throws ClassCastException
      // at this assignment rather than taking the error path.
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.valueTv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // Runs only after all eleven checks pass; the root must be a MaterialCardView for the cast
      // to succeed.
      return new ItemGatewayListBinding((MaterialCardView) rootView, contentView, deleteSiteBtn,
          devCountTv, devTv, easySwipeMenuLayout, icIv, moveSiteBtn, nameTv, renameBtn, right,
          valueTv);
    }
    // Translates the failed integer ID into its resource name, e.g. a missing renameBtn is
    // reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
