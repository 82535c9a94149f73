// Stands in for the clinic back end (no real server can be had here): password reset, logout and the settings switches.
package clinicstub;

import com.google.gson.JsonObject;

import static clinicstub.Store.s;

/**
 * Settings and account: resetting a password with an SMS code (SettingsM.resetPwd), logging out
 * (SettingsActivity) and the two switches of the settings screen: the message switch per receiver
 * and clinic (table "messageSwitches": receiverId, clinicId, switchStatus "0" on / "1" off) and
 * the login verification switch (the account's loginCheck, "1" on, read by AccountArea's login).
 * Also the clinic's parameters (table "clinicParameters": clinicId, paramType, parameterCode,
 * parameterName, parameterValue "1" on; e.g. 1010 checks stock when prescribing, 1014 when
 * selling type 104, 3013 chain mode), read by AppDataSync.loadBaseSettings.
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
        d.user("10021", a::cancelAccount);      // the ticket's account is cancelled (AccountInfoActivity)
        d.user("22007", a::messageSwitch);      // receiverId, clinicId
        d.user("22006", a::changeMessageSwitch); // receiverId, clinicId, switchStatus
        d.user("74026", a::loginCheck);         // userId
        d.user("74027", a::changeLoginCheck);   // userId, mobile, checkState
        d.user("12010", a::sendFormerPhoneCode); // getDynamicCode: mobile (the account's own), templateType, casUuid
        d.user("12008", a::sendNewPhoneCode);    // getDynamicCode: mobile (the new number), templateType, casUuid
        d.user("12009", a::verifyFormerPhone);   // mobile, smsCode, smsId
        d.user("11022", a::validateUser);        // casUuid, userName, password (form)
        d.user("12028", a::changePhone);         // mobile, smsCode, smsId, casUuid, messageUuid, formerlyMobile, formerlySmsCode, formerlySmsId
        d.user("11028", a::bindPhone);           // mobile, smsCode, smsId, casUuid, messageUuid, passwd (form)
        d.user("37024", a::clinicParameters);    // clinicId, paramType, parameterCode ("" = any)
    }

    private Object clinicParameters(Req r) {
        String clinicId = r.need("clinicId"), type = r.str("paramType", ""), code = r.str("parameterCode", "");
        return Store.array(store.where("clinicParameters", o -> clinicId.equals(s(o, "clinicId"))
                && (type.isEmpty() || type.equals(s(o, "paramType"))) && (code.isEmpty() || code.equals(s(o, "parameterCode")))));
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

    // ---- changing or binding the phone number ---------------------------------------------
    // A change first proves the old number (12010 code, 12009) and a bind first proves the
    // password (11022); either step answers a messageUuid (table "phoneChecks") that the final
    // change (12028) or bind (11028) of the same account must bring, once, with the new number's
    // code (12008).

    private Object sendFormerPhoneCode(Req r) {
        String mobile = r.need("mobile");
        if (!mobile.equals(s(r.account(), "mobile"))) throw ApiError.denied("The code can only be sent to the account's own number");
        return Reply.of(store.sendSmsCode(mobile, "formerPhone").uid, "A verification code was sent to " + AccountArea.masked(mobile));
    }

    private Object sendNewPhoneCode(Req r) {
        String mobile = r.need("mobile");
        if (store.find("accounts", "mobile", mobile) != null) throw ApiError.state("The number " + AccountArea.masked(mobile) + " is already registered");
        return Reply.of(store.sendSmsCode(mobile, "newPhone").uid, "A verification code was sent to " + AccountArea.masked(mobile));
    }

    private String phoneCheck(JsonObject account, String kind) {
        JsonObject row = new JsonObject();
        row.addProperty("messageUuid", store.newId("MU"));
        row.addProperty("userId", s(account, "userId"));
        row.addProperty("kind", kind);
        row.addProperty("used", false);
        return s(store.insert("phoneChecks", "id", "PCK", row), "messageUuid");
    }

    private Object verifyFormerPhone(Req r) {
        String mobile = r.need("mobile");
        JsonObject account = r.account();
        if (!mobile.equals(s(account, "mobile"))) throw ApiError.denied("This is not the account's number");
        store.checkSmsCode(mobile, r.need("smsCode"), r.str("smsId"));
        return Reply.of(phoneCheck(account, "change"), "The number is confirmed");
    }

    private Object validateUser(Req r) {
        JsonObject account = r.account();
        if (!r.need("userName", "Please enter the account").equals(s(account, "mobile")) || !r.need("password").equals(s(account, "password"))) {
            throw ApiError.denied("Wrong user name or password");
        }
        return Reply.of(phoneCheck(account, "bind"), "Identity confirmed");
    }

    /** Takes the account's unused check of that kind (once) and moves the account to the new, code-checked number. */
    private Object setPhone(Req r, String kind) {
        JsonObject account = r.account();
        String messageUuid = r.need("messageUuid");
        JsonObject check = store.find("phoneChecks", "messageUuid", messageUuid);
        if (check == null || !s(account, "userId").equals(s(check, "userId")) || !kind.equals(s(check, "kind"))
                || check.get("used").getAsBoolean()) {
            throw ApiError.denied("Please confirm your identity again");
        }
        String mobile = r.need("mobile");
        if (store.find("accounts", "mobile", mobile) != null) throw ApiError.state("The number " + AccountArea.masked(mobile) + " is already registered");
        store.checkSmsCode(mobile, r.need("smsCode"), r.str("smsId"));
        check.addProperty("used", true);
        account.addProperty("mobile", mobile);
        account.addProperty("userName", mobile);
        return Reply.of(mobile, "The phone number is now " + AccountArea.masked(mobile));
    }

    private Object changePhone(Req r) {
        if (!r.need("formerlyMobile").equals(s(r.account(), "mobile"))) throw ApiError.denied("The former number does not match the account");
        return setPhone(r, "change");
    }

    private Object bindPhone(Req r) {
        if (!r.need("passwd", "Please enter the password").equals(s(r.account(), "password"))) throw ApiError.denied("Wrong password");
        return setPhone(r, "bind");
    }

    private Object logout(Req r) {
        store.closeSession(r.str("ticket"));
        return Reply.of("logged out", "Logged out");
    }

    /** The session's account is removed, so it can neither log in again nor use the session. */
    private Object cancelAccount(Req r) {
        JsonObject account = r.account();
        store.remove("accounts", account);
        store.closeSession(r.str("ticket"));
        return Reply.of("cancelled", "The account " + AccountArea.masked(s(account, "mobile")) + " was cancelled");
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
