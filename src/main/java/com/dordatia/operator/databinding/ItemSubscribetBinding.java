/*
 * Binds the item_subscribet layout, whose root is an EasySwipeMenuLayout exposed both by getRoot
 * and as clRoot. Besides the root it holds a ConstraintLayout content, a LinearLayout right and
 * eight TextViews, among them deleteTv and updateTv. bind takes clRoot from a cast of the root,
 * then finds the other ten views by ID in a fixed order, building the holder only when every
 * lookup succeeds. The first ID not found stops bind with a NullPointerException carrying its
 * resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.utils.EasySwipeMenuLayout;

public final class ItemSubscribetBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * This is the same object as rootView: bind fills both from the one root cast.
   */
  @NonNull
  public final EasySwipeMenuLayout clRoot;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView updateTv;

  private ItemSubscribetBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull EasySwipeMenuLayout clRoot, @NonNull ConstraintLayout content,
      @NonNull TextView deleteTv, @NonNull LinearLayout right, @NonNull TextView tv11,
      @NonNull TextView tv26, @NonNull TextView tv32, @NonNull TextView tv33,
      @NonNull TextView tv34, @NonNull TextView tv35, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.content = content;
    this.deleteTv = deleteTv;
    this.right = right;
    this.tv11 = tv11;
    this.tv26 = tv26;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the swipe layout root itself, not parent, so the cast in bind
    // matches.
    View root = inflater.inflate(R.layout.item_subscribet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before any
      // of the ten ID checks run.
      EasySwipeMenuLayout clRoot = (EasySwipeMenuLayout) rootView;

      // Order is content, delete_tv, right, tv_11, tv_26, tv_32, tv_33, tv_34, tv_35, update_tv.
      // If only update_tv is missing, nine lookups succeed and id is R.id.update_tv at the break.
      id = R.id.content;
      // Assignment casts to ConstraintLayout, so a different view type under this ID throws
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.right;
      // The same assignment cast applies here: a non-LinearLayout view with this ID throws
      // ClassCastException.
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      // All ten children were found; the root is passed twice, as rootView and as clRoot.
      return new ItemSubscribetBinding((EasySwipeMenuLayout) rootView, clRoot, content, deleteTv,
          right, tv11, tv26, tv32, tv33, tv34, tv35, updateTv);
    }
    // id still names the lookup that failed; getResourceName gives the package:type/entry text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
