package com.dordatia.operator.mvp.dongle_gateway;

import android.content.Intent;
import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.g3.utils.BleModbusAnalysis;
import com.dordatia.operator.AppHost;
import standin.device.ble.BleFront;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainActivityJ;
import java.nio.charset.StandardCharsets;
import standin.device.Codec;
import standin.device.Device;
import standin.device.DeviceStandIn;
import standin.device.DongleGateway;

/**
 * The legacy dongle gateway screen as its manifest entry opens it: a dongle gateway (device
 * stand-in) reachable over BLE at one address, DGMainActivityJ started for it, and its gateway page
 * once the login and the upgrade query are through.
 */
final class DgOverBle {
    /** Each gateway its own address: the BLE layer keeps what it knows of an address for the process's life. */
    private static int count;

    final String mac = String.format("C4:4F:33:20:00:%02X", ++count);

    final AppHost host = new AppHost();
    final DongleGateway gateway = (DongleGateway) DeviceStandIn.device("dg");

    DgOverBle() {
        // the protocols as a fresh start of the app reads them (not what an earlier test cached)
        ProtocolRepository.INSTANCE.clearRegisterCache();
        // the service and characteristics DongleGatewayBleRepository connects to
        BleFront.attach(mac, gateway.legacyBle());
    }

    /** The screen of the gateway opened last (an earlier test's, too): the user leaves it before opening another. */
    private static DGMainActivityJ last;

    /** Starts the screen for the gateway and waits until its gateway page shows the WiFi state. */
    DGMainActivityJ open() {
        DGMainActivityJ screen = start();
        AppHost.waitFor("the gateway page", () -> !AppHost.text(screen, R.id.wifi_status_des).isEmpty(), 30_000);
        return screen;
    }

    /** Sends the gateway a frame of the data type with the JSON, as another phone does. */
    void setByAnotherPhone(int dataType, String json) {
        gateway.open(new Device.Link() {
            @Override
            public void send(byte[] bytes) {
            }

            @Override
            public void drop() {
            }
        }).receive(Codec.dgFrame(dataType, json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts the screen for the gateway. */
    DGMainActivityJ start() {
        if (last != null && !last.isFinishing() && !last.isDestroyed()) {
            // leaving it ends its link (and its heartbeat)
            last.disconnectByUser();
            AppHost.idle(100);
        }
        // what the app knows of a gateway it knew before (an earlier test's) is gone, as in a fresh start
        BleAnalysis.getInstance().clearCacheData();
        BleModbusAnalysis.getInstance().clearCacheDate();
        Intent intent = new Intent(AppHost.app(), DGMainActivityJ.class)
                .putExtra("ble_device", mac).putExtra("name", gateway.name());
        DGMainActivityJ screen = host.start(intent);
        last = screen;
        return screen;
    }
}
