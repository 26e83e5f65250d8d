package com.dordatia.operator.smart_link.ui.inv;

import static com.dordatia.operator.smart_link.ui.inv.InverterStandIns.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen.InvChartViewModel;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The inverter's energy chart: the day's hourly records read from the inverter become the bar
 * series the chart page draws (one bar per hour so far, at the hour's time).
 */
@RunWith(RobolectricTestRunner.class)
public class InvChartTest {
    private InverterStandIns standIns;
    @Rule
    public final TestRule connected = InverterStandIns.dg(1, s -> standIns = s);

    @Test
    public void theDaysHourlyEnergyBecomesTheBarSeries() throws Exception {
        InvChartViewModel chart = new InvChartViewModel();
        chart.getChartData(new kotlin.ranges.IntRange(0x2B48, 0x2B5F), InvChartViewModel.DAY_TYPE);
        waitUntil("the chart", () -> chart.getRefreshChartLiveData().getValue() != null);
        JSONObject option = chart.getRefreshChartLiveData().getValue();
        assertEquals("time", option.getJSONObject("xAxis").getString("type"));
        JSONArray series = option.getJSONArray("series").getJSONObject(0).getJSONArray("data");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) + 1, series.length());
        Calendar noon = (Calendar) now.clone();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < series.length(); i++) {
            JSONArray point = series.getJSONArray(i);
            if (point.getLong(0) == noon.getTimeInMillis()) {
                // 100 kW at the height of the day: sin(6.5/12 pi) x 100 kWh
                assertEquals(99.1, point.getDouble(1), 0.05);
            }
            assertTrue(point.getDouble(1) >= 0);
        }
    }
}
