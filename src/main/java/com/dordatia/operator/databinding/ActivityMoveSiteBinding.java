/*
 * Holds typed references to the views of the activity_move_site layout: a ConstraintLayout root
 * with a MoveSiteView, a MaterialButton, two AppCompatTextViews and a TitleBar. Both inflate
 * methods build the view tree and hand its root to bind. bind looks up each child by id and either
 * returns a binding with every field set or throws, naming the first id it could not find. Callers
 * then use getRoot as the screen's content and the public fields to reach its children.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.dordatia.operator.smart_link.ui.widget.MoveSiteView;
import com.google.android.material.button.MaterialButton;

public final class ActivityMoveSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoveSiteView linkList;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatTextView siteName;

  @NonNull
  public final AppCompatTextView tips1;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded; that is what keeps all fields non-null.
   */
  private ActivityMoveSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoveSiteView linkList, @NonNull MaterialButton okBtn,
      @NonNull AppCompatTextView siteName, @NonNull AppCompatTextView tips1,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.linkList = linkList;
    this.okBtn = okBtn;
    this.siteName = siteName;
    this.tips1 = tips1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed to false returns the layout's own root rather than the
    // parent, so bind receives the view it expects. The parent, when given, only supplies layout
    // params. Attaching is done by hand below and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_move_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveSiteBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.linkList;
      MoveSiteView linkList = ViewBindings.findChildViewById(rootView, id);
      if (linkList == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.siteName;
      AppCompatTextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.tips1;
      AppCompatTextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root view passed
      // to bind ends here with ClassCastException.
      return new ActivityMoveSiteBinding((ConstraintLayout) rootView, linkList, okBtn, siteName,
          tips1, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
