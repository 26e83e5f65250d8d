/*
 * Holds typed references to the twelve child views of the activity_inv_event layout and to its
 * ConstraintLayout root. inflate produces the tree, and bind resolves each child by id one after
 * another, returning a binding only if none is missing. The first missing id ends the method with
 * a NullPointerException that names it. The views include a title bar, a connection status layout,
 * a menu RecyclerView and a ViewPager2 for content, which callers reach through the public fields.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityInvEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * every view it references.
   */
  @NonNull
  public final Group eventAMenuGroup;

  @NonNull
  public final MaterialCardView eventBMenuCv;

  @NonNull
  public final RelativeLayout eventBMenuRl;

  @NonNull
  public final ViewPager2 eventContentViewPager2;

  @NonNull
  public final RecyclerView eventMenuRv;

  /**
   * Typed only as View, so callers get no subclass API without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView snTv;

  @NonNull
  public final MaterialButton switchBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View transitionBg;

  /**
   * Reached only from bind once all twelve lookups have returned views, so no field is ever null.
   */
  private ActivityInvEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectStatusLayout connectStatusLayout, @NonNull Group eventAMenuGroup,
      @NonNull MaterialCardView eventBMenuCv, @NonNull RelativeLayout eventBMenuRl,
      @NonNull ViewPager2 eventContentViewPager2, @NonNull RecyclerView eventMenuRv,
      @NonNull View line1, @NonNull TextView modelTv, @NonNull TextView snTv,
      @NonNull MaterialButton switchBtn, @NonNull TitleBar titleBar, @NonNull View transitionBg) {
    this.rootView = rootView;
    this.connectStatusLayout = connectStatusLayout;
    this.eventAMenuGroup = eventAMenuGroup;
    this.eventBMenuCv = eventBMenuCv;
    this.eventBMenuRl = eventBMenuRl;
    this.eventContentViewPager2 = eventContentViewPager2;
    this.eventMenuRv = eventMenuRv;
    this.line1 = line1;
    this.modelTv = modelTv;
    this.snTv = snTv;
    this.switchBtn = switchBtn;
    this.titleBar = titleBar;
    this.transitionBg = transitionBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true the inflater would return
    // parent, which is not what bind expects.
    View root = inflater.inflate(R.layout.activity_inv_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup and breaks on null, so the lookups run in field order
    // and stop at the first gap. For example, if connectStatusLayout and eventAMenuGroup resolve
    // but eventBMenuCv does not, id is left as the eventBMenuCv id and that name is reported.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.connectStatusLayout;
      // findChildViewById searches only below rootView, so a root that is not a ViewGroup yields
      // null already at this first lookup.
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eventAMenuGroup;
      Group eventAMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventAMenuGroup == null) {
        break missingId;
      }

      id = R.id.eventBMenuCv;
      MaterialCardView eventBMenuCv = ViewBindings.findChildViewById(rootView, id);
      if (eventBMenuCv == null) {
        break missingId;
      }

      id = R.id.eventBMenuRl;
      RelativeLayout eventBMenuRl = ViewBindings.findChildViewById(rootView, id);
      if (eventBMenuRl == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eventContentViewPager2;
      ViewPager2 eventContentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (eventContentViewPager2 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.eventMenuRv;
      RecyclerView eventMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuRv == null) {
        break missingId;
      }

      id = butterknife.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.snTv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.switchBtn;
      MaterialButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.transitionBg;
      View transitionBg = ViewBindings.findChildViewById(rootView, id);
      if (transitionBg == null) {
        break missingId;
      }

      // Casting rootView is the last check: it must be a ConstraintLayout, or a ClassCastException
      // is thrown after all lookups have passed.
      return new ActivityInvEventBinding((ConstraintLayout) rootView, connectStatusLayout,
          eventAMenuGroup, eventBMenuCv, eventBMenuRl, eventContentViewPager2, eventMenuRv, line1,
          modelTv, snTv, switchBtn, titleBar, transitionBg);
    }
    // Only reached through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
