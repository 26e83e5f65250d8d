/*
 * Device stand-in (stubs/device): the BLE front, for the tests under Robolectric. It makes a stand-in
 * device reachable at a Bluetooth address through Robolectric's Bluetooth shadows: the phone's adapter
 * is switched on, and a GATT connection the app opens to that address comes up a moment later with the
 * device's service (the UUIDs of the app's BleConnector: service a002, write characteristic c303,
 * notify characteristic c305 with its client configuration descriptor). When the app switches the
 * notifications on, a session of the device starts; what the app writes to c303 goes into it, and what
 * the device answers comes back as notifications of at most MTU - 3 bytes each. A disconnect by the
 * app ends the session; a device that ends the link disconnects the GATT. An advertised device is found
 * by the scans the app starts.
 */
package standin.device.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.device.Device;
import standin.device.Session;

public final class BleFront {
    public static final UUID SERVICE = UUID.fromString("0000a002-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000c303-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000c305-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The time the air takes: a link coming up, an answer on its way. */
    private static final long AIR_MILLIS = 15;

    private BleFront() {
    }

    /** Makes device reachable at mac, with the phone's Bluetooth switched on; returns the device the app sees. */
    public static BluetoothDevice attach(String mac, Device device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(mac);
        shadowOf(remote).setName(device.name());
        shadowOf(remote).setGattConnectionInterceptor(gatt -> new Link(gatt, mac, device).start());
        return remote;
    }

    /**
     * The device advertises: a scan the app starts on the phone's adapter finds it (with the name
     * the remote device has then).
     */
    @SuppressWarnings("deprecation")
    public static void advertise(BluetoothDevice remote) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(remote, null, -60, System.nanoTime()));
    }

    /** One GATT connection: it stands between the shadow GATT and the app's callback. */
    private static final class Link extends BluetoothGattCallback implements Device.Link {
        private final BluetoothGatt gatt;
        private final ShadowBluetoothGatt shadow;
        private final BluetoothGattCallback app;
        private final String mac;
        private final Device device;
        private final BluetoothGattCharacteristic write;
        private final BluetoothGattCharacteristic notify;
        /** The air: writes reach the device and answers reach the app one after another, in order. */
        private final ExecutorService air = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ble-stand-in");
            t.setDaemon(true);
            return t;
        });
        private volatile int mtu = 23;
        private volatile Session session;

        Link(BluetoothGatt gatt, String mac, Device device) {
            this.gatt = gatt;
            this.shadow = shadowOf(gatt);
            this.app = shadow.getGattCallback();
            this.mac = mac;
            this.device = device;
            write = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }

        void start() {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            shadow.setGattCallback(this);
            air.execute(() -> {
                pause();
                shadow.notifyConnection(mac);
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                end();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int granted, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = granted;
            }
            app.onMtuChanged(g, granted, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
            if (CCCD.equals(descriptor.getUuid()) && descriptor.getCharacteristic() == notify) {
                boolean on = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
                if (on && session == null) {
                    air.execute(() -> session = device.open(this));
                } else if (!on) {
                    end();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            app.onCharacteristicWrite(g, ch, status);
            if (ch == write && ch.getValue() != null) {
                byte[] bytes = ch.getValue().clone();
                air.execute(() -> {
                    Session s = session;
                    if (s != null) {
                        s.receive(bytes);
                    }
                });
            }
        }

        /** The device's answer, as notifications of at most MTU - 3 bytes. */
        @Override
        @SuppressWarnings("deprecation")
        public void send(byte[] bytes) {
            air.execute(() -> {
                pause();
                int page = Math.max(1, mtu - 3);
                for (int offset = 0; offset < bytes.length && session != null; offset += page) {
                    byte[] chunk = Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + page));
                    if (Build.VERSION.SDK_INT >= 33) {
                        app.onCharacteristicChanged(gatt, notify, chunk);
                    } else {
                        notify.setValue(chunk);
                        app.onCharacteristicChanged(gatt, notify);
                    }
                }
            });
        }

        @Override
        public void drop() {
            air.execute(() -> {
                if (session != null) {
                    shadow.notifyDisconnection(mac);
                }
            });
        }

        private void end() {
            Session s = session;
            session = null;
            if (s != null) {
                air.execute(s::close);
            }
        }

        private static void pause() {
            try {
                Thread.sleep(AIR_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
