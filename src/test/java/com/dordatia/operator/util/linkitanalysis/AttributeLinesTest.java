package com.dordatia.operator.util.linkitanalysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.dordatia.operator.util.LinKitProtocol;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.FlexGateway;
import standin.device.Rs485Bus;

/**
 * The flex gateway's answer to "mget all" (the device stand-in's console, as the LinKIT relays it)
 * read into typed attributes, and the attribute names and editors of the asset attrs that the
 * gateway screens edit them with.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeLinesTest {

    @Test
    public void readsTheGatewaysAttributeLines() {
        FlexGateway gateway = new FlexGateway(new Rs485Bus(1), false);
        String answer = gateway.execute("mget all\r\n".getBytes(StandardCharsets.UTF_8), line -> { }) + "\r\n\u001A>";
        Analysis analysis = Analysis.getInstance();
        assertTrue(analysis.analysisAll(LinKitProtocol.addType(answer.getBytes(StandardCharsets.UTF_8),
                LinKitProtocol.TYPE_AGENT_COMMAND_RESPONSE), true));

        // values of several words are lists, split on single spaces
        assertEquals(Arrays.asList("0.0.0.0", "0.0.0.0", "0.0.0.0"), analysis.getKeyValues("eth0", "ip"));
        assertEquals(Arrays.asList("8.8.8.8", "8.8.4.4"), analysis.getKeyValues("eth0", "dns"));
        assertEquals(Arrays.asList("127.0.0.1", "1883"), analysis.getKeyValues("mqtt0", "server"));
        assertEquals(Arrays.asList("9600", "8N1"), analysis.getKeyValues("ser0", "line"));
        // N is false like Y is true; the time zone is kept apart from the key groups
        assertEquals(false, analysis.getKeyValues("ser1", "enabled"));
        assertEquals("UTC", analysis.getTimeZone());
        assertNull(analysis.getKeyValues("time", "zone"));
        // the serial line is edited as baud rate, data bits, parity and stop bits
        assertArrayEquals(new String[]{"9600", "8", "N", "1"}, analysis.splitAttrValues("line", "9600 8N1"));
        assertEquals("9600 8N1", analysis.packageValues("line", new String[]{"9600", "8", "N", "1"}));
    }

    @Test
    public void namesTheAttributesFromTheAsset() {
        Context context = ApplicationProvider.getApplicationContext();
        Analysis analysis = Analysis.getInstance();
        analysis.parseLocalAttrs(context);

        assertEquals(Collections.singletonList("IP"), analysis.getAttrsNameForShow("eth0", "ip"));
        assertEquals(Collections.singletonList("ze_ip"), analysis.getAttrValues("eth0", "ip", "IP"));
        // auth is the MQTT login on mqtt keys and the key on every other
        assertEquals(Arrays.asList("User", "Password"), analysis.getAttrsNameForShow("mqtt0", "auth"));
        assertEquals(Collections.singletonList("Key"), analysis.getAttrsNameForShow("suns0", "auth"));
        assertEquals(Arrays.asList("N", "E", "O"), analysis.getAttrValues("ser0", "line", "Parity"));
        assertNull(analysis.getAttrValues("ser0", "line", "Flow control"));
    }
}
