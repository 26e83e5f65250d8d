/*
 * Provides a two-page pager in which each page is a RegisterFragment for the same inverter device.
 * Page 0 is built with APP_OPERATOR_FLAG and page 1 with SETTING_FLAG.
 */
package com.dordatia.g3.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.ui.fragment.RegisterFragment;

public class RegisterSettingFragmentAdapter extends FragmentPagerAdapter {

    private SiteGatewayBean.InverterDevice inverterDevice;

    public RegisterSettingFragmentAdapter(FragmentManager fm, SiteGatewayBean.InverterDevice inverterDevice) {
        super(fm);
        this.inverterDevice = inverterDevice;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return RegisterFragment.newInstance(inverterDevice, RegisterFragment.APP_OPERATOR_FLAG);
            case 1:
                return RegisterFragment.newInstance(inverterDevice, RegisterFragment.SETTING_FLAG);
        }
        // getCount is 2, so the pager only ever asks for positions 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
