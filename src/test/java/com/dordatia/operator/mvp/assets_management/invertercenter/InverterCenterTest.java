/*
 * Robolectric tests of the inverter centre opened from the Assets page card mc_4. One test waits
 * for all six inverters and the status counts, then searches a serial number down to a single row.
 * The other removes the School inverter's name from the CloudServer store, ticks two rows, and
 * expects the manage button to show the pick-a-device tip. Each test builds its own AppHost, and
 * loggedOut destroys it and clears the cached user.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageActivity;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The old asset management's inverter centre: the Assets page's inverter card opens
 * InverterCenterActivity, which counts the inverters by status (/user/asset/inverter/statisticalData),
 * lists them (/user/asset/inverter/list) and searches by serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class InverterCenterTest {
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    /**
     * Serial numbers of the adapter's items in list order, read from its data rather than from
     * laid-out views.
     */
    private static List<String> serials(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        for (Object i : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            sns.add(((Information) i).getSn());
        }
        return sns;
    }

    @Test
    public void theInverterCentreListsAndSearchesTheInverters() {
        host = new AppHost();
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        InverterCenterActivity c = BottomHomePageTest.centre(host, a, R.id.mc_4, InverterCenterActivity.class);
        RecyclerView list = AppHost.list(c, R.id.rv_homepage);
        AppHost.waitFor("the inverter list", () -> serials(list).size() == 6, 10_000);
        // String.matches must cover the whole text, so the label has to be a full-width colon
        // followed only by digits, for example "：6".
        AppHost.waitFor("the counts by status", () -> AppHost.text(c, R.id.allSiteNumber).matches("：\\d+"), 10_000);
        assertEquals("(6)", AppHost.text(c, R.id.count));

        EditText search = c.findViewById(R.id.searchSiteNameET);
        search.setText("2402200050001");
        // Fires the editor action as the keyboard's search key would, which is what triggers the
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one row must remain, and the next line checks it is the searched serial.
        AppHost.waitFor("the search result", () -> serials(list).size() == 1, 10_000);
        assertEquals("2402200050001", serials(list).get(0));
    }

    /**
     * Finds the row by serial in the adapter data and scrolls it into view. It waits until the row
     * is bound so its view holder exists, then presses and clicks its checkbox.
     */
    private static void tick(RecyclerView list, String sn) {
        int row = serials(list).indexOf(sn);
        list.scrollToPosition(row);
        AppHost.waitForRows(list, row + 1, 5_000);
        android.view.View box = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.state_checkbox);
        box.setPressed(true);
        box.performClick();
        AppHost.idle(50);
    }

    @Test
    public void aTickedRowWithoutAliasDropsTheEarlierSelection() {
        host = new AppHost();
        // the School inverter without a name, so its row has no alias
        JsonObject school = CloudServer.shared().store().find("inverters", "sn", "2311050060001");
        // remove returns the element it took out, kept here so the finally block can put the same
        // value back.
        JsonElement name = school.remove("name");
        try {
            BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
            InverterCenterActivity c = BottomHomePageTest.centre(host, a, R.id.mc_4, InverterCenterActivity.class);
            RecyclerView list = AppHost.list(c, R.id.rv_homepage);
            AppHost.waitFor("the inverter list", () -> serials(list).size() == 6, 10_000);

            // tick Farm inverter 1, then the School inverter: manage has no inverter to act on
            tick(list, "2103150010001");
            tick(list, "2311050060001");
            AppHost.click(c, R.id.manager);
            // host.shows polls for the tip text because the tip appears after the click is
            // handled.
            AppHost.waitFor("the pick-a-device tip", () -> host.shows(c.getString(R.string.cm_select_device_edited)), 5_000);
        } finally {
            // Restores the name even when a wait fails, so later tests see the School inverter
            // with its name.
            school.add("name", name);
        }
    }
}
