/*
 * Finds each view that ActivityImgUpload binds, assigns it to the matching field of the activity,
 * and sets those fields back to null on unbind.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.button.MaterialButton;

public class ActivityImgUpload_ViewBinding implements Unbinder {
  private ActivityImgUpload target;

  public ActivityImgUpload_ViewBinding(ActivityImgUpload target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityImgUpload_ViewBinding(ActivityImgUpload target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", StatusViewKitkat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zeninfor.operator.YaskawaPro.R.id.toolbar, "field 'mToolbar'", MyToolBar.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.pictureTV = Utils.findRequiredViewAsType(source, R.id.pictureBtn, "field 'pictureTV'", MaterialButton.class);
    target.albumTV = Utils.findRequiredViewAsType(source, R.id.albumBtn, "field 'albumTV'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ActivityImgUpload target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mToolbar = null;
    target.mShadowView = null;
    target.mEtDescription = null;
    target.mIvPhoto = null;
    target.pictureTV = null;
    target.albumTV = null;
  }
}
