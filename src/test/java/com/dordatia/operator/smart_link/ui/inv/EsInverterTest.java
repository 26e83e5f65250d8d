/*
 * Opens the inverter screens against an energy-storage inverter reached directly and checks what
 * they show against the EsInverter's own registers. connect() saves the ModelManager singleton's
 * connected model code and model string before connecting, and disconnect() restores them, because
 * recognising the ES model overwrites that shared state. The first test walks the PCS and battery
 * pager and the battery levels. The second sets a grid value and a cell voltage and waits for the
 * matching PCS and BMS alarms on the event screen.
 */
package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.inv.event.InvEventActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.device.EsInverter;

/**
 * An energy-storage inverter plugged into the LinKIT dongle: recognised by its model code, shown
 * with the PCS and battery pages, the battery's SoC summary, bank and rack tables holding what the
 * bank's state works out to; and its PCS and BMS alarms listed from the alarm words.
 */
@RunWith(RobolectricTestRunner.class)
public class EsInverterTest {
    private InverterStandIns standIns;
    private EsInverter es;
    private Integer model0000;
    private String modelString;

    @Before
    public void connect() throws Throwable {
        model0000 = ModelManager.INSTANCE.getCurrentlyConnected0000();
        modelString = ModelManager.INSTANCE.getModelString();
        standIns = InverterStandIns.direct("linkit-es");
        es = (EsInverter) standIns.inverter(1);
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
        // A null saved code is replayed as 0, so both calls get an int.
        ModelManager.INSTANCE.determineLogo(model0000 == null ? 0 : model0000, null);
        ModelManager.INSTANCE.determineInvType(model0000 == null ? 0 : model0000, null);
        ModelManager.INSTANCE.setModelString(modelString);
    }

    /**
     * Formats a register as a signed 16-bit value in tenths: 2345 gives 234.5, while 0xFFF6
     * becomes -10 and gives -1.0; Locale.US keeps the decimal point a dot.
     */
    private static String tenths(int value) {
        return String.format(Locale.US, "%.1f", (short) value / 10.0);
    }

    @Test
    public void showsTheBatterySocBankAndRackTables() throws Exception {
        InvMainActivity activity = Robolectric.buildActivity(InvMainActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.invNameTv);
        waitUntil("the model", () -> "ES125K-3P".contentEquals(name.getText()));
        assertEquals(ModelManager.CPS_TYPE_125KW_STORAGE, ModelManager.INSTANCE.getCurrentlyConnectedModel());
        ViewPager2 top = activity.findViewById(R.id.contentViewPager2);
        waitUntil("the PCS and battery pages", () -> top.getAdapter() != null && top.getAdapter().getItemCount() == 2);
        // the PCS page's own pages first (they come as one delivery to whichever page shows)
        waitUntil("the PCS page's tables", () -> {
            ViewPager2 pages = activity.findViewById(R.id.invMainContentViewPager2);
            // Waiting for all six pages before switching keeps that delivery on the PCS page.
            return pages != null && pages.getAdapter() != null && pages.getAdapter().getItemCount() == 6;
        });
        top.setCurrentItem(1, false);
        View screen = activity.getWindow().getDecorView();

        waitUntil("the SoC summary", () -> findText(screen, "SoC " + es.get(4, 0x0A85) + "%") != null);
        waitUntil("SoC max", () -> findText(screen, "SoC Max " + es.get(4, 0x0A99) + "%") != null);

        // ViewModelProvider on the activity returns the screen's own instance, so changing the
        // battery level here switches what the screen shows: level 1 gives the bank table and
        // level 2 the rack table.
        InvMainViewModel viewModel = new ViewModelProvider(activity).get(InvMainViewModel.class);
        viewModel.changeBLevelCurrentItem(1);
        waitUntil("the bank table", () -> findText(screen, "Bank voltage(V)") != null
                && findText(screen, tenths(es.get(4, 2694))) != null
                && findText(screen, tenths(es.get(4, 2695))) != null);

        // rack 1, its voltage the sum of its cells
        es.rack(1).cell(3, 3400);
        viewModel.changeBLevelCurrentItem(2);
        // The expected rack value is read after the cell change, so it reflects 3400 in cell 3.
        waitUntil("the rack table", () -> findText(screen, "Rack voltage(V)") != null
                && findText(screen, tenths(es.get(4, 2800))) != null);
    }

    @Test
    public void listsThePcsAndBmsAlarms() throws Exception {
        // the inverter screen found the model and its protocol
        InverterStandIns.join(new InvMainViewModel().queryProtocol());
        // The waits below expect this grid reading to show as Grid overvoltage, and this rack-2
        // cell to show as the two cell alarms.
        es.set(4, EsInverter.REG_GRID, 5400);
        es.rack(2).cell(7, 3700);

        InvEventActivity activity = Robolectric.buildActivity(InvEventActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitUntil("the PCS alarm", () -> findText(screen, "Grid overvoltage") != null);
        SwipeRefreshLayout pcs = activity.findViewById(R.id.swipeRefresh);
        // The BMS page is shown only once the PCS list has stopped refreshing, so the two loads do
        // not overlap.
        waitUntil("the end of the PCS list", () -> !pcs.isRefreshing());

        ViewPager2 lists = activity.findViewById(R.id.historyViewPager);
        lists.setCurrentItem(1, false);
        waitUntil("the BMS alarms", () -> findText(screen, "Cell overvoltage") != null
                && findText(screen, "Cell imbalance") != null);
    }
}
