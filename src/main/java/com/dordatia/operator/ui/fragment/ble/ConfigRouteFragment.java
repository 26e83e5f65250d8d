/*
 * Edits the gateway's Wi-Fi settings held in the shared GatewayStatusInfo from BleAnalysis and
 * sends them to the gateway over BLE. initView builds a row list: SSID and password first, then
 * the address-mode block inserted at index 2, then the DNS block appended. The two show methods
 * rebuild those blocks whenever a switch flips. Edit dialogs write straight into GatewayStatusInfo
 * and post DATA_CHANGE so the list redraws. After a successful save reply, the handler waits 2 s
 * and asks for gateway status, and the reported apSta code picks the state dialog shown. The BLE
 * listener is attached only while the fragment is visible.
 */
package com.dordatia.operator.ui.fragment.ble;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ble.BleCommand;
import com.dordatia.operator.bean.ble.GatewayStatusInfo;
import com.dordatia.operator.dialog.WifiGatewayPwdChangeDialog;
import com.dordatia.operator.dialog.WifiGatewaySSIDChangeDialog;
import com.dordatia.operator.multitype.OptionContentItem;
import com.dordatia.operator.multitype.OptionContentItemViewBinder;
import com.dordatia.operator.multitype.OptionContentSwitchItem;
import com.dordatia.operator.multitype.OptionContentSwitchItemViewBinder;
import com.dordatia.operator.multitype.OptionTitleItem;
import com.dordatia.operator.multitype.OptionTitleItemViewBinder;
import com.dordatia.operator.mvp.data.BleConnecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.ConfigEditDialog;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.dordatia.operator.util.CommApi;
import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.operator.util.bleanalysis.BleProtocol;
import com.dordatia.operator.util.bleutils.BleReceiveInterface;
import com.dordatia.operator.util.dialog.StateDialog;

import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ConfigRouteFragment extends BaseSupportFragment {

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(com.dordatia.operator.R.id.route_setting)
    RecyclerView mRouteSettingView;
    private Unbinder unbinder;
    private StateDialog stateDialog;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items = new Items();
    /**
     * Rows currently shown for the address mode, kept so showDHCPAddress can take exactly these
     * objects out of items before rebuilding them.
     */
    private Items IPLIST = new Items();
    /**
     * Rows currently shown for DNS, kept for the same remove-then-rebuild step in showDNSAddress.
     */
    private Items DNSIPLIST = new Items();
    /**
     * Set when any field or switch changes and reset at the end of save.
     */
    private boolean mChanged = false;
    private boolean isReConnnect = false;
    public final static int DATA_CHANGE = 2001;
    public final static int RECONNECT_ROUTER = 2002;
    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment. Pending
     * messages are dropped in onSupportInvisible.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DATA_CHANGE:
                    // DATA_CHANGE is posted by the edit dialogs after they store a value, so a
                    // redraw always follows an edit.
                    mChanged = true;
                    multiTypeAdapter.notifyDataSetChanged();
                    break;
                case RECONNECT_ROUTER:
                    // RECONNECT_ROUTER is posted after a save succeeds or when the status reply
                    // reports code 9, and asks the gateway for its status again.
                    sendConfigInfo();
                    break;
            }
        }
    };

    public static ConfigRouteFragment newInstance() {
        return new ConfigRouteFragment();
    }

    /**
     * Relies on stateDialog, which initView creates only when a Context is available.
     */
    private void showStateDailog(String message, int imageResid) {
        stateDialog.show(message, imageResid);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.config_route_fragment, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolBar();
        initView();
    }

    private void initView() {
        // The state dialog needs a Context, so it is created only when the fragment is attached.
        if (getContext() != null) {
            stateDialog = new StateDialog(getContext());
        }
        // This is the shared status object: every edit below writes into it directly, and later
        // save commands are sent after those writes.
        GatewayStatusInfo gatewayStatusInfo = BleAnalysis.getInstance().getGatewayStatusInfo();

        multiTypeAdapter = new MultiTypeAdapter();
        // Text rows dispatch on their key: "ssid", "pwd", or otherwise one of the address keys
        // handled in the final branch.
        multiTypeAdapter.register(OptionContentItem.class, new OptionContentItemViewBinder(new OptionContentItemViewBinder.MyOptionContentItemOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                OptionContentItem item = (OptionContentItem) data;
                String value = item.getValue();
                if (item.getKey().equals("ssid")) {
                    // An empty SSID is prefilled with the phone's current Wi-Fi SSID, with its
                    // surrounding quotes stripped, so "\"Office\"" becomes Office. This happens
                    // only when Wi-Fi is on.
                    if (item.getKey().equals("ssid") && TextUtils.isEmpty(item.getValue())) {
                        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        boolean wifiEnable = wifiManager.isWifiEnabled();
                        if (wifiEnable) {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            String ssid = wifiInfo.getSSID().replaceAll("\"", "");
                            if (!TextUtils.isEmpty(ssid)) {
                                value = ssid;
                            }
                        }
                    }
                    new WifiGatewaySSIDChangeDialog(
                            new WifiGatewaySSIDChangeDialog.WifiGatewayChangeDialogBuilder(getContext(),
                                    value, 32, new WifiGatewaySSIDChangeDialog.OnClick() {
                                @Override
                                public void onSure(String text) {
                                    // An empty SSID is rejected with a tip and nothing is stored.
                                    // Otherwise the row and the shared info both take the new
                                    // text.
                                    if (item.getKey().equals("ssid") && TextUtils.isEmpty(text)) {
                                        showTipsByDialog("Illegal input",null);
                                    } else {
                                        item.setValue(text);
                                        BleAnalysis.getInstance().getGatewayStatusInfo().setSsid(text);
                                        mHandler.sendEmptyMessage(DATA_CHANGE);
                                    }
                                }
                            }));
                } else if (item.getKey().equals("pwd")) {
                    if (item.getKey().equals("ssid") && TextUtils.isEmpty(item.getValue())) {
                        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        boolean wifiEnable = wifiManager.isWifiEnabled();
                        if (wifiEnable) {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            String ssid = wifiInfo.getSSID().replaceAll("\"", "");
                            if (!TextUtils.isEmpty(ssid)) {
                                value = ssid;
                            }
                        }
                    }
                    new WifiGatewayPwdChangeDialog(
                            new WifiGatewayPwdChangeDialog.WifiGatewayChangeDialogBuilder(getContext(),
                                    value, 32, new WifiGatewayPwdChangeDialog.OnClick() {
                                @Override
                                public void onSure(String text) {
                                    // This key test is false for the password row, so any text,
                                    // empty included, is stored as the password.
                                    if (item.getKey().equals("ssid") && TextUtils.isEmpty(text)) {
                                        showTipsByDialog("Illegal input",null);
                                    } else {
                                        item.setValue(text);
                                        BleAnalysis.getInstance().getGatewayStatusInfo().setPwd(text);
                                        mHandler.sendEmptyMessage(DATA_CHANGE);
                                    }
                                }
                            }));
                } else {
                    // All other keys are address rows (sIp, sMask, sGw, sdns), which are edited
                    // through a generic edit dialog.
                    ConfigEditDialog ipdialog = new ConfigEditDialog(getActivity());
                    ipdialog.setTitle(item.getAlias());
                    if (TextUtils.isEmpty(item.getValue())) {
                        ipdialog.setContent("0.0.0.0");
                    } else {
                        ipdialog.setContent(item.getValue());
                    }
                    ipdialog.setOnOkClickListener(new ConfigEditDialog.OkOnClickListener() {
                        @Override
                        public void onClick() {
                            // Empty input is refused and nothing changes, because the return skips
                            // both the info update and the row update.
                            if (TextUtils.isEmpty(ipdialog.getContent())) {
                                showTipsByDialog("Illegal input",null);
                                return;
                            } else {
                                if (item.getKey().equals("sdns")) {
                                    String content = ipdialog.getContent();
                                    if (!isFirstOctetInRange(content)) {
                                        showTipsByDialog("First ip must in 1~223",null);
                                        return;
                                    }
                                    BleAnalysis.getInstance().getGatewayStatusInfo().setsDns(content);
                                }else if (item.getKey().equals("sIp")) {
                                    String content = ipdialog.getContent();
                                    if (!isFirstOctetInRange(content)) {
                                        showTipsByDialog("First ip must in 1~223",null);
                                        return;
                                    }
                                    BleAnalysis.getInstance().getGatewayStatusInfo().setsIp(ipdialog.getContent());
                                } else if (item.getKey().equals("sMask")) {
                                    BleAnalysis.getInstance().getGatewayStatusInfo().setsMask(ipdialog.getContent());
                                } else if (item.getKey().equals("sGw")) {
                                    String content = ipdialog.getContent();
                                    if (!isFirstOctetInRange(content)) {
                                        showTipsByDialog("First ip must in 1~223",null);
                                        return;
                                    }
                                    BleAnalysis.getInstance().getGatewayStatusInfo().setsGw(ipdialog.getContent());
                                }
                                // The row is updated only after validation passes, because every
                                // failing path returns earlier.
                                item.setValue(ipdialog.getContent());
                                mHandler.sendEmptyMessage(DATA_CHANGE);
                            }
                        }
                    });
                    ipdialog.showMyDialog("ze_ip");
                }
            }
        }));

        multiTypeAdapter.register(OptionContentSwitchItem.class,
                new OptionContentSwitchItemViewBinder(new OptionContentSwitchItemViewBinder.MyOptionContentSwitchItemOnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(int position, boolean b) {
                        // The row is looked up by adapter position in items; the DHCP switch sits
                        // at index 2 and the DNS switch follows the address rows.
                        OptionContentSwitchItem item = (OptionContentSwitchItem) items.get(position);
                        if (item.getKey().equals("dhcp")) {
                            // The visible rows are rebuilt first, then the flag is stored as 1 for
                            // on and 0 for off.
                            showDHCPAddress(b);
                            BleAnalysis.getInstance().getGatewayStatusInfo().setEnDHCP(b?1:0);
                        } else if (item.getKey().equals("dns")) {
                            showDNSAddress(b);
                            BleAnalysis.getInstance().getGatewayStatusInfo().setAutoDNS(b?1:0);
                        }
                        // A switch change marks the form changed directly; no DATA_CHANGE is
                        // posted because the show methods already notify the adapter.
                        mChanged = true;
                    }
                }));
        // Title rows ignore clicks.
        multiTypeAdapter.register(OptionTitleItem.class,
                new OptionTitleItemViewBinder(new OptionTitleItemViewBinder.MyOptionTitleItemViewOnClickListener() {
                    @Override
                    public void onClick(int position, Object data) {

                    }
                }));

        // When the gateway has no SSID stored, the phone's SSID is used and written back, so save
        // later compares scan results against it.
        String ssid = gatewayStatusInfo.getSsid();
        //Get the current WIFI SSID
        if (TextUtils.isEmpty(ssid)) {
            ssid = CommApi.getSSID(getActivity());
            gatewayStatusInfo.setSsid(ssid);
        }

        // SSID and password take indexes 0 and 1. showDHCPAddress inserts at index 2 and depends
        // on this order.
        items.add(new OptionContentItem("ssid", getString(R.string.dgset_wifi_ssid), ssid, true,false));
        items.add(new OptionContentItem("pwd", getString(R.string.common_password), gatewayStatusInfo.getPwd(), true,false));

        multiTypeAdapter.setItems(items);
        mRouteSettingView.setAdapter(multiTypeAdapter);
        mRouteSettingView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRouteSettingView.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        mRouteSettingView.setItemAnimator(new DefaultItemAnimator());

        // DHCP inserts at index 2 and DNS appends, so the final order is SSID, password, address
        // rows, then DNS rows.
        showDHCPAddress(gatewayStatusInfo.getEnDHCP()==1);
        showDNSAddress(gatewayStatusInfo.getAutoDNS()==1);
    }

    private boolean isFirstOctetInRange(String content) {
        try {
            int first = Integer.parseInt(content.split("\\.")[0]);
            return first > 0 && first <= 223;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showDNSAddress(boolean isAuto) {
        // The previous DNS rows are removed before the list is refilled, so flipping the switch
        // never duplicates rows.
        items.removeAll(DNSIPLIST);
        DNSIPLIST.clear();
        GatewayStatusInfo gatewayStatusInfo = BleAnalysis.getInstance().getGatewayStatusInfo();
        // Auto DNS shows only the switch. Manual DNS adds an editable DNS address row under it.
        if (isAuto) {
            DNSIPLIST.add(new OptionContentSwitchItem("dns", getString(R.string.common_auto_dns), true,false));
        } else {
            DNSIPLIST.add(new OptionContentSwitchItem("dns", "DNS", false,false));
            DNSIPLIST.add(new OptionContentItem("sdns", "DNS", gatewayStatusInfo.getsDns(), true,true));
        }
        // DNS rows always go at the end of the list.
        items.addAll(DNSIPLIST);
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void showDHCPAddress(boolean isDHCP) {
        items.removeAll(IPLIST);
        IPLIST.clear();
        GatewayStatusInfo gatewayStatusInfo = BleAnalysis.getInstance().getGatewayStatusInfo();
        // DHCP shows only the switch. Static mode adds IP, mask and gateway rows taken from the
        // stored info.
        if (isDHCP) {
            IPLIST.add(new OptionContentSwitchItem("dhcp", "DHCP", true,false));
        }else{
            IPLIST.add(new OptionContentSwitchItem("dhcp",  getString(R.string.common_static), false,false));
            IPLIST.add(new OptionContentItem("sIp", getString(R.string.common_eth_ipaddr), gatewayStatusInfo.getsIp(), true,true));
            IPLIST.add(new OptionContentItem("sMask", getString(R.string.fgmain_mask), gatewayStatusInfo.getsMask(), true,true));
            IPLIST.add(new OptionContentItem("sGw", getString(R.string.common_gateway), gatewayStatusInfo.getsGw(), true,true));
        }
        // The block is inserted after SSID and password; in static mode the four rows land at
        // indexes 2 to 5.
        items.addAll(2,IPLIST);
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void initToolBar() {
        myToolBar.getTvCenterIcon().setText(getString(R.string.connect_wifi_setting));
        myToolBar.setLeftText(getString(R.string.common_back));
        myToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button pops this fragment off the stack.
                pop();
            }
        });
    }

    /**
     * Before saving, looks for the chosen SSID in the latest Wi-Fi scan results to warn about 5
     * GHz networks.
     */
    @OnClick(R.id.save_tv)
    public void save() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnable = wifiManager.isWifiEnabled();
        if (wifiEnable) {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            for (ScanResult scanResult : scanResults) {
                // The scan SSID is compared with its quotes removed, matching how the stored SSID
                // was read.
                if (BleAnalysis.getInstance().getGatewayStatusInfo().getSsid().equals(scanResult.SSID.replace("\"", ""))) {
                    // On a 5 GHz match a warning dialog opens, and the command is sent only if the
                    // user confirms; cancelling sends nothing.
                    if(CommApi.is5GHz(scanResult.frequency)){
                        LinkitDialog dialog = new LinkitDialog(getActivity());
                        dialog.setTitleIcon(getActivity().getString(R.string.fa_warning));
                        dialog.setContent(getActivity().getString(R.string.dgset_only2d4ghz));
                        dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                            @Override
                            public void onClick() {
                                sendSaveConmmand();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.setOnCancelListener();
                        dialog.showMyDialog();
                    } else {
                        sendSaveConmmand();
                    }
                    // The method returns at the first matching network, so mChanged is not reset
                    // on this path.
                    return;
                }
            }
        }
        // This direct send is reached when Wi-Fi is off or no scanned network has the chosen SSID.
        sendSaveConmmand();
        mChanged = false;
    }

    /**
     * Shows the saving state and sends the config-gateway command; the reply comes back through
     * bleReceiveInterface.
     */
    private void sendSaveConmmand() {
        showStateDailog(getString(R.string.dginfo_blue_saving),0);
        BleCommand bleCommand = new BleCommand();
        bleCommand.setBody(BleProtocol.getConfigGateway());
        getMainActivity().sendCommand(bleCommand);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }

    public BleConnecter getMainActivity() {
        // This cast assumes the host activity implements BleConnecter; any other host throws
        // ClassCastException.
        return (BleConnecter) getActivity();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the dialog, drops queued DATA_CHANGE and RECONNECT_ROUTER messages, and stops
        // listening, so replies that arrive while hidden are not handled here.
        stateDialog.dismiss();
        mHandler.removeCallbacksAndMessages(null);
        getMainActivity().removeReceiveListener(bleReceiveInterface);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Pairs with the removal in onSupportInvisible, so the listener is attached only while the
        // fragment is visible.
        getMainActivity().addReceiveListener(bleReceiveInterface);
    }

    /**
     * Tells replies apart by comparing the echoed command bytes with the two requests this
     * fragment sends.
     */
    private BleReceiveInterface bleReceiveInterface = new BleReceiveInterface() {
        @Override
        public void receiveFromBle(byte[] command, byte[] contentArray) {
            try {
                // The body is decoded as UTF-8. Any exception during parsing ends handling with
                // a command error shown.
                byte[] contentByte = BleProtocol.getDataContent(contentArray);
                String body = new String(contentByte, "utf-8");
                BleProtocol.getDataType(contentArray);
                // A reply body that is not a success response shows "Command Error" whatever the
                // command.
                if (BleProtocol.isSuccessResponse(body)) {
                    if (Arrays.equals(command, BleProtocol.getConfigGateway())) {
                        // After a successful save, the success state shows for 2000 ms before the
                        // status query is sent.
                        mHandler.sendEmptyMessageDelayed(RECONNECT_ROUTER,2000);
                        showStateDailog(getString(R.string.dg_reconnect_success), R.drawable.ic_login_success_hint);
                    } else if (Arrays.equals(command, BleProtocol.getGatewayStatusInfo())) {
                        // The status body is parsed into the shared info, then its apSta code is
                        // read from it.
                        BleAnalysis.getInstance().analysisGatewayStatusInfo(body);
                        BleAnalysis.getInstance().getGatewayStatusInfo();
                        int apSta = BleAnalysis.getInstance().getGatewayStatusInfo().getApSta();
                        cancelTips();
                        // Stops if the fragment has lost its Context, since getString below needs
                        // one.
                        if(getContext() == null){
                            return;
                        }
                        // Each status code picks a message and icon: 0 means invalid SSID, 3
                        // disconnected, 4 timed out, 5–6 and 7–8 share a message, and 9 retries.
                        // Other codes show no dialog after cancelTips.
                        switch (apSta) {
                            case 0:
                                showStateDailog(getString(R.string.invalid_ssid), R.drawable.ic_login_error_hint);

                                break;
                            case 1:
                                showStateDailog(getString(R.string.config_route_hint_connect), R.drawable.ic_login_error_hint);
                                // falls through to the success state
                            case 2:
                                showStateDailog(getString(R.string.config_route_hint_connect), R.drawable.ic_connect_success);

                                break;
                            case 3:
                                showStateDailog(getString(R.string.disconnect), R.drawable.ic_connect_error);

                                break;
                            case 4:
                                showStateDailog(getString(R.string.connection_timed_out), R.drawable.ic_connect_error);

                                break;
                            case 5:
                            case 6:
                                showStateDailog(getString(R.string.config_route_hint_ssd), R.drawable.ic_login_error_hint);

                                break;
                            case 7:
                            case 8:
                                showStateDailog(getString(R.string.config_route_hint_error), R.drawable.ic_connect_error);

                                break;
                            case 9:
                                showStateDailog(getString(R.string.common_reconnect), 0);
                                // Code 9 queues a new status query at once, so polling repeats
                                // until the gateway reports another code.
                                mHandler.sendEmptyMessageDelayed(RECONNECT_ROUTER,0);
                                break;
                        }
                    }
                } else {
                    showTipsByDialog("Command Error", null);
                }
            } catch (Exception e) {
                // Any parse or decode failure dismisses the progress state before showing the
                // error.
                stateDialog.dismiss();
                showTipsByDialog("Command Error", null);
            }

        }

        @Override
        public void commandTimeOut(byte[] command, String message) {
            // A timeout on either command shows the same tip.
            showTipsByDialog("Command Timeout", null);
        }
    };

    /**
     * Asks the gateway for its status. It is called only from the RECONNECT_ROUTER message.
     */
    private void sendConfigInfo() {
        showStateDailog(getString(R.string.common_reconnect), 0);
        BleCommand bleCommand = new BleCommand(BleProtocol.getGatewayStatusInfo());
        getMainActivity().sendCommand(bleCommand);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
