// Stands in for the clinic back end (no real server can be had here): the disease library of the discovery tab.
package clinicstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static clinicstub.Store.s;

/**
 * Disease library (DiseaseLibraryActivity, DiseaseLibSearchActivity, DiseaseDetailActivity):
 * diseases are kept in table "diseases" (DISEASE_ID, DISEASE_NM, DISEASE_NM_EN, DISEASE_SUMMARY,
 * DISEASE_CLICK_RATE, ...), their sections in "diseaseAttributes" (DISEASE_ID, ATTRIBUTE_NM,
 * ATTRIBUTE_DESC, ATTRIBUTE_SEQ) and their authors in "diseaseAuthors" (DISEASE_ID, AUTHOR_NM,
 * AUTHOR_SORTNO, ...). The list and search results are ranked by click rate.
 */
final class DiscoveryArea {
    private final Store store;

    private DiscoveryArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        DiscoveryArea a = new DiscoveryArea(s);
        d.user("47001", a::diseaseList);   // (none)
        d.user("47002", a::diseaseSearch); // keyword, pageNo, pageSize
        d.user("47003", a::diseaseDetail); // diseaseId
    }

    private List<JsonObject> ranked(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> number(s(o, "DISEASE_CLICK_RATE"))).reversed());
        return sorted;
    }

    private static long number(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object diseaseList(Req r) {
        return Store.array(ranked(store.table("diseases")));
    }

    private Object diseaseSearch(Req r) {
        String keyword = r.need("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = store.where("diseases", o -> contains(s(o, "DISEASE_NM"), keyword)
                || contains(s(o, "DISEASE_NM_EN"), keyword));
        return Store.array(Store.page(ranked(hits), r.pageNo(), r.pageSize()));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private Object diseaseDetail(Req r) {
        String id = r.need("diseaseId");
        JsonObject disease = store.get("diseases", "DISEASE_ID", id, "disease");
        JsonObject result = disease.deepCopy();
        result.add("disease_ATTRIBUTE_LIST", Store.array(store.where("diseaseAttributes", o -> id.equals(s(o, "DISEASE_ID")))));
        result.add("disease_AUTHOR_LIST", Store.array(store.where("diseaseAuthors", o -> id.equals(s(o, "DISEASE_ID")))));
        return result;
    }
}
