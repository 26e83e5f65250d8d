/*
 * Checks the Modbus packet classes on known frames. ModbusRTUPacket and ModbusAsciiPacket must
 * encode read, write-single and write-multiple requests byte for byte and parse replies back into
 * a ModbusResponse. An exception reply must be refused by throwing.
 */
package com.dordatia.operator.smart_link.data.data_packet.modbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.ReadRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteMultipleRegistersRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.request.WriteSingleRegisterRequest;
import com.dordatia.operator.smart_link.data.data_packet.modbus.modbus_pdu.response.ModbusResponse;
import com.dordatia.operator.smart_link.data.error.CommandFailedThrowable;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Modbus RTU (CRC-16 low byte first) and ASCII (':' hex LRC CRLF) frames of the register reads and writes. */
public class ModbusPacketTest {

    /**
     * Turns int literals into bytes, so values above 0x7F can be written without a cast on each
     * one.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void rtuFramesCarryTheModbusCrc() {
        // Address 1, function 3, start 0, count 1, then the CRC with its low byte first.
        assertArrayEquals(bytes(0x01, 0x03, 0x00, 0x00, 0x00, 0x01, 0x84, 0x0A),
                new ModbusRTUPacket(1, new ReadRegisterRequest(3, 0, 1)).toByteArray());
        assertArrayEquals(bytes(0x01, 0x06, 0x00, 0x01, 0x00, 0x03, 0x98, 0x0B),
                new ModbusRTUPacket(1, new WriteSingleRegisterRequest<>(6, 1, "0003")).toByteArray());
        // Function 0x10 writes two registers from address 1: a byte count of 4, then the hex
        // string 000A0102 as the bytes 00 0A 01 02.
        assertArrayEquals(bytes(0x01, 0x10, 0x00, 0x01, 0x00, 0x02, 0x04, 0x00, 0x0A, 0x01, 0x02, 0x92, 0x30),
                new ModbusRTUPacket(1, new WriteMultipleRegistersRequest<>(0x10, 1, 2, "000A0102")).toByteArray());
    }

    @Test
    public void asciiFramesCarryTheLrc() {
        // The LRC is the two's complement of the byte sum. Here 01+03+00+00+00+01 = 0x05 gives FB;
        // in the next frame 01+06+00+01+00+03 = 0x0B gives F5.
        assertEquals(":010300000001FB\r\n", new String(
                new ModbusAsciiPacket(1, new ReadRegisterRequest(3, 0, 1)).toByteArray(), StandardCharsets.UTF_8));
        assertEquals(":010600010003F5\r\n", new String(
                new ModbusAsciiPacket(1, new WriteSingleRegisterRequest<>(6, 1, "0003")).toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void readsTheRegisterDataOfAnAsciiOrRtuReply() throws Throwable {
        // Address 01, function 03, byte count 02, data 0064, then LRC 96 (01+03+02+00+64 = 0x6A).
        ModbusResponse ascii = (ModbusResponse) ModbusAsciiPacket.Create(":010302006496\r\n").getPdu();
        assertTrue(ascii.isSuccess());
        assertEquals(3, ascii.getFunctionCode());
        assertEquals("0064", ascii.getAsciiData());

        // The same reply in RTU form, with CRC B9 AF after the data; getRtuData gives the data as
        // bytes instead of hex text.
        ModbusRTUPacket rtu = ModbusRTUPacket.Create(bytes(0x01, 0x03, 0x02, 0x00, 0x64, 0xB9, 0xAF));
        assertEquals(1, rtu.getModbusAddress());
        assertArrayEquals(bytes(0x00, 0x64), ((ModbusResponse) rtu.getPdu()).getRtuData());
    }

    @Test(expected = CommandFailedThrowable.class)
    public void anExceptionReplyFails() throws Throwable {
        // Function 0x83 is function 3 with its high bit set, a Modbus exception reply with code
        // 02. Create throws on it instead of returning a packet.
        ModbusAsciiPacket.Create(":0183027A\r\n");
    }
}
