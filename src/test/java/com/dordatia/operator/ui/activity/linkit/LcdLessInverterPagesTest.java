package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.ui.fragment.linkit.InverterParametersFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdLessMainFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdlessChartFragment;
import com.dordatia.operator.ui.widget.PasswordView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        return LinkitHost.byWifi(linkit, a, LcdLessMainFragment.class);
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
        // the chart reads the registers of the protocol the home detects from the inverter's model
        AppHost.waitFor("the inverter's tables", () -> ((ViewPager) home.getView().findViewById(R.id.view_pager)).getAdapter() != null, 20_000);
        home.getView().findViewById(R.id.ll_chart).performClick();
        LcdlessChartFragment chart = LinkitHost.waitForTop(a, LcdlessChartFragment.class, 5_000);
        AppHost.waitFor("today's energy", () -> !((TextView) chart.getView().findViewById(R.id.tv_today)).getText().toString().isEmpty(), 30_000);
        AppHost.waitFor("the day's hourly records", a::isCommandEmpty, 30_000);
    }

    /** The settings open for the inverter's Modbus password only. */
    @Test
    public void opensTheSettingsForTheInvertersPasswordOnly() throws Exception {
        LcdLessMainFragment home = home();
        home.getView().findViewById(R.id.ll_settings).performClick();
        AppHost.idle(1_000);
        PasswordView keys = LinkitHost.passwordView();
        LinkitHost.type(keys, "2468");
        AppHost.waitFor("the refusal", () -> linkit.host.shows(a.getString(R.string.error_user_password_error)), 5_000);
        assertTrue(a.getTopFragment() instanceof LcdLessMainFragment);

        LinkitHost.type(keys, "1357");
        LinkitHost.waitForTop(a, InverterParametersFragment.class, 5_000);
    }
}
