/*
 * Device stand-in (stubs/device): one inverter on an RS485 bus - an in-memory register map answering
 * Modbus PDUs (read 0x03/0x04 and the read-like 0x42/0x49, write 0x06/0x10, exception replies) and
 * the bootloader functions 0x6E/0x6F of the firmware upgrade, plus the register window of the
 * "no Modbus" inverter the DG reaches with reqShd. Written from the app's Modbus PDUs, ModelManager,
 * ModbusProtocol's register addresses and DcCpsInvStartUpgradeViewModel / InverterUpgrade.
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

public class Inverter {
    /** Holding register of the RS485 (Modbus) address: writing it moves the inverter. */
    public static final int REG_MODBUS_ADDRESS = 0x2B06;
    public static final int REG_DSP_VERSION = 0x2901;
    public static final int REG_LCD_VERSION = 0x2B0D;

    private volatile int address;
    /** Table per function code: 3 holds the holding registers (written by 6 and 16), 4 the input ones. */
    private final Map<Integer, TreeMap<Integer, Integer>> tables = new TreeMap<>();
    /** Registers of the reqShd window, little-endian words as the app reads them. */
    private final int[] shadow = new int[512];

    public Inverter(int address) {
        this.address = address;
        seed();
    }

    public int address() {
        return address;
    }

    private TreeMap<Integer, Integer> table(int fc) {
        int key = (fc == 6 || fc == 16) ? 3 : fc;
        return tables.computeIfAbsent(key, k -> new TreeMap<>());
    }

    public synchronized int get(int fc, int reg) {
        return table(fc).getOrDefault(reg, 0);
    }

    public synchronized void set(int fc, int reg, int value) {
        table(fc).put(reg, value & 0xFFFF);
        if (table(fc) == table(3) && reg == REG_MODBUS_ADDRESS && value >= 1 && value <= 247) {
            address = value;
        }
    }

    private void setString(int fc, int reg, int words, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < words; i++) {
            int hi = 2 * i < b.length ? b[2 * i] & 0xFF : 0x20;
            int lo = 2 * i + 1 < b.length ? b[2 * i + 1] & 0xFF : 0x20;
            set(fc, reg + i, (hi << 8) | lo);
        }
    }

    /**
     * A three-phase 100 kW class inverter: model code 0x4038 in input register 0 (ModelManager),
     * 0x290B = 5990 (the protocol pick of ProtocolManager), DSP powered (0x2B16 = 0xD35C), running
     * values in the ranges ModbusProtocol reads.
     */
    private void seed() {
        set(4, 0x0000, 0x4038);
        set(4, 0x0001, 0x0102);
        set(4, 0x0002, 0x0215);
        set(4, 0x0003, 0x0016);
        set(4, 0x0004, 0x0064);
        set(4, 0x0005, 0x0001);
        int sn = 0x1000 + address;
        set(4, 0x0006, 0x2103);
        set(4, 0x0007, 0x1500);
        set(4, 0x0008, 0x0123);
        set(4, 0x0009, sn);
        setString(4, 0x000A, 10, "INV100K-3P");
        set(4, 0x0015, REG_MODBUS_ADDRESS);
        set(4, 0x0A04, 0x0215);
        // grid: line and phase voltages (0.1 V), frequency (0.01 Hz), currents and power
        for (int i = 0; i < 3; i++) {
            set(4, 0x8000 + i, 4800 + i);
            set(4, 0x8003 + i, 2771 + i);
            set(4, 0x8009 + i, 1205 + i);
        }
        set(4, 0x8006, 6000);
        set(4, 0x8013, 12);
        set(4, 0x8016, 25);
        // PV: status, voltages (0.1 V) and currents (0.01 A) per MPPT
        for (int i = 0; i < 12; i++) {
            set(4, 0x8100 + 2 * i, 6500 + 10 * i);
            set(4, 0x8101 + 2 * i, 850 + i);
            set(4, 0x8201 + i, 1);
        }
        set(4, 0x8200, 0x0003);
        set(4, 0x8302, 455);
        // operator info block (0x16.., 41 registers): running mode, power, energy
        set(4, 0x0016, 0x0004);
        set(4, 0x0017, 9850);
        set(4, 0x0018, 0);
        set(4, 0x0019, 0x0001);
        set(4, 0x001A, 0x86A0);
        set(4, 0x001B, 412);
        set(4, 0x0042, 0);
        set(4, 0x0043, 0);

        set(3, 0x2700, 0x0001);
        set(3, REG_DSP_VERSION, 0x0215);
        set(3, 0x2905, 0x0100);
        set(3, 0x2906, 0x2103);
        set(3, 0x2907, 0x1500);
        set(3, 0x2908, 0x0123);
        set(3, 0x2909, sn);
        set(3, 0x290B, 5990);
        set(3, 0x290C, 0x0001);
        set(3, 0x290D, 0x0000);
        set(3, 0x290E, 0x0000);
        set(3, 0x2910, 0x0103);
        set(3, 0x2914, 0x0000);
        set(3, 0x2916, 0x0000);
        set(3, 0x2B01, 0x0001);
        set(3, REG_MODBUS_ADDRESS, address);
        set(3, 0x2B07, 0x0003);
        set(3, 0x2B0B, 0x0102);
        set(3, REG_LCD_VERSION, 0x0215);
        set(3, 0x2B16, 0xD35C);
        set(3, 0x2B1B, 0x0000);
        set(3, 0x2B27, 0x0101);
        // current alarm words (11558..): none set
        for (int i = 0; i < 8; i++) {
            set(3, 11558 + i, 0);
        }
        // reqShd window (register numbers from 1): safety 2, use mode 1, clock 25..30 from the host
        shadow[5] = 2;
        shadow[31] = 1;
        shadow[62] = 0;
    }

    // ---- Modbus PDU ----

    /** Answers one request PDU (function code first); null when the inverter stays silent. */
    public synchronized byte[] pdu(byte[] req) {
        if (req.length < 1) {
            return null;
        }
        int fc = req[0] & 0xFF;
        switch (fc) {
            case 0x03:
            case 0x04:
            case 0x42:
            case 0x49: {
                if (req.length < 5) {
                    return exception(fc, 3);
                }
                int start = u16(req, 1);
                int count = u16(req, 3);
                if (count < 1 || count > 125) {
                    return exception(fc, 3);
                }
                if (start + count > 0x10000) {
                    return exception(fc, 2);
                }
                byte[] out = new byte[2 + 2 * count];
                out[0] = (byte) fc;
                out[1] = (byte) (2 * count);
                for (int i = 0; i < count; i++) {
                    int v = get(fc, start + i);
                    out[2 + 2 * i] = (byte) (v >> 8);
                    out[3 + 2 * i] = (byte) v;
                }
                return out;
            }
            case 0x06: {
                if (req.length < 5) {
                    return exception(fc, 3);
                }
                set(6, u16(req, 1), u16(req, 3));
                return slice(req, 0, 5);
            }
            case 0x10: {
                if (req.length < 6) {
                    return exception(fc, 3);
                }
                int start = u16(req, 1);
                int count = u16(req, 3);
                int bytes = req[5] & 0xFF;
                if (count < 1 || count > 123 || bytes != 2 * count || req.length < 6 + bytes) {
                    return exception(fc, 3);
                }
                if (start + count > 0x10000) {
                    return exception(fc, 2);
                }
                for (int i = 0; i < count; i++) {
                    set(16, start + i, u16(req, 6 + 2 * i));
                }
                return slice(req, 0, 5);
            }
            case 0x6E:
            case 0x6F:
                return boot(req);
            default:
                return exception(fc, 1);
        }
    }

    private static byte[] exception(int fc, int code) {
        return new byte[]{(byte) (fc | 0x80), (byte) code};
    }

    private static int u16(byte[] b, int off) {
        return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
    }

    private static byte[] slice(byte[] b, int off, int len) {
        byte[] out = new byte[len];
        System.arraycopy(b, off, out, 0, len);
        return out;
    }

    // ---- bootloader (0x6E read with optional data, 0x6F write; address, word count, words) ----

    private String pendingVersion;
    private long imageAddress;
    private boolean bootloader;
    private int announcedPackets = -1;
    private int announcedLength = -1;
    private int nextPacket = 1;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private long lastImageCrc;
    private int lastImageLength;

    private byte[] boot(byte[] req) {
        int fc = req[0] & 0xFF;
        if (req.length < 4) {
            return exception(fc, 3);
        }
        int addr = u16(req, 1);
        int words = req[3] & 0xFF;
        byte[] data = slice(req, 4, req.length - 4);
        if (fc == 0x6F) {
            if (!bootWrite(addr, words, data)) {
                return exception(fc, 4);
            }
            return slice(req, 0, 4);
        }
        int[] reply = bootRead(addr, words, data);
        if (reply == null) {
            return exception(fc, 2);
        }
        byte[] out = new byte[2 + 2 * reply.length];
        out[0] = (byte) fc;
        out[1] = (byte) (2 * reply.length);
        for (int i = 0; i < reply.length; i++) {
            out[2 + 2 * i] = (byte) (reply[i] >> 8);
            out[3 + 2 * i] = (byte) reply[i];
        }
        return out;
    }

    private boolean bootWrite(int addr, int words, byte[] data) {
        if (data.length != 2 * words) {
            return false;
        }
        switch (addr) {
            case 0xFF0F:
                // upgrade parameter: its first word names the version being installed
                pendingVersion = String.format("%04X", u16(data, 0));
                return true;
            case 0xFD00:
                announcedPackets = u16(data, 0);
                announcedLength = (int) (((long) u16(data, 2) << 16) | u16(data, 4));
                return true;
            case 0xFE00: {
                if (!bootloader || data.length < 6) {
                    return false;
                }
                int index = u16(data, 0);
                if (index == 1) {
                    image.reset();
                    nextPacket = 1;
                    imageAddress = ((long) u16(data, 2) << 16) | u16(data, 4);
                }
                if (index != nextPacket) {
                    return false;
                }
                image.write(data, 6, data.length - 6);
                nextPacket++;
                return true;
            }
            default:
                return false;
        }
    }

    private int[] bootRead(int addr, int words, byte[] data) {
        switch (addr) {
            case 0xFF00: {
                int[] r = new int[Math.max(words, 1)];
                r[0] = get(4, 0);
                if (r.length > 1) {
                    r[1] = get(3, REG_DSP_VERSION);
                }
                if (r.length > 2) {
                    r[2] = get(3, REG_LCD_VERSION);
                }
                return r;
            }
            case 0xFF0A: {
                // enter the bootloader; third word 0x8000 = the loader takes images without a summary
                bootloader = true;
                image.reset();
                nextPacket = 1;
                int[] r = new int[Math.max(words, 3)];
                r[0] = 0x5A00;
                r[1] = get(4, 0);
                r[2] = 0x0000;
                return r;
            }
            case 0xFF0D:
                return new int[]{bootloader ? 0x5A01 : 0x0000};
            case 0xFF0E: {
                // leave the bootloader: the summary holds the packet count the app sent
                int count = data.length >= 2 ? u16(data, 0) : nextPacket - 1;
                byte[] img = image.toByteArray();
                boolean ok = bootloader && count == nextPacket - 1 && img.length > 0
                        && (announcedPackets < 0 || announcedPackets == count)
                        && (announcedLength < 0 || announcedLength == img.length);
                bootloader = false;
                announcedPackets = -1;
                announcedLength = -1;
                if (ok) {
                    CRC32 crc = new CRC32();
                    crc.update(img);
                    lastImageCrc = crc.getValue();
                    lastImageLength = img.length;
                    if (pendingVersion != null) {
                        // the DSP image is loaded from 0x84000, the LCD image from 0
                        installed(imageAddress >= 0x84000 ? "DSP" : "LCD", pendingVersion);
                    }
                }
                return new int[]{ok ? 0x5A11 : 0x5A10};
            }
            default:
                return null;
        }
    }

    /** CRC-32 and length of the last image the bootloader took (0 before any). */
    public synchronized long lastImageCrc() {
        return lastImageCrc;
    }

    public synchronized int lastImageLength() {
        return lastImageLength;
    }

    /** Installs a version from an upgrade a gateway carried out (DG or FG upgrade). */
    public synchronized void installed(String module, String version) {
        String digits = version == null ? "" : version.replaceAll("[^0-9A-Fa-f]", "");
        if (digits.isEmpty() || digits.length() > 4) {
            return;
        }
        int v = Integer.parseInt(digits, 16);
        if ("LCD".equalsIgnoreCase(module)) {
            set(3, REG_LCD_VERSION, v);
        } else {
            set(3, REG_DSP_VERSION, v);
        }
    }

    // ---- the reqShd window (no-Modbus inverters behind a DG) ----

    /**
     * Hex of count little-endian words, registers offset+1 on (the dump the app reads register i
     * of at (i - 1) * 4); the clock registers 25..30 come from the host clock.
     */
    public synchronized String shadowRead(int offset, int count) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        shadow[25] = now.getSecond();
        shadow[26] = now.getMinute();
        shadow[27] = now.getHour();
        shadow[28] = now.getDayOfMonth();
        shadow[29] = now.getMonthValue();
        shadow[30] = now.getYear() - 2000;
        StringBuilder sb = new StringBuilder();
        for (int i = offset + 1; i <= offset + count && i < shadow.length; i++) {
            int v = shadow[i];
            sb.append(String.format("%02X%02X", v & 0xFF, (v >> 8) & 0xFF));
        }
        return sb.toString();
    }

    /** Writes little-endian words from register start on; false when hex does not hold count words. */
    public synchronized boolean shadowWrite(int start, int count, String hex) {
        byte[] b = Codec.unhex(hex);
        if (b == null || b.length != 2 * count || start < 1 || start + count > shadow.length) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            shadow[start + i] = (b[2 * i] & 0xFF) | ((b[2 * i + 1] & 0xFF) << 8);
        }
        return true;
    }
}
