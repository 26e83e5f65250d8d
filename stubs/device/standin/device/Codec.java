/*
 * Device stand-in (stubs/device): byte-level codecs the devices share - the 0x50 frames of the dongle
 * gateway (DG, length counts data + 2 CRC bytes, CRC-16/Modbus high byte first) and of the LinKIT
 * dongle (length counts the data only, two zero tail bytes), the CRC-16/Modbus of RTU frames, the LRC of
 * Modbus ASCII frames and hex text. Written from the app's frame classes (DgPacket, LinKITPacket,
 * LinKitProtocol, ModbusRTUPacket, ModbusAsciiPacket).
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Codec {
    private Codec() {
    }

    public static final byte HEADER = 0x50;

    /** CRC-16/Modbus (reflected polynomial 0xA001, start 0xFFFF). */
    public static int crc16(byte[] b, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Two's complement of the byte sum of the hex pairs (Modbus ASCII). */
    public static int lrc(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        return (-sum) & 0xFF;
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    /** Null for odd length or a non-hex character. */
    public static byte[] unhex(String s) {
        if (s.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** One received or sent 0x50 frame. */
    public static final class Frame {
        public final int type;
        public final byte[] data;

        Frame(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        public String text() {
            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A DG frame: the length field counts data and CRC, the CRC covers header to data. */
    public static byte[] dgFrame(int type, byte[] data) {
        byte[] f = new byte[data.length + 6];
        f[0] = HEADER;
        f[1] = (byte) type;
        f[2] = (byte) ((data.length + 2) >> 8);
        f[3] = (byte) (data.length + 2);
        System.arraycopy(data, 0, f, 4, data.length);
        int crc = crc16(f, 0, f.length - 2);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** A LinKIT frame: the length field counts the data only, the tail is 00 00. */
    public static byte[] linkitFrame(int type, byte[] data) {
        byte[] f = new byte[data.length + 6];
        f[0] = HEADER;
        f[1] = (byte) type;
        f[2] = (byte) (data.length >> 8);
        f[3] = (byte) data.length;
        System.arraycopy(data, 0, f, 4, data.length);
        return f;
    }

    /**
     * Splits a byte stream into frames. Bytes before a 0x50 header are skipped; a frame whose CRC
     * (DG) or tail (LinKIT) is wrong is dropped, as a device drops a corrupted frame.
     */
    public static final class FrameReader {
        private final boolean dg;
        private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

        public FrameReader(boolean dg) {
            this.dg = dg;
        }

        public synchronized List<Frame> feed(byte[] bytes) {
            buf.write(bytes, 0, bytes.length);
            List<Frame> frames = new ArrayList<>();
            byte[] b = buf.toByteArray();
            int pos = 0;
            while (true) {
                while (pos < b.length && b[pos] != HEADER) {
                    pos++;
                }
                if (b.length - pos < 4) {
                    break;
                }
                int len = ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
                int dataLen = dg ? len - 2 : len;
                if (dataLen < 0) {
                    pos++;
                    continue;
                }
                int total = 4 + dataLen + 2;
                if (b.length - pos < total) {
                    break;
                }
                byte[] data = new byte[dataLen];
                System.arraycopy(b, pos + 4, data, 0, dataLen);
                int t1 = b[pos + total - 2] & 0xFF;
                int t2 = b[pos + total - 1] & 0xFF;
                boolean ok;
                if (dg) {
                    int crc = crc16(b, pos, total - 2);
                    ok = t1 == (crc >> 8) && t2 == (crc & 0xFF);
                } else {
                    ok = t1 == 0 && t2 == 0;
                }
                if (ok) {
                    frames.add(new Frame(b[pos + 1] & 0xFF, data));
                    pos += total;
                } else {
                    pos++;
                }
            }
            buf.reset();
            buf.write(b, pos, b.length - pos);
            return frames;
        }
    }
}
