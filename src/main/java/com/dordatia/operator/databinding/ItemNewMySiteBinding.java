/*
 * Gives typed access to the thirteen child views of the item_new_my_site layout plus its
 * LinearLayout root. Both inflate overloads inflate the layout without attaching it during
 * inflation, optionally add it to the parent afterwards, and then pass the root to bind. bind
 * checks the children one at a time in declaration order and only calls the private constructor
 * once none is missing. Fields are final and set only in that constructor, so an instance never
 * refers to a partly resolved layout. A failed lookup ends in a NullPointerException naming the
 * missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * Every field is non-null by construction, because bind throws before construction if any lookup
 * fails.
 */
public final class ItemNewMySiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressIV;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView pacUnitTV;

  @NonNull
  public final TextView pacValueTV;

  @NonNull
  public final ImageView photoIV;

  @NonNull
  public final ImageView settingIV;

  @NonNull
  public final TextView siteStatusTV;

  @NonNull
  public final TextView siteTimeTV;

  @NonNull
  public final ImageView sosIV;

  @NonNull
  public final ImageView statusIV;

  @NonNull
  public final TextView todayUnitTV;

  @NonNull
  public final TextView todayValueTV;

  /**
   * Private so that bind is the only way in, keeping the "all views present" guarantee; arguments
   * are stored exactly as passed, in the same order as the lookups.
   */
  private ItemNewMySiteBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressIV,
      @NonNull ImageView deleteIv, @NonNull TextView nameTV, @NonNull TextView pacUnitTV,
      @NonNull TextView pacValueTV, @NonNull ImageView photoIV, @NonNull ImageView settingIV,
      @NonNull TextView siteStatusTV, @NonNull TextView siteTimeTV, @NonNull ImageView sosIV,
      @NonNull ImageView statusIV, @NonNull TextView todayUnitTV, @NonNull TextView todayValueTV) {
    this.rootView = rootView;
    this.addressIV = addressIV;
    this.deleteIv = deleteIv;
    this.nameTV = nameTV;
    this.pacUnitTV = pacUnitTV;
    this.pacValueTV = pacValueTV;
    this.photoIV = photoIV;
    this.settingIV = settingIV;
    this.siteStatusTV = siteStatusTV;
    this.siteTimeTV = siteTimeTV;
    this.sosIV = sosIV;
    this.statusIV = statusIV;
    this.todayUnitTV = todayUnitTV;
    this.todayValueTV = todayValueTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMySiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is created standalone and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here, and attaching happens on the
    // next lines. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_new_my_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMySiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. If both sosIV and statusIV are absent, the
      // message names sosIV, because its lookup runs first and leaves the block.
      id = R.id.addressIV;
      ImageView addressIV = ViewBindings.findChildViewById(rootView, id);
      if (addressIV == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.pacUnitTV;
      TextView pacUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (pacUnitTV == null) {
        break missingId;
      }

      id = R.id.pacValueTV;
      TextView pacValueTV = ViewBindings.findChildViewById(rootView, id);
      if (pacValueTV == null) {
        break missingId;
      }

      id = R.id.photoIV;
      ImageView photoIV = ViewBindings.findChildViewById(rootView, id);
      if (photoIV == null) {
        break missingId;
      }

      id = R.id.settingIV;
      ImageView settingIV = ViewBindings.findChildViewById(rootView, id);
      if (settingIV == null) {
        break missingId;
      }

      id = R.id.siteStatusTV;
      TextView siteStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (siteStatusTV == null) {
        break missingId;
      }

      id = R.id.siteTimeTV;
      TextView siteTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (siteTimeTV == null) {
        break missingId;
      }

      id = R.id.sosIV;
      ImageView sosIV = ViewBindings.findChildViewById(rootView, id);
      if (sosIV == null) {
        break missingId;
      }

      id = R.id.statusIV;
      ImageView statusIV = ViewBindings.findChildViewById(rootView, id);
      if (statusIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.todayUnitTV;
      TextView todayUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (todayUnitTV == null) {
        break missingId;
      }

      id = R.id.todayValueTV;
      TextView todayValueTV = ViewBindings.findChildViewById(rootView, id);
      if (todayValueTV == null) {
        break missingId;
      }

      // All thirteen views were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ItemNewMySiteBinding((LinearLayout) rootView, addressIV, deleteIv, nameTV,
          pacUnitTV, pacValueTV, photoIV, settingIV, siteStatusTV, siteTimeTV, sosIV, statusIV,
          todayUnitTV, todayValueTV);
    }
    // id still holds the value from the failed lookup, and getResourceName converts it into the
    // name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
