/*
 * Binds the initial setup layout, rooted in a ConstraintLayout, that holds a logo image, a list, a
 * bottom bar, cancel and next text views, and status, shadow and toolbar views. inflate builds the
 * tree from the layout resource, and bind resolves the nine children in order, returning an
 * instance only when every one is found. Because the root is a ConstraintLayout, getRoot and the
 * cast in bind use that type.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentLcdLessInitialBinding implements ViewBinding {
  /**
   * Root held privately; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final StatusViewKitkat statusView;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final LinearLayout toolbarTopLayout;

  /**
   * Like every field, this is found by id anywhere below the root, so its place in the hierarchy
   * can change without touching this class.
   */
  @NonNull
  public final MyTextView tvCancel;

  @NonNull
  public final MyTextView tvNext;

  /**
   * Private, so only bind constructs it, after all nine lookups succeed.
   */
  private FragmentLcdLessInitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull View shadowView,
      @NonNull StatusViewKitkat statusView, @NonNull MyToolBar toolbar,
      @NonNull LinearLayout toolbarTopLayout, @NonNull MyTextView tvCancel,
      @NonNull MyTextView tvNext) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.shadowView = shadowView;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.toolbarTopLayout = toolbarTopLayout;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLcdLessInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLcdLessInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachment is false; passing true would
    // return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_lcd_less_initial, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLcdLessInitialBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out and is reported by its resource name.
    int id;
    // Each of the nine lookups overwrites id before searching, so after any break id names exactly
    // the missing view.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusViewKitkat statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top_layout;
      LinearLayout toolbarTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopLayout == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_cancel;
      MyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.tv_next;
      MyTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentLcdLessInitialBinding((ConstraintLayout) rootView, ivLogo, llBottom,
          recyclerView, shadowView, statusView, toolbar, toolbarTopLayout, tvCancel, tvNext);
    }
    // Example: if iv_logo and ll_bottom resolve but recycler_view does not, the break leaves id at
    // recycler_view's id, the remaining six lookups never run, and the exception message ends with
    // recycler_view's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
