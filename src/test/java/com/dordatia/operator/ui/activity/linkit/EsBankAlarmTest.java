package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertBMSFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertPCSFragment;
import com.dordatia.operator.ui.fragment.linkit.BankLcdLessMainFragment;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.EsInverter;
import standin.device.LinKitDongle;

/** The ES bank's alarms behind a LinKIT, from LinkitMainActivity's entry over TCP: its PCS and BMS pages. */
@RunWith(RobolectricTestRunner.class)
public class EsBankAlarmTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /**
     * A grid line over 110 % of 480 V on the PCS page; a cell over 3.65 V, so also more than 300 mV
     * from the rest, on the BMS page: two bits of its one alarm word, two alarms.
     */
    @Test
    public void listsThePcsAndBmsAlarms() throws Exception {
        linkit = new LinkitHost("linkit-es");
        EsInverter es = (EsInverter) ((LinKitDongle) linkit.device.device()).bus().find(1);
        es.set(4, EsInverter.REG_GRID + 1, 5400);
        es.rack(2).cell(30, 3700);
        linkit.host.home(); // the start syncs the inverters' register protocols
        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        BankLcdLessMainFragment home = LinkitHost.byWifi(linkit, a, BankLcdLessMainFragment.class);

        home.getView().findViewById(R.id.bankAlertTv).performClick();
        BankAlertFragment alert = LinkitHost.waitForTop(a, BankAlertFragment.class, 5_000);
        List<String> pcs = Arrays.asList("Grid overvoltage");
        AppHost.waitFor("the PCS alarm", () -> pcs.equals(alarms(alert, BankAlertPCSFragment.class)), 20_000);

        TabLayout.Tab bmsTab = ((TabLayout) alert.getView().findViewById(R.id.tabLayout)).getTabAt(1);
        assertTrue("the BMS tab on screen", bmsTab.view.getGlobalVisibleRect(new Rect()));
        bmsTab.view.performClick();
        List<String> bms = Arrays.asList("Cell overvoltage", "Cell imbalance");
        AppHost.waitFor("the BMS alarms", () -> bms.equals(alarms(alert, BankAlertBMSFragment.class)), 20_000);
        AppHost.waitFor("the reads' end", a::isCommandEmpty, 10_000);
        assertEquals(bms, alarms(alert, BankAlertBMSFragment.class));
        assertEquals(pcs, alarms(alert, BankAlertPCSFragment.class));
    }

    /** The alarm names a page lists. */
    private static List<String> alarms(BankAlertFragment alert, Class<? extends Fragment> page) {
        List<String> names = new ArrayList<>();
        for (Fragment f : alert.getChildFragmentManager().getFragments()) {
            if (!page.isInstance(f) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.bank_history_recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.alarmCodeTv);
                if (name != null) names.add(name.getText().toString());
            }
        }
        return names;
    }
}
