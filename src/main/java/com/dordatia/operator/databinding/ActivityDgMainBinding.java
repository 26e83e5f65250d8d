/*
 * Inflates the activity_dg_main layout and exposes its barrier, status bar, console list, six
 * buttons, refresh container and title bar as typed fields. bind checks the eleven views in field
 * order and stops at the first absent one, so a single missing view prevents any binding from
 * being created. Callers attach the root from getRoot and reach child views through the public
 * fields. The Barrier is a ConstraintLayout helper that positions sibling views rather than
 * showing content.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityDgMainBinding implements ViewBinding {
  /**
   * Only exposed via getRoot; the cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout missing the barrier fails before any other view is looked
   * up.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView consoleRv;

  @NonNull
  public final MaterialButton internetSettingBtn;

  @NonNull
  public final MaterialButton invSettingBtn;

  @NonNull
  public final MaterialButton loraPBtn;

  @NonNull
  public final MaterialButton modbusTcpBtn;

  @NonNull
  public final MaterialButton moreBtn;

  @NonNull
  public final MaterialButton showStatusBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDgMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView consoleRv,
      @NonNull MaterialButton internetSettingBtn, @NonNull MaterialButton invSettingBtn,
      @NonNull MaterialButton loraPBtn, @NonNull MaterialButton modbusTcpBtn,
      @NonNull MaterialButton moreBtn, @NonNull MaterialButton showStatusBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.connectStatusLayout = connectStatusLayout;
    this.consoleRv = consoleRv;
    this.internetSettingBtn = internetSettingBtn;
    this.invSettingBtn = invSettingBtn;
    this.loraPBtn = loraPBtn;
    this.modbusTcpBtn = modbusTcpBtn;
    this.moreBtn = moreBtn;
    this.showStatusBtn = showStatusBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDgMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added below instead, so a true
    // flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.activity_dg_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDgMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so a break out of this label leaves id holding the
    // missing view's ID for the message below.
    missingId: {
      // barrier and modbusTcpBtn take their IDs from com.dordatia.operator.R, the rest from
      // com.zeninfor.operator.YaskawaPro.R. A lookup only succeeds where that ID equals the one on
      // the view in the inflated layout.
      id = R.id.barrier;
      // findChildViewById searches below rootView; a null result ends the block before any later
      // view is looked up.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.consoleRv;
      RecyclerView consoleRv = ViewBindings.findChildViewById(rootView, id);
      if (consoleRv == null) {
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

      id = com.zeninfor.operator.YaskawaPro.R.id.loraPBtn;
      MaterialButton loraPBtn = ViewBindings.findChildViewById(rootView, id);
      if (loraPBtn == null) {
        break missingId;
      }

      id = R.id.modbusTcpBtn;
      MaterialButton modbusTcpBtn = ViewBindings.findChildViewById(rootView, id);
      if (modbusTcpBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.moreBtn;
      MaterialButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.showStatusBtn;
      MaterialButton showStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (showStatusBtn == null) {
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

      // Runs only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityDgMainBinding((ConstraintLayout) rootView, barrier, connectStatusLayout,
          consoleRv, internetSettingBtn, invSettingBtn, loraPBtn, modbusTcpBtn, moreBtn,
          showStatusBtn, swipeRefreshLayout, titleBar);
    }
    // The resource name, for example one ending in id/moreBtn, makes the NullPointerException say
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
