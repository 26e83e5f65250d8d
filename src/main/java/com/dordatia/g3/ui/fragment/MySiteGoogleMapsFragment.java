/*
 * Supplies the layout resource for a site map screen through setLayoutId. newInstance creates the
 * fragment with an empty arguments Bundle.
 */
package com.dordatia.g3.ui.fragment;

import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import android.os.Bundle;

import com.dordatia.g3.bean.site.NewSiteListBean;
import com.dordatia.operator.R;
import com.google.android.gms.maps.model.Marker;

public class MySiteGoogleMapsFragment extends BaseSupportFragment {
    private Marker myGoogleMapMarker;
    private NewSiteListBean.SiteInformations bean;

    public static MySiteGoogleMapsFragment newInstance(NewSiteListBean.SiteInformations bean) {
        Bundle args = new Bundle();

        MySiteGoogleMapsFragment fragment = new MySiteGoogleMapsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_site_google_map;
    }

    @Override
    public void myInitView() {

    }
}
