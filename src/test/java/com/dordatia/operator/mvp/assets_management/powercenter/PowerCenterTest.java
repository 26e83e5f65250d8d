package com.dordatia.operator.mvp.assets_management.powercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageActivity;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageTest;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old asset management's power-station list: the Assets page's station card opens
 * PowerCenterActivity, which counts the sites (/site/getSiteStaticData), lists them (/site/list),
 * narrows them with the filter panel's owner chips (/app/getSiteParams) and searches by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerCenterTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void theStationListFiltersByCustomerAndSearchesByName() {
        host = new AppHost();
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        PowerCenterActivity p = BottomHomePageTest.centre(host, a, R.id.mc_3, PowerCenterActivity.class);
        RecyclerView list = AppHost.list(p, R.id.rv_homepage);
        AppHost.waitFor("the station list", () -> BottomHomePageTest.siteNames(list).contains("Valley School"), 10_000);
        // the count comes with its own request, apart from the list's
        AppHost.waitFor("the count", () -> "：4".equals(AppHost.text(p, R.id.allSiteNumber)), 10_000);

        // the filter panel: the customer carlos's sites only
        shadowOf(p).clickMenuItem(R.id.filtrate);
        AppHost.idle(100);
        RecyclerView chips = AppHost.list(p, R.id.rightRV);
        AppHost.waitForRows(chips, 1, 5_000);
        View carlos = chips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("carlos", String.valueOf(((android.widget.TextView) carlos).getText()));
        carlos.setPressed(true);
        carlos.performClick();
        AppHost.idle(50);
        host.tap(R.id.confirm);
        AppHost.waitFor("the filtered list", () -> BottomHomePageTest.siteNames(list).size() == 3, 10_000);
        assertEquals(Arrays.asList("Harbor Warehouse", "Hilltop Home", "Sunrise Farm"), BottomHomePageTest.siteNames(list));

        // search by name within the filter
        EditText search = p.findViewById(R.id.searchSiteNameET);
        search.setText("Hilltop");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor("the search result", () -> BottomHomePageTest.siteNames(list).size() == 1, 10_000);
        List<String> found = BottomHomePageTest.siteNames(list);
        assertTrue(found.toString(), found.contains("Hilltop Home"));
    }

    /** The shares of today's energy and of the income that the residential, commercial and other sites have. */
    @Test
    public void theSharesOfEachKindOfSiteShow() {
        host = new AppHost();
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        PowerCenterActivity p = BottomHomePageTest.centre(host, a, R.id.mc_3, PowerCenterActivity.class);
        AppHost.waitFor("the counts", () -> "：4".equals(AppHost.text(p, R.id.allSiteNumber)), 10_000);
        for (int id : new int[]{R.id.residentialEtodayPresent, R.id.commercialEtodayPresent, R.id.otherSiteEtodayPresent}) {
            assertTrue(AppHost.text(p, id), AppHost.text(p, id).matches("：\\d+%"));
        }
        int income = 0;
        for (int id : new int[]{R.id.residentialTotalIncomePresent, R.id.commercialTotalIncomePresent, R.id.otherTotalIncomePresent}) {
            String share = AppHost.text(p, id);
            assertTrue(share, share.matches("：\\d+%"));
            income += Integer.parseInt(share.substring(1, share.length() - 1));
        }
        // the three kinds make up the whole income (each share rounded)
        assertTrue("income shares " + income, Math.abs(income - 100) <= 1);
    }
}
