/*
 * Gives typed access to the data screen layout, a ConstraintLayout root with six TextViews, an
 * AppCompatImageView, an ImageView, a MaterialButton and a MaterialCardView. Both inflate
 * overloads finish in bind, which checks the ten children one at a time in declaration order and
 * throws on the first absent one. Once all are found, the private constructor stores them in final
 * public fields that callers read directly.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceListTv1;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final MaterialButton manager;

  @NonNull
  public final MaterialCardView mc2;

  /**
   * Declared as an ImageView, not a TextView, so the view with this id must be an ImageView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  /**
   * The argument order must match the call in bind exactly; several parameters share the TextView
   * type, so swapping two of them would still compile and bind the wrong views.
   */
  private FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceListTv1,
      @NonNull AppCompatImageView iv1, @NonNull MaterialButton manager,
      @NonNull MaterialCardView mc2, @NonNull ImageView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15,
      @NonNull TextView tv16) {
    this.rootView = rootView;
    this.deviceListTv1 = deviceListTv1;
    this.iv1 = iv1;
    this.manager = manager;
    this.mc2 = mc2;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done separately below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed; for
    // example, if mc2 is missing, the first three lookups succeed, the fourth breaks, and the
    // message names mc_2's resource.
    missingId: {
      id = R.id.deviceListTv1;
      TextView deviceListTv1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv1 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.manager;
      MaterialButton manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.mc_2;
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_11;
      ImageView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDataBinding((ConstraintLayout) rootView, deviceListTv1, iv1, manager, mc2,
          tv11, tv12, tv13, tv14, tv15, tv16);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id,
    // and that exception then surfaces instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
