// Stands in for the clinic back end (no real server can be had here): a success answer.
package clinicstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A handler may return a plain result (any JsonElement or Gson-serialisable object) or a Reply
 * when it also wants a successMsg or extra envelope fields (for example "data").
 */
public final class Reply {
    final Object result;
    final String successMsg;
    final JsonObject extra = new JsonObject();

    private Reply(Object result, String successMsg) {
        this.result = result;
        this.successMsg = successMsg;
    }

    public static Reply of(Object result, String successMsg) {
        return new Reply(result, successMsg);
    }

    /** Adds an envelope field beside result, e.g. with("data", payload). */
    public Reply with(String field, JsonElement value) {
        extra.add(field, value);
        return this;
    }
}
