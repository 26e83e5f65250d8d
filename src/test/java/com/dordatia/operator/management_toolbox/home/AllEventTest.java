/*
 * Tests open the all-events screen from the operator's portfolio and check an event, narrow the
 * list to one site and clear a search. A fourth test opens it over a site's detail screen. The
 * allEvents helper creates the host and returns the opened screen. Each test waits for the rows to
 * load before acting. The event record changed in the shared store is set back to unchecked at the
 * end.
 */
package com.dordatia.operator.management_toolbox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.asset.SitesTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteDetailsTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity;
import com.dordatia.operator.management_toolbox.util.DropDownMenu;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.DateInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * All events: the dashboard's event entry lists the events of the user's sites
 * (/event/list/app), checks an unchecked one (/event/check) and narrows the list to one site
 * picked from the site names (AllSiteNameActivity, /customerAdmin/site/nameList).
 */
@RunWith(RobolectricTestRunner.class)
public class AllEventTest {
    private AppHost host;

    @After
    public void loggedOut() {
        // Null only when a test failed before creating its host.
        if (host != null) host.destroyAll();
        // Drops the cached login so the next test logs in afresh.
        StaticCache.Companion.cleanUserInfo();
    }

    /** The operator's all-events screen, opened from the portfolio. */
    private AllEventActivity allEvents() {
        // The helper sets the field itself, so the tests that call it don't create a host of their
        // own.
        host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        // The dashboard's event entry, found among the shown views.
        AppHost.shown(m, R.id.event).performClick();
        return host.next(AllEventActivity.class, 5_000);
    }

    @Test
    public void anUncheckedEventIsChecked() {
        AllEventActivity events = allEvents();
        RecyclerView rows = AppHost.list(events, R.id.rv_event);
        AppHost.waitFor("the events", () -> SitesTest.rows(rows) > 0, 10_000);
        JsonObject insulation = CloudServer.shared().store().find("events", "id", "e-1");
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int row = -1;
        for (int i = 0; i < data.size(); i++) {
            // No break, so the last row with id e-1 wins; row stays -1 if none matches, and the
            // assertion below then fails.
            if ("e-1".equals(((DateInfo) data.get(i)).getId())) row = i;
        }
        assertTrue("e-1 is listed", row >= 0);
        rows.scrollToPosition(row);
        // Scrolling alone lays out nothing; waiting for row + 1 rows means the row's view holder
        // exists.
        AppHost.waitForRows(rows, row + 1, 5_000);
        View check = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check);
        check.setPressed(true);
        check.performClick();
        AppHost.idle(50);
        // Confirms the check in the dialog that the click opens.
        host.tap(R.id.cupertinoDialogRightButton);
        // Polls the store's flag, so this passes only once the request has reached the cloud.
        AppHost.waitFor("the check", () -> insulation.get("checked").getAsBoolean(), 10_000);
        // the screen marks the row checked (its clock gone): wait for it, or it lands in a later test
        int checkedRow = row;
        // The holder can be null while the list rebinds, hence the null check before reading the
        // icon.
        AppHost.waitFor("the row checked", () -> rows.findViewHolderForAdapterPosition(checkedRow) != null
                && rows.findViewHolderForAdapterPosition(checkedRow).itemView.findViewById(R.id.check).getVisibility() == View.GONE, 10_000);
        // unchecked again for the tests that list the site's open events
        insulation.addProperty("checked", false);
    }

    @Test
    public void theEventsAreNarrowedToOneSite() {
        AllEventActivity events = allEvents();
        RecyclerView rows = AppHost.list(events, R.id.rv_event);
        AppHost.waitFor("the events", () -> SitesTest.rows(rows) > 0, 10_000);

        // the fourth tab (tabs stand at even places, dividers between them) picks a site
        ViewGroup tabs = (ViewGroup) ((DropDownMenu) events.findViewById(R.id.dropDownMenu)).getChildAt(0);
        // Tabs sit at even child indices with dividers between them, so 0, 2, 4, 6 makes index 6
        // the fourth tab.
        tabs.getChildAt(6).performClick();
        AppHost.idle(50);
        // The intent the screen started for a result; Robolectric doesn't launch it, so the test
        // starts it below.
        Intent pick = AppHost.startedForResult(events, AllSiteNameActivity.class);
        AllSiteNameActivity names = host.start(pick);
        AppHost.clickRowWithText(AppHost.list(names, R.id.rv_homepage), "Harbor Warehouse");
        // Picking a name finishes the picker.
        assertTrue(names.isFinishing());
        // Delivers the picker's result to the events screen, as the system would.
        host.returnResult(names, events, pick);

        // The tab now shows the picked site's name.
        assertTrue(AppHost.containsText(tabs, "Harbor Warehouse"));
        AppHost.waitFor("the site's events", () -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            // An empty list, as during a reload, must not pass the every-row check vacuously.
            if (data.isEmpty()) return false;
            for (Object e : data) {
                if (!"Harbor Warehouse".equals(((DateInfo) e).getSiteName())) return false;
            }
            return true;
        }, 10_000);
    }

    @Test
    public void aClearedSearchNoLongerFilters() {
        AllEventActivity events = allEvents();
        RecyclerView rows = AppHost.list(events, R.id.rv_event);
        // More than one row, so that narrowing to one can be told apart from the full list.
        AppHost.waitFor("the events", () -> SitesTest.rows(rows) > 1, 10_000);
        int all = SitesTest.rows(rows);
        SearchView search = events.findViewById(R.id.searchView);
        // Submitted, so the search runs now.
        search.setQuery("Insulation", true);
        AppHost.waitFor("the search", () -> SitesTest.rows(rows) == 1, 10_000);
        // Cleared without submitting; the wait below still expects the full count back.
        search.setQuery("", false);
        AppHost.waitFor("every event", () -> SitesTest.rows(rows) == all, 10_000);

        // the status filter's "all": its reload keeps no keyword of the cleared search
        ViewGroup popups = (ViewGroup) ((ViewGroup) ((DropDownMenu) events.findViewById(R.id.dropDownMenu)).getChildAt(2)).getChildAt(2);
        ((ListView) popups.getChildAt(1)).performItemClick(null, 0, 0);
        SwipeRefreshLayout refresh = events.findViewById(R.id.refreshLayout);
        // Waits for the refresh to end before counting, since the reload replaces the rows.
        AppHost.waitFor("the reload", () -> !refresh.isRefreshing(), 10_000);
        // The same count as before the search: no keyword is left in the reload.
        assertEquals(all, SitesTest.rows(rows));
    }

    @Test
    public void aSiteDetailKeepsItsSiteWhenTheAllEventsOpen() {
        host = new AppHost();
        PvSiteDetailsActivity details = PvSiteDetailsTest.sunriseFarm(host);
        // the all-events screen makes its own page, for no site, before the detail's event page shows
        host.start(new Intent(details, AllEventActivity.class));
        ((TabLayout) details.findViewById(R.id.navView)).getTabAt(2).select();
        // Lets the event tab's page attach before its list is looked up.
        AppHost.idle(50);
        RecyclerView rows = AppHost.list(details, R.id.rv_event);
        AppHost.waitFor("the site's events", () -> SitesTest.rows(rows) > 0, 10_000);
        // Every row belongs to Sunrise Farm, so the all-events screen opened just before has not
        // taken over this page's site.
        for (Object e : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            assertEquals("Sunrise Farm", ((DateInfo) e).getSiteName());
        }
    }
}
