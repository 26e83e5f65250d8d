/*
 * Checks DgPacket in both directions. Create(type, data).packet() must give the exact frame bytes.
 * A DgPacket fed with appendValidData must assemble a frame from pieces, report when it is
 * complete and whether its CRC matches, and hand back any bytes that follow the frame.
 */
package com.dordatia.operator.smart_link.data.data_packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;

/** The dongle gateway's frame: 0x50, type, length (data + CRC), data, Modbus CRC-16 high byte first. */
public class DgPacketTest {

    /**
     * A type 6 frame with seven data bytes, so the length field is 9: seven data bytes plus two
     * CRC bytes.
     */
    private static final byte[] REPLY = {0x50, 0x06, 0x00, 0x09, '{', '"', 'r', '"', ':', '0', '}', 0x4A, 0x2C};

    @Test
    public void encodesTypeLengthDataAndCrc() {
        // With no data the length field is 2, covering just the CRC.
        byte[] keepAlive = DgPacket.Create((byte) 1, new byte[0]).packet();
        assertArrayEquals(new byte[] {0x50, 0x01, 0x00, 0x02, 0x25, (byte) 0xC1}, keepAlive);
        byte[] reply = DgPacket.Create((byte) 6, "{\"r\":0}".getBytes(StandardCharsets.UTF_8)).packet();
        assertArrayEquals(REPLY, reply);
    }

    @Test
    public void decodesAFrameArrivingInPiecesAndHandsBackTheNextFrame() {
        DgPacket packet = new DgPacket();
        // Six bytes are the header and two data bytes; appendValidData returns null while nothing
        // past the frame has arrived.
        assertNull(packet.appendValidData(Arrays.copyOfRange(REPLY, 0, 6)));
        assertFalse(packet.isComplete());
        // the last data bytes, the CRC and the start of the following frame
        byte[] rest = Arrays.copyOf(Arrays.copyOfRange(REPLY, 6, REPLY.length), REPLY.length - 6 + 2);
        rest[rest.length - 2] = 0x50;
        rest[rest.length - 1] = 0x01;
        // appendValidData returns the bytes after the frame's CRC, here the 0x50 0x01 that begin a
        // type 1 frame, for the caller to start the next packet with.
        assertArrayEquals(new byte[] {0x50, 0x01}, packet.appendValidData(rest));
        assertTrue(packet.isComplete());
        assertTrue(packet.isCorrect());
        assertEquals(6, (byte) packet.getType());
        assertEquals("{\"r\":0}", new String(((HardwarePacket) packet).getData(), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesAFrameWhoseCrcDoesNotMatch() {
        byte[] corrupted = REPLY.clone();
        // Index 9 is the 0 inside the data. Changing it to 1 leaves the length intact, so the
        // frame still completes, but its CRC no longer matches.
        corrupted[9] = '1';
        DgPacket packet = new DgPacket();
        packet.appendValidData(corrupted);
        assertTrue(packet.isComplete());
        assertFalse(packet.isCorrect());
    }
}
