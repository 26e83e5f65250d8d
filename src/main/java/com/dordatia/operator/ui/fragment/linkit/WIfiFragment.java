/*
 * Walks the user from joining the device's Wi-Fi to the screen for whatever device answers on the
 * far end. Location services and both location permissions are checked first. A matching SSID
 * starts a throttled connection through the host activity. Replies reach mReceiveDataListener,
 * which is registered only while this screen is visible, and each reply or timeout picks the next
 * command: basic info, grid code, DSP status, version, get-all, config table or time sync. Flags
 * such as mInvExit, mInvInit, mGatewayExits, mDSPpowerOn, isUpgrade, portal and linkitVersion
 * carry what was learned between replies, and gotoNextFragment reads them to choose a device
 * screen or the no-devices dialog. BleConnectFragment, a subclass, returns early from the Wi-Fi,
 * location and view-model setup.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.Event.EventLinkitString;
import com.dordatia.operator.Event.TimeOutStateEventBus;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.dialog.NewLinkitDialog;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.B4EAndB4EBroadcastUpgradeFragment;
import com.dordatia.operator.mvp.linkit.LinKitBleViewModel;
import com.dordatia.operator.mvp.linkit.LinKitBleViewModelFactory;
import com.dordatia.operator.mvp.linkit.bank.upgrade.BankFirmChooseFragment;
import com.dordatia.operator.mvp.linkit.ble_connect.BleConnectFragment;
import com.dordatia.operator.mvp.linkit.upgrade.linkit.LinkitUpgradeFragment;
import com.dordatia.operator.receiver.WifiReceiver;
import com.dordatia.operator.ui.activity.linkit.LinkitMainActivity;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusBasicInfoBean;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zeninfor.operator.YaskawaPro.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The protected hooks (locationOK, gotoNext, connect, exit, sendGetAll) and the shared reply
 * listener let subclasses reuse this probing flow.
 */
public class WIfiFragment extends BaseSupportFragment {
    /**
     * Returned to onActivityResult after the system location-settings screen, which then re-runs
     * needLocation.
     */
    protected static final int OPEN_LOCATION_REQUEST_CODE = 2020;
    /**
     * Returned to onActivityResult after the app-details settings screen, which then asks for the
     * permissions again.
     */
    protected static final int OPEN_DETAILS_SETTINGS_REQUEST_CODE = 1000;

    @BindView(R.id.btn_wifi)
    MyTextView mBtnWifi;
    @BindView(R.id.btn_next)
    MyTextView mBtnNext;
    @BindView(R.id.current_wifi)
    MyTextView mCurrentWifi;
    @BindView(R.id.passwordTipsTv)
    MyTextView passwordTipsTv;

    @BindView(com.dordatia.operator.R.id.view_status)
    StatusViewKitkat mViewStatus;
    private Unbinder unBinder;
    /**
     * Mirrors the Next button's state. The Next click only acts while this is true, and
     * setWifiEnable changes the button only when the value changes.
     */
    private boolean mWifiEnabled = false;
    /**
     * Set true by any grid-code reply and false by a grid-code timeout; gotoNextFragment uses it
     * to choose between the inverter branch and the gateway branch.
     */
    private boolean mInvExit = false;

    /**
     * True when ModbusProtocol.checkIsInitConfig accepts the grid-code reply. setInvEnable turns
     * it into either the inverter screen or the not-initialised dialog.
     */
    private boolean mInvInit = false;
    /**
     * Set once a version reply arrives. With no inverter found, it decides between sending get-all
     * and showing the no-devices dialog.
     */
    private boolean mGatewayExits = false;
    /**
     * Set only when the DSP status register reads back the expected value. Once true, the
     * grid-code reply moves on to gotoNextFragment instead of probing the version again.
     */
    private boolean mDSPpowerOn = false;
    public static final String FIRMWARE_RELEASED_TYPE_BEAN = "FIRMWARE_RELEASED_TYPE_BEAN";
    /**
     * Both come from the arguments in onActivityCreated. In upgrade mode a null firmwareBean ends
     * in the no-devices dialog.
     */
    private ArrayList<FirmwareInfo> list;
    private FirmwareInfo firmwareBean;
    /**
     * True after the last Wi-Fi callback reported an SSID with one of the accepted prefixes. The
     * delayed timeout event copies it onto the Next button.
     */
    private Boolean isLinkit = false;
    private WifiReceiver wifiReceiver;
    private Disposable locationPermissionsSubscribe;

    /**
     * Taken from the version reply's PORTAL entry. The value "G3.5" switches get-all replies to
     * the retry and upgrade handling.
     */
    protected String portal = "";

    private ImageView wifiStateIV;
    /**
     * Turned on only by routeToTarget for the ONLY_FIRMWARE_UPGRADE_TYPE_TWO start type. It
     * redirects the version, get-all, basic-info and timeout handling toward firmware upgrade
     * screens.
     */
    private Boolean isUpgrade = false;
    private Boolean isActivated = false;

    /**
     * Set just before the grid-code request that follows a non-bank basic-info reply outside
     * upgrade mode. With it set, that grid-code reply goes straight to setInvEnable and skips the
     * start-type checks.
     */
    private Boolean isLcdGridCode = false;

    private static final String TOCLONE_GATEWAYID = "TOCLONE_GATEWAYID";
    /**
     * Read from the arguments in onViewCreated and handed to GatewayMainFragment. Neither factory
     * below puts this key, so it stays null unless the caller's bundle adds it.
     */
    private String mCloneGatewayId;
    /**
     * 0 until a hello message arrives, then 1 for the ZELINKIT model, 2 for FOMLINK and 3 for any
     * other. It picks which upgrade screen and dialog apply.
     */
    int linkitVersion = 0;
    /**
     * Runs the delayed get-all retries. onDestroy clears it, so no retry fires after the fragment
     * is gone.
     */
    private Handler handler = new Handler();
    /**
     * Retry budget for get-all. A get-all reply starting with "Started", or any reset reply,
     * spends one and posts a retry while the count is still >= 0. From 10 that gives ten retries
     * (count 9 down to 0); the eleventh spend leaves -1 and stops. A get-all reply without
     * "mqtt0.subserver" refills it to 10.
     */
    private int subServerFixFailTimes = 10;

    private ImageView backTV;

    public static final String FIRMWARE_RELEASED_TYPE_BEAN_LIST = "FIRMWARE_RELEASED_TYPE_BEAN_LIST";

    /**
     * Binds the ButterKnife views. The Unbinder is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(com.dordatia.operator.R.layout.fragment_wifi, container, false);
        unBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Checks location services first, then both permissions; only with all three in place does it
     * reach locationOK. It is re-entered after the settings screen and after a permission grant,
     * so it keeps going round until everything is granted or the user stops answering the prompts.
     */
    protected void needLocation() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!isLocationEnabled(activity)) {
            showEnableLocationTips();
        } else {
            RxPermissions rxPermission = new RxPermissions(activity);
            if (rxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationOK();
            } else {
                needLocationPermission();
            }
        }
    }

    /**
     * Offers the system location settings. The result comes back under OPEN_LOCATION_REQUEST_CODE,
     * and onActivityResult then checks again.
     */
    private void showEnableLocationTips() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LinkitDialog newLinkitDialog = new LinkitDialog(activity);
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_bluetooth));
        newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.enable_loaction));
        newLinkitDialog.setOkText(getString(com.dordatia.operator.R.string.goto_enable_location));
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {

            @Override
            public void onClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_LOCATION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {

            }
        });
        newLinkitDialog.setOnCancelListener();
        newLinkitDialog.showMyDialog();
    }

    /**
     * Reads Settings.Secure.LOCATION_MODE. If the setting is missing, the exception leaves
     * locationMode at 0, which equals LOCATION_MODE_OFF, so a missing setting counts as disabled.
     */
    private boolean isLocationEnabled(Context context) {
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook that needLocation calls once location is on and both permissions are held;
     * subclasses can override it.
     */
    protected void locationOK() {
    }

    /**
     * Reads the firmware arguments before the subclass check, so BleConnectFragment still gets
     * list and firmwareBean but skips the location flow and the view-model observers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves the field null. The cast is unchecked, so a bundle holding
            // another type fails only when the list is used.
            list = (ArrayList<FirmwareInfo>) arguments.getSerializable(FIRMWARE_RELEASED_TYPE_BEAN_LIST);
            firmwareBean = (FirmwareInfo) arguments.getSerializable(FIRMWARE_RELEASED_TYPE_BEAN);
        }
        if (this instanceof BleConnectFragment){
            return;
        }
        needLocation();
        if (getActivity() != null) {
            // The view model is scoped to the activity, so every fragment there shares one
            // instance. The factory receives the start type, which matters only when the instance
            // is first created.
            LinKitBleViewModel linKitBleViewModel = ViewModelProviders.of(getActivity(), new LinKitBleViewModelFactory(getMainActivity().getLinkitStartType())).get(LinKitBleViewModel.class);
            // The observers are tied to the view's lifecycle, so they stop with the view. A true
            // connect status shows loading, and only EventLinkitString events reach receiveEvent.
            linKitBleViewModel.getConnectStatus().observe(getViewLifecycleOwner(), connectStatus -> {
                if (connectStatus) showLoading();
            });
            linKitBleViewModel.getReceiveEvent().observe(getViewLifecycleOwner(), event -> {
                if (event instanceof EventLinkitString)
                    receiveEvent((EventLinkitString) event);
            });
        }
    }

    /**
     * RxPermissions requests both permissions together and emits a single combined result. A
     * denial leads to the settings dialog; a grant loops back to needLocation. The Disposable is
     * kept so onDestroy can dispose of it.
     */
    private void needLocationPermission() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(activity);
        locationPermissionsSubscribe = rxPermission.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (!granted) {
                        showGotoLocationPermissionSettingTips();
                    } else {
                        needLocation();
                    }
                });
    }

    /**
     * Opens this app's details settings, where the user grants the permissions by hand. Coming
     * back re-requests them under OPEN_DETAILS_SETTINGS_REQUEST_CODE.
     */
    private void showGotoLocationPermissionSettingTips() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        LinkitDialog newLinkitDialog = new LinkitDialog(activity);
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_bluetooth));
        newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.sl_location_permission_not_granted));
        newLinkitDialog.setOkText(getString(com.dordatia.operator.R.string.goto_enable_location));
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {

            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, OPEN_DETAILS_SETTINGS_REQUEST_CODE);
            }

            @Override
            public void onCancel() {

            }
        });
        newLinkitDialog.setOnCancelListener();
        newLinkitDialog.showMyDialog();
    }


    /**
     * Both settings screens return here, so the check resumes where it left off whatever the
     * result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (OPEN_LOCATION_REQUEST_CODE == requestCode) {
            needLocation();
        } else if (OPEN_DETAILS_SETTINGS_REQUEST_CODE == requestCode) {
            needLocationPermission();
        }
    }


    /**
     * Extracts string content from agent replies; receiveAgent uses it to check get-all replies
     * from G3.5 portals.
     */
    private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();
    /**
     * Receives every reply and timeout while this screen is visible. Each command is identified by
     * the request that was sent, not by the reply: agent requests by their command type, Modbus
     * requests by byte-for-byte comparison with freshly built commands.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] sendData, byte[] receiveData) {
            // The switch keys on the type of the sent request, so a reply is read according to
            // what was asked.
            int agentCommandType = LinKitProtocol.getAgentCommandType(sendData);

            byte[] dataContent;
            switch (agentCommandType) {
                case LinKitProtocol.AGENT_GET_ALL:
                    // Parsing into the Analysis singleton comes first, so the version and
                    // subserver lookups below see this reply's values.
                    Analysis.getInstance().analysisAll(receiveData, true);
                    if (!TextUtils.isEmpty(portal) && portal.equals("G3.5")) {
                        String strDataContent = linKitDataHandleDelegate.getStrDataContent(receiveData);
                        // A reply starting with "Started" spends one retry and re-asks for
                        // everything after one second, while subServerFixFailTimes is still >= 0.
                        if (strDataContent.startsWith("Started")) {
                            subServerFixFailTimes--;
                            if (subServerFixFailTimes >= 0) {
                                handler.postDelayed(() -> sendGetAll(), 1000);
                            }
                        } else {
                            if (!strDataContent.contains("mqtt0.subserver")) {
                                subServerFixFailTimes = 10;
                            }
                        }


                        // Upgrade mode needs a non-empty firmware version in the parsed info.
                        // Device type 1 opens the broadcast upgrade. Type 7 goes by linkitVersion:
                        // 1 needs hardware model ZELINKIT, 2 needs FOMLink, and any other value
                        // opens LinkitUpgradeFragment. Other device types open nothing here.
                        if (isUpgrade) {
                            ArrayList<String> subserver = (ArrayList<String>) Analysis.getInstance().getKeyValues("mqtt0", "subserver");

                            String version = Analysis.getInstance().getInfoList().get("Firmware Ver");
                            if (!TextUtils.isEmpty(version)) {
                                if (firmwareBean == null) {
                                    showLoading(false);
                                    showNoDevicesDialog();
                                    return;
                                }
                                if (firmwareBean.getDeviceType() == 1) {
                                    start(B4EAndB4EBroadcastUpgradeFragment.newInstance(firmwareBean.get_id(), WIfiFragment.class.getSimpleName(), firmwareBean.getHardwareModel(), null));
                                } else if (firmwareBean.getDeviceType() == 7) {
                                    if (linkitVersion == 1) {
                                        if ("ZELINKIT".equals(firmwareBean.getHardwareModel())) {
                                            start(FirmwareLinkitUpgradingStatusFragment.newInstance(firmwareBean));
                                        } else {
                                            showNoDevicesDialog();
                                        }
                                    } else if (linkitVersion == 2) {
                                        if ("FOMLink".equals(firmwareBean.getHardwareModel())) {
                                            start(ConnectFirmwareLinkitUpgradingStatusFragment.newInstance(firmwareBean));
                                        } else {
                                            showNoDevicesDialog();
                                        }
                                    } else {
                                        start(LinkitUpgradeFragment.newInstance(firmwareBean.get_id(), Analysis.getInstance().getLinkitVersion()));
                                    }
                                }
                            }
                        } else {
                            // Outside upgrade mode a G3.5 gateway next gets the config table, and
                            // that reply triggers the time sync.
                            sendGetConfigTable();
                        }

                    } else {
                        // Portals other than G3.5 skip the config table: activation status is
                        // queried and the time sync starts straight away.
                        onCheckB4EActivate();
                        syncTimeToGateway();
                    }
                    break;
                case LinKitProtocol.AGENT_GET_CONFIG_TABLE:
                    // The table is parsed before the time sync, whose time-zone reply opens the
                    // gateway screen.
                    Analysis.getInstance().analysisConfigTable(receiveData);
                    syncTimeToGateway();
                    break;
                case LinKitProtocol.AGENT_VER:
                    // Any version reply proves a gateway is there. Later, with no inverter found,
                    // gotoNextFragment sends get-all instead of showing the no-devices dialog.
                    mGatewayExits = true;
                    Map<String, String> infoList = Analysis.getInstance().analyzeSystemConfigStrs(receiveData);
                    String version = infoList.get("Firmware Ver");
                    String type = infoList.get("Model");

                    // Stored even when null; every later use checks TextUtils.isEmpty before
                    // comparing with "G3.5".
                    portal = infoList.get("PORTAL");

                    // In upgrade mode only a G3.5 portal goes on to get-all; any other portal just
                    // shows the upgrade-failed message.
                    if (isUpgrade) {
                        if (!TextUtils.isEmpty(portal) && portal.equals("G3.5")) {
                            sendGetAll();
                        } else {
                            showMessage(getString(com.dordatia.operator.R.string.common_firmware_upgrade_fail));
                        }
                    } else {
                        if (!TextUtils.isEmpty(portal) && portal.equals("G3.5")) {
                            gotoNextFragment();
                        } else {
                            gotoNextFragment();
                        }
                    }
                    break;
                case LinKitProtocol.AGENT_SET:
                    // The request body, not the reply, is decoded here, because only the sent text
                    // says which setting was written.
                    dataContent = LinKitProtocol.getDataContent(sendData);
                    try {
                        String content = new String(dataContent, "UTF-8");
                        // Only the time-zone reply dismisses the loading tips and opens the
                        // gateway's screen. syncTimeToGateway sends it after the UTC time, so the
                        // tips stay up until both have gone out.
                        if (content.startsWith("mset time.zone")) {
                            cancelTips();
                            if (!TextUtils.isEmpty(portal) && portal.equals("G3.5")) {
                                ArrayList<String> subserver = (ArrayList<String>) Analysis.getInstance().getKeyValues("mqtt0", "subserver");
                            }
                            start(GatewayMainFragment.newInstance(mCloneGatewayId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LinKitProtocol.GET_ACTIVATED_STATUS:
                    // The reply is read as UTF-8 text. A decoding failure leaves result empty,
                    // which counts as not activated.
                    dataContent = LinKitProtocol.getDataContent(receiveData);
                    String result = "";
                    try {
                        result = new String(dataContent, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(result)) {
                        isActivated = false;
                    } else {
                        // This marker is checked first, so a reply holding both it and
                        // "activated_true" counts as not activated.
                        if (result.contains("serverReply_flase")) {
                            isActivated = false;
                        } else if (result.contains("activated_true")) {
                            isActivated = true;
                        } else {
                            isActivated = false;
                        }
                    }
                    break;
                case LinKitProtocol.AGENT_RESET:
                    // Shares the retry budget with the "Started" get-all replies, so both paths
                    // together retry at most ten times before the count goes negative.
                    subServerFixFailTimes--;
                    if (subServerFixFailTimes >= 0) {
                        handler.postDelayed(() -> sendGetAll(), 1000);
                    }

                    break;
                default:
                    break;
            }
        }

        // Decodes the reply's data as UTF-8 and works on it as characters. Any parse error is
        // caught at the end, and the reply is then dropped with no next command.
        @Override
        public void receiveModbus(byte[] sendData, byte[] receiveData) {
            byte[] dataContent = null;
            String s;
            dataContent = LinKitProtocol.getDataContent(receiveData);
            try {
                s = new String(dataContent, "utf-8");

                char[] chars = s.toCharArray();
                int type = ModbusProtocol.getType(chars);

                // The basic-info reply's payload is read from character 7 up to the last 2
                // characters. For a 20-character reply len is 20 - 7 - 2 = 11, covering characters
                // 7 to 17. Under 9 characters gives a negative length, and the catch below drops
                // the reply.
                if (Arrays.equals(sendData, ModbusProtocol.getBasicInfo())) {
                    int len = chars.length - 7 - 2;
                    char[] modbuschars = new char[len];
                    System.arraycopy(chars, 7, modbuschars, 0, len);
                    ModbusAnalysis.getInstance().analyseBaseInfo(modbuschars);
                    LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();
                    String hexValue = linKitDataHandleDelegate.getResultHexValue(receiveData);
                    Boolean isBankLink = false;
                    // A reply hex value starting with one of these two prefixes marks a bank
                    // device; a null value counts as not bank.
                    if (hexValue != null && (hexValue.startsWith("4033") || hexValue.startsWith("4037"))){
                        isBankLink = true;
                    }
                    isBankLink(isBankLink);
                } else if (Arrays.equals(sendData, ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(10507, 2), 1))) {
                    char[] newString = s.replace("\r\n", "").toCharArray();
                    char[] deviceTypeArray = new char[newString.length - 7 - 2];
                    System.arraycopy(newString, 7, deviceTypeArray, 0, deviceTypeArray.length);
                    ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("DEVICE_TYPE", String.valueOf(Integer.parseInt(String.valueOf(deviceTypeArray), 16)));
                }
                if (type == 3) {
                    if (Arrays.equals(sendData, ModbusProtocol.getGridCode())) {
                        // Any grid-code reply marks the inverter as present; whether it is
                        // initialised comes from checkIsInitConfig.
                        boolean invInit = ModbusProtocol.checkIsInitConfig(chars);
                        if (invInit) {
                            mInvExit = true;
                            mInvInit = true;
                        } else {
                            mInvExit = true;
                            mInvInit = false;
                        }
                        if (isLcdGridCode) {
                            setInvEnable(mInvInit);
                        } else {

                            // The LCD-less and the two upgrade start types move on at once. Other
                            // start types move on only after the DSP has been confirmed, and
                            // otherwise probe the version first.
                            String linkitStartType = getMainActivity().getLinkitStartType();
                            if ("ONLY_LCDLESS_TYPE".equals(linkitStartType)) {
                                gotoNextFragment();
                            } else if ("UPGRADE_DSP_TYPE".equals(linkitStartType) || "UPGRADE_LCD_TYPE".equals(linkitStartType)) {
                                gotoNextFragment();
                            } else {
                                if (mDSPpowerOn) {
                                    gotoNextFragment();
                                } else {
                                    // The version reply then calls gotoNextFragment. With mInvExit
                                    // true and both mDSPpowerOn and mInvInit false, that sends the
                                    // DSP status request.
                                    sendVer();
                                }
                            }
                        }
                    } else if (Arrays.equals(getDspStatusBytes(), sendData)) {
                        // Only the exact value 54108 confirms the DSP. An empty value or any other
                        // number shows the no-power dialog; non-numeric text throws in
                        // Integer.valueOf and is caught below.
                        String isDSPpower = ModbusAnalysis.getInstance().analyseRegisterValue(s);
                        if (TextUtils.isEmpty(isDSPpower)) {
                            showLoading(false);
                            showDspNoPowerDialog();
                        } else if (Integer.valueOf(isDSPpower) == 54108) {
                            mDSPpowerOn = true;
                            // With mDSPpowerOn now true, the repeated grid-code reply takes the
                            // gotoNextFragment path instead of probing the version.
                            sendModbusGridCode();
                        } else {
                            showLoading(false);
                            showDspNoPowerDialog();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called with the request that got no reply, matched the same way as replies: Modbus
        // commands by bytes, agent commands by type number.
        @Override
        public void commandTimeOut(byte[] sendData, String logicName) {
            byte[] dataContent = null;
            String s = null;
            try {
                s = new String(sendData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A grid-code timeout means no inverter. The LCD-less start type ends in the
            // no-inverter dialog; other types still probe for a gateway with the version command.
            if (Arrays.equals(sendData, ModbusProtocol.getGridCode())) {
                mInvExit = false;
                mInvInit = false;
                String linkitStartType = getMainActivity().getLinkitStartType();
                if ("ONLY_LCDLESS_TYPE".equals(linkitStartType)) {
                    showLoading(false);
                    showNoInverterDialog();
                } else {
                    sendVer();
                }
            } else if (Arrays.equals(sendData, getDspStatusBytes())) {
                showLoading(false);
                showNoInverterDialog();
            } else {
                int agentCommandType = LinKitProtocol.getAgentCommandType(sendData);
                // After an agent type 1 timeout the queue is cleared. The LCD and DSP upgrade
                // start types probe the DSP status. Upgrade mode chooses by firmware device type:
                // 7 by linkitVersion, 3 by requesting basic info, and any other type through
                // gotoNextFragment. Outside upgrade mode gotoNextFragment decides.
                if (1 == agentCommandType) {
                    getMainActivity().clearCommndQueue();
                    String linkitStartType = getMainActivity().getLinkitStartType();
                    if ("UPGRADE_LCD_TYPE".equals(linkitStartType) || "UPGRADE_DSP_TYPE".equals(linkitStartType)) {
                        getDspStatus();
                    }else if (isUpgrade) {
                        if (firmwareBean == null) {
                            showLoading(false);
                            showNoDevicesDialog();
                        } else if (firmwareBean.getDeviceType() == 7) {
                            showLoading(false);
                            if (linkitVersion == 1) {
                                if ("ZELINKIT".equals(firmwareBean.getHardwareModel())) {
                                    start(FirmwareLinkitUpgradingStatusFragment.newInstance(firmwareBean));
                                } else {
                                    showNoDevicesDialog();
                                }
                            } else if (linkitVersion == 2) {
                                if ("FOMLink".equals(firmwareBean.getHardwareModel())) {
                                    start(ConnectFirmwareLinkitUpgradingStatusFragment.newInstance(firmwareBean));
                                } else {
                                    showNoDevicesDialog();
                                }
                            } else {
                                showNoDevicesDialog();
                            }
                        } else if (firmwareBean.getDeviceType() == 3) {
                            sendStartCommands();
                        } else {
                            gotoNextFragment();
                        }
                    } else {
                        gotoNextFragment();
                    }
                } else if (0 == agentCommandType) {
                    getMainActivity().disconnect();
                } else if (7 == agentCommandType) {
                    try {

                        dataContent = LinKitProtocol.getDataContent(sendData);
                        String content = new String(dataContent, "UTF-8");
                        if (content.startsWith("mset time.zone")) {
                            showLoading(false);
                        }
                    } catch (Exception e1) {
                    }
                } else {
                    showLoading(false);
                    showNoDevicesDialog();
                }
            }
        }
    };

    /**
     * Replies are handled only while this screen is shown, as on the screens it leads to.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
    }

    /**
     * Removing the listener means replies that arrive while another screen covers this one are not
     * handled here.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    private void showMessage(String message) {
        showTipsByDialog(message, null);
    }

    /**
     * false maps to cancelTips, which is also how the loading view is dismissed elsewhere in this
     * class.
     */
    private void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            cancelTips();
        }
    }

    /**
     * Null before attach and after detach. Otherwise the host is cast to Connecter, so a host that
     * is not one throws ClassCastException.
     */
    private Connecter getMainActivity() {
        if (_mActivity == null) {
            return null;
        }
        return (Connecter) _mActivity;
    }

    /**
     * Throttles reconnects using the stored time of the last connection, where 0 means none is
     * recorded. The wait is 25 s after a successful B4E upgrade and 10 s otherwise. Example: wait
     * 10000 ms with 3500 ms elapsed gives 10 - 3 = 7 seconds in the message, since both terms use
     * integer division.
     */
    protected void gotoNext() {
        long lastTime = (long) SPUtils.get(getActivity(), Constant.LINKIT_CONNECT_INTERVAL, (long) 0);
        if (0 != lastTime) {
            long now = System.currentTimeMillis();
            boolean upgradeSuccess = (Boolean) SPUtils.get(getActivity(), Constant.B4E_UPGRADE_SUCCESS, false);
            long wait = 0;
            if (upgradeSuccess) {
                wait = 25000L;
            } else {
                wait = 10000L;
            }

            if (wait >= now - lastTime) {
                failWait((int) (wait / 1000L - (now - lastTime) / 1000L));
                return;
            }
        }
        connect();
    }

    /**
     * Builds the message from three strings with the remaining seconds between the first two.
     */
    protected void failWait(int second) {
        showMessage(getString(com.dordatia.operator.R.string.connect_fail_wait) + second + getString(com.dordatia.operator.R.string.common_seconds) + getString(com.dordatia.operator.R.string.connect_fail_wait_receconnect));
    }

    /**
     * Loading is shown for every host, but only LinkitMainActivity connects. Resetting the stored
     * time to 0 means gotoNext skips the wait until a new time is stored.
     */
    protected void connect() {
        showLoading(getString(com.dordatia.operator.R.string.connect_connecting));
        if (getActivity() instanceof LinkitMainActivity) {
            SPUtils.put(getActivity(), Constant.LINKIT_CONNECT_INTERVAL, (long) 0);
            ((LinkitMainActivity) getActivity()).connect(System.getProperty("operator.device.host", "192.168.80.65"), Integer.getInteger("operator.device.port", 7378));
        }
    }

    /**
     * After 10 s on the main thread, posts a TimeOutStateEventBus on the default greenrobot
     * EventBus. The subscription is not kept, so nothing cancels it.
     */
    private void onTime() {
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        TimeOutStateEventBus timeOutStateEventBus = new TimeOutStateEventBus(true);
                        EventBus.getDefault().post(timeOutStateEventBus);

                    }
                });
    }

    /**
     * When this method receives the timeout event, the Next button follows isLinkit, so it enables
     * only if the last Wi-Fi callback matched a device SSID.
     */
    @Subscribe
    public void onEventMainThread(TimeOutStateEventBus timeOutStateEventBus) {
        setWifiEnable(isLinkit);
    }

    /**
     * BleConnectFragment returns before its views and listeners are set up. For this class
     * getArguments is non-null because both factories set a bundle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof BleConnectFragment) {
            return;
        }
        mCloneGatewayId = getArguments().getString(TOCLONE_GATEWAYID);
        wifiStateIV = view.findViewById(com.dordatia.operator.R.id.wifiStateIV);
        backTV =  view.findViewById(R.id.backTV);
        mBtnWifi.setOnClickListener(mOnclickListener);
        mBtnNext.setOnClickListener(mOnclickListener);
        long lastConnect = (long) SPUtils.get(getActivity(), Constant.LINKIT_CONNECT_INTERVAL, (long) 0);

        // A stored connection time above 0 starts the 10 s timer that later re-applies the Next
        // state.
        if (lastConnect > 0) {
            onTime();
        }

        // For ONLY_LINKIT_TYPE, back closes the activity. Otherwise exit disconnects a live
        // connection and returns false, so the first tap only disconnects, and a tap while
        // disconnected pops this screen.
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof LinkitMainActivity) {
                    if ("ONLY_LINKIT_TYPE".equals(((LinkitMainActivity) getActivity()).getLinkitStartType())) {
                        getActivity().finish();
                    } else {
                        if (exit()) {
                            pop();
                        }
                    }
                }
            }
        });
    }


    /**
     * Empty arguments leave the firmware fields null, which rules out the upgrade paths that need
     * firmwareBean.
     */
    public static WIfiFragment newInstance() {
        WIfiFragment fragment = new WIfiFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The list and firmware bean are stored as Serializable and read back in onActivityCreated.
     */
    public static WIfiFragment newInstance(ArrayList<FirmwareInfo> list, FirmwareInfo bean) {
        WIfiFragment fragment = new WIfiFragment();
        Bundle args = new Bundle();
        args.putSerializable(FIRMWARE_RELEASED_TYPE_BEAN_LIST, list);
        args.putSerializable(FIRMWARE_RELEASED_TYPE_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true, consuming back, when exit has just disconnected; returns false to let the
     * default back handling run.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (exit()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Disconnects if connected and reports false, meaning stay. Hosts other than
     * LinkitMainActivity can always leave.
     */
    protected boolean exit() {
        if (getActivity() instanceof LinkitMainActivity) {
            LinkitMainActivity activity = (LinkitMainActivity) getActivity();
            if (activity.isConnected()) {
                activity.disconnect();
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    private View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Next does nothing until setWifiEnable(true) has run.
                case R.id.btn_next:
                    if (mWifiEnabled) {
                        gotoNext();
                    }
                    break;
                case R.id.btn_wifi:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }
    };

    /**
     * Acts only on the hello message, and only while a WIfiFragment, subclasses included, is on
     * top. The LinKIT model sets linkitVersion first, because the upgrade offer below and later
     * upgrade routing depend on it.
     */
    public void receiveEvent(EventLinkitString eventLinkitString) {
        String eventName = eventLinkitString.getEvent();
        if (!TextUtils.isEmpty(eventName) && (eventName.equals(EventLinkitString.RECEIVE_HELLO_MESSAGE))) {
            if (isCurrentfragment()) {
                String type = getMainActivity().getLinkitStartType();
                if (Analysis.getInstance().getLinKitModel().equals("FOMLINK")) {
                    linkitVersion = 2;
                } else if (Analysis.getInstance().getLinKitModel().equals("ZELINKIT")) {
                    linkitVersion = 1;
                } else {
                    linkitVersion = 3;
                }

                // Only the ONLY_B4E and ONLY_LCDLESS start types check for newer LinKIT firmware.
                // ZELINKIT is looked up under hardware model "LinKIT-MK1", other models under
                // their own name.
                if ("ONLY_B4E_TYPE".equals(type) || "ONLY_LCDLESS_TYPE".equals(type)) {
                    FirmwareInfo bean = null;
                    if ("ZELINKIT".equals(Analysis.getInstance().getLinKitModel())) {
                        bean = FirmwareRepository.INSTANCE.takeLastFirmwareInfoByHardwareModel("LinKIT-MK1");
                    } else {
                        bean = FirmwareRepository.INSTANCE.takeLastFirmwareInfoByHardwareModel(Analysis.getInstance().getLinKitModel());
                    }
                    // A stored firmware whose version differs from the device's, in either
                    // direction, brings up the upgrade offer; no stored firmware or an equal
                    // version routes straight on.
                    if (bean != null && !TextUtils.equals(Analysis.getInstance().getLinkitVersion(), bean.getFirmwareVersion())) {
                        if (linkitVersion == 1) {
                            if (linkitVersion != 0) {
                                LinkitDialog linkitDialog = new LinkitDialog(getActivity());
                                linkitDialog.setCancelAble(false);
                                linkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warn));
                                linkitDialog.setContent(getString(com.dordatia.operator.R.string.connect_new_fireware_alert));
                                FirmwareInfo finalBean = bean;
                                linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                                    @Override
                                    public void onClick() {
                                        start(FirmwareLinkitUpgradingStatusFragment.newInstance(finalBean));
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Declining the upgrade continues the normal flow for the
                                        // start type.
                                        routeToTarget(type);
                                    }
                                });
                                linkitDialog.setOnCancelListener();
                                linkitDialog.showMyDialog();
                            }
                        } else if (linkitVersion == 2) {
                            // Version 2 uses NewLinkitDialog and opens the connect-style upgrade
                            // screen.
                            NewLinkitDialog newLinkitDialog = new NewLinkitDialog(getActivity());
                            newLinkitDialog.setCancelAble(false);
                            newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warn));
                            newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.connect_new_fireware_alert));
                            FirmwareInfo finalBean1 = bean;
                            newLinkitDialog.setOnOkClickListener(new NewLinkitDialog.OkOnClickListener() {
                                @Override
                                public void onClick() {
                                    start(ConnectFirmwareLinkitUpgradingStatusFragment.newInstance(finalBean1));
                                }

                                @Override
                                public void onCancel() {
                                    routeToTarget(type);
                                }
                            });
                            newLinkitDialog.showMyDialog();
                        } else {
                            // Any other model offers LinkitUpgradeFragment with the firmware id
                            // and the device's current version.
                            LinkitDialog linkitDialog = new LinkitDialog(getActivity());
                            linkitDialog.setCancelAble(false);
                            linkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warn));
                            linkitDialog.setContent(getString(com.dordatia.operator.R.string.connect_new_fireware_alert));
                            FirmwareInfo finalBean1 = bean;
                            linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                                @Override
                                public void onClick() {
                                    start(LinkitUpgradeFragment.newInstance(finalBean1.get_id(), Analysis.getInstance().getLinkitVersion()));
                                }

                                @Override
                                public void onCancel() {
                                    routeToTarget(type);
                                }
                            });
                            linkitDialog.setOnCancelListener();
                            linkitDialog.showMyDialog();
                        }
                    } else {
                        routeToTarget(type);
                    }
                } else {
                    routeToTarget(type);
                }

            }
        }
    }

    /**
     * ONLY_FIRMWARE_UPGRADE_TYPE_TWO turns on upgrade mode and then probes the version.
     * ONLY_LINKIT_TYPE opens the LinKIT main screen. ONLY_B4E_TYPE probes the version. Any other
     * type starts with the Modbus basic-info request.
     */
    private void routeToTarget(String type) {
        if ("ONLY_FIRMWARE_UPGRADE_TYPE_TWO".equals(type)) {
            isUpgrade = true;
            sendVer();
        } else if ("ONLY_LINKIT_TYPE".equals(type)) {
            showLoading(false);
            start(LinkitMainFragment.newInstance());
        } else if ("ONLY_B4E_TYPE".equals(type)) {
            sendVer();
        } else {
            sendStartCommands();
        }
    }

    /**
     * Clears the queue so basic info goes out first, with a 4000 timeout and 2 retries. Its reply
     * is handled in receiveModbus and then isBankLink.
     */
    private void sendStartCommands() {
        getMainActivity().clearCommndQueue();
        byte[] command = ModbusProtocol.getBasicInfo();
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setBody(command);
        linkitCommand.setTimeOut(4000);
        linkitCommand.setRetryTimes(2);
        getMainActivity().sendCommand(linkitCommand);
    }

    private void isBankLink(Boolean isBankLink) {
        // Bank device: outside upgrade mode its screen opens. In upgrade mode only a model equal to
        // the firmware's hardware model, both trimmed, opens the bank firmware choice. Anything
        // else shows the no-devices dialog.
        if (isBankLink) {
            showLoading(false);
            if (!isUpgrade) {
                startDeviceScreen(new BankLcdLessMainFragment());
            } else {
                Boolean isMatchPlcModel = false;
                ModbusBasicInfoBean modbusBasicInfoBean = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
                if (modbusBasicInfoBean != null) {
                    String deviceModel = modbusBasicInfoBean.getModel();
                    if (deviceModel != null) {
                        deviceModel = deviceModel.trim();
                        if (firmwareBean != null && firmwareBean.getHardwareModel() != null) {
                            isMatchPlcModel = deviceModel.equals(firmwareBean.getHardwareModel().trim());
                            if (isMatchPlcModel) {
                                start(BankFirmChooseFragment.newInstance());
                                return;
                            }
                        }
                    }
                }

                showNoDevicesDialog();

            }
        } else {
            // In upgrade mode a non-bank device is compared with the firmware's hardware model,
            // both trimmed. A match returns with loading hidden; a mismatch or missing data shows
            // the no-devices dialog.
            if (isUpgrade) {
                showLoading(false);
                Boolean isMatchPlcModel = false;
                ModbusBasicInfoBean modbusBasicInfoBean = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
                if (modbusBasicInfoBean != null) {
                    String deviceModel = modbusBasicInfoBean.getModel();
                    if (deviceModel != null) {
                        deviceModel = deviceModel.trim();
                        if (firmwareBean != null && firmwareBean.getHardwareModel() != null) {
                            isMatchPlcModel = deviceModel.equals(firmwareBean.getHardwareModel().trim());
                            if (isMatchPlcModel) {

                                return;
                            }
                        }
                    }
                }

                showNoDevicesDialog();
            } else {
                // Outside upgrade mode the flag makes the coming grid-code reply go straight to
                // setInvEnable.
                isLcdGridCode = true;
                sendModbusGridCode();
            }
        }
    }

    /**
     * Hides loading. An initialised inverter's screen opens; an uninitialised inverter shows a
     * dialog, and its buttons just close it.
     */
    public void setInvEnable(boolean isEnable) {
        showLoading(false);
        if (isEnable) {
            startDeviceScreen(LcdLessMainFragment.newInstance());
        } else {
            LinkitDialog newLinkitDialog = new LinkitDialog(_mActivity);
            newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_cog));
            newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.nolcd_not_initialized));
            newLinkitDialog.setCancelAble(false);
            newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onClick() {

                }
            });
            newLinkitDialog.showMyDialog();
        }
    }

    /**
     * The inverter's screen once it has answered: its firmware choice for the upgrade start types,
     * else its home.
     */
    private void startDeviceScreen(SupportFragment home) {
        String linkitStartType = getMainActivity().getLinkitStartType();
        if ("UPGRADE_LCD_TYPE".equals(linkitStartType) || "UPGRADE_DSP_TYPE".equals(linkitStartType)) {
            start(BankFirmChooseFragment.newInstance());
        } else {
            start(home);
        }
    }

    /**
     * instanceof also accepts subclasses, so a subclass on top counts as current.
     */
    private boolean isCurrentfragment() {
        SupportFragment topFragment = (SupportFragment) getTopFragment();
        if (topFragment instanceof WIfiFragment) {
            return true;
        }
        return false;
    }

    /**
     * The Wi-Fi receiver is built once but registered on each resume while this screen is on top;
     * onDestroy unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof BleConnectFragment) {
            return;
        }

        if (isCurrentfragment()) {
            if (wifiReceiver == null) {
                wifiReceiver = new WifiReceiver(new WifiReceiver.OnConnectedWIFIListener() {
                    @Override
                    public void onConnected(String ssid) {
                        // The prefix check lowercases the SSID and strips quotes, while the stored
                        // and compared last_wifi value keeps the SSID exactly as delivered.
                        if (ssid.toLowerCase().replace("\"", "").startsWith("zelk")
                                || ssid.toLowerCase().replace("\"", "").startsWith("cplk")) {
                            String lastWifi = (String) SPUtils.get(getActivity(), "last_wifi", "");
                            // A different stored SSID asks the user first. A first connection or
                            // the same SSID disables Next, starts the throttled connect and stores
                            // the SSID.
                            if (!TextUtils.isEmpty(lastWifi) && !lastWifi.equals(ssid)) {
                                changedwifiDialog(lastWifi, ssid);
                            } else {
                                setWifiEnable(false);
                                gotoNext();
                                SPUtils.put(getActivity(), "last_wifi", ssid);
                            }
                            // Runs for every matching SSID, after the branch above, so Next ends
                            // up enabled and isLinkit true even when gotoNext has just started
                            // connecting.
                            mCurrentWifi.setText(getString(com.dordatia.operator.R.string.connect_alert_connected) + "\n\"" + ssid + "\"");
                            passwordTipsTv.setVisibility(View.GONE);
                            wifiStateIV.setImageResource(com.dordatia.operator.R.drawable.connect_to_wifi_true);
                            setWifiEnable(true);
                            isLinkit = true;
                        } else {
                            isLinkit = false;
                        }
                    }
                });
            }

            IntentFilter filter = new IntentFilter();
            // Only Wi-Fi state changes are listened for; what WifiReceiver reports from them is
            // defined in that class.
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            getActivity().registerReceiver(wifiReceiver, filter);
        }
        // The current-Wi-Fi and password tips show only while Wi-Fi is enabled; nothing hides them
        // here when it is off.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            mCurrentWifi.setVisibility(View.VISIBLE);
            passwordTipsTv.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Quotes are stripped for display only. OK continues with the new SSID and stores it as
     * last_wifi; the other button opens the system Wi-Fi settings.
     */
    private void changedwifiDialog(String lastWifi, String ssid) {
        LinkitDialog newLinkitDialog = new LinkitDialog(getActivity());
        newLinkitDialog.setCancelAble(false);
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
        newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.connect_changed_to) + ssid.replaceAll("\"", "") + "\n" + getString(com.dordatia.operator.R.string.connect_last_connect) + lastWifi.replaceAll("\"", ""));
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {

            @Override
            public void onClick() {
                setWifiEnable(false);
                gotoNext();
                SPUtils.put(getActivity(), "last_wifi", ssid);
            }

            @Override
            public void onCancel() {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        newLinkitDialog.setOkText(getString(com.dordatia.operator.R.string.common_next));
        newLinkitDialog.setCancelText(getString(com.dordatia.operator.R.string.common_setting));
        newLinkitDialog.setOnCancelListener();
        newLinkitDialog.showMyDialog();
    }

    /**
     * Clearing the handler drops pending get-all retries, so none fires after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (wifiReceiver != null) {
            getActivity().unregisterReceiver(wifiReceiver);
        }
        if (locationPermissionsSubscribe != null && !locationPermissionsSubscribe.isDisposed()) {
            locationPermissionsSubscribe.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the state is unchanged. Enabled means green background, white text and
     * touch feedback; disabled means grey background and black text without it.
     */
    public void setWifiEnable(boolean isEnable) {
        if (mWifiEnabled != isEnable) {
            mWifiEnabled = isEnable;
            if (isEnable) {

                mBtnNext.setBackground(getResources().getDrawable(com.dordatia.operator.R.drawable.button_green));
                mBtnNext.setTextColor(getResources().getColor(com.dordatia.operator.R.color.white));
                mBtnNext.setTouchSprint(true);

            } else {
                mBtnNext.setTouchSprint(false);

                mBtnNext.setBackground(getResources().getDrawable(com.dordatia.operator.R.drawable.shape_corner_grey));
                mBtnNext.setTextColor(getResources().getColor(com.dordatia.operator.R.color.black));

            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    /**
     * Acts only while this screen is on top. An inverter with the DSP confirmed or with init
     * already done goes to setInvEnable; otherwise the DSP status is probed. With no inverter, a
     * seen gateway gets get-all and anything else ends in the no-devices dialog.
     */
    private void gotoNextFragment() {

        if (!isCurrentfragment()) {
            return;
        }
        String linkitStartType = getMainActivity().getLinkitStartType();
        if (mInvExit) {
            if (mDSPpowerOn) {
                setInvEnable(mInvInit);
            } else {
                if (mInvInit) {
                    setInvEnable(mInvInit);
                } else {
                    // The confirming DSP reply sets mDSPpowerOn and re-sends the grid code, so
                    // this method runs again and calls setInvEnable(mInvInit).
                    getDspStatus();
                }
            }

        } else {
            if (mGatewayExits) {
                sendGetAll();
            } else {
                showLoading(false);
                showNoDevicesDialog();
            }
        }
    }

    /**
     * Clears the queue so the grid code is not stuck behind older commands; with no host nothing
     * is sent.
     */
    public void sendModbusGridCode() {
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().clearCommndQueue();
        byte[] gridCodeCommand = ModbusProtocol.getGridCode();
        LinkitCommand linkitCommand = new LinkitCommand(gridCodeCommand);
        getMainActivity().sendCommand(linkitCommand);
    }

    /**
     * Same queue clearing as the grid code; the reply is handled under AGENT_VER.
     */
    public void sendVer() {
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().clearCommndQueue();
        byte[] verCommand = LinKitProtocol.getVerCommand();
        LinkitCommand linkitCommand = new LinkitCommand(verCommand);
        getMainActivity().sendCommand(linkitCommand);
    }

    /**
     * OK marks the disconnect as user-initiated before disconnecting; the dialog cannot be
     * dismissed any other way.
     */
    public void showNoInverterDialog() {
        LinkitDialog newLinkitDialog = new LinkitDialog(getActivity());
        newLinkitDialog.setCancelAble(false);
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
        newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.sl_unknown_device));
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {

            @Override
            public void onClick() {

                getMainActivity().setDisconnectByUser(true);
                getMainActivity().disconnect();

            }

            @Override
            public void onCancel() {

            }
        });
        newLinkitDialog.showMyDialog();

    }

    /**
     * Clears the queue and sends the get-all command with 3 retries. The delayed retries call this
     * too, so each retry also drops whatever else is queued.
     */
    protected void sendGetAll() {
        getMainActivity().clearCommndQueue();
        LinkitCommand getCommand = new LinkitCommand();
        getCommand.setRetryTimes(3);
        getCommand.setBody(LinKitProtocol.getMgetAllCommand());
        getMainActivity().sendCommand(getCommand);
    }


    /**
     * One retry. The reply is parsed under AGENT_GET_CONFIG_TABLE and then triggers the time sync.
     */
    private void sendGetConfigTable() {
        getMainActivity().clearCommndQueue();
        LinkitCommand getCommand = new LinkitCommand();
        getCommand.setRetryTimes(1);
        getCommand.setBody(LinKitProtocol.getConfigTable());
        getMainActivity().sendCommand(getCommand);
    }

    /**
     * Unlike the other probes it does not clear the queue, so it goes after anything pending, with
     * 2 retries.
     */
    private void getDspStatus() {
        byte[] dspStatusCommand = getDspStatusBytes();
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setBody(dspStatusCommand);
        linkitCommand.setRetryTimes(2);
        getMainActivity().sendCommand(linkitCommand);
    }

    /**
     * Rebuilt on each call from register 11030, one register. Replies and timeouts are matched
     * with Arrays.equals, so the build must keep giving identical bytes.
     */
    public byte[] getDspStatusBytes() {
        List<Character> registerAddressDsp = InverterUpgrade.int2CharacterList(11030, 2);
        return ModbusProtocol.getHoldingModbusCommand(registerAddressDsp, 1);
    }

    /**
     * OK marks a user disconnect and disconnects; the dialog cannot be cancelled.
     */
    private void showDspNoPowerDialog() {
        LinkitDialog newLinkitDialog = new LinkitDialog(getActivity());
        newLinkitDialog.setContent("DSP no power supply");
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
        newLinkitDialog.setCancelAble(false);
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                getMainActivity().setDisconnectByUser(true);
                getMainActivity().disconnect();
            }

            @Override
            public void onCancel() {

            }
        });
        newLinkitDialog.showMyDialog();
    }

    /**
     * OK disconnects and, inside LinkitMainActivity, also closes the activity.
     */
    private void showNoDevicesDialog() {
        LinkitDialog newLinkitDialog = new LinkitDialog(getActivity());
        newLinkitDialog.setContent(getString(com.dordatia.operator.R.string.connect_device_not_found));
        newLinkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
        newLinkitDialog.setCancelAble(false);
        newLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                Connecter mainActivity = getMainActivity();
                if (mainActivity != null) {
                    mainActivity.setDisconnectByUser(true);
                    mainActivity.disconnect();
                    if (mainActivity instanceof LinkitMainActivity) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        newLinkitDialog.showMyDialog();
    }


    /**
     * UTC is queued before the time zone and the queue is not cleared. The time-zone reply, under
     * AGENT_SET, opens the gateway screen.
     */
    private void syncTimeToGateway() {
        LinkitCommand linkitMSetTimeCommand = new LinkitCommand(LinKitProtocol.getMSetTimeUtc());
        getMainActivity().sendCommand(linkitMSetTimeCommand);
        LinkitCommand linkitTimeCommand = new LinkitCommand(LinKitProtocol.getMSetTimeZone());
        getMainActivity().sendCommand(linkitTimeCommand);
    }


    /**
     * The reply, under GET_ACTIVATED_STATUS, sets isActivated.
     */
    private void onCheckB4EActivate() {
        LinkitCommand getActivateStatus = new LinkitCommand(LinKitProtocol.getActivatedStatusCommand());
        getMainActivity().sendCommand(getActivateStatus);
    }

    /**
     * The stored SSID with quotes removed, or an empty string if none is stored.
     */
    public String getDeviceTitle(){
        return  ((String) SPUtils.get(onContext(), "last_wifi", "")).replace("\"", "");
    }
}
