/*
 * Shows a three-tab settings screen for an inverter passed in the launching intent, with a
 * ViewPager and a three-button RadioGroup kept in step both ways. The page list depends on the
 * device's brand type. A settings fragment always comes first and a firmware upgrade list last.
 * Between them sits a read/write register fragment for brand type "2", or an expert fragment
 * otherwise. Once the pages are built, the title is replaced with brand-specific text, and saved
 * boolean preferences choose the starting page.
 */
package com.dordatia.g3.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.g3.ui.fragment.MyInverterSettingFragment;
import com.dordatia.g3.ui.fragment.MyInverterSettingRWRegisterFragment;
import com.dordatia.g3.ui.fragment.NewMySiteInfoExpertFragment;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean;
import com.dordatia.operator.mvp.firmware_online_upgrade.FirmwareOnlineUpgradeFirmwareInfoListFragment;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.ProjectFragmentPagerAdapter;
import com.dordatia.operator.util.SharedPrefUtil;

import java.util.ArrayList;

public class NewInverterSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private MyToolBar toolbar;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Entry i is the radio button for page i. It has one entry per fragment added in initView, and
     * a larger page index would run past the array.
     */
    private Integer[] radiosId = new Integer[]{R.id.leftRB, R.id.centerRB, R.id.rightRB};

    private MySiteInfoGatewayInvertersBean mInverterDevice;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_setting);
        // Both the "inverter" extra and its brand type must be non-null, since initView calls
        // equals on the brand type.
        mInverterDevice = (MySiteInfoGatewayInvertersBean) getIntent().getSerializableExtra("inverter");
        toolbar = findViewById(com.zeninfor.operator.YaskawaPro.R.id.toolbar);
        viewPager = findViewById(com.zeninfor.operator.YaskawaPro.R.id.viewPager);
        radioGroup = findViewById(com.zeninfor.operator.YaskawaPro.R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        initToolBar();
        initView();
    }

    private void initToolBar() {
        // This generic title shows only until initView replaces it with device-specific text.
        toolbar.setTvCenter(getString(R.string.common_inverterSet));
        toolbar.setLeftBackIcon();
        toolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // With brand type "2" the settings fragment gets 0x04, otherwise 0x08. The last argument
        // is its page index.
        MyInverterSettingFragment fragment = MyInverterSettingFragment
                .Companion
                .newInstance(mInverterDevice, mInverterDevice.getProductBrandType().equals("2") ? 0x04 : 0x08, 0);
        FirmwareOnlineUpgradeFirmwareInfoListFragment upgradeFragment = FirmwareOnlineUpgradeFirmwareInfoListFragment.Companion.newInstance(mInverterDevice.getId());
        fragments.add(fragment);
        // For example, brand type "2" gives [settings, read/write register, upgrade], and brand
        // type "1" gives [settings, expert, upgrade]. Either way there are three pages, matching
        // radiosId.
        if(mInverterDevice.getProductBrandType().equals("2")){
            MyInverterSettingRWRegisterFragment rwRegisterFragment = MyInverterSettingRWRegisterFragment
                    .Companion
                    .newInstance(mInverterDevice, 0x03, 1);
            fragments.add(rwRegisterFragment);
        }else {
            NewMySiteInfoExpertFragment expertFragment = NewMySiteInfoExpertFragment.Companion.newInstance(mInverterDevice,mInverterDevice.getProductBrandType(),1);
            fragments.add(expertFragment);
        }
        fragments.add(upgradeFragment);

        viewPager.setAdapter(new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio fires onCheckedChanged, which asks for the page already
                // shown. That makes no further page-selected call, so the two callbacks do not
                // loop.
                radioGroup.check(radiosId[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if(mInverterDevice.getProductBrandType().equals("2")){
            // This overrides the generic title set in initToolBar: brand type "2" shows only the
            // model, while other types join alias and Modbus id with colons.
            toolbar.setTvCenter(mInverterDevice.getModel());
        }else {
            toolbar.setTvCenter(mInverterDevice.getAssetAlias()+":"+mInverterDevice.getModbusId() +":"+mInverterDevice.getModbusId());
        }
        // Later setCurrentItem calls override earlier ones, and each one checks the matching radio
        // through the listener above. For example, limited read true, limited read/write false and
        // expert read/write false leave page 2 showing. If neither read flag is set, the pager
        // stays on page 0.
        if(SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getExpertReadRegister())){
            viewPager.setCurrentItem(0);
        }
        SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getExpertReadWriteRegister());
        if(SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getLimitedReadRegisters())){
            if(SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getLimitedReadWriteRegisters())){
                viewPager.setCurrentItem(0);
            }else if(SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getExpertReadWriteRegister())) {
                viewPager.setCurrentItem(1);
            }else {
                viewPager.setCurrentItem(2);
            }
        }
        SharedPrefUtil.Companion.with(this).getBooleanEntity(Constants.Companion.getUpgradeFirmware());
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id is ignored, so the pager does not move.
        switch (checkedId) {
            case R.id.leftRB:
                viewPager.setCurrentItem(0);
                break;
            case R.id.centerRB:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rightRB:
                viewPager.setCurrentItem(2);
                break;
        }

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
