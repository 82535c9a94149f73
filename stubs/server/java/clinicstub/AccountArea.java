// Stands in for the clinic back end (no real server can be had here): login and user info.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Start path, accounts: SMS codes, login by password or code, auto-login, push registration and
 * the user info of each role. Accounts (table "accounts") carry userId, casUuid, mobile, password,
 * userName, userRoles ("2" doctor, "3" clinic, "4" inner staff; a clinic with clinicType "0" is a
 * chain), clinicType, questionFlag, loginCheck ("1": a password login must be confirmed by SMS
 * code) and credits. Answers use the fields of bean.UserLoginBaseInfoBean, DoctorBaseInfoResponse,
 * ClinicBaseInfoResponse, bean.InnerStaffInfoBean and bean.ChainClinicInfoBean.
 */
final class AccountArea {
    private final Store store;

    private AccountArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        AccountArea a = new AccountArea(s);
        d.open("10001", r -> a.sendCode(r, "login"));        // LoginM.getDynamicCode: mobile, deviceNo
        d.open("10007", r -> a.sendCode(r, "resetPassword")); // SettingsM: mobile, deviceNo
        d.open("10002", a::loginByCode);                      // mobile, smsUid (answered with the code), checkValue (= the code), loginType, source
        d.open("10003", a::loginByPassword);                  // mobile, password (form), loginType, source
        d.user("10009", a::autoLogin);                        // source; the ticket comes from HttpInterceptor
        d.open("16008", a::registerPushDevice);               // PushHelper.sendCasLoginRequest
        d.user("20103", a::doctorInfo);                       // casUuid
        d.user("20108", a::clinicInfo);                       // casUuid
        d.user("17108", a::innerStaffInfo);                   // casUuid, clinicId
        d.user("17103", a::innerStaffClinics);                // casUuid: the clinics the inner staff works in
        d.user("17104", a::bindInnerStaffClinic);             // casUuid, clinicId: the inner staff's current clinic
        d.user("11026", a::chainClinicInfo);                  // casUuid
        d.open("10005", a::sendRegisterCode);                 // RegisterM.getDoctorDynamicCode: mobile, deviceNo
        d.open("11012", a::sendClinicRegisterCode);           // ClinicApiRequests.requestRegisterVerifyCode: mobile, deviceNo
        d.open("54002", a::registerClinicByCode);             // ClinicApiRequests.submitRegister: telphone, phoneCode, smsUid, deptId, clinicName, province(Code), city(Code), resource
        d.open("46026", a::addressAreas);                     // ClinicApiRequests.queryAddressAreas: pid (none for the provinces)
        d.open("10006", a::registerDoctor);                   // mobile, checkValue (= the code), smsUid, password, passwordVilidate, userType, clientType
        d.open("11011", a::registerClinic);                   // userName, telphone, password, passwordVilidate, smsUid, checkValue, resource
        d.user("10019", a::qrScanLogin);                      // qrCodeKey (the PC's scanned login code), casUuid
        d.user("20114", a::upgradeToDoctor);                  // RoleSelectM/ApplicationM: casUuid
        d.user("11025", a::upgradeToDoctor);                  // RoleSelectM.userUpgradeClinic (a clinic user becomes a doctor): casUuid
    }

    // ---- codes and login ------------------------------------------------------------------

    private Object sendCode(Req r, String purpose) {
        String mobile = r.need("mobile");
        account(mobile);
        Store.SmsCode sms = store.sendSmsCode(mobile, purpose);
        JsonObject result = new JsonObject();
        result.addProperty("smsUid", sms.uid);
        return Reply.of(result, "A verification code was sent to " + masked(mobile));
    }

    private Object loginByCode(Req r) {
        String mobile = r.need("mobile");
        JsonObject account = account(mobile);
        store.checkSmsCode(mobile, r.need("checkValue"), r.str("smsUid"));
        return login(account, r);
    }

    private Object loginByPassword(Req r) {
        String mobile = r.need("mobile");
        String password = r.need("password");
        JsonObject account = account(mobile);
        if (!password.equals(s(account, "password"))) throw ApiError.denied("Wrong phone number or password");
        if ("1".equals(s(account, "loginCheck"))) {
            // Login verification is on: the app asks for an SMS code for this mobile and logs in with it.
            JsonObject result = new JsonObject();
            result.addProperty("checkState", "1");
            result.addProperty("mobile", mobile);
            return Reply.of(result, "Login verification is on: please confirm with an SMS code");
        }
        return login(account, r);
    }

    private Object autoLogin(Req r) {
        JsonObject account = r.account();
        account.addProperty("lastSource", r.str("source", ""));
        return Reply.of(loginInfo(account, r.str("ticket")), "Welcome back");
    }

    private Object login(JsonObject account, Req r) {
        account.addProperty("lastSource", r.str("source", ""));
        return Reply.of(loginInfo(account, store.openSession(account)), "Login successful");
    }

    /** The UserLoginBaseInfoBean of an account; also records today's login for the login streak. */
    private JsonObject loginInfo(JsonObject account, String ticket) {
        JsonObject info = new JsonObject();
        info.addProperty("userName", s(account, "mobile"));
        info.addProperty("ticket", ticket);
        info.addProperty("systime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        info.addProperty("userId", s(account, "userId"));
        info.addProperty("userRoles", s(account, "userRoles"));
        info.addProperty("casUuid", s(account, "casUuid"));
        info.addProperty("imageRoot", store.baseUrl + "files/");
        info.addProperty("questionFlag", s(account, "questionFlag"));
        info.addProperty("checkState", "0");
        info.addProperty("clinicType", s(account, "clinicType"));
        info.addProperty("mobile", s(account, "mobile"));

        // Login streak: consecutive days with a login, ending today; milestones give credits once.
        String today = LocalDate.now().toString();
        JsonArray days = account.has("loginDays") ? account.getAsJsonArray("loginDays") : new JsonArray();
        account.add("loginDays", days);
        Set<String> seen = new HashSet<>();
        days.forEach(e -> seen.add(e.getAsString()));
        boolean firstToday = seen.add(today);
        if (firstToday) days.add(today);
        int streak = 0;
        for (LocalDate d = LocalDate.now(); seen.contains(d.toString()); d = d.minusDays(1)) streak++;
        int event = -1, awarded = 0;
        for (JsonObject m : store.settingList("loginStreakCredits")) {
            if (firstToday && m.get("days").getAsInt() == streak) {
                event = m.get("event").getAsInt();
                awarded = m.get("credits").getAsInt();
            }
        }
        int credits = (account.has("credits") ? account.get("credits").getAsInt() : 0) + awarded;
        account.addProperty("credits", credits);
        info.addProperty("continueDays", streak);
        info.addProperty("continueEvent", event);
        info.addProperty("continueIntegral", awarded);
        info.addProperty("integral", awarded);
        info.addProperty("totalIntegral", credits);
        return info;
    }

    private Object registerPushDevice(Req r) {
        String device = r.need("appDeviceNumber");
        JsonObject row = store.find("pushDevices", "appDeviceNumber", device);
        if (row == null) row = store.insert("pushDevices", "id", "PD", new JsonObject());
        row.addProperty("appDeviceNumber", device);
        row.addProperty("appToken", r.str("appToken", device));
        row.addProperty("casUserId", r.need("casUserId"));
        row.addProperty("deviceType", r.str("deviceType", ""));
        row.addProperty("targetType", r.str("targetType", ""));
        return "registered";
    }

    // ---- registration and PC login by QR code --------------------------------------------

    private Object sendRegisterCode(Req r) {
        String mobile = r.need("mobile");
        if (store.find("accounts", "mobile", mobile) != null) throw ApiError.state("The number " + masked(mobile) + " is already registered");
        Store.SmsCode sms = store.sendSmsCode(mobile, "register");
        JsonObject result = new JsonObject();
        result.addProperty("smsUid", sms.uid);
        return Reply.of(result, "A verification code was sent to " + masked(mobile));
    }

    /** A clinic can be registered for a new number or for an account not yet holding the clinic role. */
    private Object sendClinicRegisterCode(Req r) {
        String mobile = r.need("mobile");
        JsonObject account = store.find("accounts", "mobile", mobile);
        if (account != null && hasRole(account, "3")) throw ApiError.state("The number " + masked(mobile) + " already manages a clinic");
        Store.SmsCode sms = store.sendSmsCode(mobile, "register");
        JsonObject result = new JsonObject();
        result.addProperty("smsUid", sms.uid);
        return Reply.of(result, "A verification code was sent to " + masked(mobile));
    }

    /**
     * Clinic registration by SMS code (no password: the manager logs in by code): a new account
     * with the clinic role, or the clinic role added to the number's account; the clinic waits for
     * certification.
     */
    private Object registerClinicByCode(Req r) {
        String mobile = r.need("telphone", "Please enter a mobile number");
        String clinicName = r.need("clinicName", "Please enter the clinic name");
        String deptId = r.need("deptId");
        String provinceCode = r.need("provinceCode");
        String cityCode = r.need("cityCode");
        JsonObject account = store.find("accounts", "mobile", mobile);
        if (account != null && hasRole(account, "3")) throw ApiError.state("The number " + masked(mobile) + " already manages a clinic");
        store.checkSmsCode(mobile, r.need("phoneCode", "Please enter the SMS code"), r.str("smsUid"));
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", store.newId("U"));
            account.addProperty("casUuid", store.newId("CAS-"));
            account.addProperty("mobile", mobile);
            account.addProperty("userName", mobile);
            account.addProperty("userRoles", "3");
            account.addProperty("clinicType", "1");
            account.addProperty("questionFlag", "0");
            account.addProperty("loginCheck", "0");
            account.addProperty("credits", 0);
            account = store.insert("accounts", "userId", "U", account);
        } else {
            String roles = s(account, "userRoles");
            account.addProperty("userRoles", roles == null ? "3" : roles + ",3");
        }
        JsonObject clinic = new JsonObject();
        clinic.addProperty("clinicName", clinicName);
        clinic.addProperty("managerCasUuid", s(account, "casUuid"));
        clinic.addProperty("clinicType", "1");
        clinic.addProperty("deptId", deptId);
        clinic.addProperty("mobile", mobile);
        clinic.addProperty("province", r.str("province", ""));
        clinic.addProperty("provinceCode", provinceCode);
        clinic.addProperty("city", r.str("city", ""));
        clinic.addProperty("cityCode", cityCode);
        clinic.addProperty("checkStatus", "0");
        store.insert("clinics", "id", "C", clinic);
        return Reply.of(registered(account), "Registered");
    }

    /** The child areas of pid (the provinces without one), table "areas" (areaId, parentId, name). */
    private Object addressAreas(Req r) {
        String pid = r.str("pid", "");
        JsonArray list = new JsonArray();
        for (JsonObject area : store.where("areas", a -> pid.equals(s(a, "parentId") == null ? "" : s(a, "parentId")))) {
            list.add(copy(area));
        }
        return list;
    }

    private static boolean hasRole(JsonObject account, String role) {
        String roles = s(account, "userRoles");
        return roles != null && Arrays.asList(roles.split(",")).contains(role);
    }

    /** A new account for a checked SMS code; userRoles "2" doctor, "3" clinic. */
    private JsonObject newAccount(Req r, String mobile, String userRoles) {
        String password = r.need("password");
        if (!password.equals(r.str("passwordVilidate", password))) throw ApiError.invalid("passwordVilidate", "differs from password");
        if (store.find("accounts", "mobile", mobile) != null) throw ApiError.state("The number " + masked(mobile) + " is already registered");
        store.checkSmsCode(mobile, r.need("checkValue"), r.str("smsUid"));
        JsonObject account = new JsonObject();
        account.addProperty("userId", store.newId("U"));
        account.addProperty("casUuid", store.newId("CAS-"));
        account.addProperty("mobile", mobile);
        account.addProperty("password", password);
        account.addProperty("userName", mobile);
        account.addProperty("userRoles", userRoles);
        account.addProperty("clinicType", "1");
        account.addProperty("questionFlag", "0");
        account.addProperty("loginCheck", "0");
        account.addProperty("credits", 0);
        return store.insert("accounts", "userId", "U", account);
    }

    private JsonObject registered(JsonObject account) {
        JsonObject result = new JsonObject();
        result.addProperty("userId", s(account, "userId"));
        result.addProperty("casUuid", s(account, "casUuid"));
        result.addProperty("userRoles", s(account, "userRoles"));
        return result;
    }

    private Object registerDoctor(Req r) {
        String mobile = r.need("mobile");
        JsonObject account = newAccount(r, mobile, "2");
        JsonObject doctor = new JsonObject();
        doctor.addProperty("casUuid", s(account, "casUuid"));
        doctor.addProperty("doctorName", mobile);
        doctor.addProperty("mobile", mobile);
        doctor.addProperty("checkStatus", "0");
        doctor.addProperty("delFlag", "0");
        store.insert("doctors", "id", "D", doctor);
        return Reply.of(registered(account), "Registered");
    }

    private Object registerClinic(Req r) {
        String mobile = r.need("telphone", "Please enter a mobile number");
        JsonObject account = newAccount(r, mobile, "3");
        JsonObject clinic = new JsonObject();
        clinic.addProperty("clinicName", r.str("userName", mobile));
        clinic.addProperty("managerCasUuid", s(account, "casUuid"));
        clinic.addProperty("clinicType", "1");
        clinic.addProperty("mobile", mobile);
        clinic.addProperty("checkStatus", "0");
        store.insert("clinics", "id", "C", clinic);
        return Reply.of(registered(account), "Registered");
    }

    /** The user confirms a PC's login code: the code is marked confirmed for the account (once). */
    private Object qrScanLogin(Req r) {
        String key = r.need("qrCodeKey");
        JsonObject account = r.account();
        if (!s(account, "casUuid").equals(r.need("casUuid"))) throw ApiError.denied("The login code can only be confirmed for the signed-in user");
        JsonObject row = store.find("qrLogins", "qrCodeKey", key);
        // Only a code that a PC login page showed and that is still awaiting its scan logs a PC in.
        // (Not E26: the app takes that code as its own session's end.)
        if (row == null || !"waiting".equals(s(row, "status"))) throw ApiError.notFound("Waiting PC login code", key);
        row.addProperty("casUuid", s(account, "casUuid"));
        row.addProperty("userId", s(account, "userId"));
        row.addProperty("status", "confirmed");
        row.addProperty("confirmedAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return Reply.of("confirmed", "The PC is logged in");
    }

    /** The signed-in account takes the doctor role (2) and gets a doctor profile still to be certified. */
    private Object upgradeToDoctor(Req r) {
        JsonObject account = r.account();
        if (!s(account, "casUuid").equals(r.need("casUuid"))) throw ApiError.denied("Only the signed-in user can be upgraded");
        String roles = s(account, "userRoles");
        if (hasRole(account, "2")) throw ApiError.state("The account already holds the doctor role");
        account.addProperty("userRoles", roles == null ? "2" : roles + ",2");
        if (store.find("doctors", "casUuid", s(account, "casUuid")) == null) {
            JsonObject doctor = new JsonObject();
            doctor.addProperty("casUuid", s(account, "casUuid"));
            doctor.addProperty("doctorName", s(account, "userName"));
            doctor.addProperty("mobile", s(account, "mobile"));
            doctor.addProperty("checkStatus", "0");
            doctor.addProperty("delFlag", "0");
            store.insert("doctors", "id", "D", doctor);
        }
        return Reply.of(s(account, "userRoles"), "Upgraded to doctor");
    }

    // ---- user info by role ----------------------------------------------------------------

    private Object doctorInfo(Req r) {
        String casUuid = r.need("casUuid");
        JsonObject account = store.get("accounts", "casUuid", casUuid, "Account");
        JsonObject doctor = copy(store.get("doctors", "casUuid", casUuid, "Doctor profile"));
        JsonObject clinic = null;
        JsonObject employee = employee(casUuid, null);
        if (employee != null) {
            clinic = store.find("clinics", "id", s(employee, "clinicId"));
            doctor.addProperty("employeeId", s(employee, "employeeId"));
            doctor.add("employeeDelFlag", employee.get("delFlag"));
        }
        if (clinic != null) {
            doctor.addProperty("clinicId", s(clinic, "id"));
            doctor.addProperty("clinicName", s(clinic, "clinicName"));
            doctor.addProperty("relatedClinicName", s(clinic, "clinicName"));
            doctor.addProperty("clinicMobile", s(clinic, "mobile"));
            doctor.addProperty("clinicPhone", s(clinic, "phone"));
        }
        JsonObject result = new JsonObject();
        result.add("doctorInfo", doctor);
        result.addProperty("imageRoot", store.baseUrl + "files/");
        result.addProperty("clinicType", s(account, "clinicType"));
        result.addProperty("openPJFlag", s(clinic, "openPJFlag"));
        result.addProperty("userRoles", s(account, "userRoles"));
        return result;
    }

    private Object clinicInfo(Req r) {
        String casUuid = r.need("casUuid");
        JsonObject account = store.get("accounts", "casUuid", casUuid, "Account");
        JsonObject clinic = store.get("clinics", "managerCasUuid", casUuid, "Clinic of account");
        JsonObject user = new JsonObject();
        user.addProperty("id", s(account, "userId"));
        user.addProperty("userName", s(account, "userName"));
        user.addProperty("mobile", s(account, "mobile"));
        user.addProperty("casUuid", casUuid);
        JsonObject result = new JsonObject();
        result.add("clinicInfo", copy(clinic, "managerCasUuid"));
        result.add("clinicUser", user);
        result.addProperty("userRoles", s(account, "userRoles"));
        result.addProperty("imageRoot", store.baseUrl + "files/");
        result.addProperty("openPJFlag", s(clinic, "openPJFlag"));
        result.addProperty("questionFlag", s(account, "questionFlag"));
        result.addProperty("clinicType", s(clinic, "clinicType"));
        return result;
    }

    private Object innerStaffInfo(Req r) {
        String casUuid = r.need("casUuid");
        String clinicId = r.str("clinicId");
        if (clinicId == null) {
            // No clinic given: the one the account last switched to (17104), if any.
            JsonObject account = store.find("accounts", "casUuid", casUuid);
            if (account != null) clinicId = s(account, "staffClinicId");
        }
        JsonObject employee = employee(casUuid, clinicId);
        if (employee == null) throw ApiError.notFound("Employee record of account", casUuid);
        JsonObject info = copy(employee, "casUuid", "doctorId", "permissionRole");
        JsonObject clinic = store.find("clinics", "id", s(employee, "clinicId"));
        if (clinic != null) {
            info.addProperty("clinicName", s(clinic, "clinicName"));
            info.addProperty("clinicMobile", s(clinic, "mobile"));
            info.addProperty("clinicPhone", s(clinic, "phone"));
            info.addProperty("clinicType", s(clinic, "clinicType"));
            info.addProperty("openPJFlag", s(clinic, "openPJFlag"));
        }
        return info;
    }

    /** The clinics where the account is still employed (delFlag 0), as bean.InnerStaffClinicInfoBean. */
    private Object innerStaffClinics(Req r) {
        String casUuid = r.need("casUuid");
        JsonArray list = new JsonArray();
        for (JsonObject e : store.where("employees", e -> casUuid.equals(s(e, "casUuid")))) {
            JsonElement del = e.get("delFlag");
            if (del != null && del.getAsInt() != 0) continue;
            JsonObject clinic = store.find("clinics", "id", s(e, "clinicId"));
            if (clinic == null) continue;
            JsonObject info = copy(clinic, "id", "managerCasUuid", "chainId");
            info.addProperty("clinicId", s(clinic, "id"));
            list.add(info);
        }
        return list;
    }

    /** Moves the inner staff to another clinic of theirs; later 17108 calls without a clinic answer it. */
    private Object bindInnerStaffClinic(Req r) {
        String casUuid = r.need("casUuid");
        String clinicId = r.need("clinicId");
        JsonObject account = store.get("accounts", "casUuid", casUuid, "Account");
        JsonObject employee = employee(casUuid, clinicId);
        JsonElement del = employee == null ? null : employee.get("delFlag");
        if (employee == null || (del != null && del.getAsInt() != 0)) {
            throw ApiError.denied("The account is not employed by clinic " + clinicId);
        }
        account.addProperty("staffClinicId", clinicId);
        return Reply.of(clinicId, "The current clinic is now " + s(store.find("clinics", "id", clinicId), "clinicName"));
    }

    private Object chainClinicInfo(Req r) {
        String casUuid = r.need("casUuid");
        return copy(store.get("chains", "casUuid", casUuid, "Chain clinic of account"), "casUuid");
    }

    // ---- helpers (also for other areas) ---------------------------------------------------

    /** The account of a mobile number; an unknown number is an E003 answer. */
    JsonObject account(String mobile) {
        JsonObject account = store.find("accounts", "mobile", mobile);
        if (account == null) throw new ApiError("E003", "No account is registered for " + mobile);
        return account;
    }

    /** An account's employee row (in the clinic, when given), preferring one still employed (delFlag 0). */
    static JsonObject employee(Store store, String casUuid, String clinicId) {
        List<JsonObject> rows = store.where("employees", e -> casUuid.equals(s(e, "casUuid"))
                && (clinicId == null || clinicId.equals(s(e, "clinicId"))));
        for (JsonObject e : rows) {
            JsonElement del = e.get("delFlag");
            if (del == null || del.getAsInt() == 0) return e;
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject employee(String casUuid, String clinicId) {
        return employee(store, casUuid, clinicId);
    }

    static String masked(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
