package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the cloud stand-in: what the server knows (users, sites, gateways, inverters, events,
 * firmware, protocols, tasks, reports...), held in memory as JSON records that start from the
 * seed file and change with what the app posts. Record fields carry the names of the app's beans.
 */
public final class Store {

    /** Site, gateway and inverter status, as the app's list filters send them. */
    static final int RUNNING = 2;
    static final int OFFLINE = 3;
    static final int FAULT = 4;

    final JsonObject data;
    final File filesDir;
    final Map<String, String> tokens = new HashMap<>();
    String baseUrl = "";
    private long sequence = 1000;

    private Store(JsonObject data, File filesDir) {
        this.data = data;
        this.filesDir = filesDir;
    }

    public static File defaultSeed() {
        String seed = System.getProperty("operator.cloud.seed");
        return new File(seed != null ? seed : "stubs/cloud/seed.json");
    }

    public static Store load(File seed) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(data, new File(seed.getAbsoluteFile().getParentFile(), "files"));
    }

    // ---- records ----

    JsonArray list(String name) {
        JsonArray a = data.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            data.add(name, a);
        }
        return a;
    }

    JsonObject object(String name) {
        JsonObject o = data.getAsJsonObject(name);
        if (o == null) {
            o = new JsonObject();
            data.add(name, o);
        }
        return o;
    }

    public List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (test.test(o)) out.add(o);
        return out;
    }

    public JsonObject find(String name, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : all(name)) if (value.equals(str(o, field))) return o;
        return null;
    }

    JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    JsonObject need(String name, String id) {
        JsonObject o = byId(name, id);
        if (o == null) throw new CloudServer.Fail(1001, "No such record: " + id);
        return o;
    }

    void remove(String name, JsonObject record) {
        list(name).remove(record);
    }

    public JsonObject add(String name, JsonObject record) {
        list(name).add(record);
        return record;
    }

    synchronized String newId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    // ---- users and tokens ----

    String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return token;
    }

    JsonObject userByToken(String authorization) {
        if (authorization == null) return null;
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) token = token.substring(6).trim();
        String userId = tokens.get(token);
        return userId == null ? null : byId("users", userId);
    }

    void signOut(String authorization) {
        if (authorization == null) return;
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer", 0, 6)) token = token.substring(6).trim();
        tokens.remove(token);
    }

    String userName(String userId) {
        JsonObject u = byId("users", userId);
        return u == null ? null : str(u, "userName");
    }

    /** Whether the user may see a record that carries the owner fields of a site. */
    boolean owns(JsonObject user, JsonObject site) {
        if (site == null) return false;
        String role = str(user, "role");
        String id = str(user, "id");
        if ("SUB_ACCOUNT".equals(role)) {
            id = str(user, "parentId");
            role = str(user, "parentRole");
        }
        if ("PORTAL_ADMIN".equals(role)) return true;
        return id != null && (id.equals(str(site, "customerAdminId")) || id.equals(str(site, "customerId"))
                || id.equals(str(site, "endUserId")));
    }

    // ---- sites, gateways, inverters ----

    List<JsonObject> sitesOf(JsonObject user) {
        return where("sites", s -> owns(user, s));
    }

    JsonObject site(JsonObject user, String id) {
        JsonObject s = byId("sites", id);
        if (s == null || !owns(user, s)) throw new CloudServer.Fail(1001, "No such site: " + id);
        return s;
    }

    List<JsonObject> gatewaysOf(JsonObject site) {
        String id = str(site, "id");
        return where("gateways", g -> id.equals(str(g, "siteId")));
    }

    /** The user's gateways: on their sites, or bound to them without a site. */
    List<JsonObject> gatewaysOf(JsonObject user, boolean withoutSiteToo) {
        return where("gateways", g -> {
            JsonObject site = byId("sites", str(g, "siteId"));
            if (site != null) return owns(user, site);
            return withoutSiteToo && str(user, "id").equals(str(g, "ownerId"));
        });
    }

    JsonObject gateway(JsonObject user, String idOrLocation) {
        JsonObject g = byId("gateways", idOrLocation);
        if (g == null) g = find("gateways", "locationId", idOrLocation);
        if (g == null) g = find("gateways", "sn", idOrLocation);
        if (g == null || !gatewaysOf(user, true).contains(g)) {
            throw new CloudServer.Fail(1001, "No such gateway: " + idOrLocation);
        }
        return g;
    }

    List<JsonObject> invertersOf(JsonObject gateway) {
        String id = str(gateway, "id");
        return where("inverters", i -> id.equals(str(i, "gatewayId")));
    }

    List<JsonObject> invertersOfSite(JsonObject site) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : gatewaysOf(site)) out.addAll(invertersOf(g));
        return out;
    }

    List<JsonObject> invertersOf(JsonObject user, boolean unused) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : gatewaysOf(user, true)) out.addAll(invertersOf(g));
        return out;
    }

    JsonObject gatewayOf(JsonObject inverter) {
        return byId("gateways", str(inverter, "gatewayId"));
    }

    JsonObject siteOf(JsonObject gateway) {
        return gateway == null ? null : byId("sites", str(gateway, "siteId"));
    }

    /** A site's status from its devices: fault over offline over running; 0 while it has none. */
    int siteStatus(JsonObject site) {
        List<JsonObject> devices = new ArrayList<>(gatewaysOf(site));
        devices.addAll(invertersOfSite(site));
        if (devices.isEmpty()) return 0;
        boolean offline = false;
        for (JsonObject d : devices) {
            if (num(d, "status") == FAULT) return FAULT;
            if (num(d, "status") == OFFLINE) offline = true;
        }
        return offline ? OFFLINE : RUNNING;
    }

    static String statusColor(int status) {
        switch (status) {
            case RUNNING: return "#019944";
            case OFFLINE: return "#9E9E9E";
            case FAULT: return "#E53935";
            default: return "#2196F3";
        }
    }

    static String statusEn(int status) {
        switch (status) {
            case RUNNING: return "Online";
            case OFFLINE: return "Offline";
            case FAULT: return "Fault";
            default: return "Not active";
        }
    }

    static String statusZh(int status) {
        switch (status) {
            case RUNNING: return "在线";
            case OFFLINE: return "离线";
            case FAULT: return "故障";
            default: return "未激活";
        }
    }

    /** Sum of a number field over records. */
    static double sum(List<JsonObject> records, String field) {
        double s = 0;
        for (JsonObject r : records) s += num(r, field);
        return s;
    }

    /** A value with its unit, scaled up from the base unit (kW or kWh) as the values grow. */
    static String withUnit(double value, String unit) {
        String[] prefixes = {"k", "M", "G"};
        int i = 0;
        while (Math.abs(value) >= 1000 && i < prefixes.length - 1) {
            value /= 1000;
            i++;
        }
        return String.format(Locale.ROOT, "%.2f%s%s", value, prefixes[i], unit);
    }

    static String[] split(String withUnit) {
        int i = 0;
        while (i < withUnit.length() && (Character.isDigit(withUnit.charAt(i)) || withUnit.charAt(i) == '.'
                || withUnit.charAt(i) == '-')) i++;
        return new String[]{withUnit.substring(0, i), withUnit.substring(i)};
    }

    // ---- paging ----

    /** One page of the list, page counted from 1. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) limit = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static JsonObject pageInfo(int count, int page, int limit) {
        if (limit <= 0) limit = 10;
        JsonObject p = new JsonObject();
        p.addProperty("count", count);
        p.addProperty("limit", limit);
        p.addProperty("page", Math.max(page, 1));
        p.addProperty("totalPage", (count + limit - 1) / limit);
        return p;
    }

    static boolean matches(String key, String... values) {
        if (key == null) return true;
        String k = key.toLowerCase(Locale.ROOT);
        for (String v : values) if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    // ---- time ----

    static String now() {
        return iso(new Date());
    }

    static String iso(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static Date parse(String iso) {
        if (iso == null) return null;
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(iso);
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    /** The readable form the app shows ("...Str" fields). */
    static String readable(String iso) {
        Date d = parse(iso);
        if (d == null) return iso;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Builds an object from name/value pairs (values: String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) put(o, (String) pairs[i], pairs[i + 1]);
        return o;
    }

    static void put(JsonObject o, String field, Object value) {
        o.add(field, json(value));
    }

    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Character) return new JsonPrimitive((Character) value);
        return CloudServer.GSON.toJsonTree(value);
    }

    /** A copy of the named fields that the record has. */
    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f).deepCopy());
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** Copies the given fields of the posted body onto the record (only those present). */
    static void copy(JsonObject body, JsonObject record, String... fields) {
        for (String f : fields) {
            if (body.has(f) && !body.get(f).isJsonNull()) record.add(f, body.get(f).deepCopy());
        }
    }
}
