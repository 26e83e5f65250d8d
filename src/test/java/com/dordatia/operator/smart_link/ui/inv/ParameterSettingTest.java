package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.row;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.dordatia.operator.smart_link.ui.inv.setting.InvParamSettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.device.Inverter;

/**
 * The inverter's parameters as the installer sees them: the grid code by name (from the grid
 * codes the data sync stored for the model) and the RS485 address and baud rate; the grid codes
 * offered are the installer's, and the one chosen is written to the inverter.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterSettingTest {
    private InverterStandIns standIns;

    @Before
    public void connect() throws Throwable {
        standIns = InverterStandIns.dg(1);
        InverterStandIns.join(new InvMainViewModel().queryProtocol());
        AuthorityManagement.Companion.setSuperAdministrator(false);
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
    }

    @Test
    public void showsAndWritesTheGridCode() throws Exception {
        InvParamSettingActivity activity = Robolectric.buildActivity(InvParamSettingActivity.class).setup().get();
        View list = activity.getWindow().getDecorView();
        waitUntil("the parameters", () -> findText(list, "VDE4105") != null && findText(list, "1 / 19200") != null);

        row(findText(list, "VDE4105")).performClick();
        waitUntil("the grid codes", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog grids = (AlertDialog) ShadowDialog.getLatestDialog();
        // the installer's grid codes: not IEC61727, which is the super administrator's
        assertEquals(2, grids.getListView().getCount());
        grids.getListView().performItemClick(null, 0, 0);
        grids.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Inverter inverter = standIns.inverter(1);
        waitUntil("the write", () -> inverter.get(3, 0x290C) == 0);
        waitUntil("the row shows it", () -> findText(list, "EN50549") != null);
        ShadowLooper.idleMainLooper();
    }
}
