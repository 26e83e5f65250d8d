/*
 * Binds the views of a gateway info fragment's layout to its fields, in ButterKnife's Unbinder
 * pattern. The constructor looks up five views under the given root and stores them on the target,
 * and unbind clears them again.
 */
package com.dordatia.operator.ui.fragment.linkit.gateway_views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.zeninfor.operator.YaskawaPro.R;

public class GatewayInfoFragment_ViewBinding implements Unbinder {
    private GatewayInfoFragment target;

    /**
     * Each lookup throws if the id is missing under source or the view has another type, so the
     * layout must contain all five views.
     */
    public GatewayInfoFragment_ViewBinding(GatewayInfoFragment target, View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mArrowUpIconTv = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_up_icon_tv, "field 'mArrowUpIconTv'", MyTextView.class);
        target.mArrowDownIconTv = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_down_icon_tv, "field 'mArrowDownIconTv'", MyTextView.class);
        target.mArrowLayout = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.arrow_layout, "field 'mArrowLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        GatewayInfoFragment target = this.target;
        // Because this.target is set to null before the fields are cleared, a second unbind call
        // fails with the exception instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mArrowUpIconTv = null;
        target.mArrowDownIconTv = null;
        target.mArrowLayout = null;
        target.mScrollView = null;
    }
}
