// Stands in for the clinic back end (no real server can be had here): inventory overview and stock per drug.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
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
 */
final class InventoryArea {
    private static final String MATERIAL = "CL";
    private final Store store;

    private InventoryArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        InventoryArea a = new InventoryArea(s);
        d.user("17073", a::overview);   // clinicId
        d.user("17074", a::stockList);  // clinicId, searchText, inventory/retail Upper/LowerLimit, goodsProp, zeroFlag, warnFlag, goodsId, pageNo, pageSize
        d.user("17075", a::search);     // clinicId, searchText
        d.user("17076", a::entries);    // clinicId, goodsId, pageNo
        d.user("17077", a::batches);    // clinicId, inventoryId, pageNo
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

    // ---- helpers ----------------------------------------------------------------------------

    private List<JsonObject> goods(String clinicId, Predicate<JsonObject> test) {
        return store.where("goods", g -> clinicId.equals(s(g, "clinicId")) && test.test(g));
    }

    private List<JsonObject> batchesOf(JsonObject g) {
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
