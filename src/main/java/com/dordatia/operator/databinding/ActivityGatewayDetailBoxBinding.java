/*
 * Binds the activity_gateway_detail_box layout, whose root is a ConstraintLayout, to typed fields
 * for a RecyclerView, a SwipeRefreshLayout, a TitleBar and four MaterialButtons. The inflate
 * overloads create the view tree and hand it to bind. bind resolves the seven children in order
 * and either builds the binding or throws, naming the first absent id. No field here refers to the
 * root itself.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are assigned once in the constructor, and each one refers to a view that bind found under
 * the root.
 */
public final class ActivityGatewayDetailBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView consoleRv;

  @NonNull
  public final MaterialButton fullscreenBtn;

  @NonNull
  public final MaterialButton internetSettingBtn;

  @NonNull
  public final MaterialButton invSettingBtn;

  @NonNull
  public final MaterialButton moreBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGatewayDetailBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView consoleRv, @NonNull MaterialButton fullscreenBtn,
      @NonNull MaterialButton internetSettingBtn, @NonNull MaterialButton invSettingBtn,
      @NonNull MaterialButton moreBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.consoleRv = consoleRv;
    this.fullscreenBtn = fullscreenBtn;
    this.internetSettingBtn = internetSettingBtn;
    this.invSettingBtn = invSettingBtn;
    this.moreBtn = moreBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGatewayDetailBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayDetailBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately so that the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_gateway_detail_box, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayDetailBoxBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception below can name whichever one came back null.
    int id;
    missingId: {
      // Every id in this method is taken from com.zeninfor.operator.YaskawaPro.R, while the layout
      // comes from com.dordatia.operator.R. Both must refer to the same layout's ids.
      id = com.zeninfor.operator.YaskawaPro.R.id.consoleRv;
      RecyclerView consoleRv = ViewBindings.findChildViewById(rootView, id);
      if (consoleRv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.fullscreenBtn;
      MaterialButton fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.internetSettingBtn;
      MaterialButton internetSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (internetSettingBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.invSettingBtn;
      MaterialButton invSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (invSettingBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.moreBtn;
      MaterialButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found a view; the cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityGatewayDetailBoxBinding((ConstraintLayout) rootView, consoleRv,
          fullscreenBtn, internetSettingBtn, invSettingBtn, moreBtn, swipeRefreshLayout, titleBar);
    }
    // Example: a layout without moreBtn breaks out after the fifth lookup with id still set to
    // that value, and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
