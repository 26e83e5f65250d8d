package com.dordatia.operator.management_toolbox.asset;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.pv_site.PvSiteListActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * Moving a site: from the PV site list, MoveSiteActivity offers the levels below the
 * customer admin (/app/getUserParams: customer, then that customer's end users) and moves the site
 * to the ones picked (/site/move); end users get no move button.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveSiteTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** The user's PV site list searched down to the one site whose name holds the text. */
    private static RecyclerView pvSiteRow(AppHost host, String email, String password, String search) {
        PvSiteListActivity list = SitesTest.pvSiteList(host, email, password);
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the first page", () -> SitesTest.rows(rows) > 0, 10_000);
        ((SearchView) list.findViewById(R.id.searchView)).setQuery(search, false);
        AppHost.waitFor("the search", () -> SitesTest.rows(rows) == 1, 10_000);
        AppHost.waitForRows(rows, 1, 5_000);
        return rows;
    }

    @Test
    public void aSiteMovesToAnEndUserOfACustomer() {
        host = new AppHost();
        JsonObject harbor = CloudServer.shared().store().find("sites", "id", "s-2");
        try {
            RecyclerView rows = pvSiteRow(host, "operator@example.com", "operator123", "Harbor");
            AppHost.clickRow(rows, 0, R.id.moveSiteBtn);

            MoveSiteActivity move = host.next(MoveSiteActivity.class, 5_000);
            RecyclerView customers = move.findViewById(R.id.rv1);
            AppHost.clickRowWithText(customers, "carlos");
            RecyclerView endUsers = move.findViewById(R.id.rv2);
            // the end users of carlos only
            AppHost.waitFor("carlos's end users", () -> AppHost.containsText(endUsers, "erin") && !AppHost.containsText(endUsers, "eve"), 10_000);
            AppHost.clickRowWithText(endUsers, "erin");
            AppHost.click(move, R.id.okBtn);
            AppHost.waitFor("the move", () -> !harbor.get("endUserId").isJsonNull(), 10_000);
            // the screen tells the move in a dialog: wait for it, or it lands in a later test
            AppHost.waitFor("the move's tip", () -> host.shows(move.getString(R.string.common_execut_success)), 10_000);
            assertEquals("u-2", harbor.get("customerId").getAsString());
            assertEquals("u-3", harbor.get("endUserId").getAsString());
        } finally {
            harbor.addProperty("customerId", "u-2");
            harbor.add("endUserId", null);
        }
    }

    @Test
    public void anEndUserHasNoMoveButton() {
        host = new AppHost();
        RecyclerView rows = pvSiteRow(host, "enduser@example.com", "enduser123", "Sunrise");
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moveSiteBtn).getVisibility());
    }
}
