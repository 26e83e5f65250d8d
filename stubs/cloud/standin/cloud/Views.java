package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.cloud.Store.num;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.str;
import static standin.cloud.Store.withUnit;

/**
 * Part of the cloud stand-in: a site, gateway or inverter record as the app's beans read it. The
 * app has several beans for each (old and new screens); a view carries the fields of all of them,
 * worked out from the record, its devices and what they produce.
 */
final class Views {

    private Views() {
    }

    static JsonArray moduleVersion(JsonObject device) {
        JsonArray a = new JsonArray();
        JsonElement mv = device.get("moduleVersion");
        if (mv != null && mv.isJsonArray()) {
            for (JsonElement e : mv.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (!m.has("time")) m.addProperty("time", str(device, "updatedAt"));
                a.add(m);
            }
        }
        return a;
    }

    private static void owners(Store store, JsonObject from, JsonObject view) {
        for (String f : new String[]{"portalAdminId", "customerAdminId", "customerId", "endUserId"}) {
            String id = str(from, f);
            view.addProperty(f, id);
            view.addProperty(f.replace("Id", "Name"), store.userName(id));
        }
        JsonObject endUser = store.byId("users", str(from, "endUserId"));
        view.addProperty("endUserMobile", str(endUser, "mobile"));
        JsonObject customer = store.byId("users", str(from, "customerId"));
        view.addProperty("customerEmail", str(customer, "email"));
        JsonObject admin = store.byId("users", str(from, "customerAdminId"));
        view.addProperty("customerAdminEmail", str(admin, "email"));
    }

    // ---- inverters ----

    static JsonObject inverter(Store store, JsonObject i) {
        JsonObject g = store.gatewayOf(i);
        JsonObject site = store.siteOf(g);
        int status = (int) num(i, "status");
        double power = Energy.currentPower(i);
        double today = Energy.today(i);
        double total = Energy.total(i);
        double month = Energy.month(i);
        double year = Energy.year(i);
        JsonObject v = obj(
                "id", str(i, "id"),
                "sn", str(i, "sn"),
                "model", str(i, "model"),
                "name", str(i, "name"),
                "assetAlias", str(i, "name"),
                "title", str(i, "name"),
                "invAssetAlins", str(i, "name"),
                "assetType", 2,
                "assetTypeZh", "逆变器",
                "type", 2,
                "modbusId", (int) num(i, "modbusId"),
                "modId", (int) num(i, "modbusId"),
                "protocolNumber", str(i, "protocolNumber"),
                "productBrandType", (int) num(i, "productBrandType"),
                // an inverter's versionNumber names its protocol (the app opens the inverter and its
                // register groups with it); its firmware version is in moduleVersion
                "versionNumber", str(i, "protocolNumber"),
                "moduleVersion", moduleVersion(i),
                "moduleInfo", moduleVersion(i),
                "status", status,
                "statusEn", Store.statusEn(status),
                "statusCh", Store.statusZh(status),
                "statusZh", Store.statusZh(status),
                "statusDesc", Store.statusEn(status),
                "statusColor", Store.statusColor(status),
                "connected", status != Store.OFFLINE,
                "communicationStatus", status == Store.OFFLINE ? 0 : 1,
                "thirdParty", 0,
                "historyDevice", false,
                "firmwareUpdateCode", str(i, "firmwareUpdateCode"),
                "gatewayId", str(g, "id"),
                "gatewaySn", str(g, "sn"),
                "gatewayLocationId", str(g, "locationId"),
                "locationId", str(g, "locationId"),
                "siteId", str(site, "id"),
                "siteName", str(site, "name"),
                "sitePinyinName", str(site, "name"),
                "createdAt", str(i, "createdAt"),
                "createdAtStr", Store.readable(str(i, "createdAt")),
                "updatedAt", str(i, "updatedAt"),
                "updatedAtStr", Store.readable(str(i, "updatedAt")),
                "activePower", Energy.round(power),
                "activePowerWithUnit", withUnit(power, "W"),
                "currentPower", Energy.round(power),
                "currentPowerWithUnit", withUnit(power, "W"),
                "maxPower", Energy.rated(i),
                "eToday", Energy.round(today),
                "eTodayWithUnit", withUnit(today, "Wh"),
                "maxEToday", Energy.round(Energy.rated(i) * 24 / Math.PI),
                "eTotal", Energy.round(total),
                "eTotalWithUnit", withUnit(total, "Wh"),
                "monthEToday", Energy.round(month),
                "monthETodayWithUnit", withUnit(month, "Wh"),
                "yearETotal", Energy.round(year),
                "yearETotalWithUnit", withUnit(year, "Wh"),
                "income", Energy.round(today * num(site, "electricityPrice")),
                "runningDays", String.valueOf(Energy.today() - Energy.installedDay(i)));
        owners(store, site, v);
        return v;
    }

    // ---- gateways ----

    static JsonObject gateway(Store store, JsonObject g, boolean withInverters) {
        JsonObject site = store.siteOf(g);
        int status = (int) num(g, "status");
        JsonObject net = g.has("networkInfo") ? g.getAsJsonObject("networkInfo") : new JsonObject();
        JsonObject v = obj(
                "id", str(g, "id"),
                "gatewayId", str(g, "id"),
                "sn", str(g, "sn"),
                "model", str(g, "model"),
                "name", str(g, "name"),
                "assetAlias", str(g, "name"),
                "gatewayName", str(g, "name"),
                "locationId", str(g, "locationId"),
                "gatewayLocationId", str(g, "locationId"),
                "assetType", 1,
                "assetTypeZh", "采集器",
                "type", 1,
                "versionNumber", str(g, "versionNumber"),
                "moduleVersion", moduleVersion(g),
                "status", status,
                "statusEn", Store.statusEn(status),
                "statusCh", Store.statusZh(status),
                "statusZh", Store.statusZh(status),
                "statusColor", Store.statusColor(status),
                "connected", status != Store.OFFLINE,
                "communicationStatus", status == Store.OFFLINE ? 0 : 1,
                "signalStrength", (int) num(g, "signalStrength"),
                "signalStrengthLevel", (int) Math.min(4, Math.max(0, (num(g, "signalStrength") + 110) / 12)),
                "thirdParty", 0,
                "iccid", str(g, "iccid"),
                "firmwareUpdateCode", str(g, "firmwareUpdateCode"),
                "latestUpgradeTime", str(g, "latestUpgradeTime"),
                "siteId", str(site, "id"),
                "siteName", str(site, "name"),
                "sitePinyinName", str(site, "name"),
                "createdAt", str(g, "createdAt"),
                "createdAtStr", Store.readable(str(g, "createdAt")),
                "updatedAt", str(g, "updatedAt"),
                "updatedAtStr", Store.readable(str(g, "updatedAt")),
                "updatedStr", Store.readable(str(g, "updatedAt")),
                "networkInfo", net.deepCopy(),
                "ipInfo", obj("gatewayMac", str(net, "mac"), "gatewayIp", str(net, "gatewayIP"),
                        "ipAddress", str(net, "ip"), "ipMark", str(net, "mark")),
                "attributes", obj(
                        "applicationVersion", obj("value", str(g, "versionNumber"), "time", str(g, "updatedAt")),
                        // the gateway's upload interval in whole seconds, as the site keeps it
                        "interval", obj("value", String.valueOf(Math.round(num(site, "uploadInterval") > 0 ? num(site, "uploadInterval") : 300)),
                                "time", str(g, "updatedAt"))),
                "baudRate", g.has("baudRate") ? g.get("baudRate").deepCopy() : null);
        owners(store, site != null ? site : g, v);
        if (withInverters) {
            List<JsonElement> inverters = new ArrayList<>();
            for (JsonObject i : store.invertersOf(g)) inverters.add(inverter(store, i));
            v.add("inverters", Store.array(inverters));
            v.add("inverterList", Store.array(inverters));
        }
        return v;
    }

    // ---- sites ----

    static int[] deviceCount(Store store, JsonObject site) {
        List<JsonObject> devices = new ArrayList<>(store.gatewaysOf(site));
        devices.addAll(store.invertersOfSite(site));
        int run = 0, offline = 0, fault = 0;
        for (JsonObject d : devices) {
            int s = (int) num(d, "status");
            if (s == Store.RUNNING) run++;
            else if (s == Store.OFFLINE) offline++;
            else if (s == Store.FAULT) fault++;
        }
        return new int[]{devices.size(), run, offline, fault};
    }

    static int openEvents(Store store, String siteId) {
        int n = 0;
        for (JsonObject e : store.all("events")) {
            if (siteId.equals(str(e, "siteId")) && !Store.bool(e, "checked")) n++;
        }
        return n;
    }

    static JsonObject site(Store store, JsonObject s, boolean withGateways) {
        String id = str(s, "id");
        List<JsonObject> inverters = store.invertersOfSite(s);
        int status = store.siteStatus(s);
        double power = Energy.sum(inverters, Energy::currentPower);
        double today = Energy.sum(inverters, Energy::today);
        double month = Energy.sum(inverters, Energy::month);
        double year = Energy.sum(inverters, Energy::year);
        double total = Energy.sum(inverters, Energy::total);
        double price = num(s, "electricityPrice");
        int[] dc = deviceCount(store, s);
        JsonObject position = s.has("position") ? s.getAsJsonObject("position") : obj("latitude", 0, "longitude", 0);
        JsonObject v = s.deepCopy();
        v.remove("picture");
        v.remove("description");
        Store.put(v, "siteName", str(s, "name"));
        Store.put(v, "pyName", str(s, "name"));
        Store.put(v, "pinYinName", str(s, "name"));
        Store.put(v, "siteType", (int) num(s, "type"));
        Store.put(v, "status", status);
        Store.put(v, "siteStatus", status);
        Store.put(v, "statusDesc", Store.statusEn(status));
        Store.put(v, "siteStatusDescription", Store.statusEn(status));
        Store.put(v, "statusColor", Store.statusColor(status));
        Store.put(v, "latitudeLongitude", position.deepCopy());
        Store.put(v, "createdAtStr", Store.readable(str(s, "createdAt")));
        Store.put(v, "createdStr", Store.readable(str(s, "createdAt")));
        Store.put(v, "updatedAtStr", Store.readable(str(s, "updatedAt")));
        Store.put(v, "updatedStr", Store.readable(str(s, "updatedAt")));
        Store.put(v, "timeZoneName", str(s, "timeZone"));
        Store.put(v, "remarks", str(s, "comments"));
        Store.put(v, "rateUnit", str(s, "currencyUnit"));
        Store.put(v, "gatewayInterval", (int) num(s, "uploadInterval"));
        Store.put(v, "kwp", num(s, "installedCapacity"));
        Store.put(v, "config", obj("description", str(s, "description"), "picture", pictureUrl(store, s)));
        Store.put(v, "currentPower", Energy.round(power));
        Store.put(v, "currentPowerWithUnit", withUnit(power, "W"));
        Store.put(v, "eToday", Energy.round(today));
        Store.put(v, "etoday", Energy.round(today));
        Store.put(v, "eTodayWithUnit", withUnit(today, "Wh"));
        Store.put(v, "etodayWithUnit", withUnit(today, "Wh"));
        Store.put(v, "monthEToday", Energy.round(month));
        Store.put(v, "monthETodayWithUnit", withUnit(month, "Wh"));
        Store.put(v, "monthETotal", Energy.round(month));
        Store.put(v, "monthETotalWithUnit", withUnit(month, "Wh"));
        Store.put(v, "yearETotal", Energy.round(year));
        Store.put(v, "yearETotalWithUnit", withUnit(year, "Wh"));
        Store.put(v, "eTotal", Energy.round(total));
        Store.put(v, "etotal", Energy.round(total));
        Store.put(v, "totalEle", Energy.round(total));
        Store.put(v, "eTotalWithUnit", withUnit(total, "Wh"));
        Store.put(v, "todayIncome", Energy.round(today * price));
        Store.put(v, "todayIncom", Energy.round(today * price));
        Store.put(v, "monthIncome", Energy.round(month * price));
        Store.put(v, "yearIncome", Energy.round(year * price));
        Store.put(v, "totalIncome", Energy.round(total * price));
        split(v, "splitCurrentPower", withUnit(power, "W"));
        split(v, "splitEToday", withUnit(today, "Wh"));
        split(v, "splitMonthETotal", withUnit(month, "Wh"));
        split(v, "splitYearETotal", withUnit(year, "Wh"));
        split(v, "splitETotal", withUnit(total, "Wh"));
        Store.put(v, "splitTodayIncomeUnit", str(s, "currencyUnit"));
        Store.put(v, "splitTotalIncomeUnit", str(s, "currencyUnit"));
        Store.put(v, "deviceCount", obj("total", dc[0], "run", dc[1], "offline", dc[2], "fault", dc[3]));
        Store.put(v, "faultNumber", dc[3]);
        Store.put(v, "totalEventLog", openEvents(store, id));
        Store.put(v, "counter", obj("alarm", openEvents(store, id), "device", dc[0],
                "runningSite", status == Store.RUNNING ? 1 : 0, "site", 1, "user", 1));
        Store.put(v, "meterInfo", obj("expEp", Energy.round(total * 0.6), "expEpWithUnit", withUnit(total * 0.6, "Wh"),
                "impEp", Energy.round(total * 0.1), "impEpWithUnit", withUnit(total * 0.1, "Wh")));
        Store.put(v, "monthEnergyChart", monthChart(inverters));
        owners(store, s, v);
        if (withGateways) {
            List<JsonElement> gws = new ArrayList<>();
            for (JsonObject g : store.gatewaysOf(s)) gws.add(gateway(store, g, true));
            v.add("gateways", Store.array(gws));
        }
        return v;
    }

    static String pictureUrl(Store store, JsonObject site) {
        String p = str(site, "picture");
        return p == null ? null : store.baseUrl + "/files/" + p;
    }

    static void split(JsonObject v, String name, String withUnit) {
        String[] parts = Store.split(withUnit);
        v.addProperty(name, parts[0]);
        v.addProperty(name + "Unit", parts[1]);
    }

    /** This month's energy per day as the app's MonthEnergyChart reads it (the day as yyyyMMdd, DateChart). */
    static JsonObject monthChart(List<JsonObject> inverters) {
        java.util.Calendar c = Energy.utc();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        long from = c.getTimeInMillis() / (24L * 3600 * 1000);
        JsonArray chart = new JsonArray();
        Energy.dailySeries(inverters, from, Energy.today()).forEach((day, e) ->
                chart.add(obj("x", day.replace("-", ""), "y", String.valueOf(e))));
        return obj("updatedAt", Store.now(), "updatedAtStr", Store.readable(Store.now()), "chart", chart);
    }
}
