package com.dordatia.operator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Reports the Wi-Fi network the phone is connected to each time the Wi-Fi state changes. The SSID
 * is passed as Android gives it, normally in quotes. Nothing is reported while Wi-Fi is off or not
 * connected to a network.
 */
public class WifiReceiver extends BroadcastReceiver {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private final OnConnectedWIFIListener mListener;

    public WifiReceiver(OnConnectedWIFIListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        if (state != WifiManager.WIFI_STATE_ENABLED) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return;
        }
        String ssid = info.getSSID();
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            return;
        }
        mListener.onConnected(ssid);
    }

    public interface OnConnectedWIFIListener {
        void onConnected(String ssid);
    }
}
