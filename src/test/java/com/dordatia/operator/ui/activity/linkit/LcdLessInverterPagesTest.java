package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.fragment.linkit.InverterParametersFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdLessMainFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdlessChartFragment;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.PasswordView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.Inverter;
import standin.device.LinKitDongle;

/**
 * The no-LCD inverter behind a LinKIT, from LinkitMainActivity's entry over TCP: its table pages,
 * its energy chart, and its parameters behind the Modbus password.
 */
@RunWith(RobolectricTestRunner.class)
public class LcdLessInverterPagesTest {
    private LinkitHost linkit;
    private LinkitMainActivity a;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /** The BLE list's "by WiFi" button, the dongle's network, and the inverter's home. */
    private LcdLessMainFragment home() throws Exception {
        linkit = new LinkitHost("linkit-inv");
        linkit.host.home(); // the start syncs the inverters' register protocols
        a = linkit.open("ONLY_LCDLESS_TYPE");
        AppHost.waitFor("the BLE list", () -> a.getTopFragment() != null, 5_000);
        MyToolBar toolbar = ((Fragment) a.getTopFragment()).getView().findViewById(R.id.toolbar);
        toolbar.getTvRightIcon().performClick();
        LinkitHost.waitForTop(a, WIfiFragment.class, 5_000);
        linkit.joinWifi("ZELK-0001");
        return LinkitHost.waitForTop(a, LcdLessMainFragment.class, 30_000);
    }

    private Inverter inverter() {
        return ((LinKitDongle) linkit.device.device()).bus().inverters().get(0);
    }

    @Test
    public void showsTheInvertersTables() throws Exception {
        LcdLessMainFragment home = home();
        AppHost.waitFor("the inverter's energy", () -> !((TextView) home.getView().findViewById(R.id.inverter_total_kwh)).getText().toString().isEmpty(), 20_000);
        assertFalse(((TextView) home.getView().findViewById(R.id.tv_sn)).getText().toString().isEmpty());
        // the DC page of a 12-MPPT inverter: its PV link type as the inverter holds it (0x8200 = 3)
        AppHost.waitFor("a table page with its registers", () -> AppHost.containsText(home.getView().findViewById(R.id.view_pager), "Auto"), 20_000);
    }

    @Test
    public void showsTheChart() throws Exception {
        LcdLessMainFragment home = home();
        home.getView().findViewById(R.id.ll_chart).performClick();
        LcdlessChartFragment chart = LinkitHost.waitForTop(a, LcdlessChartFragment.class, 5_000);
        AppHost.waitFor("today's energy", () -> !((TextView) chart.getView().findViewById(R.id.tv_today)).getText().toString().isEmpty(), 20_000);
    }

    /** The settings open for the inverter's Modbus password only. */
    @Test
    public void opensTheSettingsForTheInvertersPasswordOnly() throws Exception {
        LcdLessMainFragment home = home();
        home.getView().findViewById(R.id.ll_settings).performClick();
        AppHost.idle(1_000);
        PasswordView keys = passwordView();
        type(keys, "2468");
        AppHost.waitFor("the refusal", () -> linkit.host.shows(a.getString(R.string.error_user_password_error)), 5_000);
        assertTrue(a.getTopFragment() instanceof LcdLessMainFragment);

        type(keys, "1357");
        LinkitHost.waitForTop(a, InverterParametersFragment.class, 5_000);
    }

    private static PasswordView passwordView() {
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

    private static void type(PasswordView keys, String digits) {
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
