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
 * The bank's energy log (the block at the end): hour by hour the charge and discharge (Ah, kWh,
 * hours) from its power over time - a daily cycle in the days it ran before the stand-in started,
 * then what the racks' current and voltage give while it runs - answered as the totals 2565..2576
 * and as the chart records (0x42/0x49 at 10776.., 10858.., 10898.., 10914..: hours, days, months
 * and years, newest first); written from BankChartViewModel, BankChartDataHandle, BankViewModel
 * and EsChartViewModel.
 * It keeps the bank's history as it happens: each change of the state word 2613 (standby, charging
 * or discharging by the sign of the bank current, fault while a PCS alarm is on, BMS alarm, on-grid)
 * is a run record and each PCS alarm bit raised or cleared an alarm record, stamped with its clock;
 * 0x42/0x49 at 11138..11393 and 11410..11537 read them, one record per address, newest first.
 * Written from ModelManager, ProtocolManager.autoProtocol, InvMainViewModel, SocSummaryFragment,
 * EsBankFragment, EsRack1Fragment, EventViewModel, EventDataHandle.getBankAlarmRecord and
 * BankViewModel, and for the history HistoryDataHandle.getBankHistoryRunRecord/AlarmRecord.
 * The bank's home in the legacy LinKit app (BankLcdLessMainFragment, BankViewModel) reads the day's
 * charge and discharge (2577..2584: Ah, kWh, hours and sessions, integrated from the bank's current
 * and voltage over the stand-in's day), the DC side (2594/2595/2597, the bank's), the other PCS
 * values (2592/2593/2622 power from the grid registers, temperatures from the load, 2596, 2601), the
 * versions 4 and 2621 and more of each rack (offsets 12 and 32..35), worked out in home().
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
            Integer v = energy(reg);
            if (v == null) v = home(reg);
            if (v == null) v = battery(reg);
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

    // ---- the energy log: the bank's totals (2565..2576) and its chart records ----

    /** Chart record ranges (read with 0x42/0x49, one 16-byte record per address, newest first). */
    public static final int HOUR_RECORDS = 10776;
    public static final int DAY_RECORDS = 10858;
    public static final int MONTH_RECORDS = 10898;
    public static final int YEAR_RECORDS = 10914;
    private static final int[][] RECORD_RANGES = {
            {HOUR_RECORDS, 72, java.util.Calendar.HOUR_OF_DAY}, {DAY_RECORDS, 31, java.util.Calendar.DAY_OF_MONTH},
            {MONTH_RECORDS, 12, java.util.Calendar.MONTH}, {YEAR_RECORDS, 30, java.util.Calendar.YEAR}};
    /** Days the bank ran before the stand-in started, each with the cycle below. */
    public static final int DAYS_IN_SERVICE = 40;
    /** The daily cycle of those days: charge 02:00-04:00 at 50 A and 740 V, discharge 18:00-20:00 at 45 A and 700 V. */
    public static final int CHARGE_FROM = 2, DISCHARGE_FROM = 18, CYCLE_HOURS = 2;
    public static final double CHARGE_A = 50, CHARGE_V = 740, DISCHARGE_A = 45, DISCHARGE_V = 700;
    private static final long HOUR = 3_600_000L;

    /** Per hour (its start): charge Ah, charge kWh, discharge Ah, discharge kWh, charge h, discharge h. */
    private final java.util.TreeMap<Long, double[]> energyLog = new java.util.TreeMap<>();
    private int chargeSessions;
    private int dischargeSessions;
    /** Sign of the bank current when last sampled (1 charging, -1 discharging). */
    private int direction;
    private long sampledAt;

    private static java.util.Calendar floor(long millis, int field) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        if (field != java.util.Calendar.HOUR_OF_DAY) {
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            if (field != java.util.Calendar.DAY_OF_MONTH) {
                c.set(java.util.Calendar.DAY_OF_MONTH, 1);
                if (field != java.util.Calendar.MONTH) {
                    c.set(java.util.Calendar.MONTH, 0);
                }
            }
        }
        return c;
    }

    /** Books current (A, charging positive) at volts for hours into the hour starting at hour. */
    private void book(long hour, double amps, double volts, double hours) {
        double[] b = energyLog.computeIfAbsent(hour, k -> new double[6]);
        int i = amps > 0 ? 0 : 2;
        if (amps != 0) {
            b[i] += Math.abs(amps) * hours;
            b[i + 1] += Math.abs(amps) * volts / 1000 * hours;
            b[4 + i / 2] += hours;
        }
    }

    /** Brings the log up to now: the days in service first, then the racks' current since the last sample. */
    private void sample() {
        long now = System.currentTimeMillis();
        if (sampledAt == 0) {
            long first = floor(now, java.util.Calendar.DAY_OF_MONTH).getTimeInMillis() - DAYS_IN_SERVICE * 24 * HOUR;
            for (long h = floor(first, java.util.Calendar.HOUR_OF_DAY).getTimeInMillis(); h < now; h += HOUR) {
                int hod = floor(h, java.util.Calendar.HOUR_OF_DAY).get(java.util.Calendar.HOUR_OF_DAY);
                double part = Math.min(1.0, (now - h) / (double) HOUR);
                boolean charging = hod >= CHARGE_FROM && hod < CHARGE_FROM + CYCLE_HOURS;
                boolean discharging = hod >= DISCHARGE_FROM && hod < DISCHARGE_FROM + CYCLE_HOURS;
                book(h, charging ? CHARGE_A : discharging ? -DISCHARGE_A : 0, charging ? CHARGE_V : DISCHARGE_V, part);
                chargeSessions += hod == CHARGE_FROM ? 1 : 0;
                dischargeSessions += hod == DISCHARGE_FROM ? 1 : 0;
                direction = charging ? 1 : discharging ? -1 : 0;
            }
            sampledAt = now;
        }
        double amps = bankCurrent() / 10.0;
        double volts = bankVoltage() / 10.0;
        int dir = (int) Math.signum(amps);
        if (dir != 0 && dir != direction) {
            if (dir > 0) chargeSessions++;
            else dischargeSessions++;
        }
        direction = dir;
        for (long t = sampledAt; t < now; ) {
            long hour = floor(t, java.util.Calendar.HOUR_OF_DAY).getTimeInMillis();
            long end = Math.min(hour + HOUR, now);
            book(hour, amps, volts, (end - t) / (double) HOUR);
            t = end;
        }
        sampledAt = now;
    }

    /** Sums the log from (inclusive) to (exclusive); null when the bank was not in service then. */
    private double[] sum(long from, long to) {
        java.util.SortedMap<Long, double[]> part = energyLog.subMap(from, to);
        if (part.isEmpty()) {
            return null;
        }
        double[] s = new double[6];
        for (double[] b : part.values()) {
            for (int i = 0; i < 6; i++) {
                s[i] += b[i];
            }
        }
        return s;
    }

    /** A total register (0.1 Ah, 0.1 kWh as two words high first, 0.1 h, sessions), or null for any other. */
    private Integer energy(int reg) {
        if (reg < 2565 || reg > 2576) {
            return null;
        }
        sample();
        double[] s = sum(Long.MIN_VALUE, Long.MAX_VALUE);
        int k = (reg - 2565) / 6;
        switch ((reg - 2565) % 6) {
            case 0:
            case 1:
            case 2:
            case 3: {
                long tenths = Math.round(s[2 * k + ((reg - 2565) % 6) / 2] * 10);
                return (int) (((reg - 2565) % 2 == 0) ? tenths >>> 16 : tenths);
            }
            case 4:
                return (int) Math.round(s[4 + k] * 10);
            default:
                return k == 0 ? chargeSessions : dischargeSessions;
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
        byte[] records = energyRecords(req);
        if (records == null) {
            records = historyRecords(req);
        }
        return records != null ? records : super.pdu(req);
    }

    /** The chart records a 0x42/0x49 read asks for, or null when it reads no record range. */
    private byte[] energyRecords(byte[] req) {
        int fc = req.length >= 5 ? req[0] & 0xFF : 0;
        if (fc != 0x42 && fc != 0x49) {
            return null;
        }
        int start = ((req[1] & 0xFF) << 8) | (req[2] & 0xFF);
        int count = ((req[3] & 0xFF) << 8) | (req[4] & 0xFF);
        for (int[] range : RECORD_RANGES) {
            if (start >= range[0] && start < range[0] + range[1] && count >= 1 && count <= 15) {
                sample();
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                out.write(fc);
                out.write(16 * count);
                for (int a = start; a < start + count; a++) {
                    if (a >= range[0] + range[1]) {
                        // past the range's end: no record
                        energyRecord(out, null, null);
                        continue;
                    }
                    java.util.Calendar from = floor(sampledAt, range[2]);
                    from.add(range[2], range[0] - a);
                    java.util.Calendar to = (java.util.Calendar) from.clone();
                    to.add(range[2], 1);
                    energyRecord(out, from, sum(from.getTimeInMillis(), to.getTimeInMillis()));
                }
                return out.toByteArray();
            }
        }
        return null;
    }

    /** Time (yyyy MM dd HH mm ss as BCD), a zero byte, then charge Ah, charge kWh, discharge Ah, discharge kWh in tenths; all zeros before the bank's service. */
    private static void energyRecord(java.io.ByteArrayOutputStream out, java.util.Calendar at, double[] s) {
        if (s == null) {
            out.write(new byte[16], 0, 16);
            return;
        }
        int[] time = {at.get(java.util.Calendar.YEAR) / 100, at.get(java.util.Calendar.YEAR) % 100,
                at.get(java.util.Calendar.MONTH) + 1, at.get(java.util.Calendar.DAY_OF_MONTH),
                at.get(java.util.Calendar.HOUR_OF_DAY), 0, 0};
        for (int v : time) {
            out.write(((v / 10) << 4) | (v % 10));
        }
        out.write(0);
        for (int i = 0; i < 4; i++) {
            // a field holds at most 6553.5
            int tenths = (int) Math.min(0xFFFF, Math.round(s[i] * 10));
            out.write(tenths >> 8);
            out.write(tenths);
        }
    }

    // ---- the bank's home (BankLcdLessMainFragment): the day, DC, other PCS values, versions, rack extras ----

    /** Ambient temperature (0.1 C), insulation resistance (kOhm) and power factor (0.001) of the PCS. */
    private int ambient = 250;
    private int insulation = 2000;
    private int powerFactor = 990;

    /**
     * The bank's day: per direction (0 charge, 1 discharge) the ampere-seconds, watt-seconds, time and
     * sessions since midnight (or the stand-in's start), from the bank's current between two looks.
     */
    private java.time.LocalDate day;
    private long dayLast;
    private int dayCurrent;
    private final double[] dayAmpSeconds = new double[2];
    private final double[] dayWattSeconds = new double[2];
    private final long[] dayMillis = new long[2];
    private final int[] daySessions = new int[2];

    {
        set(4, 0x0A3D, 102);
        advanceDay();
    }

    /** Adds the time since the last look at the current the bank had then; a new direction is a new session. */
    private void advanceDay() {
        long now = System.currentTimeMillis();
        java.time.LocalDate today = java.time.LocalDate.now();
        if (!today.equals(day)) {
            day = today;
            dayLast = now;
            dayCurrent = 0;
            Arrays.fill(dayAmpSeconds, 0);
            Arrays.fill(dayWattSeconds, 0);
            Arrays.fill(dayMillis, 0);
            Arrays.fill(daySessions, 0);
        }
        long dt = now - dayLast;
        if (dayCurrent != 0) {
            int i = dayCurrent > 0 ? 0 : 1;
            double amps = Math.abs(dayCurrent) / 10.0;
            dayAmpSeconds[i] += amps * dt / 1000.0;
            dayWattSeconds[i] += amps * bankVoltage() / 10.0 * dt / 1000.0;
            dayMillis[i] += dt;
        }
        int current = bankCurrent();
        if (current != 0 && Integer.signum(current) != Integer.signum(dayCurrent)) {
            daySessions[current > 0 ? 0 : 1]++;
        }
        dayCurrent = current;
        dayLast = now;
    }

    /** The day's figure of a direction: 0 Ah, 1 kWh, 2 hours (all 0.1), 3 sessions. */
    private int dayFigure(int direction, int figure) {
        switch (figure) {
            case 0:
                return (int) Math.round(dayAmpSeconds[direction] / 360.0);
            case 1:
                return (int) Math.round(dayWattSeconds[direction] / 360_000.0);
            case 2:
                return (int) Math.round(dayMillis[direction] / 360_000.0);
            default:
                return daySessions[direction];
        }
    }

    /** Apparent power of the PCS in kVA, from the grid's line voltages and currents. */
    private double apparentKva() {
        double v = 0;
        double a = 0;
        for (int i = 0; i < 3; i++) {
            v += super.get(4, REG_GRID + i) / 30.0;
            a += super.get(4, REG_GRID + 3 + i) / 30.0;
        }
        return Math.sqrt(3) * v * a / 1000.0;
    }

    /** A register of the bank's home worked out from the state, or null for any other register. */
    private Integer home(int reg) {
        if (reg >= RACK_BASE && reg < RACK_BASE + racks.length * RACK_REGISTERS) {
            Rack r = racks[(reg - RACK_BASE) / RACK_REGISTERS];
            switch ((reg - RACK_BASE) % RACK_REGISTERS) {
                case 12:
                    return r.maxCell() - r.minCell();
                case 32:
                    return r.maxCell() >= CELL_MAX_MV || r.soc >= 100 ? 0 : CELL_AH * 5;
                case 33:
                    return r.minCell() <= CELL_MIN_MV || r.soc <= 5 ? 0 : CELL_AH * 5;
                case 34:
                    return (int) Math.round((double) r.voltage() * r.current / 10_000.0);
                case 35:
                    return Arrays.stream(r.moduleTemp).max().getAsInt() - Arrays.stream(r.moduleTemp).min().getAsInt();
                default:
                    return null;
            }
        }
        if (reg >= 2577 && reg <= 2584) {
            advanceDay();
            return dayFigure((reg - 2577) / 4, (reg - 2577) % 4);
        }
        double load = apparentKva() / RATED_KW;
        switch (reg) {
            case 2592:
                // the sign of the bank's current: charging positive
                return (bankCurrent() < 0 ? -1 : 1) * (int) Math.round(apparentKva() * powerFactor / 100.0);
            case 2593:
                return (int) Math.round(apparentKva() * Math.sqrt(1 - Math.pow(powerFactor / 1000.0, 2)) * 10);
            case 2622:
                return (int) Math.round(apparentKva() * 10);
            case 2594:
                return bankVoltage();
            case 2595:
                return bankCurrent();
            case 2597:
                return (int) Math.round((double) bankVoltage() * bankCurrent() / 10_000.0);
            case 2596:
                return insulation;
            case 2598:
                return ambient + (int) Math.round(50 + 100 * load);
            case 2599:
                return ambient + (int) Math.round(100 + 250 * load);
            case 2600:
                return ambient;
            case 2601:
                return powerFactor;
            default:
                return null;
        }
    }
}
