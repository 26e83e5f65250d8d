package com.dordatia.operator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordatia.operator.common.Constant;

/**
 * Registered by the LinKIT screen for the Home key (the system closing its dialogs with reason
 * "homekey") and for the screen turning off. Either one asks that screen, through
 * Constant.BROADCAST_DISCONNECT_LINKIT, to close its connection to the dongle.
 */
public class LinkitDisconnectActionReceiver extends BroadcastReceiver {

    static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean leave = Intent.ACTION_SCREEN_OFF.equals(action)
                || (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)));
        if (leave) {
            Intent disconnect = new Intent(Constant.BROADCAST_DISCONNECT_LINKIT);
            disconnect.setPackage(context.getPackageName());
            context.sendBroadcast(disconnect);
        }
    }
}
