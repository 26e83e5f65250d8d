/*
 * Holds the five MyTextView children of the item_inv_event layout under a LinearLayout root.
 * inflate creates the tree and forwards its root to bind, which finds each child by id in a fixed
 * order and builds the binding only once all five are found. A missing child stops the search at
 * that point and is reported by resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemInvEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView codeInfoTv;

  @NonNull
  public final MyTextView codeTagTv;

  @NonNull
  public final MyTextView desInfoTv;

  @NonNull
  public final MyTextView desTagTv;

  @NonNull
  public final MyTextView timeInfoTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null and fixed
   * for the life of the binding.
   */
  private ItemInvEventBinding(@NonNull LinearLayout rootView, @NonNull MyTextView codeInfoTv,
      @NonNull MyTextView codeTagTv, @NonNull MyTextView desInfoTv, @NonNull MyTextView desTagTv,
      @NonNull MyTextView timeInfoTv) {
    this.rootView = rootView;
    this.codeInfoTv = codeInfoTv;
    this.codeTagTv = codeTagTv;
    this.desInfoTv = desInfoTv;
    this.desTagTv = desTagTv;
    this.timeInfoTv = timeInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the item root that bind needs
    // rather than the parent, while the parent still supplies layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_inv_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run code_info_tv, code_tag_tv, des_info_tv, des_tag_tv and then time_info_tv. If
    // des_tag_tv is missing, the first three succeed, the fourth breaks with id on des_tag_tv, and
    // time_info_tv is never looked up.
    missingId: {
      id = R.id.code_info_tv;
      MyTextView codeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (codeInfoTv == null) {
        break missingId;
      }

      id = R.id.code_tag_tv;
      MyTextView codeTagTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTagTv == null) {
        break missingId;
      }

      id = R.id.des_info_tv;
      MyTextView desInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (desInfoTv == null) {
        break missingId;
      }

      id = R.id.des_tag_tv;
      MyTextView desTagTv = ViewBindings.findChildViewById(rootView, id);
      if (desTagTv == null) {
        break missingId;
      }

      id = R.id.time_info_tv;
      MyTextView timeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoTv == null) {
        break missingId;
      }

      return new ItemInvEventBinding((LinearLayout) rootView, codeInfoTv, codeTagTv, desInfoTv,
          desTagTv, timeInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
