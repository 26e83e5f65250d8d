/*
 * Binds the language-selection layout to typed view references. inflate builds the view tree from
 * the layout and hands the root to bind, which looks up fourteen descendant views by id, and the
 * private constructor stores them alongside the root LinearLayout. There are three rows of
 * RelativeLayout, name TextView and AppCompatImageView, plus a title RelativeLayout, title, back
 * and save TextViews and a status view. bind either returns a fully populated binding or throws,
 * so callers never receive one with a null field.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Only holds references and attaches no listeners or state to the views, so any behavior comes
 * from the code that reads these fields.
 */
public final class ActivityAppSelectLangBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, returned by getRoot. bind casts the passed view to
   * LinearLayout, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTV;

  @NonNull
  public final TextView cnNameTV;

  @NonNull
  public final RelativeLayout cnRL;

  @NonNull
  public final AppCompatImageView cnSureIV;

  @NonNull
  public final TextView enNameTV;

  @NonNull
  public final RelativeLayout enRL;

  @NonNull
  public final AppCompatImageView enSureIV;

  @NonNull
  public final TextView ptNameTV;

  @NonNull
  public final RelativeLayout ptRL;

  @NonNull
  public final AppCompatImageView ptSureIV;

  @NonNull
  public final TextView saveTV;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView titleTV;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private ActivityAppSelectLangBinding(@NonNull LinearLayout rootView, @NonNull TextView backTV,
      @NonNull TextView cnNameTV, @NonNull RelativeLayout cnRL,
      @NonNull AppCompatImageView cnSureIV, @NonNull TextView enNameTV,
      @NonNull RelativeLayout enRL, @NonNull AppCompatImageView enSureIV,
      @NonNull TextView ptNameTV, @NonNull RelativeLayout ptRL,
      @NonNull AppCompatImageView ptSureIV, @NonNull TextView saveTV,
      @NonNull StatusViewKitkat statusView, @NonNull RelativeLayout titleRL,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backTV = backTV;
    this.cnNameTV = cnNameTV;
    this.cnRL = cnRL;
    this.cnSureIV = cnSureIV;
    this.enNameTV = enNameTV;
    this.enRL = enRL;
    this.enSureIV = enSureIV;
    this.ptNameTV = ptNameTV;
    this.ptRL = ptRL;
    this.ptSureIV = ptSureIV;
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

  @NonNull
  public static ActivityAppSelectLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSelectLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root and not
    // the parent. parent is still passed so the root gets layout params generated for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_app_select_lang, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSelectLangBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in field order. Each one searches the root's children and their descendants, not
    // the root itself, so a view nested at any depth is found.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.backTV;
      TextView backTV = ViewBindings.findChildViewById(rootView, id);
      if (backTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cnNameTV;
      TextView cnNameTV = ViewBindings.findChildViewById(rootView, id);
      if (cnNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cnRL;
      RelativeLayout cnRL = ViewBindings.findChildViewById(rootView, id);
      if (cnRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.cnSureIV;
      AppCompatImageView cnSureIV = ViewBindings.findChildViewById(rootView, id);
      if (cnSureIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.enNameTV;
      TextView enNameTV = ViewBindings.findChildViewById(rootView, id);
      if (enNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.enRL;
      RelativeLayout enRL = ViewBindings.findChildViewById(rootView, id);
      if (enRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.enSureIV;
      AppCompatImageView enSureIV = ViewBindings.findChildViewById(rootView, id);
      if (enSureIV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ptNameTV;
      TextView ptNameTV = ViewBindings.findChildViewById(rootView, id);
      if (ptNameTV == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ptRL;
      RelativeLayout ptRL = ViewBindings.findChildViewById(rootView, id);
      if (ptRL == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.ptSureIV;
      AppCompatImageView ptSureIV = ViewBindings.findChildViewById(rootView, id);
      if (ptSureIV == null) {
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

      // Reached only when all fourteen lookups found a view.
      return new ActivityAppSelectLangBinding((LinearLayout) rootView, backTV, cnNameTV, cnRL,
          cnSureIV, enNameTV, enRL, enSureIV, ptNameTV, ptRL, ptSureIV, saveTV, statusView, titleRL,
          titleTV);
    }
    // id still holds the id of the failed lookup. For example, if cnRL is absent the message names
    // cnRL and not any later view. The number is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, when bind runs, means a layout without a required view is reported at once
    // instead of on the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
