package com.dordatia.operator.smart_link.ui.fg.send_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.fg.FgInfo;
import com.dordatia.operator.smart_link.ui.fg.FgMainActivity;
import com.dordatia.operator.smart_link.ui.fg.FgSettingsTest;
import com.dordatia.operator.smart_link.ui.fg.FgTest;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import standin.cloud.CloudServer;

/**
 * Flex gateway log: taken over the link, then, once the phone has left the device's WiFi,
 * uploaded to the cloud with the gateway's SN.
 */
@RunWith(RobolectricTestRunner.class)
public class FgUploadLogTest {

    @Rule
    public final TestRule onTheDevicesWifi = FgTest.onTheDevicesWifi();
    private AppHost host;

    @After
    public void screensEnded() {
        if (host != null) host.destroyAll();
    }

    @Test
    public void theGatewaysLogIsUploadedWithItsSn() throws InterruptedException {
        host = new AppHost();
        int before = CloudServer.shared().store().all("installerLogs").size();
        FgMainActivity fg = FgSettingsTest.console(host);
        // the connect step asks for the version under a hidden command; the gateway's SN comes from
        // its "ver" answer, as the firmware screen takes it after an upgrade
        FgInfo.INSTANCE.putVerInfo(FgSettingsTest.raw("ver"));
        String leave = fg.getString(R.string.fgmian_will_disconnect_active);
        AppHost.waitFor("the ask to leave the device's WiFi", () -> {
            if (!host.shows(leave)) AppHost.click(fg, R.id.sendLogBtn);
            return host.shows(leave);
        }, 20_000);
        host.tap(R.id.cupertinoDialogRightButton);
        ShadowActivity.IntentForResult settings = shadowOf(fg).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        AppHost.onWifi("Home");
        shadowOf(fg).receiveResult(settings.intent, Activity.RESULT_OK, null);
        FgUploadLogActivity upload = host.next(FgUploadLogActivity.class, 30_000);
        AppHost.click(upload, R.id.uploadBtn);
        AppHost.waitFor("the upload", () -> host.shows(upload.getString(R.string.upload_success)), 20_000);
        List<JsonObject> logs = CloudServer.shared().store().all("installerLogs");
        assertEquals(before + 1, logs.size());
        assertEquals("FG21030001", logs.get(logs.size() - 1).get("sn").getAsString());
    }

    /**
     * An answer ends with the console's prompt line: every line before it is kept, the prompt
     * is not (the SN is the last data line of the "ver" answer).
     */
    @Test
    public void everyLineOfAnAnswerButThePromptIsKept() {
        FgInfo.INSTANCE.clear();
        FgInfo.INSTANCE.putVerInfo("FG100 0301 HW1.2 2.3.5\r\nSN FG21030001\r\n\u001A>");
        assertEquals("FG21030001", FgInfo.INSTANCE.getOtherInfoByKey(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), "SN"));
        assertNull(FgInfo.INSTANCE.getOtherInfoByKey(kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), "\u001A>"));
        FgInfo.INSTANCE.clear();
    }
}
