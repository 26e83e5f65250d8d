/*
 * Binds the BLE list layout: a LinearLayout root with a RecyclerView, a MyTextView, a MyToolBar
 * and a StatusViewKitkat. The inflate overloads build the view tree and pass it to bind, which
 * resolves the four children by id in a fixed order and constructs the binding only when all of
 * them are present. The public fields are final and are set once by the private constructor, so
 * callers read them directly.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentBlelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView blelistRecylerview;

  @NonNull
  public final MyTextView refresh;

  @NonNull
  public final MyToolBar toolbar;

  @NonNull
  public final StatusViewKitkat viewStatus;

  private FragmentBlelistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView blelistRecylerview, @NonNull MyTextView refresh,
      @NonNull MyToolBar toolbar, @NonNull StatusViewKitkat viewStatus) {
    this.rootView = rootView;
    this.blelistRecylerview = blelistRecylerview;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation take its layout parameters, while attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // was absent; for example, if the toolbar is missing, the first two checks pass, the third
    // breaks, and the exception names the toolbar's resource.
    missingId: {
      id = com.zeninfor.operator.YaskawaPro.R.id.blelist_recylerview;
      RecyclerView blelistRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (blelistRecylerview == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.refresh;
      MyTextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
      MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_status;
      StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new FragmentBlelistBinding((LinearLayout) rootView, blelistRecylerview, refresh,
          toolbar, viewStatus);
    }
    // getResourceName gives the full package:type/entry name of that id, which is appended after
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
