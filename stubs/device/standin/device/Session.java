/*
 * Device stand-in (stubs/device): one link to a stand-in device, bytes in and bytes out. The TCP front
 * (DeviceStandIn) feeds it what a socket reads and writes what it answers; a BLE adapter (a GATT
 * characteristic write in, notifications out) can drive the same session.
 */
package standin.device;

public interface Session {
    /** Bytes the app sent, in any chunking. */
    void receive(byte[] bytes);

    /** The link is gone. */
    void close();
}
