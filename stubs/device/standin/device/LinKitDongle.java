/*
 * Device stand-in (stubs/device): a LinKIT WiFi dongle. On each link it sends a login challenge
 * (type 0x00, 8 bytes), takes the answer (type 0x01, the challenge's last 4 bytes) and greets with
 * a hello (type 0x02: "model hardware firmware serial"), or refuses (type 0x0A). Then it answers
 * keep-alives (0x21 -> 0x20), its own commands (0x29 -> 0x28: setssid, resetssid, ver,
 * qryInvModVers and the relayed upgrade of its inverter), relays text to the flex gateway it is
 * plugged into (0x31 -> 0x30, the answer ending CR LF, 0x1A and the console prompt '$' or '>'; the
 * JSON answers of msinfo/minfo without it),
 * relays Modbus ASCII to the RS485 side (0x41 -> 0x40) and takes its own firmware (0x81 -> 0x80:
 * "ugE <len>", answered once the room for the image is erased, "bin ..." frames with a CRC-16
 * each, "ugD"). Frames have a zero tail instead of a
 * CRC. Written from LinKitProtocol, LinKITPacket, LinKITRepository, LinkitMainActivity,
 * TCPSocketFactory and the linkit ViewModels.
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.CRC32;

public class LinKitDongle implements Device {
    private final String defaultName;
    private volatile String name;
    private final String model = "ZELINKIT";
    private final String hardware = "HW2.0";
    private volatile String firmware = "1.05";
    private final String sn = "LK21030001";
    private final FlexGateway gateway;
    private final Rs485Bus bus;
    /** Relays the "ug"/"file"/"ugFileTransEnd" transfer of 0x29 to the inverter it is plugged into. */
    private final FlexGateway relay;

    /** How long it takes to erase the room for a new image before it answers "ugE". */
    private final long eraseMillis = 300;
    private int upgradeExpected = -1;
    private int upgradeNext = 1;
    private final ByteArrayOutputStream upgradeImage = new ByteArrayOutputStream();
    private volatile long lastImageCrc;
    private volatile int lastImageLength;

    /** gateway: the flex gateway behind the dongle, or null when it is plugged into an inverter. */
    public LinKitDongle(FlexGateway gateway, Rs485Bus bus) {
        this.gateway = gateway;
        this.bus = bus;
        this.relay = new FlexGateway(bus, true);
        this.defaultName = "ZELK-0001";
        this.name = defaultName;
    }

    @Override
    public String name() {
        return name;
    }

    public String firmware() {
        return firmware;
    }

    public FlexGateway gateway() {
        return gateway;
    }

    public Rs485Bus bus() {
        return bus;
    }

    public long lastImageCrc() {
        return lastImageCrc;
    }

    public int lastImageLength() {
        return lastImageLength;
    }

    String hello() {
        return model + " " + hardware + " " + firmware + " " + sn;
    }

    @Override
    public Session open(Link link) {
        return new LinKitSession(link);
    }

    private final class LinKitSession implements Session {
        private final Link link;
        private final Codec.FrameReader reader = new Codec.FrameReader(false);
        private final byte[] challenge = new byte[8];
        private volatile boolean loggedIn;

        LinKitSession(Link link) {
            this.link = link;
            byte[] random = new byte[4];
            ThreadLocalRandom.current().nextBytes(random);
            System.arraycopy(random, 0, challenge, 4, 4);
            link.send(Codec.linkitFrame(0x00, challenge));
        }

        @Override
        public void receive(byte[] bytes) {
            for (Codec.Frame f : reader.feed(bytes)) {
                handle(f);
            }
        }

        @Override
        public void close() {
        }

        private void send(int type, byte[] data) {
            link.send(Codec.linkitFrame(type, data));
        }

        private void send(int type, String text) {
            send(type, text.getBytes(StandardCharsets.UTF_8));
        }

        /** Console answer: text, CR LF, 0x1A and the prompt ('$' in configuration mode, '>' else). */
        private void console(int type, String text, FlexGateway console) {
            String prompt = "\u001A" + (console.confMode() ? "$" : ">");
            send(type, text.isEmpty() ? prompt : text + "\r\n" + prompt);
        }

        private void handle(Codec.Frame f) {
            if (f.type == 0x01) {
                if (f.data.length >= 4 && Arrays.equals(Arrays.copyOfRange(f.data, 0, 4), Arrays.copyOfRange(challenge, 4, 8))) {
                    loggedIn = true;
                    send(0x02, hello());
                } else {
                    send(0x0A, "login refused");
                }
                return;
            }
            if (!loggedIn) {
                return;
            }
            switch (f.type) {
                case 0x21:
                    send(0x20, f.data);
                    break;
                case 0x29:
                    linkitCommand(f.data);
                    break;
                case 0x31:
                    if (gateway != null) {
                        boolean json = !gateway.expectsChunk() && FlexGateway.jsonAnswer(f.data);
                        String answer = gateway.execute(f.data, line -> console(0x30, line, gateway));
                        if (json) {
                            send(0x30, answer);
                        } else {
                            console(0x30, answer, gateway);
                        }
                    }
                    break;
                case 0x41: {
                    String answer = bus.ascii(f.text());
                    if (answer != null) {
                        send(0x40, answer);
                    }
                    break;
                }
                case 0x81: {
                    String answer = upgrade(f.data);
                    if (answer.startsWith("OK ugE")) {
                        // it answers once it has erased the room for the image, as a dongle does
                        Scheduler.later(eraseMillis, () -> send(0x80, answer));
                    } else {
                        send(0x80, answer);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void linkitCommand(byte[] data) {
            String cmd = new String(data, StandardCharsets.UTF_8).trim();
            if (relay.expectsChunk()) {
                String answer = relay.execute(data, line -> console(0x28, line, relay));
                console(0x28, answer, relay);
            } else if (cmd.startsWith("setssid ")) {
                String n = cmd.substring(8).trim();
                if (n.isEmpty() || n.length() > 32) {
                    send(0x28, "Err: bad ssid");
                } else {
                    name = n;
                    send(0x28, "OK setssid " + n);
                }
            } else if (cmd.equals("resetssid")) {
                name = defaultName;
                send(0x28, "OK resetssid " + defaultName);
            } else if (cmd.equals("ver")) {
                send(0x28, hello());
            } else if (cmd.equals("qryInvModVers") || cmd.startsWith("ug") || cmd.startsWith("file")) {
                String answer = relay.execute(data, line -> console(0x28, line, relay));
                console(0x28, answer, relay);
            } else {
                send(0x28, "Err: unknown command " + cmd);
            }
        }
    }

    /**
     * One step of the dongle's own upgrade: "ugE <len>", then "bin <a> <b> <crc16> " + data (a is
     * the data length and b the 1-based index, or a the index and b the length), then "ugD".
     */
    private synchronized String upgrade(byte[] payload) {
        String head = new String(payload, 0, Math.min(payload.length, 64), StandardCharsets.ISO_8859_1);
        if (head.startsWith("ugE")) {
            int len = FlexGateway.parseInt(head.substring(3).trim().split("\\s")[0], -1);
            if (len <= 0) {
                return "Err: ugE needs the length";
            }
            upgradeExpected = len;
            upgradeNext = 1;
            upgradeImage.reset();
            return "OK ugE " + len;
        }
        if (head.startsWith("bin ")) {
            int sp = 0;
            int at = -1;
            for (int i = 0; i < head.length(); i++) {
                if (head.charAt(i) == ' ' && ++sp == 4) {
                    at = i;
                    break;
                }
            }
            if (upgradeExpected < 0 || at < 0) {
                return "Err: bin without ugE";
            }
            String[] p = head.substring(4, at).split(" ");
            byte[] data = Arrays.copyOfRange(payload, at + 1, payload.length);
            int a = FlexGateway.parseInt(p[0], -1);
            int b = FlexGateway.parseInt(p[1], -1);
            boolean lengthFirst = a == data.length;
            int index = lengthFirst ? b : b == data.length ? a : -1;
            int crc;
            try {
                crc = Integer.parseInt(p[2], 16);
            } catch (NumberFormatException e) {
                return "Err: bad crc";
            }
            // "bin <len> <index>" counts from 1; the older "bin <id> <len>" may count from 0
            if (index != upgradeNext && (lengthFirst || index != upgradeNext - 1)) {
                return "Err: expected frame " + upgradeNext;
            }
            if (Codec.crc16(data, 0, data.length) != crc) {
                return "Err: frame " + index + " crc mismatch";
            }
            upgradeImage.write(data, 0, data.length);
            upgradeNext++;
            return "OK bin " + index;
        }
        if (head.startsWith("ugD")) {
            byte[] img = upgradeImage.toByteArray();
            if (upgradeExpected < 0 || img.length != upgradeExpected) {
                return "Err: got " + img.length + " of " + upgradeExpected + " bytes";
            }
            CRC32 crc = new CRC32();
            crc.update(img);
            lastImageCrc = crc.getValue();
            lastImageLength = img.length;
            upgradeExpected = -1;
            return "OK ugD";
        }
        return "Err: unknown upgrade step";
    }
}
