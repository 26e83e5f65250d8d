/*
 * Shows the settings screen for one inverter passed in the launching intent: a toolbar titled with
 * its model and Modbus id, and a two-page ViewPager switched by two text buttons. onCreate
 * inflates the layout, reads the device, binds the views, then builds the toolbar and the pager,
 * in that order. The buttons and the pager keep each other in step through the buttons' selected
 * state. Tapping a button moves the pager, and swiping to a page updates which button looks
 * selected.
 */
package com.dordatia.g3.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordatia.g3.adapter.RegisterSettingFragmentAdapter;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;

public class InverterSettingActivity extends BaseActivity {

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolBar;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.app_button)
    MyTextView mAppButton;
    @BindView(R.id.setting_button)
    MyTextView mSettingButton;

    private SiteGatewayBean.InverterDevice mInverterDevice;
    private RegisterSettingFragmentAdapter mFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_setting);

        // The intent must carry an "inverter" extra of this type; without it the device is null
        // and initToolBar throws when it reads the model.
        mInverterDevice = (SiteGatewayBean.InverterDevice) getIntent().getSerializableExtra("inverter");

        // Binding must come after setContentView, because the bound views are looked up in the
        // window's decor view. Every field used by initToolBar and initView stays null until this
        // call.
        ButterKnife.bind(this);

        initToolBar();
        initView();
    }

    private void initToolBar() {
        // For example, model "X" with Modbus id 3 gives the title "X:3".
        mToolBar.setTvCenter(mInverterDevice.getModel() + ":" + mInverterDevice.getModbusId());
        mToolBar.setLeftBackIcon();
        mToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolBar.setRightIcon(getString(R.string.fa_repeat));
        mToolBar.getTvRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initView() {

        mAppButton.setSelected(true);

        // The null check makes the adapter and the page listener get built only once, so a
        // repeated call does not stack extra listeners on the pager.
        if (mFragmentAdapter == null) {
            mFragmentAdapter = new RegisterSettingFragmentAdapter(
                    getSupportFragmentManager(),
                    mInverterDevice);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Page 0 belongs to the app button, and every other index belongs to the
                    // setting button.
                    if (i == 0) {
                        mAppButton.setSelected(true);
                        mSettingButton.setSelected(false);
                    }
                    else {
                        mAppButton.setSelected(false);
                        mSettingButton.setSelected(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            mViewPager.setAdapter(mFragmentAdapter);
        }
    }

    @OnClick(R.id.app_button)
    public void showAppOperatorFragment() {

        // The selection is set here directly because setCurrentItem fires no page-selected
        // callback when the pager is already on that page.
        mAppButton.setSelected(true);
        mSettingButton.setSelected(false);

        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.setting_button)
    public void showSettingFragment() {

        mAppButton.setSelected(false);
        mSettingButton.setSelected(true);

        // Page 1 is the second page of the adapter, matching the setting button in onPageSelected.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
