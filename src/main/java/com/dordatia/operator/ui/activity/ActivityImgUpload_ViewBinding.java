/*
 * Wires ActivityImgUpload's annotated view fields to views found under a root view, and clears
 * those fields again on unbind. The single-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.dordatia.operator.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class ActivityImgUpload_ViewBinding implements Unbinder {
    private ActivityImgUpload target;

    public ActivityImgUpload_ViewBinding(ActivityImgUpload target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityImgUpload_ViewBinding(ActivityImgUpload target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent under source or the view has the
        // wrong type, with the quoted field name in the error.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
        target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityImgUpload target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object remains
        // referenced.
        target.mStatusView = null;
        target.mToolbar = null;
        target.mShadowView = null;
        target.mEtDescription = null;
        target.mIvPhoto = null;
    }
}
