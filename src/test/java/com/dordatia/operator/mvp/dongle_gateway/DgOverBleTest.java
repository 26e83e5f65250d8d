package com.dordatia.operator.mvp.dongle_gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainActivityJ;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.device.Device;
import standin.device.Session;
import standin.device.ble.BleFront;

/** The legacy dongle gateway over BLE, from its screen's manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class DgOverBleTest {
    private DgOverBle dg;

    @After
    public void screensEnded() {
        if (dg != null) dg.host.destroyAll();
    }

    @Test
    public void showsTheGatewaysWifiState() {
        dg = new DgOverBle();
        DGMainActivityJ screen = dg.open();
        assertEquals(screen.getString(R.string.dgmain_connected), AppHost.text(screen, R.id.wifi_status_des));
    }

    @Test
    public void routesTheGatewayOntoAnotherWifi() {
        dg = new DgOverBle();
        DGMainActivityJ screen = dg.open();
        AppHost.click(screen, R.id.advance_settings);
        RecyclerView rows = AppHost.list(screen, R.id.route_setting);

        // the SSID row, then the password row: each opens its dialog
        AppHost.clickRow(rows, 0, 0);
        ((TextView) AppHost.shown(screen, R.id.contentET)).setText("Plant-AP");
        dg.host.tap(R.id.sureTV);
        AppHost.clickRow(rows, 1, 0);
        ((TextView) AppHost.shown(screen, R.id.contentET)).setText("s3cret-pw");
        dg.host.tap(R.id.sureTV);
        // the phone's WiFi sees no network of that name (so no 5 GHz warning)
        shadowOf((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.emptyList());
        AppHost.click(screen, R.id.save_tv);

        AppHost.waitFor("the gateway to take the WiFi", () -> "Plant-AP".equals(dg.gateway.info().get("ssid").getAsString()), 20_000);
        assertEquals("s3cret-pw", dg.gateway.info().get("pwd").getAsString());
        // it reads the gateway's state again and shows it is connecting
        AppHost.waitFor("the state read back", () -> dg.host.shows(screen.getString(R.string.config_route_hint_connect)), 20_000);
        assertTrue(dg.host.shows(screen.getString(R.string.config_route_hint_connect)));
    }

    /** The gateway page of the gateway, which leaves the status request unanswered, before the request times out. */
    private DGMainActivityJ openWithoutStatus() {
        BleFront.attach(dg.mac, new Device() {
            @Override
            public Session open(Device.Link link) {
                Session session = dg.gateway.legacyBle().open(link);
                return new Session() {
                    @Override
                    public void receive(byte[] bytes) {
                        // the status request (data type 2) gets no answer
                        if (bytes.length < 2 || bytes[1] != 2) session.receive(bytes);
                    }

                    @Override
                    public void close() {
                        session.close();
                    }
                };
            }

            @Override
            public String name() {
                return dg.gateway.name();
            }
        });
        DGMainActivityJ screen = dg.start();
        AppHost.waitFor("the gateway page", () -> AppHost.shown(screen, R.id.change_ble_name) != null, 30_000);
        return screen;
    }

    /** Rename before the gateway's status came: the dialog opens with the name's prefix. */
    @Test
    public void theRenameDialogOpensBeforeTheStatusCame() {
        dg = new DgOverBle();
        DGMainActivityJ screen = openWithoutStatus();
        AppHost.click(screen, R.id.change_ble_name);
        assertEquals("WFGW-", ((TextView) AppHost.shown(screen, R.id.contentET)).getText().toString());
    }

    /** The Wi-Fi settings before the gateway's status came: the gateway page stays. */
    @Test
    public void theWifiSettingsBeforeTheStatusCameKeepTheGatewayPage() {
        dg = new DgOverBle();
        DGMainActivityJ screen = openWithoutStatus();
        AppHost.click(screen, R.id.configRouter);
        AppHost.idle(500);
        assertTrue(AppHost.shown(screen, R.id.change_ble_name) != null);
    }

    /** Inverter settings of a gateway whose inverters take the 0x0205 protocol, before the gateway's status came: the loading ends. */
    @Test
    public void theInverterSettingsOf0205InvertersEndTheirLoadingBeforeTheStatusCame() {
        dg = new DgOverBle();
        // the gateway's inverters take the protocol of type 0x0205 (as another phone's Modbus table leaves it)
        dg.setByAnotherPhone(0x21, "[{\"pId\":20040818,\"type\":517,\"idL\":[{\"s\":1,\"e\":3}],\"sIntv\":300,\"dIntv\":60}]");
        AppHost.idle(500);
        DGMainActivityJ screen = openWithoutStatus();
        AppHost.click(screen, R.id.inverter_settings);
        AppHost.waitFor("the loading ended", () -> !ShadowDialog.getLatestDialog().isShowing(), 20_000);
    }

    @Test
    public void switchesTheGatewaysNetworkToCellular() {
        dg = new DgOverBle();
        DGMainActivityJ screen = dg.open();
        // the gateway offers WiFi and cellular (nets 7) and uses WiFi (netu 1)
        AppHost.click(screen, R.id.configRouter);
        dg.host.tap(R.id.cellularRL);
        dg.host.tap(R.id.saveTV);
        dg.host.tap(R.id.cupertinoDialogRightButton);
        AppHost.waitFor("the gateway to use cellular", () -> dg.gateway.info().get("netu").getAsInt() == 2, 20_000);
        AppHost.waitFor("the restart shown", () -> dg.host.shows(screen.getString(R.string.dg_restarting)), 20_000);
    }
}
