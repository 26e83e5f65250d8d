/*
 * Registers site handlers on the CloudServer, most through user() so each gets c.user, that read
 * and change the shared Store's sites, gateways, inverters, events, countries and reports.
 * Handlers reach a site through store.site with the caller, and filtered() narrows the caller's
 * sites by type, search text, owner ids, third-party flag and status, then sorts them by name
 * before paging. Energy, power and income come from summing inverters through Energy, with income
 * as each site's energy times its electricityPrice, and Views shapes the output. Edits write into
 * the stored site objects and stamp updatedAt; uploaded photos go to a temp folder that
 * /files/{name} also reads.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.cloud.Store.num;
import static standin.cloud.Store.obj;
import static standin.cloud.Store.page;
import static standin.cloud.Store.pageInfo;
import static standin.cloud.Store.str;
import static standin.cloud.Store.withUnit;

/**
 * Part of the cloud stand-in: sites. The dashboard counts, site lists (search, status and owner
 * filters, paging), a site's details, statistics and charts, editing, renaming, moving and
 * deleting sites, the map location, countries, time zones and currencies, the site photo upload
 * and commissioning reports.
 */
final class SiteRoutes {

    static final int PV = 1;
    static final int ESS = 5;

    private SiteRoutes() {
    }

    static void register(CloudServer s) {
        Store store = s.store;

        s.user("GET", "/app/home", c -> home(store, c.user));
        s.user("GET", "/site/homepage/detail", c -> homepageDetail(store, c.user));
        s.user("GET", "/app/checkSiteType", c -> {
            boolean pv = false, ess = false;
            for (JsonObject site : store.sitesOf(c.user)) {
                pv |= num(site, "type") == PV;
                ess |= num(site, "type") == ESS;
            }
            return obj("pv", pv, "ess", ess);
        });
        s.user("GET", "/app/site/list", c -> siteList(store, c));
        s.user("GET", "/app/site/delete", c -> deleteSite(store, store.site(c.user, c.require("siteId"))));
        s.user("GET", "/site/remove", c -> deleteSite(store, store.site(c.user, c.require("id"))));
        s.user("GET", "/app/site/statics", c -> statics(store, c.user, c.qInt("type", PV)));
        s.user("GET", "/app/site/statics/summary", c -> statics(store, c.user, c.qInt("type", PV)));
        s.user("GET", "/app/site/statics/chart", c -> obj("monthEnergyChart",
                Views.monthChart(inverters(store, sitesOfType(store, c.user, c.qInt("type", PV))))));
        s.user("GET", "/app/site/get", c -> siteDetails(store, c));
        s.user("GET", "/app/site/getInfo", c -> essDetails(store, c));
        s.user("POST", "/web/site/chart/app/dayDetail", c -> essChart(store, c.user, c.json()));
        // the g3 site chart: by mode, by device and parameter, by period
        s.user("POST", "/site/chart/mode/chart", c -> modeChart(store, c.user, c.json()));
        s.user("POST", "/web/site/chart/mode/chart", c -> modeChart(store, c.user, c.json()));
        s.user("POST", "/app/getAllInverters", c -> chartDevices(store, store.site(c.user, str(c.json(), "siteId"))));
        s.user("POST", "/web/site/chart/app/device", c -> deviceChart(store, c.user, c.json()));
        s.user("POST", "/web/site/chart/app/pariodData", c -> {
            JsonObject body = c.json();
            JsonObject site = store.site(c.user, str(body, "siteId"));
            return series(energy(store.invertersOfSite(site), str(body, "begin"), str(body, "end")));
        });
        s.user("POST", "/site/update", c -> updateSite(store, c.user, c.json()));
        s.user("POST", "/site/rename", c -> {
            JsonObject body = c.json();
            JsonObject site = store.site(c.user, str(body, "id"));
            String name = str(body, "siteName");
            if (name == null || name.isBlank()) throw new CloudServer.Fail(1001, "A site name is required");
            site.addProperty("name", name);
            site.addProperty("updatedAt", Store.now());
            return null;
        });
        s.user("POST", "/site/move", c -> moveSites(store, c.user, c.json()));
        s.user("GET", "/site/getRate", c -> {
            JsonObject rate = new JsonObject();
            for (JsonObject country : store.all("countries")) {
                rate.addProperty(str(country, "rateName"), num(country, "rateValue"));
            }
            return obj("rate", rate);
        });
        s.open("GET", "/country/all", c -> countries(store));
        s.user("GET", "/app/getSiteCountryData", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject country : store.all("countries")) {
                out.add(obj("country", str(country, "countryValue"), "countryEn", str(country, "countryEN"),
                        "countryZh", str(country, "countryCN"), "rateName", str(country, "rateName"),
                        "rateValue", str(country, "rateValue"), "timeZone", country.get("timeZones").deepCopy()));
            }
            return out;
        });
        s.user("GET", "/site/list", c -> oldSiteList(store, c));
        s.user("GET", "/app/getSiteParams", c -> ownerFilters(store, c.user, true));
        s.user("GET", "/site/getSiteStaticData", c -> siteStaticData(store, c.user, c.qInt("type", 0)));
        s.user("GET", "/site/get", c -> powerDetail(store, store.site(c.user, c.require("id"))));
        s.user("GET", "/site/getAllSites", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject site : store.sitesOf(c.user)) {
                if (Store.matches(c.q("key"), str(site, "name"))) {
                    out.add(obj("id", str(site, "id"), "siteName", str(site, "name")));
                }
            }
            return out;
        });
        s.user("GET", "/customerAdmin/site/nameList", c -> {
            Integer type = c.qInt("siteType");
            JsonArray out = new JsonArray();
            for (JsonObject site : store.sitesOf(c.user)) {
                // siteType 0 is every site (ALL_SITE), as in the event list
                if ((type == null || type == 0 || num(site, "type") == type) && Store.matches(c.q("key"), str(site, "name"))) {
                    out.add(obj("siteId", str(site, "id"), "siteName", str(site, "name")));
                }
            }
            return out;
        });
        s.user("POST", "/site/config/picture", c -> uploadPicture(store, c));
        s.open("GET", "/files/{name}", c -> file(store, c.q("name")));
        s.user("POST", "/site/reset/location", c -> {
            JsonObject body = c.json();
            JsonObject site = store.site(c.user, str(body, "id"));
            JsonObject ll = body.getAsJsonObject("latitudeLongitude");
            if (ll != null) {
                site.add("position", obj("latitude", num(ll, "latitude"), "longitude", num(ll, "longitude")));
            }
            Store.copy(body, site, "address");
            site.addProperty("updatedAt", Store.now());
            return true;
        });

        // the old (MyHttpService) site screens
        s.user("GET", "/app/siteList", c -> g3SiteList(store, c));
        s.user("GET", "/app/siteList2", c -> g3SiteList(store, c));
        s.user("GET", "/app/site/get2", c -> {
            JsonObject site = Views.site(store, store.site(c.user, c.require("id")), false);
            return obj("siteInformation", site, "etoday", str(site, "eToday"), "eMonth", str(site, "monthETotal"),
                    "eYear", str(site, "yearETotal"), "eTotal", str(site, "eTotal"),
                    "currentPower", str(site, "currentPower"), "etodayWithUnit", str(site, "eTodayWithUnit"),
                    "eTotalWithUnit", str(site, "eTotalWithUnit"), "currentPowerWithUnit", str(site, "currentPowerWithUnit"),
                    "yearTotalWithUnit", str(site, "yearETotalWithUnit"),
                    "someDayEtotal", str(site, "eToday"), "someDayEtotalUnit", "kWh");
        });

        // reports
        s.user("GET", "/commissioning/report/list", c -> {
            JsonObject site = store.site(c.user, c.require("siteId"));
            List<JsonObject> reports = store.where("reports", r -> str(site, "id").equals(str(r, "siteId")));
            reports.sort(Comparator.comparing((JsonObject r) -> str(r, "createdAt")).reversed());
            int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject r : page(reports, page, limit)) {
                JsonObject v = r.deepCopy();
                v.addProperty("createdAtStr", Store.readable(str(r, "createdAt")));
                v.addProperty("updatedAtStr", Store.readable(str(r, "updatedAt")));
                v.addProperty("statusDesc", Store.bool(r, "sent") ? "Sent" : "Finished");
                v.addProperty("statusDescCh", Store.bool(r, "sent") ? "已发送" : "已完成");
                list.add(v);
            }
            return obj("list", Store.array(list), "pageInfo", pageInfo(reports.size(), page, limit));
        });
        s.user("POST", "/app/report/save", c -> {
            JsonObject body = c.json();
            JsonObject site = store.site(c.user, str(body, "siteId"));
            String name = str(body, "name");
            if (name == null || name.isBlank()) throw new CloudServer.Fail(1001, "A report name is required");
            JsonObject report = obj("id", store.newId("rep"), "siteId", str(site, "id"), "name", name,
                    "type", (int) num(body, "type"), "userEmail", str(body, "userEmail"), "userId", str(c.user, "id"),
                    "taskId", store.newId("task"), "createdAt", Store.now(), "updatedAt", Store.now(), "sent", false);
            report.add("assetsIds", body.has("assetsIds") ? body.get("assetsIds").deepCopy() : new JsonArray());
            store.add("reports", report);
            return null;
        });
        s.user("POST", "/commissioning/report/remove", c -> {
            for (JsonElement id : c.json().getAsJsonArray("ids")) {
                JsonObject r = store.byId("reports", id.getAsString());
                if (r != null && store.owns(c.user, store.byId("sites", str(r, "siteId")))) store.remove("reports", r);
            }
            return null;
        });
        s.user("GET", "/commissioning/{id}/toemail", c -> {
            JsonObject r = store.need("reports", c.q("id"));
            store.site(c.user, str(r, "siteId"));
            r.addProperty("sent", true);
            r.addProperty("updatedAt", Store.now());
            store.add("outbox", obj("email", str(r, "userEmail"), "report", str(r, "id"), "sentAt", Store.now()));
            return null;
        });
        s.user("GET", "/app/report/read", c -> {
            JsonObject r = store.need("reports", c.require("id"));
            store.site(c.user, str(r, "siteId"));
            r.addProperty("type", c.qInt("type", (int) num(r, "type")));
            r.addProperty("updatedAt", Store.now());
            return null;
        });
    }

    // ---- lists ----

    static List<JsonObject> sitesOfType(Store store, JsonObject user, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : store.sitesOf(user)) if (type == 0 || num(site, "type") == type) out.add(site);
        return out;
    }

    static List<JsonObject> inverters(Store store, List<JsonObject> sites) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : sites) out.addAll(store.invertersOfSite(site));
        return out;
    }

    /** The user's sites after the owner, third-party, status and search filters the app sends. */
    static List<JsonObject> filtered(Store store, CloudServer.Call c, int type, String keyParam) {
        Integer status = c.qInt("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject site : sitesOfType(store, c.user, type)) {
            if (!Store.matches(c.q(keyParam), str(site, "name"), str(site, "address"))) continue;
            if (c.q("customerAdminId") != null && !c.q("customerAdminId").equals(str(site, "customerAdminId"))) continue;
            if (c.q("customerId") != null && !c.q("customerId").equals(str(site, "customerId"))) continue;
            if (c.q("endUserId") != null && !c.q("endUserId").equals(str(site, "endUserId"))) continue;
            if (c.q("thirdParty") != null && c.qInt("thirdParty", 0) != (int) num(site, "thirdParty")) continue;
            if (status != null && status != store.siteStatus(site)) continue;
            out.add(site);
        }
        out.sort(Comparator.comparing(site -> str(site, "name")));
        return out;
    }

    private static JsonObject siteList(Store store, CloudServer.Call c) {
        List<JsonObject> sites = filtered(store, c, c.qInt("type", PV), "key");
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject site : page(sites, page, limit)) list.add(Views.site(store, site, true));
        return obj("pageInfo", pageInfo(sites.size(), page, limit), "siteInfo", Store.array(list));
    }

    private static JsonObject oldSiteList(Store store, CloudServer.Call c) {
        List<JsonObject> sites = filtered(store, c, 0, "key");
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject site : page(sites, page, limit)) list.add(Views.site(store, site, false));
        return obj("pageInfo", pageInfo(sites.size(), page, limit), "siteInformations", Store.array(list));
    }

    private static JsonObject g3SiteList(Store store, CloudServer.Call c) {
        String statusFilter = c.q("status");
        List<JsonObject> all = filtered(store, c, 0, "siteName");
        List<JsonObject> sites = new ArrayList<>();
        for (JsonObject site : all) {
            if (statusFilter == null || statusFilter.equals(String.valueOf(store.siteStatus(site)))) sites.add(site);
        }
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject site : page(sites, page, limit)) list.add(Views.site(store, site, false));
        JsonObject totals = totals(store, all);
        JsonObject out = pageInfo(sites.size(), page, limit);
        out.add("pageInfo", pageInfo(sites.size(), page, limit));
        out.add("siteInformations", Store.array(list));
        out.add("statisticsData", totals.deepCopy());
        for (String k : totals.keySet()) out.add(k, totals.get(k));
        return out;
    }

    static JsonObject totals(Store store, List<JsonObject> sites) {
        int online = 0, abnormal = 0, offline = 0, building = 0;
        for (JsonObject site : sites) {
            int st = store.siteStatus(site);
            if (st == Store.RUNNING) online++;
            else if (st == Store.FAULT) abnormal++;
            else if (st == Store.OFFLINE) offline++;
            else building++;
        }
        List<JsonObject> inverters = inverters(store, sites);
        int running = 0;
        for (JsonObject i : inverters) if (num(i, "status") == Store.RUNNING) running++;
        double capacity = Store.sum(sites, "installedCapacity");
        double power = Energy.sum(inverters, Energy::currentPower);
        double today = Energy.sum(inverters, Energy::today);
        double year = Energy.sum(inverters, Energy::year);
        return obj("totalSites", sites.size(), "onlineSites", online, "abnormalSites", abnormal,
                "offlineSites", offline, "buildingSites", building, "totalInveter", inverters.size(),
                "runningDevice", running, "totalCapacity", capacity, "totalKwp", (int) capacity,
                "currentKwp", (int) capacity, "currentTotalPower", Energy.round(power),
                "currentPower", Energy.round(power), "totalPower", Energy.round(power),
                "currentEtoday", Energy.round(today), "totalEtoday", Energy.round(today),
                "currentYearEtotal", Energy.round(year), "yearEtotal", Energy.round(year));
    }

    // ---- dashboard and statistics ----

    private static JsonObject home(Store store, JsonObject user) {
        List<JsonObject> sites = store.sitesOf(user);
        int online = 0, abnormal = 0, devices = 0, alerts = 0;
        for (JsonObject site : sites) {
            int st = store.siteStatus(site);
            if (st == Store.RUNNING) online++;
            if (st == Store.FAULT || st == Store.OFFLINE) abnormal++;
            devices += Views.deviceCount(store, site)[0];
            alerts += Views.openEvents(store, str(site, "id"));
        }
        return obj("counter", obj("siteCount", sites.size(), "onlineCount", online, "abnormalCount", abnormal,
                "deviceCount", devices, "alertsCount", alerts));
    }

    /** The old asset management's summary of all the user's sites (HomePageBean): counts, energy, income, open events by type. */
    private static JsonObject homepageDetail(Store store, JsonObject user) {
        List<JsonObject> sites = store.sitesOf(user);
        JsonObject t = totals(store, sites);
        List<JsonObject> inverters = inverters(store, sites);
        double today = Energy.sum(inverters, Energy::today);
        double total = Energy.sum(inverters, Energy::total);
        double capacity = Store.sum(sites, "installedCapacity");
        double dayIncome = 0, monthIncome = 0, yearIncome = 0, totalIncome = 0;
        String currency = null;
        for (JsonObject site : sites) {
            List<JsonObject> si = store.invertersOfSite(site);
            double price = num(site, "electricityPrice");
            dayIncome += Energy.sum(si, Energy::today) * price;
            monthIncome += Energy.sum(si, Energy::month) * price;
            yearIncome += Energy.sum(si, Energy::year) * price;
            totalIncome += Energy.sum(si, Energy::total) * price;
            if (currency == null) currency = str(site, "currencyUnit");
        }
        int[] open = new int[EventRoutes.TYPES.length];
        for (JsonObject e : store.all("events")) {
            if (!Store.bool(e, "checked") && store.owns(user, store.byId("sites", str(e, "siteId")))) open[(int) num(e, "eventType")]++;
        }
        return obj("totalSite", sites.size(), "onlineSite", String.valueOf((int) num(t, "onlineSites")),
                "offlineSite", String.valueOf((int) num(t, "offlineSites")), "abnormalSite", (int) num(t, "abnormalSites"),
                "underConstruction", String.valueOf((int) num(t, "buildingSites")),
                "totalCapacity", capacity, "totalCapacityWithUnit", withUnit(capacity, "Wp"),
                "currentTotalPower", num(t, "currentTotalPower"), "currentTotalPowerWithUnit", withUnit(num(t, "currentTotalPower"), "W"),
                "eToday", Energy.round(today), "eTodayWithUnit", withUnit(today, "Wh"),
                "eTotal", Energy.round(total), "eTotalWithUnit", withUnit(total, "Wh"),
                "rateCountry", currency, "dayIncome", Energy.round(dayIncome), "monthIncome", Energy.round(monthIncome),
                "yearIncome", Energy.round(yearIncome), "totalIncome", Energy.round(totalIncome),
                "warning", open[0], "fault", String.valueOf(open[1]), "protect", String.valueOf(open[2]),
                "notice", String.valueOf(open[3] + open[4]),
                "totalAlarm", String.valueOf(open[0] + open[1] + open[2] + open[3] + open[4]));
    }

    /** The sites of one type taken together (AssetBean / MySiteSummary). */
    private static JsonObject statics(Store store, JsonObject user, int type) {
        List<JsonObject> sites = sitesOfType(store, user, type);
        List<JsonObject> inverters = inverters(store, sites);
        double power = Energy.sum(inverters, Energy::currentPower);
        double today = Energy.sum(inverters, Energy::today);
        double month = Energy.sum(inverters, Energy::month);
        double year = Energy.sum(inverters, Energy::year);
        double total = Energy.sum(inverters, Energy::total);
        double todayIncome = 0, monthIncome = 0, yearIncome = 0, totalIncome = 0;
        int running = 0, devices = 0, alarms = 0;
        String currency = null;
        for (JsonObject site : sites) {
            List<JsonObject> si = store.invertersOfSite(site);
            double price = num(site, "electricityPrice");
            todayIncome += Energy.sum(si, Energy::today) * price;
            monthIncome += Energy.sum(si, Energy::month) * price;
            yearIncome += Energy.sum(si, Energy::year) * price;
            totalIncome += Energy.sum(si, Energy::total) * price;
            if (store.siteStatus(site) == Store.RUNNING) running++;
            devices += Views.deviceCount(store, site)[0];
            alarms += Views.openEvents(store, str(site, "id"));
            if (currency == null) currency = str(site, "currencyUnit");
        }
        double capacity = Store.sum(sites, "installedCapacity");
        JsonObject v = obj(
                "type", type,
                "counter", obj("site", sites.size(), "runningSite", running, "device", devices, "alarm", alarms,
                        "user", 1),
                "currencyUnit", currency,
                "installedCapacity", capacity,
                "currentPower", Energy.round(power),
                "currentPowerWithUnit", withUnit(power, "W"),
                "eToday", Energy.round(today), "eTodayWithUnit", withUnit(today, "Wh"),
                "monthETotal", Energy.round(month), "monthETotalWithUnit", withUnit(month, "Wh"),
                "monthEToday", Energy.round(month), "monthETodayWithUnit", withUnit(month, "Wh"),
                "yearETotal", Energy.round(year), "yearETotalWithUnit", withUnit(year, "Wh"),
                "eTotal", Energy.round(total), "eTotalWithUnit", withUnit(total, "Wh"),
                "todayIncome", Energy.round(todayIncome), "monthIncome", Energy.round(monthIncome),
                "yearIncome", Energy.round(yearIncome), "totalIncome", Energy.round(totalIncome),
                "splitTodayIncomeUnit", currency, "splitTotalIncomeUnit", currency,
                "monthEnergyChart", Views.monthChart(inverters));
        Views.split(v, "splitCurrentPower", withUnit(power, "W"));
        Views.split(v, "splitEToday", withUnit(today, "Wh"));
        Views.split(v, "splitMonthETotal", withUnit(month, "Wh"));
        Views.split(v, "splitYearETotal", withUnit(year, "Wh"));
        Views.split(v, "splitETotal", withUnit(total, "Wh"));
        Views.split(v, "splitInstalledCapacity", withUnit(capacity, "Wp"));
        return v;
    }

    private static JsonObject siteStaticData(Store store, JsonObject user, int type) {
        List<JsonObject> sites = sitesOfType(store, user, type);
        int residential = 0, commercial = 0, other = 0, gateways = 0, inverters = 0;
        for (JsonObject site : store.sitesOf(user)) {
            int kind = (int) num(site, "gridType");
            if (kind == 1) residential++;
            else if (kind == 2) commercial++;
            else other++;
        }
        for (JsonObject site : sites) {
            gateways += store.gatewaysOf(site).size();
            inverters += store.invertersOfSite(site).size();
        }
        // today's energy and the income of the sites of each kind (residential, commercial, other)
        double[] todayOf = new double[3], incomeOf = new double[3];
        for (JsonObject site : sites) {
            int kind = num(site, "gridType") == 1 ? 0 : num(site, "gridType") == 2 ? 1 : 2;
            todayOf[kind] += Energy.sum(store.invertersOfSite(site), Energy::today);
            incomeOf[kind] += Energy.sum(store.invertersOfSite(site), Energy::total) * num(site, "electricityPrice");
        }
        double today = todayOf[0] + todayOf[1] + todayOf[2];
        double income = incomeOf[0] + incomeOf[1] + incomeOf[2];
        return obj("type", type, "rateCounty", sites.isEmpty() ? null : str(sites.get(0), "currencyUnit"),
                "deviceNumber", obj("gatewayNumber", gateways, "inverterNumber", inverters),
                "siteNumberData", obj("allSiteNumber", residential + commercial + other,
                        "residentialSiteNumber", residential, "commercialSiteNumber", commercial, "otherTypeNumber", other),
                "statisticsData", obj("totalEtoday", withUnit(today, "Wh"), "totalIncome", Energy.round(income),
                        "residentialEtodayPresent", share(todayOf[0], today), "commercialEtodayPresent", share(todayOf[1], today),
                        "otherSiteEtodayPresent", share(todayOf[2], today),
                        "residentialTotalIncomePresent", share(incomeOf[0], income),
                        "commercialTotalIncomePresent", share(incomeOf[1], income),
                        "otherTotalIncomePresent", share(incomeOf[2], income)));
    }

    /** A part of a whole in percent, as the app shows the gateway centre's shares ("25%"). */
    private static String share(double part, double whole) {
        return String.format(Locale.ROOT, "%.0f%%", whole == 0 ? 0 : 100 * part / whole);
    }

    // ---- one site ----

    /** Both readers of /app/site/get: SiteDetails (pageInfo, siteInfo) and the old SiteInfoBean. */
    private static JsonObject siteDetails(Store store, CloudServer.Call c) {
        JsonObject site = store.site(c.user, c.require("id"));
        JsonObject info = Views.site(store, site, false);
        List<JsonObject> gws = new ArrayList<>();
        for (JsonObject g : store.gatewaysOf(site)) {
            if (Store.matches(c.q("key"), str(g, "name"), str(g, "sn"))) gws.add(g);
        }
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject g : page(gws, page, limit)) list.add(Views.gateway(store, g, true));
        info.add("gateways", Store.array(list));
        JsonObject chart = info.getAsJsonObject("monthEnergyChart");
        JsonObject byDay = new JsonObject();
        for (JsonElement p : chart.getAsJsonArray("chart")) {
            // the fleet's chart reads the day as its epoch milliseconds (a time axis in UTC)
            Long day = Energy.dayOf(str(p.getAsJsonObject(), "x").replaceFirst("(\\d{4})(\\d{2})", "$1-$2-"));
            byDay.addProperty(String.valueOf(day * 24L * 3600 * 1000), num(p.getAsJsonObject(), "y"));
        }
        chart.add("chart", byDay);
        List<JsonObject> inverters = store.invertersOfSite(site);
        int onlineInverters = 0, onlineGateways = 0;
        for (JsonObject i : inverters) if (num(i, "status") == Store.RUNNING) onlineInverters++;
        for (JsonObject g : store.gatewaysOf(site)) if (num(g, "status") == Store.RUNNING) onlineGateways++;
        JsonObject out = obj("pageInfo", pageInfo(gws.size(), page, limit), "siteInfo", info,
                "siteInformation", Views.site(store, site, false),
                "onlineInveterNumber", onlineInverters, "onlineGatewayNumber", onlineGateways,
                "devices", inverters.size(), "gateways", store.gatewaysOf(site).size(),
                "etoday", num(info, "eToday"), "currentPower", num(info, "currentPower"),
                "currentMaxPower", Energy.sum(inverters, Energy::rated),
                "maxEtoday", Energy.round(Energy.sum(inverters, Energy::rated) * 24 / Math.PI),
                "totalIncome", num(info, "totalIncome"));
        out.getAsJsonObject("siteInformation").remove("monthEnergyChart");
        return out;
    }

    private static JsonObject essDetails(Store store, CloudServer.Call c) {
        JsonObject site = store.site(c.user, c.require("sid"));
        JsonObject v = Views.site(store, site, false);
        List<JsonObject> gws = new ArrayList<>();
        for (JsonObject g : store.gatewaysOf(site)) {
            if (Store.matches(c.q("key"), str(g, "name"), str(g, "sn"))) gws.add(g);
        }
        int page = c.qInt("page", 1), limit = c.qInt("limit", 10);
        List<JsonElement> devices = new ArrayList<>();
        for (JsonObject g : page(gws, page, limit)) devices.add(Views.gateway(store, g, true));
        List<JsonObject> inverters = store.invertersOfSite(site);
        double rated = Energy.sum(inverters, Energy::rated);
        double power = num(v, "currentPower");
        double charged = num(v, "eToday") * 0.4;
        double discharged = num(v, "eToday") * 0.3;
        JsonObject stats = obj("currentPower", power, "currentPowerUnit", "kW",
                "chargePower", Energy.round(power * 0.4), "chargePowerUnit", "kW",
                "ChargedToday", Energy.round(charged), "ChargedTodayUnit", "kWh",
                "DischargedToday", Energy.round(discharged), "DischargedTodayUnit", "kWh",
                "etoday", String.valueOf(num(v, "eToday")), "etodayUnit", "kWh",
                "eTotal", num(v, "eTotal"), "eTotalUnit", "kWh",
                "ExportedToday", Energy.round(num(v, "eToday") * 0.5), "ExportedTodayUnit", "kWh",
                "ExportedTotal", Energy.round(num(v, "eTotal") * 0.5), "ExportedTotalUnit", "kWh",
                "ImportedToday", Energy.round(num(v, "eToday") * 0.1), "ImportedTodayUnit", "kWh",
                "ImportedTotal", Energy.round(num(v, "eTotal") * 0.1), "ImportedTotalUnit", "kWh",
                "Rated Power", rated, "RatedPowerUnit", "kW", "soc", soc(), "socUnit", "%");
        int events = Views.openEvents(store, str(site, "id"));
        JsonObject info = obj("siteName", str(site, "name"), "address", str(site, "address"),
                "createdAt", str(site, "createdAt"), "createdStr", Store.readable(str(site, "createdAt")),
                "updatedAt", str(site, "updatedAt"), "updatedStr", Store.readable(str(site, "updatedAt")),
                "currentPower", power, "etoday", num(v, "eToday"), "etotal", num(v, "eTotal"),
                "totalEle", num(v, "eTotal"), "electricityPrice", num(site, "electricityPrice"),
                "installedCapacity", num(site, "installedCapacity"), "kwp", num(site, "installedCapacity"),
                "timeZone", str(site, "timeZone"), "timeZoneName", str(site, "timeZone"), "timeZoneOffsetValue", 0,
                "todayIncom", num(v, "todayIncome"), "totalIncome", num(v, "totalIncome"),
                "faultNumber", Views.deviceCount(store, site)[3], "warningNumber", events,
                "dayEventCount", events, "monthEventCount", events, "yearEventCount", events, "totalEventLog", events,
                "gatewayInterval", (int) num(site, "uploadInterval"));
        return obj("deviceInfo", Store.array(devices), "pageInfo", pageInfo(gws.size(), page, limit),
                "siteInfo", info, "statisticsData", stats);
    }

    static double soc() {
        Calendar c = Energy.utc();
        double hour = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
        return Energy.round(50 + 40 * Math.sin(Math.PI * (hour - 9) / 12));
    }

    /** The ESS day chart: PV, meter, battery charge (positive) and discharge (negative) per 15 min. */
    /** The parameters a g3 site chart offers for each device: power and energy. */
    private static final String[][] CHART_PARAMS = {{"pac", "Active power", "kW"}, {"eToday", "Energy", "kWh"}};

    /**
     * Mode 1: the site's power every 15 minutes from begin to end (keys epoch milliseconds); any
     * other mode: its energy per day of the month or the range, or per month of the year.
     */
    private static JsonObject modeChart(Store store, JsonObject user, JsonObject body) {
        List<JsonObject> inverters = store.invertersOfSite(store.site(user, str(body, "sid")));
        if (num(body, "mode") == 1) return series(power(inverters, str(body, "begin"), str(body, "end")));
        return series(energy(inverters, str(body, "begin"), str(body, "end")));
    }

    private static Map<String, Double> power(List<JsonObject> inverters, String begin, String end) {
        Long from = Energy.dayOf(begin);
        Long to = Energy.dayOf(end);
        if (from == null) from = Energy.today();
        return Energy.powerSeries(inverters, from, to == null ? from : to);
    }

    /** Energy per month of a year ("yyyy"), per day of a month ("yyyy-MM") or of a day range. */
    private static Map<String, Double> energy(List<JsonObject> inverters, String begin, String end) {
        String b = begin == null ? Energy.day(Energy.today()) : begin;
        if (b.length() == 4) return Energy.monthlySeries(inverters, Integer.parseInt(b));
        if (b.length() == 7) {
            long first = Energy.dayOf(b + "-01");
            Calendar c = Energy.utc();
            c.setTimeInMillis(first * 24L * 3600 * 1000);
            c.add(Calendar.MONTH, 1);
            return Energy.dailySeries(inverters, first, c.getTimeInMillis() / (24L * 3600 * 1000) - 1);
        }
        Long from = Energy.dayOf(b);
        Long to = Energy.dayOf(end);
        return Energy.dailySeries(inverters, from, to == null ? from : to);
    }

    private static JsonObject series(Map<String, Double> values) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, Double> e : values.entrySet()) out.addProperty(e.getKey(), e.getValue());
        return out;
    }

    /** The site's gateways with their inverters and the chart parameters, for picking a chart. */
    private static JsonObject chartDevices(Store store, JsonObject site) {
        JsonArray gateways = new JsonArray();
        for (JsonObject g : store.gatewaysOf(site)) {
            JsonArray inverters = new JsonArray();
            for (JsonObject i : store.invertersOf(g)) inverters.add(Views.inverter(store, i));
            JsonObject v = Views.gateway(store, g, false);
            gateways.add(obj("gatewayName", str(g, "name"), "gatewayStatus", str(v, "statusEn"),
                    "gatewayStatusZh", str(v, "statusZh"), "expand", "0", "inverters", inverters));
        }
        // the monitoring parameters for each brand type of the site's inverters; energy alone
        // under type "0" for the generation chart
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (JsonObject i : store.invertersOfSite(site)) types.add(String.valueOf((int) num(i, "productBrandType")));
        types.add("0");
        JsonArray params = new JsonArray();
        for (String type : types) {
            JsonArray values = new JsonArray();
            for (String[] p : CHART_PARAMS) {
                if (type.equals("0") && p[0].equals("pac")) continue;
                values.add(obj("field", p[0], "title", p[1], "unit", p[2], "description", p[1], "descriptionEn", p[1]));
            }
            params.add(obj("productBrandType", type, "paramValue", values));
        }
        return obj("gateways", gateways, "params", params);
    }

    /**
     * One series per device ("gatewayLocationId-modbusId") and parameter: power over the days in
     * mode 1, energy per day or month otherwise.
     */
    private static JsonObject deviceChart(Store store, JsonObject user, JsonObject body) {
        store.site(user, str(body, "sid"));
        JsonArray out = new JsonArray();
        JsonArray devices = body.has("device") ? body.getAsJsonArray("device") : new JsonArray();
        JsonArray keys = body.has("keys") ? body.getAsJsonArray("keys") : new JsonArray();
        for (JsonElement d : devices) {
            String location = str(d.getAsJsonObject(), "locationId");
            List<JsonObject> inverter = new ArrayList<>();
            for (JsonObject i : store.all("inverters")) {
                JsonObject g = store.gatewayOf(i);
                if (location != null && location.equals(str(g, "locationId") + "-" + (int) num(i, "modbusId"))) inverter.add(i);
            }
            for (JsonElement k : keys) {
                String field = str(k.getAsJsonObject(), "field");
                boolean power = "pac".equals(field);
                Map<String, Double> values;
                if ("1".equals(str(body, "mode"))) {
                    values = power(inverter, str(body, "begin"), str(body, "end"));
                    if (!power) values.replaceAll((t, p) -> Energy.round(Energy.sum(inverter, i -> Energy.energyUntil(i, Long.parseLong(t)))));
                } else {
                    values = energy(inverter, str(body, "begin"), str(body, "end"));
                }
                String title = str(k.getAsJsonObject(), "title");
                out.add(obj("name", title, "nameEn", title, "field", field, "locationId", location,
                        "unit", power && "1".equals(str(body, "mode")) ? "kW" : "kWh", "data", series(values)));
            }
        }
        return obj("chartArray", out);
    }

    private static JsonObject essChart(Store store, JsonObject user, JsonObject body) {
        JsonObject site = store.site(user, str(body, "sid"));
        Long from = Energy.dayOf(str(body, "begin"));
        Long to = Energy.dayOf(str(body, "end"));
        if (from == null) from = Energy.today();
        if (to == null) to = from;
        List<JsonObject> inverters = store.invertersOfSite(site);
        Map<String, Double> pv = Energy.powerSeries(inverters, from, to);
        JsonObject produce = new JsonObject(), positive = new JsonObject(), negative = new JsonObject(),
                meter = new JsonObject();
        int index = 0, last = 0;
        for (Map.Entry<String, Double> e : pv.entrySet()) {
            double p = e.getValue();
            double load = 1.5;
            produce.addProperty(e.getKey(), p);
            positive.addProperty(e.getKey(), Energy.round(Math.max(0, p - load) * 0.5));
            negative.addProperty(e.getKey(), Energy.round(-Math.max(0, load - p) * 0.5));
            meter.addProperty(e.getKey(), Energy.round(load - p));
            if (p > 0) last = index;
            index++;
        }
        double power = Energy.sum(inverters, Energy::currentPower);
        return obj("chartData", obj("lastIndex", last, "meterData", meter, "negativeData", negative,
                        "positiveData", positive, "produceLightData", produce),
                "realTimeData", obj("pvGeneratedValue", Energy.round(power), "generated", "PV",
                        "consumeValue", 1.5, "consumeStatus", 1, "customeName", "Load",
                        "gridValue", Energy.round(1.5 - power), "gridStatus", power > 1.5 ? 2 : 1, "gridName", "Grid",
                        "storageValue", soc(), "storageStatus", power > 1.5 ? 1 : 2, "storageName", "Battery"));
    }

    private static JsonObject powerDetail(Store store, JsonObject site) {
        JsonObject v = Views.site(store, site, false);
        List<JsonElement> devices = new ArrayList<>();
        for (JsonObject g : store.gatewaysOf(site)) {
            JsonObject d = Views.gateway(store, g, true);
            d.addProperty("isChecked", false);
            devices.add(d);
        }
        return obj("siteInfo", v,
                "deviceInfo", Store.array(devices),
                "statisticsData", obj("currentPower", num(v, "currentPower"),
                        "currentPowerWithUnit", str(v, "currentPowerWithUnit"), "etoday", str(v, "eToday"),
                        "todayIncome", str(v, "todayIncome"), "monthIncome", str(v, "monthIncome"),
                        "yearIncome", str(v, "yearIncome"), "monthTotalWithUnit", str(v, "monthETotalWithUnit"),
                        "yearTotalWithUnit", str(v, "yearETotalWithUnit")),
                "airState", obj("temperature", 21.5, "dswrf", String.valueOf(Energy.round(num(v, "currentPower") * 100)),
                        "wind", obj("direction", 180, "speed", 3.2)));
    }

    // ---- changes ----

    private static Object deleteSite(Store store, JsonObject site) {
        for (JsonObject g : store.gatewaysOf(site)) {
            g.add("siteId", null);
            String owner = str(site, "endUserId") != null ? str(site, "endUserId")
                    : str(site, "customerId") != null ? str(site, "customerId") : str(site, "customerAdminId");
            g.addProperty("ownerId", owner);
        }
        store.remove("sites", site);
        return true;
    }

    private static Object updateSite(Store store, JsonObject user, JsonObject body) {
        JsonObject site = store.site(user, str(body, "id"));
        String[][] names = {{"siteName", "name"}, {"rateUnit", "currencyUnit"}, {"remarks", "comments"},
                {"siteType", "type"}, {"gatewayInterval", "uploadInterval"}};
        for (String[] n : names) {
            if (body.has(n[0]) && !body.get(n[0]).isJsonNull()) body.add(n[1], body.remove(n[0]));
        }
        dropBlank(body, "type", "country", "gridType", "uploadInterval", "installedCapacity", "electricityPrice");
        for (String f : new String[]{"type", "country", "gridType", "uploadInterval"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                try {
                    body.addProperty(f, (int) Double.parseDouble(body.get(f).getAsString()));
                } catch (NumberFormatException e) {
                    throw new CloudServer.Fail(1001, "Invalid " + f + ": " + body.get(f).getAsString());
                }
            }
        }
        for (String f : new String[]{"installedCapacity", "electricityPrice"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                try {
                    body.addProperty(f, Double.parseDouble(body.get(f).getAsString()));
                } catch (NumberFormatException e) {
                    throw new CloudServer.Fail(1001, "Invalid " + f + ": " + body.get(f).getAsString());
                }
            }
        }
        if (body.has("name") && str(body, "name").isBlank()) throw new CloudServer.Fail(1001, "A site name is required");
        Store.copy(body, site, "name", "currencyUnit", "comments", "type", "uploadInterval", "country", "gridType",
                "installedCapacity", "electricityPrice", "timeZone", "address", "contactMobile", "contactPerson",
                "temperatureUnit", "province", "city", "area", "installTime");
        site.addProperty("updatedAt", Store.now());
        return "success";
    }

    /** An empty form value ("") leaves the site's value as it is, as a missing one does. */
    private static void dropBlank(JsonObject body, String... fields) {
        for (String f : fields) {
            if (body.has(f) && body.get(f).isJsonPrimitive() && body.get(f).getAsString().isBlank()) body.remove(f);
        }
    }

    private static Object moveSites(Store store, JsonObject user, JsonObject body) {
        JsonArray ids = body.getAsJsonArray("siteIds");
        if (ids == null || ids.size() == 0) throw new CloudServer.Fail(1001, "No site to move");
        String customerAdminId = str(body, "customerAdminId");
        String customerId = str(body, "customerId");
        String endUserId = str(body, "endUserId");
        if (customerAdminId == null && customerId == null && endUserId == null) {
            throw new CloudServer.Fail(1001, "Choose who the site moves to");
        }
        // the user's own level stays where it is; the levels below become the chosen ones
        String role = AccountRoutes.effectiveRole(user);
        for (JsonElement id : ids) {
            JsonObject site = store.site(user, id.getAsString());
            if ("PORTAL_ADMIN".equals(role)) site.addProperty("customerAdminId", customerAdminId);
            if ("PORTAL_ADMIN".equals(role) || "CUSTOMER_ADMIN".equals(role)) site.addProperty("customerId", customerId);
            site.addProperty("endUserId", endUserId);
            site.addProperty("updatedAt", Store.now());
        }
        return null;
    }

    // ---- owner filters (the old asset screens' filter panels) ----

    static JsonElement ownerFilters(Store store, JsonObject user, boolean thirdParty) {
        JsonArray out = new JsonArray();
        String role = AccountRoutes.effectiveRole(user);
        String me = AccountRoutes.effectiveId(user);
        if ("PORTAL_ADMIN".equals(role)) {
            out.add(AccountRoutes.level("customerAdminId", "Customer admin", AccountRoutes.below(store, null, "CUSTOMER_ADMIN")));
        }
        if ("PORTAL_ADMIN".equals(role) || "CUSTOMER_ADMIN".equals(role)) {
            out.add(AccountRoutes.level("customerId", "Customer",
                    AccountRoutes.below(store, "PORTAL_ADMIN".equals(role) ? null : me, "CUSTOMER")));
        }
        if (!"END_USER".equals(role)) {
            out.add(AccountRoutes.level("endUserId", "End user",
                    AccountRoutes.below(store, "PORTAL_ADMIN".equals(role) ? null : me, "END_USER")));
        }
        if (thirdParty) {
            JsonArray items = new JsonArray();
            items.add(obj("name", "Own devices", "value", "0"));
            items.add(obj("name", "Third-party devices", "value", "1"));
            out.add(obj("menuTitle", "Device source", "menuType", "thirdParty", "menuArray", items));
        }
        return out;
    }

    // ---- countries ----

    private static JsonObject countries(Store store) {
        JsonArray countries = new JsonArray();
        for (JsonObject c : store.all("countries")) {
            countries.add(Store.pick(c, "countryCN", "countryEN", "countryValue", "rateName", "rateValue"));
        }
        return obj("countryData", countries, "timeZoneData", store.list("timeZones").deepCopy());
    }

    // ---- photos ----

    private static Object uploadPicture(Store store, CloudServer.Call c) throws IOException {
        String siteId = null, description = null;
        CloudServer.Part image = null;
        for (CloudServer.Part p : c.parts()) {
            if (p.fileName != null) image = p;
            else if ("siteId".equals(p.name)) siteId = p.text().trim();
            else if ("description".equals(p.name)) description = p.text().trim();
        }
        if (image == null || image.data.length == 0) {
            return CloudServer.json(obj("success", false, "message", "No picture"));
        }
        JsonObject site = store.site(c.user, siteId);
        String name = "site-" + str(site, "id") + "-" + System.currentTimeMillis() + ".jpg";
        File dir = new File(System.getProperty("java.io.tmpdir"), "cloud-stand-in-pictures");
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), image.data);
        site.addProperty("picture", name);
        site.addProperty("description", description);
        site.addProperty("updatedAt", Store.now());
        return CloudServer.json(obj("success", true, "status", "success", "code", 200,
                "data", obj("picture", store.baseUrl + "/files/" + name)));
    }

    private static Object file(Store store, String name) throws IOException {
        if (name == null || name.contains("..")) throw new CloudServer.Fail(404, "Not found");
        File f = new File(store.filesDir, name);
        if (!f.isFile()) f = new File(new File(System.getProperty("java.io.tmpdir"), "cloud-stand-in-pictures"), name);
        if (!f.isFile()) return new CloudServer.Raw(404, "text/plain", "Not found".getBytes());
        String type = name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return new CloudServer.Raw(200, type, Files.readAllBytes(f.toPath()));
    }
}
