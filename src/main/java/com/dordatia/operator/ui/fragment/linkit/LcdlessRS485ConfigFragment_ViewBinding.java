/*
 * Connects LcdlessRS485ConfigFragment's five view fields to the views of its inflated layout, and
 * clears them again on unbind, which the fragment calls from onDestroyView.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

/**
 * Binds the views of LcdlessRS485ConfigFragment; the toolbar and recycler view IDs come from the
 * com.zeninfor.operator.YaskawaPro R class, the rest from com.dordatia.operator.R.
 */
public class LcdlessRS485ConfigFragment_ViewBinding implements Unbinder {
  private LcdlessRS485ConfigFragment target;

  /**
   * Each lookup fails with an exception naming the field if the view is missing or of another
   * type, so the layout must contain all five IDs.
   */
  public LcdlessRS485ConfigFragment_ViewBinding(LcdlessRS485ConfigFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbarTopLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_top_layout, "field 'mToolbarTopLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LcdlessRS485ConfigFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields so a second call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners are bound here, so nulling the fields is all that unbind must undo.
    target.mStatusView = null;
    target.mToolbar = null;
    target.mShadowView = null;
    target.mRecyclerView = null;
    target.mToolbarTopLayout = null;
  }
}
