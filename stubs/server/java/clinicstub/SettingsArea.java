// Stands in for the clinic back end (no real server can be had here): password reset, logout and the settings switches.
package clinicstub;

import com.google.gson.JsonObject;

import static clinicstub.Store.s;

/**
 * Settings and account: resetting a password with an SMS code (SettingsM.resetPwd), logging out
 * (SettingsActivity) and the two switches of the settings screen: the message switch per receiver
 * and clinic (table "messageSwitches": receiverId, clinicId, switchStatus "0" on / "1" off) and
 * the login verification switch (the account's loginCheck, "1" on, read by AccountArea's login).
 */
final class SettingsArea {
    private final Store store;

    private SettingsArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        SettingsArea a = new SettingsArea(s);
        d.open("10008", a::resetPassword);      // logged out: mobile, password, passwordVilidate, smsUid (= uid answered), checkValue (= the code)
        d.user("10050", a::resetPassword);      // logged in: the same fields; the session stays
        d.user("10020", a::logout);             // the ticket of the session to end
        d.user("22007", a::messageSwitch);      // receiverId, clinicId
        d.user("22006", a::changeMessageSwitch); // receiverId, clinicId, switchStatus
        d.user("74026", a::loginCheck);         // userId
        d.user("74027", a::changeLoginCheck);   // userId, mobile, checkState
    }

    private Object resetPassword(Req r) {
        String mobile = r.need("mobile");
        String password = r.need("password");
        if (!password.equals(r.str("passwordVilidate", password))) throw ApiError.invalid("passwordVilidate", "differs from password");
        JsonObject account = store.find("accounts", "mobile", mobile);
        if (account == null) throw new ApiError("E003", "No account is registered for " + mobile);
        store.checkSmsCode(mobile, r.need("checkValue"), r.str("smsUid"));
        account.addProperty("password", password);
        JsonObject result = new JsonObject();
        result.addProperty("userId", s(account, "userId"));
        result.addProperty("mobile", mobile);
        if (r.account != null) result.addProperty("ticket", r.str("ticket"));
        return Reply.of(result, "The password was changed");
    }

    private Object logout(Req r) {
        store.closeSession(r.str("ticket"));
        return Reply.of("logged out", "Logged out");
    }

    private JsonObject switchRow(Req r) {
        String receiverId = r.need("receiverId");
        String clinicId = r.str("clinicId", "");
        for (JsonObject row : store.where("messageSwitches", w -> receiverId.equals(s(w, "receiverId")) && clinicId.equals(s(w, "clinicId")))) {
            return row;
        }
        return null;
    }

    private Object messageSwitch(Req r) {
        JsonObject row = switchRow(r);
        JsonObject result = new JsonObject();
        // Messages are on until a receiver turns them off.
        result.addProperty("switchStatus", row == null ? "0" : s(row, "switchStatus"));
        return result;
    }

    private Object changeMessageSwitch(Req r) {
        String status = r.need("switchStatus");
        if (!"0".equals(status) && !"1".equals(status)) throw ApiError.invalid("switchStatus", status);
        JsonObject row = switchRow(r);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("receiverId", r.need("receiverId"));
            row.addProperty("clinicId", r.str("clinicId", ""));
            row = store.insert("messageSwitches", "id", "MS", row);
        }
        row.addProperty("switchStatus", status);
        return Reply.of(status, "0".equals(status) ? "Messages are on" : "Messages are off");
    }

    private Object loginCheck(Req r) {
        JsonObject account = r.account();
        JsonObject result = new JsonObject();
        result.addProperty("checkState", "1".equals(s(account, "loginCheck")) ? "1" : "0");
        result.addProperty("mobile", s(account, "mobile"));
        return result;
    }

    private Object changeLoginCheck(Req r) {
        String state = r.need("checkState");
        if (!"0".equals(state) && !"1".equals(state)) throw ApiError.invalid("checkState", state);
        JsonObject account = r.account();
        account.addProperty("loginCheck", state);
        return Reply.of(state, "1".equals(state) ? "Login verification is on" : "Login verification is off");
    }
}
