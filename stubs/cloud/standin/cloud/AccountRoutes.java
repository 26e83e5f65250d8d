/*
 * Registers the account routes on a CloudServer, and every route works on user records kept in the
 * shared in-memory Store; a refused request throws CloudServer.Fail with code 1001. A user is
 * found by e-mail, ignoring case, or by an exact userName or mobile. The login and the password
 * hash are taken from whichever of several field names the body uses, and any 32-digit hex value
 * counts as the hash; it is stored in lowercase and compared ignoring case. Registration needs an
 * existing gateway SN with no owner or site, then creates an END_USER and makes it the gateway's
 * owner. In this stub the six-digit reset code is printed to standard output and kept in an outbox
 * collection instead of being e-mailed. The last unused code listed for that e-mail must match,
 * and it is then marked used. Sub-accounts get their parent's role and id when the user-level
 * menus are built.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static standin.cloud.Store.bool;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.str;

/**
 * Part of the cloud stand-in: accounts. Sign-in (passwords arrive MD5-hashed and are compared with
 * the stored hash), registration with a gateway SN, the e-mailed reset code, password changes,
 * the profile, sign-out, account deletion and the user levels the move screens pick from.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        s.open("POST", "/user/app/signin", c -> signIn(store, c.json()));
        s.open("POST", "/user/app/register2", c -> register(store, c.json()));
        s.open("POST", "/user/email/send", c -> sendCode(store, c.json()));
        s.open("POST", "/user", c -> resetPassword(store, c.json()));
        s.user("PUT", "/user/updatePassword", c -> {
            String md5 = md5Field(c.json(), "password", "newPassword", "pwd");
            if (md5 == null) throw new CloudServer.Fail(1001, "A new password is required");
            c.user.addProperty("password", md5.toLowerCase(Locale.ROOT));
            return true;
        });
        s.user("GET", "/user/profile", c -> profile(store, c.user));
        s.user("GET", "/user/app/logout", c -> {
            store.signOut(c.authorization);
            return true;
        });
        s.user("GET", "/user/log-out", c -> {
            store.tokens.values().removeIf(id -> id.equals(str(c.user, "id")));
            store.remove("users", c.user);
            return true;
        });
        s.user("GET", "/app/getUserParams", c -> userLevels(store, c.user, c.q("customerAdminId"), c.q("customerId")));
    }

    // ---- sign-in ----

    static JsonObject findUser(Store store, String login) {
        if (login == null) return null;
        for (JsonObject u : store.all("users")) {
            if (login.equalsIgnoreCase(str(u, "email")) || login.equals(str(u, "userName"))
                    || login.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The login name the request carries, under whichever name the app's post bean gives it. */
    static String loginName(JsonObject body) {
        for (String f : new String[]{"email", "userName", "username", "name", "account", "mobile", "phone"}) {
            String v = str(body, f);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** An MD5 hex digest the request carries: under one of the names, else any 32-hex value. */
    static String md5Field(JsonObject body, String... names) {
        for (String f : names) {
            String v = str(body, f);
            if (v != null && v.matches("[0-9a-fA-F]{32}")) return v;
        }
        for (String f : body.keySet()) {
            String v = str(body, f);
            if (v != null && v.matches("[0-9a-fA-F]{32}")) return v;
        }
        return null;
    }

    private static JsonObject signIn(Store store, JsonObject body) {
        JsonObject user = findUser(store, loginName(body));
        String md5 = md5Field(body, "password", "passWord", "pwd");
        if (user == null || md5 == null || !md5.equalsIgnoreCase(str(user, "password"))) {
            throw new CloudServer.Fail(1001, "Incorrect user name or password");
        }
        String token = store.signIn(user);
        JsonObject u = obj(
                "userId", str(user, "id"),
                "userName", str(user, "userName"),
                "email", str(user, "email"),
                "mobile", str(user, "mobile"),
                "role", str(user, "role"),
                "parentRole", str(user, "parentRole"),
                "companyName", str(user, "companyName"),
                "token", token,
                "userPrivileges", privileges(user));
        return obj("user", u, "token", token);
    }

    /** The privileges record under the names the app's UserPrivileges and UserPermissions read. */
    static JsonObject privileges(JsonObject user) {
        JsonObject p = user.has("privileges") ? user.getAsJsonObject("privileges").deepCopy() : new JsonObject();
        // the same rights under the names the newer code reads
        if (p.has("expertReadRegister")) p.add("expertReadDevice", p.get("expertReadRegister"));
        if (p.has("expertReadWriteRegister")) p.add("expertRWDevice", p.get("expertReadWriteRegister"));
        return p;
    }

    static JsonObject profile(Store store, JsonObject user) {
        return obj(
                "userId", str(user, "id"),
                "sub", str(user, "id"),
                "userName", str(user, "userName"),
                "name", str(user, "userName"),
                "email", str(user, "email"),
                "mobile", str(user, "mobile"),
                "role", str(user, "role"),
                "parentRole", str(user, "parentRole"),
                "companyName", str(user, "companyName"),
                "userPrivileges", privileges(user));
    }

    // ---- registration and password reset ----

    private static Object register(Store store, JsonObject body) {
        String email = str(body, "email");
        String sn = str(body, "sn");
        String md5 = md5Field(body, "password");
        if (email == null || !email.contains("@")) throw new CloudServer.Fail(1001, "A valid e-mail is required");
        if (md5 == null) throw new CloudServer.Fail(1001, "A password is required");
        if (findUser(store, email) != null) throw new CloudServer.Fail(1001, "The e-mail is already registered");
        JsonObject gateway = store.find("gateways", "sn", sn);
        if (gateway == null) throw new CloudServer.Fail(1001, "Unknown device SN: " + sn);
        if (str(gateway, "ownerId") != null || str(gateway, "siteId") != null) {
            throw new CloudServer.Fail(1001, "The device is already registered");
        }
        JsonObject user = obj(
                "id", store.newId("u"),
                "userName", email.substring(0, email.indexOf('@')),
                "email", email,
                "password", md5.toLowerCase(Locale.ROOT),
                "role", "END_USER",
                "privileges", obj("readRegister", true, "writeRegister", false, "event", true, "firmware", false,
                        "receiveEvent", true, "settingGateway", false, "upgradeFirmware", false));
        store.add("users", user);
        gateway.addProperty("ownerId", str(user, "id"));
        return null;
    }

    private static Object sendCode(Store store, JsonObject body) {
        String email = str(body, "email");
        JsonObject user = findUser(store, email);
        if (user == null) throw new CloudServer.Fail(1001, "The e-mail is not registered");
        String code = String.format(Locale.ROOT, "%06d", new Random().nextInt(1_000_000));
        store.add("outbox", obj("email", email, "code", code, "sentAt", Store.now(), "used", false));
        System.out.println("Cloud stand-in: verification code for " + email + " is " + code);
        return null;
    }

    private static Object resetPassword(Store store, JsonObject body) {
        String email = str(body, "email");
        String code = str(body, "authCode");
        String md5 = md5Field(body, "password");
        JsonObject user = findUser(store, email);
        if (user == null) throw new CloudServer.Fail(1001, "The e-mail is not registered");
        JsonObject sent = null;
        for (JsonObject m : store.all("outbox")) {
            if (email.equalsIgnoreCase(str(m, "email")) && !bool(m, "used")) sent = m;
        }
        if (sent == null || code == null || !code.equals(str(sent, "code"))) {
            throw new CloudServer.Fail(1001, "The verification code is wrong");
        }
        if (md5 == null) throw new CloudServer.Fail(1001, "A password is required");
        sent.addProperty("used", true);
        user.addProperty("password", md5.toLowerCase(Locale.ROOT));
        return null;
    }

    // ---- user levels (customer admin > customer > end user) ----

    /** The user's own level, seen through a sub-account's parent. */
    static String effectiveRole(JsonObject user) {
        return "SUB_ACCOUNT".equals(str(user, "role")) ? str(user, "parentRole") : str(user, "role");
    }

    static String effectiveId(JsonObject user) {
        return "SUB_ACCOUNT".equals(str(user, "role")) ? str(user, "parentId") : str(user, "id");
    }

    /** The users below the given one, of the given role. */
    static List<JsonObject> below(Store store, String parentId, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.all("users")) {
            if (!role.equals(str(u, "role"))) continue;
            if (parentId == null || parentId.equals(str(u, "parentId"))) out.add(u);
            else if ("END_USER".equals(role)) {
                JsonObject customer = store.byId("users", str(u, "parentId"));
                if (customer != null && parentId.equals(str(customer, "parentId"))) out.add(u);
            }
        }
        return out;
    }

    static JsonObject level(String menuType, String menuTitle, List<JsonObject> users) {
        JsonArray items = new JsonArray();
        for (JsonObject u : users) items.add(obj("name", str(u, "userName"), "value", str(u, "id")));
        return obj("menuTitle", menuTitle, "menuType", menuType, "menuArray", items);
    }

    private static JsonElement userLevels(Store store, JsonObject user, String customerAdminId, String customerId) {
        String role = effectiveRole(user);
        String me = effectiveId(user);
        List<JsonObject> levels = new ArrayList<>();
        if ("PORTAL_ADMIN".equals(role)) {
            levels.add(level("customerAdminId", "Customer admin", below(store, null, "CUSTOMER_ADMIN")));
            levels.add(level("customerId", "Customer", below(store, customerAdminId, "CUSTOMER")));
            levels.add(level("endUserId", "End user", below(store, customerId != null ? customerId : customerAdminId, "END_USER")));
        } else if ("CUSTOMER_ADMIN".equals(role)) {
            levels.add(level("customerId", "Customer", below(store, me, "CUSTOMER")));
            levels.add(level("endUserId", "End user", below(store, customerId != null ? customerId : me, "END_USER")));
        } else if ("CUSTOMER".equals(role)) {
            levels.add(level("endUserId", "End user", below(store, me, "END_USER")));
        }
        return Store.array(levels);
    }
}
