/*
 * Binds the item_useful_firmware_upgrade layout, a RelativeLayout root with five MyTextView
 * children. bind looks them up one at a time in a fixed order and leaves the labeled block at the
 * first one that is missing. The shared id variable then names that view in the thrown
 * NullPointerException. All fields are final and set only in the private constructor, so any
 * binding that exists holds all five views.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class ItemUsefulFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView fwversionTv;

  @NonNull
  public final MyTextView modelInfoTv;

  @NonNull
  public final MyTextView timeTv;

  @NonNull
  public final MyTextView tvCheck;

  @NonNull
  public final MyTextView versionInfoTv;

  private ItemUsefulFirmwareUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView fwversionTv, @NonNull MyTextView modelInfoTv, @NonNull MyTextView timeTv,
      @NonNull MyTextView tvCheck, @NonNull MyTextView versionInfoTv) {
    this.rootView = rootView;
    this.fwversionTv = fwversionTv;
    this.modelInfoTv = modelInfoTv;
    this.timeTv = timeTv;
    this.tvCheck = tvCheck;
    this.versionInfoTv = versionInfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsefulFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsefulFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only on request, so a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_useful_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsefulFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so whenever a break happens it holds exactly the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.fwversion_tv;
      // findChildViewById searches beneath the root, not the root itself. The cast lets null
      // through, so the null check that follows is what detects a missing view.
      MyTextView fwversionTv = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (fwversionTv == null) {
        break missingId;
      }

      // This id comes from an R class in another package, not the imported R. The lookup and the
      // error message work the same way either way.
      id = com.zeninfor.operator.YaskawaPro.R.id.model_info_tv;
      MyTextView modelInfoTv = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (modelInfoTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MyTextView timeTv = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MyTextView tvCheck = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.version_info_tv;
      MyTextView versionInfoTv = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionInfoTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all five children are found.
      return new ItemUsefulFirmwareUpgradeBinding((RelativeLayout) rootView, fwversionTv,
          modelInfoTv, timeTv, tvCheck, versionInfoTv);
    }
    // For example, if time_tv is absent, the first two lookups succeed, id is set to the time_tv
    // id, break skips the rest, and the message names that resource. tv_check and version_info_tv
    // are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
