/*
 * Binds the views of the fragment_image layout. The inflate overloads build that layout and pass
 * its root to bind, which looks up five required children in order. bind then either returns a
 * binding holding them or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it when building the binding.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("deprecation") public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceListTv1;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final MaterialButton manager;

  @NonNull
  public final MaterialCardView mc2;

  /**
   * Private and only called from bind after every lookup succeeded. Its argument order must match
   * that call.
   */
  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceListTv1,
      @NonNull ShapeableImageView image, @NonNull AppCompatImageView iv1,
      @NonNull MaterialButton manager, @NonNull MaterialCardView mc2) {
    this.rootView = rootView;
    this.deviceListTv1 = deviceListTv1;
    this.image = image;
    this.iv1 = iv1;
    this.manager = manager;
    this.mc2 = mc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attaches by hand, so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type. For example, a view with the image id that is not a
   * ShapeableImageView throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deviceListTv1;
      TextView deviceListTv1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceListTv1 == null) {
        break missingId;
      }

      id = com.king.zxing.R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.manager;
      MaterialButton manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.mc_2;
      MaterialCardView mc2 = ViewBindings.findChildViewById(rootView, id);
      if (mc2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even though all five children were
      // found.
      return new FragmentImageBinding((ConstraintLayout) rootView, deviceListTv1, image, iv1,
          manager, mc2);
    }
    // id holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
