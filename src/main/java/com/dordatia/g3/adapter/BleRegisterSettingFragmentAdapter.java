/*
 * Supplies a three-page pager in which each page is a BleRegisterFragment. Every page gets the
 * same version number plus a flag that picks its content. The register group list is kept but not
 * passed to any page.
 */
package com.dordatia.g3.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dordatia.g3.bean.RegisterGroupBean;
import com.dordatia.g3.ui.fragment.BleRegisterFragment;

import java.util.List;

public class BleRegisterSettingFragmentAdapter extends FragmentPagerAdapter {
    private String versionNumber;
    private List<RegisterGroupBean> mRegisterGroupBeans;

    public BleRegisterSettingFragmentAdapter(FragmentManager fm, String versionNumber,
                                             List<RegisterGroupBean> registerGroupBeans) {
        super(fm);
        this.versionNumber = versionNumber;
        this.mRegisterGroupBeans = registerGroupBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to 2 return null. getCount keeps the pager from asking for them.
        switch (i) {
            case 0:
                // Pages map to the showing, app operator and setting flags in that order. Reordering
                // tabs means moving these values with them.
                return BleRegisterFragment.newInstance(versionNumber, BleRegisterFragment.SHOWING_FLAG);
            case 1:
                return BleRegisterFragment.newInstance(versionNumber, BleRegisterFragment.APP_OPERATOR_FLAG);
            case 2:
                return BleRegisterFragment.newInstance(versionNumber, BleRegisterFragment.SETTING_FLAG);
            default:
                break;
        }

        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem. A larger count would let the pager ask for a
        // page that returns null.
        return 3;
    }

    @Override
    public long getItemId(int i) {
        // FragmentPagerAdapter uses this id to find a fragment it already added. getItem then runs
        // only when no fragment exists yet for that position.
        return i;
    }

}
