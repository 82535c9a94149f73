// Stands in for the clinic back end (no real server can be had here): the message centre's lists.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Messages of one type for a receiver (newest first, rows beginNo to endNo), marking them read and
 * deleting them; the inbox is the one of AppArea (table "messages", fields of bean.MessgBean).
 * The unread count and the groups (22005, 22002) stay in AppArea. 19064 answers the chat screen's
 * patient details per consultation group, 19051 the consult detail of one patient; chatMessages
 * hands the chat client stand-in the messages waiting for its user.
 */
final class MessageArea {
    private final Store store;

    private MessageArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        MessageArea a = new MessageArea(s);
        d.user("22001", a::messages);   // acceptRoleId, receiverId, messageTypeId, beginNo, endNo, channel, userId
        d.user("22003", a::markRead);   // acceptRoleId, receiverId, messageTypeId, ids
        d.user("22004", a::delete);     // acceptRoleId, receiverId, messageTypeId (the message ids)
        d.user("19064", a::chatGroups); // groupIds (JSON array of chat group ids)
        d.user("19051", a::consultDetail); // patientId, clinicId
    }

    /**
     * The consulting patient (his "chatGroups" row), the clinic's name and the service packages he
     * holds there (table "consultProducts": patientId, clinicId and the fields of
     * ConsultDetailServiceResponse.ProBean), for the chat screen's consult detail.
     */
    private Object consultDetail(Req r) {
        String patientId = r.need("patientId"), clinicId = r.need("clinicId");
        JsonObject group = store.get("chatGroups", "patient_id", patientId, "Patient");
        JsonObject user = new JsonObject();
        user.addProperty("id", patientId);
        user.addProperty("realName", s(group, "nickname"));
        user.addProperty("mobile", s(group, "mobile"));
        JsonArray products = new JsonArray();
        for (JsonObject p : store.where("consultProducts", p -> patientId.equals(s(p, "patientId")) && clinicId.equals(s(p, "clinicId")))) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"packageName", "prdName"}) o.addProperty(f, s(p, f));
            // the valid dates (yyyy-MM-dd here) go out as the app reads them: epoch milliseconds
            for (String f : new String[]{"validBeginDate", "validEndDate"}) {
                o.addProperty(f, String.valueOf(java.time.LocalDate.parse(s(p, f)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            products.add(o);
        }
        JsonObject clinic = store.find("clinics", "id", clinicId);
        JsonObject o = new JsonObject();
        o.add("baseHyUserInfo", user);
        o.addProperty("busName", clinic == null ? null : s(clinic, "clinicName"));
        o.add("prdList", products);
        return o;
    }

    /**
     * The patients behind the asked chat groups that the logged-in staff member may answer: table
     * "chatGroups" (fields of bean.ChatPatientInfoBean: groupId, patient_id, nickname, mobile, avatar,
     * age, sex, birthDay, canConsult, plus staffIds: the userIds of the accounts let into the group).
     */
    private Object chatGroups(Req r) {
        Set<String> asked = new HashSet<>();
        for (JsonElement id : JsonParser.parseString(r.need("groupIds")).getAsJsonArray()) {
            asked.add(id.getAsString());
        }
        String me = s(r.account(), "userId");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("chatGroups", g -> asked.contains(s(g, "groupId")))) {
            JsonArray staff = g.has("staffIds") ? g.getAsJsonArray("staffIds") : null;
            boolean allowed = staff == null;
            if (staff != null) {
                for (JsonElement id : staff) allowed |= id.getAsString().equals(me);
            }
            if (allowed) out.add(copy(g, "staffIds", "members"));
        }
        return out;
    }

    /**
     * The chat server's side (path chat/messages?user=…, asked by the chat client stand-in when a
     * chat user logs in): the messages of table "chatMessages" (groupId, from, text, msgTime) in
     * the chat groups whose "members" hold that user, each handed on once to each member.
     */
    static JsonArray chatMessages(Store store, String user) {
        JsonArray out = new JsonArray();
        for (JsonObject m : store.where("chatMessages", m -> true)) {
            JsonObject group = store.find("chatGroups", "groupId", s(m, "groupId"));
            JsonArray members = group == null ? null : group.getAsJsonArray("members");
            if (members == null || !members.contains(new JsonPrimitive(user))) continue;
            synchronized (m) {
                if (!m.has("deliveredTo")) m.add("deliveredTo", new JsonArray());
                JsonArray delivered = m.getAsJsonArray("deliveredTo");
                if (delivered.contains(new JsonPrimitive(user))) continue;
                delivered.add(user);
            }
            out.add(copy(m, "deliveredTo"));
        }
        return out;
    }

    private static Set<String> list(String commaList) {
        Set<String> out = new HashSet<>();
        if (commaList != null) {
            for (String item : commaList.split(",")) {
                if (!item.trim().isEmpty()) out.add(item.trim());
            }
        }
        return out;
    }

    private Object messages(Req r) {
        String typeId = r.str("messageTypeId");
        int begin = r.num("beginNo", 0), end = r.num("endNo", begin + 10);
        if (begin < 0 || end < begin) throw ApiError.invalid("beginNo/endNo", begin + "/" + end);
        List<JsonObject> rows = AppArea.inbox(store, r);
        rows.removeIf(m -> typeId != null && !typeId.isEmpty() && !typeId.equals(s(m, "messageTypeId")));
        rows.sort(Comparator.comparing((JsonObject m) -> String.valueOf(s(m, "sendTime"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : rows.subList(Math.min(begin, rows.size()), Math.min(end, rows.size()))) {
            out.add(copy(m));
        }
        return out;
    }

    /**
     * Marks read the receiver's messages named in ids, and all of a type given in messageTypeId.
     * The message centre opens a group by sending its type id in ids (MessageFragment passes the
     * group's messageTypeId to MessagePresenter.markMsgRead): an id that names no message but a
     * message type marks that type read.
     */
    private Object markRead(Req r) {
        Set<String> ids = list(r.str("ids"));
        Set<String> types = list(r.str("messageTypeId"));
        for (JsonObject type : store.settingList("messageTypes")) {
            String typeId = s(type, "messageTypeId");
            if (ids.contains(typeId) && store.find("messages", "id", typeId) == null) types.add(typeId);
        }
        if (ids.isEmpty() && types.isEmpty()) throw ApiError.missing("ids");
        int marked = 0;
        for (JsonObject m : AppArea.inbox(store, r)) {
            if (ids.contains(s(m, "id")) || types.contains(s(m, "messageTypeId"))) {
                if (!"1".equals(s(m, "isRead"))) marked++;
                m.addProperty("isRead", "1");
            }
        }
        return Reply.of(String.valueOf(marked), marked + " message(s) marked read");
    }

    /** Deletes (delFlag 1) the receiver's messages whose ids the app sends in messageTypeId. */
    private Object delete(Req r) {
        Set<String> ids = list(r.need("messageTypeId"));
        int deleted = 0;
        for (JsonObject m : AppArea.inbox(store, r)) {
            if (ids.contains(s(m, "id"))) {
                m.addProperty("delFlag", "1");
                deleted++;
            }
        }
        if (deleted == 0) throw ApiError.notFound("Message", String.join(",", ids));
        return Reply.of(String.valueOf(deleted), deleted + " message(s) deleted");
    }
}
