package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * MobileChargePayStateBean); paying it with the payer's scanned code (44013) leaves it unpaid.
 * Visit charges (mobile charge): the items of a visit (44002), pay channels (44007/44018) and
 * settlement types (44008), the fee (51002), the charge (44003: the clinic's own channels go to
 * "charges" with chargeType "1", arrears to "arrears"; payment-service channels leave an unpaid
 * pay order in "quickCharges"), charge records (44004), their items (44005) and refund (44006);
 * arrears: members owing (44009), their debts (44021), collecting (44020) and its records (44011);
 * quick dispensing: the visit (37027), a scanned drug (45010) and the charge (51003); settlement bills of the account's
 * clinics (34001, in "data") with confirm (34006) and reject (34005), a bill's services by product
 * (34002), its agreements (34003) and the clinic's invoice details (34004, in "data").
 */
final class ChargeArea {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The keypad's limit (QuickChargeActivity.maxAmount). */
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("9999999.99");
    static final String QUICK_CHARGE = "6";
    /** chargeType of a visit charged on the mobile-charge screens. */
    static final String MOBILE_CHARGE = "1";

    private final Store store;

    private ChargeArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ChargeArea a = new ChargeArea(s);
        d.user("44019", a::createQuickCharge); // clinicId, totalMoney
        d.user("44023", a::quickChargeRecords); // clinicId, pageSize, currentPage, payDateStart, payDateEnd, keyword, payType
        d.user("44012", r -> a.payWithoutService(r, "payType"));  // payOrderId, clinicId, payType
        d.user("44013", r -> a.payWithoutService(r, "qrCode"));   // payOrderId, clinicId, qrCode (the payer's scanned code)
        d.user("44014", a::payState);           // payOrderId, clinicId
        d.user("44001", a::waitingCharges);     // clinicId, pageSize, currentPage, entityDateStart, entityDateEnd, keyword
        d.user("44002", a::chargeItems);        // clinicId, cgPendRecordId
        d.user("44007", a::channels);           // clinicId, empiId
        d.user("44008", a::settlementTypes);    // clinicId
        d.user("51002", a::calculateFee);       // clinicId, empiId, settlementTypeCode, discountMoney, items, payType, payType2nd
        d.user("44009", a::arrearsMembers);     // clinicId, pageSize, currentPage, zeroFlag, keyword
        d.user("44021", a::arrearsRecords);     // clinicId, empiId
        d.user("44020", a::payArrears);         // clinicId, empiId, chargeId, payType, payMoney
        d.user("44011", a::repairRecords);      // clinicId, empiId, chargeId, oweFlag
        d.user("44004", a::chargeRecords);      // clinicId, pageSize, currentPage, chargeDateStart, chargeDateEnd
        d.user("44005", a::chargeDetail);       // clinicId, chargeId
        d.user("44018", a::channels);           // clinicId, chargeId
        d.user("44006", a::refundCharge);       // clinicId, chargeId, payType, refundReason
        d.user("37027", a::quickBuyVisit);      // clinicId, doctorId, empiId, patientName, patientGender, patientBirthDate, mobilePhoneNumber
        d.user("45010", a::fastBuyByCode);      // clinicId, drugBarcode
        d.user("51003", a::quickBuyCharge);     // clinicId, entityId, items, payType, payMoney1st, payType2nd, payMoney2nd, discountMoney
        d.user("34001", a::settlementBills);    // curPage (from 0)
        d.user("34006", a::confirmSettlement);  // settleId
        d.user("34005", a::rejectSettlement);   // settleId, rejectDesc
        d.user("34002", a::settlementDetail);   // settleId, prdBelongClinicId
        d.user("34003", a::settlementAgreement); // frameAgreementNo, subAgreementNo (JSON list), clinicId
        d.user("34004", a::settlementInvoice);  // title (the bill id, or the invoice title a bill's services show)
        d.user("44003", a::submitCharge);       // clinicId, cgPendRecordId, payType, payMoney1st, payType2nd, payMoney2nd, discountMoney, reimbursementMoney, settlementTypeCode, payKind
    }

    /** A new unpaid order for the amount; the answer carries its payOrderId. */
    private Object createQuickCharge(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        String total = r.need("totalMoney", "Please enter the amount");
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
     * Paying an order, by the payer's channel (44012: payType 4 WeChat, 5 Alipay, 6 UnionPay, which
     * would give the payment service's QR code) or with the payer's scanned code (44013: qrCode),
     * needs a payment service; none answers here, so the order stays unpaid (E005).
     */
    private Object payWithoutService(Req r, String payField) {
        JsonObject row = order(r);
        r.need(payField);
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
        for (JsonObject o : store.where("recipes", o -> clinicId.equals(s(o, "clinicId")) && awaitsPay(o))) {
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
                row.addProperty("age", age(patient));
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

    /** The clinic's pay channels (bean.ChannelItem): dictItemCode, dictItemName. */
    static final String[][] CHANNELS = {
            {"1", "现金"}, {"2", "银联"}, {"3", "医保卡"}, {"5", "微信"}, {"6", "支付宝"}, {"9", "微间支付"}};
    /** Channels paid through a payment service: the order stays unpaid here. */
    static boolean online(String payType) {
        return "4".equals(payType) || "5".equals(payType) || "6".equals(payType) || "9".equals(payType);
    }

    private static BigDecimal money(String v, String field) {
        if (v == null || v.trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(field, v);
        }
    }

    /** A visit's unpaid prescriptions of the clinic. */
    private List<JsonObject> unpaidRecipes(String clinicId, String visitId) {
        return store.where("recipes", o -> clinicId.equals(s(o, "clinicId")) && visitId.equals(s(o, "acographyId")) && awaitsPay(o));
    }

    /** A prescription still to be charged: neither paid (isPay 1) nor refunded (isPay 2), nor deleted. */
    private static boolean awaitsPay(JsonObject recipe) {
        return !"1".equals(s(recipe, "isPay")) && !"2".equals(s(recipe, "isPay")) && !"1".equals(s(recipe, "delFlag"));
    }

    private static BigDecimal drugPrice(JsonObject d) {
        String price = "1".equals(s(d, "drugSplit")) ? s(d, "scatteredPrice") : s(d, "unitPrice");
        return new BigDecimal(price == null ? "0" : price);
    }

    /** The items to charge for a visit (MobileChargeBean.DateSource), one group a prescription. */
    private Object chargeItems(Req r) {
        String clinicId = r.need("clinicId");
        String visitId = r.need("cgPendRecordId");
        JsonArray groups = new JsonArray();
        for (JsonObject recipe : unpaidRecipes(clinicId, visitId)) {
            JsonObject group = new JsonObject();
            group.addProperty("acographyTypeName", recipeKind(recipe));
            JsonArray items = new JsonArray();
            for (JsonObject line : recipeLines(recipe)) {
                JsonObject item = new JsonObject();
                item.addProperty("pendItemId", s(line, "id"));
                item.addProperty("itemId", s(line, "goodsId"));
                item.addProperty("itemName", s(line, "name"));
                item.addProperty("itemAmount", line.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString());
                item.addProperty("itemPrice", line.get("price").getAsBigDecimal().toPlainString());
                item.addProperty("itemUnit", s(line, "unit"));
                item.addProperty("totalMoney", lineMoney(line));
                item.addProperty("isSend", "0");
                items.add(item);
            }
            group.add("items", items);
            groups.add(group);
        }
        return groups;
    }

    /** A prescription's kind, as the charge screens name it. */
    private static String recipeKind(JsonObject recipe) {
        String type = String.valueOf(s(recipe, "recipeType"));
        return "2".equals(type) ? "中药处方" : "3".equals(type) ? "中成药处方" : "西药处方";
    }

    /**
     * The lines a prescription charges, each {id, goodsId, name, unit, amount, price, storeQty}: a
     * Western or patent one's drugs, in the unit they were prescribed in (recipeUnit, else the store
     * unit); a herbal one's herbs, dose × doses, and its fees (table "extraFees") × their number.
     * storeQty is what a drug takes out of stock, in store units; a fee takes none.
     */
    private List<JsonObject> recipeLines(JsonObject recipe) {
        List<JsonObject> lines = new ArrayList<>();
        if (recipe.has("recipeWestList")) {
            for (JsonElement e : recipe.getAsJsonArray("recipeWestList")) {
                JsonObject d = e.getAsJsonObject();
                BigDecimal qty = money(s(d, "totalQty"), "totalQty");
                JsonObject g = store.find("goods", "goodsId", s(d, "drugId"));
                BigDecimal perPack = "1".equals(s(d, "drugSplit")) && g != null ? new RecipeArea.Spec(g).perPack : BigDecimal.ONE;
                lines.add(line(s(d, "recipeWestId"), s(d, "drugId"), s(d, "drugName"),
                        s(d, "recipeUnit") != null ? s(d, "recipeUnit") : s(d, "storeUnitName"), qty, drugPrice(d),
                        qty.divide(perPack, 4, RoundingMode.HALF_UP).stripTrailingZeros()));
            }
        }
        if (recipe.has("recipeCnList")) {
            BigDecimal doses = money(s(recipe, "agentQty"), "agentQty");
            for (JsonElement e : recipe.getAsJsonArray("recipeCnList")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject g = store.find("goods", "goodsId", s(h, "drugId"));
                BigDecimal qty = money(s(h, "drugDose"), "drugDose").multiply(doses);
                lines.add(line(s(h, "recipeCnId"), s(h, "drugId"), s(h, "drugName"), s(g, "goodsDispenseUnitName"), qty,
                        money(s(h, "unitPrice"), "unitPrice"), qty));
            }
        }
        if (recipe.has("recipeTreatmentList") && recipe.get("recipeTreatmentList").isJsonArray()) {
            for (JsonElement e : recipe.getAsJsonArray("recipeTreatmentList")) {
                JsonObject fee = store.find("extraFees", "treatmentId", s(e.getAsJsonObject(), "treatmentId"));
                if (fee == null) continue;
                lines.add(line(s(fee, "treatmentId"), null, s(fee, "treatmentName"), s(fee, "treatmentUnitName"),
                        money(s(e.getAsJsonObject(), "treatmentNum"), "treatmentNum"), money(s(fee, "treatmentPrice"), "treatmentPrice"), null));
            }
        }
        return lines;
    }

    private static JsonObject line(String id, String goodsId, String name, String unit, BigDecimal amount, BigDecimal price, BigDecimal storeQty) {
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("goodsId", goodsId);
        line.addProperty("name", name);
        line.addProperty("unit", unit);
        line.addProperty("amount", amount);
        line.addProperty("price", price);
        if (storeQty != null) line.addProperty("storeQty", storeQty);
        return line;
    }

    private static String lineMoney(JsonObject line) {
        return line.get("amount").getAsBigDecimal().multiply(line.get("price").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Takes what the lines sold off the clinic's stock, summed per drug. */
    private void sell(String clinicId, List<JsonObject> lines, String docNo, Req r) {
        Map<String, BigDecimal> sold = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            if (line.has("storeQty") && s(line, "goodsId") != null) sold.merge(s(line, "goodsId"), line.get("storeQty").getAsBigDecimal(), BigDecimal::add);
        }
        InventoryArea.sell(store, clinicId, sold, docNo, s(r.account(), "userName"));
    }

    private Object channels(Req r) {
        store.get("clinics", "id", r.need("clinicId"), "Clinic");
        JsonArray list = new JsonArray();
        for (String[] c : CHANNELS) {
            JsonObject o = new JsonObject();
            o.addProperty("dictItemCode", c[0]);
            o.addProperty("dictItemName", c[1]);
            list.add(o);
        }
        return list;
    }

    private Object settlementTypes(Req r) {
        store.get("clinics", "id", r.need("clinicId"), "Clinic");
        JsonArray list = new JsonArray();
        for (String[] t : new String[][] {{"1", "自费"}, {"2", "医保"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("dictItemCode", t[0]);
            o.addProperty("dictItemName", t[1]);
            list.add(o);
        }
        return list;
    }

    /**
     * The patient's arrears not yet collected. Table "arrears": one row per charge left owing
     * (arrearsId, clinicId, empiId, chargeId, amount owed at the charge, oweMoney still owed,
     * status "0" open / "1" settled, createTime); table "arrearsPayments": one row per payment of
     * arrears (clinicId, empiId, chargeId, totalMoney, payType, bizOptDate).
     */
    private BigDecimal openArrears(String clinicId, String empiId) {
        BigDecimal sum = BigDecimal.ZERO;
        if (empiId == null) return sum;
        for (JsonObject o : store.where("arrears", o -> clinicId.equals(s(o, "clinicId"))
                && empiId.equals(s(o, "empiId")) && "0".equals(s(o, "status")))) {
            sum = sum.add(money(s(o, "oweMoney"), "oweMoney"));
        }
        return sum;
    }

    /**
     * The fee of the items sent (QuickBuyMedFeeBean): feeTotalMoney = the sum of amount × price,
     * receiveMoney = that less the discount; accountingMoney = the patient's open arrears.
     */
    private Object calculateFee(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray items = r.jsonArray("items");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray memberItems = new JsonArray();
        JsonArray dataSource = new JsonArray();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            BigDecimal line = money(s(i, "itemAmount"), "itemAmount").multiply(money(s(i, "itemPrice"), "itemPrice"));
            total = total.add(line);
            JsonObject m = new JsonObject();
            m.addProperty("pendItemId", s(i, "pendItemId"));
            m.addProperty("discountMoneySingle", 0);
            m.addProperty("discountMoneyMember", 0);
            memberItems.add(m);
            JsonObject d = new JsonObject();
            d.addProperty("itemId", s(i, "itemId"));
            d.addProperty("feeTotalMoney", line.setScale(2, RoundingMode.HALF_UP));
            dataSource.add(d);
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        BigDecimal discount = money(r.str("discountMoney"), "discountMoney").setScale(2, RoundingMode.HALF_UP);
        if (discount.signum() < 0) throw ApiError.invalid("discountMoney", r.str("discountMoney"));
        BigDecimal receive = total.subtract(discount);
        JsonObject fee = new JsonObject();
        fee.addProperty("feeTotalMoney", total);
        fee.addProperty("totalMoney", total);
        fee.addProperty("discountMoney", discount);
        fee.addProperty("discountMoneyOverall", discount);
        fee.addProperty("discountMoneyCoupon", 0);
        fee.addProperty("smallMoney", 0);
        fee.addProperty("receiveMoney", receive.signum() < 0 ? BigDecimal.ZERO.setScale(2) : receive);
        fee.addProperty("accountingMoney", openArrears(clinicId, r.str("empiId")));
        fee.add("items", memberItems);
        fee.add("dataSource", dataSource);
        return fee;
    }

    /**
     * Charges a visit's unpaid prescriptions. Through a payment service (online channels) it makes
     * an unpaid pay order and answers its payOrderId: nothing is paid here. Through the clinic's own
     * channels (cash, card...) the amounts received plus the arrears must make the amount due; the
     * charge goes to "charges", the prescriptions are paid and the arrears (if any) to "arrears".
     */
    private Object submitCharge(Req r) {
        String clinicId = r.need("clinicId");
        String visitId = r.need("cgPendRecordId");
        String payType = r.need("payType");
        String payType2 = r.str("payType2nd");
        List<JsonObject> recipes = unpaidRecipes(clinicId, visitId);
        if (recipes.isEmpty()) throw ApiError.state("Nothing to charge for this visit");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject recipe : recipes) total = total.add(money(s(recipe, "totalPrice"), "totalPrice"));
        BigDecimal due = due(r, total);
        BigDecimal arrears = money(r.str("reimbursementMoney"), "reimbursementMoney");
        BigDecimal paid = paid(r, due, arrears);
        String patientId = s(recipes.get(0), "patientId");
        String now = LocalDateTime.now().format(TIME);
        if (online(payType) || online(payType2)) return payOrder(clinicId, visitId, patientId, due, payType, now);
        JsonObject charge = charge(r, clinicId, visitId, patientId, total, due, now);
        charge.addProperty("amount", paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
        charge.addProperty("reimbursementMoney", arrears.setScale(2, RoundingMode.HALF_UP).toPlainString());
        charge.addProperty("settlementTypeCode", r.str("settlementTypeCode"));
        store.insert("charges", "chargeId", "F", charge);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject recipe : recipes) {
            recipe.addProperty("isPay", 1);
            recipe.addProperty("chargeId", s(charge, "chargeId"));
            lines.addAll(recipeLines(recipe));
        }
        sell(clinicId, lines, s(charge, "chargeId"), r);
        if (arrears.signum() > 0) {
            JsonObject owe = new JsonObject();
            owe.addProperty("clinicId", clinicId);
            owe.addProperty("empiId", patientId);
            owe.addProperty("chargeId", s(charge, "chargeId"));
            owe.addProperty("amount", arrears.setScale(2, RoundingMode.HALF_UP).toPlainString());
            owe.addProperty("oweMoney", arrears.setScale(2, RoundingMode.HALF_UP).toPlainString());
            owe.addProperty("status", "0");
            owe.addProperty("createTime", now);
            store.insert("arrears", "arrearsId", "AR", owe);
        }
        return new JsonObject();
    }

    /** The total less the discount sent, which may be neither below 0 nor above the total. */
    private static BigDecimal due(Req r, BigDecimal total) {
        BigDecimal discount = money(r.str("discountMoney"), "discountMoney");
        if (discount.signum() < 0 || discount.compareTo(total) > 0) throw ApiError.invalid("discountMoney", r.str("discountMoney"));
        return total.subtract(discount).setScale(2, RoundingMode.HALF_UP);
    }

    /** What the first and (if sent) second channel pay: with the arrears it must make the amount due. */
    private static BigDecimal paid(Req r, BigDecimal due, BigDecimal arrears) {
        BigDecimal first = money(r.str("payMoney1st"), "payMoney1st");
        BigDecimal second = r.str("payType2nd") == null ? BigDecimal.ZERO : money(r.str("payMoney2nd"), "payMoney2nd");
        if (first.signum() < 0 || second.signum() < 0 || arrears.signum() < 0
                || first.add(second).add(arrears).subtract(due).abs().compareTo(new BigDecimal("0.01")) >= 0) {
            throw ApiError.invalid("payMoney1st", r.str("payMoney1st"));
        }
        return first.add(second);
    }

    /**
     * A charge through the clinic's own channels (first and, if sent, second channel), for a total
     * less its discount; the caller adds the amount received and what its kind of charge has beside.
     */
    private static JsonObject charge(Req r, String clinicId, String visitId, String patientId, BigDecimal total, BigDecimal due, String now) {
        JsonObject charge = new JsonObject();
        charge.addProperty("clinicId", clinicId);
        charge.addProperty("visitId", visitId);
        charge.addProperty("patientId", patientId);
        charge.addProperty("feeTotalMoney", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        charge.addProperty("discountMoney", total.setScale(2, RoundingMode.HALF_UP).subtract(due).toPlainString());
        charge.addProperty("payType", r.str("payType"));
        charge.addProperty("payMoney1st", money(r.str("payMoney1st"), "payMoney1st").setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (r.str("payType2nd") != null) {
            charge.addProperty("payType2nd", r.str("payType2nd"));
            charge.addProperty("payMoney2nd", money(r.str("payMoney2nd"), "payMoney2nd").setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        charge.addProperty("chargeType", MOBILE_CHARGE);
        charge.addProperty("chargeFlag", "1");
        charge.addProperty("chargeTime", now);
        charge.addProperty("createdBy", s(r.account(), "id"));
        return charge;
    }

    /**
     * A charge through a payment service: an unpaid pay order for the amount due goes to
     * "quickCharges" and its payOrderId is answered. Nothing is paid here.
     */
    private JsonObject payOrder(String clinicId, String visitId, String patientId, BigDecimal due, String payType, String now) {
        JsonObject order = new JsonObject();
        order.addProperty("clinicId", clinicId);
        order.addProperty("chargeType", MOBILE_CHARGE);
        order.addProperty("visitId", visitId);
        order.addProperty("patientId", patientId);
        order.addProperty("amount", due.toPlainString());
        order.addProperty("payMoney", due.toPlainString());
        order.addProperty("payDate", now);
        order.addProperty("chargeTime", now);
        order.addProperty("orderStatus", "0");
        order.addProperty("payType", payType);
        store.insert("quickCharges", "chargeId", "QC", order);
        order.addProperty("orderId", store.newId("PO"));
        JsonObject result = new JsonObject();
        result.addProperty("payOrderId", s(order, "orderId"));
        return result;
    }

    private List<JsonObject> openArrearsRows(String clinicId, String empiId, String chargeId) {
        List<JsonObject> rows = store.where("arrears", o -> clinicId.equals(s(o, "clinicId"))
                && empiId.equals(s(o, "empiId")) && "0".equals(s(o, "status"))
                && (chargeId == null || chargeId.equals(s(o, "chargeId"))));
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).thenComparing(o -> s(o, "arrearsId")));
        return rows;
    }

    /** Patients who owe (MobileChargeNotPayMemberBean), the largest debt first, matching the keyword (name or phone). */
    private Object arrearsMembers(Req r) {
        String clinicId = r.need("clinicId");
        String keyword = r.str("keyword");
        Map<String, BigDecimal> owed = new LinkedHashMap<>();
        for (JsonObject o : store.where("arrears", o -> clinicId.equals(s(o, "clinicId")) && "0".equals(s(o, "status")))) {
            owed.merge(s(o, "empiId"), money(s(o, "oweMoney"), "oweMoney"), BigDecimal::add);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : owed.entrySet()) {
            if (e.getValue().signum() <= 0) continue;
            JsonObject patient = store.find("patients", "empiId", e.getKey());
            String name = patient == null ? null : s(patient, "name");
            String phone = patient == null ? null : s(patient, "mobile");
            if (keyword != null && (name == null || !name.contains(keyword)) && (phone == null || !phone.contains(keyword))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("empiId", e.getKey());
            row.addProperty("patientName", name);
            row.addProperty("oweMoney", e.getValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("gender", patient == null ? null : s(patient, "sexCode"));
            row.addProperty("age", patient == null ? "" : age(patient));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(s(o, "oweMoney"))).reversed());
        return Store.array(Store.page(rows, Math.max(1, r.num("currentPage", 1)), r.pageSize()));
    }

    /** A patient's charges still owing (MobileChargeRefundPayRecordBean), oldest first. */
    private Object arrearsRecords(Req r) {
        String clinicId = r.need("clinicId");
        String empiId = r.need("empiId");
        JsonArray list = new JsonArray();
        for (JsonObject o : openArrearsRows(clinicId, empiId, null)) {
            JsonObject charge = store.find("charges", "chargeId", s(o, "chargeId"));
            JsonObject patient = store.find("patients", "empiId", empiId);
            JsonObject row = new JsonObject();
            row.addProperty("chargeId", s(o, "chargeId"));
            row.addProperty("patientName", patient == null ? null : s(patient, "name"));
            row.addProperty("oweMoney", s(o, "oweMoney"));
            row.addProperty("chargeDate", s(o, "createTime"));
            if (charge != null) {
                row.addProperty("actualMoney", s(charge, "amount"));
                row.addProperty("feeTotalMoney", s(charge, "feeTotalMoney"));
                row.addProperty("payType", s(charge, "payType"));
                row.addProperty("settlementTypeCode", s(charge, "settlementTypeCode"));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * Collects arrears: payMoney is applied to the charge named (or to the patient's oldest debts
     * first) and may not exceed what is owed. Through a payment service nothing is paid here.
     */
    private Object payArrears(Req r) {
        String clinicId = r.need("clinicId");
        String empiId = r.need("empiId");
        String chargeId = r.str("chargeId");
        String payType = r.need("payType");
        BigDecimal pay = money(r.need("payMoney", "Please enter the amount"), "payMoney").setScale(2, RoundingMode.HALF_UP);
        List<JsonObject> rows = openArrearsRows(clinicId, empiId, chargeId);
        BigDecimal owed = BigDecimal.ZERO;
        for (JsonObject o : rows) owed = owed.add(money(s(o, "oweMoney"), "oweMoney"));
        if (rows.isEmpty()) throw ApiError.state("Nothing is owed");
        if (pay.signum() <= 0 || pay.compareTo(owed) > 0) throw ApiError.invalid("payMoney", r.str("payMoney"));
        if (online(payType)) throw ApiError.state("No payment service answers here: the arrears stay unpaid");
        String now = LocalDateTime.now().format(TIME);
        BigDecimal left = pay;
        for (JsonObject o : rows) {
            if (left.signum() <= 0) break;
            BigDecimal due = money(s(o, "oweMoney"), "oweMoney");
            BigDecimal part = due.min(left);
            left = left.subtract(part);
            BigDecimal rest = due.subtract(part).setScale(2, RoundingMode.HALF_UP);
            o.addProperty("oweMoney", rest.toPlainString());
            if (rest.signum() == 0) o.addProperty("status", "1");
            JsonObject payment = new JsonObject();
            payment.addProperty("clinicId", clinicId);
            payment.addProperty("empiId", empiId);
            payment.addProperty("chargeId", s(o, "chargeId"));
            payment.addProperty("totalMoney", part.setScale(2, RoundingMode.HALF_UP).toPlainString());
            payment.addProperty("payType", payType);
            payment.addProperty("oweFlag", "N");
            payment.addProperty("bizOptDate", now);
            store.insert("arrearsPayments", "paymentId", "AP", payment);
        }
        return null;
    }

    /** Payments of a patient's arrears (ArrearageAndRepairBean), newest first; for one charge when chargeId is given. */
    private Object repairRecords(Req r) {
        String clinicId = r.need("clinicId");
        String empiId = r.need("empiId");
        String chargeId = r.str("chargeId");
        List<JsonObject> rows = store.where("arrearsPayments", o -> clinicId.equals(s(o, "clinicId"))
                && empiId.equals(s(o, "empiId")) && (chargeId == null || chargeId.equals(s(o, "chargeId"))));
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "bizOptDate")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) list.add(Store.copy(o, "clinicId", "empiId"));
        return list;
    }

    /** The patient's full years from the birthday held; "" when none is held. */
    static String age(JsonObject patient) {
        String birth = s(patient, "patientBirthDate");
        return birth == null || birth.isEmpty() ? "" : String.valueOf(ClinicArea.age(birth));
    }

    private static String channelName(String code) {
        for (String[] c : CHANNELS) if (c[0].equals(code)) return c[1];
        return code;
    }

    private JsonObject clinicCharge(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject charge = store.get("charges", "chargeId", r.need("chargeId"), "Charge");
        if (!clinicId.equals(s(charge, "clinicId")) || !MOBILE_CHARGE.equals(s(charge, "chargeType"))) {
            throw ApiError.notFound("Charge", s(charge, "chargeId"));
        }
        return charge;
    }

    /** The clinic's visit charges (MobileChargeRecordNewBean) within the charge dates, newest first. */
    private Object chargeRecords(Req r) {
        String clinicId = r.need("clinicId");
        String from = r.str("chargeDateStart");
        String to = r.str("chargeDateEnd");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("charges", o -> clinicId.equals(s(o, "clinicId")) && MOBILE_CHARGE.equals(s(o, "chargeType"))
                && (from == null || s(o, "chargeTime").substring(0, 10).compareTo(from) >= 0)
                && (to == null || s(o, "chargeTime").substring(0, 10).compareTo(to) <= 0))) {
            JsonObject patient = store.find("patients", "empiId", s(c, "patientId"));
            JsonObject owe = store.find("arrears", "chargeId", s(c, "chargeId"));
            JsonObject row = new JsonObject();
            row.addProperty("chargeId", s(c, "chargeId"));
            row.addProperty("empiId", s(c, "patientId"));
            if (patient != null) {
                row.addProperty("patientName", s(patient, "name"));
                row.addProperty("gender", s(patient, "sexCode"));
                row.addProperty("age", age(patient));
            }
            row.addProperty("feeTotalMoney", s(c, "feeTotalMoney"));
            row.addProperty("actualMoney", s(c, "amount"));
            row.addProperty("oweMoney", owe == null ? "0.00" : s(owe, "oweMoney"));
            row.addProperty("discountValueOthers", s(c, "discountMoney"));
            row.addProperty("discountValueMember", "0.00");
            row.addProperty("smallMoney", "0.00");
            row.addProperty("accountingMoney", "0.00");
            row.addProperty("payType", s(c, "payType"));
            row.addProperty("payTypeName", channelName(s(c, "payType")));
            if (s(c, "payType2nd") != null) {
                row.addProperty("payType2nd", s(c, "payType2nd"));
                row.addProperty("payTypeName2nd", channelName(s(c, "payType2nd")));
            }
            row.addProperty("settlementTypeCode", s(c, "settlementTypeCode"));
            row.addProperty("settlementTypeName", "2".equals(s(c, "settlementTypeCode")) ? "医保" : "自费");
            row.addProperty("chargeDate", s(c, "chargeTime"));
            row.addProperty("chargeFlag", s(c, "chargeFlag"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "chargeDate")).thenComparing(o -> s(o, "chargeId")).reversed());
        JsonObject result = new JsonObject();
        result.add("dataSource", Store.array(Store.page(rows, Math.max(1, r.num("currentPage", 1)), r.pageSize())));
        return result;
    }

    /** The items of a charge (MobileChargeDetailNewBean), one group a prescription it paid, or a quick sale's own items. */
    private Object chargeDetail(Req r) {
        JsonObject charge = clinicCharge(r);
        JsonArray groups = new JsonArray();
        for (JsonObject recipe : store.where("recipes", o -> s(charge, "chargeId").equals(s(o, "chargeId")))) {
            groups.add(detailGroup(s(recipe, "recipeId"), recipeKind(recipe), recipeLines(recipe),
                    s(recipe, "isSend") == null ? "0" : s(recipe, "isSend")));
        }
        // A quick sale's drugs are its own items.
        if (charge.has("items")) groups.add(detailGroup(s(charge, "chargeId"), "西药处方", saleLines(charge.getAsJsonArray("items")), "0"));
        return groups;
    }

    private static JsonObject detailGroup(String bizId, String kind, List<JsonObject> lines, String sendStatus) {
        JsonObject group = new JsonObject();
        group.addProperty("bizId", bizId);
        group.addProperty("acographyTypeName", kind);
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject item = new JsonObject();
            item.addProperty("chargeItemId", s(line, "id"));
            item.addProperty("itemName", s(line, "name"));
            item.addProperty("itemUnit", s(line, "unit"));
            item.addProperty("itemAmount", line.get("amount").getAsBigDecimal().stripTrailingZeros().toPlainString());
            item.addProperty("totalMoney", lineMoney(line));
            item.addProperty("discountMoneyMember", "0.00");
            item.addProperty("sendStatus", sendStatus);
            items.add(item);
        }
        group.add("items", items);
        return group;
    }

    /** A quick sale's items as lines: each drug sold by the store unit, amount × price. */
    private static List<JsonObject> saleLines(JsonArray items) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            BigDecimal qty = money(s(i, "itemAmount"), "itemAmount");
            lines.add(line(s(i, "itemId"), s(i, "itemId"), s(i, "itemName"), s(i, "itemUnit"), qty, money(s(i, "itemPrice"), "itemPrice"), qty));
        }
        return lines;
    }

    /**
     * Refunds a charge in full through the clinic's own channel: the charge is marked refunded
     * (chargeFlag 2) and the refund kept in "chargeRefunds"; its prescriptions may no longer be
     * sent. A payment service cannot pay the money back here.
     */
    private Object refundCharge(Req r) {
        JsonObject charge = clinicCharge(r);
        String payType = r.need("payType");
        String reason = r.need("refundReason", "Please enter a reason for the refund");
        if ("2".equals(s(charge, "chargeFlag"))) throw ApiError.state("The charge is already refunded");
        for (JsonObject recipe : store.where("recipes", o -> s(charge, "chargeId").equals(s(o, "chargeId")))) {
            if ("1".equals(s(recipe, "isSend"))) throw ApiError.state("The drugs of this charge are dispensed");
        }
        if (online(payType)) throw ApiError.state("No payment service answers here: nothing is refunded");
        String now = LocalDateTime.now().format(TIME);
        charge.addProperty("chargeFlag", "2");
        // Its prescriptions are refunded (isPay 2), and what it sold goes back on stock.
        for (JsonObject recipe : store.where("recipes", o -> s(charge, "chargeId").equals(s(o, "chargeId")))) recipe.addProperty("isPay", 2);
        InventoryArea.giveBack(store, s(charge, "chargeId"), s(r.account(), "userName"));
        JsonObject refund = new JsonObject();
        refund.addProperty("clinicId", s(charge, "clinicId"));
        refund.addProperty("chargeId", s(charge, "chargeId"));
        refund.addProperty("amount", s(charge, "amount"));
        refund.addProperty("payType", payType);
        refund.addProperty("refundReason", reason);
        refund.addProperty("refundTime", now);
        store.insert("chargeRefunds", "refundId", "RD", refund);
        JsonObject result = new JsonObject();
        result.addProperty("payStatus", 2);
        result.addProperty("payType", payType);
        return result;
    }

    /**
     * The clinic's goods with a scanned barcode as bean.FastBuyMedicineBean, sold by the store
     * unit; drugStoreQty and drugStoreUnitQty are the stock of its batches still valid today.
     */
    private Object fastBuyByCode(Req r) {
        String clinicId = r.need("clinicId");
        String code = r.need("drugBarcode");
        String today = java.time.LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("goods", g -> clinicId.equals(s(g, "clinicId")) && code.equals(s(g, "goodsBarCode")))) {
            BigDecimal stock = BigDecimal.ZERO;
            for (JsonObject b : store.where("inventoryBatches", b -> s(g, "inventoryId") != null && s(g, "inventoryId").equals(s(b, "inventoryId")))) {
                if (s(b, "validDate") != null && s(b, "validDate").compareTo(today) < 0) continue;
                if (s(b, "goodsStoreUnitQty") != null) stock = stock.add(new BigDecimal(s(b, "goodsStoreUnitQty")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("drugId", s(g, "goodsId"));
            o.addProperty("drugBarCode", code);
            o.addProperty("drugName", s(g, "goodsName"));
            o.addProperty("drugSpecPackage", s(g, "goodsPackageSpec"));
            o.addProperty("drugRetailPrice", money(s(g, "goodsRetailPrice"), "goodsRetailPrice"));
            o.addProperty("drugRetailUnitName", s(g, "goodsStoreUnitName"));
            o.addProperty("drugStoreUnitName", s(g, "goodsStoreUnitName"));
            o.addProperty("drugBasicUnitName", s(g, "goodsDispenseUnitName"));
            o.addProperty("drugStoreQty", stock);
            o.addProperty("drugStoreUnitQty", stock);
            o.addProperty("drugStoreValidQty", stock.toPlainString() + s(g, "goodsStoreUnitName"));
            o.addProperty("drugTypeCode", s(g, "goodsTypeCode"));
            o.addProperty("drugTypeName", s(g, "goodsTypeName"));
            out.add(o);
        }
        return out;
    }

    /** A visit for a quick purchase (QuickBuyMedPatientInfo): for the patient given, or a new placeholder patient. */
    private Object quickBuyVisit(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        String empiId = r.str("empiId");
        if (empiId == null) {
            JsonObject patient = new JsonObject();
            patient.addProperty("clinicId", clinicId);
            patient.addProperty("name", r.str("patientName", "购药"));
            patient.addProperty("sexCode", r.str("patientGender", "1"));
            patient.addProperty("patientBirthDate", r.str("patientBirthDate"));
            patient.addProperty("mobile", r.str("mobilePhoneNumber"));
            store.insert("patients", "empiId", "P", patient);
            empiId = s(patient, "empiId");
        } else {
            store.get("patients", "empiId", empiId, "Patient");
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("clinicId", clinicId);
        visit.addProperty("patientId", empiId);
        visit.addProperty("doctorId", r.str("doctorId"));
        visit.addProperty("visitTime", LocalDateTime.now().format(TIME));
        visit.addProperty("quickBuy", "1");
        store.insert("visits", "visitId", "V", visit);
        JsonObject info = new JsonObject();
        info.addProperty("clinicId", clinicId);
        info.addProperty("acographyId", s(visit, "visitId"));
        info.addProperty("empiId", empiId);
        info.addProperty("patientName", r.str("patientName"));
        return info;
    }

    /**
     * Charges a quick purchase: the drugs sent (each one the clinic's goods) at amount × price,
     * less the discount. Through a payment service the order stays unpaid (payOrderId answered);
     * through the clinic's own channels the sale goes to "charges" with its items.
     */
    private Object quickBuyCharge(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject visit = store.get("visits", "visitId", r.need("entityId"), "Visit");
        if (!clinicId.equals(s(visit, "clinicId"))) throw ApiError.notFound("Visit", s(visit, "visitId"));
        JsonArray items = r.jsonArray("items");
        if (items.size() == 0) throw ApiError.missing("items");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = store.get("goods", "goodsId", s(i, "itemId"), "drug");
            if (!clinicId.equals(s(g, "clinicId"))) throw ApiError.notFound("drug", s(i, "itemId"));
            BigDecimal qty = money(s(i, "itemAmount"), "itemAmount");
            if (qty.signum() <= 0) throw ApiError.invalid("itemAmount", s(i, "itemAmount"));
            total = total.add(qty.multiply(money(s(i, "itemPrice"), "itemPrice")));
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        BigDecimal due = due(r, total);
        String payType = r.need("payType");
        String payType2 = r.str("payType2nd");
        paid(r, due, BigDecimal.ZERO);
        String now = LocalDateTime.now().format(TIME);
        if (online(payType) || online(payType2)) return payOrder(clinicId, s(visit, "visitId"), s(visit, "patientId"), due, payType, now);
        JsonObject charge = charge(r, clinicId, s(visit, "visitId"), s(visit, "patientId"), total, due, now);
        charge.addProperty("amount", due.toPlainString());
        charge.addProperty("settlementTypeCode", "1");
        charge.add("items", items);
        store.insert("charges", "chargeId", "F", charge);
        sell(clinicId, saleLines(items), s(charge, "chargeId"), r);
        return new JsonObject();
    }

    /** The clinics an account answers for: those it manages and those it works in. */
    private List<String> accountClinics(Req r) {
        String casUuid = s(r.account(), "casUuid");
        List<String> ids = new ArrayList<>();
        for (JsonObject c : store.where("clinics", o -> casUuid != null && casUuid.equals(s(o, "managerCasUuid")))) ids.add(s(c, "id"));
        for (JsonObject e : store.where("employees", o -> casUuid != null && casUuid.equals(s(o, "casUuid")) && !"1".equals(s(o, "delFlag")))) {
            if (!ids.contains(s(e, "clinicId"))) ids.add(s(e, "clinicId"));
        }
        return ids;
    }

    /**
     * Monthly settlement bills of the account's clinics (table "settlementBills", the fields of
     * SettlementBillOverallResponse.SettlementBill, made by the platform), newest period first,
     * ten a page; the list goes in the envelope's "data".
     */
    private Object settlementBills(Req r) {
        List<String> clinics = accountClinics(r);
        List<JsonObject> rows = store.where("settlementBills", o -> clinics.contains(s(o, "clinicId")) && !"1".equals(s(o, "delFlag")));
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "settleMonth")).thenComparing(o -> s(o, "id")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject bill : Store.page(rows, Math.max(0, r.num("curPage", 0)) + 1, 10)) {
            // the products it settles, as its services name them
            JsonObject b = bill.deepCopy();
            JsonArray products = new JsonArray();
            for (JsonObject d : store.where("settlementDetails", o -> s(bill, "id").equals(s(o, "settleId")) && !"1".equals(s(o, "delFlag")))) {
                if (!products.contains(d.get("prdName"))) products.add(d.get("prdName"));
            }
            b.add("prdNameList", products);
            page.add(b);
        }
        return Reply.of(null, null).with("data", page);
    }

    private JsonObject bill(Req r) {
        JsonObject bill = ownBill(r, r.need("settleId"));
        if (!"03".equals(s(bill, "status"))) throw ApiError.state("The bill is not waiting for the clinic's check");
        return bill;
    }

    private JsonObject ownBill(Req r, String id) {
        JsonObject bill = store.get("settlementBills", "id", id, "Settlement bill");
        if (!accountClinics(r).contains(s(bill, "clinicId"))) throw ApiError.notFound("Settlement bill", s(bill, "id"));
        return bill;
    }

    private static void setStatus(JsonObject bill, String status, String desc, Req r) {
        bill.addProperty("status", status);
        bill.addProperty("statusDesc", desc);
        bill.addProperty("modifyUser", s(r.account(), "casUuid"));
        bill.addProperty("modifyDate", System.currentTimeMillis());
    }

    /**
     * The clinic agrees with a bill waiting for its check (03, the state in which the app offers
     * confirm and reject): it is settled as checked (05, what the app shows after confirming).
     */
    private Object confirmSettlement(Req r) {
        JsonObject bill = bill(r);
        setStatus(bill, "05", "驳回已处理", r);
        return s(bill, "id");
    }

    /** The clinic rejects a bill waiting for its check (03) with a reason: it is rejected (04). */
    private Object rejectSettlement(Req r) {
        String reason = r.need("rejectDesc", "Please enter a reason for the rejection");
        JsonObject bill = bill(r);
        bill.addProperty("rejectDesc", reason);
        setStatus(bill, "04", "审核驳回", r);
        return s(bill, "id");
    }

    /**
     * A bill's services (table "settlementDetails", the fields of VOPrdFinStlDetailForClincBean with
     * settleId), grouped by product in the order first met, with the bill's counts and totals.
     */
    private Object settlementDetail(Req r) {
        JsonObject bill = ownBill(r, r.need("settleId"));
        String belong = r.str("prdBelongClinicId");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject d : store.where("settlementDetails", o -> s(bill, "id").equals(s(o, "settleId")) && !"1".equals(s(o, "delFlag"))
                && (belong == null || belong.isEmpty() || s(o, "clinicId") == null || belong.equals(s(o, "clinicId"))))) {
            String prd = s(d, "prdName");
            JsonObject g = groups.computeIfAbsent(prd, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("prdNameStrInGroup", k);
                o.addProperty("invoiceTitle", s(clinicInvoice(s(bill, "clinicId")), "title"));
                o.addProperty("actualExpenseSum", 0f);
                o.add("prdFinSettlementDetailForClinicList", new JsonArray());
                return o;
            });
            g.getAsJsonArray("prdFinSettlementDetailForClinicList").add(d);
            BigDecimal expense = new BigDecimal(s(d, "actualExpense") == null ? "0" : s(d, "actualExpense"));
            g.addProperty("actualExpenseSum", new BigDecimal(g.get("actualExpenseSum").getAsString()).add(expense).floatValue());
            g.addProperty("detailNum", String.valueOf(g.getAsJsonArray("prdFinSettlementDetailForClinicList").size()));
            total = total.add(expense);
            count++;
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        result.add("prdFinSettleDetailGroupList", list);
        result.addProperty("allCount", String.valueOf(groups.size()));
        result.addProperty("allServiceNum", String.valueOf(count));
        result.addProperty("allTotalExpense", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        result.addProperty("clinicId", s(bill, "clinicId"));
        result.addProperty("settleMonth", s(bill, "settleMonth"));
        result.addProperty("settleDate", s(bill, "settleDate"));
        result.addProperty("status", s(bill, "status"));
        result.addProperty("statusTxt", s(bill, "statusDesc"));
        result.addProperty("rejectDesc", s(bill, "rejectDesc"));
        return result;
    }

    /**
     * A framework agreement (table "agreements", the fields of PrdFrameAgreement, by contractNo) of
     * one of the account's clinics and those of its sub-agreements (table "subAgreements", fields of
     * PrdSubAgreement, agreementId = the frame's id) whose contractNo is in the JSON list sent.
     */
    private Object settlementAgreement(Req r) {
        String clinicId = r.need("clinicId");
        if (!accountClinics(r).contains(clinicId)) throw ApiError.notFound("Clinic", clinicId);
        JsonObject frame = store.where("agreements", o -> r.need("frameAgreementNo").equals(s(o, "contractNo"))
                && clinicId.equals(s(o, "clinicId")) && !"1".equals(s(o, "delFlag")))
                .stream().findFirst().orElseThrow(() -> ApiError.notFound("Agreement", r.str("frameAgreementNo")));
        List<String> numbers = new ArrayList<>();
        String sub = r.str("subAgreementNo");
        if (sub != null && !sub.isEmpty()) {
            try {
                for (JsonElement e : com.google.gson.JsonParser.parseString(sub).getAsJsonArray()) numbers.add(e.getAsString());
            } catch (RuntimeException e) {
                throw ApiError.invalid("subAgreementNo", sub);
            }
        }
        JsonObject result = new JsonObject();
        result.add("prdFrameAgreement", frame);
        result.add("prdSubAgreementList", Store.array(store.where("subAgreements", o -> s(frame, "id").equals(s(o, "agreementId"))
                && numbers.contains(s(o, "contractNo")) && !"1".equals(s(o, "delFlag")))));
        return result;
    }

    /** The invoice details (table "invoices", the fields of SettlementInvoiceResponse.Invoice) of the bill's clinic. */
    private Object settlementInvoice(Req r) {
        // The bill list asks by the bill's id, a bill's services by the invoice title they show.
        String title = r.need("title");
        JsonObject invoice;
        if (store.find("settlementBills", "id", title) != null) {
            invoice = clinicInvoice(s(ownBill(r, title), "clinicId"));
        } else {
            List<String> clinics = accountClinics(r);
            invoice = store.where("invoices", o -> clinics.contains(s(o, "clinicId")) && title.equals(s(o, "title")) && !"1".equals(s(o, "delFlag")))
                    .stream().findFirst().orElse(null);
        }
        return Reply.of(null, invoice == null ? "The clinic has no invoice details" : null).with("data", invoice);
    }

    private JsonObject clinicInvoice(String clinicId) {
        return store.where("invoices", o -> clinicId != null && clinicId.equals(s(o, "clinicId")) && !"1".equals(s(o, "delFlag")))
                .stream().findFirst().orElse(null);
    }
}
