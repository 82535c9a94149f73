// Stands in for the clinic back end (no real server can be had here): an error answer.
package clinicstub;

/**
 * Thrown by handlers; the dispatcher turns it into {success:false, errorCode, errorMsg}.
 * Codes: E001 missing or invalid field, E002 unknown app_code, E003 record not found,
 * E004 wrong credentials (password, SMS code), E005 not allowed in the current state,
 * E26 ticket unknown or expired (the app treats E26/E27 as "session expired" and goes to login).
 */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError missing(String field) {
        return new ApiError("E001", "Missing required field: " + field);
    }

    public static ApiError invalid(String field, String value) {
        return new ApiError("E001", "Invalid value for " + field + ": " + value);
    }

    public static ApiError notFound(String what, String id) {
        return new ApiError("E003", what + " not found: " + id);
    }

    public static ApiError denied(String message) {
        return new ApiError("E004", message);
    }

    public static ApiError state(String message) {
        return new ApiError("E005", message);
    }

    public static ApiError sessionExpired() {
        return new ApiError("E26", "Your session has expired, please log in again");
    }
}
