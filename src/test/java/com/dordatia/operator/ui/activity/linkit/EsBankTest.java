package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.BankBk1Fragment;
import com.dordatia.operator.mvp.linkit.bank.BankDcFragment;
import com.dordatia.operator.mvp.linkit.bank.BankOtherFragment;
import com.dordatia.operator.mvp.linkit.bank.BankTableAdapter;
import com.dordatia.operator.mvp.linkit.bank.BankVerFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertBMSFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertPCSFragment;
import com.dordatia.operator.mvp.linkit.bank.chart.BankChartFragment;
import com.dordatia.operator.mvp.linkit.bank.chart.BankHourChartFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryAlarmFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryRunStatusFragment;
import com.dordatia.operator.ui.fragment.linkit.BankLcdLessMainFragment;
import com.google.android.material.tabs.TabLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.EsInverter;
import standin.device.LinKitDongle;

/**
 * The energy-storage bank in the legacy LinKit app, from LinkitMainActivity's entry over TCP: its
 * home (the day's charge and discharge above the DC, other, version and rack tables holding what
 * the bank's state works out to), its chart, its PCS and BMS alarms and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class EsBankTest {
    private LinkitHost linkit;
    private LinkitMainActivity a;
    private EsInverter es;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    /** The BLE list's "by WiFi" button, the dongle's network, and the bank's home. */
    private BankLcdLessMainFragment home() throws Exception {
        linkit = new LinkitHost("linkit-es");
        es = (EsInverter) ((LinKitDongle) linkit.device.device()).bus().find(1);
        linkit.host.home(); // the start syncs the inverters' register protocols
        a = linkit.open("ONLY_LCDLESS_TYPE");
        return LinkitHost.byWifi(linkit, a, BankLcdLessMainFragment.class);
    }

    private static String scaled(int value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", (short) value / Math.pow(10, decimals));
    }

    /** The table page shown (of class page) has the register's row, scrolled to, with label and value. */
    private static boolean showsRow(BankLcdLessMainFragment home, Class<? extends Fragment> page, int address,
                                    String label, String value) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (!page.isInstance(f) || !f.isResumed()) continue;
            RecyclerView list = f.getView().findViewById(R.id.registerTableRv);
            BankTableAdapter rows = (BankTableAdapter) list.getAdapter();
            for (int i = 0; i < rows.getData().size(); i++) {
                if (rows.getData().get(i).getRegisterAddress() != address) continue;
                list.scrollToPosition(i);
                AppHost.idle(50);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                return row != null && label.contentEquals(((TextView) row.itemView.findViewById(R.id.nameTV)).getText())
                        && value.contentEquals(((TextView) row.itemView.findViewById(R.id.valueTV)).getText());
            }
        }
        return false;
    }

    @Test
    public void showsTheDayAndTheTables() throws Exception {
        BankLcdLessMainFragment home = home();
        View screen = home.getView();

        // the bank has charged since the stand-in started: one charge session today, no discharge
        TextView chargeAh = screen.findViewById(R.id.dailyChargeAhTV);
        TextView dischargeKwh = screen.findViewById(R.id.dailyDischargekwhTV);
        AppHost.waitFor("the day's figures", () -> dischargeKwh.length() > 0 && chargeAh.length() > 0, 30_000);
        assertEquals("0.0", dischargeKwh.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.dailyChargeTimesTV)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.dailyDischargeTimesTV)).getText().toString());
        AppHost.waitFor("the day's charge", () -> Double.parseDouble(chargeAh.getText().toString()) > 0, 20_000);

        TabLayout tabs = screen.findViewById(R.id.bankTabLayout);
        AppHost.waitFor("the DC table", () -> showsRow(home, BankDcFragment.class, 2594, "DC voltage(V)",
                scaled(es.get(4, 2594), 1)), 20_000);
        tabs.getTabAt(5).select();
        AppHost.waitFor("the other table", () -> showsRow(home, BankOtherFragment.class, 2622, "Apparent power(kVA)",
                scaled(es.get(4, 2622), 1)) && showsRow(home, BankOtherFragment.class, 2601, "Power factor",
                scaled(es.get(4, 2601), 3)), 20_000);
        tabs.getTabAt(6).select();
        // the BMS version 105 shows dotted as five digits
        AppHost.waitFor("the version table", () -> showsRow(home, BankVerFragment.class, 2621, "LCD boot version",
                scaled(es.get(4, 2621), 2)) && showsRow(home, BankVerFragment.class, 2564, "BMS version", "0.01.05"), 20_000);
        tabs.getTabAt(3).select();
        AppHost.waitFor("the rack 1 table", () -> showsRow(home, BankBk1Fragment.class, 2834, "Rack power(kW)",
                scaled(es.get(4, 2834), 1)) && showsRow(home, BankBk1Fragment.class, 2812, "Cell voltage difference(V)",
                scaled(es.get(4, 2812), 3)), 20_000);
    }

    /**
     * A grid line over 110 % of 480 V on the PCS page; a cell over 3.65 V, so also more than 300 mV
     * from the rest, on the BMS page: two bits of its one alarm word, two alarms.
     */
    @Test
    public void listsThePcsAndBmsAlarms() throws Exception {
        BankLcdLessMainFragment home = home();
        es.set(4, EsInverter.REG_GRID + 1, 5400);
        es.rack(2).cell(30, 3700);

        home.getView().findViewById(R.id.bankAlertTv).performClick();
        BankAlertFragment alert = LinkitHost.waitForTop(a, BankAlertFragment.class, 5_000);
        List<String> pcs = Arrays.asList("Grid overvoltage");
        AppHost.waitFor("the PCS alarm", () -> pcs.equals(alarms(alert, BankAlertPCSFragment.class)), 20_000);

        TabLayout.Tab bmsTab = ((TabLayout) alert.getView().findViewById(R.id.tabLayout)).getTabAt(1);
        assertTrue("the BMS tab on screen", bmsTab.view.getGlobalVisibleRect(new Rect()));
        bmsTab.view.performClick();
        List<String> bms = Arrays.asList("Cell overvoltage", "Cell imbalance");
        AppHost.waitFor("the BMS alarms", () -> bms.equals(alarms(alert, BankAlertBMSFragment.class)), 20_000);
        AppHost.waitFor("the reads' end", a::isCommandEmpty, 10_000);
        assertEquals(bms, alarms(alert, BankAlertBMSFragment.class));
        assertEquals(pcs, alarms(alert, BankAlertPCSFragment.class));
    }

    @Test
    public void showsTheBanksTotalsAndHourlyRecords() throws Exception {
        Calendar started = Calendar.getInstance();
        BankLcdLessMainFragment home = home();
        // the bank idle: its log holds the days in service and stands still while the app reads it
        es.rack(1).current(0);
        es.rack(2).current(0);

        home.getView().findViewById(R.id.bankChartTv).performClick();
        BankChartFragment chart = LinkitHost.waitForTop(a, BankChartFragment.class, 5_000);
        // total charge (2565) and discharge energy (2573): two words each, in 0.1 Ah and 0.1 kWh
        String charge = String.format(Locale.US, "%.1f", ((es.get(4, 2565) << 16) | es.get(4, 2566)) / 10.0);
        String discharged = String.format(Locale.US, "%.1f", ((es.get(4, 2573) << 16) | es.get(4, 2574)) / 10.0);
        TextView totalCharge = chart.getView().findViewById(R.id.totalCharge);
        TextView totalDischarged = chart.getView().findViewById(R.id.totalDischargeElectricEnergy);
        AppHost.waitFor("the totals", () -> charge.contentEquals(totalCharge.getText())
                && discharged.contentEquals(totalDischarged.getText()), 20_000);

        // the hour tab's page has loaded: it reads the records page by page and hands the chart over
        AppHost.waitFor("the hour chart", () -> hourChart(chart) != null, 10_000);
        WVJBWebView web = hourChart(chart).getView().findViewById(R.id.chartWebView);
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, "file:///android_asset/chart.html");
        AppHost.waitFor("the hourly records", () -> String.valueOf(shadowOf((WebView) web).getLastEvaluatedJavascript()).contains("updateOptions"), 30_000);
        String js = shadowOf((WebView) web).getLastEvaluatedJavascript();
        JSONObject options = new JSONObject((String) new JSONTokener(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).nextValue()).getJSONObject("data");
        JSONArray hours = options.getJSONObject("xAxis").getJSONArray("data");
        JSONArray series = options.getJSONArray("series");

        // addresses 10776..10847, newest first on the device, oldest first on the axis
        assertEquals(72, hours.length());
        // every hour before the stand-in started follows its daily cycle: charge 50 A at 740 V
        // 02:00-04:00, discharge 45 A at 700 V 18:00-20:00 (Ah, kWh charged, Ah, kWh discharged)
        started.set(Calendar.MINUTE, 0);
        String firstLive = new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.US).format(started.getTime());
        int charging = 0;
        int discharging = 0;
        for (int i = 0; i < hours.length(); i++) {
            String hour = hours.getString(i);
            assertTrue(hour + " after " + hours.opt(i - 1), i == 0 || hour.compareTo(hours.getString(i - 1)) >= 0);
            if (hour.compareTo(firstLive) >= 0) continue;
            int h = Integer.parseInt(hour.substring(11, 13));
            double[] expected = h == 2 || h == 3 ? new double[]{50, 37, 0, 0}
                    : h == 18 || h == 19 ? new double[]{0, 0, 45, 31.5} : new double[4];
            charging += expected[0] > 0 ? 1 : 0;
            discharging += expected[2] > 0 ? 1 : 0;
            for (int s = 0; s < 4; s++) {
                assertEquals(hour + " " + series.getJSONObject(s).getString("name"), expected[s],
                        series.getJSONObject(s).getJSONArray("data").getDouble(i), 1e-6);
            }
        }
        assertTrue("charge hours " + charging + ", discharge hours " + discharging, charging >= 4 && discharging >= 4);
    }

    @Test
    public void listsTheRunRecordsAndTheAlarmRecords() throws Exception {
        BankLcdLessMainFragment home = home();

        // the grid goes over its limit and back, then the bank turns from charging to discharging
        long from = System.currentTimeMillis() / 1000 * 1000;
        es.set(4, EsInverter.REG_GRID, 5400);
        es.set(4, EsInverter.REG_GRID, 4800);
        es.rack(1).current(-600);
        long to = System.currentTimeMillis();

        home.getView().findViewById(R.id.bankHistoryTv).performClick();
        BankHistoryFragment history = LinkitHost.waitForTop(a, BankHistoryFragment.class, 5_000);
        View alarms = page(history, BankHistoryAlarmFragment.class);
        AppHost.waitFor("the alarm records", () -> rows(alarms, R.id.alarmTv).size() == 2, 20_000);
        assertEquals(Arrays.asList("Grid overvoltage", "Grid overvoltage"), rows(alarms, R.id.alarmTv));
        assertEquals(Arrays.asList("Recovered", "Occurred"), rows(alarms, R.id.statusTv));
        assertWithin(rows(alarms, R.id.timeTv), from, to);

        ((ViewPager2) history.getView().findViewById(R.id.bankHistoryViewPager)).setCurrentItem(1, false);
        View runs = page(history, BankHistoryRunStatusFragment.class);
        // the zero records after the four the inverter logged (the last one at its start) are left out
        AppHost.waitFor("the run records", () -> rows(runs, R.id.runStatusTv).size() == 4, 20_000);
        assertEquals(Arrays.asList("Discharging  BMS normal  On-grid", "Charging  BMS normal  On-grid",
                "Fault  BMS normal  Off-grid", "Charging  BMS normal  On-grid"), rows(runs, R.id.runStatusTv));
        assertWithin(rows(runs, R.id.timeTv).subList(0, 3), from, to);
        AppHost.waitFor("the last page read", a::isCommandEmpty, 10_000);
    }

    /** The alarm names a page lists. */
    private static List<String> alarms(BankAlertFragment alert, Class<? extends Fragment> page) {
        List<String> names = new ArrayList<>();
        for (Fragment f : alert.getChildFragmentManager().getFragments()) {
            if (!page.isInstance(f) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.bank_history_recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.alarmCodeTv);
                if (name != null) names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static BankHourChartFragment hourChart(BankChartFragment chart) {
        for (Fragment f : chart.getChildFragmentManager().getFragments()) {
            if (f instanceof BankHourChartFragment && f.getView() != null) return (BankHourChartFragment) f;
        }
        return null;
    }

    /** The view of the history's tab page of class cls, once it is there. */
    private static View page(BankHistoryFragment history, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        AppHost.waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : history.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, 5_000);
        return found[0].getView();
    }

    /** The texts of the views with the id in the rows of the page's list, scrolled to one by one. */
    private static List<String> rows(View page, int id) {
        RecyclerView list = page.findViewById(R.id.bank_history_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle(10);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.addAll(texts(row.itemView, id));
        }
        return out;
    }

    /** The texts of the shown views with the id under v, in order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void assertWithin(List<String> times, long from, long to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (String t : times) {
            long at = format.parse(t).getTime();
            assertTrue(t + " not the time of the events", at >= from && at <= to);
        }
    }
}
