// Stands in for the clinic back end (no real server can be had here): credits, daily sign-in and credit tasks.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static clinicstub.Store.s;

/**
 * Credits of the logged-in account, computed from table "creditRecords" (casUuid, ruleEvent,
 * ruleEventName, integral (negative when spent), logDate, logDay, source, sourceDesc), which is
 * also the history, plus the account's "credits" (the login-streak awards of AccountArea).
 * Setting "creditRules": signIn (credits of the daily sign-in) and signInEvent (its rule event).
 * Table "creditTasks": the daily tasks (integralEvent, integralEventName, integralEventDoctorDesc,
 * integral, limitNum: 0 once a day, -1 unlimited), done when a record of that event exists (today
 * for limitNum 0). Table "creditTaskOrders": activity tasks given to an account (orderId, casUuid,
 * integralEventName, integralEventDoctorDesc, rewardPoint, isCommpleted, isReceived "0"/"1"); a
 * completed one is claimed once (46014). Table "creditGoods": goods of the credits mall (fields
 * of bean.HotProductBean plus provinceCode, provinceName, cityCode, cityName).
 * Table "creditAddresses": delivery addresses (casUuid plus the fields of bean.CreditAddressInfo).
 * Table "creditOrders": redemptions (casUuid plus the fields of bean.CreditOrderBean and
 * busiAddressId); a redemption spends point x count credits (a negative record) and raises the
 * goods' usedNum; status "1" while a cash price is unpaid, else goods delivered to an address are
 * shipped at once ("7", waiting for receipt, with a first track step) and others are "3" (done).
 * Member levels by credits earned in all: 0 below 20000, 1 below 60000, 2 below 180000, else 3.
 */
final class CreditsArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    private CreditsArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        CreditsArea a = new CreditsArea(s);
        d.user("46001", a::overview);       // casUuid, clinicId
        d.user("46005", a::signIn);         // casUuid: signs in today (once) and lists the sign-in days
        d.user("46008", a::banners);        // casUuid, clinicId
        d.user("46014", a::receiveTask);    // taskOrderId, casUuid
        d.user("46016", a::tasks);          // casUuid, clinicId, roleKey
        d.user("46023", a::goodsCities);
        d.user("46024", a::hotGoods);       // casUuid, clinicId, pageNo, pageSize, cityCode?
        d.user("21004", a::earnList);       // casUuid, date?, pageNo, pageSize
        d.user("46006", a::earnedList);     // clinicId, casUuid, pageNo, pageSize: the credits-earned tab
        d.user("46022", a::goodsDetail);    // prdId, clinicId
        d.user("46025", a::addresses);      // casUuid
        d.user("46027", a::exchange);       // casUuid, prdId, prdNum, clinicId, busiAddressId?
        d.user("46028", a::orderDetail);    // orderId (the order's id, or its number after a redemption), casUuid
        d.user("46012", a::orders);         // casUuid, pageNo, pageSize, status?
        d.user("46018", a::saveAddress);    // consignee, consigneeMobile, provinceId, cityId, disTrictId, address, postCode?
        d.user("46019", a::saveAddress);    // id plus the fields of 46018
        d.user("46020", a::defaultAddress); // casUuid, id
        d.user("46021", a::deleteAddress);  // casUuid, id
        d.open("61014", a::ruleLink);       // no fields: the credits rule page
        d.user("46029", a::cancelOrder);    // orderNo, casUuid
        d.user("46033", a::confirmReceived); // orderNo, casUuid
        d.user("46032", a::expressTrack);   // orderNo
        d.user("46002", a::convert);        // clinicId, casUuid, pointScore: clinic credits to WanLiTong points
        d.user("46003", a::convert);        // casUuid, pointScore: personal credits to WanLiTong points
        d.user("46017", a::conversions);    // clinicId, casUuid, pageNo, pageSize
        d.user("46030", a::payOrder);       // orderNo, casUuid: the Alipay order string
        d.user("46031", a::payOrder);       // orderNo (= wanjiaTransNo), casUuid: the WeChat pay request
    }

    // ---- balance and records -----------------------------------------------------------------

    /** The account's credits now: the login-streak awards plus all records. */
    private int balance(JsonObject account) {
        int sum = account.has("credits") ? account.get("credits").getAsInt() : 0;
        for (JsonObject o : records(s(account, "casUuid"))) sum += o.get("integral").getAsInt();
        return sum;
    }

    private List<JsonObject> records(String casUuid) {
        List<JsonObject> rows = store.where("creditRecords", o -> casUuid.equals(s(o, "casUuid")));
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "logDate")).reversed());
        return rows;
    }

    /** Credits earned in all: the balance plus what was spent (records with a negative integral). */
    private int earned(JsonObject account) {
        int spent = 0;
        for (JsonObject o : records(s(account, "casUuid"))) {
            int v = o.get("integral").getAsInt();
            if (v < 0) spent -= v;
        }
        return balance(account) + spent;
    }

    private static String level(int earned) {
        return earned < 20000 ? "0" : earned < 60000 ? "1" : earned < 180000 ? "2" : "3";
    }

    /** Credits earned: a new record. */
    private JsonObject earn(JsonObject account, int ruleEvent, String eventName, int integral, String source) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject rec = new JsonObject();
        rec.addProperty("casUuid", s(account, "casUuid"));
        rec.addProperty("userId", s(account, "userId"));
        rec.addProperty("ruleEvent", ruleEvent);
        rec.addProperty("ruleEventName", eventName);
        rec.addProperty("integral", integral);
        rec.addProperty("logDate", now.format(TIME));
        rec.addProperty("logDay", now.toLocalDate().toString());
        rec.addProperty("source", source);
        rec.addProperty("sourceDesc", source);
        return store.insert("creditRecords", "id", "CR", rec);
    }

    private int rule(String name, int def) {
        JsonElement e = store.setting("creditRules").get(name);
        return e == null ? def : e.getAsInt();
    }

    private JsonObject signedToday(String casUuid) {
        String today = LocalDate.now().toString();
        int event = rule("signInEvent", 1);
        for (JsonObject o : records(casUuid)) {
            if (today.equals(s(o, "logDay")) && o.get("ruleEvent").getAsInt() == event) return o;
        }
        return null;
    }

    // ---- handlers ----------------------------------------------------------------------------

    /** Task orders completed but not yet claimed: their reward points in all. */
    private int notClaimed(String casUuid) {
        int sum = 0;
        for (JsonObject o : store.where("creditTaskOrders", t -> casUuid.equals(s(t, "casUuid")))) {
            if (!"1".equals(s(o, "isReceived")) && o.get("isCommpleted").getAsInt() > 0) sum += o.get("rewardPoint").getAsInt();
        }
        return sum;
    }

    private Object overview(Req r) {
        JsonObject account = r.account();
        int balance = balance(account);
        int earned = earned(account);
        JsonObject signed = signedToday(s(account, "casUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("casUserid", s(account, "casUuid"));
        o.addProperty("userId", s(account, "userId"));
        o.addProperty("casUserAccountLevel", level(earned));
        o.addProperty("casUserWanlitongStatus", wltStatus(account));
        o.addProperty("isOpenExchange", "1");
        // A clinic account's credits are the clinic's; the person behind it keeps none of his own here.
        boolean clinic = clinicAccount(account);
        o.addProperty("integralAvai", clinic ? 0 : balance);
        o.addProperty("casUserPointAll", clinic ? 0 : earned);
        o.addProperty("clinicPointBalance", clinic ? balance : 0);
        o.addProperty("clinicPointAll", clinic ? earned : 0);
        o.addProperty("wltPoint", wltPoint(account));
        o.addProperty("hintInfo", signed == null ? "Sign in today for <highlight>" + rule("signIn", 5) + "</highlight> credits"
                : "Signed in today: <highlight>+" + signed.get("integral").getAsInt() + "</highlight> credits");
        o.addProperty("sumIntegral", String.valueOf(earned));
        o.addProperty("notClaimed", String.valueOf(notClaimed(s(account, "casUuid"))));
        return Reply.of(o, null).with("data", o);
    }

    private boolean clinicAccount(JsonObject account) {
        return store.find("clinics", "managerCasUuid", s(account, "casUuid")) != null;
    }

    /** The daily sign-in: the first call of a day earns the sign-in credits, later ones add nothing. */
    private Object signIn(Req r) {
        JsonObject account = r.account();
        String casUuid = s(account, "casUuid");
        boolean first = signedToday(casUuid) == null;
        if (first) earn(account, rule("signInEvent", 1), "Daily sign-in", rule("signIn", 5), "Sign-in");
        JsonArray days = new JsonArray();
        int event = rule("signInEvent", 1);
        for (JsonObject o : records(casUuid)) {
            if (o.get("ruleEvent").getAsInt() != event) continue;
            JsonObject d = new JsonObject();
            d.addProperty("logDay", s(o, "logDay"));
            d.addProperty("integral", String.valueOf(o.get("integral").getAsInt()));
            days.add(d);
        }
        return Reply.of(days, first ? "Signed in: +" + rule("signIn", 5) + " credits" : "Already signed in today");
    }

    private Object banners(Req r) {
        JsonObject account = r.account();
        int balance = balance(account);
        String level = level(earned(account));
        JsonObject user = new JsonObject();
        user.addProperty("casUserid", s(account, "casUuid"));
        user.addProperty("userId", s(account, "userId"));
        user.addProperty("casUserAccountLevel", level);
        user.addProperty("casUserWanlitongStatus", wltStatus(account));
        user.addProperty("isOpenExchange", "1");
        user.addProperty("integralAvai", balance);
        user.addProperty("clinicPointBalance", balance);
        user.addProperty("casUserPointAll", earned(account));
        user.addProperty("wltPoint", wltPoint(account));
        JsonObject clinic = new JsonObject();
        clinic.addProperty("casUserAccountLevel", level);
        clinic.addProperty("casUserWanlitongStatus", wltStatus(account));
        clinic.addProperty("clinicPointBalance", String.valueOf(balance));
        JsonArray list = new JsonArray();
        for (JsonObject b : store.table("creditBanners")) list.add(b);
        clinic.add("result", list);
        JsonObject o = new JsonObject();
        o.add("userPointInfo", user);
        o.add("pointClinicModel", clinic);
        return o;
    }

    private Object tasks(Req r) {
        JsonObject account = r.account();
        String casUuid = s(account, "casUuid");
        String today = LocalDate.now().toString();
        List<JsonObject> recs = records(casUuid);
        JsonArray orders = new JsonArray();
        for (JsonObject t : store.where("creditTaskOrders", o -> casUuid.equals(s(o, "casUuid")))) {
            JsonObject o = Store.copy(t, "casUuid", "orderId");
            o.addProperty("integral", t.get("rewardPoint").getAsInt());
            o.addProperty("isReceived", "1".equals(s(t, "isReceived")) ? "1" : "0");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", s(t, "orderId"));
            order.addProperty("orderStatis", s(o, "isReceived"));
            o.add("taskOrder", order);
            orders.add(o);
        }
        JsonArray old = new JsonArray();
        for (JsonObject t : store.table("creditTasks")) {
            int event = t.get("integralEvent").getAsInt();
            int limit = t.has("limitNum") ? t.get("limitNum").getAsInt() : -1;
            int times = 0;
            for (JsonObject rec : recs) {
                if (rec.get("ruleEvent").getAsInt() == event && (limit != 0 || today.equals(s(rec, "logDay")))) times++;
            }
            JsonObject o = t.deepCopy();
            o.addProperty("completionTimes", times);
            o.addProperty("isCommpleted", times);
            old.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("taskOrders", orders);
        o.add("oldTask", old);
        return o;
    }

    /** Claims a completed activity task once: its reward is added to the credits. */
    private Object receiveTask(Req r) {
        JsonObject account = r.account();
        JsonObject t = store.get("creditTaskOrders", "orderId", r.need("taskOrderId"), "task order");
        if (!s(account, "casUuid").equals(s(t, "casUuid"))) throw ApiError.notFound("task order", s(t, "orderId"));
        if ("1".equals(s(t, "isReceived"))) throw new ApiError("E005", "This task's reward has already been received");
        if (t.get("isCommpleted").getAsInt() <= 0) throw new ApiError("E005", "This task is not completed yet");
        int reward = t.get("rewardPoint").getAsInt();
        t.addProperty("isReceived", "1");
        earn(account, t.has("integralEvent") ? t.get("integralEvent").getAsInt() : 0, s(t, "integralEventName"), reward, "Task reward");
        return Reply.of("received", "Received " + reward + " credits");
    }

    /**
     * The provinces and cities with goods, after the whole country ("Country", no cities), which
     * brings back the goods of every city.
     */
    private Object goodsCities(Req r) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        JsonObject country = new JsonObject();
        country.addProperty("proviceCode", "");
        country.addProperty("provinceName", "Country");
        country.add("cityList", new JsonArray());
        provinces.put("", country);
        for (JsonObject g : store.table("creditGoods")) {
            String code = s(g, "provinceCode");
            if (code == null) continue;
            JsonObject p = provinces.computeIfAbsent(code, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("proviceCode", k);
                n.addProperty("provinceName", s(g, "provinceName"));
                n.add("cityList", new JsonArray());
                return n;
            });
            JsonArray cities = p.getAsJsonArray("cityList");
            boolean known = false;
            for (JsonElement c : cities) known |= c.getAsJsonObject().get("cityCode").getAsString().equals(s(g, "cityCode"));
            if (!known && s(g, "cityCode") != null) {
                JsonObject c = new JsonObject();
                c.addProperty("cityCode", s(g, "cityCode"));
                c.addProperty("cityName", s(g, "cityName"));
                cities.add(c);
            }
        }
        return new ArrayList<>(provinces.values());
    }

    private Object hotGoods(Req r) {
        String city = r.str("cityCode");
        List<JsonObject> rows = store.where("creditGoods", g -> city == null || city.equals(s(g, "cityCode")));
        int pageNo = r.pageNo(), pageSize = r.pageSize();
        JsonObject o = new JsonObject();
        o.add("datas", Store.array(Store.page(rows, pageNo, pageSize)));
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", rows.size());
        o.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return o;
    }

    /** Credits earned, newest first, optionally of one day ("date" yyyy-MM-dd). */
    private Object earnList(Req r) {
        String casUuid = s(r.account(), "casUuid");
        String date = r.str("date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : records(casUuid)) {
            if (o.get("integral").getAsInt() > 0 && (date == null || date.equals(s(o, "logDay")))) rows.add(o);
        }
        int pageNo = r.pageNo(), pageSize = r.pageSize();
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.add("results", Store.array(Store.page(rows, pageNo, pageSize)));
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalCount", rows.size());
        o.addProperty("totalPages", pages);
        o.addProperty("firstPageNo", 1);
        o.addProperty("lastPageNo", Math.max(1, pages));
        o.addProperty("nextPageNo", Math.min(pageNo + 1, Math.max(1, pages)));
        o.addProperty("prevPageNo", Math.max(1, pageNo - 1));
        return o;
    }

    /** The account's credits earned (records with a positive integral), newest first, in pages. */
    private Object earnedList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : records(s(r.account(), "casUuid"))) {
            if (o.get("integral").getAsInt() > 0) {
                JsonObject c = Store.copy(o, "casUuid", "userId");
                c.addProperty("logDayDate", s(o, "logDate"));
                rows.add(c);
            }
        }
        return resultPage(r, rows);
    }

    /** One page of rows in {result, totalCount, totalPages, firstPageNo, hasNextPage, nextPageNo, prevPageNo}. */
    private static JsonObject resultPage(Req r, List<JsonObject> rows) {
        int pageNo = r.pageNo(), pageSize = r.pageSize();
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.add("result", Store.array(Store.page(rows, pageNo, pageSize)));
        o.addProperty("totalCount", rows.size());
        o.addProperty("totalPages", pages);
        o.addProperty("firstPageNo", 1);
        o.addProperty("hasNextPage", pageNo < pages);
        o.addProperty("nextPageNo", Math.min(pageNo + 1, Math.max(1, pages)));
        o.addProperty("prevPageNo", Math.max(1, pageNo - 1));
        return o;
    }

    // ---- goods redemption and orders ---------------------------------------------------------

    private static int num(JsonObject o, String field) {
        String v = s(o, field);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private Object goodsDetail(Req r) {
        JsonObject g = store.get("creditGoods", "id", r.need("prdId"), "goods").deepCopy();
        g.addProperty("clinicPointBalance", String.valueOf(balance(r.account())));
        return g;
    }

    private Object addresses(Req r) {
        String casUuid = s(r.account(), "casUuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("creditAddresses", a -> casUuid.equals(s(a, "casUuid")))) rows.add(Store.copy(o, "casUuid"));
        return rows;
    }

    private String areaName(String areaId) {
        JsonObject a = areaId == null ? null : store.find("areas", "areaId", areaId);
        return a == null ? null : s(a, "name");
    }

    /** Adds (no id) or changes an address of the account; the area names come from table "areas". The first one is the default. */
    private Object saveAddress(Req r) {
        String casUuid = s(r.account(), "casUuid");
        String id = r.str("id");
        JsonObject a;
        if (id == null) {
            a = new JsonObject();
            a.addProperty("casUuid", casUuid);
            a.addProperty("isDefault", store.where("creditAddresses", x -> casUuid.equals(s(x, "casUuid"))).isEmpty() ? "1" : "0");
        } else {
            a = ownAddress(casUuid, id);
        }
        for (String f : new String[] {"consignee", "consigneeMobile", "provinceId", "cityId", "disTrictId", "address"}) {
            a.addProperty(f, r.need(f));
        }
        a.addProperty("postCode", r.str("postCode", ""));
        a.addProperty("provinceName", areaName(s(a, "provinceId")));
        a.addProperty("cityName", areaName(s(a, "cityId")));
        a.addProperty("disTrictName", areaName(s(a, "disTrictId")));
        if (id == null) store.insert("creditAddresses", "id", "ADDR", a);
        return Reply.of(s(a, "id"), id == null ? "Address added" : "Address changed");
    }

    private JsonObject ownAddress(String casUuid, String id) {
        JsonObject a = store.get("creditAddresses", "id", id, "address");
        if (!casUuid.equals(s(a, "casUuid"))) throw ApiError.notFound("address", id);
        return a;
    }

    /** Makes one address of the account its default, the others not. */
    private Object defaultAddress(Req r) {
        String casUuid = s(r.account(), "casUuid");
        JsonObject chosen = ownAddress(casUuid, r.need("id"));
        for (JsonObject a : store.where("creditAddresses", x -> casUuid.equals(s(x, "casUuid")))) {
            a.addProperty("isDefault", a == chosen ? "1" : "0");
        }
        return Reply.of(null, "Default address set");
    }

    private Object deleteAddress(Req r) {
        String casUuid = s(r.account(), "casUuid");
        JsonObject a = ownAddress(casUuid, r.need("id"));
        store.table("creditAddresses").remove(a);
        return Reply.of(null, "Address deleted");
    }

    /** The credits rule page: setting "creditRules".ruleLink (none: the app shows its own). */
    private Object ruleLink(Req r) {
        JsonElement e = store.setting("creditRules").get("ruleLink");
        return e == null ? null : e.getAsString();
    }

    /** Redeems goods: refused beyond the stock or the balance; else stores the order and spends the credits. */
    private Object exchange(Req r) {
        JsonObject account = r.account();
        String casUuid = s(account, "casUuid");
        JsonObject g = store.get("creditGoods", "id", r.need("prdId"), "goods");
        int count = Integer.parseInt(r.need("prdNum"));
        if (count <= 0) throw ApiError.invalid("prdNum", String.valueOf(count));
        if (g.has("stockTotal") && count > num(g, "stockTotal") - num(g, "usedNum")) throw new ApiError("E005", "Not enough stock");
        int cost = num(g, "point") * count;
        if (cost > balance(account)) throw new ApiError("E005", "Not enough credits");
        JsonObject address = null;
        String addressId = r.str("busiAddressId");
        if ("1".equals(s(g, "distribution"))) {
            if (addressId == null) throw ApiError.missing("busiAddressId");
            address = store.get("creditAddresses", "id", addressId, "address");
            if (!casUuid.equals(s(address, "casUuid"))) throw ApiError.notFound("address", addressId);
        }
        double price = s(g, "currentPrice") == null || s(g, "currentPrice").isEmpty() ? 0 : Double.parseDouble(s(g, "currentPrice"));
        String now = LocalDateTime.now().format(TIME);
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", casUuid);
        o.addProperty("userCasId", casUuid);
        o.addProperty("orderNo", store.newId("PO"));
        o.addProperty("pointPrdId", s(g, "id"));
        o.addProperty("prdName", s(g, "title"));
        o.addProperty("thumbanailImageUrl", s(g, "thumbnailImageUrl"));
        o.addProperty("pointPrdNum", String.valueOf(count));
        o.addProperty("type", s(g, "type"));
        o.addProperty("distribution", s(g, "distribution"));
        o.addProperty("currentPrice", s(g, "currentPrice"));
        o.addProperty("exchangePoint", String.valueOf(cost));
        // plain figures ("0" for a points-only order), as the order rows read them
        String amount = java.math.BigDecimal.valueOf(price * count).stripTrailingZeros().toPlainString();
        o.addProperty("exchangeAmt", amount);
        o.addProperty("orderAmt", amount);
        o.addProperty("status", price > 0 ? "1" : address != null ? "7" : "3");
        o.addProperty("orderDate", now);
        o.addProperty("createDate", now);
        o.addProperty("delFlag", "0");
        if (address != null) o.addProperty("busiAddressId", addressId);
        if (address != null && price <= 0) o.add("express", shipment(s(o, "orderNo"), address, now));
        store.insert("creditOrders", "id", "PO", o);
        g.addProperty("usedNum", String.valueOf(num(g, "usedNum") + count));
        if (cost > 0) earn(account, 0, "Goods redemption", -cost, "Redeemed " + s(g, "title"));
        return Reply.of(s(o, "orderNo"), "Redeemed");
    }

    /** The mall ships delivered goods as soon as they are redeemed: the track's first step. */
    private static JsonObject shipment(String orderNo, JsonObject address, String now) {
        String to = s(address, "provinceName") + " " + s(address, "cityName") + " " + s(address, "disTrictName") + " " + s(address, "address");
        JsonObject step = new JsonObject();
        step.addProperty("time", now);
        step.addProperty("context", "Shipped to " + s(address, "consignee") + ", " + to);
        JsonArray data = new JsonArray();
        data.add(step);
        JsonObject e = new JsonObject();
        e.addProperty("company", "Mall delivery");
        e.addProperty("no", "EX" + orderNo);
        e.addProperty("address", to);
        e.addProperty("status", "1");
        e.add("data", data);
        return e;
    }

    private JsonObject order(String casUuid, String orderNo) {
        JsonObject o = store.get("creditOrders", "orderNo", orderNo, "order");
        if (!casUuid.equals(s(o, "casUuid"))) throw ApiError.notFound("order", orderNo);
        return o;
    }

    /** The pay window of an unpaid order, from when it was placed (the back end's rule; the stand-in picks 30 minutes). */
    static final long PAY_SECONDS = 30 * 60;

    /** The seconds left to pay an unpaid order; an order whose window has run out is closed. */
    private long secondsToPay(JsonObject account, JsonObject o) {
        String placed = s(o, "createDate") != null ? s(o, "createDate") : s(o, "orderDate");
        long left = placed == null ? PAY_SECONDS
                : PAY_SECONDS - java.time.Duration.between(LocalDateTime.parse(placed, TIME), LocalDateTime.now()).getSeconds();
        if (left <= 0 && "1".equals(s(o, "status"))) close(account, o, "Order closed unpaid");
        return Math.max(0, left);
    }

    private Object orderDetail(Req r) {
        JsonObject byId = store.find("creditOrders", "id", r.need("orderId"));
        JsonObject o = order(s(r.account(), "casUuid"), byId != null ? s(byId, "orderNo") : r.need("orderId"));
        long left = secondsToPay(r.account(), o);
        JsonObject d = Store.copy(o, "casUuid", "busiAddressId");
        if ("1".equals(s(o, "status"))) {
            JsonObject pay = new JsonObject();
            pay.addProperty("countDown", String.valueOf(left));
            d.add("payOrderFacadeDTO", pay);
        }
        if (s(o, "busiAddressId") != null) {
            JsonObject a = store.find("creditAddresses", "id", s(o, "busiAddressId"));
            if (a != null) {
                JsonObject addr = new JsonObject();
                addr.addProperty("id", s(a, "id"));
                addr.addProperty("orderId", s(o, "id"));
                addr.addProperty("receiver", s(a, "consignee"));
                addr.addProperty("phone", s(a, "consigneeMobile"));
                addr.addProperty("provinceCode", s(a, "provinceId"));
                addr.addProperty("provinceName", s(a, "provinceName"));
                addr.addProperty("cityCode", s(a, "cityId"));
                addr.addProperty("cityName", s(a, "cityName"));
                addr.addProperty("districtCode", s(a, "disTrictId"));
                addr.addProperty("districtName", s(a, "disTrictName"));
                addr.addProperty("address", s(a, "address"));
                d.add("pointPrdOrderAddress", addr);
            }
        }
        return d;
    }

    /** Cancels an unpaid order: the credits it spent come back and the goods return to stock. */
    private Object cancelOrder(Req r) {
        JsonObject account = r.account();
        JsonObject o = order(s(account, "casUuid"), r.need("orderNo"));
        if (!"1".equals(s(o, "status"))) throw new ApiError("E005", "Only an unpaid order can be cancelled");
        close(account, o, "Order cancelled");
        return Reply.of(null, "Order cancelled");
    }

    /** Closes an unpaid order (status 2): the credits it spent come back and the goods return to stock. */
    private void close(JsonObject account, JsonObject o, String why) {
        o.addProperty("status", "2");
        o.addProperty("modifyDate", String.valueOf(System.currentTimeMillis()));
        JsonObject g = store.find("creditGoods", "id", s(o, "pointPrdId"));
        if (g != null) g.addProperty("usedNum", String.valueOf(Math.max(0, num(g, "usedNum") - num(o, "pointPrdNum"))));
        int cost = num(o, "exchangePoint");
        if (cost > 0) earn(account, 0, why, cost, "Cancelled " + s(o, "prdName"));
    }

    /** The account's WanLiTong binding: "0" bound, "1" not bound (the default), "2" frozen. */
    private static String wltStatus(JsonObject account) {
        return account.has("wanlitongStatus") ? s(account, "wanlitongStatus") : "1";
    }

    private static int wltPoint(JsonObject account) {
        return account.has("wltPoint") ? account.get("wltPoint").getAsInt() : 0;
    }

    private static final String WLT_SOURCE = "WanLiTong conversion";

    /** Converts credits into WanLiTong points of a bound account: refused beyond the balance. */
    private Object convert(Req r) {
        JsonObject account = r.account();
        int points;
        try {
            points = Integer.parseInt(r.need("pointScore", "Please enter the credits to convert").trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid("pointScore", r.str("pointScore"));
        }
        if (points <= 0) throw ApiError.invalid("pointScore", String.valueOf(points));
        if (!"0".equals(wltStatus(account))) throw new ApiError("E005", "Bind a WanLiTong account first");
        // 46002 converts the clinic's credits, 46003 the person's: a clinic account holds only the clinic's.
        int available = clinicAccount(account) == "46002".equals(r.str("app_code")) ? balance(account) : 0;
        if (points > available) throw new ApiError("E005", "Not enough credits");
        earn(account, 0, WLT_SOURCE, -points, WLT_SOURCE);
        account.addProperty("wltPoint", wltPoint(account) + points);
        return Reply.of(true, "Converted " + points + " credits");
    }

    /** The account's conversions to WanLiTong, newest first. */
    private Object conversions(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : records(s(r.account(), "casUuid"))) {
            if (WLT_SOURCE.equals(s(o, "source"))) {
                JsonObject c = Store.copy(o, "casUuid", "userId");
                c.addProperty("integral", -o.get("integral").getAsInt());
                c.addProperty("createDate", s(o, "logDate"));
                rows.add(c);
            }
        }
        return resultPage(r, rows);
    }

    /** Online payment: no payment service stands in here, so an order asked to be paid stays unpaid. */
    private Object payOrder(Req r) {
        JsonObject o = order(s(r.account(), "casUuid"), r.need("orderNo"));
        if (!"1".equals(s(o, "status"))) throw new ApiError("E005", "The order is not waiting for payment");
        throw new ApiError("E005", "Online payment is not available; the order stays unpaid");
    }

    /** Confirms that a shipped order (status "7") was received: it is done ("3"). */
    private Object confirmReceived(Req r) {
        JsonObject o = order(s(r.account(), "casUuid"), r.need("orderNo"));
        if (!"7".equals(s(o, "status"))) throw new ApiError("E005", "The order has not been shipped");
        String now = LocalDateTime.now().format(TIME);
        o.addProperty("status", "3");
        o.addProperty("receiptTime", now);
        o.addProperty("modifyDate", now);
        return Reply.of(null, "Receipt confirmed");
    }

    /**
     * The delivery track of an order: its "express" (company, no, address, status, data: rows of
     * time, context, status), kept when the order is shipped; status "0" (no track) without rows.
     */
    private Object expressTrack(Req r) {
        JsonObject o = order(s(r.account(), "casUuid"), r.need("orderNo"));
        JsonObject e = o.has("express") ? o.getAsJsonObject("express").deepCopy() : new JsonObject();
        JsonArray rows = e.has("data") ? e.getAsJsonArray("data") : new JsonArray();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement x : rows) sorted.add(x.getAsJsonObject());
        sorted.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        JsonObject t = new JsonObject();
        t.addProperty("status", rows.size() == 0 ? "0" : e.has("status") ? s(e, "status") : "2");
        t.addProperty("company", s(e, "company"));
        t.addProperty("no", s(e, "no"));
        t.addProperty("address", s(e, "address"));
        t.addProperty("prdImageUrl", s(o, "thumbanailImageUrl"));
        if (rows.size() > 0) t.add("data", Store.array(sorted));
        return Reply.of(t, null).with("data", t);
    }

    /** The account's orders, newest first, optionally of one status. */
    private Object orders(Req r) {
        String casUuid = s(r.account(), "casUuid");
        String status = r.str("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("creditOrders", x -> casUuid.equals(s(x, "casUuid")))) {
            if ("1".equals(s(o, "status"))) secondsToPay(r.account(), o);
            if (status == null || status.equals(s(o, "status"))) rows.add(Store.copy(o, "casUuid", "busiAddressId"));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "orderDate")).reversed());
        int pageNo = r.pageNo(), pageSize = r.pageSize();
        int pages = (rows.size() + pageSize - 1) / pageSize;
        JsonObject o = new JsonObject();
        o.add("datas", Store.array(Store.page(rows, pageNo, pageSize)));
        o.addProperty("pageNo", String.valueOf(pageNo));
        o.addProperty("pageSize", String.valueOf(pageSize));
        o.addProperty("totalCount", String.valueOf(rows.size()));
        o.addProperty("totalPage", String.valueOf(pages));
        o.addProperty("nextPage", String.valueOf(Math.min(pageNo + 1, Math.max(1, pages))));
        o.addProperty("previousPage", String.valueOf(Math.max(1, pageNo - 1)));
        return o;
    }
}
