package com.dordatia.operator.mvp.assets_management.gatewaycenter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageActivity;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageTest;
import com.google.gson.JsonObject;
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
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
        // the spare dongle back on no site, held by the operator
        JsonObject g = CloudServer.shared().store().find("gateways", "id", "g-6");
        g.add("siteId", null);
        g.addProperty("ownerId", "u-1");
    }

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
        AppHost.waitFor("the spare dongle in the list", () -> position(list, "DG21030006") >= 0, 10_000);

        // check it, then manage -> move
        int row = position(list, "DG21030006");
        list.scrollToPosition(row);
        AppHost.waitForRows(list, row + 1, 5_000);
        android.view.View box = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.state_checkbox);
        box.setPressed(true);
        box.performClick();
        AppHost.idle(50);
        AppHost.click(c, R.id.manager);
        AppHost.clickRowWithText(AppHost.list(c, R.id.recyclerView), c.getString(R.string.cm_gateway_move));
        AllotGatewayActivity allot = host.next(AllotGatewayActivity.class, 5_000);

        AppHost.clickRowWithText(AppHost.list(allot, R.id.rv_homepage), "Harbor Warehouse");
        host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the move to finish the screen", allot::isFinishing, 10_000);
        assertEquals(600, org.robolectric.Shadows.shadowOf(allot).getResultCode());
        assertEquals("s-2", CloudServer.shared().store().find("gateways", "id", "g-6").get("siteId").getAsString());
    }
}
