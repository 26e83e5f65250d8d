package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findText;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvRepository;
import com.dordatia.operator.smart_link.ui.inv.setting.rw_register.RegisterGroupActivity;
import com.dordatia.operator.smart_link.ui.inv.setting.rw_register.RegisterGroupFilter;
import com.dordatia.operator.smart_link.ui.inv.setting.rw_register.RwRegisterActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.device.Inverter;

/**
 * The register groups of the inverter's settings: which groups a user may open, and a register of
 * an open group read from the inverter and written to it through the list dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterGroupTest {
    /**
     * Stays null in the filter-only test, which never connects to a device.
     */
    private InverterStandIns standIns;

    /**
     * A bare group with only its type set, which is all the filter is given here.
     */
    private static RegisterGroup group(int type) {
        RegisterGroup g = new RegisterGroup();
        g.setGroupType(type);
        return g;
    }

    @After
    public void forget() throws Exception {
        AuthorityManagement.Companion.setSuperAdministrator(null);
        if (standIns != null) {
            standIns.close();
        }
    }

    @Test
    public void factoryGroupsOnlyForTheSuperAdministrator() {
        AuthorityManagement.Companion.setSuperAdministrator(false);
        // With the flag false, type 3 passes but types 12 and 1 do not, and a null group never
        // passes.
        assertTrue(RegisterGroupFilter.INSTANCE.invoke(group(3)));
        assertFalse(RegisterGroupFilter.INSTANCE.invoke(group(12)));
        assertFalse(RegisterGroupFilter.INSTANCE.invoke(group(1)));
        assertFalse(RegisterGroupFilter.INSTANCE.invoke(null));
        AuthorityManagement.Companion.setSuperAdministrator(null);
        // An unset flag (null) is treated like false for type 12; only true lets it through.
        assertFalse(RegisterGroupFilter.INSTANCE.invoke(group(12)));
        AuthorityManagement.Companion.setSuperAdministrator(true);
        assertTrue(RegisterGroupFilter.INSTANCE.invoke(group(12)));
    }

    @Test
    public void installerReadsAndWritesARegisterOfAGroup() throws Throwable {
        standIns = InverterStandIns.dg(1);
        InvMainViewModel main = new InvMainViewModel();
        InverterStandIns.join(main.queryProtocol());
        // the installer password opened the settings
        AuthorityManagement.Companion.setSuperAdministrator(false);

        RegisterGroupActivity groups = Robolectric.buildActivity(RegisterGroupActivity.class).setup().get();
        View list = groups.getWindow().getDecorView();
        // Runs the posted work once, so the group list is filled before the asserts look for its
        // rows.
        ShadowLooper.idleMainLooper();
        assertNotNull(findText(list, "Power control"));
        assertNull("factory settings are for the super administrator", findText(list, "Factory settings"));

        // Opens the power group of protocol 19035149, the protocol that dg(1) makes current.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), RwRegisterActivity.class)
                .putExtra("GROUP_ID", "grp-19035149-power");
        RwRegisterActivity registers = Robolectric.buildActivity(RwRegisterActivity.class, open).setup().get();
        View rows = registers.getWindow().getDecorView();
        // 0x2B01 holds 1: power factor mode
        waitUntil("the value read", () -> findText(rows, "PF") != null);

        InverterStandIns.row(findText(rows, "Reactive power mode")).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 2 of the list; the wait below expects 2 to reach 0x2B01 on inverter 1, and
        // the row to show "Q" afterwards.
        choose.getListView().performItemClick(null, 2, 2);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Inverter inverter = standIns.inverter(1);
        waitUntil("the write", () -> inverter.get(3, 0x2B01) == 2);
        waitUntil("the row shows it", () -> findText(rows, "Q") != null);
    }

    @Test
    public void aGroupIsReadFromTheInverterAskedFor() throws Throwable {
        standIns = InverterStandIns.dg(1);
        InverterStandIns.join(new InvMainViewModel().queryProtocol());
        // Only inverter 2 is given the value 2, so the result shows the read went to the inverter
        // named in the call, not the one dg(1) chose.
        standIns.inverter(2).set(3, 0x2B01, 2);
        List<? extends RegisterBean> read = InverterStandIns.<List<? extends RegisterBean>>await((scope, c) ->
                new DgLinkInvRepository().readRegistersByGroupId("grp-19035149-power", 8000L, 2, 2, c));
        RegisterBean mode = read.stream().filter(r -> r.getStartAddr() == 0x2B01).findFirst().get();
        // The register's original value comes back as a hex string, so it is parsed with radix 16.
        assertEquals(2, Integer.parseInt(mode.getOriginalValue(), 16));
    }
}
