package com.dordatia.operator.management_toolbox.asset.pv_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.g3.ui.activity.MySiteInfoChartActivity;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.SitesTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.ActivityImgUpload;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteFleetFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.Date;
import java.util.Locale;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository;
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository;
import com.dordatia.operator.smart_link.ui.inv.AuthorityManagement;
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity;
import com.dordatia.operator.smart_link.ui.inv.InverterStandIns;
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity;
import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * A PV site's details: from the PV site list, the site's gateway fleet (/app/site/get), and
 * its photo uploaded with a description as a Volley multipart request (/site/config/picture).
 */
@RunWith(RobolectricTestRunner.class)
public class PvSiteDetailsTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    /** The operator's site Sunrise Farm opened from the PV site list, its fleet shown. */
    public static PvSiteDetailsActivity sunriseFarm(AppHost host) {
        PvSiteListActivity list = SitesTest.pvSiteList(host, "operator@example.com", "operator123");
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the first page", () -> SitesTest.rows(rows) > 0, 10_000);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("Sunrise", false);
        AppHost.waitFor("the site", () -> SitesTest.rows(rows) == 1, 10_000);
        AppHost.clickRow(rows, 0, R.id.contentView);

        PvSiteDetailsActivity details = host.next(PvSiteDetailsActivity.class, 5_000);
        RecyclerView fleet = AppHost.list(details, R.id.gwRv);
        AppHost.waitFor("the fleet", () -> SitesTest.rows(fleet) > 0, 10_000);
        AppHost.waitForRows(fleet, 1, 5_000);
        return details;
    }

    @Test
    public void theFleetShowsAndAPhotoIsUploaded() throws Exception {
        AppHost host = new AppHost();
        PvSiteDetailsActivity details = sunriseFarm(host);
        RecyclerView fleet = AppHost.list(details, R.id.gwRv);
        assertTrue(AppHost.containsText(fleet.findViewHolderForAdapterPosition(0).itemView, "FG21030001"));
        assertTrue(AppHost.containsText(fleet.findViewHolderForAdapterPosition(0).itemView, "2103150010001"));
        // the month's chart: a bar a day from the first, each at its day's start (a time axis in UTC)
        List<Long> days = FragmentManager.<PvSiteFleetFragment>findFragment(fleet).getXList();
        Calendar first = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        assertEquals(first.get(Calendar.DAY_OF_MONTH), days.size());
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        first.set(Calendar.MILLISECOND, 0);
        assertEquals(first.getTimeInMillis(), (long) days.get(0));
        assertEquals(days.size(), new HashSet<>(days).size());

        // the photo: picked, described, sent
        shadowOf(details).clickMenuItem(R.id.sitePhoto);
        ActivityImgUpload upload = host.next(ActivityImgUpload.class, 5_000);
        AppHost.click(upload, R.id.albumBtn);
        Intent picker = AppHost.startedForResult(upload, PhotoPickerActivity.class);
        assertNotNull(picker);
        File photo = File.createTempFile("site", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        AppHost.idle(50);
        AppHost.type(upload, R.id.et_description, "Roof, south side");
        AppHost.click(upload, R.id.tv_right_icon);

        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        AppHost.waitFor("the upload", upload::isFinishing, 15_000);
        assertEquals("Roof, south side", site.get("description").getAsString());
        assertEquals(2002, shadowOf(upload).getResultCode());
    }

    @Test
    public void theDataTabsChartChangesItsPeriod() {
        AppHost host = new AppHost();
        try {
            PvSiteDetailsActivity details = sunriseFarm(host);
            ((TabLayout) details.findViewById(R.id.navView)).getTabAt(1).select();
            MySiteInfoChartActivity chart = host.next(MySiteInfoChartActivity.class, 5_000);
            AppHost.waitFor("the three days' power", () -> !AppHost.text(chart, R.id.refreshTimeTV).isEmpty(), 10_000);
            WebView web = (WebView) ((ViewGroup) chart.findViewById(R.id.chartLl)).getChildAt(0);
            shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/qs_inv_chart.html");
            AppHost.idle(300);

            // generation shows the day, month and year tabs; the year draws its months
            AppHost.click(chart, R.id.generationRB);
            assertEquals(View.VISIBLE, chart.findViewById(R.id.btnRadio).getVisibility());
            // the month's days (the tab and the month button each ask for them) before the year's
            // months, so that no late month answer follows the year's
            String first = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date()) + "-01";
            AppHost.waitFor("the month's days", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(first), 10_000);
            AppHost.idle(500);
            AppHost.click(chart, R.id.yearRB);
            String january = new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()) + "-01\\\"";
            AppHost.waitFor("the year's months", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(january), 10_000);
        } finally {
            host.destroyAll();
        }
    }

    /**
     * The fleet's inverters open over the cloud: one without a product code on the universal
     * screen, one whose firmwareUpdateCode is 0x0205 on the inverter screen, its Info page and its
     * AC table read through the cloud.
     */
    @Test
    public void anInverterOfTheFleetOpensRemotely() {
        AppHost host = new AppHost();
        PvSiteDetailsActivity details = sunriseFarm(host);
        RecyclerView fleet = AppHost.list(details, R.id.gwRv);
        RecyclerView inverters = fleet.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.invRv);
        AppHost.clickRow(inverters, 0, 0);
        // the inverter screen started over the cloud: its repository reads the registers
        // through the site control paths with the inverter's Modbus ID
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull("no inverter screen started", started);
        assertEquals(UniversalInvMainActivity.class.getName(), started.getComponent().getClassName());
        InvRepository repository = InvRepository.Companion.getRepository();
        assertTrue(repository instanceof NetworkInvRepository);
        assertEquals(1, repository.getModbusId());

        AppHost.clickRow(inverters, 1, 0);
        try {
            InvMainActivity inverter = host.next(InvMainActivity.class, 5_000);
            assertEquals(2, InvRepository.Companion.getRepository().getModbusId());
            // its Info page (the inverter has a grid code), read through the cloud
            AppHost.waitFor("the Info page", () -> host.shows("SN:2103150010002") && host.shows("Energy total"), 20_000);
            // the AC table from the sub-menu: the grid voltage as the cloud answers it (0 V, none seeded)
            AppHost.click(inverter, R.id.menuIv);
            AppHost.clickRow(AppHost.list(inverter, R.id.invBMenuRv), 2, 0);
            String voltage = inverter.getString(R.string.lcd_ac_v) + "(V)";
            AppHost.waitFor("the AC table", () -> host.shows(voltage), 20_000);
            View row = (View) InverterStandIns.findText(inverter.getWindow().getDecorView(), voltage).getParent();
            assertTrue(AppHost.containsText(row, "0.0"));
        } finally {
            // as the screen's own exit (exitIsDisconnect) leaves it: no repository, protocol or rights
            host.destroyAll();
            InvRepository.Companion.setRepository(null);
            ProtocolManager.INSTANCE.clear();
            AuthorityManagement.Companion.setSuperAdministrator(null);
            AuthorityManagement.Companion.setNormalPassword(null);
        }
    }
}
