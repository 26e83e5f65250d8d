package standin.cloud;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static standin.cloud.Store.num;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: what the inverters produce, worked out from each inverter's rated
 * power, a sun curve (06:00-18:00 UTC) and a weather factor drawn from the day and the serial
 * number, so that live values, day/month/year totals and chart series agree with each other.
 */
final class Energy {

    private static final long DAY = 24L * 3600 * 1000;

    private Energy() {
    }

    static double rated(JsonObject inverter) {
        double r = num(inverter, "ratedPower");
        return r > 0 ? r : 5;
    }

    /** 0.55..1.0, the same for one inverter and day on every call. */
    static double weather(JsonObject inverter, long dayIndex) {
        String sn = str(inverter, "sn");
        long seed = (sn == null ? 0 : sn.hashCode()) * 31L + dayIndex;
        double x = Math.sin(seed * 12.9898) * 43758.5453;
        return 0.55 + 0.45 * (x - Math.floor(x));
    }

    static boolean producing(JsonObject inverter) {
        return (int) num(inverter, "status") == Store.RUNNING;
    }

    /** Power in kW at the time. */
    static double power(JsonObject inverter, long millis) {
        double hour = (millis % DAY) / 3_600_000.0;
        if (hour <= 6 || hour >= 18) return 0;
        return rated(inverter) * Math.sin(Math.PI * (hour - 6) / 12) * weather(inverter, millis / DAY);
    }

    /** Energy in kWh of the day up to the time of day. */
    static double energyUntil(JsonObject inverter, long millis) {
        double hour = (millis % DAY) / 3_600_000.0;
        double h = Math.max(6, Math.min(18, hour));
        return rated(inverter) * weather(inverter, millis / DAY) * 12 / Math.PI * (1 - Math.cos(Math.PI * (h - 6) / 12));
    }

    static double dayEnergy(JsonObject inverter, long dayIndex) {
        return rated(inverter) * weather(inverter, dayIndex) * 24 / Math.PI;
    }

    static double currentPower(JsonObject inverter) {
        return producing(inverter) ? power(inverter, System.currentTimeMillis()) : 0;
    }

    static double today(JsonObject inverter) {
        long now = System.currentTimeMillis();
        return energyUntil(inverter, now);
    }

    /** Energy between two days (inclusive, day indexes), today counted up to now. */
    static double between(JsonObject inverter, long fromDay, long toDay) {
        long today = System.currentTimeMillis() / DAY;
        double e = 0;
        for (long d = fromDay; d <= Math.min(toDay, today); d++) {
            e += d == today ? today(inverter) : dayEnergy(inverter, d);
        }
        return e;
    }

    static long installedDay(JsonObject inverter) {
        Date d = Store.parse(str(inverter, "createdAt"));
        return d == null ? System.currentTimeMillis() / DAY - 365 : d.getTime() / DAY;
    }

    static double month(JsonObject inverter) {
        Calendar c = utc();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return between(inverter, Math.max(installedDay(inverter), c.getTimeInMillis() / DAY), Long.MAX_VALUE);
    }

    static double year(JsonObject inverter) {
        Calendar c = utc();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return between(inverter, Math.max(installedDay(inverter), c.getTimeInMillis() / DAY), Long.MAX_VALUE);
    }

    static double total(JsonObject inverter) {
        return num(inverter, "eTotalBase") + between(inverter, installedDay(inverter), Long.MAX_VALUE);
    }

    static double sum(List<JsonObject> inverters, java.util.function.ToDoubleFunction<JsonObject> f) {
        double s = 0;
        for (JsonObject i : inverters) s += f.applyAsDouble(i);
        return s;
    }

    /** Power in kW every 15 minutes of the days, keyed by epoch milliseconds. */
    static Map<String, Double> powerSeries(List<JsonObject> inverters, long fromDay, long toDay) {
        Map<String, Double> out = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (long t = fromDay * DAY; t < (toDay + 1) * DAY && t <= now; t += 15 * 60 * 1000) {
            double p = 0;
            for (JsonObject i : inverters) p += power(i, t);
            out.put(String.valueOf(t), round(p));
        }
        return out;
    }

    /** Energy in kWh per day of the range, keyed yyyy-MM-dd. */
    static Map<String, Double> dailySeries(List<JsonObject> inverters, long fromDay, long toDay) {
        Map<String, Double> out = new LinkedHashMap<>();
        long today = System.currentTimeMillis() / DAY;
        for (long d = fromDay; d <= Math.min(toDay, today); d++) {
            double e = 0;
            for (JsonObject i : inverters) e += d == today ? today(i) : dayEnergy(i, d);
            out.put(day(d), round(e));
        }
        return out;
    }

    /** Energy in kWh per month of the year, keyed yyyy-MM. */
    static Map<String, Double> monthlySeries(List<JsonObject> inverters, int year) {
        Map<String, Double> out = new LinkedHashMap<>();
        long today = System.currentTimeMillis() / DAY;
        for (int m = 0; m < 12; m++) {
            Calendar c = utc();
            c.clear();
            c.set(year, m, 1);
            long from = c.getTimeInMillis() / DAY;
            if (from > today) break;
            c.add(Calendar.MONTH, 1);
            long to = c.getTimeInMillis() / DAY - 1;
            double e = 0;
            for (JsonObject i : inverters) e += between(i, Math.max(from, installedDay(i)), to);
            out.put(String.format("%04d-%02d", year, m + 1), round(e));
        }
        return out;
    }

    static String day(long dayIndex) {
        Calendar c = utc();
        c.setTimeInMillis(dayIndex * DAY);
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    /** The day index of a yyyy-MM-dd (or longer) date; null when it is not one. */
    static Long dayOf(String date) {
        Date d = Store.parse(date);
        return d == null ? null : d.getTime() / DAY;
    }

    static long today() {
        return System.currentTimeMillis() / DAY;
    }

    static Calendar utc() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
