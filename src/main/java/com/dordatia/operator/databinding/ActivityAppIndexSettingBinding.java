/*
 * Binds the app settings screen layout. inflate builds the view tree, and bind looks up thirteen
 * child views: text labels, rows, an image and a status view. It then wraps them with the root
 * LinearLayout. Lookups run in the fixed order of the constructor's parameters, and the first id
 * that returns null stops binding with a NullPointerException naming that resource. Once
 * constructed, every field is non-null, so callers can read them directly without checks.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityAppIndexSettingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. All other fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionTV;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView langTV;

  @NonNull
  public final TextView platformTv;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final RelativeLayout sappItem;

  @NonNull
  public final TextView sappTv;

  @NonNull
  public final RelativeLayout selectLangRL;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout syncRL;

  @NonNull
  public final TextView syncTimeTV;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * The constructor is private, so instances come only from bind, which ensures no argument is
   * null.
   */
  private ActivityAppIndexSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionTV, @NonNull TextView backTV, @NonNull TextView langTV,
      @NonNull TextView platformTv, @NonNull ImageView refreshIV,
      @NonNull RelativeLayout sappItem, @NonNull TextView sappTv,
      @NonNull RelativeLayout selectLangRL, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout syncRL, @NonNull TextView syncTimeTV,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.appVersionTV = appVersionTV;
    this.backTV = backTV;
    this.langTV = langTV;
    this.platformTv = platformTv;
    this.refreshIV = refreshIV;
    this.sappItem = sappItem;
    this.sappTv = sappTv;
    this.selectLangRL = selectLangRL;
    this.statusView = statusView;
    this.syncRL = syncRL;
    this.syncTimeTV = syncTimeTV;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is this layout's own root. With
    // attachToParent true, the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_index_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIndexSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was not found. For example, a layout without syncTimeTV fails after the ten earlier lookups
    // succeed and reports syncTimeTV.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.appVersionTV;
      // findChildViewById searches below the root and not the root itself, so these ids must
      // belong to descendants.
      TextView appVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.langTV;
      TextView langTV = ViewBindings.findChildViewById(rootView, id);
      if (langTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.platformTv;
      TextView platformTv = ViewBindings.findChildViewById(rootView, id);
      if (platformTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refreshIV;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappItem;
      RelativeLayout sappItem = ViewBindings.findChildViewById(rootView, id);
      if (sappItem == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.sappTv;
      TextView sappTv = ViewBindings.findChildViewById(rootView, id);
      if (sappTv == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.selectLangRL;
      RelativeLayout selectLangRL = ViewBindings.findChildViewById(rootView, id);
      if (selectLangRL == null) {
        break missingId;
      }

      // The status view is typed as StatusViewKitkat. The lookup's generic return is assigned to
      // that type, so a different view class with this id throws ClassCastException.
      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.syncRL;
      RelativeLayout syncRL = ViewBindings.findChildViewById(rootView, id);
      if (syncRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.syncTimeTV;
      TextView syncTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (syncTimeTV == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = ViewBindings.findChildViewById(rootView, id);
      if (titleRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast to LinearLayout, so any
      // other root type throws ClassCastException.
      return new ActivityAppIndexSettingBinding((LinearLayout) rootView, appVersionTV, backTV,
          langTV, platformTv, refreshIV, sappItem, sappTv, selectLangRL, statusView, syncRL,
          syncTimeTV, titleRL, titleTV);
    }
    // getResourceName gives the full package, type and entry name of the failed id for the
    // message. It throws NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
