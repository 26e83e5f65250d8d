/*
 * Binds the gateway info layout to typed final fields: an arrow layout with up and down icon
 * texts, a scroll view and a content text. Callers can inflate the layout, which passes the new
 * root to bind, or hand an existing root straight to bind. Both paths end at the private
 * constructor, so a binding exists only once every required view has been found.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

/**
 * Every field is final and set once by the constructor, so a binding never changes after bind
 * returns; getRoot returns the exact view bind was given.
 */
public final class FragmentGatewayInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView arrowDownIconTv;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final MyTextView arrowUpIconTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  private FragmentGatewayInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView arrowDownIconTv, @NonNull RelativeLayout arrowLayout,
      @NonNull MyTextView arrowUpIconTv, @NonNull ScrollView scrollView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.arrowDownIconTv = arrowDownIconTv;
    this.arrowLayout = arrowLayout;
    this.arrowUpIconTv = arrowUpIconTv;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatewayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the new root gets no parent layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, because LayoutInflater returns
    // the parent instead of the new view when it attaches, and bind needs the layout's own root;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gateway_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload never
      // reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewayInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it still holds the id that failed.
      id = R.id.arrow_down_icon_tv;
      MyTextView arrowDownIconTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIconTv == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.arrow_up_icon_tv;
      MyTextView arrowUpIconTv = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIconTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error below.
      return new FragmentGatewayInfoBinding((RelativeLayout) rootView, arrowDownIconTv,
          arrowLayout, arrowUpIconTv, scrollView, tvContent);
    }
    // Example: if arrow_down_icon_tv and arrow_layout are found but arrow_up_icon_tv is not, id
    // still holds R.id.arrow_up_icon_tv, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
