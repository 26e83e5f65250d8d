/*
 * Ties the activity_fg_main layout to typed references for its fourteen child views: a
 * ConnectStatusLayout, a console RecyclerView, a ConstraintLayout Group, nine MaterialButtons, a
 * SwipeRefreshLayout and a TitleBar. inflate builds the tree and hands the root to bind, which
 * resolves every id in a fixed sequence and either returns the holder or throws naming the first
 * id it could not find. getRoot gives back that same root ConstraintLayout, and the public final
 * fields are the only other state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityFgMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  @NonNull
  public final RecyclerView consoleRv;

  /**
   * A ConstraintLayout Group, not a container: setting its visibility applies to each view it
   * references, so those views can be hidden or shown together through this one field.
   */
  @NonNull
  public final Group fullScreenHiddenGroup;

  @NonNull
  public final MaterialButton fullscreenBtn;

  @NonNull
  public final MaterialButton internetSettingBtn;

  @NonNull
  public final MaterialButton invBaudRateBtn;

  @NonNull
  public final MaterialButton modbusRangeBtn;

  @NonNull
  public final MaterialButton moreBtn;

  @NonNull
  public final MaterialButton scanModbusBtn;

  @NonNull
  public final MaterialButton sendLogBtn;

  @NonNull
  public final MaterialButton showResultBtn;

  @NonNull
  public final MaterialButton showStatusBtn;

  /**
   * Found as a descendant of the root like the other views, so it sits inside the ConstraintLayout
   * rather than being the binding's root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives fourteen views that bind has already checked for null, in the same order as the
   * lookups; when adding a view, keep the parameter order in step with the call in bind.
   */
  private ActivityFgMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull RecyclerView consoleRv,
      @NonNull Group fullScreenHiddenGroup, @NonNull MaterialButton fullscreenBtn,
      @NonNull MaterialButton internetSettingBtn, @NonNull MaterialButton invBaudRateBtn,
      @NonNull MaterialButton modbusRangeBtn, @NonNull MaterialButton moreBtn,
      @NonNull MaterialButton scanModbusBtn, @NonNull MaterialButton sendLogBtn,
      @NonNull MaterialButton showResultBtn, @NonNull MaterialButton showStatusBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.consoleRv = consoleRv;
    this.fullScreenHiddenGroup = fullScreenHiddenGroup;
    this.fullscreenBtn = fullscreenBtn;
    this.internetSettingBtn = internetSettingBtn;
    this.invBaudRateBtn = invBaudRateBtn;
    this.modbusRangeBtn = modbusRangeBtn;
    this.moreBtn = moreBtn;
    this.scanModbusBtn = scanModbusBtn;
    this.sendLogBtn = sendLogBtn;
    this.showResultBtn = showResultBtn;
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
  public static ActivityFgMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so this overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fg_main, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it with
    // no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup below sets id first and breaks on null, so when the block is left early, id
    // holds exactly the view that was missing; a new view added to the layout needs its own
    // assignment, lookup and check in this same pattern.
    missingId: {
      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.consoleRv;
      RecyclerView consoleRv = ViewBindings.findChildViewById(rootView, id);
      if (consoleRv == null) {
        break missingId;
      }

      // A Group is a View subclass, so it is found by id like the buttons even though it is not a
      // ViewGroup and holds no children.
      id = R.id.fullScreenHiddenGroup;
      Group fullScreenHiddenGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenHiddenGroup == null) {
        break missingId;
      }

      id = R.id.fullscreenBtn;
      MaterialButton fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = R.id.internetSettingBtn;
      MaterialButton internetSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (internetSettingBtn == null) {
        break missingId;
      }

      id = R.id.invBaudRateBtn;
      MaterialButton invBaudRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (invBaudRateBtn == null) {
        break missingId;
      }

      id = R.id.modbusRangeBtn;
      MaterialButton modbusRangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (modbusRangeBtn == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      MaterialButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.scanModbusBtn;
      MaterialButton scanModbusBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanModbusBtn == null) {
        break missingId;
      }

      id = R.id.sendLogBtn;
      MaterialButton sendLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendLogBtn == null) {
        break missingId;
      }

      id = R.id.showResultBtn;
      MaterialButton showResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (showResultBtn == null) {
        break missingId;
      }

      id = R.id.showStatusBtn;
      MaterialButton showStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (showStatusBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown instead.
      return new ActivityFgMainBinding((ConstraintLayout) rootView, connectStatusLayout, consoleRv,
          fullScreenHiddenGroup, fullscreenBtn, internetSettingBtn, invBaudRateBtn, modbusRangeBtn,
          moreBtn, scanModbusBtn, sendLogBtn, showResultBtn, showStatusBtn, swipeRefreshLayout,
          titleBar);
    }
    // Example: with the first nine views present and sendLogBtn absent, the break leaves id at
    // R.id.sendLogBtn, so the message names that resource even if later views such as
    // showResultBtn are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
