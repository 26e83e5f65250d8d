/*
 * Fills the fragment's eight view fields from the inflated layout and clears them again.
 * ButterKnife creates it when the fragment binds in onCreateView, and the fragment calls unbind in
 * onDestroyView.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class B4EFirmwareLinkitUpgradingStatusFragment_ViewBinding implements Unbinder {
    private B4EFirmwareLinkitUpgradingStatusFragment target;


    /**
     * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
     * hold all eight ids; shadow_view is bound as a plain View.
     */
    public B4EFirmwareLinkitUpgradingStatusFragment_ViewBinding(B4EFirmwareLinkitUpgradingStatusFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
        target.mShadowView = Utils.findRequiredView(source, com.dordatia.operator.R.id.shadow_view, "field 'mShadowView'");
        target.mFromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'mFromTv'", MyTextView.class);
        target.mToTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'mToTv'", MyTextView.class);
        target.mFirmwareNameTv = Utils.findRequiredViewAsType(source, R.id.firmware_name_tv, "field 'mFirmwareNameTv'", MyTextView.class);
        target.mReleaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'mReleaseTimeTv'", MyTextView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.progress_view, "field 'mProgressView'", HorProgressView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.status_view, "field 'mStatusView'", HorProgressView.class);
    }

    /**
     * A second call throws because target is cleared first; afterwards the view fields are null,
     * so nothing may touch them after onDestroyView.
     */
    @Override
    public void unbind() {
        B4EFirmwareLinkitUpgradingStatusFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mShadowView = null;
        target.mFromTv = null;
        target.mToTv = null;
        target.mFirmwareNameTv = null;
        target.mReleaseTimeTv = null;
        target.mProgressView = null;
        target.mStatusView = null;
    }
}
