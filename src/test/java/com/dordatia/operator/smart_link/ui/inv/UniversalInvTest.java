package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.findTextContaining;
import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The protocol-driven inverter screen: the model found by its field tag in the protocol and read
 * from the inverter, then the overview page with the registers of the protocol's overview group
 * and their live values.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalInvTest {
    private InverterStandIns standIns;

    @Before
    public void connect() throws Throwable {
        standIns = InverterStandIns.dg(1);
        // the gateway's Modbus table names the generic protocol for this inverter
        ProtocolManager.INSTANCE.setCurrentProtocolNumber(19046214L);
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
    }

    @Test
    public void overviewOfTheProtocolsRegisters() throws Exception {
        UniversalInvMainActivity activity = Robolectric.buildActivity(UniversalInvMainActivity.class).setup().get();
        waitUntil("the model", () -> "INV100K-3P".equals(ModelManager.INSTANCE.getModelString()));
        assertEquals(true, AuthorityManagement.Companion.isSuperAdministrator());
        View page = activity.getWindow().getDecorView();
        waitUntil("the overview", () -> findTextContaining(page, "Active power") != null);
        // 9850 W read from the inverter
        waitUntil("its value", () -> findTextContaining(page, "9.85") != null);
    }
}
