// Stands in for the clinic back end (no real server can be had here): app_code -> handler.
package clinicstub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every app call is "app.do?app_code=NNNNN&..."; the code picks the handler. Codes registered with
 * {@link #open} need no login (login itself, update check, banners, ...); codes registered with
 * {@link #user} need the ticket of a logged-in account (sent by the app's HttpInterceptor) and get
 * that account through {@link Req#account()}.
 */
public final class Dispatcher {
    public interface Handler {
        /** Returns the result payload (or a {@link Reply}); throws {@link ApiError} for error answers. */
        Object handle(Req r);
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> sessionCodes = new TreeSet<>();
    private final Store store;

    Dispatcher(Store store) {
        this.store = store;
    }

    /** A code callable without login. */
    public void open(String code, Handler h) {
        if (handlers.put(code, h) != null) throw new IllegalStateException("app_code registered twice: " + code);
    }

    /** A code that needs a logged-in account (E26 otherwise). */
    public void user(String code, Handler h) {
        open(code, h);
        sessionCodes.add(code);
    }

    /** How many requests each app_code has had. */
    final java.util.Map<String, Integer> counts = new java.util.concurrent.ConcurrentHashMap<>();

    public Set<String> codes() {
        return new TreeSet<>(handlers.keySet());
    }

    /** Answers one app.do request with the app's envelope. */
    JsonObject dispatch(Req r) {
        String code = r.str("app_code");
        if (code != null) counts.merge(code, 1, Integer::sum);
        try {
            if (code == null) throw ApiError.missing("app_code");
            Handler h = handlers.get(code);
            if (h == null) throw new ApiError("E002", "Unknown operation: app_code=" + code);
            if (sessionCodes.contains(code)) r.account = store.sessionAccount(r.str("ticket"), r.str("currentCasUuid"));
            Object out = h.handle(r);
            return out instanceof Reply ? ok((Reply) out) : ok(Reply.of(out, null));
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    static JsonObject ok(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (reply.successMsg != null) o.addProperty("successMsg", reply.successMsg);
        if (reply.result != null) {
            o.add("result", reply.result instanceof JsonElement ? (JsonElement) reply.result : GSON.toJsonTree(reply.result));
        }
        for (Map.Entry<String, JsonElement> e : reply.extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", message);
        return o;
    }
}
