/*
 * Binds the gateway server layout to typed final fields: an arrow layout, its up and down icon
 * texts, a scroll view and a content text. inflate creates the view tree and passes its root to
 * bind. bind resolves each view in turn and calls the private constructor only when all of them
 * are present. Any missing view ends the call with an exception naming that view, so callers never
 * get a partly filled binding.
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
 * Fields are final and set only by the constructor; getRoot hands back the same RelativeLayout
 * that bind received.
 */
public final class FragmentGatewayServerBinding implements ViewBinding {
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

  private FragmentGatewayServerBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentGatewayServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatewayServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose: when LayoutInflater attaches, it returns the parent, not
    // the inflated view, and bind must get the layout's own root. The parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gateway_server, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatewayServerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view that was just missed when the
      // block is left early.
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

      // The root must be a RelativeLayout; a different root type throws ClassCastException here
      // even though every child view was found.
      return new FragmentGatewayServerBinding((RelativeLayout) rootView, arrowDownIconTv,
          arrowLayout, arrowUpIconTv, scrollView, tvContent);
    }
    // Example: if the first four views are found but tv_content is not, id still holds the
    // tv_content id, and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
