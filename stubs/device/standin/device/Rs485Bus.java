/*
 * Device stand-in (stubs/device): the RS485 bus behind a gateway or dongle - the inverters on it, and
 * Modbus RTU (address, PDU, CRC-16 low byte first) and Modbus ASCII (':', hex, LRC, CR LF) framing
 * around their PDUs. A frame with a wrong CRC/LRC, or for an address nobody has, gets no answer, as on
 * a real bus. Address 200 (0xC8) is the inverter a LinKIT dongle is plugged into directly.
 */
package standin.device;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Rs485Bus {
    /** The local address of the inverter a dongle is plugged into (DcInvRepository(200)). */
    public static final int DIRECT = 200;

    private final List<Inverter> inverters = new CopyOnWriteArrayList<>();

    public Rs485Bus(int... addresses) {
        for (int a : addresses) {
            inverters.add(new Inverter(a));
        }
    }

    public List<Inverter> inverters() {
        return inverters;
    }

    public Inverter find(int address) {
        if (address == DIRECT) {
            return inverters.isEmpty() ? null : inverters.get(0);
        }
        for (Inverter inv : inverters) {
            if (inv.address() == address) {
                return inv;
            }
        }
        return null;
    }

    /** Answers a Modbus RTU frame, or null when no inverter answers. */
    public byte[] rtu(byte[] frame) {
        if (frame.length < 4) {
            return null;
        }
        int crc = Codec.crc16(frame, 0, frame.length - 2);
        if ((frame[frame.length - 2] & 0xFF) != (crc & 0xFF) || (frame[frame.length - 1] & 0xFF) != (crc >> 8)) {
            return null;
        }
        int address = frame[0] & 0xFF;
        Inverter inv = find(address);
        if (inv == null) {
            return null;
        }
        byte[] req = new byte[frame.length - 3];
        System.arraycopy(frame, 1, req, 0, req.length);
        byte[] pdu = inv.pdu(req);
        if (pdu == null) {
            return null;
        }
        byte[] out = new byte[pdu.length + 3];
        out[0] = (byte) address;
        System.arraycopy(pdu, 0, out, 1, pdu.length);
        int c = Codec.crc16(out, 0, out.length - 2);
        out[out.length - 2] = (byte) c;
        out[out.length - 1] = (byte) (c >> 8);
        return out;
    }

    /** Answers a Modbus ASCII frame (text from ':' to CR LF), or null when no inverter answers. */
    public String ascii(String frame) {
        String s = frame.trim();
        if (!s.startsWith(":") || s.length() < 7) {
            return null;
        }
        byte[] b = Codec.unhex(s.substring(1));
        if (b == null || b.length < 3) {
            return null;
        }
        byte[] body = new byte[b.length - 1];
        System.arraycopy(b, 0, body, 0, body.length);
        if (Codec.lrc(body) != (b[b.length - 1] & 0xFF)) {
            return null;
        }
        int address = body[0] & 0xFF;
        Inverter inv = find(address);
        if (inv == null) {
            return null;
        }
        byte[] req = new byte[body.length - 1];
        System.arraycopy(body, 1, req, 0, req.length);
        byte[] pdu = inv.pdu(req);
        if (pdu == null) {
            return null;
        }
        byte[] out = new byte[pdu.length + 1];
        out[0] = (byte) address;
        System.arraycopy(pdu, 0, out, 1, pdu.length);
        return ":" + Codec.hex(out) + String.format("%02X", Codec.lrc(out)) + "\r\n";
    }

    /** Answers RTU or ASCII content, whichever the request is. */
    public byte[] transparent(byte[] content) {
        if (content.length > 0 && content[0] == ':') {
            String r = ascii(new String(content, StandardCharsets.US_ASCII));
            return r == null ? null : r.getBytes(StandardCharsets.US_ASCII);
        }
        return rtu(content);
    }
}
