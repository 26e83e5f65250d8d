package com.dordatia.operator.smart_link.ui.dg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.smart_link.ui.dg.lora.LoraParamQuickSetupActivity;
import com.dordatia.operator.smart_link.ui.dg.lora.LoraParamSettingActivity;
import com.dordatia.operator.smart_link.ui.dg.lora.LoraTestActivity;
import com.dordatia.operator.smart_link.ui.item.OptionItem;
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;

/**
 * A dongle gateway that reaches its inverters through its LoRa port, over its link: the console's
 * LoRa button, its air data rate, a LoRa parameter saved, the quick setup (in the parameter screen,
 * and the separate screen nothing starts, from its manifest entry), the link to each LoRa node tested.
 */
@RunWith(RobolectricTestRunner.class)
public class DgLoRaTest {
    /**
     * The gateway each test talks to; linked replaces it and unlinked closes it.
     */
    private DeviceStandIn standIn;
    /**
     * The device-port system property as it stood before link overwrote it; unlinked puts it back.
     */
    private String port;
    /**
     * Each test sets this before opening screens; unlinked skips destroyAll while it is still
     * null.
     */
    private AppHost host;

    @Before
    public void linked() throws Throwable {
        AppHost.startStandIns();
        port = System.getProperty("operator.device.port");
        // Clears the Modbus config table DgInfo holds, so no table from an earlier test is left in
        // it.
        DgInfo.INSTANCE.setDgConfigTable(null);
        standIn = DgTest.link("dg-lora");
    }

    @After
    public void unlinked() throws Exception {
        // the screens end before their link
        if (host != null) host.destroyAll();
        // The data source is disconnected only after the screens are gone, and the gateway is
        // closed last.
        HardwareDataSource.INSTANCE.disconnect();
        standIn.close();
        // Restores the value saved in linked, since link pointed the property at this test's
        // gateway.
        System.setProperty("operator.device.port", port);
    }

    /** The console, then its LoRa button (the gateway's Modbus port in use is LoRa). */
    private static LoraParamSettingActivity loRa(AppHost host) {
        // The TITLE extra carries the gateway name, the same one DgTest's console uses.
        DgMainActivity main = host.start(new Intent(AppHost.app(), DgMainActivity.class).putExtra("TITLE", "WFGW-0101"));
        // Waits up to 20 s for the button to become visible before clicking it, so the click never
        // lands on a hidden button.
        AppHost.waitFor("the LoRa button", () -> main.findViewById(R.id.loraPBtn).getVisibility() == View.VISIBLE, 20_000);
        AppHost.click(main, R.id.loraPBtn);
        // Returns the screen the click started, waiting up to 5 s for it.
        return host.next(LoraParamSettingActivity.class, 5_000);
    }

    /** Clicks the list row that holds a text exactly. */
    private static void clickRowOf(View root, String text) {
        // Polls up to 10 s because rows are bound some time after the screen opens; DgTest.find
        // matches text exactly, by content.
        AppHost.waitFor("a row " + text, () -> DgTest.find(root, TextView.class, text) != null, 10_000);
        View v = DgTest.find(root, TextView.class, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // Gives the click 50 ms of idle time before the caller looks for a dialog or a new state.
        AppHost.idle(50);
    }

    @Test
    public void theAirDataRateShows() {
        host = new AppHost();
        loRa(host);
        // spreading factor 7 at 125 kHz (bandwidth choice 7)
        AppHost.waitFor("the air data rate", () -> host.shows("5468 bps"), 20_000);
    }

    @Test
    public void aLoRaParameterIsSaved() {
        host = new AppHost();
        LoraParamSettingActivity lora = loRa(host);
        // The lcId row is found by its label from string resources, and clicking it opens a list
        // dialog.
        clickRowOf(lora.getWindow().getDecorView(), lora.getString(R.string.lora_lcId));
        // The newest dialog Robolectric recorded is the one the row just opened; row "5" is picked
        // in it.
        clickRowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5");
        AppHost.click(lora, R.id.saveBtn);
        AppHost.waitFor("the save", () -> host.shows(lora.getString(R.string.common_save_success)), 20_000);
        // The save is checked twice, once by the success text and once by lcId 5 in the gateway's
        // own lrif, so a message with no write fails the test.
        assertEquals(5, ((DongleGateway) standIn.device()).info().getAsJsonObject("lrif").get("lcId").getAsInt());
    }

    /** A list dialog given a shorter list again shows just that list. */
    @Test
    public void aListDialogSetAgainWithFewerOptionsShowsThem() {
        host = new AppHost();
        BottomListDialog2 dialog = new BottomListDialog2(loRa(host));
        // Two options are set and shown first, so the list has two bound rows before it is
        // replaced.
        dialog.setList(Arrays.asList(new OptionItem<>("1", "1", null, 0, false, false), new OptionItem<>("2", "2", null, 0, false, false)));
        dialog.show();
        AppHost.idle(50);
        // The list is replaced with one option while the dialog is showing.
        dialog.setList(Collections.singletonList(new OptionItem<>("3", "3", null, 0, false, false)));
        AppHost.idle(50);
        // getChildCount counts the row views laid out, not adapter items, so any row left from the
        // two-item list makes this fail.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.listRv)).getChildCount());
    }

    /** Picks a row of the list dialog an option opened: by its text, or the first row. */
    private static void pick(String text) {
        // Waits until the newest dialog is showing and holds listRv, so rows are not looked for in
        // a dialog that is still opening.
        AppHost.waitFor("the list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listRv) != null, 10_000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            clickRowOf(dialog.getWindow().getDecorView(), text);
        } else {
            // With null, taps row 0, for pickers where the test does not name a choice.
            AppHost.clickRow((RecyclerView) dialog.findViewById(R.id.listRv), 0, 0);
        }
        // Waiting for the close keeps the next row click off the dialog, and keeps the next pick
        // from finding this dialog still showing.
        AppHost.waitFor("the dialog to close", () -> !dialog.isShowing(), 5_000);
    }

    @Test
    public void theQuickSetupSetsTheChannelAndRate() {
        host = new AppHost();
        LoraParamSettingActivity lora = loRa(host);
        View decor = lora.getWindow().getDecorView();
        // The quick setup button is found and clicked by its label text, after a wait of up to 10
        // s.
        AppHost.waitFor("the quick setup button", () -> DgTest.find(decor, TextView.class, lora.getString(R.string.lora_quick_setup)) != null, 10_000);
        DgTest.find(decor, TextView.class, lora.getString(R.string.lora_quick_setup)).performClick();
        AppHost.idle(50);
        // The four rows are filled top to bottom: the country and band are named, and the first
        // offered channel and rate are taken.
        clickRowOf(decor, lora.getString(R.string.siteEdit_country));
        pick("China");
        clickRowOf(decor, lora.getString(R.string.lora_freque_band));
        pick("CN470-510");
        clickRowOf(decor, lora.getString(R.string.lora_channel));
        pick(null);
        clickRowOf(decor, lora.getString(R.string.air_interface_rate));
        pick(null);
        AppHost.click(lora, R.id.saveBtn);
        AppHost.waitFor("the save", () -> host.shows(lora.getString(R.string.common_save_success)), 20_000);
        com.google.gson.JsonObject lrif = ((DongleGateway) standIn.device()).info().getAsJsonObject("lrif");
        // The first channel of CN470-510 is expected to be saved as freq 470000000, and pwr 22 is
        // checked too.
        assertEquals(470000000, lrif.get("freq").getAsInt());
        assertEquals(22, lrif.get("pwr").getAsInt());
    }

    @Test
    public void theSeparateQuickSetupScreenSavesAChannel() {
        host = new AppHost();
        // Started by intent with no console before it, so it uses the link that linked made.
        LoraParamQuickSetupActivity quick = host.start(new Intent(AppHost.app(), LoraParamQuickSetupActivity.class));
        RecyclerView rows = AppHost.list(quick, R.id.recyclerView);
        // Rows are tapped by position, 0 to 3; this screen's country picker offers "CN" where the
        // parameter screen's offers "China".
        AppHost.clickRow(rows, 0, 0);
        pick("CN");
        AppHost.clickRow(rows, 1, 0);
        pick("CN470-510");
        AppHost.clickRow(rows, 2, 0);
        pick(null);
        AppHost.clickRow(rows, 3, 0);
        pick(null);
        AppHost.click(quick, R.id.saveBtn);
        AppHost.waitFor("the save", () -> host.shows(quick.getString(R.string.common_save_success)), 20_000);
        com.google.gson.JsonObject lrif = ((DongleGateway) standIn.device()).info().getAsJsonObject("lrif");
        assertEquals(470000000, lrif.get("freq").getAsInt());
        // Here sf 8 is checked, coming from the first rate offered.
        assertEquals(8, lrif.get("sf").getAsInt());
    }

    @Test
    public void theLinkToEachLoRaNodeIsTested() {
        host = new AppHost();
        LoraParamSettingActivity lora = loRa(host);
        // On this screen the saveMenuItem opens the LoRa test screen instead of saving.
        shadowOf(lora).clickMenuItem(R.id.saveMenuItem);
        LoraTestActivity test = host.next(LoraTestActivity.class, 10_000);
        // The waits below read this same adapter data list object as it fills and changes.
        List<?> nodes = ((BaseQuickAdapter<?, ?>) AppHost.list(test, R.id.recyclerView).getAdapter()).getData();
        // Three nodes come from the gateway's Modbus table.
        AppHost.waitFor("the nodes of the Modbus table", () -> nodes.size() == 3, 10_000);
        AppHost.click(test, R.id.testAllBtn);
        // A node counts as tested once its testTime is set, and all nodes get up to 30 s.
        AppHost.waitFor("each node tested", () -> nodes.stream().allMatch(n -> ((LoraTestActivity.LoRaTestItem) n).getTestTime() != null), 30_000);
        for (Object n : nodes) {
            // A single test-all gives each node one send and no losses.
            assertEquals(1, ((LoraTestActivity.LoRaTestItem) n).getSendTimes());
            assertEquals(0, ((LoraTestActivity.LoRaTestItem) n).getLostTimes());
        }
    }
}
