/*
 * Binds the activity_my_site_setting_content layout, a LinearLayout root with a back TextView, a
 * content EditText, a save TextView and a StatusViewKitkat. inflate creates and optionally
 * attaches the tree, then bind finds the four children by id in order and builds the binding only
 * when all exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteSettingContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView saveTV;

  @NonNull
  public final StatusViewKitkat statusView;

  /**
   * Only bind constructs this, after its four lookups succeed, so no field is ever null.
   */
  private ActivityMySiteSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTV, @NonNull EditText contentET, @NonNull TextView saveTV,
      @NonNull StatusViewKitkat statusView) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.contentET = contentET;
    this.saveTV = saveTV;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySiteSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySiteSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the returned view; parent, if given, supplies layout
    // params and, when attachToParent is true, must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_my_site_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySiteSettingContentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Search order is backTV, contentET, saveTV, status_view. With backTV present but contentET
      // absent, id holds contentET's id at the break, and the error names it.
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.contentET;
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.saveTV;
      TextView saveTV = ViewBindings.findChildViewById(rootView, id);
      if (saveTV == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityMySiteSettingContentBinding((LinearLayout) rootView, backTV, contentET,
          saveTV, statusView);
    }
    // The readable resource name is looked up only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
