/*
 * Gives typed access to the views of the activity_sub_creat layout: a confirm text view, a title
 * bar, a shadow view, seven MyItemViewWithRightText rows tv1 to tv7 and seven plain views vLine1
 * to vLine7. inflate creates the tree and hands its root to bind, which checks each child in a
 * fixed order and throws on the first missing one, or else calls the private constructor. The
 * container field is not looked up but is the root itself, so container and getRoot() return the
 * same object.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.g3.ui.widget.MyItemViewWithRightText;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ActivitySubCreatBinding implements ViewBinding {
  /**
   * Top-level view of the bound tree, returned by getRoot and identical to container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView confirm;

  /**
   * Same ConstraintLayout instance as rootView; anything done through it acts on the root of the
   * whole layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TitleBar toolbar;

  /**
   * tv1 to tv7 are seven separate rows, each required; bind fails if any one of them is absent.
   */
  @NonNull
  public final MyItemViewWithRightText tv1;

  @NonNull
  public final MyItemViewWithRightText tv2;

  @NonNull
  public final MyItemViewWithRightText tv3;

  @NonNull
  public final MyItemViewWithRightText tv4;

  @NonNull
  public final MyItemViewWithRightText tv5;

  @NonNull
  public final MyItemViewWithRightText tv6;

  @NonNull
  public final MyItemViewWithRightText tv7;

  /**
   * vLine1 to vLine7 are required plain views, checked only after all seven rows have been found.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  /**
   * Private, so only bind builds instances; the rootView and container arguments always receive
   * the same object.
   */
  private ActivitySubCreatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView confirm, @NonNull ConstraintLayout container, @NonNull View shadowView,
      @NonNull TitleBar toolbar, @NonNull MyItemViewWithRightText tv1,
      @NonNull MyItemViewWithRightText tv2, @NonNull MyItemViewWithRightText tv3,
      @NonNull MyItemViewWithRightText tv4, @NonNull MyItemViewWithRightText tv5,
      @NonNull MyItemViewWithRightText tv6, @NonNull MyItemViewWithRightText tv7,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4,
      @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.container = container;
    this.shadowView = shadowView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubCreatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView separately lets the parent shape the layout
    // params while the root, not the parent, is bound; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_sub_creat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubCreatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the absent view's
    // id, skipping the return at the end.
    missingId: {
      id = R.id.confirm;
      MyTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is taken here by
      // a cast instead of a lookup; there is no null check, and a root that isn't a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MyItemViewWithRightText tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      MyItemViewWithRightText tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      MyItemViewWithRightText tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      MyItemViewWithRightText tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      MyItemViewWithRightText tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      MyItemViewWithRightText tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      MyItemViewWithRightText tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when both a row and a line are missing, the row is the
      // one reported.
      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is cast again, giving the same
      // object already held in container.
      return new ActivitySubCreatBinding((ConstraintLayout) rootView, confirm, container,
          shadowView, toolbar, tv1, tv2, tv3, tv4, tv5, tv6, tv7, vLine1, vLine2, vLine3, vLine4,
          vLine5, vLine6, vLine7);
    }
    // Example: if tv_1 to tv_3 exist but tv_4 does not, id is R.id.tv_4 here; the later views are
    // never checked, so the message names tv_4 even if v_line7 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
