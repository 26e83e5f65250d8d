/*
 * Drives the report list of Sunrise Farm through a full life cycle: it waits for the seeded
 * report, creates one from a checked device, updates it and deletes it. Every step waits on the
 * list's adapter data or on the record in CloudServer's "reports" collection, because loads and
 * saves finish asynchronously. The create screen is started for a result, so the test starts the
 * recorded intent itself and returns its result to ReportActivity so that the list reloads.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalActivity;
import com.dordatia.operator.mvp.assets_management.powerdetal.PowerDetalTest;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.PowerDetalFragment;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The old asset management's commissioning reports: the site detail's report button opens
 * ReportActivity (/commissioning/report/list); "add" creates one from the devices checked in
 * ReportCreatActivity (/device/siteId/list, /app/report/save); a row is updated
 * (/app/report/read) and deleted (/commissioning/report/remove).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Created by the test, and destroyed in loggedOut if set.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter's data is read instead of its views, so rows scrolled off screen still
        // count; any adapter other than a BaseQuickAdapter of Bean items fails the cast.
        for (Object b : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Bean) b).getName());
        }
        return names;
    }

    private static void pressed(View v) {
        // The view is marked pressed before the click, as a touch would leave it, and the 50 ms
        // idle lets the click's handlers run.
        v.setPressed(true);
        v.performClick();
        AppHost.idle(50);
    }

    @Test
    public void aReportIsCreatedFromDevicesUpdatedAndDeleted() {
        host = new AppHost();
        PowerDetalActivity d = PowerDetalTest.sunriseFarm(host);
        AppHost.waitFor("the detail page", () -> PowerDetalTest.page(d.getSupportFragmentManager(), PowerDetalFragment.class) != null, 5_000);
        // manager2 is the detail page's report button.
        PowerDetalTest.page(d.getSupportFragmentManager(), PowerDetalFragment.class).requireView().findViewById(R.id.manager2).performClick();
        ReportActivity reports = host.next(ReportActivity.class, 5_000);
        RecyclerView list = AppHost.list(reports, R.id.rv_homepage);
        AppHost.waitFor("the seed report", () -> names(list).contains("Commissioning Sunrise Farm"), 10_000);

        // create from the site's first inverter
        shadowOf(reports).clickMenuItem(R.id.filtrate);
        // The activity is not launched by Robolectric; the intent the reports screen asked for is
        // captured here and started by the host.
        Intent asked = AppHost.startedForResult(reports, ReportCreatActivity.class);
        ReportCreatActivity create = host.start(asked);
        RecyclerView devices = AppHost.list(create, R.id.rv_homepage);
        AppHost.waitForRows(devices, 1, 10_000);
        // Only the first device is checked, which is why the saved report holds exactly one asset
        // id.
        pressed(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_checkbox));
        AppHost.type(create, R.id.name_etit, "Recheck after storm");
        AppHost.type(create, R.id.email_etit, "operator@example.com");
        AppHost.click(create, R.id.confirm);
        AppHost.waitFor("the create screen to close", create::isFinishing, 10_000);
        // The create screen's result goes back to the reports screen under the same request, which
        // makes it reload the list.
        host.returnResult(create, reports, asked);
        AppHost.waitFor("the new report", () -> names(list).contains("Recheck after storm"), 10_000);
        JsonObject saved = CloudServer.shared().store().find("reports", "name", "Recheck after storm");
        assertEquals(1, saved.getAsJsonArray("assetsIds").size());

        // update it (the newest row is first)
        AppHost.waitForRows(list, 1, 5_000);
        // Row 0 is the new report because the list puts the newest first.
        pressed(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.update_tv));
        host.tap(R.id.cupertinoDialogRightButton);
        // saved is the live record in the store, so polling its type sees the update land; the
        // update sets it to 2.
        AppHost.waitFor("the update", () -> saved.get("type").getAsInt() == 2, 10_000);
        AppHost.waitFor("the update's success tip", () -> host.shows(reports.getString(R.string.common_execut_success)), 10_000);

        // delete it
        AppHost.idle(200);
        // The same first row is deleted, again confirmed with the dialog's right button.
        pressed(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv));
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the report gone", () -> !names(list).contains("Recheck after storm"), 10_000);
        // find gives null once no report has that name.
        assertNull(CloudServer.shared().store().find("reports", "name", "Recheck after storm"));
    }
}
