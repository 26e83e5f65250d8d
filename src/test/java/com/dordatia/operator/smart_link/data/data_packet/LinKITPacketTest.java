/*
 * Checks LinKITPacket the way DgPacketTest checks DgPacket. Create(...).packet() must give the
 * exact frame, and appendValidData must assemble a frame from pieces and judge it by its two tail
 * bytes.
 */
package com.dordatia.operator.smart_link.data.data_packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** The LinKIT's frame: DgPacket's layout, but the length counts only the data and the CRC bytes are zero. */
public class LinKITPacketTest {

    @Test
    public void encodesAndDecodesAFrame() {
        byte[] frame = LinKITPacket.Create((byte) 0x41, new byte[] {'v', 'e', 'r'}).packet();
        // Length 3 counts just v, e and r, and the two tail bytes are zero.
        assertArrayEquals(new byte[] {0x50, 0x41, 0x00, 0x03, 'v', 'e', 'r', 0x00, 0x00}, frame);

        LinKITPacket packet = new LinKITPacket();
        // Five bytes, the header and one data byte, leave the frame incomplete.
        packet.appendValidData(Arrays.copyOfRange(frame, 0, 5));
        assertFalse(packet.isComplete());
        packet.appendValidData(Arrays.copyOfRange(frame, 5, frame.length));
        assertTrue(packet.isCorrect());
        assertEquals(0x41, (byte) packet.getType());
        assertArrayEquals(new byte[] {'v', 'e', 'r'}, ((HardwarePacket) packet).getData());
    }

    @Test
    public void refusesAFrameWithANonZeroTail() {
        LinKITPacket packet = new LinKITPacket();
        // Length 1 covers only x, so 0x12 0x34 are the tail. The frame is complete but refused,
        // because the tail is not zero.
        packet.appendValidData(new byte[] {0x50, 0x41, 0x00, 0x01, 'x', 0x12, 0x34});
        assertTrue(packet.isComplete());
        assertFalse(packet.isCorrect());
    }
}
