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
 * Written from ModelManager, ProtocolManager.autoProtocol, InvMainViewModel, SocSummaryFragment,
 * EsBankFragment, EsRack1Fragment, EventViewModel, EventDataHandle.getBankAlarmRecord and
 * BankViewModel.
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
        }

        public void temperature(int module, int tenthsC) {
            moduleTemp[module] = tenthsC;
        }

        public void current(int tenthsA) {
            current = tenthsA;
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
        if (fc == 4) {
            Integer v = home(reg);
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
