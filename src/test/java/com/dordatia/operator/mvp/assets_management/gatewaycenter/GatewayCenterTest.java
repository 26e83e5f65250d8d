/*
 * Robolectric tests that log in, open the gateway centre from the Assets page and check two flows
 * against the CloudServer store. In the first, gateway DG21030006 is ticked and moved to the site
 * "Harbor Warehouse"; the allot screen must finish with result code 600, and the store record g-6
 * must then hold siteId s-2. In the second, the GatewayCenterFragment filter is set to Status →
 * Online, which must leave only status-2 rows, and reset must bring back the full count. loggedOut
 * puts g-6 back on no site, owned by u-1, so the move can run again.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.management_toolbox.asset.gateway.GatewayCenterFragment;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageActivity;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageTest;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The old asset management's gateway centre: the Assets page's gateway card opens
 * GatewayCenterActivity (/user/asset/gateway/list); a checked gateway's "move" opens
 * AllotGatewayActivity, which lists the sites (/site/getAllSites) and allots it to the one tapped
 * (/user/asset/move).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayCenterTest {
    /**
     * Null until a test assigns it, and loggedOut destroys it only when it is set.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
        // the spare dongle back on no site, held by the operator
        JsonObject g = CloudServer.shared().store().find("gateways", "id", "g-6");
        // Gson stores a null value as JsonNull, so the record keeps a siteId key that reads as
        // null instead of losing the key.
        g.add("siteId", null);
        g.addProperty("ownerId", "u-1");
    }

    /**
     * Index of the adapter item whose serial equals sn, or -1 when there is none. It reads the
     * adapter's whole data set, not the laid-out views, so it also finds rows that are not on
     * screen.
     */
    private static int position(RecyclerView list, String sn) {
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (sn.equals(((Information) data.get(i)).getSn())) return i;
        return -1;
    }

    @Test
    public void aGatewayIsAllottedToASite() {
        host = new AppHost();
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        GatewayCenterActivity c = BottomHomePageTest.centre(host, a, R.id.mc_5, GatewayCenterActivity.class);
        RecyclerView list = AppHost.list(c, R.id.rv_homepage);
        // The list loads asynchronously, so the test polls for up to 10 seconds before looking up
        // the row.
        AppHost.waitFor("the spare dongle in the list", () -> position(list, "DG21030006") >= 0, 10_000);

        // check it, then manage -> move
        int row = position(list, "DG21030006");
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the row is scrolled in and the test waits until at least row + 1 rows are laid out.
        list.scrollToPosition(row);
        AppHost.waitForRows(list, row + 1, 5_000);
        android.view.View box = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.state_checkbox);
        box.setPressed(true);
        box.performClick();
        AppHost.idle(50);
        // manager opens a menu list in recyclerView, and its row with the cm_gateway_move text is
        // the one that starts AllotGatewayActivity.
        AppHost.click(c, R.id.manager);
        AppHost.clickRowWithText(AppHost.list(c, R.id.recyclerView), c.getString(R.string.cm_gateway_move));
        AllotGatewayActivity allot = host.next(AllotGatewayActivity.class, 5_000);

        AppHost.clickRowWithText(AppHost.list(allot, R.id.rv_homepage), "Harbor Warehouse");
        // The right button of the confirmation dialog that the site tap raises.
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the move to finish the screen", allot::isFinishing, 10_000);
        // The Robolectric shadow exposes the result code the allot screen set before finishing.
        assertEquals(600, org.robolectric.Shadows.shadowOf(allot).getResultCode());
        assertEquals("s-2", CloudServer.shared().store().find("gateways", "id", "g-6").get("siteId").getAsString());
    }

    /**
     * Status of every adapter item in list order, duplicates kept; the filter test reads 2 as
     * online and 3 as offline.
     */
    private static List<Integer> statuses(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        for (Object i : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((Information) i).getStatus());
        }
        return out;
    }

    /** Presses and clicks the row of a list that shows the text, as a finger does. */
    private static void press(RecyclerView list, String text) {
        AppHost.waitFor("a row with " + text, () -> row(list, text) != null, 5_000);
        android.view.View row = row(list, text);
        row.setPressed(true);
        row.performClick();
        AppHost.idle(50);
    }

    /**
     * Searches only the child views currently attached, so a row scrolled off screen gives null.
     */
    private static android.view.View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.containsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theGatewayCentrePagesFilterNarrowsTheListAndItsResetWidensIt() {
        host = new AppHost();
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        GatewayCenterFragment f = GatewayCenterFragment.newInstance();
        // commitNow adds the fragment synchronously, so requireView works on the next lines.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppHost.idle(50);
        RecyclerView list = f.requireView().findViewById(R.id.rv_homepage);
        // Waiting for both statuses ensures the full, unfiltered list has loaded before its size
        // is taken as the baseline.
        AppHost.waitFor("online and offline gateways", () -> statuses(list).contains(2) && statuses(list).contains(3), 10_000);
        int all = statuses(list).size();

        // the filter panel shows the options; Status -> Online, confirm
        RecyclerView left = f.requireView().findViewById(R.id.leftRV);
        assertTrue("no filter panel on the page", left != null);
        press(left, "Status");
        press(f.requireView().findViewById(R.id.rightRV), "Online");
        f.requireView().findViewById(R.id.confirm).performClick();
        // All three conditions must hold: a list that is still unfiltered or is empty keeps the
        // wait going.
        AppHost.waitFor("only the online gateways", () -> !statuses(list).isEmpty()
                && statuses(list).stream().allMatch(st -> st == 2) && statuses(list).size() < all, 10_000);

        // reset, confirm: every gateway again
        f.requireView().findViewById(R.id.reset).performClick();
        // Reset only clears the choices; confirm is what reloads the list.
        f.requireView().findViewById(R.id.confirm).performClick();
        AppHost.waitFor("every gateway again", () -> statuses(list).size() == all, 10_000);
    }
}
