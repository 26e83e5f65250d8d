/*
 * Device stand-in (stubs/device): an energy-storage (ES) inverter - the PCS (an Inverter answering
 * model code 0x4037, the 125 kW storage class of ModelManager, which ProtocolManager maps to the
 * ES protocol 19043360) with a battery bank of two racks behind it. The bank keeps its state: per
 * rack the cell voltages (mV, modules x cells in series), the module temperatures (0.1 C), the
 * state of charge and health and the current; the PCS keeps its grid values (input registers
 * 0x0A19..0x0A1F). Every battery register and both alarm words are worked out from that state when
 * they are read: the SoC summary (0x0A3A/0x0A3B ratings, 0x0A85 SoC, 0x0A99/0x0A9A SoC max/min,
 * 0x0AA1/0x0AA2 SoH max/min), the bank (2694..2707), the racks (2800 on, 48 registers each), the
 * PCS alarm word 0x0A40 (grid and battery voltage out of range) and the BMS alarm word 0x0AB0 (cell
 * voltage or temperature out of range, cells apart). The read-like functions 0x42/0x49 read the
 * input registers outside the record ranges (the app reads the alarm words with them, choosing by
 * the version in 0x0A02; the legacy LinKit app reads them with 0x04).
 * It keeps the bank's history as it happens: each change of the state word 2613 (standby, charging
 * or discharging by the sign of the bank current, fault while a PCS alarm is on, BMS alarm, on-grid)
 * is a run record and each PCS alarm bit raised or cleared an alarm record, stamped with its clock;
 * 0x42/0x49 at 11138..11393 and 11410..11537 read them, one record per address, newest first.
 * Written from ModelManager, ProtocolManager.autoProtocol, InvMainViewModel, SocSummaryFragment,
 * EsBankFragment, EsRack1Fragment, EventViewModel, EventDataHandle.getBankAlarmRecord and
 * BankViewModel, and for the history HistoryDataHandle.getBankHistoryRunRecord/AlarmRecord.
 */
package standin.device;

import java.util.Arrays;

public class EsInverter extends Inverter {
    public static final int MODULES = 10;
    public static final int CELLS_PER_MODULE = 22;
    public static final int CELLS = MODULES * CELLS_PER_MODULE;
    /** Cell capacity (Ah) and nominal voltage (mV). */
    public static final int CELL_AH = 280;
    public static final int CELL_NOMINAL_MV = 3200;
    /** Rated charge and discharge power of the PCS (kW). */
    public static final int RATED_KW = 125;
    /** Cell limits of the BMS (mV, 0.1 C). */
    public static final int CELL_MAX_MV = 3650;
    public static final int CELL_MIN_MV = 2800;
    public static final int TEMP_MAX = 550;
    public static final int TEMP_MIN = 0;
    public static final int CELL_SPREAD_MV = 300;
    /** Grid limits of the PCS: 480 V +10 % / -12 % (0.1 V), 59.3..60.5 Hz (0.01 Hz). */
    public static final int GRID_MAX = 5280;
    public static final int GRID_MIN = 4224;
    public static final int FREQ_MAX = 6050;
    public static final int FREQ_MIN = 5930;

    public static final int REG_PCS_ALARMS = 0x0A40;
    public static final int REG_BMS_ALARMS = 0x0AB0;
    public static final int REG_GRID = 0x0A19;
    public static final int REG_FREQUENCY = 0x0A1F;
    public static final int RACK_BASE = 2800;
    public static final int RACK_REGISTERS = 48;

    /** One rack of the bank. */
    public static final class Rack {
        final int[] cellMv = new int[CELLS];
        final int[] moduleTemp = new int[MODULES];
        double soc;
        double soh;
        /** 0.1 A, charging positive. */
        int current;
        int cycles;
        /** Told of every change, so the inverter logs what it brings about. */
        Runnable changed = () -> { };

        Rack(double soc, double soh, int current, int cycles, int tempBase) {
            this.soc = soc;
            this.soh = soh;
            this.current = current;
            this.cycles = cycles;
            // open-circuit voltage from the SoC, a few mV apart from cell to cell
            int ocv = (int) Math.round(3000 + 3.3 * soc);
            for (int i = 0; i < CELLS; i++) {
                cellMv[i] = ocv + (i * 7) % 9 - 4;
            }
            for (int m = 0; m < MODULES; m++) {
                moduleTemp[m] = tempBase + (m * 3) % 11;
            }
        }

        /** Sets cell (0-based, module-major) to mv. */
        public void cell(int index, int mv) {
            cellMv[index] = mv;
            changed.run();
        }

        public void temperature(int module, int tenthsC) {
            moduleTemp[module] = tenthsC;
            changed.run();
        }

        public void current(int tenthsA) {
            current = tenthsA;
            changed.run();
        }

        public int voltage() {
            long sum = 0;
            for (int v : cellMv) {
                sum += v;
            }
            return (int) (sum / 100);
        }

        int maxCell() {
            return Arrays.stream(cellMv).max().getAsInt();
        }

        int minCell() {
            return Arrays.stream(cellMv).min().getAsInt();
        }

        static int indexOf(int[] values, int value) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == value) {
                    return i;
                }
            }
            return -1;
        }

        /** Rated energy in 0.1 kWh. */
        int ratedEnergy() {
            return (int) Math.round((double) CELLS * CELL_NOMINAL_MV * CELL_AH / 100_000.0);
        }

        /** Energy left in 0.1 kWh. */
        int remainingEnergy() {
            return (int) Math.round(ratedEnergy() * soc / 100.0 * soh / 100.0);
        }

        /** The BMS alarm bits of this rack. */
        int alarms() {
            int max = maxCell();
            int min = minCell();
            int tMax = Arrays.stream(moduleTemp).max().getAsInt();
            int tMin = Arrays.stream(moduleTemp).min().getAsInt();
            int bits = 0;
            if (max > CELL_MAX_MV) bits |= 1;
            if (min < CELL_MIN_MV) bits |= 1 << 1;
            if (tMax > TEMP_MAX) bits |= 1 << 2;
            if (tMin < TEMP_MIN) bits |= 1 << 3;
            if (max - min > CELL_SPREAD_MV) bits |= 1 << 4;
            return bits;
        }
    }

    private final Rack[] racks = {new Rack(82, 98, 600, 312, 251), new Rack(78, 97, 580, 318, 248)};

    public EsInverter(int address) {
        super(address);
        set(4, 0x0000, 0x4037);
        for (int i = 0; i < 10; i++) {
            set(4, 0x000A + i, 0x2020);
        }
        byte[] model = "ES125K-3P".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        for (int i = 0; i < model.length; i += 2) {
            set(4, 0x000A + i / 2, ((model[i] & 0xFF) << 8) | (i + 1 < model.length ? model[i + 1] & 0xFF : 0x20));
        }
        // versions: ARM 2.30 (0x0A02: from 2.28 on the logs are read with 0x49), DSP, CPLD, BMS
        set(4, 0x0A01, 215);
        set(4, 0x0A02, 230);
        set(4, 0x0A03, 112);
        set(4, 0x0A04, 105);
        // grid: line voltages (0.1 V), currents (0.1 A), frequency (0.01 Hz)
        for (int i = 0; i < 3; i++) {
            set(4, REG_GRID + i, 4800 + i);
            set(4, REG_GRID + 3 + i, 1420 + i);
        }
        set(4, REG_FREQUENCY, 6000);
        for (Rack r : racks) {
            r.changed = this::logChanges;
        }
        started = true;
        logChanges();
    }

    /** Rack 1 or 2. */
    public Rack rack(int n) {
        return racks[n - 1];
    }

    @Override
    public synchronized int get(int fc, int reg) {
        if (fc == 0x42 || fc == 0x49) {
            fc = 4;
        }
        if (fc == 4 && reg == REG_STATE) {
            return stateWord();
        }
        if (fc == 4) {
            Integer v = battery(reg);
            if (v != null) {
                return v & 0xFFFF;
            }
        }
        return super.get(fc, reg);
    }

    private int bankVoltage() {
        int sum = 0;
        for (Rack r : racks) {
            sum += r.voltage();
        }
        return sum / racks.length;
    }

    private int bankCurrent() {
        int sum = 0;
        for (Rack r : racks) {
            sum += r.current;
        }
        return sum;
    }

    /** The PCS alarm bits: the grid and the battery voltage out of the PCS's range. */
    private int pcsAlarms() {
        int bits = 0;
        for (int i = 0; i < 3; i++) {
            int v = super.get(4, REG_GRID + i);
            if (v > GRID_MAX) bits |= 1;
            if (v < GRID_MIN) bits |= 1 << 1;
        }
        int f = super.get(4, REG_FREQUENCY);
        if (f > FREQ_MAX) bits |= 1 << 2;
        if (f < FREQ_MIN) bits |= 1 << 3;
        int dc = bankVoltage();
        if (dc > CELLS * CELL_MAX_MV / 100) bits |= 1 << 4;
        if (dc < CELLS * CELL_MIN_MV / 100) bits |= 1 << 5;
        return bits;
    }

    /** A battery register worked out from the bank, or null for any other register. */
    private Integer battery(int reg) {
        if (reg >= RACK_BASE && reg < RACK_BASE + racks.length * RACK_REGISTERS) {
            return rackRegister(racks[(reg - RACK_BASE) / RACK_REGISTERS], (reg - RACK_BASE) % RACK_REGISTERS);
        }
        switch (reg) {
            case 0x0A3A:
            case 0x0A3B:
                return RATED_KW;
            case 0x0A85: {
                double sum = 0;
                for (Rack r : racks) {
                    sum += r.soc;
                }
                return (int) Math.round(sum / racks.length);
            }
            case 0x0A99:
                return (int) Math.round(Arrays.stream(racks).mapToDouble(r -> r.soc).max().getAsDouble());
            case 0x0A9A:
                return (int) Math.round(Arrays.stream(racks).mapToDouble(r -> r.soc).min().getAsDouble());
            case 0x0AA1:
                return (int) Math.round(Arrays.stream(racks).mapToDouble(r -> r.soh).max().getAsDouble());
            case 0x0AA2:
                return (int) Math.round(Arrays.stream(racks).mapToDouble(r -> r.soh).min().getAsDouble());
            case 2694:
                return bankVoltage();
            case 2695:
                return bankCurrent();
            case 2696:
                // 0.1 V x 0.1 A = 0.01 W, so over 10000: the power in 0.1 kW
                return (int) Math.round((double) bankVoltage() * bankCurrent() / 10_000.0);
            case 2697: {
                long sum = 0;
                for (Rack r : racks) {
                    for (int t : r.moduleTemp) {
                        sum += t;
                    }
                }
                return (int) (sum / (racks.length * MODULES));
            }
            case 2703:
                return Arrays.stream(racks).mapToInt(Rack::remainingEnergy).sum();
            case 2704:
                return Arrays.stream(racks).mapToInt(Rack::ratedEnergy).sum();
            case 2706: {
                // charge allowed at 0.5 C per rack until a cell or the SoC is full
                boolean full = Arrays.stream(racks).anyMatch(r -> r.maxCell() >= CELL_MAX_MV || r.soc >= 100);
                return full ? 0 : racks.length * CELL_AH * 5;
            }
            case 2707: {
                boolean empty = Arrays.stream(racks).anyMatch(r -> r.minCell() <= CELL_MIN_MV || r.soc <= 5);
                return empty ? 0 : racks.length * CELL_AH * 5;
            }
            case REG_PCS_ALARMS:
                return pcsAlarms();
            case REG_BMS_ALARMS: {
                int bits = 0;
                for (Rack r : racks) {
                    bits |= r.alarms();
                }
                return bits;
            }
            default:
                return null;
        }
    }

    private static int rackRegister(Rack r, int offset) {
        int max = r.maxCell();
        int min = r.minCell();
        int iMax = Rack.indexOf(r.cellMv, max);
        int iMin = Rack.indexOf(r.cellMv, min);
        int tMax = Arrays.stream(r.moduleTemp).max().getAsInt();
        int tMin = Arrays.stream(r.moduleTemp).min().getAsInt();
        switch (offset) {
            case 0:
                return r.voltage();
            case 1:
                return r.current;
            case 2:
                // 0 idle, 1 charging, 2 discharging
                return r.current > 0 ? 1 : r.current < 0 ? 2 : 0;
            case 3:
                // main contactor closed
                return 1;
            case 4:
                return MODULES;
            case 5:
                return (int) Math.round(r.soc);
            case 6:
                // alarm level: 0 normal, 1 alarm
                return r.alarms() == 0 ? 0 : 1;
            case 7:
                return CELLS_PER_MODULE;
            case 8:
                return iMax / CELLS_PER_MODULE + 1;
            case 9:
                return iMax % CELLS_PER_MODULE + 1;
            case 10:
                return iMin / CELLS_PER_MODULE + 1;
            case 11:
                return iMin % CELLS_PER_MODULE + 1;
            case 13:
                return Rack.indexOf(r.moduleTemp, tMax) + 1;
            case 16:
                return Rack.indexOf(r.moduleTemp, tMin) + 1;
            case 17:
                return max;
            case 18:
                return min;
            case 19:
                return (int) (Arrays.stream(r.cellMv).sum() / CELLS);
            case 20:
                // balancing while the cells are more than 20 mV apart
                return max - min > 20 ? 1 : 0;
            case 21:
                return tMax;
            case 22:
                return tMin;
            case 23:
                return r.cycles;
            case 24:
                return (int) Math.round(r.soh);
            case 25:
                return r.remainingEnergy();
            case 26:
                return CELLS;
            case 29:
                return r.alarms();
            default:
                return 0;
        }
    }

    // ---- history: the run-status and alarm logs (HistoryDataHandle.getBankHistoryRunRecord/AlarmRecord) ----

    /** Run records (16 bytes) from 11138, alarm records (10 bytes) from 11410, one per address. */
    public static final int RUN_RECORDS = 11138;
    public static final int RUN_RECORD_COUNT = 256;
    public static final int ALARM_RECORDS = 11410;
    public static final int ALARM_RECORD_COUNT = 128;
    /** Input register of the state word the run records carry (its bits named in the protocol). */
    public static final int REG_STATE = 2613;

    /** The records, newest first, as the device wrote them. */
    private final java.util.List<byte[]> runRecords = new java.util.ArrayList<>();
    private final java.util.List<byte[]> alarmRecords = new java.util.ArrayList<>();
    private int loggedState = -1;
    private int loggedPcsAlarms;
    /** Off while the constructors put the registers in place. */
    private boolean started;

    @Override
    public synchronized void set(int fc, int reg, int value) {
        super.set(fc, reg, value);
        if (started) {
            logChanges();
        }
    }

    /**
     * The state word: one of standby (bit 11), charging (12), discharging (13) by the bank current,
     * fault (14) while a PCS alarm is on; BMS alarm (10); on-grid (9) while the grid is in range.
     */
    private int stateWord() {
        int pcs = pcsAlarms();
        int current = bankCurrent();
        int bits = pcs != 0 ? 1 << 14 : current > 0 ? 1 << 12 : current < 0 ? 1 << 13 : 1 << 11;
        if (Arrays.stream(racks).anyMatch(r -> r.alarms() != 0)) bits |= 1 << 10;
        if ((pcs & 0x0F) == 0) bits |= 1 << 9;
        return bits;
    }

    /** Logs what changed since the last look: each PCS alarm bit raised or cleared, a new state word. */
    private synchronized void logChanges() {
        long now = System.currentTimeMillis();
        int pcs = pcsAlarms();
        for (int bit = 0; bit < 16; bit++) {
            if (((pcs ^ loggedPcsAlarms) >> bit & 1) != 0) {
                // module 1 (the PCS), status 01 occurred / 00 recovered, PCS table 0 and the bit
                byte[] r = record(now, 10);
                r[7] = 1;
                r[8] = (byte) (pcs >> bit & 1);
                r[9] = (byte) bit;
                log(alarmRecords, ALARM_RECORD_COUNT, r);
            }
        }
        loggedPcsAlarms = pcs;
        int state = stateWord();
        if (state != loggedState) {
            // state word, SoC, SoH, the BMS alarm bits and the PCS alarm word at the change
            byte[] r = record(now, 16);
            r[7] = (byte) (state >> 8);
            r[8] = (byte) state;
            r[9] = (byte) (int) battery(0x0A85);
            r[10] = (byte) (int) battery(0x0AA2);
            r[11] = (byte) (int) battery(REG_BMS_ALARMS);
            r[12] = (byte) (pcs >> 8);
            r[13] = (byte) pcs;
            log(runRecords, RUN_RECORD_COUNT, r);
            loggedState = state;
        }
    }

    private static void log(java.util.List<byte[]> records, int room, byte[] record) {
        records.add(0, record);
        if (records.size() > room) {
            records.remove(room);
        }
    }

    /** A record of length bytes starting with the time, yyyy MM dd HH mm ss as 7 BCD bytes. */
    private static byte[] record(long millis, int length) {
        java.time.LocalDateTime t = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis),
                java.time.ZoneId.systemDefault());
        int[] parts = {t.getYear() / 100, t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(),
                t.getMinute(), t.getSecond()};
        byte[] r = new byte[length];
        for (int i = 0; i < parts.length; i++) {
            r[i] = (byte) ((parts[i] / 10) << 4 | parts[i] % 10);
        }
        return r;
    }

    /** 0x42/0x49 in a record range: count records from start (zeros past the newest one), else null. */
    private byte[] historyRecords(byte[] req) {
        int fc = req.length < 5 ? 0 : req[0] & 0xFF;
        if (fc != 0x42 && fc != 0x49) {
            return null;
        }
        int start = (req[1] & 0xFF) << 8 | req[2] & 0xFF;
        int count = (req[3] & 0xFF) << 8 | req[4] & 0xFF;
        java.util.List<byte[]> records;
        int length;
        if (start >= RUN_RECORDS && start < RUN_RECORDS + RUN_RECORD_COUNT) {
            records = runRecords;
            length = 16;
            start -= RUN_RECORDS;
        } else if (start >= ALARM_RECORDS && start < ALARM_RECORDS + ALARM_RECORD_COUNT) {
            records = alarmRecords;
            length = 10;
            start -= ALARM_RECORDS;
        } else {
            return null;
        }
        if (count < 1 || count * length > 255) {
            return new byte[]{(byte) (fc | 0x80), 3};
        }
        byte[] out = new byte[2 + count * length];
        out[0] = (byte) fc;
        out[1] = (byte) (count * length);
        for (int i = 0; i < count && start + i < records.size(); i++) {
            System.arraycopy(records.get(start + i), 0, out, 2 + i * length, length);
        }
        return out;
    }

    @Override
    public synchronized byte[] pdu(byte[] req) {
        byte[] records = historyRecords(req);
        return records != null ? records : super.pdu(req);
    }
}
