/*
 * Device stand-in (stubs/device): a dongle gateway (DG). It speaks 0x50 frames with a CRC-16 whose
 * data is JSON, and answers with the request's type: login (0), ping (1), gateway info (2: its state,
 * the time since boot "rt", the inverters found "modSta" and "otif", the link, address and MAC of
 * the interface in use; the LoRa "bw" is the bandwidth's choice index, 7 for 125 kHz), settings
 * merged into that state
 * ({"setAp"}, {"setApn"}, {"setEth"}, {"setNetu"}, {"setMbts"}, {"setLoraParas"}/{"setLoraId"},
 * {"setBle"}, {"setBd"} into "bd"; types 3, 5, 8, 10, 16, 17, 18, 20, 21, 34; the interface (17), the
 * data-connection mode (18) and the Modbus table (0x21) restart it once saved), name reset (9), gateway
 * reset (14), reboot (15: answer, then drop the link), the Modbus-TCP server's state ("so", "eth" of
 * "mbtsif": serving once enabled with the Ethernet link up), the Modbus ID table (0x21 set, 32 get), Modbus through JSON (6
 * {"getMb"}, 7 {"setMb"}; "c" register count, "f" function, "id" slave, "s" start, "v" hex), the
 * transparent frame (0x30: slave, FF FF FF, RTU or ASCII; answered with result, slave, FF FF FF and
 * the reply), the no-Modbus window (0x13 {"reqShd"}: of its Solar4America inverter, config type
 * 530, when it has one, else of the first inverter on its bus), a LoRa ping (0x24) and the inverter firmware
 * upgrade (0x40 start, 0x41 offset + chunk answered with a status byte - a chunk sent again is taken once -,
 * 0x42 {"opt"} query; Modbus
 * address 0 is the gateway's own firmware, after which it restarts; upgradeRunning puts it in the midst
 * of an upgrade a phone started before the link). Written from DgPacket,
 * DgTransparentPacket, DgRepository, the inv repositories, DgInfo, DgGwInfo and the dg ViewModels.
 */
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.CRC32;

public class DongleGateway implements Device {
    /** The MACs of its WiFi and Ethernet interfaces. */
    static final String WIFI_MAC = "C4:4F:33:21:03:01";
    static final String ETHERNET_MAC = "C4:4F:33:21:03:03";
    private final Rs485Bus bus;
    private final String defaultName = "WFGW-0101";
    private volatile String name = defaultName;
    private JsonObject info;
    private JsonArray configTable;
    /** Powered up an hour before the stand-in starts; a reboot (type 15) sets it anew. */
    private volatile long bootTime = System.currentTimeMillis() - 3_600_000L;
    /** How long an inverter upgrade runs once the file is in, and how long a reboot keeps the link. */
    public volatile long workMillis = 300;
    /** Set when the gateway's own upgrade is installed: it restarts after answering. */
    private boolean rebootAfterAnswer;

    /** Whether its Modbus port in use is LoRa (mbpu 2) rather than RS485. */
    private final boolean loRa;
    /** The Solar4America inverter it reaches without Modbus (reqShd), or null. */
    private Inverter solar4;

    public DongleGateway(Rs485Bus bus) {
        this(bus, false);
    }

    public DongleGateway(Rs485Bus bus, boolean loRa) {
        this.bus = bus;
        this.loRa = loRa;
        factoryReset();
    }

    private void factoryReset() {
        info = JsonParser.parseString("{"
                + "\"mdl\":\"DG-W100\",\"fwVer\":\"2.1.0\",\"sn\":\"DG21030001\","
                + "\"bd\":{\"b\":9600,\"p\":0,\"s\":1,\"a\":0},"
                + "\"mqHost\":\"127.0.0.1\",\"mqPort\":\"1883\",\"mqSta\":1,\"nets\":7,\"netu\":1,"
                + "\"ssid\":\"SiteWiFi\",\"pwd\":\"\",\"apSta\":1,\"enDHCP\":1,\"autoDNS\":1,"
                + "\"sIp\":\"192.168.1.120\",\"sGw\":\"192.168.1.1\",\"sMask\":\"255.255.255.0\",\"sDns\":\"8.8.8.8\","
                + "\"dms\":3,\"dmu\":0,\"eLink\":1,\"eEnDHCP\":1,\"eAutoDNS\":1,\"eSIp\":\"192.168.1.121\",\"eSGw\":\"192.168.1.1\","
                + "\"eSMask\":\"255.255.255.0\",\"eSDns\":\"8.8.8.8\","
                + "\"autoApn\":1,\"sApnn\":\"\",\"sApnu\":\"\",\"sApnp\":\"\",\"sApna\":0,"
                + "\"imei\":\"860000000000101\",\"iccid\":\"89000000000000101\",\"imsi\":\"460000000000101\","
                + "\"rssi\":-67,\"cus\":4,\"oper\":\"LTE\",\"cgmr\":\"LTE-MOD-1\","
                + "\"modSf\":0,\"mbps\":0,\"mbpu\":0,"
                + "\"lrif\":{\"bw\":7,\"cr\":1,\"freq\":915000000,\"lcId\":1,\"pre\":8,\"pwr\":20,\"sf\":7,\"lnId\":1},"
                + "\"mbtsif\":{\"bsc\":{\"mc\":0,\"ms\":0,\"pt\":502,\"skc\":0,\"skm\":0,\"so\":0},\"cli\":[]}"
                + "}").getAsJsonObject();
        if (loRa) {
            info.addProperty("mbpu", 2);
        }
        configTable = JsonParser.parseString(
                "[{\"pId\":19035149,\"type\":1,\"idL\":[{\"s\":1,\"e\":3}],\"sIntv\":300,\"dIntv\":60}]").getAsJsonArray();
        name = defaultName;
    }

    /** A Solar4America inverter at id: an entry of config type 530 in its Modbus table, reached through reqShd only. */
    public DongleGateway solar4America(int id) {
        solar4 = new Inverter(id);
        configTable.add(JsonParser.parseString("{\"type\":530,\"idL\":[{\"s\":" + id + ",\"e\":" + id + "}],\"sIntv\":300,\"dIntv\":60}"));
        return this;
    }

    @Override
    public String name() {
        return name;
    }

    public Rs485Bus bus() {
        return bus;
    }

    public synchronized JsonObject info() {
        return info.deepCopy();
    }

    @Override
    public Session open(Link link) {
        return new DgSession(link);
    }

    /**
     * The gateway as its legacy BLE service answers: each frame keeps its type and length, its CRC
     * gives way to CR LF and two zero bytes close it - the frame BleDataSource joins (LinKIT: length,
     * content, 00 00) whose content DongleGwDataHandleDelegate reads up to the last two bytes.
     */
    public Device legacyBle() {
        DongleGateway gateway = this;
        return new Device() {
            @Override
            public Session open(Link link) {
                return gateway.open(new Link() {
                    @Override
                    public void send(byte[] bytes) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        int i = 0;
                        while (i + 6 <= bytes.length && bytes[i] == 0x50) {
                            int length = ((bytes[i + 2] & 0xFF) << 8) | (bytes[i + 3] & 0xFF);
                            int end = Math.min(bytes.length, i + 4 + length);
                            out.write(bytes, i, end - 2 - i);
                            out.write('\r');
                            out.write('\n');
                            out.write(0);
                            out.write(0);
                            i = end;
                        }
                        link.send(out.toByteArray());
                    }

                    @Override
                    public void drop() {
                        link.drop();
                    }
                });
            }

            @Override
            public String name() {
                return gateway.name();
            }
        };
    }

    private final class DgSession implements Session {
        private final Link link;
        private final Codec.FrameReader reader = new Codec.FrameReader(true);

        DgSession(Link link) {
            this.link = link;
        }

        @Override
        public void receive(byte[] bytes) {
            for (Codec.Frame f : reader.feed(bytes)) {
                byte[] answer = answer(f.type, f.data);
                if (answer != null) {
                    link.send(Codec.dgFrame(f.type, answer));
                }
                if (f.type == 15 || f.type == 0x42 && takeReboot() || restartsToApply(f.type, answer)) {
                    bootTime = System.currentTimeMillis() + workMillis;
                    Scheduler.later(workMillis, link::drop);
                }
            }
        }

        @Override
        public void close() {
        }
    }

    /** The interface (0x11), the data-connection mode (0x12) and the Modbus table (0x21) take effect on a restart once saved. */
    private static boolean restartsToApply(int type, byte[] answer) {
        return (type == 0x11 || type == 0x12 || type == 0x21) && answer != null
                && "{\"r\":0}".equals(new String(answer, StandardCharsets.UTF_8));
    }

    private static byte[] json(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] r(int r) {
        return json("{\"r\":" + r + "}");
    }

    private static JsonObject parse(byte[] data) {
        try {
            return JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int integer(JsonObject o, String key, int fallback) {
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    synchronized byte[] answer(int type, byte[] data) {
        switch (type) {
            case 0x00:
                return json("{\"r\":0,\"mdl\":" + info.get("mdl") + ",\"fwVer\":" + info.get("fwVer")
                        + ",\"sn\":" + info.get("sn") + "}");
            case 0x01:
                return r(0);
            case 0x02:
                return json(gatewayInfo().toString());
            case 0x05:
                info.addProperty("apSta", info.get("ssid").getAsString().isEmpty() ? 0 : 1);
                return r(0);
            case 0x06:
            case 0x07:
                return modbus(type, parse(data));
            case 0x09:
                name = defaultName;
                return r(0);
            case 0x0E:
                factoryReset();
                return r(0);
            case 0x0F:
                return r(0);
            case 0x13:
                return shadow(parse(data));
            case 0x20:
                return json(configTable.toString());
            case 0x21:
                try {
                    configTable = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonArray();
                    return r(0);
                } catch (RuntimeException e) {
                    return r(1);
                }
            case 0x24: {
                JsonObject o = parse(data);
                JsonObject ping = o == null || !o.has("reqLnPing") ? null : o.getAsJsonObject("reqLnPing");
                return r(ping != null && bus.find(integer(ping, "lnId", -1)) != null ? 0 : 1);
            }
            case 0x30:
                return transparent(data);
            case 0x40:
                return startUpgrade(parse(data));
            case 0x41:
                return upgradeData(data);
            case 0x42:
                return upgradeQuery(parse(data));
            default:
                return settings(parse(data));
        }
    }

    /** {"setXxx":{...}} requests: the fields go into the gateway's state, where type 2 reads them. */
    private byte[] settings(JsonObject request) {
        if (request == null || request.size() == 0) {
            return r(1);
        }
        for (String key : request.keySet()) {
            JsonElement value = request.get(key);
            if (!key.startsWith("set") || !value.isJsonObject()) {
                return r(1);
            }
            JsonObject fields = value.getAsJsonObject();
            switch (key) {
                case "setBle": {
                    String n = fields.has("name") ? fields.get("name").getAsString() : "";
                    if (n.isEmpty()) {
                        return r(1);
                    }
                    name = n;
                    break;
                }
                case "setBd":
                    merge(info.getAsJsonObject("bd"), fields);
                    break;
                case "setMbts":
                    merge(info.getAsJsonObject("mbtsif").getAsJsonObject("bsc"), fields);
                    break;
                case "setLoraParas":
                case "setLoraId":
                    merge(info.getAsJsonObject("lrif"), fields);
                    break;
                default:
                    merge(info, fields);
                    break;
            }
        }
        return r(0);
    }

    private static void merge(JsonObject into, JsonObject fields) {
        for (String k : fields.keySet()) {
            if (fields.get(k).isJsonObject()) {
                merge(into, fields.getAsJsonObject(k));
            } else {
                into.add(k, fields.get(k).deepCopy());
            }
        }
    }

    private JsonObject gatewayInfo() {
        JsonObject o = info.deepCopy();
        o.addProperty("r", 0);
        o.addProperty("rt", Math.max(0, System.currentTimeMillis() - bootTime));
        JsonArray modSta = new JsonArray();
        for (int id : configuredIds()) {
            if (bus.find(id) != null || solar4 != null && solar4.address() == id) {
                JsonObject m = new JsonObject();
                m.addProperty("id", id);
                m.addProperty("sta", 1);
                modSta.add(m);
            }
        }
        o.add("modSta", modSta);
        // the Modbus-TCP server on the Ethernet port: it serves once enabled (mc) with the link up
        JsonObject bsc = o.getAsJsonObject("mbtsif").getAsJsonObject("bsc");
        boolean linked = integer(o, "eLink", 0) == 1;
        bsc.addProperty("so", integer(bsc, "mc", 0) != 0 && linked ? 1 : 0);
        JsonObject eth = new JsonObject();
        for (String k : new String[]{"eLink", "eEnDHCP", "eSIp", "eSGw", "eSMask", "eAutoDNS", "eSDns"}) {
            eth.add(k, o.get(k));
        }
        eth.addProperty("eGIp", linked ? 1 : 0);
        String ethIp = integer(o, "eEnDHCP", 1) == 0 ? o.get("eSIp").getAsString() : "192.168.1.150";
        eth.addProperty("eIp", ethIp);
        o.getAsJsonObject("mbtsif").add("eth", eth);
        // the interface in use (netu 1 WiFi, 4 Ethernet): its link, address and MAC, as the info screens read them
        JsonObject otif = new JsonObject();
        if (integer(o, "netu", 0) == 1) {
            boolean joined = integer(o, "apSta", 0) == 1;
            otif.addProperty("dGAp", joined ? 1 : 0);
            otif.addProperty("dScy", o.get("pwd").getAsString().isEmpty() ? 0 : 3);
            otif.addProperty("dGIp", joined ? 1 : 0);
            if (joined) {
                otif.addProperty("dIp", integer(o, "enDHCP", 1) == 0 ? o.get("sIp").getAsString() : "192.168.1.149");
                otif.add("dMask", o.get("sMask"));
                otif.add("dGw", o.get("sGw"));
                otif.add("dDns1", o.get("sDns"));
            }
            otif.addProperty("dMac", WIFI_MAC);
        } else if (integer(o, "netu", 0) == 4) {
            otif.addProperty("eGIp", linked ? 1 : 0);
            if (linked) {
                otif.addProperty("eIp", ethIp);
                otif.add("eMask", o.get("eSMask"));
                otif.add("eGw", o.get("eSGw"));
                otif.add("eDns1", o.get("eSDns"));
            }
            otif.addProperty("eMac", ETHERNET_MAC);
        }
        o.add("otif", otif);
        return o;
    }

    private Set<Integer> configuredIds() {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement e : configTable) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("idL")) {
                continue;
            }
            for (JsonElement r : item.getAsJsonArray("idL")) {
                int s = integer(r.getAsJsonObject(), "s", 1);
                int end = integer(r.getAsJsonObject(), "e", 0);
                for (int id = s; id <= end && id <= 247; id++) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** {"getMb":{c,f,id,s}} and {"setMb":{c,f,id,s,v}}: c registers from s on slave id, v in hex. */
    private byte[] modbus(int type, JsonObject request) {
        JsonObject q = request == null ? null : request.getAsJsonObject(type == 6 ? "getMb" : "setMb");
        if (q == null) {
            return r(1);
        }
        int count = integer(q, "c", -1);
        int fc = integer(q, "f", -1);
        int start = integer(q, "s", -1);
        Inverter inv = bus.find(integer(q, "id", -1));
        if (count < 1 || fc < 0 || start < 0) {
            return r(1);
        }
        if (inv == null) {
            return r(2);
        }
        byte[] req;
        if (type == 6) {
            req = new byte[]{(byte) fc, (byte) (start >> 8), (byte) start, (byte) (count >> 8), (byte) count};
        } else {
            byte[] v = q.has("v") ? Codec.unhex(q.get("v").getAsString()) : null;
            if (v == null || v.length != 2 * count) {
                return r(1);
            }
            if (fc == 6 && count == 1) {
                req = new byte[]{6, (byte) (start >> 8), (byte) start, v[0], v[1]};
            } else {
                req = new byte[6 + v.length];
                req[0] = (byte) fc;
                req[1] = (byte) (start >> 8);
                req[2] = (byte) start;
                req[3] = (byte) (count >> 8);
                req[4] = (byte) count;
                req[5] = (byte) v.length;
                System.arraycopy(v, 0, req, 6, v.length);
            }
        }
        byte[] pdu = inv.pdu(req);
        if (pdu == null) {
            return r(2);
        }
        if ((pdu[0] & 0x80) != 0) {
            return json("{\"r\":1,\"mbe\":" + (pdu[1] & 0xFF) + "}");
        }
        if (type == 7) {
            return r(0);
        }
        byte[] values = new byte[pdu.length - 2];
        System.arraycopy(pdu, 2, values, 0, values.length);
        return json("{\"r\":0,\"v\":\"" + Codec.hex(values) + "\"}");
    }

    private byte[] transparent(byte[] data) {
        if (data.length < 5) {
            return new byte[]{1};
        }
        byte[] content = new byte[data.length - 4];
        System.arraycopy(data, 4, content, 0, content.length);
        byte[] reply = bus.transparent(content);
        byte[] out = new byte[5 + (reply == null ? 0 : reply.length)];
        out[0] = (byte) (reply == null ? 2 : 0);
        out[1] = data[0];
        out[2] = (byte) 0xFF;
        out[3] = (byte) 0xFF;
        out[4] = (byte) 0xFF;
        if (reply != null) {
            System.arraycopy(reply, 0, out, 5, reply.length);
        }
        return out;
    }

    /** {"reqShd":{dev_type, c_hdr "1002" read / "1005" write, c_rsl, c_rel, c_red}}. */
    private byte[] shadow(JsonObject request) {
        JsonObject q = request == null ? null : request.getAsJsonObject("reqShd");
        Inverter inv = solar4 != null ? solar4 : bus.inverters().isEmpty() ? null : bus.inverters().get(0);
        if (q == null || inv == null) {
            return r(1);
        }
        String hdr = q.has("c_hdr") ? q.get("c_hdr").getAsString() : "";
        int rsl = integer(q, "c_rsl", -1);
        int rel = integer(q, "c_rel", -1);
        if ("1002".equals(hdr)) {
            // read: c_rsl registers after offset c_rel
            return json("{\"r\":0,\"v\":\"" + inv.shadowRead(rel, rsl) + "\"}");
        }
        if ("1005".equals(hdr)) {
            // write: c_rel registers from register c_rsl
            String hex = q.has("c_red") ? q.get("c_red").getAsString() : "";
            return r(inv.shadowWrite(rsl, rel, hex) ? 0 : 1);
        }
        return r(1);
    }

    // ---- inverter firmware upgrade through the gateway ----

    private boolean upgradeExec;
    private int upgradeStep;
    private int devType;
    private int fileLength;
    private long fileCrc;
    private String backupInfo = "";
    private String message;
    private final Set<Integer> upgradeIds = new LinkedHashSet<>();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int lastOffset = -1;
    private long upgradeStart;
    private boolean installed;

    private byte[] startUpgrade(JsonObject q) {
        if (q == null) {
            return r(1);
        }
        if (upgradeExec) {
            return json("{\"r\":1,\"msg\":\"Upgrading running\"}");
        }
        fileLength = integer(q, "file_len", -1);
        if (fileLength <= 0 || !q.has("file_crc")) {
            return r(1);
        }
        fileCrc = q.get("file_crc").getAsLong() & 0xFFFFFFFFL;
        devType = integer(q, "dev_type", 0);
        backupInfo = q.has("backup_info") && !q.get("backup_info").isJsonNull() ? q.get("backup_info").getAsString() : "";
        upgradeIds.clear();
        if (q.has("mb_addrs")) {
            q.getAsJsonArray("mb_addrs").forEach(e -> upgradeIds.add(e.getAsInt()));
        }
        image.reset();
        lastOffset = -1;
        upgradeExec = true;
        upgradeStep = 1;
        message = "Receiving file";
        installed = false;
        return r(0);
    }

    /**
     * The gateway in the midst of an inverter upgrade that a phone started before this link (source 1):
     * the image for inverter id, with the backup info the phone sent, is in and installs for millis
     * (workMillis) from now.
     */
    public synchronized void upgradeRunning(int id, String backupInfo, long millis) {
        byte[] file = new byte[1024];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        JsonObject start = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(id);
        start.add("mb_addrs", ids);
        start.addProperty("dev_type", 1);
        start.addProperty("file_len", file.length);
        start.addProperty("file_crc", crc.getValue());
        start.addProperty("backup_info", backupInfo);
        startUpgrade(start);
        byte[] chunk = new byte[4 + file.length];
        System.arraycopy(file, 0, chunk, 4, file.length);
        upgradeData(chunk);
        workMillis = millis;
    }

    /** A chunk is answered with a status byte, as the transparent frame is: 0 taken, 1 refused. */
    private byte[] upgradeData(byte[] data) {
        if (!upgradeExec || upgradeStep != 1 || data.length < 4) {
            return new byte[]{1};
        }
        int offset = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        // what lies past the file's length (a last chunk sent in a full-size frame) is not the file's
        int length = Math.max(0, Math.min(data.length - 4, fileLength - offset));
        if (offset == lastOffset && offset + length == image.size()) {
            // the chunk again (its answer got lost): it is in already
            return new byte[]{0};
        }
        if (offset != image.size()) {
            return new byte[]{1};
        }
        image.write(data, 4, length);
        lastOffset = offset;
        if (image.size() >= fileLength) {
            CRC32 crc = new CRC32();
            crc.update(image.toByteArray());
            if (image.size() == fileLength && crc.getValue() == fileCrc) {
                upgradeStep = 2;
                upgradeStart = System.currentTimeMillis();
                message = "Upgrading";
            } else {
                upgradeExec = false;
                upgradeStep = 0;
                message = "File check failed";
            }
        }
        return new byte[]{0};
    }

    private synchronized boolean takeReboot() {
        boolean reboot = rebootAfterAnswer;
        rebootAfterAnswer = false;
        return reboot;
    }

    private byte[] upgradeQuery(JsonObject q) {
        int opt = q == null ? 0 : integer(q, "opt", 0);
        JsonObject o = new JsonObject();
        o.addProperty("r", 0);
        o.addProperty("iap_mtu", 512);
        int progress = 0;
        if (upgradeStep >= 2) {
            long elapsed = System.currentTimeMillis() - upgradeStart;
            progress = (int) Math.min(100, elapsed * 100 / Math.max(1, workMillis));
            upgradeStep = progress > 0 ? 3 : 2;
            if (progress == 100 && upgradeExec) {
                upgradeExec = false;
                message = "Upgrade success";
                install();
            }
        }
        o.addProperty("is_exec", upgradeExec);
        o.addProperty("source", 1);
        o.addProperty("step", upgradeStep);
        o.addProperty("dev_type", devType);
        JsonArray status = new JsonArray();
        for (int id : upgradeIds) {
            JsonObject s = new JsonObject();
            s.addProperty("mb_id", id);
            // address 0 is the gateway itself
            s.addProperty("progress", id == 0 || bus.find(id) != null ? progress : 0);
            status.add(s);
        }
        o.add("iap_status", status);
        if (message != null) {
            o.addProperty("msg", message);
        }
        if (opt == 1) {
            o.addProperty("backup_info", backupInfo);
        }
        return json(o.toString());
    }

    private void install() {
        if (installed) {
            return;
        }
        installed = true;
        String module = "";
        String version = "";
        try {
            JsonObject b = JsonParser.parseString(backupInfo).getAsJsonObject();
            module = b.has("module") ? b.get("module").getAsString() : "";
            version = b.has("toVer") ? b.get("toVer").getAsString() : "";
        } catch (RuntimeException e) {
            // no backup info: versions stay as they are
        }
        if (upgradeIds.contains(0) && !version.isEmpty()) {
            // the gateway's own firmware: it restarts with it once the answer is out
            info.addProperty("fwVer", version);
            rebootAfterAnswer = true;
        }
        for (int id : upgradeIds) {
            Inverter inv = bus.find(id);
            if (inv != null) {
                inv.installed(module, version);
            }
        }
    }
}
