/*
 * Registers the gateway, inverter and register handlers on a CloudServer. Each handler reads its
 * query or JSON body from the call and works directly on the JsonObject records held in the shared
 * Store, so a change made by one call is what later calls see. These changes include the baud
 * rate, Modbus ranges, HTTPS settings, owner and site, names, and register values. Records are
 * looked up through Store methods scoped to the calling user, and every failure this code raises
 * itself uses code 1001. A named register is found through the inverter's protocol content from
 * FirmwareRoutes. value() then returns a written entry from the inverter's "registers" object,
 * else a figure taken from Energy or the record, else "0". Quick reads and sends use plain
 * addresses kept apart in "rawRegisters", which word() checks before falling back to the protocol
 * register whose startAddr matches. A reboot here only records the time in rebootedAt.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.cloud.Store.num;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.page;
import static standin.cloud.Store.pageInfo;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: gateways and inverters. The asset lists (search, status, owner,
 * model and version filters, paging), a gateway's details and cloud settings (RS485 baud rate,
 * Modbus ID ranges, HTTPS, reboot), renaming, moving, removing and adding devices, the SN lookup
 * and gateway replacement, and the remote register reads and writes the cloud passes to the
 * gateways (kept per inverter, named by the register ids of its protocol).
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        // ---- gateways ----
        s.user("GET", "/user/asset/gateway/list", c -> gatewayList(store, c));
        s.user("GET", "/app/getGatewayParams", c -> {
            JsonArray filters = (JsonArray) SiteRoutes.ownerFilters(store, c.user, false);
            List<JsonObject> gws = store.gatewaysOf(c.user, true);
            filters.add(choice("status", "Status", new String[][]{{"Online", "2"}, {"Offline", "3"}, {"Fault", "4"}}));
            filters.add(distinct("model", "Model", gws, "model"));
            filters.add(distinct("version", "Version", gws, "versionNumber"));
            return filters;
        });
        s.user("GET", "/user/asset/get", c -> gatewayDetail(store, store.gateway(c.user, c.require("id"))));
        s.user("GET", "/customerAdmin/gateway/get", c -> settings(store.gateway(c.user, c.require("id"))));
        s.user("POST", "/customerAdmin/gateway/baud-rate", c -> {
            JsonObject body = c.json();
            JsonObject g = store.gateway(c.user, str(body, "gatewayLocationId"));
            JsonObject rate = body.getAsJsonObject("baudRate");
            if (rate == null || str(rate, "baudRate") == null) throw new CloudServer.Fail(1001, "A baud rate is required");
            JsonObject stored = g.has("baudRate") ? g.getAsJsonObject("baudRate") : new JsonObject();
            for (String f : new String[]{"baudRate", "checkType", "endLocation"}) {
                if (str(rate, f) != null) stored.addProperty(f, (int) Double.parseDouble(str(rate, f)));
            }
            g.add("baudRate", stored);
            reboot(g, str(body, "reboot"));
            return settings(g);
        });
        s.user("POST", "/customerAdmin/gateway/modbus/config", c -> {
            JsonObject body = c.json();
            JsonObject g = store.gateway(c.user, str(body, "gatewayLocationId"));
            JsonArray configList = body.getAsJsonArray("configList");
            if (configList == null) throw new CloudServer.Fail(1001, "A Modbus configuration is required");
            JsonArray stored = new JsonArray();
            for (JsonElement e : configList) {
                JsonObject in = e.getAsJsonObject();
                JsonArray ranges = in.has("idL") ? in.getAsJsonArray("idL") : new JsonArray();
                for (JsonElement r : ranges) {
                    int from = (int) num(r.getAsJsonObject(), "s"), to = (int) num(r.getAsJsonObject(), "e");
                    if (from < 1 || to > 247 || from > to) {
                        throw new CloudServer.Fail(1001, "Modbus ID range " + from + "-" + to + " is not within 1-247");
                    }
                }
                JsonObject config = obj("type", 1, "rspT", 1000, "sIntv", 300, "dIntv", 60, "jsonUp", 1,
                        "pId", (int) num(in, "pId"), "idL", ranges.deepCopy());
                stored.add(config);
            }
            g.add("modbusConfigList", stored);
            reboot(g, str(body, "reboot"));
            return null;
        });
        s.user("POST", "/customerAdmin/gateway/config/https", c -> {
            JsonObject body = c.json();
            JsonObject g = store.gateway(c.user, str(body, "gatewayLocationId"));
            JsonObject https = body.getAsJsonObject("httpsConfig");
            if (https == null) throw new CloudServer.Fail(1001, "An HTTPS configuration is required");
            g.add("httpsConfig", https.deepCopy());
            g.addProperty("updatedAt", Store.now());
            return settings(g);
        });
        s.user("GET", "/customerAdmin/gateway/reboot", c -> {
            JsonObject g = store.gateway(c.user, c.require("id"));
            reboot(g, "1");
            // the older gateway screen reads whether the reboot was sent under "reboot"
            JsonObject out = settings(g);
            out.addProperty("reboot", 1);
            return out;
        });
        s.user("GET", "/customerAdmin/gateway/protocol/list", c -> FirmwareRoutes.protocolList(store));
        s.user("GET", "/site/remove/gateway", c -> release(store.gateway(c.user, c.require("id"))));
        s.user("GET", "/app/gateway/delete", c -> release(store.gateway(c.user, c.require("id"))));
        s.user("GET", "/app/gateway/allocate", c -> {
            JsonObject g = store.find("gateways", "sn", c.require("sn"));
            if (g == null) throw new CloudServer.Fail(1001, "Unknown gateway SN: " + c.q("sn"));
            if (str(g, "ownerId") != null || str(g, "siteId") != null) {
                if (store.gatewaysOf(c.user, true).contains(g)) return true;
                throw new CloudServer.Fail(1001, "The gateway belongs to another account");
            }
            g.addProperty("ownerId", str(c.user, "id"));
            return true;
        });
        s.user("POST", "/device/rename", c -> {
            JsonObject body = c.json();
            String alias = str(body, "assetAlias");
            if (alias == null || alias.isBlank()) throw new CloudServer.Fail(1001, "A name is required");
            JsonObject device = store.byId("gateways", str(body, "id"));
            if (device != null) store.gateway(c.user, str(device, "id"));
            else device = inverter(store, c.user, str(body, "id"));
            device.addProperty("name", alias);
            device.addProperty("updatedAt", Store.now());
            return null;
        });
        s.user("POST", "/user/asset/move", c -> {
            JsonObject body = c.json();
            JsonObject g = store.gateway(c.user, str(body, "id"));
            JsonObject site = store.site(c.user, str(body, "siteId"));
            g.addProperty("siteId", str(site, "id"));
            g.add("ownerId", null);
            g.addProperty("updatedAt", Store.now());
            return null;
        });
        s.user("GET", "/device/siteId/list", c -> {
            JsonObject site = store.site(c.user, c.require("siteId"));
            int type = c.qInt("assetType", 2);
            JsonArray out = new JsonArray();
            if (type == 1) for (JsonObject g : store.gatewaysOf(site)) out.add(deviceBean(Views.gateway(store, g, false)));
            else for (JsonObject i : store.invertersOfSite(site)) out.add(deviceBean(Views.inverter(store, i)));
            return out;
        });
        s.user("GET", "/app/site/gateway/list", c -> {
            JsonObject site = store.site(c.user, c.require("siteId"));
            JsonArray out = new JsonArray();
            for (JsonObject g : store.gatewaysOf(site)) {
                if (c.q("model") == null || c.q("model").equals(str(g, "model"))) out.add(Views.gateway(store, g, true));
            }
            return out;
        });
        s.user("GET", "/app/site/get/gateways", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : store.gatewaysOf(store.site(c.user, c.require("id")))) {
                // the g3 device and event screens read a gateway's inverters as its devices
                JsonObject v = Views.gateway(store, g, true);
                v.add("devices", v.get("inverters"));
                out.add(v);
            }
            return out;
        });
        s.user("GET", "/app/site/get/devices", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : store.invertersOfSite(store.site(c.user, c.require("id")))) {
                JsonObject v = Views.inverter(store, i);
                v.addProperty("value", v.get("eToday").getAsDouble());
                out.add(v);
            }
            return out;
        });
        s.user("POST", "/device/getAllInvertersModel", c -> {
            JsonArray models = new JsonArray();
            for (JsonObject i : store.invertersOfSite(store.site(c.user, str(c.json(), "siteId")))) {
                if (!models.contains(i.get("model"))) models.add(str(i, "model"));
            }
            return obj("models", models);
        });
        s.user("GET", "/app/get", c -> lookUp(store, c.user, c.require("sn")));
        s.user("GET", "/gateway/replace", c -> {
            JsonObject old = store.gateway(c.user, c.require("sn"));
            JsonObject fresh = store.find("gateways", "sn", c.require("newGatewaySn"));
            if (fresh == null) throw new CloudServer.Fail(1001, "Unknown gateway SN: " + c.q("newGatewaySn"));
            if (str(fresh, "ownerId") != null || str(fresh, "siteId") != null) {
                throw new CloudServer.Fail(1001, "The new gateway is already in use");
            }
            fresh.add("siteId", old.get("siteId"));
            fresh.add("name", old.get("name"));
            fresh.add("modbusConfigList", old.get("modbusConfigList"));
            fresh.add("baudRate", old.get("baudRate"));
            for (JsonObject i : store.invertersOf(old)) i.addProperty("gatewayId", str(fresh, "id"));
            old.add("siteId", null);
            old.add("ownerId", null);
            return "success";
        });

        // ---- inverters ----
        s.user("GET", "/user/asset/inverter/list", c -> inverterList(store, c));
        s.user("GET", "/app/getInverterParams", c -> {
            JsonArray filters = (JsonArray) SiteRoutes.ownerFilters(store, c.user, true);
            List<JsonObject> inverters = store.invertersOf(c.user, true);
            filters.add(choice("status", "Status", new String[][]{{"Online", "2"}, {"Offline", "3"}, {"Fault", "4"}}));
            filters.add(distinct("model", "Model", inverters, "model"));
            return filters;
        });
        s.user("GET", "/user/asset/inverter/statisticalData", c -> inverterStatistics(store, c.user));

        // ---- remote register access through the gateways ----
        s.user("GET", "/site/control/read", c -> {
            JsonObject inv = inverterAt(store, c.user, c.require("locationId"), c.qInt("modbusId", 1));
            JsonObject group = group(store, inv, c.require("groupId"));
            JsonObject out = new JsonObject();
            // by register id (the inverter screens) and by name (the g3 register and mode lists)
            for (JsonObject r : registersOf(group)) {
                out.addProperty(str(r, "id"), value(inv, r));
                if (str(r, "name") != null) out.addProperty(str(r, "name"), value(inv, r));
            }
            return out;
        });
        s.user("GET", "/site/control/readOne", c -> {
            JsonObject inv = inverterAt(store, c.user, c.require("locationId"), c.qInt("modbusId", 1));
            JsonObject r = register(store, inv, c.require("keyId"));
            return obj(str(r, "id"), value(inv, r));
        });
        s.user("POST", "/site/control/read/keys", c -> {
            JsonObject body = c.json();
            JsonObject inv = inverterAt(store, c.user, str(body, "locationId"), (int) num(body, "modbusId"));
            JsonArray out = new JsonArray();
            JsonArray ids = body.getAsJsonArray("registerIds");
            if (ids != null) {
                for (JsonElement id : ids) {
                    JsonObject r = register(store, inv, id.getAsString());
                    out.add(obj("id", str(r, "id"), "name", str(r, "name"), "value", hex(r, value(inv, r))));
                }
            }
            return out;
        });
        s.user("POST", "/site/control/send", c -> {
            JsonObject body = c.json();
            String keyId = str(body, "keyId");
            String value = str(body, "value");
            JsonArray devices = body.getAsJsonArray("devices");
            if (keyId == null || value == null || devices == null || devices.size() == 0) {
                throw new CloudServer.Fail(1001, "keyId, value and devices are required");
            }
            for (JsonElement d : devices) {
                JsonObject inv = inverterAt(store, c.user, d.getAsString());
                JsonObject r = register(store, inv, keyId);
                if ("R".equalsIgnoreCase(str(r, "rw"))) throw new CloudServer.Fail(1001, "Register " + keyId + " is read-only");
                registers(inv).addProperty(str(r, "id"), value);
                inv.addProperty("updatedAt", Store.now());
            }
            return true;
        });
        s.user("POST", "/site/control/quick-read", c -> quickRead(store, c.user, c.json()));
        s.user("POST", "/site/control/quick-send", c -> quickSend(store, c.user, c.json()));
        s.user("GET", "/app/setOrWrite/list/range", c -> registerGroups(store, c.require("protocolNumber")));

        // ---- what the gateways and installers send ----
        s.open("POST", "/installer/info/save", c -> {
            JsonObject log = c.json();
            if (str(log, "sn") == null) throw new CloudServer.Fail(1001, "The gateway SN is required");
            log.addProperty("receivedAt", Store.now());
            store.add("installerLogs", log);
            return "success";
        });
        s.open("GET", "/operator/gateway/server-config", c -> store.object("serverConfig").deepCopy());
    }

    // ---- gateways ----

    private static JsonObject choice(String type, String title, String[][] items) {
        JsonArray a = new JsonArray();
        for (String[] i : items) a.add(obj("name", i[0], "value", i[1]));
        return obj("menuTitle", title, "menuType", type, "menuArray", a);
    }

    private static JsonObject distinct(String type, String title, List<JsonObject> records, String field) {
        List<String> seen = new ArrayList<>();
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            String v = str(r, field);
            if (v != null && !seen.contains(v)) {
                seen.add(v);
                a.add(obj("name", v, "value", v));
            }
        }
        return obj("menuTitle", title, "menuType", type, "menuArray", a);
    }

    private static boolean ownerMatch(Store store, CloudServer.Call c, JsonObject site) {
        for (String f : new String[]{"customerAdminId", "customerId", "endUserId"}) {
            if (c.q(f) != null && (site == null || !c.q(f).equals(str(site, f)))) return false;
        }
        return true;
    }

    private static JsonObject gatewayList(Store store, CloudServer.Call c) {
        List<JsonObject> all = store.gatewaysOf(c.user, true);
        List<JsonObject> gws = new ArrayList<>();
        for (JsonObject g : all) {
            JsonObject site = store.siteOf(g);
            if (!Store.matches(c.q("key"), str(g, "name"), str(g, "sn"), str(site, "name"))) continue;
            if (c.q("status") != null && !c.q("status").equals(String.valueOf((int) num(g, "status")))) continue;
            if (c.q("model") != null && !c.q("model").equals(str(g, "model"))) continue;
            if (c.q("version") != null && !c.q("version").equals(str(g, "versionNumber"))) continue;
            if (!ownerMatch(store, c, site)) continue;
            gws.add(g);
        }
        gws.sort(Comparator.comparing(g -> str(g, "sn")));
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject g : page(gws, page, limit)) {
            JsonObject v = Views.gateway(store, g, false);
            v.addProperty("isChecked", false);
            list.add(v);
        }
        int online = 0, offline = 0, fault = 0, inactive = 0;
        Map<String, Integer> models = new LinkedHashMap<>(), versions = new LinkedHashMap<>();
        for (JsonObject g : all) {
            int st = (int) num(g, "status");
            if (st == Store.RUNNING) online++;
            else if (st == Store.OFFLINE) offline++;
            else if (st == Store.FAULT) fault++;
            else inactive++;
            models.merge(str(g, "model"), 1, Integer::sum);
            versions.merge(str(g, "versionNumber"), 1, Integer::sum);
        }
        return obj("Informations", Store.array(list), "pageInfo", pageInfo(gws.size(), page, limit),
                "sumData", obj("totalNumber", all.size(), "onLineNumber", online, "offLineNumber", String.valueOf(offline),
                        "abnormalNumber", fault, "unActiveNumber", inactive),
                "topThreeData", obj("modelTopThree", top(models, all.size()), "frimwareTopThree", top(versions, all.size()),
                        "cellularNotification", new JsonArray()));
    }

    private static JsonArray top(Map<String, Integer> counts, int total) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(3, entries.size()))) {
            a.add(obj("name", e.getKey(), "value", String.valueOf(e.getValue()),
                    "presentValue", String.format(Locale.ROOT, "%.0f%%", 100.0 * e.getValue() / Math.max(1, total))));
        }
        return a;
    }

    private static JsonObject gatewayDetail(Store store, JsonObject g) {
        JsonObject v = Views.gateway(store, g, true);
        v.addProperty("gatewayId", str(g, "id"));
        return v;
    }

    /** The gateway's cloud settings (MySiteSettingDetailBean). */
    static JsonObject settings(JsonObject g) {
        JsonObject rate = g.has("baudRate") ? g.getAsJsonObject("baudRate") : obj("baudRate", 9600, "checkType", 0, "endLocation", 1);
        return obj("modbusConfigList", g.has("modbusConfigList") ? g.get("modbusConfigList").deepCopy() : new JsonArray(),
                "httpsConfig", g.has("httpsConfig") ? g.get("httpsConfig").deepCopy()
                        : obj("enable", false, "url", "", "user", "", "password", "", "interval", "300"),
                "baudRate", obj("baudRate", str(rate, "baudRate"), "checkType", str(rate, "checkType"),
                        "endLocation", str(rate, "endLocation")),
                "rebootedAt", str(g, "rebootedAt"));
    }

    private static void reboot(JsonObject g, String reboot) {
        g.addProperty("updatedAt", Store.now());
        if ("1".equals(reboot) || "true".equalsIgnoreCase(reboot)) g.addProperty("rebootedAt", Store.now());
    }

    private static Object release(JsonObject g) {
        g.add("siteId", null);
        g.add("ownerId", null);
        g.addProperty("updatedAt", Store.now());
        return true;
    }

    private static JsonObject deviceBean(JsonObject view) {
        JsonObject d = Store.pick(view, "id", "sn", "model", "assetAlias", "assetType", "status", "statusEn", "statusColor",
                "gatewayLocationId", "modbusId");
        d.addProperty("isChecked", false);
        return d;
    }

    /** The SN lookup of the scan screens: a gateway with its inverters, or one inverter. */
    private static JsonObject lookUp(Store store, JsonObject user, String sn) {
        JsonObject g = store.find("gateways", "sn", sn);
        JsonObject inv = store.find("inverters", "sn", sn);
        if (g == null && inv != null) g = store.gatewayOf(inv);
        if (g == null || !store.gatewaysOf(user, true).contains(g)) {
            throw new CloudServer.Fail(1001, "No device with SN " + sn);
        }
        JsonObject gateway = Views.gateway(store, g, false);
        JsonArray inverters = new JsonArray();
        for (JsonObject i : store.invertersOf(g)) inverters.add(Views.inverter(store, i));
        JsonObject out = obj("type", inv != null ? "inverter" : "gateway", "gateway", gateway,
                "inveter", inverters, "inverters", inverters.deepCopy());
        if (inv != null) out.add("inverter", Views.inverter(store, inv));
        return out;
    }

    // ---- inverters ----

    static JsonObject inverter(Store store, JsonObject user, String id) {
        JsonObject inv = store.byId("inverters", id);
        if (inv == null || !store.gatewaysOf(user, true).contains(store.gatewayOf(inv))) {
            throw new CloudServer.Fail(1001, "No such device: " + id);
        }
        return inv;
    }

    private static JsonObject inverterList(Store store, CloudServer.Call c) {
        List<JsonObject> invs = new ArrayList<>();
        for (JsonObject i : store.invertersOf(c.user, true)) {
            JsonObject g = store.gatewayOf(i);
            JsonObject site = store.siteOf(g);
            if (!Store.matches(c.q("key"), str(i, "name"), str(i, "sn"), str(site, "name"))) continue;
            if (c.q("status") != null && !c.q("status").equals(String.valueOf((int) num(i, "status")))) continue;
            if (c.q("model") != null && !c.q("model").equals(str(i, "model"))) continue;
            if (c.q("thirdParty") != null && c.qInt("thirdParty", 0) != 0) continue;
            if (!ownerMatch(store, c, site)) continue;
            invs.add(i);
        }
        invs.sort(Comparator.comparing(i -> str(i, "sn")));
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject i : page(invs, page, limit)) {
            JsonObject v = Views.inverter(store, i);
            v.addProperty("isChecked", false);
            list.add(v);
        }
        return obj("Informations", Store.array(list), "pageInfo", pageInfo(invs.size(), page, limit));
    }

    private static JsonObject inverterStatistics(Store store, JsonObject user) {
        List<JsonObject> invs = store.invertersOf(user, true);
        int running = 0, offline = 0, fault = 0;
        Map<String, Double> modelToday = new LinkedHashMap<>(), modelTotal = new LinkedHashMap<>();
        for (JsonObject i : invs) {
            int st = (int) num(i, "status");
            if (st == Store.RUNNING) running++;
            else if (st == Store.OFFLINE) offline++;
            else if (st == Store.FAULT) fault++;
            modelToday.merge(str(i, "model"), Energy.today(i), Double::sum);
            modelTotal.merge(str(i, "model"), Energy.total(i), Double::sum);
        }
        int[] events = new int[5];
        for (JsonObject e : store.all("events")) {
            if (store.owns(user, store.byId("sites", str(e, "siteId"))) && !Store.bool(e, "checked")) {
                events[(int) num(e, "eventType")]++;
            }
        }
        double today = Energy.sum(invs, Energy::today), total = Energy.sum(invs, Energy::total);
        return obj("statusNumber", obj("allNumber", invs.size(), "runningNumber", running, "offLineNumber", offline,
                        "faultNumber", fault, "otherNumber", invs.size() - running - offline - fault),
                "eventNumber", obj("Warning", events[0], "Fault", events[1], "Protect", events[2],
                        "Notice", events[3] + events[4]),
                "sumData", obj("eToday", Store.withUnit(today, "Wh"), "eTotal", Store.withUnit(total, "Wh"),
                        "modelEtoday", models(modelToday, today), "modelEtotal", models(modelTotal, total)));
    }

    private static JsonArray models(Map<String, Double> values, double total) {
        JsonArray a = new JsonArray();
        values.forEach((model, v) -> {
            String[] split = Store.split(Store.withUnit(v, "Wh"));
            a.add(obj("name", model, "value", split[0], "unitValue", split[1],
                    "presentValue", String.format(Locale.ROOT, "%.0f%%", total == 0 ? 0 : 100 * v / total)));
        });
        return a;
    }

    // ---- registers ----

    /** The inverter behind a gateway location and Modbus ID. */
    static JsonObject inverterAt(Store store, JsonObject user, String locationId, int modbusId) {
        JsonObject g = store.gateway(user, locationId);
        for (JsonObject i : store.invertersOf(g)) if ((int) num(i, "modbusId") == modbusId) return i;
        throw new CloudServer.Fail(1001, "No device with Modbus ID " + modbusId + " behind " + locationId);
    }

    /** A device key as the app writes it: "locationId-modbusId". */
    static JsonObject inverterAt(Store store, JsonObject user, String device) {
        int dash = device.lastIndexOf('-');
        if (dash < 0) throw new CloudServer.Fail(1001, "Bad device " + device);
        return inverterAt(store, user, device.substring(0, dash), Integer.parseInt(device.substring(dash + 1)));
    }

    static JsonObject registers(JsonObject inv) {
        if (!inv.has("registers")) inv.add("registers", new JsonObject());
        return inv.getAsJsonObject("registers");
    }

    static JsonObject protocol(Store store, JsonObject inv) {
        JsonObject content = FirmwareRoutes.protocolContent(store, str(inv, "protocolNumber"));
        if (content == null) throw new CloudServer.Fail(1001, "No protocol for " + str(inv, "sn"));
        return content;
    }

    static List<JsonObject> registersOf(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        if (group.has("templateList")) for (JsonElement e : group.getAsJsonArray("templateList")) out.add(e.getAsJsonObject());
        if (group.has("groupTemplateList")) {
            for (JsonElement g : group.getAsJsonArray("groupTemplateList")) {
                JsonObject sub = g.getAsJsonObject();
                if (sub.has("keys")) for (JsonElement e : sub.getAsJsonArray("keys")) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject group(Store store, JsonObject inv, String groupId) {
        for (JsonElement g : protocol(store, inv).getAsJsonArray("list")) {
            if (groupId.equals(str(g.getAsJsonObject(), "id"))) return g.getAsJsonObject();
        }
        throw new CloudServer.Fail(1001, "No register group " + groupId);
    }

    static JsonObject register(Store store, JsonObject inv, String id) {
        for (JsonElement g : protocol(store, inv).getAsJsonArray("list")) {
            for (JsonObject r : registersOf(g.getAsJsonObject())) if (id.equals(str(r, "id"))) return r;
        }
        throw new CloudServer.Fail(1001, "No register " + id);
    }

    /** A register's raw value: what was written or seeded, else the live value it measures. */
    static String value(JsonObject inv, JsonObject register) {
        String stored = str(registers(inv), str(register, "id"));
        if (stored != null) return stored;
        switch (String.valueOf(str(register, "appFieldTagName"))) {
            case "activePower":
                return String.valueOf(Math.round(Energy.currentPower(inv) * 1000));
            case "eToday":
                return String.valueOf(Energy.round(Energy.today(inv)));
            case "eTotal":
                return String.valueOf(Math.round(Energy.total(inv)));
            case "sn":
                return str(inv, "sn");
            case "model":
                return str(inv, "model");
            default:
                return "0";
        }
    }

    /**
     * A value as the register's raw words in hex (what a single read returns): text registers
     * (type 7) as their characters, numbers as an integer of the register's size.
     */
    static String hex(JsonObject register, String value) {
        int chars = 2 * Math.max(2, (int) num(register, "size"));
        StringBuilder sb = new StringBuilder();
        if ("7".equals(str(register, "type"))) {
            for (byte b : value.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) sb.append(String.format("%02X", b));
            while (sb.length() < chars) sb.append("20");
            return sb.substring(0, chars);
        }
        long v;
        try {
            v = Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            v = 0;
        }
        String h = Long.toHexString(v).toUpperCase(Locale.ROOT);
        if (h.length() > chars) h = h.substring(h.length() - chars);
        while (h.length() < chars) h = "0" + h;
        return h;
    }

    /** Reads holding/input registers by address, one hex word each, per device. */
    private static JsonObject quickRead(Store store, JsonObject user, JsonObject body) {
        int start = parseAddress(str(body, "startAddress"));
        int count;
        try {
            count = (int) Double.parseDouble(String.valueOf(str(body, "count")));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1 || count > 125) throw new CloudServer.Fail(1001, "Count must be 1-125");
        JsonObject out = new JsonObject();
        for (JsonElement d : body.getAsJsonArray("devices")) {
            JsonObject inv = inverterAt(store, user, d.getAsString());
            StringBuilder words = new StringBuilder();
            for (int a = start; a < start + count; a++) {
                if (words.length() > 0) words.append(' ');
                words.append(String.format("%04X", word(store, inv, a) & 0xFFFF));
            }
            out.addProperty(d.getAsString(), words.toString());
        }
        return out;
    }

    private static JsonObject quickSend(Store store, JsonObject user, JsonObject body) {
        int start = parseAddress(str(body, "startAddress"));
        String[] text = String.valueOf(str(body, "value")).trim().split("[ ,]+");
        int[] values = new int[text.length];
        for (int k = 0; k < text.length; k++) {
            try {
                values[k] = Integer.parseInt(text[k], 16);
            } catch (NumberFormatException e) {
                throw new CloudServer.Fail(1001, "The value must be hex words");
            }
        }
        JsonObject out = new JsonObject();
        for (JsonElement d : body.getAsJsonArray("devices")) {
            JsonObject inv = inverterAt(store, user, d.getAsString());
            JsonObject raw = inv.has("rawRegisters") ? inv.getAsJsonObject("rawRegisters") : new JsonObject();
            for (int k = 0; k < values.length; k++) {
                raw.addProperty(String.valueOf(start + k), values[k]);
            }
            inv.add("rawRegisters", raw);
            out.addProperty(d.getAsString(), "success");
        }
        return out;
    }

    private static int parseAddress(String a) {
        if (a == null || a.trim().isEmpty()) throw new CloudServer.Fail(1001, "A start address is required");
        a = a.trim();
        try {
            return a.toLowerCase(Locale.ROOT).startsWith("0x") ? Integer.parseInt(a.substring(2), 16) : Integer.parseInt(a);
        } catch (NumberFormatException e) {
            throw new CloudServer.Fail(1001, "Bad start address " + a);
        }
    }

    private static int word(Store store, JsonObject inv, int address) {
        JsonObject raw = inv.getAsJsonObject("rawRegisters");
        if (raw != null && raw.has(String.valueOf(address))) return raw.get(String.valueOf(address)).getAsInt();
        JsonObject content = FirmwareRoutes.protocolContent(store, str(inv, "protocolNumber"));
        if (content != null) {
            for (JsonElement g : content.getAsJsonArray("list")) {
                for (JsonObject r : registersOf(g.getAsJsonObject())) {
                    if ((int) num(r, "startAddr") == address) {
                        try {
                            return (int) Double.parseDouble(value(inv, r));
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /** The register groups of a protocol as the old inverter setting screens read them. */
    private static JsonArray registerGroups(Store store, String protocolNumber) {
        JsonObject content = FirmwareRoutes.protocolContent(store, protocolNumber);
        if (content == null) throw new CloudServer.Fail(1001, "Unknown protocol " + protocolNumber);
        JsonArray out = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("list")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray keys = new JsonArray();
            for (JsonObject r : registersOf(g)) keys.add(r.deepCopy());
            out.add(obj("groupId", str(g, "id"), "groupName", str(g, "name"), "enName", str(g, "enName"),
                    "type", (int) num(g, "groupType"), "protocolNumber", protocolNumber, "brandId", str(g, "typeId"),
                    "keys", keys));
        }
        return out;
    }
}
