package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findTextContaining;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.row;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.dordatia.operator.R;
import java.util.Calendar;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.device.Inverter;

/**
 * The settings of a Solar4America inverter behind the gateway (no Modbus, a register window): its
 * clock and safety standard read from the window, and a safety standard chosen, written after the
 * inverter's unlock code and then in force.
 */
@RunWith(RobolectricTestRunner.class)
public class Solar4InvTest {
    private InverterStandIns standIns;
    @Rule
    public final TestRule connected = InverterStandIns.dg(1, s -> standIns = s);

    @Test
    public void readsTheWindowAndSetsTheSafetyStandard() throws Exception {
        Solar4InvActivity activity = Robolectric.buildActivity(Solar4InvActivity.class).setup().get();
        View list = activity.getWindow().getDecorView();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        waitUntil("the clock", () -> findTextContaining(list, year + "-") != null);
        // safety standard 2 of the window
        waitUntil("the safety standard", () -> findText(list, "RULE14H") != null);

        row(findText(list, activity.getString(R.string.solar_saftey))).performClick();
        waitUntil("the choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Inverter inverter = standIns.inverter(1);
        waitUntil("the setting in force", () -> inverter.shadow(5) == 1);
        waitUntil("the row shows it", () -> findText(list, "RULE21") != null);
    }

    @Test
    public void okWithoutAChoiceSendsNothing() throws Exception {
        Solar4InvActivity activity = Robolectric.buildActivity(Solar4InvActivity.class).setup().get();
        View list = activity.getWindow().getDecorView();
        waitUntil("the safety standard", () -> findText(list, "RULE14H") != null);

        // the switch's state is not read, so its choice opens with nothing picked
        row(findText(list, activity.getString(R.string.ess_switch))).performClick();
        waitUntil("the choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // no setting is sent, so none fails
        long end = System.currentTimeMillis() + 3_000;
        waitUntil("a while", () -> ShadowToast.shownToastCount() > 0 || System.currentTimeMillis() > end);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
