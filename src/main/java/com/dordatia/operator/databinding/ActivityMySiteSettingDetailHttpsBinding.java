/*
 * Binds the fifteen required child views of the activity_my_site_setting_detail_https layout to
 * final fields and keeps the outermost LinearLayout as the root. The inflate overloads build that
 * tree and hand it to bind, which searches for each id in turn. bind calls the private constructor
 * only when every lookup has succeeded. The first missing id ends the search and is reported in a
 * NullPointerException, so no partly filled binding is ever returned. Besides text views, the
 * layout supplies the enableTV radio button and the itemLL and titleRL containers.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class ActivityMySiteSettingDetailHttpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  /**
   * Declared as RadioButton although its id ends in TV; the layout must hold a RadioButton or a
   * subclass under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton enableTV;

  @NonNull
  public final TextView enableTitleTV;

  @NonNull
  public final TextView httpsNameTV;

  @NonNull
  public final TextView httpsNameTitleTV;

  @NonNull
  public final TextView httpsPwdTV;

  @NonNull
  public final TextView httpsPwdTitleTV;

  @NonNull
  public final TextView httpsUPTV;

  @NonNull
  public final TextView httpsUrlTV;

  @NonNull
  public final TextView httpsUrlTitleTV;

  /**
   * A nested LinearLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemLL;

  @NonNull
  public final TextView saveTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Only bind calls this, after checking all fifteen arguments; it just stores them.
   */
  private ActivityMySiteSettingDetailHttpsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTV, @NonNull RadioButton enableTV, @NonNull TextView enableTitleTV,
      @NonNull TextView httpsNameTV, @NonNull TextView httpsNameTitleTV,
      @NonNull TextView httpsPwdTV, @NonNull TextView httpsPwdTitleTV, @NonNull TextView httpsUPTV,
      @NonNull TextView httpsUrlTV, @NonNull TextView httpsUrlTitleTV, @NonNull LinearLayout itemLL,
      @NonNull TextView saveTV, @NonNull StatusViewKitkat statusView,
      @NonNull RelativeLayout titleRL, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.enableTV = enableTV;
    this.enableTitleTV = enableTitleTV;
    this.httpsNameTV = httpsNameTV;
    this.httpsNameTitleTV = httpsNameTitleTV;
    this.httpsPwdTV = httpsPwdTV;
    this.httpsPwdTitleTV = httpsPwdTitleTV;
    this.httpsUPTV = httpsUPTV;
    this.httpsUrlTV = httpsUrlTV;
    this.httpsUrlTitleTV = httpsUrlTitleTV;
    this.itemLL = itemLL;
    this.saveTV = saveTV;
    this.statusView = statusView;
    this.titleRL = titleRL;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the returned root has no layout params from
   * a container.
   */
  @NonNull
  public static ActivityMySiteSettingDetailHttpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, attaches the root itself when asked, then binds; with
   * attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static ActivityMySiteSettingDetailHttpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_site_setting_detail_https, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fifteen lookups, from backTV through titleTV, and returns a binding only if every one
   * finds a view.
   */
  @NonNull
  public static ActivityMySiteSettingDetailHttpsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, it holds the id whose view was not found.
    // For example, a layout that lacks saveTV but has every view checked before it ends here with
    // id equal to the saveTV id.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.enableTV;
      RadioButton enableTV = ViewBindings.findChildViewById(rootView, id);
      if (enableTV == null) {
        break missingId;
      }

      // enableTitleTV, status_view and titleRL use this module's R class; the remaining ids come
      // from another package's R class, and each must still match a view in this layout.
      id = R.id.enableTitleTV;
      TextView enableTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (enableTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsNameTV;
      TextView httpsNameTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsNameTitleTV;
      TextView httpsNameTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsNameTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsPwdTV;
      TextView httpsPwdTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsPwdTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsPwdTitleTV;
      TextView httpsPwdTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsPwdTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsUPTV;
      TextView httpsUPTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsUPTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsUrlTV;
      TextView httpsUrlTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsUrlTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.httpsUrlTitleTV;
      TextView httpsUrlTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (httpsUrlTitleTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.itemLL;
      LinearLayout itemLL = ViewBindings.findChildViewById(rootView, id);
      if (itemLL == null) {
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

      // rootView is cast without a check, so binding a root that is not a LinearLayout throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityMySiteSettingDetailHttpsBinding((LinearLayout) rootView, backTV, enableTV,
          enableTitleTV, httpsNameTV, httpsNameTitleTV, httpsPwdTV, httpsPwdTitleTV, httpsUPTV,
          httpsUrlTV, httpsUrlTitleTV, itemLL, saveTV, statusView, titleRL, titleTV);
    }
    // Converts the integer id into its resource name so the message shows a readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
