package com.dordatia.operator.management_toolbox.asset;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.ManagementActivity;
import com.dordatia.operator.management_toolbox.ManagementTest;
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayListActivity;
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllotGatewayActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The portfolio's Edge gateways (A03): the "move gateway" entry lists the user's gateways
 * (/user/asset/gateway/list) and renames one (/device/rename), deletes one from its site
 * (/site/remove/gateway) and moves one to another site (AllotGatewayActivity, /user/asset/move).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaysTest {

    @After
    public void loggedOut() {
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void aGatewayIsRenamedFromTheList() {
        AppHost host = new AppHost();
        ManagementActivity m = ManagementTest.portfolio(host, "operator@example.com", "operator123");
        AppHost.clickRowWithText(AppHost.list(m, R.id.managementList), m.getString(R.string.common_Move_gateway));
        GatewayListActivity list = host.next(GatewayListActivity.class, 5_000);
        RecyclerView rows = AppHost.list(list, R.id.pvSiteList);
        AppHost.waitFor("the gateways", () -> SitesTest.rows(rows) > 0, 10_000);
        ((androidx.appcompat.widget.SearchView) list.findViewById(R.id.searchView)).setQuery("School", false);
        AppHost.waitFor("the search", () -> SitesTest.rows(rows) == 1, 10_000);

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
            AppHost.waitFor("the deletion", () -> warehouse.get("siteId").isJsonNull(), 10_000);
        } finally {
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
            AppHost.clickRowWithText(AppHost.list(allot, R.id.rv_homepage), "Valley School");
            host.tap(R.id.cupertinoDialogRightButton);
            AppHost.waitFor("the move", allot::isFinishing, 10_000);
            assertEquals("s-4", warehouse.get("siteId").getAsString());
        } finally {
            warehouse.addProperty("siteId", "s-2");
        }
    }
}
