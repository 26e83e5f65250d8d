package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dordatia.operator.ui.widget.PasswordView;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import com.dordatia.operator.ui.widget.MyToolBar;
import java.io.IOException;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.device.DeviceStandIn;

/**
 * The legacy LinKit app in its host: its manifest entry (LinkitMainActivity, which nothing in the
 * app starts) opened with a start type, a device stand-in of the kind the job needs on this
 * machine, and the phone joined to the dongle's network as a person does in the settings.
 */
final class LinkitHost {
    final AppHost host = new AppHost();
    final DeviceStandIn device;
    private final String port;

    LinkitHost(String kind) throws IOException {
        device = DeviceStandIn.start(DeviceStandIn.device(kind), 0);
        port = System.getProperty("operator.device.port");
        System.setProperty("operator.device.port", String.valueOf(device.port()));
        Settings.Secure.putInt(AppHost.app().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens LinkitMainActivity's manifest entry with the start type. */
    LinkitMainActivity open(String type) {
        Intent intent = new Intent(AppHost.app(), LinkitMainActivity.class).putExtra("type", type);
        return host.start(intent);
    }

    /** The phone joins the dongle's WiFi network: the state change the WIfiFragment listens for. */
    void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        AppHost.app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        AppHost.idle(50);
    }

    /** Waits until the fragment on top of the activity's stack is of class cls. */
    static <T extends Fragment> T waitForTop(LinkitMainActivity a, Class<T> cls, long timeoutMs) {
        try {
            AppHost.waitFor(cls.getSimpleName() + " on top", () -> cls.isInstance(a.getTopFragment())
                    && ((Fragment) a.getTopFragment()).getView() != null, timeoutMs);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (is " + top(a) + ")", e);
        }
        return cls.cast(a.getTopFragment());
    }

    /** The BLE list's "by WiFi" button and the dongle's network: the fragment the start type opens then. */
    static <T extends Fragment> T byWifi(LinkitHost linkit, LinkitMainActivity a, Class<T> next) {
        AppHost.waitFor("the BLE list", () -> a.getTopFragment() != null, 5_000);
        MyToolBar toolbar = ((Fragment) a.getTopFragment()).getView().findViewById(R.id.toolbar);
        toolbar.getTvRightIcon().performClick();
        waitForTop(a, WIfiFragment.class, 5_000);
        linkit.joinWifi("ZELK-0001");
        return waitForTop(a, next, 30_000);
    }

    static String top(LinkitMainActivity a) {
        Object top = a.getTopFragment();
        return top == null ? "none" : top.getClass().getSimpleName();
    }

    void close() throws IOException {
        for (android.app.Activity a = host.top(); a != null; a = host.top()) {
            a.finish();
            AppHost.idle(20);
        }
        // LinkitMainActivity's end drops its link and clears the register cache before the dongle goes
        host.destroyAll();
        device.close();
        if (port == null) {
            System.clearProperty("operator.device.port");
        } else {
            System.setProperty("operator.device.port", port);
        }
    }

    /** The password keypad of the dialog shown. */
    static PasswordView passwordView() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                PasswordView v = find(d.getWindow().getDecorView());
                if (v != null) return v;
            }
        }
        throw new AssertionError("no password dialog");
    }

    private static PasswordView find(View v) {
        if (v instanceof PasswordView && v.getVisibility() == View.VISIBLE) return (PasswordView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                PasswordView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types digits on the keypad, key by key. */
    static void type(PasswordView keys, String digits) {
        for (char c : digits.toCharArray()) {
            View key = key(keys, String.valueOf(c));
            assertNotNull("no key " + c, key);
            key.performClick();
        }
        AppHost.idle(100);
    }

    private static View key(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
