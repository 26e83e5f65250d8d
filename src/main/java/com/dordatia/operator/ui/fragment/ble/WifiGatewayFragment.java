/*
 * Drives the settings screen for a gateway reached over Bluetooth LE. Each time the page becomes
 * visible it registers its receive listener and asks the gateway for its status, and for its
 * protocol number if none is cached. Replies are parsed into the BleAnalysis and BleModbusAnalysis
 * singletons, and a Handler then redraws the connection-mode, Wi-Fi and cellular rows from the
 * status JSON. Click handlers read the same cached status to open network, inverter and routing
 * screens, rename or reset the gateway, or switch its data connection mode. The listener is added
 * before any request goes out and removed when the page is hidden; pending handler messages are
 * dropped on destroy.
 */
package com.dordatia.operator.ui.fragment.ble;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ble.BleCommand;
import com.dordatia.operator.bean.ble.BleProtocolBean;
import com.dordatia.operator.bean.ble.GatewayStatusInfo;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.dialog.WifiGatewayChangeDialog;
import com.dordatia.operator.mvp.data.BleConnecter;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.DongleGatewayInverterSettingFragment;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgBleCommunicationViewModelFactory;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgFirmwareUpgradeActivity;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainViewModel;
import com.dordatia.operator.mvp.dongle_gateway.network.cellular.DongleCellularFragment;
import com.dordatia.operator.mvp.dongle_gateway.network.setting.NetworkSettingFragment;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.EditDialog;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.NewListChooseDialog;
import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.g3.utils.BleModbusAnalysis;
import com.dordatia.operator.util.bleanalysis.BleProtocol;
import com.dordatia.operator.util.bleutils.BleReceiveInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every BLE exchange goes through the host activity as a BleConnecter, and every reply comes back
 * through bleReceiveInterface while this page is visible.
 */
public class WifiGatewayFragment extends BaseSupportFragment {

    /**
     * Message code handled by mHandler to redraw the status rows after a status reply has been
     * parsed.
     */
    public static final int REFRESH_VIEW = 8001;
    /**
     * Message code handled by mHandler to request status again; it is posted from
     * onSupportVisible.
     */
    private static final int GET_PAGE_INFO = 8002;


    @BindView(R.id.advance_settings)
    LinearLayout mAdvancedSettings;

    @BindView(R.id.change_ble_name)
    LinearLayout mChangeBleName;

    @BindView(R.id.inverter_settings)
    LinearLayout mInverterSettings;

    @BindView(R.id.wifi_status_des)
    MyTextView mWifiStatusDes;

    @BindView(R.id.wifi_status)
    LinearLayout mWifiStatus;

    @BindView(R.id.wifi_statuc_icon)
    ImageView mWifiStatusIcon;

    @BindView(R.id.reset)
    LinearLayout mReset;

    /**
     * Argument key for the toolbar title. The same value is also checked for a "CUGW" prefix when
     * the status JSON has no netu and nets keys.
     */
    private static final String TITLE = "TITLE";
    /**
     * Argument key for the gateway MAC. It keys the view model and is passed on to the network and
     * upgrade screens.
     */
    private static final String MAC = "MAC";


    /**
     * True until the first onSupportVisible, so the first visit sends its request at once and
     * later visits wait 800 ms.
     */
    private boolean isCreate = true;
    /**
     * Static, so one value is shared by every instance and outlives this fragment; goto25KwCn
     * writes it from the status key modSf.
     */
    public static int MOD_SF;

    /**
     * Stays null when no MAC argument was given, so every use below checks for null first.
     */
    private DGMainViewModel dgMainViewModel;
    @BindView(R.id.connectionModeLl)
    LinearLayout connectionModeLl;

    @BindView(R.id.modeValueTv)
    TextView modeValueTv;

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.cellularStatusTv)
    TextView cellularStatusTv;

    @BindView(R.id.wifiLine)
    View wifiLine;


    /**
     * Packs title and MAC into the arguments, so both survive fragment re-creation.
     */
    public static WifiGatewayFragment newInstance(String title, String mac) {
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MAC, mac);
        final WifiGatewayFragment fragment = new WifiGatewayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The right icon becomes a manual refresh through sendGetPageInfo. The left "quit" closes the
     * whole host activity rather than popping this fragment.
     */
    private void initToolBar() {
        if (getArguments() != null) {
            myToolBar.setTvCenter(getArguments().getString(TITLE));
        }
        myToolBar.setLeftText(getString(R.string.common_quit));
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_my_site_refresh_black);
        myToolBar.getTvRightIcon().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        myToolBar.getTvRightIcon().setOnClickListener(view -> sendGetPageInfo());
        myToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wifigateway_fragment, container, false);
        // Views must be bound before onViewCreated runs initToolBar, which touches myToolBar.
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            String commMac = getArguments().getString(MAC);
            if (commMac != null) {
                // The factory receives the MAC, and the view model is scoped to this fragment, so
                // it is kept only as long as this fragment is.
                dgMainViewModel = ViewModelProviders.of(this, new DgBleCommunicationViewModelFactory(commMac)).get(DGMainViewModel.class);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolBar();
    }

    @Override
    public void onSupportVisible() {
        // Clears queued commands left by earlier screens, so this page's status request is not
        // stuck behind them.
        getMainActivity().clearCommndQueue();
        // The listener is registered before the request is sent, so the reply cannot arrive while
        // no one is listening.
        getMainActivity().addReceiveListener(bleReceiveInterface);
        if (isCreate) {
            isCreate = false;
            mHandler.sendEmptyMessage(GET_PAGE_INFO);
        } else {
            // On return from another screen the request waits 800 ms; a refresh already pending is
            // not removed, so two can be queued.
            mHandler.sendEmptyMessageDelayed(GET_PAGE_INFO, 800);
        }
        super.onSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Leaving the page with Back also drops the BLE link.
        getMainActivity().disconnectByUser();
        return super.onBackPressedSupport();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Once another fragment covers this one, replies stop being routed here.
        getMainActivity().removeReceiveListener(bleReceiveInterface);
    }

    /**
     * Assumes the host activity implements BleConnecter; any other host makes this cast throw.
     */
    private BleConnecter getMainActivity() {
        return (BleConnecter) getActivity();
    }

    @OnClick(R.id.quick_check)
    public void quick_check() {
    }

    /**
     * The loading overlay shown here is cleared by refreshView, by a timeout tip, or by the
     * exception path in the listener. Each request is retried twice. The protocol request is only
     * added while BleModbusAnalysis holds no protocol number.
     */
    private void sendGetPageInfo() {
        showLoading(getString(R.string.common_loading));
        BleCommand command = new BleCommand(BleProtocol.getGatewayStatusInfo(), getUuid());
        command.setRetryTimes(2);
        getMainActivity().sendCommand(command);//get gateway info
        if (BleModbusAnalysis.getInstance().getProtocolNumber() == null) {
            BleCommand protocolCommand = new BleCommand(BleProtocol.getGatewayProtocol(), getUuid());
            protocolCommand.setRetryTimes(2);
            getMainActivity().sendCommand(protocolCommand);//getProtocolNumber
        }
    }

    /**
     * Routes each reply by comparing the bytes of the request that caused it with the byte arrays
     * the BleProtocol builders return.
     */
    private BleReceiveInterface bleReceiveInterface = new BleReceiveInterface() {

        @Override
        public void receiveFromBle(byte[] requestData, byte[] bytes) {
            try {
                byte[] cbs = BleProtocol.getDataContent(bytes);
                // The payload is decoded as UTF-8 text, and the success check and the status
                // parser both work on this string.
                String receiveString = new String(cbs, "utf-8");
                byte dataType = BleProtocol.getDataType(bytes);
                // A protocol-number reply is stored and ends here, leaving the loading overlay for
                // the status reply to clear.
                if (Arrays.equals(requestData, BleProtocol.getGatewayProtocol())) {
                    BleModbusAnalysis.getInstance().analysisProtocolNumber(receiveString);
                    return;
                }
                // For data type 8 a plain success tip is shown before the success check; on
                // success, the branch further down shows it again with an icon.
                if (dataType == 8) {
                    showTipsByDialog(onContext().getString(R.string.common_success), null);
                }
                if (BleProtocol.isSuccessResponse(receiveString)) {
                    // The length guard keeps the index 1 read inside the array. A request whose
                    // second byte is 0x12 swaps the tip for the activity-level restarting loader.
                    if (requestData.length > 2) {
                        if (requestData[1] == 0x12) {
                            cancelTips();
                            ((BaseActivity) getActivity()).showLoading(WifiGatewayFragment.this.getString(R.string.dg_restarting));
                        }
                    }
                    // The status string is parsed into the BleAnalysis singleton, and the redraw
                    // is posted through mHandler instead of being called directly.
                    if (Arrays.equals(requestData, BleProtocol.getGatewayStatusInfo())) {
                        BleAnalysis.getInstance().analysisGatewayStatusInfo(receiveString);
                        mHandler.sendEmptyMessage(REFRESH_VIEW);
                    } else if (Arrays.equals(requestData, BleProtocol.getConfigGateway())) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                    } else if (dataType == 8) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                    } else if (Arrays.equals(requestData, BleProtocol.getRecoveryGateway())) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                    } else if (Arrays.equals(requestData, BleProtocol.getRebootSafe())) {
                        showTipsByDialog(onContext().getString(R.string.common_Reboot), null);
                        // The reboot command gets its tip and then the link is dropped by this
                        // side.
                        getMainActivity().disconnect();
                    } else if (Arrays.equals(requestData, BleProtocol.getResetBleName())) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                    } else if (Arrays.equals(requestData, BleProtocol.getResetBleName())) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                        sendGetPageInfo();
                    } else if (Arrays.equals(requestData, BleProtocol.getRecoveryGateway())) {
                        showTipsByDialog(onContext().getString(R.string.common_success), R.drawable.ic_success_1);
                    }
                } else {
                    // Any reply that fails the success check gets an error tip the user must
                    // dismiss, whatever command it answers.
                    showTipsWillUserClose(getContext(), onContext().getString(R.string.common_execut_fail), R.string.common_ok, R.drawable.ic_login_error_hint, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cancelTips();
            }
        }

        @Override
        public void commandTimeOut(byte[] sendCommand, String reConnectedCommand) {
            // Even when the status request times out, the status row and its divider are shown, so
            // the page is not left without them.
            if (Arrays.equals(sendCommand, BleProtocol.getGatewayStatusInfo())) {
                mWifiStatus.setVisibility(View.VISIBLE);
                wifiLine.setVisibility(View.VISIBLE);
            }
            // A protocol-number timeout only clears the overlay, while any other timeout shows a
            // timeout tip.
            if (Arrays.equals(sendCommand, BleProtocol.getGatewayProtocol())) {
                cancelTips();
            } else {
                showTipsByDialog(onContext().getString(R.string.common_tcp_response_timeout), null);
            }
        }
    };

    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment,
     * which here is the UI thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_VIEW:
                    refreshView();
                    break;
                case GET_PAGE_INFO:
                    sendGetPageInfo();
                    break;
            }
        }
    };

    /**
     * Reads the cached status JSON. The mode row is shown only when dms and dmu are present and
     * dms is positive. netu picks between the Wi-Fi and cellular layouts, and with no netu or nets
     * the title prefix decides.
     */
    private void refreshView() {
        JsonObject jsonObject = new JsonParser().parse(BleAnalysis.getInstance().getGatewayStatusInfoStr()).getAsJsonObject();
        if (jsonObject != null && jsonObject.has("dms") && jsonObject.has("dmu")) {
            if (jsonObject.get("dms").getAsInt() > 0) {
                connectionModeLl.setVisibility(View.VISIBLE);
                // A dmu other than 0, 1 or 2 shows the mode row but leaves modeValueTv with
                // whatever text it had.
                switch (jsonObject.get("dmu").getAsInt()) {
                    case 0:
                        modeValueTv.setText(R.string.dg_gw_fom);
                        break;
                    case 1:
                        modeValueTv.setText(R.string.dg_bridge_3rd);
                        break;
                    case 2:
                        modeValueTv.setText(R.string.dg_silent);
                        break;
                }
            }
        }
        if (jsonObject != null && jsonObject.has("netu") && jsonObject.has("nets")) {
            GatewayStatusInfo gatewayStatusInfo = BleAnalysis.getInstance().getGatewayStatusInfo();
            // netu: 1 = Wi-Fi, 2 = cellular
            switch (jsonObject.get("netu").getAsInt()) {
                case 1:
                    cellularStatusTv.setVisibility(View.GONE);
                    // An apSta of 1 or 2 counts as connected; null or any other value shows the
                    // disconnected icon and text.
                    if (gatewayStatusInfo != null && gatewayStatusInfo.getApSta() != null && (gatewayStatusInfo.getApSta() == 1 || gatewayStatusInfo.getApSta() == 2)) {
                        mWifiStatusIcon.setImageResource(R.drawable.ic_wifi_connect);
                        mWifiStatusDes.setText(getString(R.string.dgmain_connected));
                    } else {
                        mWifiStatusIcon.setImageResource(R.drawable.ic_wifi_disconnected);
                        mWifiStatusDes.setText(getString(R.string.dgmain_disconnect));
                    }
                    break;
                case 2:
                    cellularStatusTv.setVisibility(View.VISIBLE);
                    mWifiStatusDes.setText(getString(R.string.dginfo_cellular_info));
                    mWifiStatusIcon.setImageResource(R.drawable.ic_cellular);
                    // The cellular link shows as ready only when cus equals 4.
                    if (gatewayStatusInfo != null && gatewayStatusInfo.getCus() != null && gatewayStatusInfo.getCus() == 4) {
                        cellularStatusTv.setText(getString(R.string.ready));
                    } else {
                        cellularStatusTv.setText(getString(R.string.not_ready));
                    }
                    break;
                // Any other netu leaves the icon and text as they were, though the row is still
                // made visible below.
                default:
                    break;
            }
        } else {
            // Fallback for status replies without netu and nets. A title starting with "CUGW" is
            // treated as a cellular gateway and any other title as Wi-Fi.
            GatewayStatusInfo gatewayStatusInfo = BleAnalysis.getInstance().getGatewayStatusInfo();
            if (getArguments() != null) {
                String gateWayMac = getArguments().getString(TITLE);
                if (gateWayMac != null && gateWayMac.startsWith("CUGW")) {
                    cellularStatusTv.setVisibility(View.VISIBLE);
                    mWifiStatusDes.setText(getString(R.string.dginfo_cellular_info));
                    mWifiStatusIcon.setImageResource(R.drawable.ic_cellular);
                    if (gatewayStatusInfo != null && gatewayStatusInfo.getCus() != null && gatewayStatusInfo.getCus() == 4) {
                        cellularStatusTv.setText(getString(R.string.ready));
                    } else {
                        cellularStatusTv.setText(getString(R.string.not_ready));
                    }
                    // The CUGW branch also resets the toolbar title and repeats the shared tail
                    // below, because its early return skips that tail.
                    myToolBar.setTvCenter(gateWayMac);
                    mWifiStatus.setVisibility(View.VISIBLE);
                    wifiLine.setVisibility(View.VISIBLE);
                    cancelTips();
                    return;
                }
            }
            cellularStatusTv.setVisibility(View.GONE);
            if (gatewayStatusInfo != null && gatewayStatusInfo.getApSta() != null && (gatewayStatusInfo.getApSta() == 1 || gatewayStatusInfo.getApSta() == 2)) {
                mWifiStatusIcon.setImageResource(R.drawable.ic_wifi_connect);
                mWifiStatusDes.setText(getString(R.string.dgmain_connected));
            } else {
                mWifiStatusIcon.setImageResource(R.drawable.ic_wifi_disconnected);
                mWifiStatusDes.setText(getString(R.string.dgmain_disconnect));
            }
        }
        // The row starts hidden and is only shown once a status reply or a status timeout has come
        // in.
        mWifiStatus.setVisibility(View.VISIBLE);
        wifiLine.setVisibility(View.VISIBLE);
        cancelTips();
    }

    /**
     * dms is read as a bit mask. The gateway mode is always listed, bit 0 adds bridge and bit 1
     * adds silent. For example, with dms=2 and dmu=2, items are [gateway, silent] and modes are
     * [0, 2], so indexOf(2)=1 is preselected.
     */
    @OnClick(R.id.connectionModeLl)
    public void connectionModeLlClick() {
        JsonObject jsonObject = new JsonParser().parse(BleAnalysis.getInstance().getGatewayStatusInfoStr()).getAsJsonObject();
        if (jsonObject != null && jsonObject.has("dms") && jsonObject.has("dmu")) {
            List<String> items = new ArrayList<>();
            // the dmu value of each entry
            List<Integer> modes = new ArrayList<>();
            items.add(getString(R.string.dg_gw_fom));
            modes.add(0);
            if ((jsonObject.get("dms").getAsInt() & 1) == 1) {
                items.add(getString(R.string.dg_bridge_3rd));
                modes.add(1);
            }
            if ((jsonObject.get("dms").getAsInt() & 2) == 2) {
                items.add(getString(R.string.dg_silent));
                modes.add(2);
            }
            final NewListChooseDialog chooseConnectionModeDialog = new NewListChooseDialog(getContext());
            // This stays -1 for any dmu other than 0, 1 or 2. Its entry's position, -1 when it is
            // not listed, is passed on as the preselection.
            int modeValue = -1;
            switch (jsonObject.get("dmu").getAsInt()) {
                case 0:
                    modeValue = 0;
                    break;
                case 1:
                    modeValue = 1;
                    break;
                case 2:
                    modeValue = 2;
                    break;
            }
            // A final copy so the lambda can compare the chosen mode with the current one.
            final int currentSelection = modeValue;
            chooseConnectionModeDialog.setItems(items, modes.indexOf(modeValue));
            chooseConnectionModeDialog.setTitle(onContext().getString(R.string.dg_data_connection_mode));
            chooseConnectionModeDialog.setMyOnSelectedListener(new NewListChooseDialog.MyOnSelectedListener() {
                @Override
                public void onSelected(int selection) {
                    if (getActivity() != null) {
                        new CupertinoDialog(getActivity())
                                .setIconResource(R.drawable.ic_login_error_hint)
                                .setMessage(getString(R.string.dg_switch_connection_mode_need_restart_prompt))
                                .setLeftButton(getString(R.string.common_cancel), null)
                                .setRightButton(getString(R.string.common_save), view -> {
                                    // Choosing the current mode closes the prompt and sends
                                    // nothing, so the gateway is not restarted for no change.
                                    if (modes.get(selection) == currentSelection) {
                                        return null;
                                    } else {
                                        showLoading(getString(R.string.common_loading));
                                        // The chosen entry's dmu value is sent.
                                        switch (modes.get(selection)) {
                                            case 0:
                                                // These mode commands carry no uuid and no retry
                                                // count. Their request's second byte matching 0x12
                                                // is what makes a success reply show the restarting
                                                // loader.
                                                BleCommand commandMode0 = new BleCommand();
                                                commandMode0.setBody(BleProtocol.getCommandByContent("{\"setDmu\":{\"dmu\":0}}".getBytes(), (byte) 0x12));
                                                getMainActivity().sendCommand(commandMode0);
                                                break;
                                            case 1:
                                                BleCommand commandMode1 = new BleCommand();
                                                commandMode1.setBody(BleProtocol.getCommandByContent("{\"setDmu\":{\"dmu\":1}}".getBytes(), (byte) 0x12));
                                                getMainActivity().sendCommand(commandMode1);
                                                break;
                                            case 2:
                                                BleCommand commandMode2 = new BleCommand();
                                                commandMode2.setBody(BleProtocol.getCommandByContent("{\"setDmu\":{\"dmu\":2}}".getBytes(), (byte) 0x12));
                                                getMainActivity().sendCommand(commandMode2);
                                                break;
                                        }
                                    }
                                    return null;
                                })
                                .show();
                    }
                }
            });
            chooseConnectionModeDialog.show();
        }
    }

    @OnClick(R.id.inverter_settings)
    public void inverterSetting() {
        showLoading();
        List<BleProtocolBean> protocolBeans = BleModbusAnalysis.getInstance().getProtocolNumber();
        if (protocolBeans != null && !protocolBeans.isEmpty()) {
            gotoInvSetting(protocolBeans);
        } else {
            if (dgMainViewModel == null) {
                // Without a view model, meaning no MAC argument, there is no way to fetch the pid,
                // so an error is shown.
                showTipsWillUserClose(onContext(), getString(R.string.dg_no_pid), R.string.common_ok, R.drawable.ic_login_error_hint, null);
            } else {
                dgMainViewModel.getPid();
                dgMainViewModel.getGetGatewayProtocolLiveData().observe(getViewLifecycleOwner(), response -> {
                    List<BleProtocolBean> protocolBeans2 = BleModbusAnalysis.getInstance().getProtocolNumber();
                    if (protocolBeans2 != null && !protocolBeans2.isEmpty()) {
                        gotoInvSetting(protocolBeans2);
                    } else {
                        showTipsWillUserClose(onContext(), getString(R.string.dg_no_pid), R.string.common_ok, R.drawable.ic_login_error_hint, null);
                    }
                });
            }
        }
    }

    /**
     * Only the first protocol bean is used. Type 0x0205 first checks the upgrade status and then
     * the init status; any other type opens the generic inverter settings screen.
     */
    private void gotoInvSetting(List<BleProtocolBean> protocolBeans) {
        BleProtocolBean bleProtocolBean = protocolBeans.get(0);
        if (bleProtocolBean != null) {
            if (bleProtocolBean.getType() == 0x0205) {
                if (dgMainViewModel == null) {
                    goto25KwCn(bleProtocolBean, false);
                } else {
                    //检查是否在升级
                    dgMainViewModel.queryUpgradeStatus(true);
                    dgMainViewModel.getUpgradeStatus().observe(getViewLifecycleOwner(), upgrading -> {
                        if (upgrading) {
                            //升级中
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), DgFirmwareUpgradeActivity.class);
                                intent.putExtra("BLE_MAC", getArguments().getString(MAC));
                                // The request code 2021 goes to the activity, so any result is
                                // delivered there rather than to this fragment.
                                getActivity().startActivityForResult(intent, 2021);
                            }
                            cancelTips();
                        } else {
                            // Not upgrading: init status is queried next, and the answer picks
                            // between a direct jump and a prompt.
                            dgMainViewModel.queryInitStatus();
                            dgMainViewModel.isInit().observe(getViewLifecycleOwner(), initialized -> {
                                if (initialized) {
                                    //已经初始化
                                    goto25KwCn(bleProtocolBean, false);
                                } else {
                                    //没有初始化
                                    LinkitDialog linkitDialog = new LinkitDialog(_mActivity);
                                    linkitDialog.setTitleIcon(getString(R.string.fa_cog));
                                    linkitDialog.setContent(getString(R.string.nolcd_not_initialized));
                                    linkitDialog.setCancelAble(false);
                                    linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                                        @Override
                                        public void onClick() {
                                            goto25KwCn(bleProtocolBean, true);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    // The overlay is removed first so it does not cover the
                                    // prompt.
                                    cancelTips();
                                    linkitDialog.showMyDialog();
                                }
                            });
                        }
                    });
                }
            } else {
                start(DongleGatewayInverterSettingFragment.newInstance());
                cancelTips();
            }
        } else {
            // A null first bean only clears the overlay, and no screen is opened.
            cancelTips();
        }
    }

    private void goto25KwCn(BleProtocolBean bleProtocolBean, boolean forceGoto) {
        if (getActivity() != null && BleAnalysis.getInstance().getGatewayStatusInfoStr() != null) {
            // modSf is copied into the static MOD_SF. With no status read yet, or if the key is
            // missing or not an int, MOD_SF keeps its earlier value.
            JsonObject jsonObject = new JsonParser().parse(BleAnalysis.getInstance().getGatewayStatusInfoStr()).getAsJsonObject();
            if (jsonObject != null && jsonObject.has("modSf")) {
                try {
                    MOD_SF = jsonObject.get("modSf").getAsInt();
                } catch (Exception e) {

                }
            }
        }
        // Every path ends here with the overlay from inverterSetting removed.
        cancelTips();
    }

    @OnClick(R.id.advance_settings)
    public void advanceSettings() {
        start(ConfigRouteFragment.newInstance());
    }

    @OnClick(R.id.configRouter)
    public void configRouter() {
        // With no status read yet, there is nothing to configure from, so nothing opens.
        if (BleAnalysis.getInstance().getGatewayStatusInfoStr() == null) return;
        JsonObject jsonObject = new JsonParser().parse(BleAnalysis.getInstance().getGatewayStatusInfoStr()).getAsJsonObject();
        // When the status has both keys, the MAC, nets and netu are passed to the network screen.
        // Otherwise a "CUGW" title opens the cellular screen and anything else opens the router
        // screen.
        if (jsonObject != null && jsonObject.has("netu") && jsonObject.has("nets")) {
            if (getArguments() != null)
                start(NetworkSettingFragment.newInstance(getArguments().getString(MAC), jsonObject.get("nets").getAsInt(), jsonObject.get("netu").getAsInt()));
        } else {
            if (getArguments() != null) {
                String gateWayMac = getArguments().getString(TITLE);
                if (gateWayMac != null && gateWayMac.startsWith("CUGW")) {
                    start(DongleCellularFragment.newInstance());
                    return;
                }
            }
            start(ConfigRouteFragment.newInstance());
        }
    }

    @OnClick(R.id.change_ble_name)
    public void changeBleName() {
        // The field is prefilled with "WFGW-" plus the cached adv value, or just "WFGW-" before
        // any status read.
        new WifiGatewayChangeDialog(
                new WifiGatewayChangeDialog.WifiGatewayChangeDialogBuilder
                        (getContext(), getContext().getString(R.string.dgset_rename_gateway_name), "WFGW-" + (BleAnalysis.getInstance().getGatewayStatusInfo() != null ? BleAnalysis.getInstance().getGatewayStatusInfo().getAdv() : ""), new WifiGatewayChangeDialog.OnClick() {
                    @Override
                    public void onSure(String name) {
                        if (TextUtils.isEmpty(name)) {
                            showTipsByDialog("Empty Input", null);
                            return;
                        } else {
                            // The name typed is sent without a uuid, and status is re-read at once
                            // so the page reflects the change.
                            getMainActivity().sendCommand(new BleCommand(BleProtocol.getSetBleName(name)));
                            sendGetPageInfo();
                        }
                    }
                }));
    }


    @OnClick(R.id.reset)
    public void reset() {
        List<String> resetList = new ArrayList<>();
        resetList.add(onContext().getString(R.string.dgset_reset_gateway_name));
        resetList.add(onContext().getString(R.string.dgmain_recoveryGateway));
        NewListChooseDialog dialog = new NewListChooseDialog(getContext());
        dialog.setItems(resetList, 0);
        dialog.setTitle(onContext().getString(R.string.common_reset));
        dialog.setMyOnSelectedListener(new NewListChooseDialog.MyOnSelectedListener() {
            @Override
            public void onSelected(int position) {
                sendConfirmDialog(position);
            }
        });
        dialog.show();
    }

    /**
     * The same position picks both the warning text and the command, so 0 means name reset and any
     * other value means recovery.
     */
    public void sendConfirmDialog(int position) {
        final LinkitDialog linkitDialog = new LinkitDialog(getActivity());
        linkitDialog.setContent(onContext().getString(position == 0 ? R.string.dgset_restore_name_alert : R.string.dgset_recovery_gateway_alert));
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                if (position == 0) {
                    sendResetBleName();
                } else {
                    sendRecoveryCommand();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        linkitDialog.setOnCancelListener();
        linkitDialog.showMyDialog();
    }

    /**
     * An EditDialog variant of the rename flow: empty text shows a tip, otherwise the name is sent
     * and status re-read.
     */
    private void showChangeDialog() {
        final EditDialog dialog = new EditDialog(getActivity(), true);
        dialog.setTitle("Rename Gateway");
        dialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
            @Override
            public void onOkClick() {
                if (TextUtils.isEmpty(dialog.getContentInfo())) {
                    showTipsByDialog("Empty Input", null);
                    return;
                } else {
                    getMainActivity().sendCommand(new BleCommand(BleProtocol.getSetBleName(dialog.getContentInfo())));
                    sendGetPageInfo();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.showMyDialog();
    }


    /**
     * Recovery is queued before the reboot. The reboot's success reply makes the listener
     * disconnect, so the recovery has to go first.
     */
    private void sendRecoveryCommand() {
        BleCommand command = new BleCommand();
        command.setBody(BleProtocol.getRecoveryGateway());
        getMainActivity().sendCommand(command);
        BleCommand bleCommand = new BleCommand();
        bleCommand.setBody(BleProtocol.getRebootSafe());
        getMainActivity().sendCommand(bleCommand);
    }

    /**
     * Status is re-read after the reset so the cached adv, used by the rename dialog, is current.
     */
    private void sendResetBleName() {
        BleCommand command = new BleCommand();
        command.setBody(BleProtocol.getResetBleName());
        getMainActivity().sendCommand(command);
        sendGetPageInfo();
    }

    @Override
    public void onDestroy() {
        // Drops a pending delayed refresh so sendGetPageInfo never runs after the fragment is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
