/*
 * Reads an inverter's current alarms, alarm history and run status history through EventViewModel
 * after a fault is raised, then cleared, and the inverter is switched off. connect() joins the
 * protocol query first so the records can carry the protocol's alarm texts. Each read is a call on
 * EventViewModel followed by polling its LiveData until it is non-null.
 */
package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dordatia.operator.mvp.data.model.NoScreenHistoryAlarmRecord;
import com.dordatia.operator.mvp.data.model.NoScreenHistoryRunRecord;
import com.dordatia.operator.smart_link.ui.inv.event.EventViewModel;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.Inverter;

/**
 * The inverter's events: a fault the inverter detects is a current alarm with the protocol's
 * meaning, and once gone an occurred and a recovered entry of the alarm history; the run status
 * history follows (fault, running again, switched off).
 */
@RunWith(RobolectricTestRunner.class)
public class InvEventTest {
    private InverterStandIns standIns;

    @Before
    public void connect() throws Throwable {
        standIns = InverterStandIns.dg(1);
        // join waits for the protocol query, so alarm lookups do not run before a protocol is
        // loaded.
        InverterStandIns.join(new InvMainViewModel().queryProtocol());
    }

    @After
    public void disconnect() throws Exception {
        standIns.close();
    }

    @Test
    public void currentAndHistoricalAlarmsAndRunStatus() throws Exception {
        Inverter inverter = standIns.inverter(1);
        // The fault raised here is expected back as exactly one current alarm, Grid undervoltage,
        // with status 15.
        inverter.raiseFault(2, 1);
        EventViewModel events = new EventViewModel();

        events.getCurrentAlarmList(11558, 8);
        waitUntil("the current alarms", () -> events.getCurrentAlarmListLiveData().getValue() != null);
        List<NoScreenHistoryAlarmRecord> current = events.getCurrentAlarmListLiveData().getValue();
        assertEquals(1, current.size());
        assertEquals("Grid undervoltage", current.get(0).getAlarm().getAlarmEN());
        assertEquals(15, (int) current.get(0).getStatus());

        inverter.clearFault(2, 1);
        // Clearing the fault and writing 0 to the power switch produce the history entries checked
        // below and the newest run status.
        inverter.set(6, Inverter.REG_POWER_SWITCH, 0);
        events.getAlarmList(11412, 8);
        waitUntil("the alarm history", () -> events.getAlarmListLiveData().getValue() != null);
        List<NoScreenHistoryAlarmRecord> history = events.getAlarmListLiveData().getValue();
        // There are two entries for the one fault: the first has status 240, and the second has
        // the status 15 that the current alarm had.
        assertEquals(2, history.size());
        assertEquals(240, (int) history.get(0).getStatus());
        assertEquals(15, (int) history.get(1).getStatus());

        events.getRunStatusList(0x2C02, 8);
        waitUntil("the run status history", () -> events.getRunStatusListLiveData().getValue() != null);
        List<NoScreenHistoryRunRecord> runs = events.getRunStatusListLiveData().getValue();
        // newest first: off (standby), running again, fault, switched on, self check
        assertEquals(32, (int) runs.get(0).getRunStatus());
        assertEquals(16, (int) runs.get(1).getRunStatus());
        assertEquals(128, (int) runs.get(2).getRunStatus());
        assertEquals(64, (int) runs.get(runs.size() - 1).getRunStatus());
    }
}
