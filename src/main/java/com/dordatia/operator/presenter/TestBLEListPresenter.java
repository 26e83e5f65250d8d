/*
 * Connects to a BLE gateway, finds its communication service with a write and a notify
 * characteristic, and reacts to notified packets. A successful connect hands the found UUIDs to
 * the view's requestMtu. The subscription made by notifyReadCharacter reports back through
 * onResponse, which asks the view to send the login message or to disconnect. A notified packet of
 * type 0 schedules the view's onSaveSSID one second later. onSaveSSID checks whether the gateway's
 * SSID is a 5 GHz network before sending the gateway configuration command, and asks the user to
 * confirm in that case.
 */
package com.dordatia.operator.presenter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatia.operator.R;
import com.dordatia.operator.base.BasePresenter;
import com.dordatia.operator.bean.ble.BleCommand;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.util.CommApi;
import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.operator.util.bleanalysis.BleProtocol;
import com.dordatia.operator.util.bleutils.ClientManager;
import com.dordatia.operator.view.TestBLEListView;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Test BLE list
 */
public class TestBLEListPresenter extends BasePresenter<TestBLEListView> {
    private byte[] mReceiveCache = null; // 用来缓存多次回复的包
    /**
     * Must be set through setHandler before notifications arrive; onNotify ignores every packet
     * while it is null.
     */
    private Handler mhandler;

    public TestBLEListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(TestBLEListView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void setHandler(Handler handler) {
        mhandler = handler;
    }

    /**
     * 连接当前设备
     *
     * @param mac address
     */
    public void onConnectDevice(final String mac) {
        getMvpView().showLoading();
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(2)  //重连次数
                .setConnectTimeout(10000) // 连接超时时间
                .setServiceDiscoverRetry(3) //发现服务的重连次数
                .setServiceDiscoverTimeout(10000) //发现服务的超时时间
                .build();
        ClientManager.getClient().connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Loading is hidden on every response, and a non-zero code ends here with no
                // message to the user.
                getMvpView().hideLoading();
                if (code == 0) { // 0: 请求成功
                    UUID mService = null;
                    BleGattService ss = null;
                    UUID mWriteCharacter = null;
                    UUID mNotifyCharacter = null;
                    // The service and the characteristics are matched by the prefix of their UUID
                    // string; if several services match, the last one is used.
                    for (BleGattService service : data.getServices()) { // 过滤其他外设提供的服务
                        if (service.getUUID().toString().startsWith("0000a002")) {
                            ss = service;
                        }
                    }
                    // A missing service and a service with no characteristics end with the same
                    // toast.
                    if (ss == null || ss.getCharacters().size() == 0) {
                        getMvpView().showToast("Connnect error");
                    } else {
                        mService = ss.getUUID();
                        for (BleGattCharacter characters : ss.getCharacters()) {
                            if (characters.getUuid().toString().startsWith("0000c303")) {
                                mWriteCharacter = characters.getUuid();
                            } else if (characters.getUuid().toString().startsWith("0000c305")) {
                                mNotifyCharacter = characters.getUuid();
                            }
                        }
                        if (mNotifyCharacter == null || mWriteCharacter == null) {
                            getMvpView().showToast("Connect Error");
                            return;
                        }
                        getMvpView().requestMtu(mac, mService, mWriteCharacter, mNotifyCharacter);
                    }
                }
            }
        });
    }

    /**
     * 设置通知回调
     *
     * @param mService    communication service uuid
     * @param mNotifyUUID notify uuid
     */
    public void notifyReadCharacter(final String mac, final UUID mService, final UUID mNotifyUUID) {
        // 设置通知
        ClientManager.getClient().notify(mac, mService, mNotifyUUID, mNotifyRsp(mac, mService, mNotifyUUID));
    }

    /**
     * 通知
     *
     * @param mService    communication service uuid
     * @param mNotifyUUID notify uuid
     * @return BleNotifyResponse
     */
    private BleNotifyResponse mNotifyRsp(final String mac, final UUID mService, final UUID mNotifyUUID) {
        return new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Notifications for any other service and characteristic pair are dropped
                // silently.
                if (service.equals(mService) && character.equals(mNotifyUUID)) {
                    if (mhandler == null) return;
                    if (value == null || value.length == 0) {
                        // The error toast is posted through the handler instead of being shown on
                        // the callback thread.
                        mhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getMvpView().showToast("error data");
                            }
                        });
                        return;
                    }
                    // 收到数据，更新发送状态,重置keepAlive
                    getMvpView().sendKeepAlive();
                    // The type is computed only while mReceiveCache is null; a non-null cache
                    // forces -1, which falls to the default case, and sendKeepAlive above has
                    // already run directly on the callback thread.
                    Byte type = mReceiveCache == null ? BleProtocol.getDataType(value) : -1; //不为null ，代表存在缓存
                    switch (type) {
                        case 0:
                            mhandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMvpView().onSaveSSID();
                                }
                            }, 1000);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onResponse(int code) {
                // The code is the result of enabling notifications; success moves on to login, and
                // failure disconnects the same mac.
                if (code == 0) { // 0: 请求成功
                    getMvpView().sendLoginMsg();
                } else {
                    getMvpView().disconnect(mac);
                }
            }
        };
    }

    /**
     * Returns the head without removing it, or null for a null or empty queue, so dequeuing stays
     * with the caller.
     */
    public BleCommand peekCommand(Queue<BleCommand> commandQueue) {
        if (commandQueue != null && !commandQueue.isEmpty()) {
            return commandQueue.peek();
        }
        return null;
    }

    /**
     * 发送设置的信息
     */
    private void sendSaveConmmand() {
        // Loading is shown before the configuration command is handed to the view, which does the
        // actual sending.
        getMvpView().showLoading();
        BleCommand command = new BleCommand();
        command.setBody(BleProtocol.getConfigGateway());
        getMvpView().sendCommand(command);
    }

    /**
     * 检测SSID是否存在
     */
    public void onSaveSSID() {
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 检查WIFI是否开启
        if (wm.isWifiEnabled()) {
            // getScanResults returns the results of the most recent scan and does not start a new
            // one, so the list may be stale or empty.
            List<ScanResult> wifiList = wm.getScanResults();
            // 获取wifi列表
            for (ScanResult result : wifiList) {
                // Only the first network whose name matches the gateway's configured SSID is
                // checked, and the method returns right after handling it.
                if (BleAnalysis.getInstance().getGatewayStatusInfo().getSsid().equals(result.SSID.replace("\"", ""))) { // 获取得到的SSID会包含双引号
                    // A 5 GHz match needs confirmation: OK in the warning dialog sends the
                    // configuration, and cancel sends nothing.
                    if (CommApi.is5GHz(result.frequency)) { // 检查频率判断是否是5G
                        LinkitDialog linkitDialog = new LinkitDialog(getContext());
                        linkitDialog.setTitleIcon(getContext().getString(R.string.fa_warning));
                        linkitDialog.setContent(getContext().getString(R.string.dgset_only2d4ghz));
                        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                            @Override
                            public void onClick() {
                                sendSaveConmmand();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        linkitDialog.setOnCancelListener();
                        linkitDialog.showMyDialog();
                    } else {
                        sendSaveConmmand();
                    }
                    return;
                }
            }
        }
        // Reached when Wi-Fi is off or no scan result matches, and the configuration is then sent
        // without any warning.
        sendSaveConmmand(); // 没有wifi2.4G也要允许进行下一步
    }

}
