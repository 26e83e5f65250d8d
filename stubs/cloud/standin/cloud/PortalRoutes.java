/*
 * Registers handlers on the shared CloudServer that read and change the g2Operators and g2Sites
 * collections in its Store. The e-mail lookup issues a random token, stored as "g2:" plus the
 * operator id. The G2_PORTAL site routes accept only such a token, bare or after "Bearer", and act
 * on that operator's sites. Adding creates the named site when the operator lacks it, refuses any
 * SN already activated on a site and bumps the version. Reset drops that SN's agents.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static standin.cloud.Store.obj;
import static standin.cloud.Store.page;
import static standin.cloud.Store.pageInfo;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: the g2 portal (a separate host) that G2 flex gateways are activated
 * on. It finds the operator by e-mail and hands out the operator's token, lists the operator's
 * sites, activates a gateway on a new or existing site, and forgets a gateway that was reset.
 */
final class PortalRoutes {

    private PortalRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        s.open("GET", "/user/operator-by-email", c -> {
            String email = c.require("email");
            JsonObject op = null;
            for (JsonObject o : store.all("g2Operators")) if (email.equalsIgnoreCase(str(o, "email"))) op = o;
            if (op == null) throw new CloudServer.Fail(1001, "No operator is registered with " + email);
            String token = UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, "g2:" + str(op, "id"));
            return obj("id", str(op, "id"), "name", str(op, "name"), "email", str(op, "email"),
                    "company", str(op, "company"), "token", token);
        });
        s.onHost(CloudServer.G2_PORTAL, "GET", "/app/site/list", c -> {
            String operator = operator(store, c);
            List<JsonObject> sites = store.where("g2Sites", site -> operator.equals(str(site, "operatorId"))
                    && Store.matches(c.q("key"), str(site, "name")));
            sites.sort(Comparator.comparing(site -> str(site, "name")));
            int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject site : page(sites, page, limit)) {
                JsonObject v = site.deepCopy();
                v.remove("operatorId");
                list.add(v);
            }
            return obj("pageInfo", pageInfo(sites.size(), page, limit), "sites", Store.array(list));
        });
        s.onHost(CloudServer.G2_PORTAL, "POST", "/app/site/add", c -> {
            String operator = operator(store, c);
            JsonObject body = c.json();
            String name = str(body, "siteName");
            JsonArray agents = body.getAsJsonArray("agentList");
            if (name == null || name.isBlank()) throw new CloudServer.Fail(1001, "A site name is required");
            if (agents == null || agents.size() == 0) throw new CloudServer.Fail(1001, "No gateway to activate");
            JsonObject site = null;
            for (JsonObject g : store.all("g2Sites")) {
                if (operator.equals(str(g, "operatorId")) && name.equals(str(g, "name"))) site = g;
            }
            long now = System.currentTimeMillis();
            if (site == null) {
                site = store.add("g2Sites", obj("id", store.newId("g2site"), "operatorId", operator, "name", name,
                        "timezone", str(body, "timeZone"), "description", "", "runningStatus", true,
                        "createAt", now, "updateAt", now, "siteTime", now, "version", 1, "agentList", new JsonArray()));
            }
            for (JsonElement e : agents) {
                JsonObject a = e.getAsJsonObject();
                String sn = str(a, "agentSn");
                if (sn == null) throw new CloudServer.Fail(1001, "The gateway SN is required");
                if (agentSite(store, sn) != null) throw new CloudServer.Fail(1001, "Gateway " + sn + " is already activated");
                site.getAsJsonArray("agentList").add(obj("id", store.newId("agent"), "agentId", str(a, "agentId"),
                        "alias", str(a, "agentName"), "sn", sn, "gatewayId", sn, "config", str(a, "config"),
                        "devices", new JsonArray()));
            }
            site.addProperty("updateAt", now);
            site.addProperty("version", site.get("version").getAsInt() + 1);
            return null;
        });
        s.open("GET", "/operator/gateway/reset", c -> {
            String sn = c.require("sn");
            c.require("agentId");
            JsonObject site = agentSite(store, sn);
            if (site == null) throw new CloudServer.Fail(1001, "Gateway " + sn + " is not activated");
            JsonArray agents = site.getAsJsonArray("agentList");
            for (int i = agents.size() - 1; i >= 0; i--) {
                if (sn.equals(str(agents.get(i).getAsJsonObject(), "sn"))) agents.remove(i);
            }
            site.addProperty("updateAt", System.currentTimeMillis());
            return null;
        });
    }

    private static String operator(Store store, CloudServer.Call c) {
        String auth = c.authorization == null ? "" : c.authorization.trim();
        if (auth.regionMatches(true, 0, "Bearer", 0, 6)) auth = auth.substring(6).trim();
        String id = store.tokens.get(auth);
        if (id == null || !id.startsWith("g2:")) throw new CloudServer.Fail(1002, "Token is invalid or expired");
        return id.substring(3);
    }

    private static JsonObject agentSite(Store store, String sn) {
        for (JsonObject site : store.all("g2Sites")) {
            for (JsonElement a : site.getAsJsonArray("agentList")) {
                if (sn.equals(str(a.getAsJsonObject(), "sn"))) return site;
            }
        }
        return null;
    }
}
