/*
 * Binds layout_popup_bottom: a RelativeLayout root with a GridView, three LinearLayouts and six
 * TextViews, ten required children in all. inflate creates the view detached, attaches it if
 * asked, and passes it to bind. bind fetches the children in field order, keeping the id of each
 * attempt in one variable. The first missing child ends the search with a NullPointerException
 * naming it. The private constructor only stores the references, and callers read the public final
 * fields directly.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class LayoutPopupBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvKeybord;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final LinearLayout pass5Layout;

  @NonNull
  public final LinearLayout pass6Layout;

  @NonNull
  public final TextView tvPass1;

  @NonNull
  public final TextView tvPass2;

  @NonNull
  public final TextView tvPass3;

  @NonNull
  public final TextView tvPass4;

  @NonNull
  public final TextView tvPass5;

  @NonNull
  public final TextView tvPass6;

  private LayoutPopupBottomBinding(@NonNull RelativeLayout rootView, @NonNull GridView gvKeybord,
      @NonNull LinearLayout linearPass, @NonNull LinearLayout pass5Layout,
      @NonNull LinearLayout pass6Layout, @NonNull TextView tvPass1, @NonNull TextView tvPass2,
      @NonNull TextView tvPass3, @NonNull TextView tvPass4, @NonNull TextView tvPass5,
      @NonNull TextView tvPass6) {
    this.rootView = rootView;
    this.gvKeybord = gvKeybord;
    this.linearPass = linearPass;
    this.pass5Layout = pass5Layout;
    this.pass6Layout = pass6Layout;
    this.tvPass1 = tvPass1;
    this.tvPass2 = tvPass2;
    this.tvPass3 = tvPass3;
    this.tvPass4 = tvPass4;
    this.tvPass5 = tvPass5;
    this.tvPass6 = tvPass6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated RelativeLayout. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_popup_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBottomBinding bind(@NonNull View rootView) {
    // Every path out of the labeled block by break follows an assignment to id. That is what lets
    // the code after the block read id and name the failed view.
    int id;
    missingId: {
      id = R.id.gv_keybord;
      // The lookup searches only the root's descendants. A missing view comes back as null, which
      // the cast does not reject, so the null check below catches it.
      GridView gvKeybord = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gvKeybord == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      // The two layout ids differ in form, pass_5_layout here and pass6_layout next. Each must
      // match the id in the layout exactly, or bind throws at that step.
      id = R.id.pass_5_layout;
      LinearLayout pass5Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pass5Layout == null) {
        break missingId;
      }

      id = R.id.pass6_layout;
      LinearLayout pass6Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pass6Layout == null) {
        break missingId;
      }

      // The six text views are checked in numeric order, and only the first gap is reported. If
      // both tv_pass2 and tv_pass5 were missing, the message would name tv_pass2 alone.
      id = R.id.tv_pass1;
      TextView tvPass1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass1 == null) {
        break missingId;
      }

      id = R.id.tv_pass2;
      TextView tvPass2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass2 == null) {
        break missingId;
      }

      id = R.id.tv_pass3;
      TextView tvPass3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass3 == null) {
        break missingId;
      }

      id = R.id.tv_pass4;
      TextView tvPass4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass4 == null) {
        break missingId;
      }

      id = R.id.tv_pass5;
      TextView tvPass5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass5 == null) {
        break missingId;
      }

      id = R.id.tv_pass6;
      TextView tvPass6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPass6 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The six TextViews share one type,
      // so swapping two would still compile but bind the wrong views.
      return new LayoutPopupBottomBinding((RelativeLayout) rootView, gvKeybord, linearPass,
          pass5Layout, pass6Layout, tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6);
    }
    // Converts the failed id into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
