/*
 * Device stand-in (stubs/device): a flex gateway (FG) - the text console a LinKIT dongle relays with
 * frame type 0x31: "ver", "mconf ze"/"mquit", "mget all|<key>", "mshow", "mset", "msave", "mrestore",
 * "mfactory", "mreset" (then "Started"), "mlog" (the command lines it ran), "g3getcfg"/"g3savecfg",
 * "msinfo"/"minfo", "activated",
 * "newest", "qrymodel", "qryInvModVers", "mgetmodh"/"mgetmodi"/"msetmodh" on its RS485 bus (each
 * answered after the Modbus exchange's time on the line at its baud rate), and the
 * firmware upgrade "ug", "file" + raw chunk, "ugFileTransEnd" (then "ugStatus"/"ugRes" lines). Every
 * answer comes from the console's configuration ("key.attr value" lines, the attributes the app's
 * linkitanalysis classes and FgInfo read) and its bus. Written from LinKitProtocol, Analysis, FgInfo,
 * FlexGwRepository, FlexGwInvRepository and the fg ViewModels.
 */
package standin.device;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.zip.CRC32;

public class FlexGateway {
    private final Rs485Bus bus;
    private final boolean g2;
    private final String model = "FG100";
    private final String modelId = "0301";
    private final String hardware = "HW1.2";
    private volatile String firmware = "2.3.5";
    private final String sn = "FG21030001";

    /** Working configuration, the saved one (what a reboot loads) and the factory one. */
    private final LinkedHashMap<String, List<String>> factory = new LinkedHashMap<>();
    private LinkedHashMap<String, List<String>> saved;
    private LinkedHashMap<String, List<String>> config;
    private volatile boolean confMode;
    private String configTable = "[{\"pId\":19035149,\"type\":1,\"idL\":[{\"s\":1,\"e\":3}],\"sIntv\":300,\"dIntv\":60}]";
    /** The station info minfo sets and msinfo answers (MsInfo's names: sn, siteName, assetAlias, country, timeZone). */
    private String stationInfo = "{\"sn\":\"" + sn + "\",\"sta\":false}";
    private volatile boolean activated;

    /** How long an inverter on the bus takes to start its reply to a Modbus request. */
    private static final long INVERTER_REPLY_MILLIS = 20;

    /** How long a reboot or an upgrade of the bus takes before its report lines come. */
    public volatile long workMillis = 300;

    public FlexGateway(Rs485Bus bus, boolean g2) {
        this(bus, g2, "127.0.0.1");
    }

    /** portal: the first generation's PORTAL line, which its "ver" answer tells too ("G3.5" for that portal). */
    public FlexGateway(Rs485Bus bus, boolean g2, String portal) {
        this.bus = bus;
        this.g2 = g2;
        line(factory, "sys.Info " + model + " " + sn);
        line(factory, "sys.Dtlist modm0 mqtt0");
        line(factory, "sys.alias Gateway");
        line(factory, "ser0.enabled Y");
        line(factory, "ser0.type RS485");
        line(factory, "ser0.line 9600 8N1");
        line(factory, "ser0.dp modm0");
        line(factory, "ser0.rp none");
        line(factory, "ser1.enabled N");
        line(factory, "ser1.type RS485");
        line(factory, "ser1.line 9600 8N1");
        line(factory, "ser1.dp none");
        line(factory, "ser1.rp none");
        line(factory, "eth0.enabled Y");
        line(factory, "eth0.ip 0.0.0.0 0.0.0.0 0.0.0.0");
        line(factory, "eth0.dns 8.8.8.8 8.8.4.4");
        line(factory, "eth0.mac 02:00:00:00:03:01");
        line(factory, "wifi.ssid none");
        line(factory, "wifi.pwd none");
        line(factory, "wifi.dhcp 1");
        line(factory, "wifi.ip 0.0.0.0");
        line(factory, "wifi.mask 255.255.255.0");
        line(factory, "wifi.gw 0.0.0.0");
        line(factory, "wifi.dns0 8.8.8.8");
        line(factory, "wifi.dns1 8.8.4.4");
        line(factory, "modm0.enabled Y");
        line(factory, "modm0.qint 60");
        line(factory, "modm0.List 1 3");
        line(factory, "modm0.alias Modbus");
        line(factory, "mqtt0.enabled Y");
        line(factory, "mqtt0.server 127.0.0.1 1883");
        line(factory, "mqtt0.user " + sn);
        line(factory, "mqtt0.uinterval 300");
        line(factory, "mqtt0.hb 60");
        line(factory, "mqtt0.silent N");
        line(factory, "mqtt1.enabled N");
        line(factory, "mqtt1.subserver none");
        line(factory, "mqtt1.uinterval 300");
        line(factory, "suns0.enabled N");
        line(factory, "suns0.url none");
        line(factory, "suns0.user none");
        line(factory, "suns0.passwd none");
        line(factory, "suns0.uinterval 300");
        line(factory, "submodule.Auto Y");
        line(factory, "submodule.ichannel 0");
        line(factory, "cellular.apnname none");
        line(factory, "monswitch.s1 Y");
        line(factory, "time.zone UTC");
        if (!g2) {
            line(factory, "PORTAL " + portal);
        }
        saved = copy(factory);
        config = copy(factory);
    }

    private static void line(Map<String, List<String>> map, String line) {
        int sp = line.indexOf(' ');
        String key = line.substring(0, sp);
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(line.substring(sp + 1));
    }

    private static LinkedHashMap<String, List<String>> copy(Map<String, List<String>> map) {
        LinkedHashMap<String, List<String>> out = new LinkedHashMap<>();
        map.forEach((k, v) -> out.put(k, new ArrayList<>(v)));
        return out;
    }

    public boolean confMode() {
        return confMode;
    }

    /** The value lines of a key ("mqtt0.server" - its values; null when absent). */
    public synchronized List<String> value(String key) {
        List<String> v = config.get(key);
        return v == null ? null : new ArrayList<>(v);
    }

    public String firmware() {
        return firmware;
    }

    /** CRC-32 and length of the last image an upgrade brought (0 before any), for itself or its inverters. */
    public long lastImageCrc() {
        return lastImageCrc;
    }

    public int lastImageLength() {
        return lastImageLength;
    }

    private volatile long lastImageCrc;
    private volatile int lastImageLength;

    /** Read-only state lines (mshow) computed from the gateway's state. */
    private Map<String, String> status() {
        Map<String, String> s = new LinkedHashMap<>();
        List<String> ip = config.get("eth0.ip");
        String address = ip == null || ip.get(0).startsWith("0.0.0.0") ? "192.168.1.100" : ip.get(0).split(" ")[0];
        if (g2) {
            s.put("eth0.Status", "Link_up IP:" + address + " MQTT_State:S:==IN_MQTT_SERVER==");
        } else {
            // the first generation reports its link as key:value words, the MAC without colons
            s.put("eth0.Status", "Sta:LINK_ON Type:DHCP IP4:" + address + " Mask:255.255.255.0 Gateway:192.168.1.1"
                    + " DNS1:8.8.8.8 DNS2:8.8.4.4 Mac:" + first("eth0.mac").replace(":", ""));
        }
        // second, as the legacy server view reads it: the MQTT link and its seconds up since the start
        s.put("mqtt0.Status", ("Connected".equals(reconnSta) ? "CONNECT" : "DISCONNECT")
                + " Uptime:" + (System.currentTimeMillis() - started) / 1000);
        s.put("wifi.state", "none".equals(first("wifi.ssid")) ? "disconnected" : "connected");
        s.put("cellular.state", "none");
        s.put("cellular.imei", "860000000000301");
        s.put("cellular.iccid", "8900000000000000301");
        // the submodules fitted, as the network screens read it: 0 none, 1 detecting, 2 4G, 3 WiFi, 4 both
        s.put("submodule.state", "3");
        s.put("mqtt0.reconnSta", reconnSta);
        return s;
    }

    private String reconnSta = "Connected";
    private volatile long started = System.currentTimeMillis();

    private String first(String key) {
        List<String> v = config.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    // ---- the console ----

    private UpgradeReceiver upgrade;

    /** The console's log: the last command lines it ran, oldest first. */
    private final java.util.ArrayDeque<String> history = new java.util.ArrayDeque<>();

    /** msinfo and minfo answer bare JSON, with no prompt line after it (the key-value answers end with one). */
    public static boolean jsonAnswer(byte[] payload) {
        String cmd = new String(payload, StandardCharsets.UTF_8).trim();
        return cmd.equals("msinfo") || cmd.startsWith("minfo ");
    }

    /** True while a "file" command has announced a raw chunk. */
    public synchronized boolean expectsChunk() {
        return upgrade != null && upgrade.expectsChunk();
    }

    /**
     * Runs one command line and returns the console's answer text (without prompt); later report
     * lines (reboot, upgrade) go to unsolicited. A raw chunk announced by "file" is taken as
     * bytes.
     */
    public synchronized String execute(byte[] payload, Consumer<String> unsolicited) {
        if (upgrade != null && upgrade.expectsChunk()) {
            return upgrade.chunk(payload);
        }
        String line = new String(payload, StandardCharsets.UTF_8);
        while (line.endsWith("\r") || line.endsWith("\n")) {
            line = line.substring(0, line.length() - 1);
        }
        String cmd = line.trim();
        if (!cmd.isEmpty()) {
            history.addLast(cmd);
            if (history.size() > 100) {
                history.removeFirst();
            }
        }
        int sp = cmd.indexOf(' ');
        String verb = sp < 0 ? cmd : cmd.substring(0, sp);
        String args = sp < 0 ? "" : cmd.substring(sp + 1).trim();
        switch (verb) {
            case "":
                return "";
            case "ver":
                // its SN and the agent user it signs in to the cloud with (FgInfo's "SN" and "user")
                return model + " " + modelId + " " + hardware + " " + firmware + "\r\nSN " + sn + "\r\nuser " + first("mqtt0.user")
                        + (g2 ? "" : "\r\nPORTAL " + first("PORTAL"));
            case "mconf":
                confMode = true;
                return "OK";
            case "mquit":
                confMode = false;
                return "OK";
            case "mget":
                return get(args, false);
            case "mshow":
                return get(args, true);
            case "mset":
                return set(args);
            case "msave":
                saved = copy(config);
                return "OK";
            case "mrestore":
                config = copy(saved);
                return "OK";
            case "mfactory":
                // back to the factory settings, then a restart
                saved = copy(factory);
                config = copy(factory);
                reboot(unsolicited);
                return "OK";
            case "clear":
                return "OK";
            case "mlog":
                return String.join("\r\n", history);
            case "mreset":
                reboot(unsolicited);
                return "OK Restarting...";
            case "g3getcfg":
                return configTable;
            case "g3savecfg": {
                String[] p = args.split(" ", 4);
                if (p.length < 4 || !p[3].trim().startsWith("[")) {
                    return "Err: bad config table";
                }
                configTable = p[3].trim();
                return "OK";
            }
            case "msinfo":
                return stationInfo;
            case "minfo":
                return minfo(args);
            case "activated":
            case "newest":
                return activation();
            case "qrymodel":
                return qrymodel(args);
            case "qryInvModVers":
                return qryInvModVers();
            case "mgetmodh":
            case "mgetmodi":
                return mgetmod(verb, args);
            case "msetmodh":
                return msetmodh(args);
            case "ug":
                if (upgrade != null && upgrade.running()) {
                    return "Upgrading running";
                }
                upgrade = new UpgradeReceiver(cmd);
                return upgrade.error == null ? "OK" : upgrade.error;
            case "file":
                return upgrade == null ? "Err: no upgrade" : upgrade.file(args);
            case "ugFileTransEnd":
                if (upgrade == null) {
                    return "Err: no upgrade";
                }
                return upgrade.end(unsolicited);
            default:
                return "Err: unknown command " + verb;
        }
    }

    private String get(String args, boolean show) {
        StringBuilder sb = new StringBuilder();
        Map<String, String> status = status();
        if (args.isEmpty() || "all".equals(args)) {
            if (show) {
                status.forEach((k, v) -> sb.append(k).append(' ').append(v).append("\r\n"));
            } else {
                config.forEach((k, vs) -> vs.forEach(v -> sb.append(k).append(' ').append(v).append("\r\n")));
            }
        } else {
            config.forEach((k, vs) -> {
                if (k.equals(args) || k.startsWith(args + ".")) {
                    vs.forEach(v -> sb.append(k).append(' ').append(v).append("\r\n"));
                }
            });
            status.forEach((k, v) -> {
                if (k.equals(args) || k.startsWith(args + ".")) {
                    sb.append(k).append(' ').append(v).append("\r\n");
                }
            });
        }
        if (sb.length() == 0) {
            return "Err: " + args + " could not find info";
        }
        sb.setLength(sb.length() - 2);
        return sb.toString();
    }

    private String set(String args) {
        int sp = args.indexOf(' ');
        String key = sp < 0 ? args : args.substring(0, sp);
        String value = sp < 0 ? "" : args.substring(sp + 1).trim();
        int dot = key.indexOf('.');
        if (dot <= 0) {
            return "Err: bad key " + key;
        }
        String main = key.substring(0, dot);
        String attr = key.substring(dot + 1);
        if (config.keySet().stream().noneMatch(k -> k.startsWith(main + "."))) {
            return "Err: unknown key " + key;
        }
        switch (attr) {
            case "idclear":
                config.put(main + ".List", new ArrayList<>());
                return "OK";
            case "ids":
                if (value.split(" ").length < 2) {
                    return "Err: ids needs a start and an end";
                }
                config.computeIfAbsent(main + ".List", k -> new ArrayList<>()).add(value);
                return "OK";
            case "reconnect":
                reconnSta = value.isEmpty() ? "Failed" : "Connected";
                return "OK";
            default:
                break;
        }
        if (attr.endsWith("_f")) {
            attr = attr.substring(0, attr.length() - 2);
        }
        if (value.isEmpty()) {
            return "Err: " + key + " needs a value";
        }
        List<String> v = new ArrayList<>();
        v.add(value);
        config.put(main + "." + attr, v);
        return "OK";
    }

    private void reboot(Consumer<String> unsolicited) {
        confMode = false;
        Scheduler.later(workMillis, () -> {
            synchronized (FlexGateway.this) {
                config = copy(saved);
                started = System.currentTimeMillis();
            }
            unsolicited.accept("Started");
        });
    }

    private String minfo(String json) {
        com.google.gson.JsonObject in;
        try {
            in = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return "{\"sta\":false,\"msg\":\"bad station info\"}";
        }
        com.google.gson.JsonObject out = com.google.gson.JsonParser.parseString(stationInfo).getAsJsonObject();
        in.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        if (!out.has("sn") || out.get("sn").getAsString().isEmpty()) {
            out.addProperty("sn", sn);
        }
        out.addProperty("sta", true);
        stationInfo = out.toString();
        activated = true;
        return stationInfo;
    }

    private String activation() {
        StringBuilder sb = new StringBuilder();
        sb.append("activated_").append(activated).append(" serverReply_").append(activated);
        sb.append(" SUNS_").append("N".equals(first("suns0.enabled")) ? "none" : "connected");
        for (Inverter inv : bus.inverters()) {
            sb.append(" INV_").append(inv.address()).append("_online");
        }
        return sb.toString();
    }

    private static String ascii(Inverter inv, int reg, int words) {
        byte[] b = new byte[2 * words];
        for (int i = 0; i < words; i++) {
            int v = inv.get(4, reg + i);
            b[2 * i] = (byte) (v >> 8);
            b[2 * i + 1] = (byte) v;
        }
        return new String(b, StandardCharsets.US_ASCII).trim();
    }

    private String qrymodel(String args) {
        Inverter inv = bus.find(parseInt(args.trim(), -1));
        if (inv == null) {
            return "Err: " + args + " no response";
        }
        return "qrymodel " + inv.address() + " " + ascii(inv, 0x0A, 10);
    }

    private String qryInvModVers() {
        StringBuilder sb = new StringBuilder();
        for (Inverter inv : bus.inverters()) {
            sb.append(inv.address()).append(',').append(String.format("%04X", inv.get(4, 0))).append(',')
                    .append(ascii(inv, 0x0A, 10).replace(' ', '_')).append(',')
                    .append(String.format("%04X", inv.get(3, Inverter.REG_DSP_VERSION))).append(',')
                    .append(String.format("%04X", inv.get(3, Inverter.REG_LCD_VERSION))).append(' ');
        }
        return sb.append("transEnd").toString();
    }

    private String mgetmod(String verb, String args) {
        String[] p = args.split(" ");
        if (p.length < 3) {
            return "Err: usage " + verb + " id addr len";
        }
        int id = parseInt(p[0], -1);
        int addr = parseInt(p[1], -1);
        int len = parseInt(p[2], -1);
        Inverter inv = bus.find(id);
        if (inv == null || addr < 0 || len < 1) {
            return "Err: " + id + " no response";
        }
        int fc = verb.endsWith("i") ? 4 : 3;
        byte[] pdu = inv.pdu(new byte[]{(byte) fc, (byte) (addr >> 8), (byte) addr, (byte) (len >> 8), (byte) len});
        if (pdu == null || (pdu[0] & 0x80) != 0) {
            return "Err: " + id + " modbus exception " + (pdu == null ? 0 : pdu[1]);
        }
        onTheLine(8, pdu.length + 3);
        byte[] data = new byte[pdu.length - 2];
        System.arraycopy(pdu, 2, data, 0, data.length);
        return "mmod" + (fc == 4 ? "i" : "h") + " " + id + " " + addr + " " + len + " " + Codec.hex(data);
    }

    /** Takes "id addr count value" and "id addr value count": the value is the hex of count words. */
    private String msetmodh(String args) {
        String[] p = args.split(" ");
        if (p.length < 4) {
            return "Err: usage msetmodh id addr count value";
        }
        String value;
        int count;
        if (p[3].length() == 4 * parseInt(p[2], -1)) {
            count = parseInt(p[2], -1);
            value = p[3];
        } else {
            count = parseInt(p[3], -1);
            value = p[2];
        }
        byte[] data = Codec.unhex(value);
        Inverter inv = bus.find(parseInt(p[0], -1));
        int addr = parseInt(p[1], -1);
        if (inv == null || data == null || data.length != 2 * count || addr < 0) {
            return "Err: " + p[0] + " no response";
        }
        byte[] req = new byte[6 + data.length];
        req[0] = 0x10;
        req[1] = (byte) (addr >> 8);
        req[2] = (byte) addr;
        req[3] = (byte) (count >> 8);
        req[4] = (byte) count;
        req[5] = (byte) data.length;
        System.arraycopy(data, 0, req, 6, data.length);
        byte[] pdu = inv.pdu(req);
        onTheLine(req.length + 3, 8);
        return pdu != null && (pdu[0] & 0x80) == 0 ? "OK" : "Err: " + p[0] + " modbus exception";
    }

    /** The time of a Modbus RTU exchange on the RS485 line (ser0.line's baud, 10 bits a byte) and the inverter's reply delay. */
    private void onTheLine(int requestBytes, int replyBytes) {
        int baud = parseInt(String.valueOf(first("ser0.line")).split(" ")[0], 9600);
        try {
            Thread.sleep((requestBytes + replyBytes) * 10_000L / Math.max(baud, 1) + INVERTER_REPLY_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * One firmware transfer: "ug <model> [ids] <file> <crc32> <size> <productCode> <param>", then
     * per chunk "file <len> <seq> <crc16>" and the chunk, then "ugFileTransEnd".
     */
    private final class UpgradeReceiver {
        final String target;
        final List<Integer> ids = new ArrayList<>();
        final long crc32;
        final int size;
        final String version;
        final java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        String error;
        int nextSeq = 1;
        int chunkLen = -1;
        int chunkCrc;
        boolean finishing;

        UpgradeReceiver(String cmd) {
            String[] p = cmd.split(" ", -1);
            target = p.length > 1 ? p[1] : "";
            // with an id list ("1,2") the command has 8 fields, without it 7; the inverter targets always
            // have it (an empty last field is lost to the trim)
            int i = p.length >= 8 || target.matches("InvDSP|InvLCD|InvExHMI") ? 3 : 2;
            if (i == 3) {
                for (String id : p[2].split(",")) {
                    int n = parseInt(id, -1);
                    if (n > 0) {
                        ids.add(n);
                    }
                }
            }
            long crc = -1;
            int len = -1;
            String param = "";
            if (p.length > i + 2) {
                try {
                    crc = p[i + 1].isEmpty() ? -1 : Long.parseLong(p[i + 1], 16);
                } catch (NumberFormatException e) {
                    crc = -1;
                }
                len = parseInt(p[i + 2], -1);
                param = p.length > i + 4 ? p[i + 4] : "";
            }
            crc32 = crc;
            size = len;
            // the version the file carries: for the inverters the version word its parameter begins
            // with (as DcCpsInvStartUpgradeViewModel reads it), else the one its name holds, as the
            // cloud names its files ("FG100_V2.4.0.bin"; a gateway file's parameter names none)
            java.util.regex.Matcher named = java.util.regex.Pattern.compile("[Vv](\\d+(\\.\\d+)+)")
                    .matcher(p.length > i ? p[i] : "");
            version = toInverters() && param.matches("(?s)[0-9A-Fa-f]{4}.*") ? param.substring(0, 4)
                    : named.find() ? named.group(1) : "";
            if (size <= 0) {
                error = "Err: ug needs the file size";
            }
        }

        boolean expectsChunk() {
            return chunkLen >= 0;
        }

        boolean running() {
            return finishing;
        }

        boolean toInverters() {
            return target.startsWith("Inv") || target.matches("(?i)LCD|DSP|EXHMI");
        }

        String file(String args) {
            String[] p = args.split(" ");
            if (p.length < 3) {
                return "Err: usage file len seq crc";
            }
            int len = parseInt(p[0], -1);
            int seq = parseInt(p[1], -1);
            if (len <= 0 || seq != nextSeq) {
                return "Err: expected chunk " + nextSeq;
            }
            try {
                chunkCrc = Integer.parseInt(p[2].trim(), 16);
            } catch (NumberFormatException e) {
                return "Err: bad crc";
            }
            chunkLen = len;
            return "OK";
        }

        String chunk(byte[] data) {
            int expected = chunkLen;
            chunkLen = -1;
            if (data.length != expected || Codec.crc16(data, 0, data.length) != chunkCrc) {
                return "Err: chunk " + nextSeq + " crc or length mismatch";
            }
            image.write(data, 0, data.length);
            nextSeq++;
            return "OK";
        }

        String end(Consumer<String> unsolicited) {
            byte[] img = image.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(img);
            if (img.length != size || (crc32 >= 0 && crc.getValue() != crc32)) {
                upgrade = null;
                return "Err: file length or crc32 mismatch";
            }
            lastImageCrc = crc.getValue();
            lastImageLength = img.length;
            finishing = true;
            Scheduler.later(workMillis, () -> report(unsolicited));
            return "OK";
        }

        private void report(Consumer<String> unsolicited) {
            if (toInverters()) {
                byte[] img = image.toByteArray();
                String module = target.toUpperCase().contains("DSP") ? "DSP" : "LCD";
                if (ids.isEmpty()) {
                    bus.inverters().forEach(inv -> ids.add(inv.address()));
                }
                String list = ids.stream().map(String::valueOf).reduce((a, b) -> a + "," + b).orElse("");
                unsolicited.accept("ugStatus " + list + " 50% Upgrading");
                for (int id : ids) {
                    Inverter inv = bus.find(id);
                    if (inv != null) {
                        inv.installed(module, version, img);
                    }
                    unsolicited.accept("ugRes " + id + (inv != null ? " Success" : " No_response"));
                }
                // the end BroadcastUpgradeViewModel and FgStartUpgradeViewModel wait for
                unsolicited.accept("ugRes All device upgrade finished");
            } else {
                if (!version.isEmpty()) {
                    firmware = version;
                }
                unsolicited.accept("ugRes gateway Success");
                unsolicited.accept("Started");
            }
            synchronized (FlexGateway.this) {
                upgrade = null;
            }
        }
    }
}
