/*
 * Checks the LCD-less inverter's home, current alarms and history against the first inverter on
 * the LinKIT dongle's bus. The expected figures are read straight from that inverter's registers,
 * and faults are raised on it before a page opens. The rows() helper turns "the page lists
 * something" into a count that the waits poll, so a page passes once any shown list has items.
 */
package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.no_screen.current_alarm.NoScreenCurrentAlarmFragment;
import com.dordatia.operator.mvp.linkit.no_screen.history.NoScreenHistoryFragment;
import com.dordatia.operator.ui.fragment.linkit.LcdLessMainFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;
import standin.device.LinKitDongle;

/** The no-LCD inverter behind a LinKIT, from LinkitMainActivity's entry over TCP: its home's figures, alarms and history. */
@RunWith(RobolectricTestRunner.class)
public class LcdLessInverterTest {
    /**
     * Set in home() and closed in tearDown when a test got that far.
     */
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

    /**
     * The first inverter on the dongle's bus. It must be called after home(), which creates
     * linkit.
     */
    private Inverter inverter() {
        return ((LinKitDongle) linkit.device.device()).bus().inverters().get(0);
    }

    /**
     * Returns the largest item count among the shown RecyclerViews with adapters under v, found by
     * walking the view tree. It takes the max rather than a sum, so nested lists are not counted
     * twice. It returns 0 until a list is shown and filled; for example, a hidden list of 5 and a
     * shown list of 2 give 2.
     */
    private static int rows(View v) {
        int n = 0;
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            n = ((RecyclerView) v).getAdapter().getItemCount();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n = Math.max(n, rows(((ViewGroup) v).getChildAt(i)));
        }
        return n;
    }


    /** The home's total energy is the inverter's E-Total (22..23, 0.1 kWh), as its chart's; the serial number is text. */
    @Test
    public void showsTheTotalEnergyAndTheSerialNumber() throws Exception {
        LcdLessMainFragment home = home();
        Inverter inverter = inverter();
        // The high word from register 22 is cast to long before the shift, so a high word of
        // 0x8000 or more cannot turn the sum negative. For example, 1 and 0x0010 give 65552, shown
        // as "6555.2 kWh".
        String total = String.format("%.1f kWh", ((long) inverter.get(4, 22) << 16 | inverter.get(4, 23)) / 10.0);
        TextView shown = home.getView().findViewById(R.id.inverter_total_kwh);
        // Waiting for a text that starts with a digit skips any empty or non-numeric text shown
        // before the read arrives.
        AppHost.waitFor("the inverter's energy", () -> shown.getText().toString().matches("[0-9].*"), 20_000);
        assertEquals(total, shown.getText().toString());
        StringBuilder sn = new StringBuilder();
        // Registers 6..9 each hold two characters, high byte first, so 0x4142 gives "AB" and the
        // four registers give eight characters.
        for (int r = 6; r < 10; r++) sn.append((char) (inverter.get(4, r) >> 8)).append((char) (inverter.get(4, r) & 0xFF));
        assertEquals(sn.toString(), ((TextView) home.getView().findViewById(R.id.tv_sn)).getText().toString());
    }

    @Test
    public void showsTheCurrentAlarms() throws Exception {
        LcdLessMainFragment home = home();
        inverter().raiseFault(1, 2);
        home.getView().findViewById(R.id.ll_alarm).performClick();
        NoScreenCurrentAlarmFragment alarms = LinkitHost.waitForTop(a, NoScreenCurrentAlarmFragment.class, 5_000);
        AppHost.waitFor("the alarm the inverter raised", () -> rows(alarms.getView()) > 0, 20_000);
    }

    @Test
    public void showsTheHistory() throws Exception {
        LcdLessMainFragment home = home();
        inverter().raiseFault(1, 2);
        home.getView().findViewById(R.id.ll_history).performClick();
        NoScreenHistoryFragment history = LinkitHost.waitForTop(a, NoScreenHistoryFragment.class, 5_000);
        AppHost.waitFor("the logged run status", () -> rows(history.getView()) > 0, 20_000);
    }
}
