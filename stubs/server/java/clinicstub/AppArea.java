// Stands in for the clinic back end (no real server can be had here): app-level start path codes.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Start path, app level: update check and privacy version (settings "releases" and "privacy"),
 * banners (setting "banners"), the work-platform panels (setting "panels"; each user's choice and
 * order in table "panelConfigs") and model permissions (setting "permissions", per role), unread
 * message count and message groups (table "messages", setting "messageTypes"), and the usage
 * events the app reports (table "usageEvents"). Answers use the
 * fields of AppCheckUpdateResponse.AppCheckUpdateResult, PrivacyResponse.PrivacyResult,
 * bean.RecommendBannerBean, ApplicationListResponse.Result + bean.WorkPlatformBean,
 * bean.UserModelPermissionBean and bean.MsgGroup.
 */
final class AppArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    private AppArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        AppArea a = new AppArea(s);
        d.open("16007", a::checkUpdate);        // releasePlatform, appNameCode, market_channel; version from HttpInterceptor
        d.open("00001", a::privacy);            // (nothing else)
        d.open("24001", a::banners);            // pageKey, siteKey, sizeKey, roleKey
        d.open("24002", a::banners);            // work-platform popup: same fields
        d.user("17009", a::myPanels);           // clinicId, loginName, roleType
        d.user("17010", a::panelCenter);        // clinicId, loginName, roleType
        d.user("17011", a::addPanel);           // clinicId, loginName, roleType, panelId
        d.user("17012", a::removePanel);        // panelConfigId
        d.user("17013", a::orderPanels);        // panelOrderList "configId,index;configId,index"
        d.user("17128", a::markPanelsSeen);     // clinicId, loginName, roleType
        d.user("17209", a::panelCenter);        // UserAppConfigActivity: roleType, staffUserId (the user), clinicId
        d.user("17210", a::setPanelStatus);     // roleType, staffUserId, clinicId, panelId, op (1 shown, 0 hidden)
        d.user("17401", a::permissions);        // casUuid, clinicId
        d.user("22005", a::unreadCount);        // acceptRoleId, receiverId, channel, clinicId, userId
        d.user("22002", a::messageGroups);      // same fields as 22005
        d.open("statistics", a::usageEvent);    // v, date, content (the event), userId, userRole, type, ...
    }

    /** A usage event the app reports: kept, with every field it was sent with, in table "usageEvents". */
    private Object usageEvent(Req r) {
        JsonObject event = new JsonObject();
        r.params.forEach(event::addProperty);
        store.insert("usageEvents", "eventId", "UE", event);
        return null;
    }

    // ---- update check and privacy ---------------------------------------------------------

    private Object checkUpdate(Req r) {
        String version = r.str("version", r.str("versionName"));
        if (version == null) throw ApiError.missing("version");
        String platform = r.str("releasePlatform"), app = r.str("appNameCode");
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject rel : store.settingList("releases")) {
            if ((platform == null || platform.equals(s(rel, "releasePlatform")))
                    && (app == null || app.equals(s(rel, "appNameCode")))
                    && compareVersions(s(rel, "versionNum"), version) > 0) {
                newer.add(rel);
            }
        }
        if (newer.isEmpty()) return Reply.of(null, "You are using the latest version (" + version + ")");
        newer.sort((a, b) -> compareVersions(s(b, "versionNum"), s(a, "versionNum")));
        JsonObject result = copy(newer.get(0));
        // A forced update anywhere between the app's version and the newest one forces the update.
        boolean forced = newer.stream().anyMatch(rel -> rel.has("forcedUpdates") && rel.get("forcedUpdates").getAsInt() == 1);
        result.addProperty("forcedUpdates", forced ? 1 : 0);
        result.addProperty("isNew", "1");
        result.addProperty("downloadUrl", store.absoluteUrl(s(result, "downloadUrl")));
        return Reply.of(result, "Version " + s(result, "versionNum") + " is available");
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Object privacy(Req r) {
        JsonObject privacy = store.setting("privacy");
        if (s(privacy, "privacyVersion") == null) throw ApiError.notFound("Privacy policy", "current");
        return copy(privacy);
    }

    // ---- banners --------------------------------------------------------------------------

    private Object banners(Req r) {
        String pageKey = r.need("pageKey"), siteKey = r.str("siteKey");
        String roleKey = r.str("roleKey");
        String now = LocalDateTime.now().format(TIME);
        JsonArray out = new JsonArray();
        store.settingList("banners").stream()
                .filter(b -> pageKey.equals(s(b, "pageKey")))
                .filter(b -> siteKey == null || siteKey.equals(s(b, "siteKey")))
                .filter(b -> roleKey == null || !b.has("roleKeys") || listed(b.getAsJsonArray("roleKeys"), roleKey))
                .filter(b -> "1".equals(s(b, "status")) && !"1".equals(s(b, "delFlag")))
                .filter(b -> (s(b, "startTime") == null || s(b, "startTime").compareTo(now) <= 0)
                        && (s(b, "endTime") == null || s(b, "endTime").compareTo(now) >= 0))
                .sorted(Comparator.comparingInt(b -> Integer.parseInt(s(b, "recommendOrder") == null ? "0" : s(b, "recommendOrder"))))
                .forEach(b -> {
                    JsonObject banner = copy(b, "roleKeys");
                    if (banner.has("pageRecommendImgList")) {
                        for (JsonElement img : banner.getAsJsonArray("pageRecommendImgList")) {
                            JsonObject i = img.getAsJsonObject();
                            i.addProperty("img", store.absoluteUrl(s(i, "img")));
                        }
                    }
                    out.add(banner);
                });
        return out;
    }

    /** Whether a JSON array of numbers or texts holds the value. */
    private static boolean listed(JsonArray list, String value) {
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    // ---- work platform --------------------------------------------------------------------

    /** Whose panels: the logged-in user, in one clinic, in one role (ApplicationM.roleType). */
    private static String panelOwner(Req r) {
        return Store.s(r.account(), "userId") + "|" + r.str("clinicId", "") + "|" + r.needNum("roleType");
    }

    private List<JsonObject> rolePanels(int roleType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.settingList("panels")) {
            if (listed(p.getAsJsonArray("roles"), String.valueOf(roleType))) out.add(p);
        }
        return out;
    }

    /** The owner's panel rows in display order; the role's default panels on first use. */
    private List<JsonObject> configs(String owner, int roleType) {
        if (store.find("panelOwners", "owner", owner) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("owner", owner);
            o.add("seenPanelIds", new JsonArray());
            store.table("panelOwners").add(o);
            int order = 0;
            for (JsonObject p : rolePanels(roleType)) {
                if (listed(p.getAsJsonArray("defaultFor"), String.valueOf(roleType))) {
                    addConfig(owner, s(p, "panelId"), order++);
                }
            }
        }
        List<JsonObject> rows = store.where("panelConfigs", c -> owner.equals(s(c, "owner")));
        rows.sort(Comparator.comparingInt(c -> c.get("order").getAsInt()));
        return rows;
    }

    private JsonObject addConfig(String owner, String panelId, int order) {
        JsonObject c = new JsonObject();
        c.addProperty("owner", owner);
        c.addProperty("panelId", panelId);
        c.addProperty("order", order);
        return store.insert("panelConfigs", "panelConfigId", "PC", c);
    }

    private JsonObject panelBean(JsonObject panel, JsonObject config) {
        JsonObject bean = copy(panel, "roles", "defaultFor");
        if (s(panel, "panelIconUrl") != null) bean.addProperty("panelIconUrl", store.absoluteUrl(s(panel, "panelIconUrl")));
        bean.addProperty("panelConfigId", config == null ? "" : s(config, "panelConfigId"));
        bean.addProperty("panelDisplayOrder", config == null ? "" : String.valueOf(config.get("order").getAsInt()));
        bean.addProperty("visibleStatus", config == null ? 0 : 1);
        return bean;
    }

    private JsonObject panelList(String owner, int roleType, boolean all) {
        List<JsonObject> configs = configs(owner, roleType);
        List<JsonObject> panels = rolePanels(roleType);
        JsonArray out = new JsonArray();
        if (all) {
            for (JsonObject p : panels) {
                JsonObject config = null;
                for (JsonObject c : configs) if (s(p, "panelId").equals(s(c, "panelId"))) config = c;
                out.add(panelBean(p, config));
            }
        } else {
            for (JsonObject c : configs) {
                for (JsonObject p : panels) if (s(p, "panelId").equals(s(c, "panelId"))) out.add(panelBean(p, c));
            }
        }
        // New: panels of the role that the user has neither added nor seen in the app centre (17128).
        Set<String> known = new HashSet<>();
        store.find("panelOwners", "owner", owner).getAsJsonArray("seenPanelIds").forEach(e -> known.add(e.getAsString()));
        configs.forEach(c -> known.add(s(c, "panelId")));
        JsonObject result = new JsonObject();
        result.add("appPanels", out);
        result.addProperty("hasNewApp", panels.stream().anyMatch(p -> !known.contains(s(p, "panelId"))));
        return result;
    }

    private Object myPanels(Req r) {
        return panelList(panelOwner(r), r.needNum("roleType"), false);
    }

    private Object panelCenter(Req r) {
        return panelList(panelOwner(r), r.needNum("roleType"), true);
    }

    private Object addPanel(Req r) {
        String owner = panelOwner(r), panelId = r.need("panelId");
        int roleType = r.needNum("roleType");
        if (rolePanels(roleType).stream().noneMatch(p -> panelId.equals(s(p, "panelId")))) {
            throw ApiError.notFound("App for this role", panelId);
        }
        List<JsonObject> configs = configs(owner, roleType);
        if (configs.stream().anyMatch(c -> panelId.equals(s(c, "panelId")))) {
            throw ApiError.state("This app is already on your work platform");
        }
        int order = configs.stream().mapToInt(c -> c.get("order").getAsInt() + 1).max().orElse(0);
        return s(addConfig(owner, panelId, order), "panelConfigId");
    }

    /** A panel row of the logged-in user, or E003. */
    private JsonObject ownConfig(Req r, String panelConfigId) {
        JsonObject c = store.find("panelConfigs", "panelConfigId", panelConfigId);
        if (c == null || !s(c, "owner").startsWith(s(r.account(), "userId") + "|")) {
            throw ApiError.notFound("App on your work platform", panelConfigId);
        }
        return c;
    }

    private Object removePanel(Req r) {
        store.remove("panelConfigs", ownConfig(r, r.need("panelConfigId")));
        return "removed";
    }

    private Object orderPanels(Req r) {
        String list = r.params.get("panelOrderList");
        if (list == null) throw ApiError.missing("panelOrderList");
        for (String item : list.split(";")) {
            if (item.isEmpty()) continue;
            String[] pair = item.split(",");
            if (pair.length != 2 || !pair[1].matches("\\d+")) throw ApiError.invalid("panelOrderList", item);
            ownConfig(r, pair[0]).addProperty("order", Integer.parseInt(pair[1]));
        }
        return "ordered";
    }

    /** Shows (op 1) or hides (op 0) one of the role's panels on the user's work platform; one must stay. */
    private Object setPanelStatus(Req r) {
        String owner = panelOwner(r), panelId = r.need("panelId");
        int roleType = r.needNum("roleType");
        if (rolePanels(roleType).stream().noneMatch(p -> panelId.equals(s(p, "panelId")))) {
            throw ApiError.notFound("App for this role", panelId);
        }
        List<JsonObject> configs = configs(owner, roleType);
        JsonObject config = configs.stream().filter(c -> panelId.equals(s(c, "panelId"))).findFirst().orElse(null);
        if (r.needNum("op") == 1) {
            if (config == null) addConfig(owner, panelId, configs.stream().mapToInt(c -> c.get("order").getAsInt() + 1).max().orElse(0));
        } else if (config != null) {
            // The app resets the switch when it reads this text.
            if (configs.size() == 1) throw ApiError.state("您最少需要选择一个工作平台");
            store.remove("panelConfigs", config);
        }
        return "saved";
    }

    private Object markPanelsSeen(Req r) {
        String owner = panelOwner(r);
        int roleType = r.needNum("roleType");
        configs(owner, roleType);
        JsonArray seen = new JsonArray();
        rolePanels(roleType).forEach(p -> seen.add(s(p, "panelId")));
        store.find("panelOwners", "owner", owner).add("seenPanelIds", seen);
        return LocalDateTime.now().format(TIME);
    }

    // ---- permissions ----------------------------------------------------------------------

    private Object permissions(Req r) {
        String casUuid = r.need("casUuid"), clinicId = r.str("clinicId");
        JsonObject account = store.get("accounts", "casUuid", casUuid, "Account");
        String role = null;
        JsonObject managed = store.find("clinics", "managerCasUuid", casUuid);
        if (managed != null && (clinicId == null || clinicId.equals(s(managed, "id")))) {
            role = "clinic";
        } else if ("0".equals(s(account, "clinicType")) && store.find("chains", "casUuid", casUuid) != null) {
            role = "chain";
        } else {
            JsonObject employee = AccountArea.employee(store, casUuid, clinicId);
            if (employee != null && (!employee.has("delFlag") || employee.get("delFlag").getAsInt() == 0)) {
                role = s(employee, "permissionRole");
            }
        }
        JsonElement list = role == null ? null : store.setting("permissions").get(role);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    // ---- messages -------------------------------------------------------------------------

    /** The messages addressed to the request's receiver (receiverId, acceptRoleId, channel, clinicId). */
    static List<JsonObject> inbox(Store store, Req r) {
        String receiver = r.need("receiverId"), role = r.str("acceptRoleId"), channel = r.str("channel"), clinicId = r.str("clinicId");
        return store.where("messages", m -> receiver.equals(s(m, "receiverId"))
                && (role == null || s(m, "acceptRoleId") == null || role.equals(s(m, "acceptRoleId")))
                && (channel == null || s(m, "channel") == null || channel.equals(s(m, "channel")))
                && (clinicId == null || s(m, "clinicId") == null || clinicId.equals(s(m, "clinicId")))
                && !"1".equals(s(m, "delFlag")));
    }

    private Object unreadCount(Req r) {
        return (int) inbox(store, r).stream().filter(m -> !"1".equals(s(m, "isRead"))).count();
    }

    private Object messageGroups(Req r) {
        List<JsonObject> inbox = inbox(store, r);
        JsonArray out = new JsonArray();
        for (JsonObject type : store.settingList("messageTypes")) {
            String typeId = s(type, "messageTypeId");
            JsonObject group = new JsonObject();
            JsonObject latest = null;
            int unread = 0;
            for (JsonObject m : inbox) {
                if (!typeId.equals(s(m, "messageTypeId"))) continue;
                if (!"1".equals(s(m, "isRead"))) unread++;
                if (latest == null || String.valueOf(s(m, "sendTime")).compareTo(String.valueOf(s(latest, "sendTime"))) > 0) latest = m;
            }
            if (latest != null) latest.entrySet().forEach(e -> group.add(e.getKey(), e.getValue().deepCopy()));
            group.addProperty("messageTypeId", Integer.parseInt(typeId));
            group.addProperty("messageType", s(type, "messageType"));
            group.addProperty("unReadTotal", unread);
            out.add(group);
        }
        return out;
    }

    /**
     * Puts a message in a receiver's inbox (for areas whose operations notify someone): receiverId
     * is the user id, or the clinic id for clinic accounts; acceptRoleId the user type (2, 3, 4, 5).
     */
    static JsonObject postMessage(Store store, String receiverId, String acceptRoleId, int messageTypeId,
                                  String topic, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("receiverId", receiverId);
        m.addProperty("acceptRoleId", acceptRoleId);
        m.addProperty("messageTypeId", messageTypeId);
        m.addProperty("topic", topic);
        m.addProperty("content", content);
        m.addProperty("channel", "2");
        m.addProperty("sendTime", LocalDateTime.now().format(TIME));
        m.addProperty("isRead", "0");
        m.addProperty("delFlag", "0");
        return store.insert("messages", "id", "M", m);
    }
}
