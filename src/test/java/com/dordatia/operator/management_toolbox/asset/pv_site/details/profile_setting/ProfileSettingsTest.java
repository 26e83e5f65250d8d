package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteDetailsTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.cloud.CloudServer;

/**
 * The site profile editor: opened from a PV site's menu with the site's details, it lists
 * the profile (/app/site/get) and saves a new site name (/site/update).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** Sunrise Farm's profile, opened from the site's menu. */
    private static ProfileSettingsActivity profile(AppHost host) {
        PvSiteDetailsActivity details = PvSiteDetailsTest.sunriseFarm(host);
        AppHost.waitFor("the site's details", () -> details.getTitle() != null, 5_000);
        AppHost.idle(500);
        shadowOf(details).clickMenuItem(R.id.siteProfile);
        ProfileSettingsActivity profile = host.next(ProfileSettingsActivity.class, 5_000);
        AppHost.waitFor("the profile", () -> host.shows("Europe/Lisbon"), 10_000);
        return profile;
    }

    @Test
    public void theSiteNameIsSaved() {
        host = new AppHost();
        ProfileSettingsActivity profile = profile(host);
        RecyclerView rows = AppHost.list(profile, R.id.profileListRv);

        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        try {
            AppHost.clickRowWithText(rows, "Sunrise Farm");
            ((TextView) AppHost.shown(profile, R.id.et)).setText("Sunrise Farm East");
            host.tap(android.R.id.button1);
            AppHost.waitFor("the saved name", () -> "Sunrise Farm East".equals(site.get("name").getAsString()), 10_000);
            // the screen tells the save and reads the profile back: wait for both, or they land in a later test
            AppHost.waitFor("the save's tip", () -> host.shows(profile.getString(R.string.common_save_success)), 10_000);
            AppHost.waitFor("the new name read back", () -> AppHost.containsText(rows, "Sunrise Farm East"), 10_000);
        } finally {
            site.addProperty("name", "Sunrise Farm");
        }
    }

    /** The upload interval, kept in seconds, shows in minutes and a new one is saved in seconds. */
    @Test
    public void theUploadIntervalShowsAndSavesInSeconds() {
        host = new AppHost();
        ProfileSettingsActivity profile = profile(host);
        String fiveMinutes = "5 " + profile.getString(R.string.common_unit_minute);
        RecyclerView rows = AppHost.list(profile, R.id.profileListRv);
        for (int i = 0; i < rows.getAdapter().getItemCount() && !AppHost.containsText(rows, fiveMinutes); i++) {
            rows.scrollToPosition(i);
            AppHost.idle(20);
        }
        assertTrue(AppHost.containsText(rows, fiveMinutes));

        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        try {
            AppHost.clickRowWithText(rows, fiveMinutes);
            AlertDialog minutes = (AlertDialog) ShadowDialog.getLatestDialog();
            minutes.getListView().performItemClick(null, 2, 2);
            minutes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.waitFor("the saved interval", () -> site.get("uploadInterval").getAsInt() == 600, 10_000);
            // the screen tells the save and reads the profile back: wait for both, or they land in a later test
            AppHost.waitFor("the save's tip", () -> host.shows(profile.getString(R.string.common_save_success)), 10_000);
            AppHost.waitFor("the new interval read back", () -> AppHost.containsText(rows, "10 " + profile.getString(R.string.common_unit_minute)), 10_000);
        } finally {
            site.addProperty("uploadInterval", 300);
        }
    }
}
