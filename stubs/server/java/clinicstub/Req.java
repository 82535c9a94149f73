// Stands in for the clinic back end (no real server can be had here): one parsed app request.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrofit sends the app's fields as query parameters (@Query/@QueryMap, plus what
 * HttpInterceptor adds: ticket, userId, version, deviceId, ...), as a form body (@Field/@FieldMap)
 * or as multipart parts (@PartMap text parts plus one file part). All text fields end up in one
 * map; the first non-empty value of a repeated name wins. File parts are kept in {@link #files}.
 */
public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The raw body when it is neither a form nor multipart (JSON for the open API). */
    public String body = "";
    /** The account whose ticket came with the request; set by the dispatcher for session codes. */
    JsonObject account;

    public static final class Upload {
        public final String field, fileName, contentType;
        public final byte[] data;

        Upload(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    Req(String method, String path, String query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, boundary(contentType));
        } else {
            this.body = new String(body, StandardCharsets.UTF_8);
        }
    }

    // ---- reading fields -------------------------------------------------------------------

    /** The field's value, or null when absent or empty. */
    public String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    /** A required field: a missing or empty one is an E001 error answer. */
    public String need(String name) {
        String v = str(name);
        if (v == null) throw ApiError.missing(name);
        return v;
    }

    /** A required field the user types: a missing or empty one is refused with the given words. */
    public String need(String name, String words) {
        String v = str(name);
        if (v == null) throw new ApiError("E001", words);
        return v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, v);
        }
    }

    public int needNum(String name) {
        need(name);
        return num(name, 0);
    }

    /** Page number as the app sends it (pageNo, or pageIndex), 1-based; default 1. */
    public int pageNo() {
        return Math.max(1, num(str("pageNo") != null ? "pageNo" : "pageIndex", 1));
    }

    /** Page size as the app sends it; default 10. */
    public int pageSize() {
        return Math.max(1, num("pageSize", 10));
    }

    /** A required field holding a JSON array; one that does not parse as one is an error answer. */
    public JsonArray jsonArray(String name) {
        return (JsonArray) parsed(name, true);
    }

    /** A required field holding a JSON object; one that does not parse as one is an error answer. */
    public JsonObject jsonObject(String name) {
        return (JsonObject) parsed(name, false);
    }

    private JsonElement parsed(String name, boolean array) {
        try {
            JsonElement v = JsonParser.parseString(need(name));
            return array ? v.getAsJsonArray() : v.getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.invalid(name, str(name));
        }
    }

    /** The logged-in account (from the ticket); only set for codes registered with Dispatcher.user. */
    public JsonObject account() {
        if (account == null) throw ApiError.sessionExpired();
        return account;
    }

    /** The body parsed as a JSON object (open API); an empty body is an empty object. */
    public JsonObject json() {
        if (body.trim().isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("E001", "The request body is not a JSON object");
        }
    }

    /** The first uploaded file, or an E001 error when the request carries none. */
    public Upload file() {
        if (files.isEmpty()) throw ApiError.missing("file");
        return files.get(0);
    }

    // ---- parsing --------------------------------------------------------------------------

    private void put(String name, String value) {
        String old = params.get(name);
        if (old == null || old.isEmpty()) params.put(name, value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                return piece.substring(9).replace("\"", "");
            }
        }
        throw new ApiError("E001", "Multipart request without a boundary");
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, dataStart, Math.max(0, dataEnd - dataStart));
            String name = headerParam(headers, "name"), fileName = headerParam(headers, "filename");
            if (fileName != null) {
                files.add(new Upload(name, fileName, headerValue(headers, "content-type"), data.toByteArray()));
            } else if (name != null) {
                put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(param + "=")) return piece.substring(param.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static String headerValue(String headers, String header) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith(header + ":")) return line.substring(header.length() + 1).trim();
        }
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
