/*
 * Binds the old move-site screen: an okBtn button, the siteName and tips1 texts, a titleBar and
 * the userListRv list, under a ConstraintLayout root. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each child in order and constructs the binding only after
 * all five are found. A missing view ends the lookup and raises a NullPointerException carrying
 * that view's resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;

public final class ActivityOldMoveSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatTextView siteName;

  @NonNull
  public final AppCompatTextView tips1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView userListRv;

  private ActivityOldMoveSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okBtn, @NonNull AppCompatTextView siteName,
      @NonNull AppCompatTextView tips1, @NonNull TitleBar titleBar,
      @NonNull RecyclerView userListRv) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.siteName = siteName;
    this.tips1 = tips1;
    this.titleBar = titleBar;
    this.userListRv = userListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldMoveSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldMoveSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent.
    // Attachment follows through addView only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_old_move_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldMoveSiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named.
    int id;
    // On the first null lookup control leaves this block, so later views are not checked and id
    // names the missing one.
    missingId: {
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

      // tips1 is the only id here taken from the imported R class. The other four come from the
      // fully qualified R class.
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

      id = com.zeninfor.operator.YaskawaPro.R.id.userListRv;
      RecyclerView userListRv = ViewBindings.findChildViewById(rootView, id);
      if (userListRv == null) {
        break missingId;
      }

      // Built only when all five views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityOldMoveSiteBinding((ConstraintLayout) rootView, okBtn, siteName, tips1,
          titleBar, userListRv);
    }
    // getResourceName gives a readable package:type/name string for the message. An unknown id
    // instead makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
