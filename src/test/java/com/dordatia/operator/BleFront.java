/*
 * Test host: the BLE front of a device stand-in (stubs/device) under Robolectric's Bluetooth shadows.
 * The device is reachable at one address: a GATT connection to it finds one service with a write and a
 * notify characteristic; what the app writes goes into a session of the device, and what the device
 * answers comes back as notifications of at most the ATT payload (MTU - 3: 20 until the app asks for a
 * larger MTU), on the main thread.
 */
package com.dordatia.operator;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import standin.device.Device;
import standin.device.Session;

public final class BleFront {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int DEFAULT_MTU = 23;

    private BleFront() {
    }

    /** Makes device reachable over BLE at mac, with the service and its write and notify characteristics. */
    public static void attach(Device device, String mac, UUID service, UUID write, UUID notify) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(mac);
        shadowOf(remote).setGattConnectionInterceptor(gatt -> connect(device, gatt, service, write, notify));
    }

    private static void connect(Device device, BluetoothGatt gatt, UUID service, UUID write, UUID notify) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        Handler main = new Handler(Looper.getMainLooper());

        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(notify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        out.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(in);
        s.addCharacteristic(out);
        shadow.addDiscoverableService(s);
        shadow.allowCharacteristicNotification(out);

        boolean[] open = {true};
        int[] mtu = {DEFAULT_MTU};
        Session session = device.open(new Device.Link() {
            @Override
            public void send(byte[] bytes) {
                int payload = mtu[0] - 3;
                for (int i = 0; i < bytes.length; i += payload) {
                    byte[] part = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + payload));
                    main.post(() -> {
                        if (open[0]) app.onCharacteristicChanged(gatt, out, part);
                    });
                }
            }

            @Override
            public void drop() {
                main.post(() -> {
                    if (open[0]) app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                });
            }
        });
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && open[0]) {
                    open[0] = false;
                    session.close();
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) mtu[0] = newMtu;
                app.onMtuChanged(g, newMtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                byte[] value = ch.getValue();
                app.onCharacteristicWrite(g, ch, status);
                if (open[0] && write.equals(ch.getUuid()) && value != null) session.receive(value.clone());
            }
        });
        main.post(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }
}
