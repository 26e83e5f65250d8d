/*
 * Robolectric tests of the Edge gateway list, opened through the portfolio's move-gateway entry.
 * They rename a gateway, refresh the list by pulling it, delete a gateway from its site and move a
 * gateway to another site. Each test edits a gateway record in the shared cloud store (by name or
 * siteId) and restores it in finally, so the fixed values the other tests search for stay in
 * place. Each test builds its own local AppHost; the @After method only clears the cached user
 * info, and only the pull test destroys its host itself. The pull helper fakes a finger drag with
 * MotionEvents and reaches into SwipeRefreshLayout by reflection.
 */
package com.dordatia.operator.management_toolbox.asset;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayListActivity;
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The portfolio's Edge gateways: the "move gateway" entry lists the user's gateways
 * (/user/asset/gateway/list) and renames one (/device/rename), deletes one from its site
 * (/site/remove/gateway) and moves one to another site (AllotGatewayActivity, /user/asset/move).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaysTest {

    @After
    public void loggedOut() {
        // Clears the cached session only; activities are not destroyed here.
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void aGatewayIsRenamedFromTheList() {
        AppHost host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        // The menu row is found by its localized text, not by position.
        AppHost.clickRowWithText(AppHost.list(m, R.id.managementList), m.getString(R.string.common_Move_gateway));
        GatewayListActivity list = host.next(GatewayListActivity.class, 5_000);
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        // SitesTest.rows counts the adapter's data, not the laid-out views, so this waits for the
        // cloud's answer itself.
        AppHost.waitFor("the gateways", () -> SitesTest.rows(rows) > 0, 10_000);
        ((androidx.appcompat.widget.SearchView) list.findViewById(R.id.searchView)).setQuery("School", false);
        // The query is set without submitting; the test waits until the filtered answer holds
        // exactly one gateway.
        AppHost.waitFor("the search", () -> SitesTest.rows(rows) == 1, 10_000);

        // The record is fetched before the rename so that finally can restore the name other tests
        // look for.
        JsonObject school = CloudServer.shared().store().find("gateways", "id", "g-4");
        try {
            AppHost.clickRow(rows, 0, R.id.renameBtn);
            ((TextView) AppHost.shown(list, R.id.et_number)).setText("Campus dongle");
            host.tap(R.id.ok_tv);
            AppHost.waitFor("the rename", () -> "Campus dongle".equals(school.get("name").getAsString()), 10_000);
        } finally {
            school.addProperty("name", "School dongle");
        }
    }

    /**
     * Drags a list down from its top through the screen's window, as a finger pulls it to refresh.
     * The refresh layout around the list answers when its spinner has moved into place, from the
     * frame that ends that move (View.onAnimationEnd); Robolectric moves the spinner but draws no
     * frames, so that end is told here, to the refresh layout the pull set refreshing.
     */
    private static void pull(Activity a, View list) throws ReflectiveOperationException {
        // Touch events sent to the activity use window coordinates, so the list's position in the
        // window is read first.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // The drag starts at the list's horizontal centre, 5 px below its top edge.
        float y = at[1] + 5;
        // All events share one down time t, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart and 30 px lower each time, carry the finger 300 px down by t
            // + 100.
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + 300, 0));
        // Gives the refresh layout 500 ms to move its spinner before the animation end is told.
        AppHost.idle(500);
        // Each ancestor is checked because the refresh layout need not be the list's direct
        // parent.
        for (ViewParent p = list.getParent(); p != null; p = p.getParent()) {
            // Only a layout that the pull actually set refreshing gets the animation end.
            if (p instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) p).isRefreshing()) {
                // Private names are looked up by reflection; if the field or method is absent, a
                // ReflectiveOperationException goes to the caller.
                Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
                circle.setAccessible(true);
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(circle.get(p));
            }
        }
        AppHost.idle(50);
    }

    @Test
    public void aPulledListShowsWhatChangedAtTheCloud() throws ReflectiveOperationException {
        AppHost host = new AppHost();
        // Fetched before try so that finally can restore the name even if login fails.
        JsonObject school = CloudServer.shared().store().find("gateways", "id", "g-4");
        try {
            ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
            AppHost.clickRowWithText(AppHost.list(m, R.id.managementList), m.getString(R.string.common_Move_gateway));
            GatewayListActivity list = host.next(GatewayListActivity.class, 5_000);
            RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
            // The old name must be shown first, so the later change can only appear through a
            // fresh load.
            AppHost.waitFor("the gateways", () -> AppHost.containsText(rows, "School dongle"), 10_000);
            // renamed meanwhile (at the portal): the list shows it once pulled
            school.addProperty("name", "Campus dongle");
            pull(list, rows);
            AppHost.waitFor("the new name", () -> AppHost.containsText(rows, "Campus dongle"), 10_000);
        } finally {
            school.addProperty("name", "School dongle");
            // This test destroys its own activities, since the @After method does not.
            host.destroyAll();
        }
    }

    /** The operator's gateway list searched down to the one row that shows the text. */
    private static GatewayListActivity gatewayRow(AppHost host, String search) {
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        AppHost.clickRowWithText(AppHost.list(m, R.id.managementList), m.getString(R.string.common_Move_gateway));
        GatewayListActivity list = host.next(GatewayListActivity.class, 5_000);
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the gateways", () -> SitesTest.rows(rows) > 0, 10_000);
        ((androidx.appcompat.widget.SearchView) list.findViewById(R.id.searchView)).setQuery(search, false);
        AppHost.waitFor("the search", () -> SitesTest.rows(rows) == 1, 10_000);
        return list;
    }

    @Test
    public void aGatewayIsDeletedFromItsSite() {
        AppHost host = new AppHost();
        JsonObject warehouse = CloudServer.shared().store().find("gateways", "id", "g-2");
        try {
            GatewayListActivity list = gatewayRow(host, "Warehouse");
            AppHost.clickRow(AppHost.list(list, R.id.pvSiteList), 0, R.id.deleteSiteBtn);
            host.tap(R.id.cupertinoDialogRightButton);
            // A JSON null siteId in the store shows that the gateway has left its site.
            AppHost.waitFor("the deletion", () -> warehouse.get("siteId").isJsonNull(), 10_000);
        } finally {
            // Restores g-2 to site s-2, which the other gateway tests expect.
            warehouse.addProperty("siteId", "s-2");
        }
    }

    @Test
    public void aGatewayIsMovedToAnotherSite() {
        AppHost host = new AppHost();
        JsonObject warehouse = CloudServer.shared().store().find("gateways", "id", "g-2");
        try {
            GatewayListActivity list = gatewayRow(host, "Warehouse");
            AppHost.clickRow(AppHost.list(list, R.id.pvSiteList), 0, R.id.moveSiteBtn);
            AllotGatewayActivity allot = host.next(AllotGatewayActivity.class, 5_000);
            // The target site is picked by its name in the move screen's list.
            AppHost.clickRowWithText(AppHost.list(allot, R.id.rv_homepage), "Valley School");
            host.tap(R.id.cupertinoDialogRightButton);
            // The move screen finishing marks the end of the move; only then is the store's siteId
            // checked.
            AppHost.waitFor("the move", allot::isFinishing, 10_000);
            assertEquals("s-4", warehouse.get("siteId").getAsString());
        } finally {
            warehouse.addProperty("siteId", "s-2");
        }
    }
}
