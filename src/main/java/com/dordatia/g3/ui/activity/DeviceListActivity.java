/*
 * Lists a site's gateways with their inverters in an expandable list and opens
 * InverterSettingActivity for a tapped, connected inverter. onCreate reads the site id from the
 * "siteid" extra and closes at once when it is missing or empty. Otherwise it asks the presenter
 * to load the devices. The result arrives in showGatewayDevice, which stores it in mDeviceList and
 * either builds the adapter or refreshes it. The child-click listener indexes mDeviceList
 * directly, so it relies on that field matching what the adapter shows.
 */
package com.dordatia.g3.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.g3.adapter.SiteDetailDevicesAdapter;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.mvp.DeviceListContract;
import com.dordatia.g3.mvp.DeviceListPresenter;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyToolBar;

import java.util.List;

public class DeviceListActivity extends BaseActivity implements DeviceListContract.View {

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolBar;

    @BindView(R.id.device_list_view)
    ExpandableListView mDeviceListView;

    private DeviceListContract.Presenter mPresenter;


    private SiteDetailDevicesAdapter mAdapter;

    /**
     * Null until showGatewayDevice first runs; the list view's group and child positions index
     * into it.
     */
    List<SiteGatewayBean> mDeviceList;

    private String mSiteId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        initToolBar();
        mSiteId = getIntent().getStringExtra("siteid");
        // Without a site id there is nothing to load, so the screen closes before any presenter is
        // created.
        if (TextUtils.isEmpty(mSiteId)) {
            finish();
            return;
        }
        new DeviceListPresenter(this, this);
        // mPresenter is assigned only in setPresenter, so this call needs that callback to have
        // run during the line above.
        mPresenter.loadGatewayDevice(mSiteId, getUserToken());

        mDeviceListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

//                进入设备详情页
                Intent intent = new Intent(DeviceListActivity.this, InverterSettingActivity.class);
                // The cast assumes every child of a gateway is an InverterDevice; any other type
                // throws ClassCastException here.
                SiteGatewayBean.InverterDevice inverterDevice = (SiteGatewayBean.InverterDevice) mDeviceList.get(groupPosition).getDevices().get(childPosition);
                if (!inverterDevice.isConnected()) {
                    // Disconnected inverters are ignored. Both paths return false, leaving the
                    // click unconsumed.
                    return false;
                }
                // Passing it as an extra requires InverterDevice to be Serializable or Parcelable.
                intent.putExtra("inverter", inverterDevice);
                startActivity(intent);
                return false;
            }
        });

    }


    private void initToolBar() {
        mToolBar.setTvCenter(getString(R.string.cm_inverter_list));
        mToolBar.setLeftBackIcon();
        mToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListActivity.this.finish();
            }
        });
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

    @Override
    public void showMessage(String message) {
        showMsg(message);
    }

    @Override
    public void showLoading(boolean loading) {
        showWaitInfo(loading);
    }

    @Override
    public void showGatewayDevice(List<SiteGatewayBean> gatewayDeviceList) {
        mDeviceList = gatewayDeviceList;
        refreshDeviceInfos();
    }

    private void refreshDeviceInfos() {
        // The first result creates the adapter and runs the expansion pass. Later results go to
        // the existing adapter through notifyDataSetChanged and skip that pass.
        if (mAdapter == null) {
            mAdapter = new SiteDetailDevicesAdapter(this, mDeviceList);
            mDeviceListView.setAdapter(mAdapter);

            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                // Gateways with no devices stay collapsed.
                if (mAdapter.getChildrenCount(i) > 0) {
                    mDeviceListView.expandGroup(i);
                }
            }

        } else {
            mAdapter.notifyDataSetChanged(mDeviceList);
        }
    }


    @Override
    public void setPresenter(DeviceListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * Holds the id read in onCreate; it is empty or null only when onCreate has already finished
     * the screen.
     */
    public String getSiteId() {
        return mSiteId;
    }

}
