// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library) on android.bluetooth: one
// BluetoothGatt per device address (connect with retries and time limits, service discovery), GATT requests
// (notify via the CCCD descriptor, write, MTU) queued one at a time, connection and adapter state listeners.
// All state lives on the main thread and every response is delivered there. Codes: 0 = success, -1 = failed;
// getConnectStatus 2 = connected; connect status listeners get 16 (connected) / 32 (disconnected).
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    private static final int CODE_SUCCESS = 0;
    /**
     * Every failure in this stub gives -1, whether a request is refused, times out, finds the
     * adapter off or finds the device not connected; the library reports several of these cases
     * with their own negative codes.
     */
    private static final int CODE_FAILED = -1;
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 2;
    private static final int LISTENER_CONNECTED = 16;
    private static final int LISTENER_DISCONNECTED = 32;
    /** A GATT request without an answer in this time fails, so the queue behind it goes on. */
    private static final long REQUEST_TIMEOUT_MS = 10000;
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new ConcurrentHashMap<>();
    private final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver stateReceiver;

    public BluetoothClient(Context context) {
        Context c = context != null ? context : BluetoothContext.get();
        this.context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the adapter to switch on; false when there is none or it refused. */
    @SuppressWarnings("deprecation")
    public boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.isEnabled() || adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** 2 when connected with services discovered, 1 while connecting, 0 otherwise. */
    public int getConnectStatus(String mac) {
        Connection c = mac == null ? null : connections.get(mac);
        return c == null ? STATUS_DISCONNECTED : c.status;
    }

    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Connection c = connections.get(mac);
                if (c != null && c.status == STATUS_CONNECTED) {
                    response.onResponse(CODE_SUCCESS, c.profile);
                    return;
                }
                if (c != null) {
                    c.connectResponses.add(response);
                    return;
                }
                c = new Connection(mac, options != null ? options : new BleConnectOptions.Builder().build());
                c.connectResponses.add(response);
                connections.put(mac, c);
                c.startConnect();
            }
        });
    }

    public void disconnect(final String mac) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Connection c = mac == null ? null : connections.get(mac);
                if (c != null) {
                    c.close(true);
                }
            }
        });
    }

    /** Switches on notifications of a characteristic; every value it sends then goes to response.onNotify. */
    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        enqueue(mac, new Request() {
            @Override
            boolean start(Connection c) {
                BluetoothGattCharacteristic ch = c.find(service, character);
                if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
                    return false;
                }
                c.notifyResponses.put(key(service, character), response);
                BluetoothGattDescriptor cccd = ch.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (cccd == null) {
                    c.finish(this, CODE_SUCCESS, 0);
                    return true;
                }
                // Without a notify property this stub turns on indications instead, whereas the
                // library does that only through its separate indicate call.
                byte[] value = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                return c.writeDescriptor(cccd, value);
            }

            @Override
            void done(int code, int value) {
                response.onResponse(code);
            }
        });
    }

    public void write(final String mac, final UUID service, final UUID character, final byte[] value,
                      final BleWriteResponse response) {
        enqueue(mac, new Request() {
            @Override
            boolean start(Connection c) {
                BluetoothGattCharacteristic ch = c.find(service, character);
                return ch != null && c.writeCharacteristic(ch, value);
            }

            @Override
            void done(int code, int ignored) {
                response.onResponse(code);
            }
        });
    }

    public void requestMtu(final String mac, final int mtu, final BleMtuResponse response) {
        enqueue(mac, new Request() {
            @Override
            boolean start(Connection c) {
                return c.gatt.requestMtu(mtu);
            }

            @Override
            void done(int code, int grantedMtu) {
                response.onResponse(code, code == CODE_SUCCESS ? grantedMtu : null);
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (mac == null || listener == null) {
            return;
        }
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = mac == null ? null : statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        if (stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener l : stateListeners) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            ContextCompat.registerReceiver(context, stateReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    private void enqueue(final String mac, final Request request) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Connection c = mac == null ? null : connections.get(mac);
                if (c == null || c.status != STATUS_CONNECTED) {
                    request.done(CODE_FAILED, 0);
                    return;
                }
                c.requests.add(request);
                if (c.current == null) {
                    c.next();
                }
            }
        });
    }

    private void notifyStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener l : list) {
                l.onConnectStatusChanged(mac, status);
            }
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    /** One GATT request of the queue; start returns false when it could not be sent. */
    private abstract static class Request {
        abstract boolean start(Connection c);

        abstract void done(int code, int value);
    }

    /** The link to one device. Its BluetoothGattCallback runs on a binder thread and posts to the main thread. */
    private final class Connection extends BluetoothGattCallback {
        final String mac;
        final BleConnectOptions options;
        final List<BleConnectResponse> connectResponses = new ArrayList<>();
        final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
        final ArrayDeque<Request> requests = new ArrayDeque<>();
        volatile int status = STATUS_CONNECTING;
        BluetoothGatt gatt;
        BleGattProfile profile;
        Request current;
        int connectTries;
        int discoverTries;
        Runnable timeout;

        Connection(String mac, BleConnectOptions options) {
            this.mac = mac;
            this.options = options;
        }

        void startConnect() {
            BluetoothAdapter adapter = BluetoothUtils.getAdapter(context);
            try {
                if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    failConnect();
                    return;
                }
                BluetoothDevice device = adapter.getRemoteDevice(mac);
                gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                retryConnect();
                return;
            }
            schedule(options.getConnectTimeout(), new Runnable() {
                @Override
                public void run() {
                    retryConnect();
                }
            });
        }

        void retryConnect() {
            closeGatt();
            if (connectTries < options.getConnectRetry()) {
                connectTries++;
                startConnect();
            } else {
                failConnect();
            }
        }

        void startDiscover() {
            if (!gatt.discoverServices()) {
                retryDiscover();
                return;
            }
            schedule(options.getServiceDiscoverTimeout(), new Runnable() {
                @Override
                public void run() {
                    retryDiscover();
                }
            });
        }

        void retryDiscover() {
            if (discoverTries < options.getServiceDiscoverRetry()) {
                discoverTries++;
                startDiscover();
            } else {
                retryConnect();
            }
        }

        void failConnect() {
            cancelTimeout();
            closeGatt();
            status = STATUS_DISCONNECTED;
            connections.remove(mac);
            respondConnect(CODE_FAILED, null);
        }

        void respondConnect(int code, BleGattProfile data) {
            List<BleConnectResponse> waiting = new ArrayList<>(connectResponses);
            connectResponses.clear();
            for (BleConnectResponse r : waiting) {
                r.onResponse(code, data);
            }
        }

        /** Ends the link; pending requests and connects fail, listeners hear of a lost connection. */
        void close(boolean byUser) {
            boolean wasConnected = status == STATUS_CONNECTED;
            status = STATUS_DISCONNECTED;
            connections.remove(mac);
            cancelTimeout();
            if (gatt != null) {
                try {
                    if (byUser) {
                        gatt.disconnect();
                    }
                } catch (SecurityException ignored) {
                    // closing below still frees the link
                }
                closeGatt();
            }
            Request running = current;
            current = null;
            if (running != null) {
                running.done(CODE_FAILED, 0);
            }
            while (!requests.isEmpty()) {
                requests.poll().done(CODE_FAILED, 0);
            }
            respondConnect(CODE_FAILED, null);
            if (wasConnected) {
                notifyStatus(mac, LISTENER_DISCONNECTED);
            }
        }

        void closeGatt() {
            if (gatt != null) {
                try {
                    gatt.close();
                } catch (SecurityException ignored) {
                    // nothing more can be done with it
                }
                gatt = null;
            }
        }

        void next() {
            while (current == null && !requests.isEmpty() && status == STATUS_CONNECTED) {
                final Request request = requests.poll();
                current = request;
                boolean sent;
                try {
                    sent = request.start(this);
                } catch (SecurityException e) {
                    sent = false;
                }
                if (!sent) {
                    current = null;
                    request.done(CODE_FAILED, 0);
                } else if (current == request) {
                    schedule(REQUEST_TIMEOUT_MS, new Runnable() {
                        @Override
                        public void run() {
                            finish(request, CODE_FAILED, 0);
                        }
                    });
                }
            }
        }

        void finish(Request request, int code, int value) {
            if (current != request) {
                return;
            }
            cancelTimeout();
            current = null;
            request.done(code, value);
            next();
        }

        BluetoothGattCharacteristic find(UUID service, UUID character) {
            BluetoothGattService s = gatt.getService(service);
            return s == null ? null : s.getCharacteristic(character);
        }

        @SuppressWarnings("deprecation")
        boolean writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        }

        @SuppressWarnings("deprecation")
        boolean writeCharacteristic(BluetoothGattCharacteristic ch, byte[] value) {
            int props = ch.getProperties();
            // This stub picks the write type from the characteristic's properties, so a
            // characteristic that allows only writes without response gets one; the library leaves
            // that choice to the caller, through its separate writeNoRsp call.
            int type = (props & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                    && (props & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            if (Build.VERSION.SDK_INT >= 33) {
                return gatt.writeCharacteristic(ch, value, type) == BluetoothStatusCodes.SUCCESS;
            }
            ch.setValue(value);
            ch.setWriteType(type);
            return gatt.writeCharacteristic(ch);
        }

        void schedule(long delayMs, Runnable r) {
            cancelTimeout();
            timeout = r;
            handler.postDelayed(r, delayMs);
        }

        void cancelTimeout() {
            if (timeout != null) {
                handler.removeCallbacks(timeout);
                timeout = null;
            }
        }

        /** Runs r on the main thread if g is still this connection's live GATT. */
        private void post(final BluetoothGatt g, final Runnable r) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && connections.get(mac) == Connection.this) {
                        r.run();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int gattStatus, final int newState) {
            post(g, new Runnable() {
                @Override
                public void run() {
                    boolean up = newState == BluetoothProfile.STATE_CONNECTED && gattStatus == BluetoothGatt.GATT_SUCCESS;
                    if (status == STATUS_CONNECTING) {
                        if (up) {
                            cancelTimeout();
                            discoverTries = 0;
                            startDiscover();
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            cancelTimeout();
                            retryConnect();
                        }
                    } else if (status == STATUS_CONNECTED && newState == BluetoothProfile.STATE_DISCONNECTED) {
                        close(false);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int gattStatus) {
            post(g, new Runnable() {
                @Override
                public void run() {
                    if (status != STATUS_CONNECTING) {
                        return;
                    }
                    cancelTimeout();
                    if (gattStatus != BluetoothGatt.GATT_SUCCESS) {
                        retryDiscover();
                        return;
                    }
                    List<BleGattService> services = new ArrayList<>();
                    for (BluetoothGattService s : g.getServices()) {
                        List<BleGattCharacter> characters = new ArrayList<>();
                        for (BluetoothGattCharacteristic ch : s.getCharacteristics()) {
                            characters.add(new BleGattCharacter(ch.getUuid()));
                        }
                        services.add(new BleGattService(s.getUuid(), characters));
                    }
                    profile = new BleGattProfile(services);
                    status = STATUS_CONNECTED;
                    respondConnect(CODE_SUCCESS, profile);
                    notifyStatus(mac, LISTENER_CONNECTED);
                    next();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int gattStatus) {
            post(g, new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        finish(current, gattStatus == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAILED, 0);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, final int gattStatus) {
            post(g, new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        finish(current, gattStatus == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAILED, 0);
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int gattStatus) {
            post(g, new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        finish(current, gattStatus == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAILED, mtu);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            deliver(g, ch, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            if (Build.VERSION.SDK_INT < 33) {
                deliver(g, ch, ch.getValue());
            }
        }

        private void deliver(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            final UUID service = ch.getService().getUuid();
            final UUID character = ch.getUuid();
            final byte[] copy = value == null ? null : value.clone();
            post(g, new Runnable() {
                @Override
                public void run() {
                    BleNotifyResponse r = notifyResponses.get(key(service, character));
                    if (r != null) {
                        r.onNotify(service, character, copy);
                    }
                }
            });
        }
    }
}
