// Stands in for the clinic back end (no real server can be had here): the discovery tab (disease library,
// medical hot news, medication calendar).
package clinicstub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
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
 * Hot news: channels in table "newsChannels" (fields of MedicalHotChannelsResponse.MedicalHotChannelsBean:
 * pageConfigId, pageConfigName, pageConfigOrder, pageId, activityTypeId), articles in "newsArticles"
 * (fields of MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean: activityId, activityTitle,
 * activityBreif, activityImageLocation, pageConfigId, activityTopFlag, createDate in ms, ...), top ones first,
 * then newest. Medication calendar: one row a day in "calendarDays" (fields of MedicationCalendarBean,
 * yearMonthDay as yyyy-MM-dd).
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
        d.user("15012", a::newsChannels);  // pageId, activityTypeId
        d.user("15006", a::newsArticles);  // pageConfigId (optional: all channels), pageId, activityTypeId, pageNo, pageSize
        d.user("12025", a::calendarCard);  // date, casUuid
        d.user("12026", a::calendarDays);  // beginDate, endDate
        // A seed day gives "dayOffset" (days from today) in place of its date and weekday.
        for (JsonObject day : s.where("calendarDays", o -> s(o, "yearMonthDay") == null && s(o, "dayOffset") != null)) {
            LocalDate date = LocalDate.now().plusDays(Long.parseLong(s(day, "dayOffset")));
            day.addProperty("yearMonthDay", date.toString());
            day.addProperty("week", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.remove("dayOffset");
        }
    }

    private static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || s(row, field) == null || value.equals(s(row, field));
    }

    private Object newsChannels(Req r) {
        String pageId = r.str("pageId"), typeId = r.str("activityTypeId");
        List<JsonObject> rows = store.where("newsChannels", o -> matches(o, "pageId", pageId)
                && matches(o, "activityTypeId", typeId) && !"1".equals(s(o, "delFlag")));
        rows.sort(Comparator.comparingLong((JsonObject o) -> number(s(o, "pageConfigOrder"))));
        return Store.array(rows);
    }

    private Object newsArticles(Req r) {
        String channel = r.str("pageConfigId"), pageId = r.str("pageId"), typeId = r.str("activityTypeId");
        List<JsonObject> rows = store.where("newsArticles", o -> matches(o, "pageConfigId", channel)
                && matches(o, "pageId", pageId) && matches(o, "activityTypeId", typeId) && !"1".equals(s(o, "delFlag")));
        rows.sort(Comparator.comparingLong((JsonObject o) -> number(s(o, "activityTopFlag"))).reversed()
                .thenComparing((JsonObject o) -> number(s(o, "createDate")), Comparator.reverseOrder()));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject o : Store.page(rows, r.pageNo(), r.pageSize())) {
            JsonObject row = o.deepCopy();
            JsonObject channelRow = store.find("newsChannels", "pageConfigId", s(o, "pageConfigId"));
            if (channelRow != null && !row.has("pageConfigName")) row.addProperty("pageConfigName", s(channelRow, "pageConfigName"));
            page.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("results", Store.array(page));
        result.addProperty("totalCount", rows.size());
        return result;
    }

    /** The card of the given day; no row for that day answers an empty result (the card stays hidden). */
    private Object calendarCard(Req r) {
        String date = r.need("date").trim();
        JsonObject day = store.find("calendarDays", "yearMonthDay", date);
        return day == null ? Reply.of(null, "No calendar for " + date) : day.deepCopy();
    }

    /** The days from beginDate to endDate (both included, yyyy-MM-dd), oldest first. */
    private Object calendarDays(Req r) {
        String begin = r.need("beginDate").trim(), end = r.need("endDate").trim();
        if (begin.compareTo(end) > 0) throw ApiError.invalid("beginDate/endDate", begin + "/" + end);
        List<JsonObject> rows = store.where("calendarDays", o -> {
            String day = String.valueOf(s(o, "yearMonthDay"));
            return day.compareTo(begin) >= 0 && day.compareTo(end) <= 0;
        });
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "yearMonthDay"))));
        return Store.array(rows);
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
        String keyword = r.need("keyword", "Please enter a search word").trim().toLowerCase(Locale.ROOT);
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
