/*
 * Robolectric tests that open Sunrise Farm's settings screen from its detail page, pick values
 * from lists, save, and check the stored site "s-1" in CloudServer's store. Each test calls
 * sunriseFarmSettings first, because it creates the host and snapshots the site into the static
 * before. loggedOut destroys the screens, clears the user, then writes the snapshot back so the
 * next test starts from the same site.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.DataFragment;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.PowerDetalFragment;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The old asset management's site settings: the site detail's data card opens
 * SiteSettingAssetActivity, where the site type, grid type, country, time zone and currency
 * (/site/getRate) are picked and saved (/site/update).
 */
@RunWith(RobolectricTestRunner.class)
public class SiteSettingAssetTest {

    /**
     * A deep copy of site s-1, taken before the screen opens; it stays null until a test has
     * opened the screen, and then loggedOut has nothing to restore.
     */
    private static JsonObject before;
    private AppHost host;

    @After
    public void loggedOut() {
        // Screens are destroyed before the site is restored, so the closing screens cannot write
        // to it after the restore.
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
        if (before != null) {
            JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
            // Each key's value is replaced on the live stored object with a fresh copy, so later
            // edits to the store never reach the snapshot; keys the snapshot lacks are left as
            // they are.
            for (String k : before.keySet()) site.add(k, before.get(k).deepCopy());
        }
    }

    /** Taps the row that shows text in the shown picker list. */
    private static void pick(AppHost host, String text) {
        // host.top() is the screen the last click opened, so the list searched is the picker's,
        // not the settings screen's.
        AppHost.clickRowWithText(AppHost.list(host.top(), R.id.recyclerView), text);
    }

    /** Sunrise Farm's detail, its data card's manage button: the settings screen, its site kept to restore. */
    private SiteSettingAssetActivity sunriseFarmSettings() {
        host = new AppHost();
        // The snapshot comes before the detail page loads, so it holds the site as the store had
        // it.
        before = CloudServer.shared().store().find("sites", "id", "s-1").deepCopy();
        PowerDetalActivity d = PowerDetalTest.sunriseFarm(host);
        AppHost.waitFor("the detail page", () -> PowerDetalTest.page(d.getSupportFragmentManager(), PowerDetalFragment.class) != null, 5_000);
        PowerDetalFragment detail = PowerDetalTest.page(d.getSupportFragmentManager(), PowerDetalFragment.class);
        // The data card is a child of the detail fragment, so it can only be looked up once the
        // first wait has found that fragment.
        AppHost.waitFor("the data card", () -> PowerDetalTest.page(detail.getChildFragmentManager(), DataFragment.class) != null, 5_000);
        PowerDetalTest.page(detail.getChildFragmentManager(), DataFragment.class).requireView().findViewById(R.id.manager).performClick();
        SiteSettingAssetActivity s = host.next(SiteSettingAssetActivity.class, 5_000);
        // The extra 500 ms lets the screen finish loading the site before the tests click its
        // fields.
        AppHost.idle(500);
        return s;
    }

    @Test
    public void theSiteTypeCountryZoneAndCurrencyAreSaved() {
        SiteSettingAssetActivity s = sunriseFarmSettings();

        AppHost.click(s, R.id.siteTypeTV);
        pick(host, "Residential");
        AppHost.click(s, R.id.countryTV);
        pick(host, "Spain");
        AppHost.click(s, R.id.timeZoneTV);
        pick(host, "Europe/Madrid");
        AppHost.click(s, R.id.currencyUnitTV);
        pick(host, "GBP");
        AppHost.click(s, R.id.saveTV);
        // The screen finishing is the only sign the save succeeded; the checks below read the
        // store after it.
        AppHost.waitFor("the save to close the screen", s::isFinishing, 10_000);

        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        // Picking "Spain" stores the country as the number 34, and "Residential" stores type 1.
        assertEquals(34, site.get("country").getAsInt());
        assertEquals("Europe/Madrid", site.get("timeZone").getAsString());
        assertEquals("GBP", site.get("currencyUnit").getAsString());
        assertEquals(1, site.get("type").getAsInt());
    }

    @Test
    public void anotherCountryLeavesTheStoredPriceAsItIs() {
        SiteSettingAssetActivity s = sunriseFarmSettings();

        // Sunrise Farm (Portugal, EUR 1.0) at 0.18 moves to the United Kingdom (GBP 0.85); the
        // price is not edited, so it is saved as stored
        AppHost.click(s, R.id.countryTV);
        pick(host, "United Kingdom");
        AppHost.click(s, R.id.saveTV);
        AppHost.waitFor("the save to close the screen", s::isFinishing, 10_000);

        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        assertEquals(44, site.get("country").getAsInt());
        // The tolerance 1e-9 compares the double, 0.18, exactly enough to show no conversion by
        // 0.85 happened (that would give 0.153).
        assertEquals(0.18, site.get("electricityPrice").getAsDouble(), 1e-9);
    }

    @Test
    public void theGridTypeIsSaved() {
        SiteSettingAssetActivity s = sunriseFarmSettings();

        AppHost.click(s, R.id.siteNetTV);
        pick(host, "Off Grid");
        AppHost.click(s, R.id.saveTV);
        AppHost.waitFor("the save to close the screen", s::isFinishing, 10_000);

        // Picking "Off Grid" stores gridType 3.
        assertEquals(3, CloudServer.shared().store().find("sites", "id", "s-1").get("gridType").getAsInt());
    }
}
