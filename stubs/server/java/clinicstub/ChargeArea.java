package clinicstub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static clinicstub.Store.s;

/**
 * A clinic's quick charges (table "quickCharges", one row per charge order with the fields of
 * bean.QuickChargeRecordBean: chargeId, orderId (the payOrderId), payDate "yyyy-MM-dd HH:mm:ss",
 * payMoney, orderStatus "0" to be paid, "1" paid, "2" refunded, realPayTypeCode; plus clinicId,
 * amount in yuan, chargeTime and chargeType "6" for quick charges, the shape of ReportArea's
 * "charges"). An order is paid only through a payment service, which the stand-in cannot reach:
 * it stays unpaid, so nothing of it goes to "charges" (the clinic's income).
 * Charges waiting (44001, bean.MobileChargeWaittingPayBean) are a visit's unpaid prescriptions
 * (RecipeArea's "recipes" with isPay 0), one row a visit: cgPendRecordId = the visit id,
 * feeTotalMoney = the sum of their totalPrice, entityDate = the first one's time.
 * Answers: create a quick charge (44019), the quick-charge records (44023), the payer's choice of
 * pay channel for an order (44012: unpaid, no payment service) and an order's pay state (44014,
 * MobileChargePayStateBean).
 */
final class ChargeArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The keypad's limit (QuickChargeActivity.maxAmount). */
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("9999999.99");
    static final String QUICK_CHARGE = "6";

    private final Store store;

    private ChargeArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ChargeArea a = new ChargeArea(s);
        d.user("44019", a::createQuickCharge); // clinicId, totalMoney
        d.user("44023", a::quickChargeRecords); // clinicId, pageSize, currentPage, payDateStart, payDateEnd, keyword, payType
        d.user("44012", a::choosePayType);      // payOrderId, clinicId, payType
        d.user("44014", a::payState);           // payOrderId, clinicId
        d.user("44001", a::waitingCharges);     // clinicId, pageSize, currentPage, entityDateStart, entityDateEnd, keyword
    }

    /** A new unpaid order for the amount; the answer carries its payOrderId. */
    private Object createQuickCharge(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        String total = r.need("totalMoney");
        BigDecimal amount;
        try {
            amount = new BigDecimal(total.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("totalMoney", total);
        }
        if (amount.signum() <= 0 || amount.compareTo(MAX_AMOUNT) > 0) {
            throw ApiError.invalid("totalMoney", total);
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject row = new JsonObject();
        row.addProperty("clinicId", clinicId);
        row.addProperty("chargeType", QUICK_CHARGE);
        row.addProperty("amount", amount.toPlainString());
        row.addProperty("payMoney", amount.toPlainString());
        row.addProperty("chargeTime", now);
        row.addProperty("payDate", now);
        row.addProperty("orderStatus", "0");
        row.addProperty("createdBy", s(r.account(), "id"));
        store.insert("quickCharges", "chargeId", "QC", row);
        row.addProperty("orderId", store.newId("PO"));
        JsonObject result = new JsonObject();
        result.addProperty("payOrderId", s(row, "orderId"));
        return result;
    }

    /** The clinic's quick charges, newest first, within the pay dates and matching the keyword. */
    private Object quickChargeRecords(Req r) {
        String clinicId = r.need("clinicId");
        String type = r.str("payType", QUICK_CHARGE);
        String from = r.str("payDateStart");
        String to = r.str("payDateEnd");
        String keyword = r.str("keyword");
        List<JsonObject> rows = store.where("quickCharges", o -> clinicId.equals(s(o, "clinicId"))
                && type.equals(s(o, "chargeType"))
                && (from == null || s(o, "payDate").substring(0, 10).compareTo(from) >= 0)
                && (to == null || s(o, "payDate").substring(0, 10).compareTo(to) <= 0)
                && (keyword == null || s(o, "orderId").contains(keyword) || s(o, "payMoney").contains(keyword)));
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "payDate")).thenComparing(o -> s(o, "chargeId")).reversed());
        JsonObject result = new JsonObject();
        result.add("dataSource", Store.array(Store.page(rows, Math.max(1, r.num("currentPage", 1)), r.pageSize())));
        return result;
    }

    private JsonObject order(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject row = store.get("quickCharges", "orderId", r.need("payOrderId"), "Pay order");
        if (!clinicId.equals(s(row, "clinicId"))) throw ApiError.notFound("Pay order", s(row, "orderId"));
        return row;
    }

    /**
     * The payer's channel (4 WeChat, 5 Alipay, 6 UnionPay) would give the payment service's QR
     * code for the order; no payment service answers here, so there is no code and the order
     * stays unpaid (E005).
     */
    private Object choosePayType(Req r) {
        JsonObject row = order(r);
        r.need("payType");
        if (!"0".equals(s(row, "orderStatus"))) throw ApiError.state("The order is not waiting for payment");
        throw ApiError.state("No payment service answers here: the order stays unpaid");
    }

    /** payStatus from the order: 0 unpaid (always, as no payment service answers), 1 paid, 2 refunded. */
    private Object payState(Req r) {
        JsonObject row = order(r);
        JsonObject result = new JsonObject();
        result.addProperty("payStatus", Integer.parseInt(s(row, "orderStatus")));
        if (s(row, "payType") != null) result.addProperty("payType", s(row, "payType"));
        return result;
    }

    /** The clinic's visits with unpaid prescriptions, newest first, within the dates and matching the keyword (name). */
    private Object waitingCharges(Req r) {
        String clinicId = r.need("clinicId");
        String from = r.str("entityDateStart");
        String to = r.str("entityDateEnd");
        String keyword = r.str("keyword");
        Map<String, List<JsonObject>> byVisit = new LinkedHashMap<>();
        for (JsonObject o : store.where("recipes", o -> clinicId.equals(s(o, "clinicId"))
                && !"1".equals(s(o, "isPay")) && !"1".equals(s(o, "delFlag")))) {
            byVisit.computeIfAbsent(s(o, "acographyId"), k -> new ArrayList<>()).add(o);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byVisit.entrySet()) {
            BigDecimal total = BigDecimal.ZERO;
            long first = Long.MAX_VALUE;
            for (JsonObject recipe : e.getValue()) {
                total = total.add(new BigDecimal(s(recipe, "totalPrice") == null ? "0" : s(recipe, "totalPrice")));
                first = Math.min(first, Long.parseLong(s(recipe, "addDate")));
            }
            String patientId = s(e.getValue().get(0), "patientId");
            JsonObject patient = store.find("patients", "empiId", patientId);
            String name = patient == null ? null : s(patient, "name");
            String date = LocalDateTime.ofInstant(Instant.ofEpochMilli(first), ZoneId.systemDefault()).format(TIME);
            if (keyword != null && (name == null || !name.contains(keyword))) continue;
            if (from != null && date.substring(0, 10).compareTo(from) < 0) continue;
            if (to != null && date.substring(0, 10).compareTo(to) > 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("cgPendRecordId", e.getKey());
            row.addProperty("entityId", e.getKey());
            row.addProperty("empiId", patientId);
            row.addProperty("patientName", name);
            if (patient != null) {
                row.addProperty("gender", s(patient, "sexCode"));
                row.addProperty("age", s(patient, "age"));
            }
            row.addProperty("feeTotalMoney", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("receiveMoney", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("discountMoney", 0);
            row.addProperty("status", "3");
            row.addProperty("entityDate", date);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "entityDate")).reversed());
        JsonObject result = new JsonObject();
        result.add("dataSource", Store.array(Store.page(rows, Math.max(1, r.num("currentPage", 1)), r.pageSize())));
        return result;
    }
}
