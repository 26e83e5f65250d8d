package com.dordatia.operator.mvp.assets_management.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.management_toolbox.asset.SitesTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old asset management from its manifest entry: BottomHomePageActivity's home page shows
 * the totals of the user's sites (/site/homepage/detail) over the paged site list (/site/list).
 */
@RunWith(RobolectricTestRunner.class)
public class BottomHomePageTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /** Logs in on the O&M tab, then opens the old asset management from its manifest entry. */
    public static BottomHomePageActivity assets(AppHost host, String email, String password) {
        host.logIn(email, password);
        return host.start(new Intent(AppHost.app(), BottomHomePageActivity.class));
    }

    /** Switches the bottom navigation to the Assets page and opens the centre behind a card (mc_3, mc_4, mc_5). */
    public static <T extends android.app.Activity> T centre(AppHost host, BottomHomePageActivity a, int card, Class<T> cls) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) a.findViewById(R.id.nav_view))
                .setSelectedItemId(R.id.navigation_dashboard);
        AppHost.waitFor("the assets page", () -> assetsPage(a) != null && assetsPage(a).isResumed(), 5_000);
        assetsPage(a).requireView().findViewById(card).performClick();
        return host.next(cls, 5_000);
    }

    private static AssetsFragment assetsPage(BottomHomePageActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AssetsFragment) return (AssetsFragment) f;
        }
        return null;
    }

    /** The names a site list holds. */
    public static java.util.List<String> siteNames(RecyclerView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object site : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((SiteDetail) site).getSiteName());
        }
        return names;
    }

    @Test
    public void theHomePageTotalsTheOperatorsSites() {
        host = new AppHost();
        BottomHomePageActivity a = assets(host, "operator@example.com", "operator123");
        AppHost.waitFor("the totals", () -> AppHost.text(a, R.id.totalSite).equals("4"), 10_000);
        RecyclerView list = AppHost.list(a, R.id.rv_homepage);
        AppHost.waitFor("the site list", () -> SitesTest.rows(list) == 4, 10_000);
        assertEquals("4", AppHost.text(a, R.id.totalSite));
        assertEquals(" · (4)", AppHost.text(a, R.id.count));
    }

    /** FlexBoxActivity, from its manifest entry: a tapped tag leaves the list. */
    @Test
    public void aTappedTagLeavesTheFlexBoxList() {
        host = new AppHost();
        FlexBoxActivity a = host.start(new Intent(AppHost.app(), FlexBoxActivity.class));
        RecyclerView list = AppHost.list(a, R.id.rv_homepage);
        AppHost.clickRow(list, 0, R.id.checkbox);
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
