/*
 * Wraps the views of the activity_universal_inv_event_alert layout in one object. Its public final
 * fields give typed access to twelve child views, and getRoot returns the ConstraintLayout root.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up each child
 * by id in a fixed order, then either builds the object or throws on the first id it cannot find.
 * Every field is set once in the private constructor, so a binding never changes which views it
 * refers to.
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

public final class ActivityUniversalInvEventAlertBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectStatusLayout connectStatusLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to each view it
   * references.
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
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityUniversalInvEventAlertBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityUniversalInvEventAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalInvEventAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving attachment to the next step. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_universal_inv_event_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalInvEventAlertBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing,
    // and lookups after it never run. For example, if modelTv and snTv are both absent, id holds
    // R.id.modelTv at the break, and the message names only that one.
    missingId: {
      id = R.id.connectStatusLayout;
      ConnectStatusLayout connectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStatusLayout == null) {
        break missingId;
      }

      id = R.id.eventAMenuGroup;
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

      id = R.id.eventContentViewPager2;
      ViewPager2 eventContentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (eventContentViewPager2 == null) {
        break missingId;
      }

      id = R.id.eventMenuRv;
      RecyclerView eventMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuRv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.snTv;
      TextView snTv = ViewBindings.findChildViewById(rootView, id);
      if (snTv == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      MaterialButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transitionBg;
      View transitionBg = ViewBindings.findChildViewById(rootView, id);
      if (transitionBg == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityUniversalInvEventAlertBinding((ConstraintLayout) rootView,
          connectStatusLayout, eventAMenuGroup, eventBMenuCv, eventBMenuRl, eventContentViewPager2,
          eventMenuRv, line1, modelTv, snTv, switchBtn, titleBar, transitionBg);
    }
    // Reached only through a break, so id is the failing lookup's id; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
