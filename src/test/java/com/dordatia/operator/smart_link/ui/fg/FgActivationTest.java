/*
 * Drives the G2 gateway activation screens under Robolectric and checks the result in the
 * CloudServer store. The first test enters an email, picks a site, names the gateway and waits for
 * the success text. It then expects the site's agent list to end with an entry that carries the
 * gateway's SN and the alias typed in. The second test seeds an operator with eleven sites and
 * scrolls the site list until a second page loads. Setup and teardown share the
 * operator.device.port property, the FgInfo singleton and the HardwareDataSource link, and `edit`
 * is reused by the G3 tests.
 */
package com.dordatia.operator.smart_link.ui.fg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.data.datasource.remote_datasource.RemoteDataSource;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.CheckEmailResult;
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.FgG2ActivationActivity;
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.FgG2SettingSiteInfoActivity;
import com.dordatia.operator.smart_link.ui.fg.fg_g2_activation.FgG2SiteNameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/** Flex gateway: a G2 gateway activated on its owner's cloud site. */
@RunWith(RobolectricTestRunner.class)
public class FgActivationTest {
    /**
     * The value of operator.device.port when the test began, so teardown can put it back after any
     * test has pointed it at another device.
     */
    private String port;
    /**
     * Stays null until a test builds it, which is why teardown checks it before destroying
     * screens.
     */
    private AppHost host;

    @Before
    public void onTheDevicesWifi() {
        AppHost.startStandIns();
        // Read after the CloudServer and device simulation are started, so the saved value is the
        // one the app will use.
        port = System.getProperty("operator.device.port");
        AppHost.onWifi("ZELK-0001");
    }

    @After
    public void linkClosed() {
        // Screens are destroyed first, then the hardware link is closed, whether or not a closing
        // screen already dropped it.
        if (host != null) host.destroyAll();
        HardwareDataSource.INSTANCE.disconnect();
        // what the gateway screen forgets when it closes
        FgInfo.INSTANCE.clear();
        System.setProperty("operator.device.port", port);
    }

    @Test
    public void aG2GatewayIsActivatedOnTheOwnersSite() throws InterruptedException {
        // The site's agent list is fetched before the flow, so the finally block can strip the
        // gateway's entry from it whatever the outcome.
        JsonArray agents = CloudServer.shared().store().find("g2Sites", "id", "g2site-1").getAsJsonArray("agentList");
        try {
            host = new AppHost();
            FgMainActivity fg = FgTest.fgMain(host);
            // the connect step asks for the version under a hidden command; the SN and agent user
            // come from the gateway's "ver" answer, as the firmware screen takes it after an upgrade
            FgInfo.INSTANCE.putVerInfo(FgSettingsTest.raw("ver"));
            shadowOf(fg).clickMenuItem(R.id.menu1);
            FgG2ActivationActivity activation = host.next(FgG2ActivationActivity.class, 5_000);
            AppHost.type(activation, R.id.emailEt, "operator@example.com");
            AppHost.click(activation, R.id.nextBtn);
            // The longer wait covers the email check that must finish before the site info screen
            // opens.
            FgG2SettingSiteInfoActivity info = host.next(FgG2SettingSiteInfoActivity.class, 20_000);
            RecyclerView rows = AppHost.list(info, R.id.recyclerView);
            // Row 0 starts the site picker for a result; its intent is captured next so the picked
            // site can be handed back to this screen.
            AppHost.clickRow(rows, 0, 0);
            Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
            FgG2SiteNameActivity sites = host.next(FgG2SiteNameActivity.class, 5_000);
            AppHost.clickRowWithText(AppHost.list(sites, R.id.recyclerView), "Sunrise Farm");
            // The picker's result is only complete once it is finishing, so it is returned to the
            // info screen after that.
            AppHost.waitFor("the site picked", sites::isFinishing, 5_000);
            host.returnResult(sites, info, pick);
            // Row 1 opens the alias edit dialog that `edit` fills in.
            AppHost.clickRow(rows, 1, 0);
            edit(info, "Barn gateway");
            AppHost.click(info, R.id.nextBtn);
            AppHost.waitFor("the activation", () -> host.shows(info.getString(R.string.fg_activate_success)), 20_000);
            // The newest agent is taken as the last element, so the check relies on activation
            // appending to the list.
            JsonObject agent = agents.get(agents.size() - 1).getAsJsonObject();
            assertEquals("FG21030001", agent.get("sn").getAsString());
            assertEquals("Barn gateway", agent.get("alias").getAsString());
        } finally {
            // Walks backwards so a removal never shifts an index still to be visited; every entry
            // with this SN goes, and entries without an sn are skipped.
            for (int i = agents.size() - 1; i >= 0; i--) {
                JsonElement sn = agents.get(i).getAsJsonObject().get("sn");
                if (sn != null && "FG21030001".equals(sn.getAsString())) agents.remove(i);
            }
        }
    }

    @Test
    public void theSiteListLoadsItsSecondPage() throws InterruptedException {
        // an operator with a full first page of sites and one more
        JsonObject operator = new JsonObject();
        operator.addProperty("id", "g2op-pages");
        operator.addProperty("email", "pages@example.com");
        CloudServer.shared().store().add("g2Operators", operator);
        // 'A' through 'K' inclusive gives eleven sites, one more than the ten rows awaited below.
        for (char c = 'A'; c <= 'K'; c++) {
            JsonObject site = new JsonObject();
            site.addProperty("id", "g2site-page-" + c);
            site.addProperty("operatorId", "g2op-pages");
            site.addProperty("name", "Site " + c);
            site.add("agentList", new JsonArray());
            CloudServer.shared().store().add("g2Sites", site);
        }
        // The owner's token is fetched directly with runBlocking, skipping the email screen; the
        // cast assumes checkEmail answers with a CheckEmailResult.
        CheckEmailResult owner = (CheckEmailResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> RemoteDataSource.INSTANCE.checkEmail("pages@example.com", c));
        host = new AppHost();
        FgG2SiteNameActivity sites = host.start(FgG2SiteNameActivity.Companion.getIntent(host.home(), owner.getToken()));
        RecyclerView list = AppHost.list(sites, R.id.recyclerView);
        // Ten rows make the full first page; scrolling to the last of them asks for more.
        AppHost.waitForRows(list, 10, 20_000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Eleven items means the first page of ten plus the one site left on the second page.
        AppHost.waitFor("the second page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11, 20_000);
    }

    /** Types into the edit dialog shown and presses its OK. */
    static void edit(android.app.Activity a, String value) {
        // Polls for the dialog's `et` field; only an androidx AlertDialog is handled here, so a
        // platform dialog would fail the cast.
        AppHost.waitFor("the edit dialog", () -> AppHost.shown(a, R.id.et) != null, 5_000);
        ((android.widget.TextView) AppHost.shown(a, R.id.et)).setText(value);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the OK button's click handlers run before the caller goes on.
        AppHost.idle(50);
    }
}
