/*
 * Robolectric tests of the PV site list, opened from the portfolio's Asset tab through pvSiteList,
 * which MoveSiteTest and the ESS tests also call. The helper eveHasTwelveSites copies twelve sites
 * into the shared cloud store, once per JVM, so that paging has more than one page. The rows
 * helper counts the adapter's data, and every wait in these tests relies on it. The deletion test
 * snapshots the view model's list LiveData to tell the reload's answer apart from the search's.
 */
package com.dordatia.operator.management_toolbox.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteListActivity;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteListViewModel;
import com.dordatia.operator.management_toolbox.asset.pv_site.SetListBean;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;
import standin.cloud.Store;

/**
 * The portfolio's PV sites: the Asset tab's PV page opens the site list, which pages by
 * ten (/app/site/list), searches by name and deletes a site (/app/site/delete).
 */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** Twelve PV sites of the end user eve (u-5), once per JVM. */
    private static synchronized void eveHasTwelveSites() {
        Store store = CloudServer.shared().store();
        if (store.find("sites", "id", "s-eve-01") != null) return;
        // Site s-2 serves as the template, and deepCopy keeps each edit off the original record.
        JsonObject model = store.find("sites", "id", "s-2");
        for (int i = 1; i <= 12; i++) {
            JsonObject site = model.deepCopy();
            // The %02d format zero-pads, so i = 7 gives id "s-eve-07" and name "Eve site 07".
            String n = String.format("%02d", i);
            site.addProperty("id", "s-eve-" + n);
            site.addProperty("name", "Eve site " + n);
            // The owner fields above u-5 are cleared, so the copies belong only to eve.
            site.add("customerAdminId", null);
            site.add("customerId", null);
            site.addProperty("endUserId", "u-5");
            store.add("sites", site);
        }
    }

    /** The sites the list holds. */
    public static int rows(RecyclerView list) {
        // Returns 0 before an adapter is set; otherwise it returns the size of the
        // BaseQuickAdapter's data, which counts loaded rows, laid out or not.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static PvSiteListActivity pvSiteList(AppHost host, String email, String password) {
        ManagementActivity m = ManagementTest.portfolio(host, email, password);
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        // Until the page shows the entry, AppHost.shown gives null, so the test waits before
        // clicking it.
        AppHost.waitFor("the PV page", () -> AppHost.shown(m, R.id.gotoPvSiteList) != null, 10_000);
        AppHost.shown(m, R.id.gotoPvSiteList).performClick();
        return host.next(PvSiteListActivity.class, 5_000);
    }

    @Test
    public void theListPagesByTenAndSearchesByName() {
        host = new AppHost();
        eveHasTwelveSites();
        PvSiteListActivity list = pvSiteList(host, "eve@example.com", "eve12345");
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the first page", () -> rows(rows) >= 10, 10_000);
        // The wait accepts 10 or more, but the assertion pins the first page to exactly ten of
        // eve's twelve sites.
        assertEquals(10, rows(rows));

        // the end of the list asks for page 2
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The second page brings the other two sites, so the count reaches 12.
        AppHost.waitFor("the second page", () -> rows(rows) >= 12, 10_000);
        assertTrue(rows(rows) >= 12);

        ((SearchView) list.findViewById(R.id.searchView)).setQuery("site 07", false);
        AppHost.waitFor("the search", () -> rows(rows) == 1, 10_000);
        AppHost.clickRowWithText(rows, "Eve site 07");
    }

    @Test
    public void aSiteIsDeletedFromTheList() {
        host = new AppHost();
        eveHasTwelveSites();
        PvSiteListActivity list = pvSiteList(host, "eve@example.com", "eve12345");
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the first page", () -> rows(rows) > 0, 10_000);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("site 12", false);
        AppHost.waitFor("the search", () -> rows(rows) == 1, 10_000);
        // the list the search answered; the deletion's reload answers anew
        PvSiteListViewModel model = new androidx.lifecycle.ViewModelProvider(list).get(PvSiteListViewModel.class);
        // A snapshot of the value the search produced; the reload is recognised by a different
        // object.
        SetListBean searched = model.getListLiveData().getValue();
        AppHost.clickRow(rows, 0, R.id.deleteSiteBtn);
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the deletion", () -> CloudServer.shared().store().find("sites", "id", "s-eve-12") == null, 10_000);
        // the screen tells the deletion and reloads the list (emptied at once, then answered): wait for both, or they land in a later test
        AppHost.waitFor("the deletion's tip", () -> host.shows(list.getString(R.string.common_execut_success)), 10_000);
        // The check compares references against the snapshot, so it needs a newly posted list, and
        // the list must also be empty, since the only match was deleted.
        AppHost.waitFor("the reload", () -> model.getListLiveData().getValue() != searched && rows(rows) == 0, 10_000);
        assertNull(CloudServer.shared().store().find("sites", "id", "s-eve-12"));
        // After the deletion, the list screen stays open.
        assertFalse(list.isFinishing());
    }
}
