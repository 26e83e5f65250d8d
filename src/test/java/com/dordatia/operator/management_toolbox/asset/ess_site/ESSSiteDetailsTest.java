package com.dordatia.operator.management_toolbox.asset.ess_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.asset.SitesTest;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteListActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * An ESS site's details: from the Asset tab's ESS page and its site list, the site's fleet
 * page (ESSSiteFleetFragment): address, energy flow (/app/site/get, chart data) and gateways.
 */
@RunWith(RobolectricTestRunner.class)
public class ESSSiteDetailsTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** The ESS page's own entry to its site list, once the pager shows that page (null until then). */
    private static View essSiteListEntry(ViewPager2 assets) {
        // the pages are the rows of the pager's RecyclerView; the ESS page is the second
        RecyclerView.ViewHolder page = ((RecyclerView) assets.getChildAt(0)).findViewHolderForAdapterPosition(1);
        View entry = page == null ? null : page.itemView.findViewById(R.id.gotoPvSiteList);
        return assets.getCurrentItem() == 1 && entry != null && entry.isShown() ? entry : null;
    }

    /** Opens the ESS site Hilltop's details from the Asset tab's ESS page and waits for its fleet and energy flow. */
    private static ESSSiteDetailsActivity essSite(AppHost host) {
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        AppHost.waitFor("the asset pages", () -> AppHost.shown(m, R.id.assetViewPager2) != null, 10_000);
        // PV, ESS, Edge GW: the pages come with the cloud's answer (the tabs shown), and only then is the ESS page turned to
        ViewPager2 assets = (ViewPager2) AppHost.shown(m, R.id.assetViewPager2);
        AppHost.waitFor("the PV, ESS and Edge GW pages", () -> assets.getAdapter() != null && assets.getAdapter().getItemCount() >= 3, 10_000);
        assets.setCurrentItem(1, false);
        AppHost.idle(200);
        AppHost.waitFor("the ESS page", () -> essSiteListEntry(assets) != null, 10_000);
        essSiteListEntry(assets).performClick();
        PvSiteListActivity list = host.next(PvSiteListActivity.class, 5_000);
        assertTrue(list.getIntent().getIntExtra("SITE_TYPE", 0) == 5);
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the ESS sites", () -> SitesTest.rows(rows) > 0, 10_000);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery("Hilltop", false);
        AppHost.waitFor("the site", () -> SitesTest.rows(rows) == 1, 10_000);
        AppHost.clickRow(rows, 0, R.id.contentView);

        ESSSiteDetailsActivity details = host.next(ESSSiteDetailsActivity.class, 5_000);
        AppHost.waitFor("the fleet", () -> SitesTest.rows(AppHost.list(details, R.id.gwRv)) > 0, 10_000);
        AppHost.waitFor("the energy flow", () -> AppHost.text(details, R.id.tv021).length() > 0, 10_000);
        return details;
    }

    @Test
    public void theEssSitesFleetShows() {
        host = new AppHost();
        ESSSiteDetailsActivity details = essSite(host);
        RecyclerView fleet = AppHost.list(details, R.id.gwRv);
        // the gateway the cloud has at the site (FG21030003, or the one another test put in its place)
        String sn = null;
        for (JsonObject g : CloudServer.shared().store().all("gateways")) {
            if (g.get("siteId") != null && !g.get("siteId").isJsonNull() && "s-3".equals(g.get("siteId").getAsString())) sn = g.get("sn").getAsString();
        }
        String gatewaySn = sn;
        AppHost.waitFor("its gateway " + sn, () -> AppHost.containsText(fleet, gatewaySn), 10_000);
    }

    @Test
    public void aSearchedFleetDrawsItsNewChartOnce() {
        host = new AppHost();
        ESSSiteDetailsActivity details = essSite(host);
        AppHost.idle(500);
        int[] draws = {0};
        ((TextView) AppHost.shown(details, R.id.tv021)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { draws[0]++; }
            @Override public void afterTextChanged(Editable s) {}
        });
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) AppHost.shown(details, R.id.refreshLayout);
        ((SearchView) AppHost.shown(details, R.id.searchView)).setQuery("FG", true);
        AppHost.waitFor("the searched fleet's chart", () -> draws[0] > 0 && !refresh.isRefreshing()
                && SitesTest.rows(AppHost.list(details, R.id.gwRv)) > 0, 10_000);
        AppHost.idle(1000);
        assertEquals(1, draws[0]);
    }
}
