/*
 * Screen for setting a new password. It binds its views, creates the presenter and hands that
 * presenter the stored user id and token when the update button is clicked. getNewPasswd and
 * getConfirmPasswd expose the two fields' text. showLoading maps onto the shared wait indicator,
 * and changeSuccess ends the session through CommonUtil.logout. mPresenter is assigned only in
 * setPresenter, so the update click depends on that callback having run.
 */
package com.dordatia.g3.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.mvp.ChangePasswdContract;
import com.dordatia.g3.mvp.ChangePasswdPresenter;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswdContract.View {

    private ChangePasswdContract.Presenter mPresenter;

    @BindView(R.id.view_status)
    StatusViewKitkat mViewStatus;

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolbar;

    @BindView(R.id.new_password_et)
    EditText mNewPasswordEt;

    @BindView(R.id.confirm_password_et)
    EditText mConfirmPasswordEt;

    @BindView(R.id.update_password_tv)
    MyTextView mUpdatePasswordTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // inflated layout; initViews would otherwise touch null fields.
        ButterKnife.bind(this);
        // The new object is not kept here; mPresenter gets set only when setPresenter is called
        // with it.
        new ChangePasswdPresenter(this, this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the dialog shows again each time the screen returns to the
        // foreground while offline.
        if (!CommonUtil.isNetworkConnected(this)) {
            this.showNoNetworkDialog(true);
        }
    }

    private void initViews() {
        // The size is a pixel value taken from the default font dimension and set straight on each
        // field's paint.
        int size = getResources().getDimensionPixelSize(R.dimen.font_size_default);
        mNewPasswordEt.getPaint().setTextSize(size);
        mConfirmPasswordEt.getPaint().setTextSize(size);


        mToolbar.setLeftBackIcon();
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setTvCenter(getString(com.dordatia.common.R.string.leftmenu_my_changePassword));

    }

    @Override
    public void setPresenter(ChangePasswdContract.Presenter presenter) {
        this.mPresenter = presenter;

    }

    @Override
    public Editable getNewPasswd() {
        // Returns the field's live Editable rather than a snapshot, so later typing changes what a
        // caller holds.
        return mNewPasswordEt.getText();
    }

    @Override
    public Editable getConfirmPasswd() {
        return mConfirmPasswordEt.getText();
    }

    @Override
    public void showLoading(boolean show) {
        showWaitInfo(show);
    }

    @Override
    public void changeSuccess() {
        // On success the screen does not simply finish; it goes through CommonUtil.logout.
        CommonUtil.logout(this);
    }

    @OnClick(R.id.update_password_tv)
    public void doUpdate() {
        mPresenter.changePasswd(getStoredUserId(), getUserToken());
    }

}
