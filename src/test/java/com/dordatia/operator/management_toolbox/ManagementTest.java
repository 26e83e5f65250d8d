package com.dordatia.operator.management_toolbox;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The O&M portfolio: from the O&M tab's "My portfolio" entry, the Home tab's dashboard
 * counts (/app/home), the menu the role gives and the Asset tab's pages (/app/checkSiteType).
 */
@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    private AppHost host;

    @After
    public void loggedOut() {
        // Activities are destroyed before the cached user info is cleared, so no screen is still
        // running on a session that has been wiped.
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** Logs in on the O&M tab and opens the portfolio from its menu. */
    public static ManagementActivity portfolio(AppHost host, String email, String password) {
        // The login returns the main screen, whose menu is searched for the entry by its localized
        // label, so the lookup follows the build's string resources.
        com.dordatia.operator.main.MainActivity home = host.logIn(email, password);
        AppHost.clickMenu(home, home.getString(R.string.ess_my_portfolio));
        return host.next(ManagementActivity.class, 5_000);
    }

    private static List<String> menu(ManagementActivity m) {
        // Waits for at least one row, then reads each row's text1 in adapter order, so callers
        // compare both the entries and their order.
        RecyclerView list = AppHost.list(m, R.id.managementList);
        AppHost.waitForRows(list, 1, 5_000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(String.valueOf(((android.widget.TextView)
                    list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text1)).getText()));
        }
        return names;
    }

    @Test
    public void theDashboardCountsTheOperatorsSitesAndOffersBothMoves() {
        host = new AppHost();
        ManagementActivity m = portfolio(host, "operator@example.com", "operator123");
        // The count is filled in from the cloud's answer after the screen opens, so the test waits
        // for non-empty text before checking the exact value.
        AppHost.waitFor("the counts", () -> !AppHost.text(m, R.id.siteCountTv).isEmpty(), 10_000);
        assertEquals("4", AppHost.text(m, R.id.siteCountTv));
        // The operator role gets two entries in a fixed order: move site first, then move gateway.
        assertEquals(Arrays.asList(m.getString(R.string.common_Move_site), m.getString(R.string.common_Move_gateway)), menu(m));
    }

    @Test
    public void anEndUserMovesOnlyGateways() {
        host = new AppHost();
        ManagementActivity m = portfolio(host, "enduser@example.com", "enduser123");
        assertEquals(Arrays.asList(m.getString(R.string.common_Move_gateway)), menu(m));
    }

    @Test
    public void aUserWithoutSitesSeesTheEdgeGwPage() {
        // the sub-account's sites are its parent's: a parent without sites leaves only the Edge GW page
        JsonObject sub = CloudServer.shared().store().find("users", "id", "u-4");
        // This edits the shared store's record for u-4; the finally block writes back "u-1" so
        // later tests see the original parent.
        sub.addProperty("parentId", "u-none");
        try {
            host = new AppHost();
            ManagementActivity m = portfolio(host, "sub@example.com", "sub12345");
            ((ViewPager2) m.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
            AppHost.waitFor("the asset pages", () -> AppHost.shown(m, R.id.assetViewPager2) != null, 10_000);
            ViewPager2 assets = (ViewPager2) AppHost.shown(m, R.id.assetViewPager2);
            // A ViewPager2's first child is its inner RecyclerView, whose laid-out children are
            // the pages, so a count of one means a single page.
            AppHost.waitFor("the Edge GW page", () -> ((RecyclerView) assets.getChildAt(0)).getChildCount() == 1, 10_000);
        } finally {
            sub.addProperty("parentId", "u-1");
        }
    }
}
