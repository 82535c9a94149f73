// Stands in for the clinic back end (no real server can be had here): the feedback a user sends from the settings screen.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static clinicstub.Store.s;

/**
 * Feedback (FeedbackActivity through FeedbackM): each attached picture is uploaded first
 * (35002, kept in table "feedbackImages": imageId, imageUrl, clinicId, casUuid, imageName,
 * imageSource), then the feedback is posted with the pictures' ids joined by "|" (35001, kept in
 * table "feedbacks" with the URLs of those pictures).
 */
final class FeedbackArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Store store;

    private FeedbackArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        FeedbackArea a = new FeedbackArea(s);
        d.user("35001", a::postFeedback); // feedbackContent, contactPhone, contactName, casUuid, clinicId, feedbackImageIds, feedbackSource
        d.user("35002", a::uploadImage);  // clinicId, casUuid, imageName, imageSource + the imageStream file
    }

    private Object postFeedback(Req r) {
        String content = r.need("feedbackContent", "Please enter your feedback");
        JsonObject row = new JsonObject();
        row.addProperty("feedbackContent", content);
        row.addProperty("contactPhone", r.str("contactPhone", ""));
        row.addProperty("contactName", r.str("contactName", ""));
        row.addProperty("casUuid", r.str("casUuid", s(r.account(), "casUuid")));
        row.addProperty("clinicId", r.str("clinicId", ""));
        row.addProperty("feedbackSource", r.num("feedbackSource", 0));
        String ids = r.str("feedbackImageIds", "");
        JsonArray images = new JsonArray();
        for (String id : ids.split("\\|")) {
            if (id.isEmpty()) continue;
            images.add(s(store.get("feedbackImages", "imageId", id, "feedback image"), "imageUrl"));
        }
        row.addProperty("feedbackImageIds", ids);
        row.add("feedbackImages", images);
        row.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.insert("feedbacks", "feedbackId", "FB", row);
        return s(row, "feedbackId");
    }

    private Object uploadImage(Req r) {
        return keepImage(store, r, r.str("clinicId", ""), "feedbackImages", "FI");
    }

    /** An uploaded picture: stored as a file, kept in the table given, answered with its id and download URL. */
    static JsonObject keepImage(Store store, Req r, String clinicId, String table, String idPrefix) {
        Req.Upload file = r.file();
        String name = r.str("imageName", file.fileName);
        JsonObject row = new JsonObject();
        row.addProperty("imageUrl", store.saveFile(name, file.contentType, file.data));
        row.addProperty("clinicId", clinicId);
        row.addProperty("casUuid", r.str("casUuid", ""));
        row.addProperty("imageName", name);
        row.addProperty("imageSource", r.str("imageSource", ""));
        store.insert(table, "imageId", idPrefix, row);
        JsonObject result = new JsonObject();
        result.addProperty("imageId", s(row, "imageId"));
        result.addProperty("imageUrl", s(row, "imageUrl"));
        return result;
    }
}
