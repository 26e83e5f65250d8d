/*
 * Gives typed access to the three MyTextView children of a LinearLayout list row: a delete icon, a
 * file name and time text. Both inflate overloads end in bind, which finds each child by ID and
 * throws at once if any is absent, so every public field is non-null once construction succeeds.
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

public final class ItemFirmwareInPocektBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView deleteIconTv;

  @NonNull
  public final MyTextView fileNameTv;

  @NonNull
  public final MyTextView timeInfoTv;

  private ItemFirmwareInPocektBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView deleteIconTv, @NonNull MyTextView fileNameTv,
      @NonNull MyTextView timeInfoTv) {
    this.rootView = rootView;
    this.deleteIconTv = deleteIconTv;
    this.fileNameTv = fileNameTv;
    this.timeInfoTv = timeInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareInPocektBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareInPocektBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the row itself rather than the
    // parent, while the parent still supplies layout parameters. Passing true needs a non-null
    // parent, because the parent is added to directly below.
    View root = inflater.inflate(R.layout.item_firmware_in_pocekt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareInPocektBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched, so the error below
    // names the exact missing view.
    missingId: {
      id = R.id.delete_icon_tv;
      MyTextView deleteIconTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconTv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      MyTextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.time_info_tv;
      MyTextView timeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoTv == null) {
        break missingId;
      }

      return new ItemFirmwareInPocektBinding((LinearLayout) rootView, deleteIconTv, fileNameTv,
          timeInfoTv);
    }
    // Turns the numeric ID into its resource name, e.g. a missing file_name_tv is reported by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
