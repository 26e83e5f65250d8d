/*
 * Drives the app's own Bluetooth stack end to end against a DeviceStandIn attached through
 * BleFront. A BleConnector is connected and placed in HardwareDataSource, and a LinKITRepository
 * is made the app-wide LinkRepository and logs in. Modbus ASCII requests then go out through
 * linkit.send. Every suspending call runs through await, which keeps the main looper turning while
 * the call waits on another thread. The teardown drops the link and clears the shared connector.
 */
package com.dordatia.operator.smart_link.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dordatia.operator.smart_link.data.connector.BleConnector;
import com.dordatia.operator.smart_link.data.data_packet.modbus.ModbusAsciiPacket;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.ModbusPDU;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteSingleRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.data.repository.LinKITRepository;
import com.dordatia.operator.smart_link.data.repository.LinkRepository;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandIn;
import standin.device.ble.BleFront;

/**
 * The app's Bluetooth path to a LinKIT dongle (the device stand-in behind Robolectric's Bluetooth
 * shadows): BleConnector through the app's BluetoothClient, HardwareDataSource and the LinKIT login,
 * then Modbus ASCII through the dongle, every frame cut into 20-byte writes and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOverBleTest {
    /**
     * The address the device is attached under in BleFront and the one BleConnector is made for.
     */
    private static final String MAC = "C8:47:8C:00:00:01";
    private LinKITRepository linkit;

    /**
     * Runs a suspending call of the app on a thread of its own while this (the main) thread hands
     * the BluetoothClient its GATT callbacks; a device that never answers fails it after 30 s.
     */
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Throwable {
        // The FutureTask carries the call's result or exception back to this thread; runBlocking
        // inside it holds the app-call thread until the coroutine ends.
        FutureTask<T> call = new FutureTask<>(() ->
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> TimeoutKt.withTimeout(30_000L, block, c)));
        new Thread(call, "app-call").start();
        // Polls instead of a plain get: idling the main looper each turn runs whatever was posted
        // there for the call, and the 2 ms sleep keeps the loop from spinning while the other
        // thread works.
        while (!call.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        try {
            return call.get();
        } catch (ExecutionException e) {
            // Rethrows the call's own exception, such as a timeout or a failed send, rather than
            // the ExecutionException wrapper, so a failing test shows the app's error.
            throw e.getCause();
        }
    }

    private ModbusResponse modbus(ModbusPDU request) throws Throwable {
        // 200 is the slave address that answers; the WiFi test shows that address 9 gets no reply.
        // The whole ASCII frame, colon to CRLF, is what goes to the dongle.
        byte[] frame = new ModbusAsciiPacket(200, request).toByteArray();
        // Frame type 0x41 carries Modbus ASCII. 8000L is the reply timeout in milliseconds, well
        // under await's 30 s.
        byte[] reply = await((scope, c) -> linkit.send((byte) 0x41, frame, 8000L, 0, c));
        // The reply bytes are the inverter's ASCII frame. As ModbusPacketTest shows,
        // ModbusAsciiPacket.Create throws CommandFailedThrowable on an exception reply instead of
        // returning it.
        return (ModbusResponse) ModbusAsciiPacket.Create(new String(reply, StandardCharsets.US_ASCII)).getPdu();
    }

    @After
    public void disconnect() throws Throwable {
        // linkit is still null when the test fails before the login step, and then there is
        // nothing to drop.
        if (linkit != null) {
            linkit.disconnect();
        }
        // HardwareDataSource is a singleton shared by every test in the JVM; clearing its
        // connector keeps this test's BleConnector out of the next one.
        HardwareDataSource.INSTANCE.setConnector(null);
        // Idles the main looper once more, so callbacks posted by the disconnect run before the
        // next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsAndWritesInverterRegistersOverBluetooth() throws Throwable {
        // The device is attached under MAC before the connector below is made for that address.
        BleFront.attach(MAC, DeviceStandIn.device("linkit-fg"));
        BleConnector connector = new BleConnector(MAC, BleFront.SERVICE, BleFront.WRITE, BleFront.NOTIFY, 23);
        // The connector goes into the shared HardwareDataSource before it connects; the teardown
        // takes it out again.
        HardwareDataSource.INSTANCE.setConnector(connector);
        assertTrue(await((scope, c) -> connector.connect(c)));
        assertTrue(connector.getConnectStatus());
        linkit = new LinKITRepository();
        // Makes this repository the app-wide LinkRepository for the rest of the test.
        LinkRepository.Companion.setRepository(linkit);
        // login answers with the device's greeting text; the assertion message shows the whole
        // text when its prefix is wrong.
        String hello = await((scope, c) -> linkit.login(c));
        assertTrue(hello, hello.startsWith("ZELINKIT "));

        // Function 4 reads input registers; this reads one register at address 0.
        ModbusResponse model = modbus(new ReadRegisterRequest(4, 0, 1));
        assertTrue(model.isSuccess());
        assertEquals("4038", model.getAsciiData());

        // Function 6 writes 0007 to holding register 0x2B01, and a Modbus write reply echoes the
        // value written. The function 3 read after it shows the value was kept.
        assertEquals("0007", modbus(new WriteSingleRegisterRequest<>(6, 0x2B01, "0007")).getAsciiData());
        assertEquals("0007", modbus(new ReadRegisterRequest(3, 0x2B01, 1)).getAsciiData());
    }
}
