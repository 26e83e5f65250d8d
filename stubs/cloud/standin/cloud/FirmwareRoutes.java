package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

import static standin.cloud.Store.bool;
import static standin.cloud.Store.num;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: what the app downloads and the online upgrades. The app version
 * check, protocols and their register maps, grid codes, released firmware (each file's CRC32 and
 * MD5 worked out from the file under stubs/cloud/files), online firmware upgrade tasks whose
 * progress follows the clock and which change the device's version when done, and the error log.
 */
final class FirmwareRoutes {

    /** Seconds an online upgrade spends downloading, then writing. */
    static final int DOWNLOAD_SECONDS = 6;
    static final int UPGRADE_SECONDS = 12;

    private FirmwareRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        s.open("GET", "/app/version/check.htm", c -> {
            JsonObject latest = store.object("appVersion");
            int code = c.qInt("code", 0);
            JsonObject data = latest.deepCopy();
            data.addProperty("update", num(latest, "versionCode") > code ? 1 : 0);
            return CloudServer.json(obj("status", "success", "success", true, "data", data));
        });
        s.open("POST", "/logs/postMsg", c -> {
            store.add("logs", obj("receivedAt", Store.now(), "message", c.text()));
            return new CloudServer.Raw(200, "text/plain", new byte[0]);
        });

        s.open("GET", "/app/getProtocols", c -> protocolList(store));
        s.open("GET", "/app/getProtocol", c -> {
            JsonObject content = protocolContent(store, c.require("protocolNumber"));
            if (content == null) throw new CloudServer.Fail(1001, "Unknown protocol " + c.q("protocolNumber"));
            return content;
        });
        s.open("GET", "/app/getGridInfo", c -> store.object("gridInfo").deepCopy());

        s.open("GET", "/app/customer/firmware/up", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : store.all("firmware")) {
                if (bool(f, "lastFirmware") && audience(f, "customer")) out.add(view(store, f));
            }
            return obj("firmwareInfo", out);
        });
        s.user("GET", "/app/getFirmware", c -> grouped(store, c, "user"));
        s.open("GET", "/app/installer/firmware/list", c -> grouped(store, c, "installer"));
        s.user("GET", "/app/getLastFirmware", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : store.all("firmware")) if (bool(f, "lastFirmware")) out.add(view(store, f));
            return obj("firmwareInfo", out);
        });

        s.user("GET", "/app/firmware-by-asset", c -> {
            JsonObject device = asset(store, c.user, c.require("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : store.all("firmware")) {
                if (str(device, "model").equalsIgnoreCase(str(f, "hardwareModel")) && audience(f, "user")) list.add(f);
            }
            return obj("firmwareInfo", group(store, list));
        });
        s.user("POST", "/firmware/task/add", c -> {
            JsonObject body = c.json();
            JsonObject device = asset(store, c.user, str(body, "deviceId"));
            JsonObject firmware = null;
            for (JsonObject f : store.all("firmware")) {
                if (str(device, "model").equalsIgnoreCase(str(f, "hardwareModel"))
                        && String.valueOf(str(body, "firmwareVersion")).equals(str(f, "firmwareVersion"))
                        && (str(body, "module") == null || str(body, "module").equals(str(f, "module")))) {
                    firmware = f;
                }
            }
            if (firmware == null) {
                throw new CloudServer.Fail(1001, "No firmware " + str(body, "firmwareVersion") + " for " + str(device, "model"));
            }
            JsonObject task = obj("id", store.newId("fwtask"), "deviceId", str(device, "id"),
                    "firmwareId", str(firmware, "_id"), "module", str(firmware, "module"),
                    "targetVersion", str(firmware, "firmwareVersion"), "currentVersion", moduleVersion(device, str(firmware, "module")),
                    "reservation", bool(body, "reservation"), "userId", str(c.user, "id"),
                    "startedAt", System.currentTimeMillis(), "createdAt", Store.now());
            store.add("firmwareTasks", task);
            return obj("firmwareTaskId", str(task, "id"));
        });
        s.user("GET", "/firmware/task/get", c -> taskProgress(store, store.need("firmwareTasks", c.require("id"))));
    }

    // ---- protocols ----

    static JsonArray protocolList(Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.all("protocols")) {
            JsonObject v = p.deepCopy();
            v.remove("content");
            JsonArray same = new JsonArray();
            for (JsonObject q : store.all("protocols")) {
                if (str(p, "productCode") != null && str(p, "productCode").equals(str(q, "productCode"))) {
                    same.add(obj("protocolName", str(q, "protocolName"), "protocolNumber", str(q, "protocolNumber"),
                            "protocolDesc", str(q, "versionDescription"), "protocolDescEn", str(q, "versionDescription")));
                }
            }
            v.add("sameProductProtocols", same);
            out.add(v);
        }
        return out;
    }

    static JsonObject protocolContent(Store store, String protocolNumber) {
        JsonObject p = store.find("protocols", "protocolNumber", protocolNumber);
        return p == null || !p.has("content") ? null : p.getAsJsonObject("content");
    }

    // ---- firmware ----

    private static boolean audience(JsonObject f, String who) {
        JsonArray a = f.getAsJsonArray("audience");
        return a == null || a.contains(new com.google.gson.JsonPrimitive(who));
    }

    /** The firmware record as the app's FirmwareInfo reads it. */
    static JsonObject view(Store store, JsonObject f) {
        JsonObject v = f.deepCopy();
        v.remove("file");
        v.remove("audience");
        String file = str(f, "file");
        byte[] bytes = bytes(store, file);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        v.addProperty("fileName", file);
        v.addProperty("crc32", Long.toHexString(crc.getValue()).toUpperCase(Locale.ROOT));
        v.addProperty("md5", md5(bytes));
        v.addProperty("downloadPath", "/files/" + file);
        v.addProperty("fullFilePath", store.baseUrl + "/files/" + file);
        v.addProperty("filePrefix", file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file);
        v.add("filePartHttp", new JsonArray());
        v.addProperty("id", str(f, "_id"));
        // the upgrade paths refuse a file whose upgrade parameter is not set
        v.addProperty("setUp", str(f, "firmwareParameter") != null && !str(f, "firmwareParameter").isEmpty());
        return v;
    }

    static byte[] bytes(Store store, String file) {
        try {
            return Files.readAllBytes(new File(store.filesDir, file).toPath());
        } catch (IOException e) {
            throw new CloudServer.Fail(500, "Missing firmware file " + file);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Released firmware matching the filters, one entry per model and module with its versions. */
    private static JsonObject grouped(Store store, CloudServer.Call c, String who) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : store.all("firmware")) {
            if (!audience(f, who)) continue;
            if (c.q("templateId") != null && !c.q("templateId").equals(str(f, "templateId"))) continue;
            if (c.q("module") != null && !c.q("module").equalsIgnoreCase(str(f, "module"))) continue;
            if (!Store.matches(c.q("hardwareModel"), str(f, "hardwareModel"))) continue;
            list.add(f);
        }
        return obj("firmwareInfo", group(store, list));
    }

    private static JsonArray group(Store store, List<JsonObject> list) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        list.sort(Comparator.comparing((JsonObject f) -> str(f, "uploadAt")).reversed());
        for (JsonObject f : list) {
            groups.computeIfAbsent(str(f, "hardwareModel") + ":" + str(f, "module"), k -> new ArrayList<>()).add(f);
        }
        JsonArray out = new JsonArray();
        for (List<JsonObject> same : groups.values()) {
            JsonObject latest = same.get(0);
            JsonArray versions = new JsonArray();
            for (JsonObject f : same) versions.add(view(store, f));
            out.add(obj("hardwareModel", str(latest, "hardwareModel"), "module", str(latest, "module"),
                    "firmwareVersion", str(latest, "firmwareVersion"), "uploadAt", str(latest, "uploadAt"),
                    "sameTypeFirmware", versions));
        }
        return out;
    }

    // ---- online upgrade ----

    static JsonObject asset(Store store, JsonObject user, String id) {
        JsonObject g = store.byId("gateways", id);
        if (g != null) return store.gateway(user, id);
        return DeviceRoutes.inverter(store, user, id);
    }

    static String moduleVersion(JsonObject device, String module) {
        JsonArray mv = device.getAsJsonArray("moduleVersion");
        if (mv != null) {
            for (JsonElement e : mv) {
                if (String.valueOf(module).equalsIgnoreCase(str(e.getAsJsonObject(), "module"))) {
                    return str(e.getAsJsonObject(), "value");
                }
            }
        }
        return str(device, "versionNumber");
    }

    private static JsonObject taskProgress(Store store, JsonObject task) {
        double seconds = (System.currentTimeMillis() - (long) num(task, "startedAt")) / 1000.0;
        JsonObject device = store.byId("gateways", str(task, "deviceId"));
        if (device == null) device = store.byId("inverters", str(task, "deviceId"));
        boolean offline = device == null || num(device, "status") == Store.OFFLINE;
        int download = (int) Math.min(100, 100 * seconds / DOWNLOAD_SECONDS);
        int upgrade = (int) Math.max(0, Math.min(100, 100 * (seconds - DOWNLOAD_SECONDS) / UPGRADE_SECONDS));
        String step, status;
        if (offline) {
            step = "download";
            status = "failed";
            download = 0;
            upgrade = 0;
        } else if (download < 100) {
            step = "download";
            status = "running";
        } else if (upgrade < 100) {
            step = "upgrade";
            status = "running";
        } else {
            step = "finish";
            status = "success";
            if (!bool(task, "upgraded")) {
                task.addProperty("upgraded", true);
                setModuleVersion(device, str(task, "module"), str(task, "targetVersion"));
            }
        }
        JsonArray logs = new JsonArray();
        logs.add(obj("step", "download", "stepDesc", "Downloading firmware", "process", download,
                "status", download == 100 ? "success" : status, "time", (long) num(task, "startedAt")));
        if (download == 100) {
            logs.add(obj("step", "upgrade", "stepDesc", "Writing firmware", "process", upgrade,
                    "status", upgrade == 100 ? "success" : status,
                    "time", (long) num(task, "startedAt") + DOWNLOAD_SECONDS * 1000L));
        }
        JsonObject g = device == null ? null : store.byId("gateways", str(device, "gatewayId"));
        JsonObject site = store.siteOf(g != null ? g : device);
        return obj("id", str(task, "id"), "taskId", str(task, "id"), "firmwareId", str(task, "firmwareId"),
                "deviceSn", str(device, "sn"), "deviceName", str(device, "name"), "model", str(device, "model"),
                "module", str(task, "module"), "modbusId", (int) num(device, "modbusId"),
                "locationId", str(g != null ? g : device, "locationId"), "siteId", str(site, "id"),
                "siteName", str(site, "name"), "currentVersion", str(task, "currentVersion"),
                "targetVersion", str(task, "targetVersion"), "reservation", bool(task, "reservation"),
                "sendEmail", false, "taskType", 1, "userId", str(task, "userId"),
                "createdAt", str(task, "createdAt"), "updatedAt", Store.now(),
                "downloadProcess", download, "upgradeProcess", upgrade, "upgradeStep", step,
                "upgradeStepEn", step, "upgradeStepDesc", step, "upgradeStepDescEn", step,
                "upgradeStatus", status, "upgradeResult", status,
                "upgradeSuccess", "success".equals(status), "upgraded", !"running".equals(status),
                "upgradeLogs", logs);
    }

    private static void setModuleVersion(JsonObject device, String module, String version) {
        JsonArray mv = device.getAsJsonArray("moduleVersion");
        boolean found = false;
        if (mv != null) {
            for (JsonElement e : mv) {
                if (String.valueOf(module).equalsIgnoreCase(str(e.getAsJsonObject(), "module"))) {
                    e.getAsJsonObject().addProperty("value", version);
                    found = true;
                }
            }
        }
        if (!found) device.addProperty("versionNumber", version);
        device.addProperty("latestUpgradeTime", Store.now());
        device.addProperty("updatedAt", Store.now());
    }

    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }
}
