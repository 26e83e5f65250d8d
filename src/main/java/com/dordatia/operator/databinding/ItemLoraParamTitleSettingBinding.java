/*
 * Gives typed handles to a MaterialButton and a TextView in the item_lora_param_title_setting
 * layout under a ConstraintLayout root. Both inflate methods finish in bind, which searches for
 * the button first and then the title, and throws on the first one absent.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;

public final class ItemLoraParamTitleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton optionsBtn;

  @NonNull
  public final TextView titleTv;

  private ItemLoraParamTitleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton optionsBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.optionsBtn = optionsBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoraParamTitleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoraParamTitleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the attachToParent check below, while parent still supplies
    // layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lora_param_title_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoraParamTitleSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break skips the return and leaves id on the failed lookup: if optionsBtn is missing, the
    // title is never searched and the message names optionsBtn.
    missingId: {
      id = R.id.optionsBtn;
      MaterialButton optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      // This id comes from the com.zeninfor.operator.YaskawaPro R class rather than
      // com.dordatia.operator.R, so it has to match the id the inflated layout actually carries.
      id = com.zeninfor.operator.YaskawaPro.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLoraParamTitleSettingBinding((ConstraintLayout) rootView, optionsBtn, titleTv);
    }
    // getResourceName looks the number up in rootView's Resources and throws
    // Resources.NotFoundException instead of producing the message if that number is unknown
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
