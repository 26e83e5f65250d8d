/*
 * Feeds Analysis with agent answers framed as LinKitProtocol frames of the agent-response type,
 * then checks the port and acquisition keys, typed values, alias, Modbus range and kept
 * configuration text of a "mget all" answer, the key-value pairs of a single server info line, and
 * the reading of mqtt0.silent.
 */
package com.dordatia.operator.util.linkitanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.util.LinKitProtocol;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LinKIT agent's answer to "mget all": "key.attribute value" lines, ended by 0x1A and a prompt. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private static byte[] agentFrame(String content) {
        // Every test input goes through this helper, so Analysis receives bytes tagged with the
        // agent-response type rather than bare text.
        return LinKitProtocol.addType(content.getBytes(StandardCharsets.UTF_8), LinKitProtocol.TYPE_AGENT_COMMAND_RESPONSE);
    }

    @Test
    public void parsesTheAnswerToMgetAll() {
        // The answer is split over two frames: the first opens with the echoed command, and the
        // last ends with the end byte and the prompt.
        byte[] first = agentFrame("mget all\r\nser0.enabled Y\r\nser0.type 485\r\n");
        byte[] last = agentFrame("ser0.alias Inverter bus\r\nmodm0.List 1 10\r\n\u001a$");
        assertEquals(LinKitProtocol.AGENT_GET_ALL, LinKitProtocol.getAgentCommandType(first));
        assertTrue(LinKitProtocol.isAgentCommandEnded(last));

        Analysis analysis = Analysis.getInstance();
        // Only the merged frames make one complete answer, so byteMerger joins them before
        // analysisAll reads them.
        assertTrue(analysis.analysisAll(LinKitProtocol.byteMerger(first, last), true));
        assertEquals(Collections.singletonList("ser0"), analysis.getPortFirstKey());
        assertEquals(Collections.singletonList("modm0"), analysis.getAcquisitionFirstKey());
        // The value Y comes back as Boolean true, while 485 stays a string.
        assertEquals(true, analysis.getKeyValues("ser0", "enabled"));
        assertEquals("485", analysis.getKeyValues("ser0", "type"));
        assertEquals("Inverter bus", analysis.getAliasByKey("ser0"));
        // The "List 1 10" line gives both ends joined by a tilde; the getter is static.
        assertEquals("1 ~ 10", Analysis.getModbusRange());
        // The kept text still holds the echoed command but drops the end byte and the prompt.
        assertEquals(Arrays.asList("mget all", "ser0.enabled Y", "ser0.type 485", "ser0.alias Inverter bus", "modm0.List 1 10"),
                Arrays.asList(analysis.getConfigString().split("\r\n")));
    }

    /** A server info answer of the Ethernet line alone gives that line's values. */
    @Test
    public void readsAServerInfoAnswerOfOneLine() {
        Map<String, String> info = Analysis.getInstance().analysisServerInfo(agentFrame(
                "eth0.Status Sta:LINK_ON Type:DHCP IP4:192.168.1.100 Mask:255.255.255.0 Gateway:192.168.1.1"
                        + " DNS1:8.8.8.8 DNS2:8.8.4.4 Mac:A0B1C2D3E4F5\r\n"));
        assertEquals("A0B1C2D3E4F5", info.get("Mac"));
        assertEquals("192.168.1.1", info.get("Gateway"));
    }

    /** mqtt0.silent Y means the server is silent, so the flag reads true. */
    @Test
    public void readsTheMqttSilentFlagAsGiven() {
        Analysis analysis = Analysis.getInstance();
        assertTrue(analysis.analysisAll(agentFrame("mget all\r\nmqtt0.silent Y\r\n\u001a$"), true));
        assertEquals(true, analysis.getKeyValues("mqtt0", "silent"));
    }
}
