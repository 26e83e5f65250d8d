package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.BankBk1Fragment;
import com.dordatia.operator.mvp.linkit.bank.BankDcFragment;
import com.dordatia.operator.mvp.linkit.bank.BankOtherFragment;
import com.dordatia.operator.mvp.linkit.bank.BankTableAdapter;
import com.dordatia.operator.mvp.linkit.bank.BankVerFragment;
import com.dordatia.operator.ui.fragment.linkit.BankLcdLessMainFragment;
import com.google.android.material.tabs.TabLayout;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.EsInverter;
import standin.device.LinKitDongle;

/**
 * The energy-storage bank's home in the legacy LinKit app, from LinkitMainActivity's entry over
 * TCP: the day's charge and discharge above the tables, and the DC, other, version and rack 1
 * tables holding what the bank's state works out to.
 */
@RunWith(RobolectricTestRunner.class)
public class EsBankTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    private static String scaled(int value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", (short) value / Math.pow(10, decimals));
    }

    /** The table page shown (of class page) has the register's row, scrolled to, with label and value. */
    private static boolean showsRow(BankLcdLessMainFragment home, Class<? extends Fragment> page, int address,
                                    String label, String value) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (!page.isInstance(f) || !f.isResumed()) continue;
            RecyclerView list = f.getView().findViewById(R.id.registerTableRv);
            BankTableAdapter rows = (BankTableAdapter) list.getAdapter();
            for (int i = 0; i < rows.getData().size(); i++) {
                if (rows.getData().get(i).getRegisterAddress() != address) continue;
                list.scrollToPosition(i);
                AppHost.idle(50);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                return row != null && label.contentEquals(((TextView) row.itemView.findViewById(R.id.nameTV)).getText())
                        && value.contentEquals(((TextView) row.itemView.findViewById(R.id.valueTV)).getText());
            }
        }
        return false;
    }

    @Test
    public void showsTheDayAndTheTables() throws Exception {
        linkit = new LinkitHost("linkit-es");
        linkit.host.home(); // the start syncs the inverters' register protocols
        EsInverter es = (EsInverter) ((LinKitDongle) linkit.device.device()).bus().find(1);
        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        BankLcdLessMainFragment home = LinkitHost.byWifi(linkit, a, BankLcdLessMainFragment.class);
        View screen = home.getView();

        // the bank has charged since the stand-in started: one charge session today, no discharge
        TextView chargeAh = screen.findViewById(R.id.dailyChargeAhTV);
        TextView dischargeKwh = screen.findViewById(R.id.dailyDischargekwhTV);
        AppHost.waitFor("the day's figures", () -> dischargeKwh.length() > 0 && chargeAh.length() > 0, 30_000);
        assertEquals("0.0", dischargeKwh.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.dailyChargeTimesTV)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.dailyDischargeTimesTV)).getText().toString());
        AppHost.waitFor("the day's charge", () -> Double.parseDouble(chargeAh.getText().toString()) > 0, 20_000);

        TabLayout tabs = screen.findViewById(R.id.bankTabLayout);
        AppHost.waitFor("the DC table", () -> showsRow(home, BankDcFragment.class, 2594, "DC voltage(V)",
                scaled(es.get(4, 2594), 1)), 20_000);
        tabs.getTabAt(5).select();
        AppHost.waitFor("the other table", () -> showsRow(home, BankOtherFragment.class, 2622, "Apparent power(kVA)",
                scaled(es.get(4, 2622), 1)) && showsRow(home, BankOtherFragment.class, 2601, "Power factor",
                scaled(es.get(4, 2601), 3)), 20_000);
        tabs.getTabAt(6).select();
        // the BMS version 105 shows dotted as five digits
        AppHost.waitFor("the version table", () -> showsRow(home, BankVerFragment.class, 2621, "LCD boot version",
                scaled(es.get(4, 2621), 2)) && showsRow(home, BankVerFragment.class, 2564, "BMS version", "0.01.05"), 20_000);
        tabs.getTabAt(3).select();
        AppHost.waitFor("the rack 1 table", () -> showsRow(home, BankBk1Fragment.class, 2834, "Rack power(kW)",
                scaled(es.get(4, 2834), 1)) && showsRow(home, BankBk1Fragment.class, 2812, "Cell voltage difference(V)",
                scaled(es.get(4, 2812), 3)), 20_000);
    }
}
