package com.dordatia.operator.smart_link.ui.inv;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dordatia.operator.db.dao.Protocols;
import com.dordatia.operator.mvp.data.repository.local_repository.PowerGridRegulationsRepository;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.data.repository.remote_repository.RemoteRepository;
import com.dordatia.operator.smart_link.data.connector.WiFiConnector;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.DgRepository;
import com.dordatia.operator.smart_link.data.repository.LinKITRepository;
import com.dordatia.operator.smart_link.data.repository.LinkRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.DcInvRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutKt;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLooper;
import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;
import standin.device.Inverter;
import standin.device.LinKitDongle;
import standin.device.Rs485Bus;

/**
 * What the inverter screens find when the app reaches them: the protocols the data sync stored
 * from the cloud (stand-in), and a dongle gateway (device stand-in, inverters 1..3 on its bus)
 * reached over WiFi and logged in to, with the inverter repository of the gateway's link, as
 * DgMainActivity leaves them before it opens an inverter; or a LinKIT dongle plugged into one
 * inverter, as the connect screen leaves it for a directly connected inverter.
 */
public final class InverterStandIns implements AutoCloseable {
    final DeviceStandIn device;
    /** The RS485 bus with the inverters. */
    final Rs485Bus bus;
    private final LinkRepository link;
    /** The device address the app was pointed at before (the shared host's stand-in), set back on close. */
    private final String host = System.getProperty("operator.device.host");
    private final String port = System.getProperty("operator.device.port");

    private InverterStandIns(Device front, Rs485Bus bus, LinkRepository link) throws Exception {
        this.device = DeviceStandIn.start(front, 0);
        this.bus = bus;
        this.link = link;
    }

    /** Runs a suspending call of the app; a device that never answers fails it after 60 s. */
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> TimeoutKt.withTimeout(60_000L, block, c));
    }

    static void join(Job job) throws InterruptedException {
        await((scope, c) -> job.join(c));
    }

    /** Lets the main looper run until the condition holds (coroutines post back to it), at most 60 s. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** A visible text view showing exactly text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A visible text view whose text contains part, or null. */
    static TextView findTextContaining(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findTextContaining(g.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list (the child of its RecyclerView) that holds view. */
    static View row(View view) {
        View v = view;
        while (v.getParent() != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The data sync's downloads from the cloud: the protocols (the list, then each one's content) and the grid codes. */
    public static void syncProtocols() throws Throwable {
        CloudServer.startShared();
        List<? extends Protocols> protocols = InverterStandIns.<List<? extends Protocols>>await((scope, c) -> RemoteRepository.INSTANCE.getProtocolList(c));
        for (Protocols p : protocols) {
            ProtocolRepository.INSTANCE.saveProtocol(p);
            String content = await((scope, c) -> RemoteRepository.INSTANCE.downloadProtocol(p.getProtocolNumber(), c));
            ProtocolRepository.INSTANCE.saveProtocolContent(p, content);
        }
        String grids = await((scope, c) -> RemoteRepository.INSTANCE.downloadGridInfo(c));
        PowerGridRegulationsRepository.INSTANCE.save(grids);
    }

    /** The protocols synced, the gateway connected and the inverter at modbusId chosen. */
    static InverterStandIns dg(int modbusId) throws Throwable {
        DongleGateway gateway = (DongleGateway) DeviceStandIn.device("dg");
        return dg(gateway, gateway, modbusId);
    }

    /** As dg(modbusId), with the app's link going through front (a device that passes on to gateway). */
    static InverterStandIns dg(DongleGateway gateway, Device front, int modbusId) throws Throwable {
        DgRepository link = new DgRepository();
        InverterStandIns s = connect(front, gateway.bus(), link);
        DgLinkInvRepository inverter = new DgLinkInvRepository();
        inverter.setModbusId(modbusId);
        InvRepository.Companion.setRepository(inverter);
        // the protocol the gateway's Modbus table names for the inverter (pId)
        ProtocolManager.INSTANCE.setCurrentProtocolNumber(19035149L);
        return s;
    }

    /** The protocols synced and a LinKIT dongle plugged into one inverter connected: the direct (DC) link. */
    static InverterStandIns direct() throws Throwable {
        return direct("linkit-inv");
    }

    /** As direct(), with the dongle of the given kind (linkit-es: plugged into an energy-storage inverter). */
    static InverterStandIns direct(String kind) throws Throwable {
        LinKitDongle dongle = (LinKitDongle) DeviceStandIn.device(kind);
        InverterStandIns s = connect(dongle, dongle.bus(), new LinKITRepository());
        InvRepository.Companion.setRepository(new DcInvRepository(200));
        return s;
    }

    private static InverterStandIns connect(Device front, Rs485Bus bus, LinkRepository link) throws Throwable {
        // a fresh start: no protocol detected by an earlier screen (its registers hold the values it read)
        ProtocolManager.INSTANCE.clear();
        ProtocolRepository.INSTANCE.clearRegisterCache();
        syncProtocols();
        InverterStandIns s = new InverterStandIns(front, bus, link);
        System.setProperty("operator.device.host", "127.0.0.1");
        System.setProperty("operator.device.port", String.valueOf(s.device.port()));
        link(link);
        return s;
    }

    /** The app's WiFi link to the device stand-in it is pointed at, with repository link, logged in to. */
    public static WiFiConnector link(LinkRepository link) throws InterruptedException {
        WiFiConnector connector = new WiFiConnector();
        HardwareDataSource.INSTANCE.setConnector(connector);
        assertTrue(await((scope, c) -> connector.connect(c)));
        LinkRepository.Companion.setRepository(link);
        await((scope, c) -> link.login(c));
        return connector;
    }

    /** A rule for a test class: dg(modbusId) before each test, handed to set, closed after it. */
    static TestRule dg(int modbusId, Consumer<InverterStandIns> set) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try (InverterStandIns s = dg(modbusId)) {
                    set.accept(s);
                    base.evaluate();
                }
            }
        };
    }

    Inverter inverter(int modbusId) {
        return bus.find(modbusId);
    }

    @Override
    public void close() throws Exception {
        link.disconnect();
        InvRepository.Companion.setRepository(null);
        ProtocolManager.INSTANCE.clear();
        AuthorityManagement.Companion.setSuperAdministrator(null);
        AuthorityManagement.Companion.setNormalPassword(null);
        device.close();
        restore("operator.device.host", host);
        restore("operator.device.port", port);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
