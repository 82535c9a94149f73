// Stands in for the clinic back end (no real server can be had here): western / patent-medicine prescriptions of a visit.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static clinicstub.Store.s;

/**
 * Prescriptions: the usage and frequency dictionaries (37003), the drug search for a
 * prescription over the clinic's "goods" (57013), saving a visit's western (61011) or
 * patent-medicine (61013) prescriptions and listing them per visit (61012, the western and patent
 * lists of model.response.RecipeHomeNewResponse; herbal, treatment and dental parts are empty here).
 * Dictionaries are the settings "drugUsages" and "drugFrequencies" in data.json.
 * Search answers use bean.RecipeMedicineSearchBean. A drug's dose comes from its package spec
 * ("0.25g*24": 0.25 g a dispense unit, 24 dispense units a store unit); the rates are the dose
 * amount of one unit (dose 1, dispense 0.25, store 6); drugWholeUnitQty is the valid stock in
 * store units, drugStoreUnitQty the same in dispense units.
 * Table "recipes": one row per prescription (recipeId, recipeCode, clinicId, acographyId = visitId,
 * patientId, recipeType 1 western / 3 patent, recipeName = its number within the visit,
 * totalPrice, addDate, isPay, isSend, delFlag, recipeWestList: the drugs as the app sent them
 * with recipeWestId). A drug's amount is totalQty dispense units at the split price when
 * drugSplit is 1, otherwise totalQty store units at the retail price.
 */
final class RecipeArea {
    private static final Pattern SPEC = Pattern.compile("^\\s*([0-9.]+)\\s*([^0-9*\\s]+)\\s*\\*\\s*([0-9]+)");
    private final Store store;

    private RecipeArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        RecipeArea a = new RecipeArea(s);
        d.user("37003", a::usageFrequency);  // clinicId
        d.user("57013", a::searchDrugs);     // clinicId, keyword, drugPropType (2 western, 4 patent, 1 herbal)
        d.user("61011", a::saveRecipes);     // clinicId, acographyId, dwsRecipes
        d.user("61013", a::saveRecipes);     // clinicId, acographyId, dwsRecipes
        d.user("61012", a::visitRecipes);    // clinicId, acographyId, empiId
    }

    private Object usageFrequency(Req r) {
        JsonObject result = new JsonObject();
        result.add("drugUsageList", Store.array(store.settingList("drugUsages")));
        result.add("drugFrequencyList", Store.array(store.settingList("drugFrequencies")));
        return result;
    }

    // ---- drug search ------------------------------------------------------------------------

    private Object searchDrugs(Req r) {
        String clinicId = r.need("clinicId");
        String type = typeCode(r.num("drugPropType", 2));
        String keyword = r.str("keyword");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("goods", g -> clinicId.equals(s(g, "clinicId"))
                && type.equals(s(g, "goodsTypeCode")) && matches(g, keyword))) {
            out.add(searchRow(g));
        }
        return out;
    }

    private static String typeCode(int drugPropType) {
        switch (drugPropType) {
            case 1: return "ZY";
            case 4: return "ZCY";
            default: return "XY";
        }
    }

    private static boolean matches(JsonObject g, String text) {
        if (text == null) return true;
        String t = text.toLowerCase();
        for (String f : new String[]{"goodsName", "goodsCommonName", "goodsCode"}) {
            if (s(g, f) != null && s(g, f).toLowerCase().contains(t)) return true;
        }
        return false;
    }

    private JsonObject searchRow(JsonObject g) {
        Spec spec = new Spec(g);
        BigDecimal stock = validStock(g);
        BigDecimal retail = price(g);
        JsonObject o = new JsonObject();
        o.addProperty("clinicId", s(g, "clinicId"));
        o.addProperty("drugId", s(g, "goodsId"));
        o.addProperty("drugName", s(g, "goodsName"));
        o.addProperty("drugPackageSpec", s(g, "goodsPackageSpec"));
        o.addProperty("drugDose", spec.dose.toPlainString());
        o.addProperty("drugDoseUnitId", spec.doseUnit);
        o.addProperty("drugDoseUnitName", spec.doseUnit);
        o.addProperty("drugDispenseUnitName", s(g, "goodsDispenseUnitName"));
        o.addProperty("newRetailPrice", retail);
        o.addProperty("drugConvertRateDose", "1");
        o.addProperty("drugConvertRate", spec.dose.toPlainString());
        o.addProperty("drugConvertRateStoreUnit", spec.dose.multiply(spec.perPack).toPlainString());
        o.addProperty("disabled", 0);
        o.addProperty("drugStoreUnitId", s(g, "goodsStoreUnitName"));
        o.addProperty("drugStoreUnitName", s(g, "goodsStoreUnitName"));
        o.addProperty("drugWholeUnitQty", stock.toPlainString());
        o.addProperty("drugStoreUnitQty", stock.multiply(spec.perPack).toPlainString());
        o.addProperty("showStoreValideQty", stock.toPlainString() + s(g, "goodsStoreUnitName"));
        o.addProperty("drugSplit", 0);
        o.addProperty("scatteredPrice", scatteredPrice(g, spec));
        return o;
    }

    /** Stock in store units over the batches not yet past their valid date. */
    private BigDecimal validStock(JsonObject g) {
        String inventoryId = s(g, "inventoryId");
        String today = LocalDate.now().toString();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : store.where("inventoryBatches", b -> inventoryId != null && inventoryId.equals(s(b, "inventoryId")))) {
            if (s(b, "validDate") != null && s(b, "validDate").compareTo(today) < 0) continue;
            if (s(b, "goodsStoreUnitQty") != null) sum = sum.add(new BigDecimal(s(b, "goodsStoreUnitQty")));
        }
        return sum;
    }

    private static BigDecimal price(JsonObject g) {
        return s(g, "goodsRetailPrice") == null ? BigDecimal.ZERO : new BigDecimal(s(g, "goodsRetailPrice"));
    }

    private static BigDecimal scatteredPrice(JsonObject g, Spec spec) {
        return price(g).divide(spec.perPack, 2, RoundingMode.HALF_UP);
    }

    /** Dose amount and unit of one dispense unit and dispense units a store unit, from the package spec. */
    private static final class Spec {
        BigDecimal dose = BigDecimal.ONE;
        String doseUnit;
        BigDecimal perPack = BigDecimal.ONE;

        Spec(JsonObject g) {
            doseUnit = s(g, "goodsDispenseUnitName");
            Matcher m = SPEC.matcher(String.valueOf(s(g, "goodsPackageSpec")));
            if (m.find()) {
                dose = new BigDecimal(m.group(1));
                doseUnit = m.group(2);
                perPack = new BigDecimal(m.group(3));
            }
        }
    }

    // ---- saving -----------------------------------------------------------------------------

    private Object saveRecipes(Req r) {
        String clinicId = r.need("clinicId");
        String acographyId = r.need("acographyId");
        JsonObject visit = store.get("visits", "visitId", acographyId, "visit");
        JsonArray recipes;
        try {
            recipes = JsonParser.parseString(r.need("dwsRecipes")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.invalid("dwsRecipes", r.str("dwsRecipes"));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : recipes) {
            ids.add(s(saveRecipe(clinicId, visit, e.getAsJsonObject()), "recipeId"));
        }
        return Reply.of(ids, "saved");
    }

    private Object visitRecipes(Req r) {
        String clinicId = r.need("clinicId");
        String acographyId = r.need("acographyId");
        JsonArray west = new JsonArray(), patent = new JsonArray();
        for (JsonObject o : store.where("recipes", o -> clinicId.equals(s(o, "clinicId"))
                && acographyId.equals(s(o, "acographyId")) && !"1".equals(s(o, "delFlag")))) {
            ("3".equals(s(o, "recipeType")) ? patent : west).add(o);
        }
        JsonObject result = new JsonObject();
        result.add("recipeWest", west);
        result.add("recipeCPM", patent);
        result.add("recipeCn", new JsonArray());
        result.add("treatment", new JsonArray());
        return result;
    }

    private JsonObject saveRecipe(String clinicId, JsonObject visit, JsonObject in) {
        String recipeId = s(in, "recipeId");
        JsonObject recipe = recipeId == null ? null : store.get("recipes", "recipeId", recipeId, "recipe");
        JsonArray drugs = recipe == null ? new JsonArray() : recipe.getAsJsonArray("recipeWestList");
        JsonArray items = in.has("recipeWestList") ? in.getAsJsonArray("recipeWestList") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject old = byWestId(drugs, s(item, "recipeWestId"));
            if ("1".equals(s(item, "delFlag"))) {
                if (old != null) drugs.remove(old);
                continue;
            }
            JsonObject g = store.get("goods", "goodsId", s(item, "drugId"), "drug");
            if (!clinicId.equals(s(g, "clinicId"))) throw ApiError.notFound("drug", s(item, "drugId"));
            JsonObject drug = item.deepCopy();
            Spec spec = new Spec(g);
            drug.addProperty("unitPrice", price(g));
            drug.addProperty("scatteredPrice", scatteredPrice(g, spec));
            if (old != null) {
                drug.addProperty("recipeWestId", s(old, "recipeWestId"));
                drugs.set(indexOf(drugs, old), drug);
            } else {
                drug.addProperty("recipeWestId", store.newId("RW"));
                drugs.add(drug);
            }
        }
        if (drugs.size() == 0) throw ApiError.missing("recipeWestList");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : drugs) {
            JsonObject d = e.getAsJsonObject();
            BigDecimal qty = new BigDecimal(s(d, "totalQty") == null ? "0" : s(d, "totalQty"));
            BigDecimal unit = new BigDecimal("1".equals(s(d, "drugSplit")) ? s(d, "scatteredPrice") : s(d, "unitPrice"));
            total = total.add(qty.multiply(unit));
        }
        if (recipe == null) {
            String acographyId = s(visit, "visitId");
            recipe = new JsonObject();
            recipe.addProperty("clinicId", clinicId);
            recipe.addProperty("acographyId", acographyId);
            recipe.addProperty("patientId", s(visit, "patientId"));
            recipe.addProperty("recipeType", s(in, "recipeType"));
            recipe.addProperty("recipeName", store.where("recipes", o -> acographyId.equals(s(o, "acographyId"))).size() + 1);
            recipe.addProperty("addDate", System.currentTimeMillis());
            recipe.addProperty("isPay", 0);
            recipe.addProperty("isSend", 0);
            recipe.addProperty("delFlag", 0);
            recipe.add("recipeWestList", drugs);
            store.insert("recipes", "recipeId", "R", recipe);
            recipe.addProperty("recipeCode", "CF" + s(recipe, "recipeId"));
        }
        recipe.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return recipe;
    }

    private static JsonObject byWestId(JsonArray drugs, String recipeWestId) {
        if (recipeWestId == null) return null;
        for (JsonElement e : drugs) {
            if (recipeWestId.equals(s(e.getAsJsonObject(), "recipeWestId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int indexOf(JsonArray drugs, JsonObject drug) {
        for (int i = 0; i < drugs.size(); i++) {
            if (drugs.get(i) == drug) return i;
        }
        return -1;
    }
}
