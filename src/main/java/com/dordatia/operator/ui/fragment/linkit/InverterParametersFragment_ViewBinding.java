/*
 * Binds the four views of the inverter-parameters screen (the shadow, the pull-to-refresh
 * container, the toolbar and the list) into the fragment's fields, and nulls them again in unbind.
 * Each lookup throws, naming the field, when its id is missing from the view. The shadow id comes
 * from com.dordatia.operator.R and the others from the YaskawaPro R class.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;

public class InverterParametersFragment_ViewBinding implements Unbinder {
  private InverterParametersFragment target;

  public InverterParametersFragment_ViewBinding(InverterParametersFragment target, View source) {
    this.target = target;

    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", XRefreshView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InverterParametersFragment target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mRvList = null;
  }
}
