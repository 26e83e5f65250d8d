package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.chart.BankChartFragment;
import com.dordatia.operator.mvp.linkit.bank.chart.BankHourChartFragment;
import com.dordatia.operator.ui.fragment.linkit.BankLcdLessMainFragment;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

/** The ES bank's chart in the legacy LinKit app: its totals and its hourly records. */
@RunWith(RobolectricTestRunner.class)
public class EsBankChartTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    @Test
    public void showsTheBanksTotalsAndHourlyRecords() throws Exception {
        Calendar started = Calendar.getInstance();
        linkit = new LinkitHost("linkit-es");
        EsInverter es = (EsInverter) ((LinKitDongle) linkit.device.device()).bus().inverters().get(0);
        // the bank idle: its log holds the days in service and stands still while the app reads it
        es.rack(1).current(0);
        es.rack(2).current(0);
        linkit.host.home(); // the start syncs the inverters' register protocols
        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        BankLcdLessMainFragment home = LinkitHost.byWifi(linkit, a, BankLcdLessMainFragment.class);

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

        // addresses 10776..10846, newest first on the device, oldest first on the axis
        assertEquals(71, hours.length());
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

    private static BankHourChartFragment hourChart(BankChartFragment chart) {
        for (Fragment f : chart.getChildFragmentManager().getFragments()) {
            if (f instanceof BankHourChartFragment && f.getView() != null) return (BankHourChartFragment) f;
        }
        return null;
    }
}
