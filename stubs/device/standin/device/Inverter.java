/*
 * Device stand-in (stubs/device): one inverter on an RS485 bus - an in-memory register map answering
 * Modbus PDUs (read 0x03/0x04 and the read-like 0x42/0x49, write 0x06/0x10, exception replies) and
 * the bootloader functions 0x6E/0x6F of the firmware upgrade, plus the register window of the
 * "no Modbus" inverter the DG reaches with reqShd. 0x42/0x49 at the record addresses read records:
 * hourly, daily and monthly energy worked out from the rated power and the clock, and the logs of
 * run status (self check, switch on/off through 0x1000, faults) and alarms (raiseFault/clearFault).
 * Written from the app's Modbus PDUs, ModelManager, ModbusProtocol's register addresses,
 * DcCpsInvStartUpgradeViewModel / InverterUpgrade, InvChartViewModel and EventDataHandle.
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
    /** Holding register of the remote on/off switch (1 on, 0 off); each write is logged as a run status. */
    public static final int REG_POWER_SWITCH = 0x1000;
    /** Rated power in W; the chart records are worked out from it and the clock. */
    public static final int RATED_POWER = 100_000;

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
        if (table(fc) == table(3) && reg == REG_POWER_SWITCH) {
            logRun(value == 0 ? STATUS_STANDBY : STATUS_RUNNING);
        }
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
        // serial number: eight ASCII digits
        setString(4, 0x0006, 4, String.format("2103%04d", sn % 10000));
        setString(4, 0x000A, 10, "INV100K-3P");
        set(4, 0x0015, REG_MODBUS_ADDRESS);
        set(4, 0x0A04, 0x0215);
        // grid: line and phase voltages (0.1 V), frequency (0.01 Hz), currents (0.01 A, 0x8100..),
        // harmonics and the active power command (0.1 %), as protocol 19035149 places them
        for (int i = 0; i < 3; i++) {
            set(4, 0x8000 + i, 4800 + i);
            set(4, 0x8003 + i, 2771 + i);
            set(4, 0x8100 + i, 1205 + i);
        }
        set(4, 0x8006, 6000);
        set(4, 0x8013, 12);
        set(4, 0x8016, 25);
        set(4, 0x8112, 1000);
        // PV: link type, voltage (0.1 V) and current (0.01 A) per MPPT - MPPT1-3 at 0x8202.., MPPT4-12
        // at 0x8232.. - and the DC power (10 W) at 0x8201, their sum
        long dc = 0;
        for (int i = 0; i < 12; i++) {
            int reg = i < 3 ? 0x8202 + 2 * i : 0x8232 + 2 * (i - 3);
            set(4, reg, 6500 + 10 * i);
            set(4, reg + 1, 130 + i);
            dc += (6500 + 10 * i) * (130 + i);
        }
        set(4, 0x8201, (int) (dc / 10_000));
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

        // powered up: the self check, then the switch on (logged as running)
        runLog.add(new long[]{System.currentTimeMillis() - 60_000L, STATUS_CHECK});
        set(3, REG_POWER_SWITCH, 1);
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
        // the installer password of the settings (0x2B08): four decimal digits held as hex digits
        // (0x1357 for "1357"), as ModbusProtocol.getSetModbusPassword writes them
        set(3, 0x2B08, 0x1357);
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
                if (req.length == 3 && (fc == 0x03 || fc == 0x04)) {
                    // a read that carries no register count (as the app's grid code request) reads one
                    req = new byte[]{req[0], req[1], req[2], 0, 1};
                }
                if (req.length < 5) {
                    return exception(fc, 3);
                }
                byte[] records = records(fc, u16(req, 1), u16(req, 3));
                if (records != null) {
                    return records;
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

    // ---- records read with 0x42 / 0x49: energy charts and event logs, one record per address ----

    public static final int STATUS_FAULT = 128;
    public static final int STATUS_CHECK = 64;
    public static final int STATUS_STANDBY = 32;
    public static final int STATUS_RUNNING = 16;

    private static final int DAY_RECORDS = 0x2B48;
    private static final int MONTH_RECORDS = 0x2B6A;
    private static final int YEAR_RECORDS = 0x2B92;
    private static final int HISTORY_ALARMS = 11412;
    private static final int CURRENT_ALARMS = 11558;
    private static final int RUN_STATUS = 0x2C02;

    /** Run status changes, newest first: time and status. */
    private final java.util.List<long[]> runLog = new java.util.ArrayList<>();
    /** Alarm events, newest first: time, 15 occurred or 240 recovered, fault type, fault index. */
    private final java.util.List<long[]> alarmLog = new java.util.ArrayList<>();
    /** Faults present now: type * 16 + index. */
    private final java.util.Set<Integer> faults = new java.util.TreeSet<>();

    /** Input register of the run status word: the status flag of the run log's newest entry, shifted to the high byte. */
    public static final int REG_RUN_STATUS = 47;

    private void logRun(int status) {
        runLog.add(0, new long[]{System.currentTimeMillis(), status});
        set(4, REG_RUN_STATUS, status << 8);
    }

    /** A fault of the given type (0..15) and index (0..15) occurs, as the inverter detects it. */
    public synchronized void raiseFault(int type, int index) {
        if (faults.add(type * 16 + index)) {
            alarmLog.add(0, new long[]{System.currentTimeMillis(), 15, type, index});
            logRun(STATUS_FAULT);
        }
    }

    /** The fault is gone: it is logged as recovered and the inverter runs again. */
    public synchronized void clearFault(int type, int index) {
        if (faults.remove(type * 16 + index)) {
            alarmLog.add(0, new long[]{System.currentTimeMillis(), 240, type, index});
            if (faults.isEmpty()) {
                logRun(get(3, REG_POWER_SWITCH) == 0 ? STATUS_STANDBY : STATUS_RUNNING);
            }
        }
    }

    private static void bcd(java.io.ByteArrayOutputStream out, int value) {
        out.write(((value / 10) << 4) | (value % 10));
    }

    /** yyyy MM dd HH mm ss as 7 BCD bytes (20 24 12 16 09 30 00). */
    private static void time(java.io.ByteArrayOutputStream out, long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        int year = c.get(java.util.Calendar.YEAR);
        bcd(out, year / 100);
        bcd(out, year % 100);
        bcd(out, c.get(java.util.Calendar.MONTH) + 1);
        bcd(out, c.get(java.util.Calendar.DAY_OF_MONTH));
        bcd(out, c.get(java.util.Calendar.HOUR_OF_DAY));
        bcd(out, c.get(java.util.Calendar.MINUTE));
        bcd(out, c.get(java.util.Calendar.SECOND));
    }

    /** Average PV power (0..1 of rated) over the hour starting at hour: zero at night, a sine by day. */
    private static double sun(int hour) {
        double mid = hour + 0.5;
        return mid <= 6 || mid >= 18 ? 0 : Math.sin(Math.PI * (mid - 6) / 12);
    }

    /** Energy of a day in kWh: the hourly yield summed, less on some days (clouds by day of year). */
    private static double dayEnergy(java.util.Calendar day) {
        double kwh = 0;
        for (int h = 0; h < 24; h++) {
            kwh += sun(h) * RATED_POWER / 1000.0;
        }
        return kwh * (0.6 + 0.4 * Math.abs(Math.sin(day.get(java.util.Calendar.DAY_OF_YEAR))));
    }

    /**
     * A chart record: the time as BCD (yyyy MM dd HH, then zeros to 8 bytes) and the energy in 0.1
     * kWh (4 bytes). Records not reached yet (a later hour, day or month) are all zeros.
     */
    private static void chartRecord(java.io.ByteArrayOutputStream out, java.util.Calendar at, double kwh, boolean due) {
        if (!due) {
            out.write(new byte[12], 0, 12);
            return;
        }
        int year = at.get(java.util.Calendar.YEAR);
        bcd(out, year / 100);
        bcd(out, year % 100);
        bcd(out, at.get(java.util.Calendar.MONTH) + 1);
        bcd(out, at.get(java.util.Calendar.DAY_OF_MONTH));
        bcd(out, at.get(java.util.Calendar.HOUR_OF_DAY));
        out.write(0);
        out.write(0);
        out.write(0);
        long tenths = Math.round(kwh * 10);
        out.write((int) (tenths >> 24));
        out.write((int) (tenths >> 16));
        out.write((int) (tenths >> 8));
        out.write((int) tenths);
    }

    /** The records from address start on, or null when start is not in a record range. */
    private byte[] records(int fc, int start, int count) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.util.Calendar now = java.util.Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            int a = start + i;
            java.util.Calendar at = (java.util.Calendar) now.clone();
            at.set(java.util.Calendar.MINUTE, 0);
            at.set(java.util.Calendar.SECOND, 0);
            if (a >= DAY_RECORDS && a < DAY_RECORDS + 24) {
                int hour = a - DAY_RECORDS;
                at.set(java.util.Calendar.HOUR_OF_DAY, hour);
                chartRecord(out, at, sun(hour) * RATED_POWER / 1000.0, hour <= now.get(java.util.Calendar.HOUR_OF_DAY));
            } else if (a >= MONTH_RECORDS && a < MONTH_RECORDS + 31) {
                int day = a - MONTH_RECORDS + 1;
                boolean due = day <= now.get(java.util.Calendar.DAY_OF_MONTH);
                if (due) {
                    at.set(java.util.Calendar.DAY_OF_MONTH, day);
                }
                chartRecord(out, at, due ? dayEnergy(at) : 0, due);
            } else if (a >= YEAR_RECORDS && a < YEAR_RECORDS + 12) {
                int month = a - YEAR_RECORDS;
                boolean due = month <= now.get(java.util.Calendar.MONTH);
                double kwh = 0;
                if (due) {
                    at.set(java.util.Calendar.DAY_OF_MONTH, 1);
                    at.set(java.util.Calendar.MONTH, month);
                    int days = month == now.get(java.util.Calendar.MONTH)
                            ? now.get(java.util.Calendar.DAY_OF_MONTH) : at.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                    java.util.Calendar d = (java.util.Calendar) at.clone();
                    for (int day = 1; day <= days; day++) {
                        d.set(java.util.Calendar.DAY_OF_MONTH, day);
                        kwh += dayEnergy(d);
                    }
                }
                chartRecord(out, at, kwh, due);
            } else if (a >= CURRENT_ALARMS && a < CURRENT_ALARMS + 128) {
                Integer[] now1 = faults.toArray(new Integer[0]);
                int k = a - CURRENT_ALARMS;
                if (k < now1.length) {
                    long since = 0;
                    for (long[] e : alarmLog) {
                        if (e[1] == 15 && e[2] * 16 + e[3] == now1[k]) {
                            since = e[0];
                            break;
                        }
                    }
                    alarmRecord(out, new long[]{since, 15, now1[k] / 16, now1[k] % 16});
                } else {
                    out.write(new byte[10], 0, 10);
                }
            } else if (a >= HISTORY_ALARMS && a < HISTORY_ALARMS + 128) {
                int k = a - HISTORY_ALARMS;
                if (k < alarmLog.size()) {
                    alarmRecord(out, alarmLog.get(k));
                } else {
                    out.write(new byte[10], 0, 10);
                }
            } else if (a >= RUN_STATUS && a < RUN_STATUS + 128) {
                int k = a - RUN_STATUS;
                if (k < runLog.size()) {
                    time(out, runLog.get(k)[0]);
                    out.write(0);
                    out.write(0);
                    out.write((int) runLog.get(k)[1]);
                } else {
                    out.write(new byte[10], 0, 10);
                }
            } else {
                return null;
            }
        }
        byte[] data = out.toByteArray();
        byte[] reply = new byte[2 + data.length];
        reply[0] = (byte) fc;
        reply[1] = (byte) data.length;
        System.arraycopy(data, 0, reply, 2, data.length);
        return reply;
    }

    /** time (7 BCD bytes), user code 0, 15 occurred / 240 recovered, fault type and index nibbles. */
    private static void alarmRecord(java.io.ByteArrayOutputStream out, long[] e) {
        time(out, e[0]);
        out.write(0);
        out.write((int) e[1]);
        out.write((int) ((e[2] << 4) | e[3]));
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
            case 0xFF0F: {
                // upgrade parameter: the version word the file's parameter begins with
                // (DcCpsInvStartUpgradeViewModel), or the LinKIT direct upgrade's MCU choice, which
                // names no version: inverter type 07..0E and MCU 01 DSP, 03 LCD or 05 EXHMI
                // (InverterUpgrade.getNewChooseMcuData)
                int word = u16(data, 0);
                boolean mcu = (word >> 8) >= 0x07 && (word >> 8) <= 0x0E && (word & 0xFF) <= 5 && (word & 1) == 1;
                pendingVersion = mcu ? null : String.format("%04X", word);
                return true;
            }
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
                    // the version the image names in its first line, as the cloud's firmware files
                    // begin ("INV100K-3P 2.16"), else the one of the upgrade parameter
                    java.util.regex.Matcher named = java.util.regex.Pattern.compile("^\\S+ (\\d+(\\.\\d+)+)\n")
                            .matcher(new String(img, 0, Math.min(img.length, 64), StandardCharsets.ISO_8859_1));
                    String version = named.find() ? named.group(1) : pendingVersion;
                    if (version != null) {
                        // the DSP image is loaded from 0x84000, the LCD image from 0
                        installed(imageAddress >= 0x84000 ? "DSP" : "LCD", version);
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

    /** Installs the image and version of an upgrade a gateway carried to it (FG broadcast). */
    public synchronized void installed(String module, String version, byte[] img) {
        CRC32 crc = new CRC32();
        crc.update(img);
        lastImageCrc = crc.getValue();
        lastImageLength = img.length;
        installed(module, version);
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

    private boolean resetGiven;
    private long clockOffset;

    private boolean shadowCommand(byte[] b, int length) {
        if (b == null || b.length != length || b.length < 3) {
            return false;
        }
        int value = (b[1] & 0xFF) | ((b[2] & 0xFF) << 8);
        switch (b[0] & 0xFF) {
            case 0x00:
                resetGiven = value == 6868;
                shadowUnlocked = value == shadowCode;
                return shadowUnlocked || resetGiven;
            case 0x58:
                if (!resetGiven) {
                    return false;
                }
                resetGiven = false;
                shadowCode = value;
                return true;
            case 0x02: {
                if (b.length != 7) {
                    return false;
                }
                java.time.LocalDateTime set = java.time.LocalDateTime.of(2000 + (b[1] & 0xFF), b[2] & 0xFF, b[3] & 0xFF,
                        b[4] & 0xFF, b[5] & 0xFF, b[6] & 0xFF);
                clockOffset = java.time.Duration.between(java.time.LocalDateTime.now(), set).toMillis();
                return true;
            }
            default:
                return false;
        }
    }

    /** A register of the reqShd window. */
    public synchronized int shadow(int register) {
        return shadow[register];
    }

    /**
     * Hex of count little-endian words, registers offset+1 on (the dump the app reads register i
     * of at (i - 1) * 4); the clock registers 25..30 come from the host clock.
     */
    public synchronized String shadowRead(int offset, int count) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now().plus(java.time.Duration.ofMillis(clockOffset));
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

    /** The unlock code of the no-Modbus settings (written to the command register 7 before each setting). */
    private int shadowCode = 2018;
    /** Set by the right unlock code; a setting write uses it up. */
    private boolean shadowUnlocked;

    /**
     * Writes little-endian words from register start on; false when hex does not hold count words or
     * the settings are locked. Register 7 takes commands instead (count = bytes): 00 + code
     * (little-endian) unlocks the next setting when the code is right; 02 + yy MM dd HH mm ss sets
     * the clock; 58 + code sets a new code, after the reset code 6868 was given.
     */
    public synchronized boolean shadowWrite(int start, int count, String hex) {
        byte[] b = Codec.unhex(hex);
        if (start == 7) {
            return shadowCommand(b, count);
        }
        if (b == null || b.length != 2 * count || start < 1 || start + count > shadow.length || !shadowUnlocked) {
            return false;
        }
        shadowUnlocked = false;
        for (int i = 0; i < count; i++) {
            shadow[start + i] = (b[2 * i] & 0xFF) | ((b[2 * i + 1] & 0xFF) << 8);
        }
        if (start <= 9 && 9 < start + count) {
            // the safety standard set (9) is the one in force (5)
            shadow[5] = shadow[9];
        }
        return true;
    }
}
