/*
 * Gives a typed handle to the RecyclerView inside the item_lora_param_setting layout, whose root
 * is a MaterialCardView. Both inflate methods end in bind; bind returns only when the RecyclerView
 * is found and otherwise throws with its resource name.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemLoraParamSettingBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView loraParamSettingRecyclerView;

  private ItemLoraParamSettingBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView loraParamSettingRecyclerView) {
    this.rootView = rootView;
    this.loraParamSettingRecyclerView = loraParamSettingRecyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoraParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoraParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding below lets parent shape the card's layout params while
    // attachToParent decides attachment; true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lora_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoraParamSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.loraParamSettingRecyclerView;
      RecyclerView loraParamSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loraParamSettingRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // MaterialCardView, even when the RecyclerView was found.
      return new ItemLoraParamSettingBinding((MaterialCardView) rootView,
          loraParamSettingRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
