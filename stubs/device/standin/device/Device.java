/*
 * Device stand-in (stubs/device): a stand-in device that links can be opened to. The device keeps its
 * state (names, configuration, registers, firmware) across links, as a real one does across
 * reconnections.
 */
package standin.device;

public interface Device {
    /** Opens a link; the device answers through link.send and may end the link with link.drop. */
    Session open(Link link);

    /** The name the device advertises (its BLE name or WiFi SSID). */
    String name();

    /** The app's side of a link, as the device sees it. */
    interface Link {
        void send(byte[] bytes);

        void drop();
    }
}
