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
 * patent-medicine (61013) prescriptions, listing them per visit (61012, the western and patent
 * and herbal lists of model.response.RecipeHomeNewResponse, with the visit's dental treatments
 * and examination as the oral centre saved them, 37022; its treatment kinds 37018 and the
 * treatments of a kind 37019 come from table "toothTreatments"; the examination catalogue 37021
 * from table "toothExamItems") and deleting one that is not yet charged (37016, 37012). Herbal prescriptions: the herbs
 * (53048, goods of type ZY, "goodsSortCode" matched against the setting "tcmDrugSortCodes" for
 * pieces 8001 / grain 8002 by 53049), their stock (17723), days/frequencies (53046) and saving
 * (37011; recipeType 2, recipeCnList). Order items: the herbal search's patterns (37014, setting
 * "herbalPatterns"; 57013 takes a pattern's value as drugSortId) and the extra fees (37025, table
 * "extraFees": clinicId, treatmentId, treatmentCode, treatmentName, treatmentPrice, treatmentUnit,
 * treatmentUnitName).
 * Dictionaries are the settings "drugUsages" and "drugFrequencies" in data.json, and the herbs'
 * decoction methods (53030) the setting "decoctionMethods".
 * Search answers use bean.RecipeMedicineSearchBean. A drug's dose comes from its package spec
 * ("0.25g*24": 0.25 g a dispense unit, 24 dispense units a store unit); the rates are the dose
 * amount of one unit (dose 1, dispense 0.25, store 6); drugWholeUnitQty is the valid stock in
 * store units, drugStoreUnitQty the same in dispense units.
 * Table "recipes": one row per prescription (recipeId, recipeCode, clinicId, acographyId = visitId,
 * patientId, recipeType 1 western / 2 herbal / 3 patent, recipeName = its number within the visit,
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
        d.user("57013", a::searchDrugs);     // clinicId, keyword, drugPropType (2 western, 4 patent, 1 herbal, 3 treatment items)
        d.user("61011", a::saveRecipes);     // clinicId, acographyId, dwsRecipes
        d.user("61013", a::saveRecipes);     // clinicId, acographyId, dwsRecipes
        d.user("61012", a::visitRecipes);    // clinicId, acographyId, empiId
        d.user("37010", a::visitRecipes);    // clinicId, acographyId, empiId (a past visit's prescriptions, model.response.RecipeHomeResponse)
        d.user("37016", a::deleteRecipe);    // clinicId, recipeId, recipeType
        d.user("37012", a::deleteRecipe);    // clinicId, recipeId (herbal)
        d.user("53048", a::herbStock);       // clinicId, latestObtainTime
        d.user("53049", a::herbSortCode);    // clinicId, parameterCode (8001 pieces, 8002 grain)
        d.user("17723", a::drugStocks);      // clinicId, content: [{drugId}]
        d.user("53046", a::usageFrequency2); // clinicId
        d.user("37011", a::saveHerbalRecipes); // clinicId, dwsRecipes
        d.user("37014", a::herbalPatterns);  // clinicId, casUuid
        d.user("53030", a::decoctionMethods); // (no fields)
        d.user("37025", a::searchExtraFees); // clinicId, keyword, pageNum, pageSize
        d.user("37022", a::saveMouthTreatment); // clinicId, empiId, treatment, dental
        d.user("37018", a::toothTreatmentTypes); // clinicId
        d.user("37019", a::toothTreatments);     // clinicId, treatmentTypeId, currentPage, pageSize
        d.user("37021", a::toothExamItems);      // clinicId
    }

    // ---- order items ------------------------------------------------------------------------

    /**
     * The herbal search's patterns (bean.HerbalMedicinePatternBean), setting "herbalPatterns" in
     * orderIndex order (the drugType a picked herb gets: 0 pieces, 1 granules); a pattern's
     * parameterValue is the herb sort code 57013 filters on.
     */
    private Object herbalPatterns(Req r) {
        r.need("clinicId");
        List<JsonObject> rows = store.settingList("herbalPatterns");
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(s(a, "orderIndex")), Integer.parseInt(s(b, "orderIndex"))));
        return Store.array(rows);
    }

    /**
     * One page of the clinic's extra fee items (table "extraFees", bean.RecipeExtraFeeBean) whose
     * name or code holds the keyword; an empty keyword lists them all.
     */
    private Object searchExtraFees(Req r) {
        String clinicId = r.need("clinicId");
        String keyword = r.str("keyword") == null ? "" : r.str("keyword").toLowerCase();
        List<JsonObject> rows = store.where("extraFees", f -> clinicId.equals(s(f, "clinicId"))
                && (s(f, "treatmentName").toLowerCase().contains(keyword)
                || (s(f, "treatmentCode") != null && s(f, "treatmentCode").toLowerCase().contains(keyword))));
        return Store.array(Store.page(rows, Math.max(1, r.num("pageNum", 1)), r.pageSize()));
    }

    // ---- herbal (TCM) prescriptions ---------------------------------------------------------

    /** The clinic's herbs (goods of type ZY) as bean.CMDrugStockBean, in result.dataSource. */
    private Object herbStock(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("goods", g -> clinicId.equals(s(g, "clinicId")) && "ZY".equals(s(g, "goodsTypeCode")))) {
            JsonObject o = new JsonObject();
            o.addProperty("drugId", s(g, "goodsId"));
            o.addProperty("clinicId", clinicId);
            o.addProperty("drugName", s(g, "goodsName"));
            o.addProperty("drugCode", s(g, "goodsCode"));
            o.addProperty("pyCode", s(g, "pyCode"));
            o.addProperty("drugPackageSpec", s(g, "goodsPackageSpec"));
            o.addProperty("drugSortCode", s(g, "goodsSortCode"));
            o.addProperty("drugDoseUnitId", s(g, "goodsDispenseUnitName"));
            o.addProperty("drugDoseUnitName", s(g, "goodsDispenseUnitName"));
            o.addProperty("drugDispenseUnitName", s(g, "goodsDispenseUnitName"));
            o.addProperty("drugDispenseUnitRate", "1");
            o.addProperty("drugStoreUnitName", s(g, "goodsStoreUnitName"));
            o.addProperty("drugStoreUnitRate", "1");
            o.addProperty("drugRetailPrice", s(g, "goodsRetailPrice"));
            o.addProperty("disabled", 0);
            o.addProperty("delFlag", "0");
            out.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("dataSource", out);
        return result;
    }

    /**
     * The decoction methods a herb of pieces can be given (bean.HerbsDecoctionMInfo), the
     * dictionary setting "decoctionMethods" without the deleted ones (delFlag 1).
     */
    private Object decoctionMethods(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : store.settingList("decoctionMethods")) {
            if (!"1".equals(s(m, "delFlag"))) out.add(m);
        }
        return out;
    }

    /** The clinic's herb sort code for pieces (8001) or grain (8002), setting "tcmDrugSortCodes". */
    private Object herbSortCode(Req r) {
        r.need("clinicId");
        String code = s(store.setting("tcmDrugSortCodes"), r.need("parameterCode"));
        if (code == null) throw ApiError.notFound("parameterCode", r.str("parameterCode"));
        JsonObject map = new JsonObject();
        map.addProperty("drugSortCode", code);
        JsonObject result = new JsonObject();
        result.add("map", map);
        return result;
    }

    /** Valid stock per asked drug: drugId -> {DRUG_STORE_UNIT_QTY}. */
    private Object drugStocks(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray ids = r.jsonArray("content");
        JsonObject result = new JsonObject();
        for (JsonElement e : ids) {
            String drugId = s(e.getAsJsonObject(), "drugId");
            JsonObject g = store.find("goods", "goodsId", drugId);
            if (g == null || !clinicId.equals(s(g, "clinicId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("DRUG_STORE_UNIT_QTY", validStock(g));
            result.add(drugId, o);
        }
        return result;
    }

    /** Herbal days/frequencies (model.response.HerbsDaysFreResponse): the frequency dictionary. */
    private Object usageFrequency2(Req r) {
        r.need("clinicId");
        return Store.array(store.settingList("drugFrequencies"));
    }

    /**
     * Saves herbal prescriptions (bean.HerbalPrescriptionBean): recipeType 2, recipeCnList and the
     * extra fees recipeTreatmentList. The total is the sum of dose x unit price over the herbs,
     * times agentQty doses, plus each fee's price (table "extraFees") x its treatmentNum.
     */
    private Object saveHerbalRecipes(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray recipes = r.jsonArray("dwsRecipes");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : recipes) {
            JsonObject in = e.getAsJsonObject();
            JsonObject visit = store.get("visits", "visitId", s(in, "acographyId"), "visit");
            JsonArray herbs = in.has("recipeCnList") && in.get("recipeCnList").isJsonArray() ? in.getAsJsonArray("recipeCnList") : new JsonArray();
            if (herbs.size() == 0) throw ApiError.missing("recipeCnList");
            BigDecimal agents = new BigDecimal(s(in, "agentQty") == null ? "0" : s(in, "agentQty"));
            if (agents.signum() <= 0) throw ApiError.invalid("agentQty", s(in, "agentQty"));
            BigDecimal total = BigDecimal.ZERO;
            JsonArray kept = new JsonArray();
            for (JsonElement h : herbs) {
                JsonObject herb = h.getAsJsonObject().deepCopy();
                JsonObject g = store.get("goods", "goodsId", s(herb, "drugId"), "drug");
                if (!clinicId.equals(s(g, "clinicId"))) throw ApiError.notFound("drug", s(herb, "drugId"));
                herb.addProperty("unitPrice", price(g));
                if (s(herb, "recipeCnId") == null) herb.addProperty("recipeCnId", store.newId("RC"));
                total = total.add(new BigDecimal(s(herb, "drugDose") == null ? "0" : s(herb, "drugDose")).multiply(price(g)));
                kept.add(herb);
            }
            BigDecimal fees = BigDecimal.ZERO;
            JsonArray extras = in.has("recipeTreatmentList") && in.get("recipeTreatmentList").isJsonArray() ? in.getAsJsonArray("recipeTreatmentList") : new JsonArray();
            for (JsonElement x : extras) {
                JsonObject fee = store.get("extraFees", "treatmentId", s(x.getAsJsonObject(), "treatmentId"), "extra fee");
                if (!clinicId.equals(s(fee, "clinicId"))) throw ApiError.notFound("extra fee", s(fee, "treatmentId"));
                String num = s(x.getAsJsonObject(), "treatmentNum");
                fees = fees.add(new BigDecimal(s(fee, "treatmentPrice")).multiply(new BigDecimal(num == null ? "0" : num)));
            }
            String recipeId = s(in, "recipeId");
            JsonObject recipe = recipeId == null ? null : store.get("recipes", "recipeId", recipeId, "recipe");
            if (recipe == null) {
                String acographyId = s(visit, "visitId");
                recipe = in.deepCopy();
                recipe.addProperty("clinicId", clinicId);
                recipe.addProperty("patientId", s(visit, "patientId"));
                recipe.addProperty("recipeType", "2");
                recipe.addProperty("recipeName", store.where("recipes", o -> acographyId.equals(s(o, "acographyId"))).size() + 1);
                recipe.addProperty("addDate", System.currentTimeMillis());
                recipe.addProperty("isPay", 0);
                recipe.addProperty("isSend", 0);
                recipe.addProperty("delFlag", 0);
                store.insert("recipes", "recipeId", "R", recipe);
            } else {
                for (String f : new String[]{"agentQty", "useNum", "useUnit", "drugType", "frequencyId", "frequencyName", "advice", "processingProject", "recipeTreatmentList"}) {
                    if (in.has(f)) recipe.add(f, in.get(f));
                }
            }
            recipe.add("recipeCnList", kept);
            recipe.addProperty("totalPrice", total.multiply(agents).add(fees).setScale(2, RoundingMode.HALF_UP).toPlainString());
            ids.add(s(recipe, "recipeId"));
        }
        return Reply.of(ids, "saved");
    }

    /** Deletes (delFlag 1) a prescription of the clinic that is neither paid nor sent. */
    private Object deleteRecipe(Req r) {
        String clinicId = r.need("clinicId");
        String recipeId = r.need("recipeId");
        JsonObject recipe = store.get("recipes", "recipeId", recipeId, "recipe");
        if (!clinicId.equals(s(recipe, "clinicId")) || "1".equals(s(recipe, "delFlag"))) {
            throw ApiError.notFound("recipe", recipeId);
        }
        if (!"0".equals(s(recipe, "isPay")) || !"0".equals(s(recipe, "isSend"))) {
            throw ApiError.state("The prescription is already charged");
        }
        recipe.addProperty("delFlag", 1);
        return Reply.of(recipeId, "deleted");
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
        if (r.num("drugPropType", 2) == 3) return searchTreatmentItems(clinicId, r.str("keyword"));
        String type = typeCode(r.num("drugPropType", 2));
        String keyword = r.str("keyword");
        String sortId = r.str("drugSortId");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("goods", g -> clinicId.equals(s(g, "clinicId"))
                && type.equals(s(g, "goodsTypeCode")) && matches(g, keyword)
                && (sortId == null || sortId.equals(s(g, "goodsSortCode"))))) {
            out.add(searchRow(g));
        }
        return out;
    }

    /**
     * The clinic's treatment items (drugPropType 3, table "treatmentItems": clinicId, treatmentId,
     * treatmentCode, treatmentName, treatmentUnitName, treatmentPrice) whose name or code holds the
     * keyword, as search rows: drugId, drugName, drugDispenseUnitName, newRetailPrice.
     */
    private Object searchTreatmentItems(String clinicId, String keyword) {
        String word = keyword == null ? "" : keyword.toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject t : store.where("treatmentItems", t -> clinicId.equals(s(t, "clinicId"))
                && (s(t, "treatmentName").toLowerCase().contains(word)
                || (s(t, "treatmentCode") != null && s(t, "treatmentCode").toLowerCase().contains(word))))) {
            JsonObject o = new JsonObject();
            o.addProperty("clinicId", clinicId);
            o.addProperty("drugId", s(t, "treatmentId"));
            o.addProperty("drugName", s(t, "treatmentName"));
            o.addProperty("drugDispenseUnitName", s(t, "treatmentUnitName"));
            o.addProperty("newRetailPrice", new BigDecimal(s(t, "treatmentPrice")));
            out.add(o);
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
        // A drug without valid stock has no stock text (the app reads its absence as out of stock).
        if (stock.signum() > 0) o.addProperty("showStoreValideQty", stock.toPlainString() + s(g, "goodsStoreUnitName"));
        o.addProperty("inventoryCount", stock.multiply(spec.perPack));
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
    static final class Spec {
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
        JsonArray recipes = r.jsonArray("dwsRecipes");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : recipes) {
            ids.add(s(saveRecipe(clinicId, visit, e.getAsJsonObject()), "recipeId"));
        }
        return Reply.of(ids, "saved");
    }

    private Object visitRecipes(Req r) {
        String clinicId = r.need("clinicId");
        String acographyId = r.need("acographyId");
        JsonArray west = new JsonArray(), patent = new JsonArray(), herbal = new JsonArray();
        for (JsonObject o : store.where("recipes", o -> clinicId.equals(s(o, "clinicId"))
                && acographyId.equals(s(o, "acographyId")) && !"1".equals(s(o, "delFlag")))) {
            JsonObject recipe = o.deepCopy();
            if (recipe.has("recipeWestList")) {
                // a drug line as bean.WesternMedicineNewBean reads it (the app saves it under the dictionary names)
                for (JsonElement e : recipe.getAsJsonArray("recipeWestList")) {
                    JsonObject drug = e.getAsJsonObject();
                    if (drug.has("frequencyRemark")) drug.add("remark", drug.get("frequencyRemark"));
                    if (drug.has("dicRecipeRate")) drug.add("drugDispenseUnitRate", drug.get("dicRecipeRate"));
                    if (drug.has("dicStoreRate")) drug.add("drugStoreUnitRate", drug.get("dicStoreRate"));
                }
            }
            ("2".equals(s(o, "recipeType")) ? herbal : "3".equals(s(o, "recipeType")) ? patent : west).add(recipe);
        }
        JsonObject result = new JsonObject();
        result.add("recipeWest", west);
        result.add("recipeCPM", patent);
        result.add("recipeCn", herbal);
        JsonArray treatments = new JsonArray();
        store.where("dentalTreatments", o -> clinicId.equals(s(o, "clinicId")) && acographyId.equals(s(o, "acographyID")))
                .forEach(treatments::add);
        result.add("treatment", treatments);
        JsonObject exam = store.find("dentalExams", "acographyId", acographyId);
        if (exam != null) result.add("dentalExamination", exam.get("dentalExamination"));
        return result;
    }

    // ---- oral centre ------------------------------------------------------------------------

    /**
     * The clinic's dental treatment kinds (bean.ToothFirstHandleProjectBean), one per
     * treatmentTypeId of table "toothTreatments", in first-seen order.
     */
    private Object toothTreatmentTypes(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : store.where("toothTreatments", t -> clinicId.equals(s(t, "clinicId")))) {
            if (seen.contains(s(t, "treatmentTypeId"))) continue;
            seen.add(s(t, "treatmentTypeId"));
            JsonObject o = new JsonObject();
            o.addProperty("treatmentTypeId", s(t, "treatmentTypeId"));
            o.addProperty("treatmentTypeCode", s(t, "treatmentTypeCode"));
            o.addProperty("treatmentTypeName", s(t, "treatmentTypeName"));
            out.add(o);
        }
        return out;
    }

    /**
     * The clinic's examination catalogue (bean.ToothInspectionProjectBean) as a tree built from
     * the flat table "toothExamItems" (itemCode, itemLevel 1-3, parentCode = the code of the level
     * above, with the bean's fields): each item of level 1 with its second levels, each with its
     * third levels.
     */
    private Object toothExamItems(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> items = store.where("toothExamItems", t -> clinicId.equals(s(t, "clinicId")));
        JsonArray out = new JsonArray();
        for (JsonObject first : items) {
            if (!"1".equals(s(first, "itemLevel"))) continue;
            JsonObject o = first.deepCopy();
            JsonArray seconds = new JsonArray();
            for (JsonObject second : items) {
                if (!"2".equals(s(second, "itemLevel")) || !s(first, "itemCode").equals(s(second, "parentCode"))) continue;
                JsonObject so = second.deepCopy();
                JsonArray thirds = new JsonArray();
                for (JsonObject third : items) {
                    if ("3".equals(s(third, "itemLevel")) && s(second, "itemCode").equals(s(third, "parentCode"))) thirds.add(third.deepCopy());
                }
                so.add("dwsDentalExamItemThirdLevels", thirds);
                seconds.add(so);
            }
            o.add("dwsDentalExamItemSecondLevels", seconds);
            out.add(o);
        }
        return out;
    }

    /**
     * One page of the treatments of a kind (bean.ToothSecondHandleProjectBean) in
     * model.response.ToothSecondHandleProjectResponse's {dataSource, currentPage, totalPage}.
     */
    private Object toothTreatments(Req r) {
        String clinicId = r.need("clinicId");
        String typeId = r.need("treatmentTypeId");
        List<JsonObject> rows = store.where("toothTreatments", t -> clinicId.equals(s(t, "clinicId")) && typeId.equals(s(t, "treatmentTypeId")));
        int page = Math.max(1, r.num("currentPage", 1));
        int size = r.pageSize();
        JsonObject result = new JsonObject();
        result.add("dataSource", Store.array(Store.page(rows, page, size)));
        result.addProperty("currentPage", page);
        result.addProperty("totalPage", Math.max(1, (rows.size() + size - 1) / size));
        return result;
    }

    /**
     * Saves a visit's dental examination and treatments (37022): "dental" is
     * {dentalExaminationId, acographyId, dentalExamination: {teethValue}} and replaces the visit's
     * examination (table "dentalExams", one row a visit, its dentalExamination as the app's
     * bean.DentalExaminationBean); "treatment" is {empiId, dwsTreatmentList} and replaces the
     * visit's rows in table "dentalTreatments" (bean.TreatmentBean, with treatmentTotalPrice =
     * price x quantity). The oral centre sends both; the examination and treatment screens send
     * their own part and an empty other, which leaves that part as it was. Without "dental" the
     * visit is the one the treatments name (acographyID). The answer carries the examination id.
     */
    private Object saveMouthTreatment(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject dental, treatment;
        try {
            dental = r.str("dental") == null ? null : JsonParser.parseString(r.str("dental")).getAsJsonObject();
            treatment = r.str("treatment") == null ? null : JsonParser.parseString(r.str("treatment")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.invalid("dental", r.str("dental"));
        }
        if (dental == null && treatment == null) throw ApiError.missing("dental");
        JsonArray rows = treatment != null && treatment.has("dwsTreatmentList") && treatment.get("dwsTreatmentList").isJsonArray()
                ? treatment.getAsJsonArray("dwsTreatmentList") : new JsonArray();
        String acographyId = dental != null ? s(dental, "acographyId")
                : rows.size() > 0 ? s(rows.get(0).getAsJsonObject(), "acographyID") : null;
        if (acographyId == null) throw ApiError.invalid("acographyId", null);
        JsonObject exam = store.find("dentalExams", "acographyId", acographyId);
        if (dental != null) {
            if (exam == null) {
                exam = new JsonObject();
                exam.addProperty("clinicId", clinicId);
                exam.addProperty("acographyId", acographyId);
                exam = store.insert("dentalExams", "dentalExaminationId", "DE", exam);
            }
            JsonObject value = new JsonObject();
            value.addProperty("dentalExaminationId", s(exam, "dentalExaminationId"));
            JsonObject in = dental.has("dentalExamination") && dental.get("dentalExamination").isJsonObject()
                    ? dental.getAsJsonObject("dentalExamination") : new JsonObject();
            value.add("teethValue", in.has("teethValue") ? in.get("teethValue") : new JsonArray());
            exam.addProperty("empiId", r.str("empiId"));
            exam.add("dentalExamination", value);
        }
        if (treatment != null) {
            synchronized (store.table("dentalTreatments")) {
                store.table("dentalTreatments").removeIf(o -> clinicId.equals(s(o, "clinicId")) && acographyId.equals(s(o, "acographyID")));
            }
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("clinicId", clinicId);
                row.addProperty("acographyID", acographyId);
                BigDecimal price = new BigDecimal(s(row, "treatmentPrice") == null ? "0" : s(row, "treatmentPrice"));
                row.addProperty("treatmentTotalPrice", price.multiply(new BigDecimal(row.has("treatmentQty") ? row.get("treatmentQty").getAsInt() : 0))
                        .setScale(2, RoundingMode.HALF_UP).toPlainString());
                store.insert("dentalTreatments", "treatmentID", "TR", row);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("dentalExaminationId", s(exam, "dentalExaminationId"));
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
