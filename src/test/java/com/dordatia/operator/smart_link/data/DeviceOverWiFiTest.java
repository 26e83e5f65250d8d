/*
 * Runs the app's WiFi connection against a DeviceStandIn listening on the local machine. Before
 * each test, connectAndLogIn starts a fresh device, connects a WiFiConnector held in
 * HardwareDataSource and logs in a LinKITRepository. After each test, the teardown closes both
 * ends and clears the host and port properties. The tests send Modbus ASCII requests and gateway
 * text commands through linkit.send and check the replies, including those from a slave that never
 * answers.
 */
package com.dordatia.operator.smart_link.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dordatia.operator.smart_link.data.connector.WiFiConnector;
import com.dordatia.operator.smart_link.data.data_packet.modbus.ModbusAsciiPacket;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteSingleRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.LinKITRepository;
import com.dordatia.operator.smart_link.data.repository.LinkRepository;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.device.DeviceStandIn;

/**
 * The app's WiFi path to a LinKIT dongle on a flex gateway (the device stand-in): WiFiConnector,
 * pointed at it through the operator.device.host/port setting, HardwareDataSource and the LinKIT
 * login, then Modbus ASCII (frame type 0x41) and gateway text (type 0x31) through the dongle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceOverWiFiTest {
    /**
     * A new device is started before each test and closed after it.
     */
    private DeviceStandIn device;
    private LinKITRepository linkit;
    /**
     * The login greeting, kept for the first test to check.
     */
    private String hello;

    /** Runs a suspending call of the app; a device that never answers fails it after 30 s. */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // Unlike the Bluetooth test's await, this blocks the test thread itself and pumps no
        // looper while it waits.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> TimeoutKt.withTimeout(30_000L, block, c));
    }

    @Before
    public void connectAndLogIn() throws Throwable {
        // Port 0 goes to DeviceStandIn.start; the port actually used is read back through
        // device.port() for the setting below.
        device = DeviceStandIn.start(DeviceStandIn.device("linkit-fg"), 0);
        // The host and port are set before the WiFiConnector is made and connected. The teardown
        // clears them so they do not reach other tests.
        System.setProperty("operator.device.host", "127.0.0.1");
        System.setProperty("operator.device.port", String.valueOf(device.port()));
        WiFiConnector connector = new WiFiConnector();
        HardwareDataSource.INSTANCE.setConnector(connector);
        assertTrue(await((scope, c) -> connector.connect(c)));
        linkit = new LinKITRepository();
        LinkRepository.Companion.setRepository(linkit);
        hello = await((scope, c) -> linkit.login(c));
    }

    @After
    public void disconnect() throws Throwable {
        // The app's side of the link is closed first, then the device it was talking to.
        linkit.disconnect();
        device.close();
        System.clearProperty("operator.device.host");
        System.clearProperty("operator.device.port");
    }

    /** Sends one Modbus ASCII request to the inverter behind the dongle and returns its reply PDU. */
    private ModbusResponse modbus(ModbusPDU request, long timeout, int modbusId) throws Throwable {
        // modbusId picks the slave address inside the frame: 200 answers, and the timeout test
        // uses 9 to get silence.
        byte[] frame = new ModbusAsciiPacket(modbusId, request).toByteArray();
        // timeout goes straight to send, so a test can make a silent slave fail quickly.
        byte[] reply = await((scope, c) -> linkit.send((byte) 0x41, frame, timeout, 0, c));
        return (ModbusResponse) ModbusAsciiPacket.Create(new String(reply, StandardCharsets.US_ASCII)).getPdu();
    }

    private String text(String command) throws Throwable {
        // Frame type 0x31 carries console text; the command is ended with CRLF and encoded as
        // UTF-8.
        byte[] reply = await((scope, c) -> linkit.send((byte) 0x31, (command + "\r\n").getBytes(StandardCharsets.UTF_8), 8000L, 2, c));
        // trim strips the line ending so OK answers can be checked with startsWith. It leaves the
        // prompt at the end of mget all in place, because the last character, '>', is not
        // whitespace.
        return new String(reply, StandardCharsets.UTF_8).trim();
    }

    @Test
    public void readsTheInverterModelRegisterThroughTheDongle() throws Throwable {
        // hello is the greeting returned by the login in connectAndLogIn.
        assertTrue(hello, hello.startsWith("ZELINKIT "));
        ModbusResponse model = modbus(new ReadRegisterRequest(4, 0, 1), 8000L, 200);
        assertTrue(model.isSuccess());
        assertEquals("4038", model.getAsciiData());
    }

    @Test
    public void writesAHoldingRegisterAndReadsItBack() throws Throwable {
        // The write reply echoes the value, so 0005 comes back before the read confirms it.
        ModbusResponse written = modbus(new WriteSingleRegisterRequest<>(6, 0x2B01, "0005"), 8000L, 200);
        assertEquals("0005", written.getAsciiData());
        assertEquals("0005", modbus(new ReadRegisterRequest(3, 0x2B01, 1), 8000L, 200).getAsciiData());
    }

    @Test
    public void gatewaySettingSavedComesBackInTheLongConfigurationAnswer() throws Throwable {
        // mset changes the DNS setting and msave stores it; both answer with text that starts OK.
        assertTrue(text("mset eth0.dns 1.1.1.1 1.0.0.1").startsWith("OK"));
        assertTrue(text("msave").startsWith("OK"));
        // the whole configuration comes back as one long frame, ended by the console prompt
        String all = text("mget all");
        // CRLF on both sides makes the check match the setting as a whole line, not as part of a
        // longer one.
        assertTrue(all, all.contains("\r\neth0.dns 1.1.1.1 1.0.0.1\r\n"));
        // The answer must run from the sys.Info line through to the prompt, 0x1A followed by '>',
        // so a frame cut short fails here.
        assertTrue(all, all.startsWith("sys.Info ") && all.endsWith("\u001A>"));
    }

    @Test
    public void aSlaveThatDoesNotAnswerTimesOutAndTheLinkGoesOn() throws Throwable {
        long start = System.currentTimeMillis();
        Throwable failure = null;
        try {
            // Slave 9 with a 500 ms timeout: the send must fail on its own timeout, well before
            // await's 30 s cap.
            modbus(new ReadRegisterRequest(4, 0, 1), 500L, 9);
        } catch (Throwable t) {
            failure = t;
        }
        assertNotNull("no inverter has address 9", failure);
        // Under 5 s shows that the 500 ms send timeout fired, not the 30 s one from await.
        assertTrue(System.currentTimeMillis() - start < 5000);
        // The same link then still reads slave 200, so a timed-out request leaves the connection
        // usable.
        assertEquals("4038", modbus(new ReadRegisterRequest(4, 0, 1), 8000L, 200).getAsciiData());
    }
}
