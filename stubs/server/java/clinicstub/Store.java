// Stands in for the clinic back end (no real server can be had here): the in-memory data.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Everything the server knows: the tables of data.json ("tables": accounts, clinics, doctors,
 * employees, chains, ...) plus whatever the app's requests add, the settings of data.json
 * (everything outside "tables": releases, privacy, banners, panels, permissions, ...), uploaded
 * files, sent SMS codes and login tickets. Rows are JSON objects whose field names are the app's
 * bean field names, so a row (or a copy of it) can be answered as is. Nothing is written back to
 * disk: every start begins from data.json.
 */
public final class Store {
    /** The settings part of data.json. */
    public final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong(100000);
    volatile String baseUrl = "http://127.0.0.1/";

    public static final class StoredFile {
        public final String name, contentType;
        public final byte[] data;

        StoredFile(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A code "sent" by SMS: uid answered to the app, the code itself only in the log. */
    public static final class SmsCode {
        public final String uid, code, purpose;
        public final long sentAt;

        SmsCode(String uid, String code, String purpose, long sentAt) {
            this.uid = uid;
            this.code = code;
            this.purpose = purpose;
            this.sentAt = sentAt;
        }
    }

    Store(Path dataFile) {
        try {
            config = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + dataFile, e);
        }
        JsonElement t = config.remove("tables");
        if (t != null) {
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        }
        Path dir = dataFile.toAbsolutePath().getParent().resolve("files");
        if (Files.isDirectory(dir)) {
            try (var list = Files.list(dir)) {
                for (Path p : list.collect(Collectors.toList())) {
                    String name = p.getFileName().toString();
                    files.put(name, new StoredFile(name, contentType(name), Files.readAllBytes(p)));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // ---- tables ---------------------------------------------------------------------------

    /** The rows of a table (created empty on first use); callers may add and remove rows. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        synchronized (table(table)) {
            return table(table).stream().filter(test).collect(Collectors.toList());
        }
    }

    /** The first row whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        List<JsonObject> rows = where(table, o -> value.equals(s(o, field)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Like find, but a missing row is an E003 error answer naming what was looked for. */
    public JsonObject get(String table, String field, String value, String what) {
        JsonObject row = find(table, field, value);
        if (row == null) throw ApiError.notFound(what, value);
        return row;
    }

    /** Adds a row; when idField is empty in it, a new id with the given prefix is set first. */
    public JsonObject insert(String table, String idField, String prefix, JsonObject row) {
        if (s(row, idField) == null) row.addProperty(idField, newId(prefix));
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public String newId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A row's field as text, or null when absent, JSON null or empty. */
    public static String s(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    /** A copy of a row without the given fields (for instance without "password"). */
    public static JsonObject copy(JsonObject o, String... without) {
        JsonObject c = o.deepCopy();
        for (String f : without) c.remove(f);
        return c;
    }

    // ---- settings -------------------------------------------------------------------------

    public JsonObject setting(String name) {
        JsonElement e = config.get(name);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    public List<JsonObject> settingList(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = config.get(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsJsonObject()));
        return out;
    }

    // ---- files ----------------------------------------------------------------------------

    /** Keeps an uploaded file and returns the URL the app downloads it from. */
    public String saveFile(String name, String contentType, byte[] data) {
        String id = newId("F") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, new StoredFile(name, contentType, data));
        return fileUrl(id);
    }

    public String fileUrl(String id) {
        return baseUrl + "files/" + id;
    }

    /** A path relative to the server (as data.json writes them) made absolute. */
    public String absoluteUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".txt") || n.endsWith(".html")) return "text/" + (n.endsWith(".txt") ? "plain" : "html") + "; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- SMS codes and sessions -----------------------------------------------------------

    /** "Sends" a random 6-digit code: the code goes to the log and to lastSmsCode, the uid to the app. */
    public SmsCode sendSmsCode(String mobile, String purpose) {
        return sendSmsCode(mobile, purpose, 6);
    }

    /** "Sends" a booking's random 4-digit visit code to the patient, as the codes above are sent. */
    public String sendVisitCode(String mobile, String orderCode) {
        return sendSmsCode(mobile, "visit code of " + orderCode, 4).code;
    }

    private SmsCode sendSmsCode(String mobile, String purpose, int digits) {
        String code = String.format("%0" + digits + "d", new java.security.SecureRandom().nextInt((int) Math.pow(10, digits)));
        SmsCode sms = new SmsCode(UUID.randomUUID().toString().replace("-", ""), code, purpose, System.currentTimeMillis());
        smsCodes.put(mobile, sms);
        System.out.println("[clinic-stub] SMS code for " + mobile + " (" + purpose + "): " + code);
        return sms;
    }

    public SmsCode smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Checks a code the user typed; a used code cannot be used again. */
    public void checkSmsCode(String mobile, String code, String uid) {
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null) throw ApiError.denied("Please request a verification code first");
        long validMinutes = config.has("smsCodeValidMinutes") ? config.get("smsCodeValidMinutes").getAsLong() : 10;
        if (System.currentTimeMillis() - sms.sentAt > validMinutes * 60000) {
            throw ApiError.denied("The verification code has expired, please request a new one");
        }
        if (!sms.code.equals(code) || (uid != null && !uid.equals(sms.uid))) {
            throw ApiError.denied("Wrong verification code");
        }
        smsCodes.remove(mobile);
    }

    public String lastSmsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    /** Opens a session for an account and returns its new ticket. */
    public String openSession(JsonObject account) {
        String ticket = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tickets.put(ticket, s(account, "userId"));
        return ticket;
    }

    public void closeSession(String ticket) {
        if (ticket != null) tickets.remove(ticket);
    }

    public JsonObject sessionAccount(String ticket) {
        return sessionAccount(ticket, null);
    }

    /**
     * The account of a ticket; an unknown ticket is the E26 "session expired" answer. The app makes
     * the tickets of its preset visitor accounts itself (model.LocalDataBuild): a visitor account
     * (flag "visitor") takes any ticket sent with its casUuid.
     */
    public JsonObject sessionAccount(String ticket, String casUuid) {
        String userId = ticket == null ? null : tickets.get(ticket);
        JsonObject account = find("accounts", "userId", userId);
        if (account == null && ticket != null && !ticket.isEmpty()) {
            JsonObject visitor = find("accounts", "casUuid", casUuid);
            if (visitor != null && visitor.has("visitor")) account = visitor;
        }
        if (account == null) throw ApiError.sessionExpired();
        return account;
    }

    /** Table name -> row count, for the start-up log. */
    Map<String, Integer> sizes() {
        Map<String, Integer> m = new LinkedHashMap<>();
        tables.forEach((k, v) -> m.put(k, v.size()));
        return m;
    }
}
