// Stands in for the clinic back end (no real server can be had here): inventory overview and stock per drug.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Inventory: the overview counts (17073), the stock list per drug with its filters (17074), the
 * drug search (17075), a drug's in/out entries (17076) and its batches (17077).
 * Table "goods": one row per drug or material a clinic stocks (clinicId, goodsId, inventoryId,
 * goodsCode, goodsName, goodsCommonName, goodsTypeCode, goodsTypeName, goodsPackageSpec,
 * goodsStoreUnitName, goodsDispenseUnitName, goodsRetailPrice, goodsPurchasePrice,
 * inventoryFloor, inventoryCeiling); goodsTypeCode "CL" marks a material, every other type a drug.
 * Table "inventoryBatches": the stock itself (clinicId, inventoryItemId, inventoryId, goodsId,
 * batchNum, goodsStoreUnitQty, validDate yyyy-MM-dd, goodsPurchasePrice, manufactorName,
 * vendorName, addUserName, stocktakeFlag). A drug's stock is the sum of its batches; the valid
 * stock leaves out expired batches; it is in warning when at or below inventoryFloor.
 * Table "inventoryEntries": stock movements (clinicId, goodsId, entryNo, entryDate, entryMethod,
 * entryQty, entryUser, batchNum, goodsPurchasePrice, totalPrice, manufactorName, vendorName).
 * The overview badges count unconfirmed stock documents (table "stockOrders", orderStatus "0")
 * and unfinished stock checks (table "inventoryRecords", stocktakeStatus "0").
 * Answers use the fields of InventoryReponse.InventoryCountResult, bean.InventoryMedicationBean,
 * bean.MedicationSearchBean, bean.MedicationInOutBean and bean.MedicationBatchBean.
 * Stock-in: the barcode look-up (17702, goods field goodsBarCode; answers bean.InventoryInDrugBean, E003 for none)
 * and the stock-in order (17703): its lines (bean.StockInDrugBean) are checked and the order is kept
 * in "stockOrders" (orderType "in", orderStatus "0": waiting for its confirm or delete).
 * Stock-out: the barcode look-up of a drug's batches in stock (17707; bean.InventoryOutDrugBean)
 * and the stock-out order (17708): its items (bean.OutBoundDrugsBean) are checked against their
 * batches' stock and the order is kept as for stock-in with orderType "out".
 * Stock documents (stockOrders, docId): the lists of stock-in (17725) and stock-out (17724) orders
 * in a date range (bean.StockUpdateRecordBean), their details (17704, 17710), and for an order
 * still waiting (orderStatus "0") confirm (17705 in, 17709 out; status "1") and delete (17706 in,
 * 17711 out). The stock moves at the confirm: each stock-in line adds its quantity to the drug's
 * batch of that batch number (a new batch when there is none) and writes an in-entry; each
 * stock-out item takes its quantity off its batch and writes an out-entry with a negative entryQty.
 * Suppliers (17713): table "vendors" searched by name, code or pinyin code.
 * Stock checks (17081 list, 17082 lines): table "inventoryRecords" (stockTakeId, clinicId,
 * stockCode, stockDate, stocktakeStatus "0" open / "1" confirmed, creator, auditor, auditTime,
 * remark, items [{goodsId, batchNum, validDate, originQly, actualOly}]); the app makes none, so
 * they are seeded, a seed row's stockDayOffset giving its stockDate (and a confirmed one's auditTime) from today.
 * Dispensing statistics: the charged prescriptions (RecipeArea's "recipes" with isPay 1, their
 * recipeWestList) and quick sales (ChargeArea's "charges" with items) of a date range, summed per drug (17083) or listed per prescription (17084).
 * Drug catalogue: table "drugDict" is the drug library a barcode is looked up in (rows in the
 * fields of bean.DrugInitBean; drugSearchFlag "1" a platform drug, "2" a third-party one). 45003
 * answers the library drugs of a barcode (QrScanMedicineResponse.ScanMedicineResult), 45002 one of
 * the clinic's goods as a DrugInitBean, and 45004 saves a DrugInitBean (dictDrug JSON) into the
 * clinic's goods: an existing drugId updates the fields it carries (e.g. only the barcode), none
 * adds a new drug, whose stock drugStoreQty becomes its first batch; answers the goodsId. 45001
 * lists the clinic's drugs as DrugInitBeans by keyword, 45007 searches the drug library.
 * The drug form's pickers: the dosage forms (45005, table "drugDosages"), the drug makers (45006,
 * table "factories") and the dose / basic / store units (53045, table "drugUnits", type 1 / 2 / 3).
 */
final class InventoryArea {
    private static final String MATERIAL = "CL";
    private final Store store;

    private InventoryArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        InventoryArea a = new InventoryArea(s);
        for (JsonObject c : s.where("inventoryRecords", o -> s(o, "stockDate") == null && s(o, "stockDayOffset") != null)) {
            c.addProperty("stockDate", LocalDate.now().plusDays(Long.parseLong(s(c, "stockDayOffset"))).toString());
            if ("1".equals(s(c, "stocktakeStatus"))) {
                // a confirmed check was confirmed on its day, at 17:30 or, today, by now
                LocalDateTime confirmed = LocalDate.parse(s(c, "stockDate")).atTime(17, 30);
                if (confirmed.isAfter(LocalDateTime.now())) confirmed = LocalDateTime.now();
                c.addProperty("auditTime", confirmed.format(ChargeArea.TIME));
            }
            c.remove("stockDayOffset");
        }
        d.user("17073", a::overview);   // clinicId
        d.user("17074", a::stockList);  // clinicId, searchText, inventory/retail Upper/LowerLimit, goodsProp, zeroFlag, warnFlag, goodsId, pageNo, pageSize
        d.user("17075", a::search);     // clinicId, searchText
        d.user("17076", a::entries);    // clinicId, goodsId, pageNo
        d.user("17077", a::batches);    // clinicId, inventoryId, pageNo
        d.user("17702", a::inDrugByBarCode); // clinicId, drugBarCode
        d.user("17707", a::outDrugByBarCode); // clinicId, barCode
        d.user("17708", a::stockOut);   // clinicId, outDate, outType, totalPrice, items, clinicDeptId, employeeId, remark, userName
        d.user("45001", a::drugInitList);   // clinicId, keyWord, curPage, pageSize
        d.user("45007", a::drugLibrary);    // keyWord, curPage, pageSize
        d.user("45002", a::drugDetail); // clinicId, drugId
        d.user("45003", a::drugsByBarCode); // clinicId, drugBarCode
        d.user("45004", a::saveDictDrug); // clinicId, dictDrug
        d.user("45005", a::dosageForms);  // curPage, pageSize
        d.user("45006", a::factories);    // clinicId, keyWord, curPage, pageSize
        d.user("53045", a::drugUnits);    // clinicId, type (1 dose, 2 basic, 3 store unit)
        d.user("17703", a::stockIn);    // clinicId, inDate, inType, invoiceNum, totalPrice, vendorId, vendorName, remark, lstItems, userName
        d.user("17725", r -> a.docList(r, "in"));  // clinicId, beginDate, endDate, pageNo, pageSize
        d.user("17724", r -> a.docList(r, "out")); // same
        d.user("17704", a::inDocDetail);  // clinicId, docId
        d.user("17710", a::outDocDetail); // clinicId, docId
        d.user("17705", r -> a.confirmDoc(r, "in", r.need("docId")));       // clinicId, docId, userName
        d.user("17709", r -> a.confirmDoc(r, "out", r.need("outboundId"))); // clinicId, outboundId, userName
        d.user("17706", r -> a.deleteDoc(r, "in"));  // clinicId, docId
        d.user("17711", r -> a.deleteDoc(r, "out")); // clinicId, docId
        d.user("17713", a::suppliers);  // clinicId, content, currentPage, pageSize
        d.user("17081", a::checkRecords);      // clinicId, beginDate, endDate, pageNo, pageSize
        d.user("17082", a::checkRecordDetails); // clinicId, stockTakeId
        d.user("17083", a::dispensedDrugs);     // clinicId, beginDate, endDate, pageNo, pageSize
        d.user("17084", a::dispensedRecipes);   // clinicId, beginDate, endDate, pageNo, pageSize
    }

    // ---- overview ---------------------------------------------------------------------------

    private Object overview(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> goods = goods(clinicId, o -> true);
        int drugs = 0, materials = 0, warn = 0, zero = 0;
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            if (MATERIAL.equals(s(g, "goodsTypeCode"))) materials++;
            else drugs++;
            BigDecimal qty = stock(g, false);
            if (qty.signum() == 0) zero++;
            if (isWarn(g, qty)) warn++;
            JsonObject type = types.computeIfAbsent(String.valueOf(s(g, "goodsTypeCode")), code -> {
                JsonObject t = new JsonObject();
                t.addProperty("goodsTypeCode", s(g, "goodsTypeCode"));
                t.addProperty("goodsTypeName", s(g, "goodsTypeName"));
                t.addProperty("goodsTypeCount", 0);
                return t;
            });
            type.addProperty("goodsTypeCount", type.get("goodsTypeCount").getAsInt() + 1);
        }
        JsonObject result = new JsonObject();
        result.addProperty("drugTotalCount", drugs);
        result.addProperty("materialTotalCount", materials);
        result.addProperty("goodsInventoryWarn", warn);
        result.addProperty("goodsZeroWarn", zero);
        result.addProperty("goodsInOutCount", store.where("stockOrders",
                o -> clinicId.equals(s(o, "clinicId")) && "0".equals(s(o, "orderStatus"))).size());
        result.addProperty("goodsStockCount", store.where("inventoryRecords",
                o -> clinicId.equals(s(o, "clinicId")) && "0".equals(s(o, "stocktakeStatus"))).size());
        JsonArray stat = new JsonArray();
        types.values().forEach(stat::add);
        result.add("goodsTypeStatistic", stat);
        return result;
    }

    // ---- stock list and search --------------------------------------------------------------

    private Object stockList(Req r) {
        String clinicId = r.need("clinicId");
        String text = r.str("searchText"), type = r.str("goodsProp"), goodsId = r.str("goodsId");
        BigDecimal qtyLow = dec(r, "inventoryLowerLimit"), qtyHigh = dec(r, "inventoryUpperLimit");
        BigDecimal priceLow = dec(r, "retailLowerLimit"), priceHigh = dec(r, "retailUpperLimit");
        boolean zeroOnly = "1".equals(r.str("zeroFlag")), warnOnly = "1".equals(r.str("warnFlag"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : goods(clinicId, g -> matches(g, text)
                && (type == null || type.equals(s(g, "goodsTypeCode")))
                && (goodsId == null || goodsId.equals(s(g, "goodsId"))))) {
            BigDecimal qty = stock(g, false);
            BigDecimal price = s(g, "goodsRetailPrice") == null ? BigDecimal.ZERO : new BigDecimal(s(g, "goodsRetailPrice"));
            if (zeroOnly && qty.signum() != 0) continue;
            if (warnOnly && !isWarn(g, qty)) continue;
            if ((qtyLow != null && qty.compareTo(qtyLow) < 0) || (qtyHigh != null && qty.compareTo(qtyHigh) > 0)) continue;
            if ((priceLow != null && price.compareTo(priceLow) < 0) || (priceHigh != null && price.compareTo(priceHigh) > 0)) continue;
            JsonObject row = copy(g);
            row.addProperty("goodsStoreUnitQty", qty.toPlainString());
            row.addProperty("goodsValideStoreUnitQty", stock(g, true).toPlainString());
            row.addProperty("inventoryWarnFlag", isWarn(g, qty) ? "1" : "0");
            rows.add(row);
        }
        return dataList(Store.page(rows, r.pageNo(), r.pageSize()));
    }

    private Object search(Req r) {
        String clinicId = r.need("clinicId");
        String text = r.str("searchText");
        // Nothing typed finds nothing: the search screen starts empty.
        List<JsonObject> rows = text == null ? new ArrayList<>() : goods(clinicId, g -> matches(g, text));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) out.add(copy(g, "inventoryId", "inventoryFloor", "inventoryCeiling"));
        return dataList(out);
    }

    // ---- one drug: in/out entries and batches -----------------------------------------------

    private Object entries(Req r) {
        String clinicId = r.need("clinicId"), goodsId = r.need("goodsId");
        JsonObject g = store.get("goods", "goodsId", goodsId, "goods");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.where("inventoryEntries", o -> clinicId.equals(s(o, "clinicId")) && goodsId.equals(s(o, "goodsId")))) {
            JsonObject row = copy(e);
            withGoods(row, g);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "entryDate"))).reversed());
        return dataList(Store.page(rows, r.pageNo(), r.pageSize()));
    }

    private Object batches(Req r) {
        String clinicId = r.need("clinicId"), inventoryId = r.need("inventoryId");
        JsonObject g = store.get("goods", "inventoryId", inventoryId, "inventory");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : batchesOf(g)) {
            if (!clinicId.equals(s(b, "clinicId"))) continue;
            JsonObject row = copy(b);
            withGoods(row, g);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "validDate"))));
        return dataList(Store.page(rows, r.pageNo(), r.pageSize()));
    }

    // ---- stock-in -----------------------------------------------------------------------------

    /** entryMethod codes as the app reads them (MedicationInOutBean): stock-in, stock-out, dispensing (a sale), return (a refund). */
    static final String ENTRY_IN = "0", ENTRY_OUT = "1", ENTRY_DISPENSE = "3", ENTRY_RETURN = "4";

    private static final String[] IN_TYPES = {null, "Purchase in", "Department return", "Transfer in"};

    private Object inDrugByBarCode(Req r) {
        String clinicId = r.need("clinicId"), code = r.need("drugBarCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods(clinicId, g -> code.equals(s(g, "goodsBarCode")))) {
            JsonObject d = new JsonObject();
            d.addProperty("drugId", s(g, "goodsId"));
            d.addProperty("drugBarCode", code);
            d.addProperty("drugName", s(g, "goodsName"));
            d.addProperty("drugPackageSpec", s(g, "goodsPackageSpec"));
            d.addProperty("drugStoreUnitId", s(g, "goodsStoreUnitName"));
            d.addProperty("drugStoreUnitName", s(g, "goodsStoreUnitName"));
            d.addProperty("drugRetailPrice", s(g, "goodsRetailPrice"));
            d.addProperty("drugStoreUnitQty", stock(g, false).toPlainString());
            d.addProperty("drugPurchasePrice", s(g, "goodsPurchasePrice"));
            d.addProperty("drugManuFactorName", s(g, "manufactorName"));
            d.addProperty("drugDosageName", s(g, "goodsDosageName"));
            out.add(d);
        }
        // The scan screen reads an empty list as a fault of the server: an unknown code is an error.
        if (out.isEmpty()) throw ApiError.notFound("drug with barcode", code);
        JsonArray result = new JsonArray();
        out.forEach(result::add);
        return result;
    }

    /** A stock-in or stock-out way: its number, 1 up to the last of names. */
    private static int way(String field, String value, Object[] names) {
        int type;
        try {
            type = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalid(field, value);
        }
        if (type < 1 || type >= names.length) throw ApiError.invalid(field, value);
        return type;
    }

    private Object stockIn(Req r) {
        String clinicId = r.need("clinicId"), inDate = r.need("inDate", "Please choose the stock-in date"), inType = r.need("inType");
        if (r.str("inboundId") != null) throw ApiError.state("a saved stock-in order cannot be changed here");
        way("inType", inType, IN_TYPES);
        JsonArray items = r.jsonArray("lstItems");
        // Check every line before keeping the order.
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            if ("1".equals(s(line, "delFlag"))) continue;
            JsonObject g = store.get("goods", "goodsId", s(line, "drugId"), "goods");
            if (!clinicId.equals(s(g, "clinicId"))) throw ApiError.notFound("goods", s(line, "drugId"));
            BigDecimal qty = decimal(line, "inQty");
            if (qty == null || qty.signum() <= 0) throw ApiError.invalid("inQty", s(line, "inQty"));
            if (s(line, "batchNum") == null || s(line, "batchNum").trim().isEmpty()) throw ApiError.missing("batchNum");
            if (decimal(line, "drugPurchaseStorePrice") == null) throw ApiError.invalid("drugPurchaseStorePrice", s(line, "drugPurchaseStorePrice"));
            lines.add(line);
        }
        if (lines.isEmpty()) throw ApiError.missing("lstItems");
        String user = s(r.account(), "userName");
        String orderNo = "RK" + inDate.replace("-", "") + store.newId("");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray waiting = new JsonArray();
        for (JsonObject line : lines) {
            total = total.add(decimal(line, "drugPurchaseStorePrice").multiply(decimal(line, "inQty")));
            waiting.add(line);
        }
        JsonObject order = newOrder(clinicId, "in", orderNo);
        order.addProperty("inDate", inDate);
        order.addProperty("inType", inType);
        order.addProperty("invoiceNum", r.str("invoiceNum"));
        order.addProperty("vendorId", r.str("vendorId"));
        order.addProperty("vendorName", r.str("vendorName"));
        order.addProperty("remark", r.str("remark"));
        return saveOrder(order, total, user, waiting);
    }

    /** A new stock order (in or out) of the clinic, waiting for its confirm or delete (orderStatus 0). */
    private static JsonObject newOrder(String clinicId, String orderType, String orderNo) {
        JsonObject order = new JsonObject();
        order.addProperty("clinicId", clinicId);
        order.addProperty("orderType", orderType);
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderStatus", "0");
        return order;
    }

    /** Stores a stock order with its total, user and lines; answers its docId. */
    private Reply saveOrder(JsonObject order, BigDecimal total, String user, JsonArray lines) {
        order.addProperty("totalPrice", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.addProperty("addUser", user);
        order.add("items", lines);
        store.insert("stockOrders", "docId", "SD", order);
        return Reply.of(s(order, "docId"), "saved");
    }

    /**
     * Books one stock-in line: its quantity goes onto the drug's batch of that batch number (a new
     * batch when there is none) and an in-entry is written. Answers the line with its batch id.
     */
    private JsonObject bookIn(String clinicId, JsonObject g, JsonObject line, String orderNo, String inDate,
                              String method, String vendorName, String user) {
        BigDecimal qty = decimal(line, "inQty"), price = decimal(line, "drugPurchaseStorePrice");
        String batchNum = s(line, "batchNum").trim();
        JsonObject batch = null;
        for (JsonObject b : batchesOf(g)) {
            if (batchNum.equals(s(b, "batchNum"))) batch = b;
        }
        if (batch == null) {
            batch = new JsonObject();
            batch.addProperty("clinicId", clinicId);
            batch.addProperty("inventoryId", s(g, "inventoryId"));
            batch.addProperty("goodsId", s(g, "goodsId"));
            batch.addProperty("batchNum", batchNum);
            batch.addProperty("goodsStoreUnitQty", qty.toPlainString());
            batch.addProperty("validDate", s(line, "validDate"));
            batch.addProperty("goodsPurchasePrice", price.toPlainString());
            batch.addProperty("manufactorName", s(line, "manufactorName"));
            batch.addProperty("vendorName", vendorName);
            batch.addProperty("addUserName", user);
            batch.addProperty("stocktakeFlag", "0");
            store.insert("inventoryBatches", "inventoryItemId", "II", batch);
        } else {
            batch.addProperty("goodsStoreUnitQty", new BigDecimal(s(batch, "goodsStoreUnitQty")).add(qty).toPlainString());
        }
        BigDecimal lineTotal = price.multiply(qty);
        JsonObject entry = new JsonObject();
        entry.addProperty("clinicId", clinicId);
        entry.addProperty("goodsId", s(g, "goodsId"));
        entry.addProperty("entryNo", orderNo);
        entry.addProperty("entryDate", inDate);
        entry.addProperty("entryMethod", method);
        entry.addProperty("entryQty", qty.toPlainString());
        entry.addProperty("entryUser", user);
        entry.addProperty("batchNum", batchNum);
        entry.addProperty("goodsPurchasePrice", price.toPlainString());
        entry.addProperty("totalPrice", lineTotal.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        entry.addProperty("manufactorName", s(line, "manufactorName"));
        entry.addProperty("vendorName", vendorName);
        store.insert("inventoryEntries", "entryNo", "RK", entry);
        JsonObject item = copy(line);
        item.addProperty("inventoryItemId", s(batch, "inventoryItemId"));
        return item;
    }

    // ---- stock-out ----------------------------------------------------------------------------

    private static final String[] OUT_TYPES = {null, "Return out", "Department use", "Loss out", "Transfer out", "Gift out"};

    private Object outDrugByBarCode(Req r) {
        String clinicId = r.need("clinicId"), code = r.need("barCode");
        JsonArray result = new JsonArray();
        for (JsonObject g : goods(clinicId, g -> code.equals(s(g, "goodsBarCode")))) {
            for (JsonObject b : batchesOf(g)) {
                BigDecimal qty = new BigDecimal(s(b, "goodsStoreUnitQty"));
                if (qty.signum() <= 0) continue;
                JsonObject d = new JsonObject();
                d.addProperty("INVENTORY_ID", s(g, "inventoryId"));
                d.addProperty("INVENTORY_ITEM_ID", s(b, "inventoryItemId"));
                d.addProperty("DRUG_ID", s(g, "goodsId"));
                d.addProperty("DRUG_NAME", s(g, "goodsName"));
                d.addProperty("DRUG_TYPE_NAME", s(g, "goodsTypeName"));
                d.addProperty("DRUG_PACKAGE_SPEC", s(g, "goodsPackageSpec"));
                d.addProperty("DRUG_STORE_UNIT_NAME", s(g, "goodsStoreUnitName"));
                d.addProperty("DRUG_STORE_UNIT_QTY", qty.toPlainString());
                d.addProperty("DRUG_RETAIL_PRICE", s(g, "goodsRetailPrice"));
                d.addProperty("VALID_DATE", s(b, "validDate"));
                d.addProperty("DRUG_PURCHASE_STORE_PRICE", s(b, "goodsPurchasePrice"));
                d.addProperty("DRUG_PURCHASE_PRICE", s(b, "goodsPurchasePrice"));
                d.addProperty("BATCH_NUM", s(b, "batchNum"));
                result.add(d);
            }
        }
        if (result.size() == 0) throw ApiError.notFound("drug in stock with barcode", code);
        return result;
    }

    private Object stockOut(Req r) {
        String clinicId = r.need("clinicId"), outDate = r.need("outDate", "Please choose the stock-out date"), outType = r.need("outType");
        if (r.str("outboundId") != null) throw ApiError.state("a saved stock-out order cannot be changed here");
        way("outType", outType, OUT_TYPES);
        JsonArray items = r.jsonArray("items");
        // Check every item before keeping the order.
        List<JsonObject> lines = new ArrayList<>(), lineBatches = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            if ("1".equals(s(line, "delFlag"))) continue;
            JsonObject b = store.get("inventoryBatches", "inventoryItemId", s(line, "inventItemId"), "inventory item");
            if (!clinicId.equals(s(b, "clinicId"))) throw ApiError.notFound("inventory item", s(line, "inventItemId"));
            BigDecimal qty = decimal(line, "outQty");
            if (qty == null || qty.signum() <= 0) throw ApiError.invalid("outQty", s(line, "outQty"));
            if (qty.compareTo(new BigDecimal(s(b, "goodsStoreUnitQty"))) > 0) throw ApiError.state("not enough stock in batch " + s(b, "batchNum"));
            lines.add(line);
            lineBatches.add(b);
        }
        if (lines.isEmpty()) throw ApiError.missing("items");
        String user = s(r.account(), "userName");
        String orderNo = "CK" + outDate.replace("-", "") + store.newId("");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray waiting = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            String price = s(lineBatches.get(i), "goodsPurchasePrice");
            total = total.add(decimal(lines.get(i), "outQty").multiply(price == null ? BigDecimal.ZERO : new BigDecimal(price)));
            waiting.add(lines.get(i));
        }
        JsonObject order = newOrder(clinicId, "out", orderNo);
        order.addProperty("outDate", outDate);
        order.addProperty("outType", outType);
        order.addProperty("clinicDeptId", r.str("clinicDeptId"));
        order.addProperty("employeeId", r.str("employeeId"));
        order.addProperty("remark", r.str("remark"));
        return saveOrder(order, total, user, waiting);
    }

    /**
     * Books one stock-out item: its quantity comes off its batch and an out-entry (negative
     * entryQty) is written. Answers the item's value at the batch's purchase price.
     */
    private static BigDecimal bookOut(Store store, String clinicId, JsonObject b, JsonObject line, String orderNo, String outDate,
                               String method, String user) {
        BigDecimal qty = decimal(line, "outQty");
        BigDecimal price = s(b, "goodsPurchasePrice") == null ? BigDecimal.ZERO : new BigDecimal(s(b, "goodsPurchasePrice"));
        b.addProperty("goodsStoreUnitQty", new BigDecimal(s(b, "goodsStoreUnitQty")).subtract(qty).toPlainString());
        BigDecimal lineTotal = price.multiply(qty);
        JsonObject entry = new JsonObject();
        entry.addProperty("clinicId", clinicId);
        entry.addProperty("goodsId", s(b, "goodsId"));
        entry.addProperty("entryNo", orderNo);
        entry.addProperty("entryDate", outDate);
        entry.addProperty("entryMethod", method);
        entry.addProperty("entryQty", qty.negate().toPlainString());
        entry.addProperty("entryUser", user);
        entry.addProperty("batchNum", s(b, "batchNum"));
        entry.addProperty("goodsPurchasePrice", price.toPlainString());
        entry.addProperty("totalPrice", lineTotal.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        entry.addProperty("manufactorName", s(b, "manufactorName"));
        entry.addProperty("vendorName", s(b, "vendorName"));
        store.insert("inventoryEntries", "entryNo", "CK", entry);
        return lineTotal;
    }

    /**
     * Books a sale (a charge): each drug's quantity, in store units, comes off its batches, the
     * valid ones first and the earliest valid date first, as a stock-out item does (out-entries of
     * method ENTRY_DISPENSE); what they can't cover comes off the last one. A drug that isn't among the
     * clinic's goods keeps no stock here.
     */
    static void sell(Store store, String clinicId, Map<String, BigDecimal> sold, String docNo, String user) {
        String today = LocalDate.now().toString();
        for (Map.Entry<String, BigDecimal> e : sold.entrySet()) {
            JsonObject g = store.find("goods", "goodsId", e.getKey());
            if (g == null || !clinicId.equals(s(g, "clinicId"))) continue;
            List<JsonObject> batches = batchesOf(store, g);
            batches.sort(Comparator.comparing((JsonObject b) -> s(b, "validDate") != null && s(b, "validDate").compareTo(today) < 0)
                    .thenComparing(b -> String.valueOf(s(b, "validDate"))));
            BigDecimal left = e.getValue();
            for (int i = 0; i < batches.size() && left.signum() > 0; i++) {
                JsonObject b = batches.get(i);
                BigDecimal take = i == batches.size() - 1 ? left : left.min(new BigDecimal(s(b, "goodsStoreUnitQty")).max(BigDecimal.ZERO));
                if (take.signum() == 0) continue;
                JsonObject line = new JsonObject();
                line.addProperty("outQty", take.toPlainString());
                bookOut(store, clinicId, b, line, docNo, today, ENTRY_DISPENSE, user);
                left = left.subtract(take);
            }
        }
    }

    /**
     * Books a sale's refund: what each of its ENTRY_DISPENSE out-entries took goes back on that batch,
     * with an in-entry of method ENTRY_RETURN at the same (unsigned) amount.
     */
    static void giveBack(Store store, String docNo, String user) {
        String today = LocalDate.now().toString();
        for (JsonObject out : store.where("inventoryEntries", o -> docNo.equals(s(o, "entryNo")) && ENTRY_DISPENSE.equals(s(o, "entryMethod")))) {
            for (JsonObject b : batchesOf(store, store.find("goods", "goodsId", s(out, "goodsId")))) {
                if (!s(out, "batchNum").equals(s(b, "batchNum"))) continue;
                BigDecimal qty = new BigDecimal(s(out, "entryQty")).negate();
                b.addProperty("goodsStoreUnitQty", new BigDecimal(s(b, "goodsStoreUnitQty")).add(qty).toPlainString());
                JsonObject in = out.deepCopy();
                in.addProperty("entryDate", today);
                in.addProperty("entryMethod", ENTRY_RETURN);
                in.addProperty("entryQty", qty.toPlainString());
                in.addProperty("entryUser", user);
                store.insert("inventoryEntries", "entryNo", "RK", in);
                break;
            }
        }
    }

    // ---- stock documents: the in/out orders, their details, confirm and delete -----------------

    /** The date field of an order of that type (yyyy-MM-dd). */
    private static String dateField(String type) {
        return "in".equals(type) ? "inDate" : "outDate";
    }

    /**
     * The clinic's orders of one type dated in beginDate..endDate, newest first, as
     * bean.StockUpdateRecordBean (method 1 stock-in, 2 stock-out).
     */
    private Object docList(Req r, String type) {
        String clinicId = r.need("clinicId"), begin = r.str("beginDate"), end = r.str("endDate");
        String dateField = dateField(type);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("stockOrders", o -> clinicId.equals(s(o, "clinicId")) && type.equals(s(o, "orderType")))) {
            String date = s(o, dateField);
            if (date == null || (begin != null && date.compareTo(begin) < 0) || (end != null && date.substring(0, 10).compareTo(end) > 0)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("method", "in".equals(type) ? "1" : "2");
            row.addProperty("clinicId", clinicId);
            row.addProperty("orderId", s(o, "docId"));
            row.addProperty("orderCode", s(o, "orderNo"));
            row.addProperty("orderType", s(o, "in".equals(type) ? "inType" : "outType"));
            row.addProperty("orderDate", date);
            row.addProperty("orderPrice", s(o, "totalPrice"));
            row.addProperty("orderStatus", s(o, "orderStatus"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "orderDate"))).reversed());
        return dataList(Store.page(rows, r.pageNo(), r.pageSize()));
    }

    private JsonObject doc(String clinicId, String type, String docId) {
        JsonObject o = store.get("stockOrders", "docId", docId, "stock order");
        if (!clinicId.equals(s(o, "clinicId")) || !type.equals(s(o, "orderType"))) throw ApiError.notFound("stock order", docId);
        return o;
    }

    private static long millis(String date) {
        return date == null ? 0 : LocalDate.parse(date.substring(0, 10)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A stock-in order as StockInRecordDetailResponse: its header and lines (StockGoodsDetailBean). */
    private Object inDocDetail(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject o = doc(clinicId, "in", r.need("docId"));
        JsonObject head = new JsonObject();
        head.addProperty("inboundId", s(o, "docId"));
        head.addProperty("inboundCode", s(o, "orderNo"));
        head.addProperty("clinicId", clinicId);
        head.addProperty("inType", s(o, "inType"));
        head.addProperty("inDate", millis(s(o, "inDate")));
        head.addProperty("status", s(o, "orderStatus"));
        head.addProperty("totalPrice", s(o, "totalPrice"));
        head.addProperty("invoiceNum", s(o, "invoiceNum"));
        head.addProperty("vendorId", s(o, "vendorId"));
        head.addProperty("vendorName", s(o, "vendorName"));
        head.addProperty("remark", s(o, "remark"));
        head.addProperty("addUser", s(o, "addUser"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = store.find("goods", "goodsId", s(line, "drugId"));
            JsonObject item = goodsDetail(g);
            item.addProperty("INBOUND_ID", s(o, "docId"));
            item.addProperty("INVENTORY_ITEM_ID", s(line, "inventoryItemId"));
            item.addProperty("BATCH_NUM", s(line, "batchNum"));
            item.addProperty("IN_QTY", s(line, "inQty"));
            item.addProperty("DRUG_PURCHASE_STORE_PRICE", s(line, "drugPurchaseStorePrice"));
            item.addProperty("VALID_DATE", millis(s(line, "validDate")));
            item.addProperty("MANUFACTOR_NAME", s(line, "manufactorName"));
            item.addProperty("VENDOR_NAME", s(o, "vendorName"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("outbound", head);
        result.add("items", items);
        return result;
    }

    /** A stock-out order as StockOutRecordDetailResponse: its header and items with their batches. */
    private Object outDocDetail(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject o = doc(clinicId, "out", r.need("docId"));
        JsonObject head = new JsonObject();
        head.addProperty("OUTBOUNDID", s(o, "docId"));
        head.addProperty("OUTBOUNDCODE", s(o, "orderNo"));
        head.addProperty("CLINIC_ID", clinicId);
        head.addProperty("OUTTYPE", s(o, "outType"));
        head.addProperty("OUTDATE", millis(s(o, "outDate")));
        head.addProperty("STATUS", s(o, "orderStatus"));
        head.addProperty("TOTALPRICE", s(o, "totalPrice"));
        head.addProperty("CLINIC_DEPT_ID", s(o, "clinicDeptId"));
        head.addProperty("EMPLOYEE_ID", s(o, "employeeId"));
        head.addProperty("REMARK", s(o, "remark"));
        head.addProperty("CREATOR", s(o, "addUser"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject b = store.find("inventoryBatches", "inventoryItemId", s(line, "inventItemId"));
            JsonObject g = b == null ? null : store.find("goods", "goodsId", s(b, "goodsId"));
            JsonObject item = goodsDetail(g);
            item.addProperty("OUTBOUND_ID", s(o, "docId"));
            item.addProperty("INVENTORY_ITEM_ID", s(line, "inventItemId"));
            item.addProperty("OUT_QTY", s(line, "outQty"));
            if (b != null) {
                item.addProperty("BATCH_NUM", s(b, "batchNum"));
                item.addProperty("DRUG_PURCHASE_STORE_PRICE", s(b, "goodsPurchasePrice"));
                item.addProperty("VALID_DATE", millis(s(b, "validDate")));
                item.addProperty("MANUFACTOR_NAME", s(b, "manufactorName"));
                item.addProperty("VENDOR_NAME", s(b, "vendorName"));
            }
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("outbound", head);
        result.add("items", items);
        return result;
    }

    /** The drug fields of a StockGoodsDetailBean from its goods row (none when it is gone). */
    private static JsonObject goodsDetail(JsonObject g) {
        JsonObject item = new JsonObject();
        if (g == null) return item;
        item.addProperty("DRUG_ID", s(g, "goodsId"));
        item.addProperty("DRUG_CODE", s(g, "goodsCode"));
        item.addProperty("DRUG_NAME", s(g, "goodsName"));
        item.addProperty("DRUG_PACKAGE_SPEC", s(g, "goodsPackageSpec"));
        item.addProperty("DRUG_STORE_UNIT_NAME", s(g, "goodsStoreUnitName"));
        item.addProperty("DRUG_RETAIL_PRICE", s(g, "goodsRetailPrice"));
        return item;
    }

    /**
     * Confirms an order still waiting ("0"): a stock-in's lines go into stock, a stock-out's items
     * come off their batches (all checked first), and the order becomes "1".
     */
    private Object confirmDoc(Req r, String type, String docId) {
        String clinicId = r.need("clinicId");
        JsonObject o = doc(clinicId, type, docId);
        if (!"0".equals(s(o, "orderStatus"))) throw ApiError.state("the stock order is not waiting for confirmation");
        String user = s(r.account(), "userName");
        JsonArray booked = new JsonArray();
        if ("in".equals(type)) {
            List<JsonObject> lineGoods = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject g = store.get("goods", "goodsId", s(e.getAsJsonObject(), "drugId"), "goods");
                if (!clinicId.equals(s(g, "clinicId"))) throw ApiError.notFound("goods", s(g, "goodsId"));
                lineGoods.add(g);
            }
            int i = 0;
            for (JsonElement e : o.getAsJsonArray("items")) {
                booked.add(bookIn(clinicId, lineGoods.get(i++), e.getAsJsonObject(), s(o, "orderNo"), s(o, "inDate"),
                        ENTRY_IN, s(o, "vendorName"), user));
            }
        } else {
            List<JsonObject> batches = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject b = store.get("inventoryBatches", "inventoryItemId", s(line, "inventItemId"), "inventory item");
                if (decimal(line, "outQty").compareTo(new BigDecimal(s(b, "goodsStoreUnitQty"))) > 0) throw ApiError.state("not enough stock in batch " + s(b, "batchNum"));
                batches.add(b);
            }
            int i = 0;
            for (JsonElement e : o.getAsJsonArray("items")) {
                bookOut(store, clinicId, batches.get(i++), e.getAsJsonObject(), s(o, "orderNo"), s(o, "outDate"),
                        ENTRY_OUT, user);
                booked.add(e);
            }
        }
        o.add("items", booked);
        o.addProperty("orderStatus", "1");
        o.addProperty("confirmUser", user);
        return Reply.of(docId, "confirmed");
    }

    /** Deletes an order still waiting ("0"); a confirmed one has booked its stock and stays. */
    private Object deleteDoc(Req r, String type) {
        String clinicId = r.need("clinicId"), docId = r.need("docId");
        JsonObject o = doc(clinicId, type, docId);
        if (!"0".equals(s(o, "orderStatus"))) throw ApiError.state("a confirmed stock order cannot be deleted");
        store.remove("stockOrders", o);
        return Reply.of(docId, "deleted");
    }

    // ---- stock checks -------------------------------------------------------------------------

    /**
     * The clinic's stock checks dated in beginDate..endDate, newest first, as bean.InventoryRecordBean:
     * the count of checked lines and the profit/loss at purchase and at retail price, summed from
     * the lines.
     */
    private Object checkRecords(Req r) {
        String clinicId = r.need("clinicId"), begin = r.str("beginDate"), end = r.str("endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("inventoryRecords", o -> clinicId.equals(s(o, "clinicId")))) {
            String date = s(c, "stockDate");
            if (date == null || (begin != null && date.compareTo(begin) < 0) || (end != null && date.substring(0, 10).compareTo(end) > 0)) continue;
            JsonObject row = copy(c, "items", "stocktakeStatus");
            row.addProperty("stockStatus", s(c, "stocktakeStatus"));
            BigDecimal purchase = BigDecimal.ZERO, retail = BigDecimal.ZERO;
            JsonArray items = c.has("items") ? c.getAsJsonArray("items") : new JsonArray();
            for (JsonElement e : items) {
                JsonObject line = checkLine(e.getAsJsonObject());
                purchase = purchase.add(new BigDecimal(s(line, "purchaseStockPrice")));
                retail = retail.add(new BigDecimal(s(line, "retailStockPrice")));
            }
            row.addProperty("stockAcount", items.size());
            row.addProperty("purchaseStockPrice", purchase.toPlainString());
            row.addProperty("retailStockPrice", retail.toPlainString());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "stockDate"))).reversed());
        return dataList(Store.page(rows, r.pageNo(), r.pageSize()));
    }

    /** One stock check's lines as bean.InventoryRecordDetailBean. */
    private Object checkRecordDetails(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject c = store.get("inventoryRecords", "stockTakeId", r.need("stockTakeId"), "stock check");
        if (!clinicId.equals(s(c, "clinicId"))) throw ApiError.notFound("stock check", s(c, "stockTakeId"));
        JsonArray out = new JsonArray();
        if (c.has("items")) {
            for (JsonElement e : c.getAsJsonArray("items")) out.add(checkLine(e.getAsJsonObject()));
        }
        return out;
    }

    /**
     * A checked line (goodsId, batchNum, validDate, originQly counted before, actualOly found, in
     * store units) with its drug's fields and its profit/loss: (actualOly - originQly) times the
     * purchase and the retail price; the counts are answered in dispense units.
     */
    private JsonObject checkLine(JsonObject item) {
        JsonObject line = copy(item);
        JsonObject g = store.find("goods", "goodsId", s(item, "goodsId"));
        if (g != null) withGoods(line, g);
        String buy = g == null || s(g, "goodsPurchasePrice") == null ? "0" : s(g, "goodsPurchasePrice");
        String sell = g == null || s(g, "goodsRetailPrice") == null ? "0" : s(g, "goodsRetailPrice");
        line.addProperty("drugPurchasePrice", buy);
        line.addProperty("drugRetailPrice", sell);
        BigDecimal diff = new BigDecimal(s(item, "actualOly")).subtract(new BigDecimal(s(item, "originQly")));
        line.addProperty("purchaseStockPrice", diff.multiply(new BigDecimal(buy)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        line.addProperty("retailStockPrice", diff.multiply(new BigDecimal(sell)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        // The screen counts in dispense units; the check counted store units.
        BigDecimal perPack = g == null ? BigDecimal.ONE : new RecipeArea.Spec(g).perPack;
        for (String f : new String[]{"originQly", "actualOly"}) {
            line.addProperty(f, new BigDecimal(s(item, f)).multiply(perPack).stripTrailingZeros().toPlainString());
        }
        return line;
    }

    // ---- dispensing statistics --------------------------------------------------------------

    /** The clinic's charged (dispensed) prescriptions of beginDate..endDate, newest first. */
    private List<JsonObject> dispensed(Req r) {
        String clinicId = r.need("clinicId"), begin = r.str("beginDate"), end = r.str("endDate");
        List<JsonObject> charged = store.where("recipes", o -> clinicId.equals(s(o, "clinicId")) && "1".equals(s(o, "isPay"))
                && !"1".equals(s(o, "delFlag")) && o.has("recipeWestList"));
        // Quick sales (charges with items, not refunded) hand their drugs over at once: each is one more prescription.
        for (JsonObject c : store.where("charges", c -> clinicId.equals(s(c, "clinicId")) && c.has("items") && !"2".equals(s(c, "chargeFlag")))) {
            JsonObject sale = new JsonObject();
            sale.addProperty("clinicId", clinicId);
            sale.addProperty("recipeId", s(c, "chargeId"));
            sale.addProperty("recipeCode", s(c, "chargeId"));
            sale.addProperty("patientId", s(c, "patientId"));
            sale.addProperty("isSend", "1");
            sale.addProperty("addDate", java.time.LocalDateTime.parse(s(c, "chargeTime"), ChargeArea.TIME)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            JsonArray drugs = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject(), d = new JsonObject();
                d.addProperty("drugId", s(i, "itemId"));
                d.addProperty("totalQty", s(i, "itemAmount"));
                d.addProperty("unitPrice", s(i, "itemPrice"));
                d.addProperty("drugSplit", "0");
                drugs.add(d);
            }
            sale.add("recipeWestList", drugs);
            charged.add(sale);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : charged) {
            String date = recipeDate(o);
            if ((begin != null && date.compareTo(begin) < 0) || (end != null && date.compareTo(end) > 0)) continue;
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("addDate").getAsLong()).reversed());
        return rows;
    }

    private static String recipeDate(JsonObject recipe) {
        return java.time.Instant.ofEpochMilli(recipe.get("addDate").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** A prescribed drug's amount: totalQty at the split price when split, else at the unit price. */
    private static BigDecimal drugAmount(JsonObject d) {
        BigDecimal qty = new BigDecimal(s(d, "totalQty") == null ? "0" : s(d, "totalQty"));
        String unit = "1".equals(s(d, "drugSplit")) ? s(d, "scatteredPrice") : s(d, "unitPrice");
        return qty.multiply(new BigDecimal(unit == null ? "0" : unit));
    }

    /** The app's type codes (InventoryMedicationCategoryBean) of the goods' types. */
    private static final Map<String, String> APP_TYPE_CODES = Map.of("XY", "101", "ZCY", "102", "ZY", "103", MATERIAL, "104");

    /**
     * The drugs dispensed in the range, one row a drug with its summed quantity in dispensing units
     * (boxes sold whole count their dispensing units) and amount (bean.MedicineRecordBean).
     */
    private Object dispensedDrugs(Req r) {
        Map<String, JsonObject> byDrug = new LinkedHashMap<>();
        for (JsonObject recipe : dispensed(r)) {
            for (JsonElement e : recipe.getAsJsonArray("recipeWestList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = store.find("goods", "goodsId", s(d, "drugId"));
                JsonObject row = byDrug.computeIfAbsent(s(d, "drugId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("clinicId", s(recipe, "clinicId"));
                    o.addProperty("drugId", id);
                    o.addProperty("drugCode", g == null ? null : s(g, "goodsCode"));
                    o.addProperty("drugName", g == null ? s(d, "drugName") : s(g, "goodsName"));
                    o.addProperty("drugPackageSpec", g == null ? null : s(g, "goodsPackageSpec"));
                    o.addProperty("drugRetailPrice", g == null ? null : s(g, "goodsRetailPrice"));
                    o.addProperty("drugTypeCode", g == null ? null : APP_TYPE_CODES.getOrDefault(s(g, "goodsTypeCode"), s(g, "goodsTypeCode")));
                    o.addProperty("goodsDispenseUnitName", g == null ? null : s(g, "goodsDispenseUnitName"));
                    o.addProperty("goodsStoreUnitName", g == null ? null : s(g, "goodsStoreUnitName"));
                    o.addProperty("sumQty", "0");
                    o.addProperty("sumPrice", "0");
                    return o;
                });
                BigDecimal qty = new BigDecimal(s(d, "totalQty") == null ? "0" : s(d, "totalQty"));
                if (!"1".equals(s(d, "drugSplit")) && g != null) qty = qty.multiply(new RecipeArea.Spec(g).perPack);
                row.addProperty("sumQty", new BigDecimal(s(row, "sumQty")).add(qty).toPlainString());
                row.addProperty("sumPrice", new BigDecimal(s(row, "sumPrice")).add(drugAmount(d)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
        }
        return dataList(Store.page(new ArrayList<>(byDrug.values()), r.pageNo(), r.pageSize()));
    }

    /** The prescriptions dispensed in the range with their drugs (MedicinePrescriptionResponse). */
    private Object dispensedRecipes(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject recipe : Store.page(dispensed(r), r.pageNo(), r.pageSize())) {
            JsonObject p = store.find("patients", "empiId", s(recipe, "patientId"));
            String patient = p == null ? null : s(p, "name");
            String date = recipeDate(recipe);
            JsonObject row = new JsonObject();
            row.addProperty("recipeId", s(recipe, "recipeId"));
            row.addProperty("recipeCode", s(recipe, "recipeCode"));
            row.addProperty("recipeDate", date);
            row.addProperty("patientName", patient);
            JsonArray items = new JsonArray();
            for (JsonElement e : recipe.getAsJsonArray("recipeWestList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = store.find("goods", "goodsId", s(d, "drugId"));
                JsonObject item = new JsonObject();
                item.addProperty("drugName", g == null ? s(d, "drugName") : s(g, "goodsName"));
                item.addProperty("drugPackageSpec", g == null ? null : s(g, "goodsPackageSpec"));
                item.addProperty("drugUnit", g == null ? null : s(g, "1".equals(s(d, "drugSplit")) ? "goodsDispenseUnitName" : "goodsStoreUnitName"));
                item.addProperty("empiId", s(recipe, "patientId"));
                item.addProperty("patientName", patient);
                item.addProperty("recipeCode", s(recipe, "recipeCode"));
                item.addProperty("recipeDate", date);
                item.addProperty("saleDrugRecipeQty", s(d, "totalQty"));
                item.addProperty("status", s(recipe, "isSend"));
                item.addProperty("totalPrice", drugAmount(d).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                items.add(item);
            }
            row.add("items", items);
            rows.add(row);
        }
        return dataList(rows);
    }

    // ---- suppliers ----------------------------------------------------------------------------

    /**
     * The clinic's drug suppliers (table "vendors": clinicId, vendorId, vendorCode, vendorName,
     * pyCode) whose name, code or pinyin code holds content, a page at a time, as
     * StockInDrugSupplierResponse.DrugSupplier.
     */
    private Object suppliers(Req r) {
        String clinicId = r.need("clinicId"), text = r.str("content");
        String t = text == null ? null : text.trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : store.where("vendors", o -> clinicId.equals(s(o, "clinicId")))) {
            if (t != null && !t.isEmpty() && !(contains(v, "vendorName", t) || contains(v, "vendorCode", t) || contains(v, "pyCode", t))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("vendorId", s(v, "vendorId"));
            row.addProperty("CLINIC_ID", clinicId);
            row.addProperty("VENDOR_CODE", s(v, "vendorCode"));
            row.addProperty("vendorName", s(v, "vendorName"));
            row.addProperty("PY_CODE", s(v, "pyCode"));
            row.addProperty("DEL_FLAG", 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "VENDOR_CODE"))));
        return Store.array(Store.page(rows, Math.max(1, r.num("currentPage", 1)), r.pageSize()));
    }

    private static boolean contains(JsonObject o, String field, String lowerText) {
        return s(o, field) != null && s(o, field).toLowerCase().contains(lowerText);
    }

    private static BigDecimal decimal(JsonObject o, String field) {
        String v = s(o, field);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- drug catalogue ---------------------------------------------------------------------

    private Object drugsByBarCode(Req r) {
        r.need("clinicId");
        String code = r.need("drugBarCode");
        List<JsonObject> platform = new ArrayList<>(), third = new ArrayList<>();
        for (JsonObject d : store.where("drugDict", o -> code.equals(s(o, "drugBarCode")))) {
            ("2".equals(s(d, "drugSearchFlag")) ? third : platform).add(copy(d));
        }
        JsonObject result = new JsonObject();
        result.add("platformDrugList", Store.array(platform));
        result.add("thirdDrugList", Store.array(third));
        return result;
    }

    private Object drugDetail(Req r) {
        String clinicId = r.need("clinicId"), drugId = r.need("drugId");
        List<JsonObject> found = goods(clinicId, g -> drugId.equals(s(g, "goodsId")));
        if (found.isEmpty()) throw ApiError.notFound("drug", drugId);
        return drugBean(found.get(0));
    }

    /** One of the clinic's goods as a DrugInitBean, with its stock. */
    private JsonObject drugBean(JsonObject g) {
        JsonObject d = new JsonObject();
        for (String[] f : DRUG_FIELDS) {
            if (s(g, f[1]) != null) d.addProperty(f[0], s(g, f[1]));
        }
        d.addProperty("drugStoreQty", stock(g, false).toPlainString());
        d.addProperty("drugStoreValidQty", stock(g, true).toPlainString());
        d.addProperty("drugSplit", "1".equals(s(g, "drugSplit")) ? 1 : 0);
        return d;
    }

    /** The page curPage of a list, under dataSource (DrugInitListResponse). */
    private static JsonObject dataSource(List<JsonObject> rows, Req r) {
        JsonObject result = new JsonObject();
        result.add("dataSource", Store.array(Store.page(rows, Math.max(1, r.num("curPage", 1)), r.pageSize())));
        return result;
    }

    /** The clinic's drugs (not materials) whose name, common name or code holds keyWord, by code. */
    private Object drugInitList(Req r) {
        String clinicId = r.need("clinicId"), text = r.str("keyWord");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> found = goods(clinicId, g -> !MATERIAL.equals(s(g, "goodsTypeCode")) && matches(g, text == null || text.trim().isEmpty() ? null : text.trim()));
        found.sort(Comparator.comparing((JsonObject g) -> String.valueOf(s(g, "goodsCode"))));
        for (JsonObject g : found) rows.add(drugBean(g));
        return dataSource(rows, r);
    }

    /** The drug library (drugDict) rows whose name or barcode holds keyWord. */
    private Object drugLibrary(Req r) {
        String text = r.str("keyWord");
        String t = text == null ? "" : text.trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : store.where("drugDict", o -> t.isEmpty() || contains(o, "drugName", t) || contains(o, "drugBarCode", t))) rows.add(copy(d));
        return dataSource(rows, r);
    }

    /**
     * The drug makers (table "factories": vendorId, vendorName, pyCode) whose name or pinyin code
     * holds keyWord, by name, as MedicalFactoryResponse.MedicalFactoryResult.
     */
    private Object factories(Req r) {
        r.need("clinicId");
        String text = r.str("keyWord");
        String t = text == null ? "" : text.trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.where("factories", o -> t.isEmpty() || contains(o, "vendorName", t) || contains(o, "pyCode", t))) {
            JsonObject row = new JsonObject();
            row.addProperty("vendorId", s(f, "vendorId"));
            row.addProperty("vendorName", s(f, "vendorName"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "vendorName"))));
        int pageSize = r.pageSize();
        JsonObject result = dataSource(rows, r);
        result.addProperty("currentPage", String.valueOf(Math.max(1, r.num("curPage", 1))));
        result.addProperty("totalPage", String.valueOf(Math.max(1, (rows.size() + pageSize - 1) / pageSize)));
        return result;
    }

    /** The dosage forms (table "drugDosages": drugDosageId, drugDosageName), as DrugDosageListResponse.DrugDosageListResult. */
    private Object dosageForms(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.where("drugDosages", o -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("drugDosageId", s(f, "drugDosageId"));
            row.addProperty("drugDosageName", s(f, "drugDosageName"));
            rows.add(row);
        }
        int pageSize = r.pageSize();
        JsonObject result = dataSource(rows, r);
        result.addProperty("currentPage", Math.max(1, r.num("curPage", 1)));
        result.addProperty("totalPage", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        return result;
    }

    /** The drug units of one kind (table "drugUnits": drugUnitId, drugUnitName, type), as DrugMaterialUnitBeans. */
    private Object drugUnits(Req r) {
        r.need("clinicId");
        String type = r.need("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.where("drugUnits", o -> type.equals(s(o, "type")))) {
            JsonObject row = new JsonObject();
            row.addProperty("drugUnitId", s(u, "drugUnitId"));
            row.addProperty("drugUnitName", s(u, "drugUnitName"));
            rows.add(row);
        }
        return Store.array(rows);
    }

    private Object saveDictDrug(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject drug = r.jsonObject("dictDrug");
        String drugId = s(drug, "drugId");
        if (drugId != null && !drugId.isEmpty()) {
            List<JsonObject> found = goods(clinicId, g -> drugId.equals(s(g, "goodsId")));
            if (found.isEmpty()) throw ApiError.notFound("drug", drugId);
            JsonObject g = found.get(0);
            // A Gson bean always carries drugSplit (0 by default), so an update leaves it as it is.
            drug.remove("drugSplit");
            copyDrugFields(drug, g);
            return Reply.of(drugId, "saved");
        }
        if (s(drug, "drugName") == null || s(drug, "drugName").trim().isEmpty()) throw ApiError.missing("drugName");
        JsonObject g = new JsonObject();
        g.addProperty("clinicId", clinicId);
        g.addProperty("inventoryId", store.newId("I"));
        g.addProperty("goodsTypeCode", s(drug, "drugTypeCode") == null ? "XY" : s(drug, "drugTypeCode"));
        g.addProperty("goodsTypeName", s(drug, "drugTypeName") == null ? "Western medicine" : s(drug, "drugTypeName"));
        copyDrugFields(drug, g);
        // its code as the seeded ones have it: the type code and the type's next number
        String type = s(g, "goodsTypeCode");
        int last = 0;
        for (JsonObject o : store.where("goods", o -> s(o, "goodsCode") != null && s(o, "goodsCode").matches(java.util.regex.Pattern.quote(type) + "\\d+"))) {
            last = Math.max(last, Integer.parseInt(s(o, "goodsCode").substring(type.length())));
        }
        g.addProperty("goodsCode", String.format("%s%04d", type, last + 1));
        store.insert("goods", "goodsId", "G", g);
        BigDecimal qty = decimal(drug, "drugStoreQty");
        if (qty != null && qty.signum() > 0) {
            JsonObject b = new JsonObject();
            b.addProperty("clinicId", clinicId);
            b.addProperty("inventoryId", s(g, "inventoryId"));
            b.addProperty("goodsId", s(g, "goodsId"));
            b.addProperty("batchNum", "INIT");
            b.addProperty("goodsStoreUnitQty", qty.toPlainString());
            if (s(drug, "validDate") != null && !s(drug, "validDate").isEmpty()) b.addProperty("validDate", s(drug, "validDate"));
            if (s(drug, "drugPurchasePrice") != null) b.addProperty("goodsPurchasePrice", s(drug, "drugPurchasePrice"));
            if (s(drug, "vendorName") != null) b.addProperty("vendorName", s(drug, "vendorName"));
            store.insert("inventoryBatches", "inventoryItemId", "II", b);
        }
        return Reply.of(s(g, "goodsId"), "saved");
    }

    /** DrugInitBean field and the goods field it is kept in. */
    private static final String[][] DRUG_FIELDS = {
            {"drugId", "goodsId"}, {"drugName", "goodsName"}, {"drugBarCode", "goodsBarCode"},
            {"drugSpecPackage", "goodsPackageSpec"}, {"drugDosageId", "goodsDosageId"},
            {"drugDosageName", "goodsDosageName"}, {"sfdaApprovalNum", "sfdaApprovalNum"},
            {"vendorId", "vendorId"}, {"vendorName", "vendorName"}, {"drugRetailPrice", "goodsRetailPrice"},
            {"drugPurchasePrice", "goodsPurchasePrice"}, {"drugStoreUnitId", "goodsStoreUnitId"},
            {"drugStoreUnitName", "goodsStoreUnitName"}, {"drugBasicUnitName", "goodsDispenseUnitName"},
            {"drugTypeCode", "goodsTypeCode"}, {"drugTypeName", "goodsTypeName"},
            {"scatteredPrice", "scatteredPrice"}, {"drugSplit", "drugSplit"}, {"pDrugId", "pDrugId"}};

    /** Copies the non-empty DrugInitBean fields of drug onto the goods row (never its id). */
    private static void copyDrugFields(JsonObject drug, JsonObject g) {
        for (String[] f : DRUG_FIELDS) {
            if ("drugId".equals(f[0])) continue;
            String v = s(drug, f[0]);
            if (v != null && !v.isEmpty()) g.addProperty(f[1], v);
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private List<JsonObject> goods(String clinicId, Predicate<JsonObject> test) {
        return store.where("goods", g -> clinicId.equals(s(g, "clinicId")) && test.test(g));
    }

    private List<JsonObject> batchesOf(JsonObject g) {
        return batchesOf(store, g);
    }

    private static List<JsonObject> batchesOf(Store store, JsonObject g) {
        String inventoryId = s(g, "inventoryId");
        return store.where("inventoryBatches", b -> inventoryId != null && inventoryId.equals(s(b, "inventoryId")));
    }

    /** The drug's stock in store units; onlyValid leaves out batches past their valid date. */
    private BigDecimal stock(JsonObject g, boolean onlyValid) {
        String today = LocalDate.now().toString();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : batchesOf(g)) {
            if (onlyValid && s(b, "validDate") != null && s(b, "validDate").compareTo(today) < 0) continue;
            if (s(b, "goodsStoreUnitQty") != null) sum = sum.add(new BigDecimal(s(b, "goodsStoreUnitQty")));
        }
        return sum;
    }

    private static boolean isWarn(JsonObject g, BigDecimal qty) {
        return s(g, "inventoryFloor") != null && qty.compareTo(new BigDecimal(s(g, "inventoryFloor"))) <= 0;
    }

    /** The clinic's goods in warning as the overview counts them, each with its stock (ReportArea's stock-warning card). */
    static List<JsonObject> warnings(Store store, String clinicId) {
        InventoryArea a = new InventoryArea(store);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : a.goods(clinicId, o -> true)) {
            BigDecimal qty = a.stock(g, false);
            if (!isWarn(g, qty)) continue;
            JsonObject w = new JsonObject();
            w.addProperty("goodsName", s(g, "goodsName"));
            w.addProperty("goodsStoreUnitQty", qty.toPlainString());
            w.addProperty("goodsStoreUnitName", s(g, "goodsStoreUnitName"));
            out.add(w);
        }
        return out;
    }

    /** Name, common name or code containing the text, ignoring case; no text matches all. */
    private static boolean matches(JsonObject g, String text) {
        if (text == null) return true;
        String t = text.toLowerCase();
        for (String f : new String[]{"goodsName", "goodsCommonName", "goodsCode"}) {
            if (s(g, f) != null && s(g, f).toLowerCase().contains(t)) return true;
        }
        return false;
    }

    private static void withGoods(JsonObject row, JsonObject g) {
        for (String f : new String[]{"goodsId", "goodsCode", "goodsName", "goodsPackageSpec", "goodsStoreUnitName",
                "goodsDispenseUnitName", "goodsDosageName"}) {
            if (!row.has(f) && s(g, f) != null) row.addProperty(f, s(g, f));
        }
    }

    private static BigDecimal dec(Req r, String name) {
        String v = r.str(name);
        if (v == null) return null;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, v);
        }
    }

    private static JsonObject dataList(List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.add("dataList", Store.array(rows));
        return result;
    }
}
