/*
 * Shows the event list of one site, whose id comes from the "siteid" intent extra, and lets the
 * user narrow it by event type and by gateway:inverter. onCreate asks the presenter for the site's
 * events and devices, and the presenter answers through refreshList and loadDevice. refreshList
 * keeps the full event bean, and filteEvent rebuilds the shown list from it on every change.
 * Because of that, the type tabs and the device popup can be changed in any order without
 * reloading. mCurrentEventType and mCurrentInverter hold the two filters, and filteEvent combines
 * them with AND.
 */
package com.dordatia.g3.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordatia.g3.adapter.EventListAdapter;
import com.dordatia.g3.bean.site.SiteEventListBean;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.mvp.EventContract;
import com.dordatia.g3.mvp.EventPresenter;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventActivity extends BaseActivity implements EventContract.View {

    @BindView(R.id.toolbar)
    MyToolBar mToolBar;
    private EventContract.Presenter mPresenter;
    private EventListAdapter mAdapter;
    @BindView(com.dordatia.operator.R.id.event_list)
    ListView mEventListView;
    @BindView(R.id.empty_view)
    View mEmptyView;//用于列表没有数据时显示
    @BindView(com.dordatia.operator.R.id.empty_content)
    MyTextView mEventContent;
    private String mSiteId;
    /**
     * Full, unfiltered result of the last refreshList. filteEvent reads from this, never from the
     * adapter's current list, so narrowing and widening a filter both work.
     */
    private SiteEventListBean siteEventListBean;
    @BindView(com.dordatia.operator.R.id.inverter_filter_content)
    LinearLayout mInverterFilterContent;
    @BindView(com.dordatia.operator.R.id.inverter_filter)
    MyTextView mInverterFilter;
    /**
     * Gateways with their inverters, set by loadDevice. Until it arrives, selectFilter returns
     * without opening anything.
     */
    private List<SiteGatewayBean> mDeviceBeanList;
    /**
     * Created on the first selectFilter and reused afterwards. Its width is fixed from the
     * anchor's measured width at that first call.
     */
    private PopupWindow mPopupWindow;
    //0 for alarm 1 for fault,-1 for all
    private int mCurrentEventType = -1;
    /**
     * Selected inverter as {gateway SN, Modbus id} strings, or null for all devices. For example,
     * choosing "GW01:3" gives {"GW01", "3"}.
     */
    private String[] mCurrentInverter;
    @BindView(com.dordatia.operator.R.id.tv_all)
    MyTextView mTvAll;
    @BindView(com.dordatia.operator.R.id.tv_fault)
    MyTextView mTvFault;
    @BindView(com.dordatia.operator.R.id.tv_alarm)
    MyTextView mTvAlarm;

    Unbinder unBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dordatia.operator.R.layout.activity_event);
        // Binding happens before the siteid check, so unBinder is set even when the activity
        // finishes at once. Without that, onDestroy's unbind would hit null.
        unBinder = ButterKnife.bind(this);
        mSiteId = getIntent().getStringExtra("siteid");
        // Without a site id there is nothing to query, so the screen closes.
        if (TextUtils.isEmpty(mSiteId)) {
            finish();
            return;
        }
        mEventContent.setText(getString(com.dordatia.common.R.string.error_no_data));
        mEventListView.setEmptyView(mEmptyView);
        initView();
        // mPresenter is assigned only in setPresenter. The calls below therefore rely on this
        // constructor having passed itself to setPresenter on this view.
        new EventPresenter(this, this);
        //拉取站点事件
        mPresenter.getSiteEvent(mSiteId, getUserToken(), null, 1000, false, getCurrentDate(true,true), getCurrentDate(true,true));
        mPresenter.getSiteDevice(mSiteId,getUserToken());

        // Optional preselection from the caller. It becomes the inverter filter only when both
        // gateway SN and Modbus id are non-empty, and it is applied when refreshList runs.
        String sn = getIntent().getStringExtra("gatewaysn");
        String modbusid = getIntent().getStringExtra("modbusid");
        if(!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(modbusid)){
            mCurrentInverter =  new String[]{sn,modbusid};
        }
    }

    private void initView() {
        // The title shows the same date string that onCreate passes as both bounds of the event
        // request.
        mToolBar.setTvCenter(getCurrentDate(true,true));
        mToolBar.setLeftBackIcon();
        mToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Red marks the active type tab. "All" matches the initial mCurrentEventType of -1.
        mTvAll.setTextColor(getResources().getColor(com.j1adong.library.R.color.red));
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
        unBinder.unbind();
    }

    @Override
    public void setPresenter(EventContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        showWaitInfo(show);
    }

    /**
     * Stores the new result, creates the adapter on the first call and reuses it afterwards. It
     * shows the full list first, then filteEvent narrows it to the current filters. The inverter
     * label is refreshed only when an inverter is selected.
     */
    @Override
    public void refreshList(SiteEventListBean eventListBean) {
        siteEventListBean = eventListBean;
        if (mAdapter == null) {
            mAdapter = new EventListAdapter(this, eventListBean.getDateInfo());
            mEventListView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged(eventListBean.getDateInfo());
        // With no inverter selected, only the event type filter is applied here.
        if(mCurrentInverter == null || mCurrentInverter.length == 0){
            filteEvent();
            return;
        }
        // The label uses the same SN:modbusId form as the popup entries.
        mInverterFilter.setText(mCurrentInverter[0]+":"+mCurrentInverter[1]);
        filteEvent();
    }

    @Override
    public void showMessage(String msg) {
        showMsg(msg);
    }

    /**
     * The format is picked by the most specific flag, and isDay wins over isMonth. So (true, true)
     * and (false, true) both give yyyy-MM-dd, (true, false) gives yyyy-MM, and (false, false)
     * gives only the year.
     */
    private String getCurrentDate(boolean isMonth,boolean isDay) {
        Date date = new Date();// 获取当前时间
        SimpleDateFormat sdf = null;
        if(isDay){
           sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
       else if(isMonth){
            sdf = new SimpleDateFormat("yyyy-MM");
        }else{
            sdf = new SimpleDateFormat("yyyy");
        }

        return sdf.format(date);
    }

    @Override
    public void loadDevice(List<SiteGatewayBean> deviceList) {
       mDeviceBeanList = deviceList;
    }

    /**
     * Builds one "SN:modbusId" entry per inverter of every gateway and puts the localized
     * all-devices label first. It then opens the popup under the filter bar. Nothing happens
     * before loadDevice has delivered a list.
     */
    @OnClick(com.dordatia.operator.R.id.inverter_filter_content)
    public void selectFilter(){
        List<String> deviceNames = new ArrayList<>();
        if(mDeviceBeanList == null){
            return;
        }
        for (SiteGatewayBean siteGatewayBean:mDeviceBeanList) {
            for (SiteGatewayBean.InverterDevice inverter:siteGatewayBean.getDevices()) {
                deviceNames.add(siteGatewayBean.getSN()+":"+String.valueOf(inverter.getModbusId()));
            }
        }
        deviceNames.add(0,getString(com.dordatia.operator.R.string.common_all_device));
        showModelSelectDialog(mInverterFilterContent, mInverterFilter,deviceNames);
    }

    private void showModelSelectDialog(View view, MyTextView showTv, List<String> entries) {
        if (view == null || entries == null) {
            return;
        }
        if (mPopupWindow == null) {
            int popupWindowWidth = view.getMeasuredWidth();//获取一下布局的宽度
            //初始化PopupWindow
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setOutsideTouchable(false);
            //设置PopupWindow的宽高
            mPopupWindow.setWidth(popupWindowWidth);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体要显示的内容
            mPopupWindow.setContentView(LayoutInflater.from(this).inflate(com.dordatia.operator.R.layout.popupwindow_type_select, null));
            //设置白色背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            //设置PopupWindow是否能响应外部点击事件
            mPopupWindow.setOutsideTouchable(false);
            //设置PopupWindow是否能响应点击事件
            mPopupWindow.setFocusable(true);
        }
        LinearLayout contentLayout = mPopupWindow.getContentView().findViewById(com.dordatia.operator.R.id.root_layout);
        ScrollView scrollView = mPopupWindow.getContentView().findViewById(com.dordatia.operator.R.id.scollview);
        scrollView.scrollTo(0, 0);//进入后恢复到开始位置
        // Rows are rebuilt on each opening because the popup is reused and the device list may
        // have changed since the last time.
        contentLayout.removeAllViews();
        if (entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                MyTextView itemView = new MyTextView(this);
                float fontSize = getResources().getDimension(com.dordatia.operator.R.dimen.font_size_default);
                itemView.getPaint().setTextSize(fontSize);
                int itemHeight = getResources().getDimensionPixelOffset(com.dordatia.operator.R.dimen.dimen_60);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
                itemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                int space = getResources().getDimensionPixelOffset(com.dordatia.operator.R.dimen.space_default);
                itemView.setPadding(space, 0, 0, 0);
                params.setMargins(0, space, 0, 0);
                itemView.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
                // Captured per row, so the click handler below reports the text of the row that
                // was tapped.
                String info = entries.get(i);
                itemView.setText(info);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTv.setText(info);
                        // The all-devices row is recognized by comparing against the same
                        // localized string that selectFilter inserted at position 0.
                        if(getString(com.dordatia.operator.R.string.common_all_device).equals(info)){
                            //所有设备
                            mCurrentInverter = null;
                            mPopupWindow.dismiss();
                            filteEvent();
                        } else {
                            // Turns "SN:modbusId" back into the two parts that filteEvent compares
                            // against.
                            mCurrentInverter = info.split(":");
                            filteEvent();
                            mPopupWindow.dismiss();
                        }
                    }
                });
                itemView.setLayoutParams(params);
                contentLayout.addView(itemView);
            }
            //显示在筛选栏下方
            mPopupWindow.showAsDropDown(view);
        } else {
            showMessage("no more device");
        }
    }

    /**
     * Rebuilds the visible list from the full event bean. An event is kept only if its action type
     * equals mCurrentEventType, unless that is -1. When an inverter is selected, its gateway id
     * must also equal the SN and its Modbus id the parsed id. For example, type 1 with
     * {"GW01","3"} keeps only fault events from GW01 inverter 3.
     */
    private void filteEvent(){
        // 事件数据尚未加载
        if(siteEventListBean == null || mAdapter == null){
            return;
        }
        List<SiteEventListBean.DateInfo> datas = new ArrayList<>();
        for (SiteEventListBean.DateInfo  info: siteEventListBean.getDateInfo()) {
            if(mCurrentEventType != -1 && info.getActionType() != mCurrentEventType){
                continue;
            }
            if(mCurrentInverter != null){
                if(!info.getGatewayId().equals(mCurrentInverter[0])
                        || info.getModbusId() != Integer.valueOf(mCurrentInverter[1])){
                    continue;
                }
            }
           datas.add(info);
        }
        mAdapter.notifyDataSetChanged(datas);
    }

    /**
     * The three tab handlers differ only in which tab turns red and which type code is set. Each
     * re-filters at once from the cached data.
     */
    @OnClick(com.dordatia.operator.R.id.tv_all)
    public void filterAll(){
        mTvAll.setTextColor(getResources().getColor(com.j1adong.library.R.color.red));
        mTvFault.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        mTvAlarm.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        mCurrentEventType = -1;
        filteEvent();
    }

    @OnClick(com.dordatia.operator.R.id.tv_fault)
    public void filterFault(){
        mTvAll.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        mTvFault.setTextColor(getResources().getColor(com.j1adong.library.R.color.red));
        mTvAlarm.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        //1 for fault
        mCurrentEventType = 1;
        filteEvent();
    }

    @OnClick(com.dordatia.operator.R.id.tv_alarm)
    public void filterAlarm(){
        mTvAll.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        mTvFault.setTextColor(getResources().getColor(com.dordatia.common.R.color.black));
        mTvAlarm.setTextColor(getResources().getColor(com.j1adong.library.R.color.red));
        //0 for alarm
        mCurrentEventType = 0;
        filteEvent();
    }
}
