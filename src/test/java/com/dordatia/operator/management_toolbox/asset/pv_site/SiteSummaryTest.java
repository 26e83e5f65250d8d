/*
 * Tests open the operator's portfolio, switch the Asset tab's pager to the PV page, and wait for
 * the summary's site count and the chart data. They then check the chart's day axis and hand the
 * WebView a finished page load. This makes the bridge send its options and the month's bars.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.util.DateChart;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Asset tab's PV page: the portfolio's PV summary (/app/site/statics/summary) and its
 * month energy chart (/app/site/statics/chart) handed to the chart page (chart.html) through the
 * WebView bridge once the page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSummaryTest {
    private AppHost host;

    @After
    public void loggedOut() {
        // Null only when the test failed before creating its host.
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theSummaryShowsAndTheChartIsFed() {
        host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        // Polls until the chart container is shown, since the pager builds the PV page lazily
        // after the switch.
        AppHost.waitFor("the PV page", () -> AppHost.shown(m, R.id.chartLl) != null, 10_000);
        ViewGroup chart = (ViewGroup) AppHost.shown(m, R.id.chartLl);
        // Walks up the parents from the chart to the swipe_refresh view, the PV page's root, so
        // that later lookups stay within that page.
        View page = chart;
        while (page.getId() != R.id.swipe_refresh) page = (View) page.getParent();
        // The loop reassigns page, so the lambdas below capture this unchanging copy instead.
        View pv = page;
        AppHost.waitFor("the summary", () -> ((android.widget.TextView) pv.findViewById(R.id.siteCountTv)).length() > 0, 10_000);
        // The progress bar goes GONE once the chart request has answered.
        AppHost.waitFor("the chart data", () -> pv.findViewById(R.id.chartProgressBar).getVisibility() == View.GONE, 10_000);
        String sites = String.valueOf(((android.widget.TextView) pv.findViewById(R.id.siteCountTv)).getText());
        // Digits only, with at least one, so an empty or placeholder count fails.
        assertTrue("site count " + sites, sites.matches("\\d+"));
        // one bar a day of this month (the stand-in's days, UTC), each on its own date, from the first
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        List<Long> days = FragmentManager.<SiteFragment>findFragment(chart).getXList();
        // One entry per day up to today: on the 17th of a month, 17 entries.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), days.size());
        assertEquals(days.size(), new HashSet<>(days).size());
        // The format builds year, month and "01", and parseTime of that must equal the first
        // entry.
        assertEquals(DateChart.INSTANCE.parseTime(String.format("%1$tY%1$tm01", today)), days.get(0));

        // the chart page has loaded: the bridge sends initCharts and the month's bars
        WVJBWebView web = (WVJBWebView) chart.getChildAt(0);
        // The WebView was pointed at chart.html.
        assertTrue(shadowOf((WebView) web).getLastLoadedUrl().endsWith("chart.html"));
        // Robolectric loads no page, so the test calls onPageFinished itself to start the bridge's
        // sending.
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, "file:///android_asset/chart.html");
        AppHost.idle(50);
        String js = shadowOf((WebView) web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("updateOptions"));
        // The escaped quotes match a JSON string inside the script, so an empty data array would
        // fail.
        assertFalse(js, js.contains("\\\"data\\\":[]"));
    }
}
