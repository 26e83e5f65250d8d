/*
 * Listens for broadcasts, works out whether any network is connected, and re-broadcasts that
 * result as a boolean extra under STATUS_KEY with action STATUS_ACTION. onReceive picks a
 * detection path by API level and hands the result to sendStatus. sendStatus compares it with
 * mLastStatus, kept on this receiver instance, so only the first result and later changes are sent
 * on.
 */
package com.dordatia.g3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private String TAG = "NetWorkStateReceiver";
    /**
     * 0 means no status recorded yet; otherwise it holds CONNECTED or DISCONNECTED from the
     * previous call.
     */
    private int mLastStatus = 0;
    private int CONNECTED = 1;
    private int DISCONNECTED = 2;
    private Context mContext;

    public static final String STATUS_ACTION = "STATUS_ACTION";
    public static final String STATUS_KEY = "STATUS_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so sendStatus can broadcast through it, so it must be set before sendStatus runs.
        mContext = context;
        //API大于等于21使用新的方法来获取状态
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            boolean isNetworkAvailable = false;

            // Counts as connected if any network reports CONNECTED; null infos are skipped and the
            // loop stops at the first hit, so an empty array yields false.
            for (Network net : networks) {
                NetworkInfo info = connectivityManager.getNetworkInfo(net);

                if (info == null) {
                    continue;
                }

                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    isNetworkAvailable = true;
                    break;
                }
            }

            if (isNetworkAvailable) {
                sendStatus(true);
            } else {
                sendStatus(false);
            }

        }else{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The older path checks only the Wi-Fi and mobile types, and either one being
            // connected counts; a null info is treated as not connected.
            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            //API小于21使用旧的获取方法
            if ((mWifi != null && mWifi.isConnected()) || (mMobile != null && mMobile.isConnected())){
                sendStatus(true);
            }else{
                sendStatus(false);
            }
        }
    }

    private void sendStatus(boolean isConnected){
        boolean needSend = false;
        // The first result seen by this instance is always sent, whichever state it is.
        if(mLastStatus == 0){
            if(isConnected) {
                mLastStatus = CONNECTED;
            } else {
                mLastStatus = DISCONNECTED;
            }
            needSend = true;
        } else {
            int currentStatus = CONNECTED;
            if(!isConnected) {
                currentStatus = DISCONNECTED;
            }
            // Example: last status CONNECTED (1) and now disconnected gives 2 != 1, so the state
            // updates and a broadcast goes out; the same state again sends nothing.
            if(mLastStatus != currentStatus){
                mLastStatus = currentStatus;
                needSend = true;
            }
        }

        if(needSend) {
            Intent intent = new Intent();
            intent.putExtra(STATUS_KEY, isConnected);
            intent.setAction(STATUS_ACTION);
            mContext.sendBroadcast(intent);
        }
    }
}
