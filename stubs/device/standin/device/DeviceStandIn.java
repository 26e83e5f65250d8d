/*
 * Device stand-in (stubs/device): the TCP front. It listens on 127.0.0.1 (the app's WiFi path:
 * OldWiFiConnector / WiFiConnector / TCPSocketConnect, default 192.168.80.65:7378, which the system
 * properties operator.device.host / operator.device.port point here) and gives each connection a
 * session of one stand-in device:
 *   linkit-fg   a LinKIT dongle plugged into a flex gateway with inverters 1..3 on its RS485 bus
 *   linkit-oldfg the same with a first-generation flex gateway
 *   linkit-fg35 the first-generation one on the G3.5 portal
 *   linkit-inv  a LinKIT dongle plugged into one inverter (Modbus address 1, local address 200)
 *   linkit-es   a LinKIT dongle plugged into an energy-storage inverter (EsInverter, the same addresses)
 *   dg          a dongle gateway with inverters 1..3 on its RS485 bus
 *   dg-lora     the same gateway reaching its inverters 1..3 through its LoRa port
 *   dg-solar4   a dongle gateway with inverters 1..3 on its RS485 bus and a Solar4America inverter
 *               (config type 530, no Modbus: reached through reqShd) at ID 4
 * Run alone: java -cp <test classes>:<gson jar> standin.device.DeviceStandIn [kind] [port]
 * (defaults linkit-fg 7378). Tests start it with start(device, 0) and read port().
 */
package standin.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceStandIn implements AutoCloseable {
    /** A pause between two frames, so that a reader taking one read per frame sees them apart. */
    private static final long FRAME_GAP_MILLIS = 15;

    private final Device device;
    private final ServerSocket server;
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    private DeviceStandIn(Device device, int port) throws IOException {
        this.device = device;
        this.server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "device-stand-in-" + port());
        t.setDaemon(true);
        t.start();
    }

    /** Starts a front for device on 127.0.0.1:port (0: any free port). */
    public static DeviceStandIn start(Device device, int port) throws IOException {
        return new DeviceStandIn(device, port);
    }

    /** The stand-in devices by kind: linkit-fg, linkit-oldfg, linkit-fg35 (the old one on the G3.5 portal), linkit-inv, linkit-es, dg, dg-lora, dg-solar4. */
    public static Device device(String kind) {
        switch (kind) {
            case "linkit-fg": {
                Rs485Bus bus = new Rs485Bus(1, 2, 3);
                return new LinKitDongle(new FlexGateway(bus, true), bus);
            }
            case "linkit-oldfg": {
                Rs485Bus bus = new Rs485Bus(1, 2, 3);
                return new LinKitDongle(new FlexGateway(bus, false), bus);
            }
            case "linkit-fg35": {
                Rs485Bus bus = new Rs485Bus(1, 2, 3);
                return new LinKitDongle(new FlexGateway(bus, false, "G3.5"), bus);
            }
            case "linkit-inv":
                return new LinKitDongle(null, new Rs485Bus(1));
            case "linkit-es": {
                Rs485Bus bus = new Rs485Bus();
                bus.inverters().add(new EsInverter(1));
                return new LinKitDongle(null, bus);
            }
            case "dg":
                return new DongleGateway(new Rs485Bus(1, 2, 3));
            case "dg-lora":
                return new DongleGateway(new Rs485Bus(1, 2, 3), true);
            case "dg-solar4":
                return new DongleGateway(new Rs485Bus(1, 2, 3)).solar4America(4);
            default:
                throw new IllegalArgumentException("unknown device kind " + kind + " (linkit-fg, linkit-oldfg, linkit-fg35, linkit-inv, linkit-es, dg, dg-lora, dg-solar4)");
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public Device device() {
        return device;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                sockets.add(s);
                Thread t = new Thread(() -> serve(s), "device-stand-in-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Session session = null;
        try (Socket s = socket) {
            OutputStream out = s.getOutputStream();
            InputStream in = s.getInputStream();
            long[] last = {0};
            Device.Link link = new Device.Link() {
                @Override
                public void send(byte[] bytes) {
                    synchronized (last) {
                        try {
                            long wait = last[0] + FRAME_GAP_MILLIS - System.currentTimeMillis();
                            if (wait > 0) {
                                Thread.sleep(wait);
                            }
                            out.write(bytes);
                            out.flush();
                            last[0] = System.currentTimeMillis();
                        } catch (IOException | InterruptedException e) {
                            drop();
                        }
                    }
                }

                @Override
                public void drop() {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                        // already closed
                    }
                }
            };
            session = device.open(link);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                byte[] chunk = new byte[n];
                System.arraycopy(buf, 0, chunk, 0, n);
                session.receive(chunk);
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            sockets.remove(socket);
            if (session != null) {
                session.close();
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket s : sockets) {
            s.close();
        }
    }

    public static void main(String[] args) throws Exception {
        String kind = args.length > 0 ? args[0] : "linkit-fg";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7378;
        DeviceStandIn standIn = start(device(kind), port);
        System.out.println("device stand-in " + kind + " (" + standIn.device.name() + ") listening on 127.0.0.1:"
                + standIn.port());
        Thread.currentThread().join();
    }
}
