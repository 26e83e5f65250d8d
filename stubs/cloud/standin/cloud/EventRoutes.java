package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.cloud.Store.bool;
import static standin.cloud.Store.num;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.page;
import static standin.cloud.Store.pageInfo;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: the events the gateways report (alarms, faults, protection,
 * inverter and gateway offline), their lists with the app's filters, confirming them, mailing a
 * list, and the event-notification subscriptions of a site.
 */
final class EventRoutes {

    static final String[] TYPES = {"Alarm", "Fault", "Protect", "Inverter offline", "Gateway offline"};
    static final String[] TYPES_ZH = {"告警", "故障", "保护", "逆变器离线", "网关离线"};

    private EventRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        s.user("GET", "/event/list/app", c -> {
            List<JsonObject> events = filtered(store, c, c.q("siteId"), null, "eventType");
            Integer siteType = c.qInt("siteType");
            // 0: every site type (the app's ALL_SITE)
            if (siteType != null && siteType != 0) {
                events.removeIf(e -> num(store.byId("sites", str(e, "siteId")), "type") != siteType);
            }
            return eventPage(store, c, events);
        });
        s.user("GET", "/event/{id}/list", c -> {
            String id = c.q("id");
            JsonObject g = store.byId("gateways", id);
            List<JsonObject> events = g != null ? filtered(store, c, null, str(store.gateway(c.user, id), "id"), "errorType")
                    : filtered(store, c, str(store.site(c.user, id), "id"), null, "errorType");
            return eventPage(store, c, events);
        });
        s.user("GET", "/event/check", c -> {
            for (String id : c.require("ids").split(",")) {
                JsonObject e = store.byId("events", id.trim());
                if (e == null || !store.owns(c.user, store.byId("sites", str(e, "siteId")))) {
                    throw new CloudServer.Fail(1001, "No such event: " + id);
                }
                e.addProperty("checked", true);
                e.addProperty("checkedBy", str(c.user, "id"));
            }
            return null;
        });
        s.user("GET", "/event/list-download", c -> {
            String email = c.require("email");
            if (!email.contains("@")) throw new CloudServer.Fail(1001, "A valid e-mail is required");
            List<JsonObject> events = filtered(store, c, c.require("siteId"), null, "errorType");
            StringBuilder csv = new StringBuilder("time,site,device,type,content\n");
            for (JsonObject e : events) {
                JsonObject v = view(store, e, "zh".equals(c.q("lang")));
                csv.append(str(v, "actionDateFormat")).append(',').append(str(v, "siteName")).append(',')
                        .append(str(v, "deviceSn")).append(',').append(str(v, "errorType")).append(',')
                        .append(str(v, "content")).append('\n');
            }
            store.add("outbox", obj("email", email, "subject", "Event list", "attachment", csv.toString(),
                    "sentAt", Store.now()));
            return null;
        });
        s.user("GET", "/app/siteEvent/list", c -> eventPage(store, c,
                filtered(store, c, str(store.site(c.user, c.require("siteId")), "id"), null, "errorType")));
        s.user("GET", "/event/list2", c -> {
            String siteId = c.q("siteId");
            List<JsonObject> events = filtered(store, c, siteId == null ? null : str(store.site(c.user, siteId), "id"),
                    null, "errorType");
            if (c.q("model") != null) events.removeIf(e -> !c.q("model").equals(str(view(store, e, false), "model")));
            return eventPage(store, c, events);
        });

        // ---- notification subscriptions ----
        s.user("GET", "/event/notification", c -> {
            JsonObject site = store.site(c.user, c.require("siteId"));
            List<JsonObject> subs = store.where("notifications", n -> str(site, "id").equals(str(n, "siteId")));
            int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject n : page(subs, page, limit)) {
                JsonObject v = n.deepCopy();
                v.addProperty("createdAtStr", Store.readable(str(n, "createdAt")));
                v.addProperty("sendTypeForApp", str(n, "sendType"));
                list.add(v);
            }
            return obj("notificationList", Store.array(list), "pageInfo", pageInfo(subs.size(), page, limit));
        });
        s.user("GET", "/event/notification/get", c -> subscription(store, c.user, c.require("id")));
        s.user("GET", "/event/notification/device/list", c -> {
            JsonObject site = store.site(c.user, c.require("siteId"));
            int type = c.qInt("assetType", 2);
            List<JsonElement> devices = new ArrayList<>();
            if (type == 1) for (JsonObject g : store.gatewaysOf(site)) devices.add(Views.gateway(store, g, false));
            else for (JsonObject i : store.invertersOfSite(site)) devices.add(Views.inverter(store, i));
            JsonObject sub = c.q("nid") == null ? null : store.byId("notifications", c.q("nid"));
            for (JsonElement d : devices) {
                JsonArray chosen = sub == null ? null : sub.getAsJsonArray("notificationIds");
                d.getAsJsonObject().addProperty("isChecked", chosen != null && chosen.contains(d.getAsJsonObject().get("id")));
            }
            int page = c.qInt("page", 1), limit = c.qInt("limit", 9999);
            return obj("devices", Store.array(page(devices, page, limit)));
        });
        s.user("POST", "/event/notification", c -> {
            JsonObject body = c.json();
            String email = str(body, "email");
            if (email == null || !email.contains("@")) throw new CloudServer.Fail(1001, "A valid e-mail is required");
            JsonArray ids = body.getAsJsonArray("notificationIds");
            if (ids == null || ids.size() == 0) throw new CloudServer.Fail(1001, "Choose at least one device");
            String siteId = null;
            for (JsonElement id : ids) {
                JsonObject device = store.byId("inverters", id.getAsString());
                JsonObject g = device != null ? store.gatewayOf(device) : store.byId("gateways", id.getAsString());
                JsonObject site = store.siteOf(g);
                if (site == null || !store.owns(c.user, site)) throw new CloudServer.Fail(1001, "No such device: " + id);
                siteId = str(site, "id");
            }
            JsonObject sub = str(body, "notificationId") == null ? null : store.byId("notifications", str(body, "notificationId"));
            if (sub == null) {
                sub = store.add("notifications", obj("id", store.newId("n"), "siteId", siteId, "userId", str(c.user, "id"),
                        "createdAt", Store.now()));
            }
            sub.addProperty("email", email);
            sub.addProperty("mobile", str(body, "mobile"));
            sub.addProperty("timeZone", str(body, "timeZone"));
            sub.add("notificationIds", ids.deepCopy());
            sub.add("notificationType", body.has("notificationType") ? body.get("notificationType").deepCopy() : new JsonArray());
            sub.add("sendTime", body.has("receiveTime") ? body.get("receiveTime").deepCopy() : new JsonArray());
            sub.addProperty("sendType", "email");
            sub.addProperty("updatedAt", Store.now());
            return null;
        });
        s.user("DELETE", "/event/notification", c -> {
            for (String id : c.require("ids").split(",")) {
                JsonObject n = store.byId("notifications", id.trim());
                if (n != null && store.owns(c.user, store.byId("sites", str(n, "siteId")))) store.remove("notifications", n);
            }
            return null;
        });
    }

    /**
     * The events of a site or gateway (or all the user's) after the type, reason, confirmation,
     * date and search filters; newest first.
     */
    static List<JsonObject> filtered(Store store, CloudServer.Call c, String siteId, String gatewayId, String typeParam) {
        Integer type = null;
        String typeValue = c.q(typeParam);
        if (typeValue != null) {
            try {
                type = (int) Double.parseDouble(typeValue);
            } catch (NumberFormatException e) {
                for (int i = 0; i < TYPES.length; i++) if (TYPES[i].equalsIgnoreCase(typeValue)) type = i;
            }
        }
        Integer reason = c.qInt("errorReasonType");
        Boolean checked = c.qBool("checked");
        Long from = Energy.dayOf(c.q("begin"));
        Long to = Energy.dayOf(c.q("end"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.all("events")) {
            JsonObject site = store.byId("sites", str(e, "siteId"));
            if (!store.owns(c.user, site)) continue;
            if (siteId != null && !siteId.equals(str(e, "siteId"))) continue;
            if (gatewayId != null && !gatewayId.equals(str(e, "gatewayId"))) continue;
            if (type != null && type != (int) num(e, "eventType")) continue;
            if (reason != null && reason != (int) num(e, "errorReasonType")) continue;
            if (checked != null && checked != bool(e, "checked")) continue;
            Date at = Store.parse(str(e, "actionDate"));
            long day = at == null ? 0 : at.getTime() / (24L * 3600 * 1000);
            if (from != null && day < from) continue;
            if (to != null && day > to) continue;
            if (!Store.matches(c.q("key"), str(e, "content"), str(e, "description"), str(site, "name"), deviceSn(store, e))) {
                continue;
            }
            if (c.q("locationId") != null) {
                JsonObject g = store.byId("gateways", str(e, "gatewayId"));
                if (!c.q("locationId").equals(str(g, "locationId"))) continue;
            }
            out.add(e);
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "actionDate")).reversed());
        return out;
    }

    private static JsonObject eventPage(Store store, CloudServer.Call c, List<JsonObject> events) {
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject e : page(events, page, limit)) list.add(view(store, e, c.chinese()));
        return obj("dateInfo", Store.array(list), "pageInfo", pageInfo(events.size(), page, limit));
    }

    static String deviceSn(Store store, JsonObject e) {
        JsonObject inv = store.byId("inverters", str(e, "inverterId"));
        if (inv != null) return str(inv, "sn");
        return str(store.byId("gateways", str(e, "gatewayId")), "sn");
    }

    static JsonObject view(Store store, JsonObject e, boolean chinese) {
        JsonObject site = store.byId("sites", str(e, "siteId"));
        JsonObject g = store.byId("gateways", str(e, "gatewayId"));
        JsonObject inv = store.byId("inverters", str(e, "inverterId"));
        int type = (int) num(e, "eventType");
        Date at = Store.parse(str(e, "actionDate"));
        Calendar cal = Energy.utc();
        if (at != null) cal.setTime(at);
        return obj(
                "id", str(e, "id"),
                "siteId", str(e, "siteId"),
                "siteName", str(site, "name"),
                "gatewayId", str(g, "locationId"),
                "gatewayModel", str(g, "model"),
                "deviceSn", deviceSn(store, e),
                "model", inv != null ? str(inv, "model") : str(g, "model"),
                "modbusId", inv != null ? (int) num(inv, "modbusId") : 0,
                "invAssetAlins", str(inv, "name"),
                "actionType", inv != null ? 3 : 1,
                "eventType", type,
                "errorType", chinese ? TYPES_ZH[type] : TYPES[type],
                "errorReasonType", (int) num(e, "errorReasonType"),
                "content", str(e, "content"),
                "contentZh", str(e, "contentZh"),
                "description", str(e, "description"),
                "descriptionZh", str(e, "descriptionZh"),
                "errorDescEn", str(e, "description"),
                "errorDescZh", str(e, "descriptionZh"),
                "checked", bool(e, "checked"),
                "actionDate", str(e, "actionDate"),
                "actionDateFormat", Store.readable(str(e, "actionDate")),
                "actionYear", cal.get(Calendar.YEAR),
                "actionMonth", cal.get(Calendar.MONTH) + 1,
                "actionDay", cal.get(Calendar.DAY_OF_MONTH),
                "customerAdmin", store.userName(str(site, "customerAdminId")),
                "customer", store.userName(str(site, "customerId")));
    }

    private static JsonObject subscription(Store store, JsonObject user, String id) {
        JsonObject n = store.need("notifications", id);
        if (!store.owns(user, store.byId("sites", str(n, "siteId")))) throw new CloudServer.Fail(1001, "No such subscription");
        JsonObject v = n.deepCopy();
        JsonArray assets = new JsonArray();
        for (JsonElement d : n.getAsJsonArray("notificationIds")) {
            JsonObject inv = store.byId("inverters", d.getAsString());
            JsonObject g = store.byId("gateways", d.getAsString());
            if (inv != null) assets.add(Views.inverter(store, inv));
            else if (g != null) assets.add(Views.gateway(store, g, false));
        }
        v.add("assets", assets);
        return v;
    }
}
