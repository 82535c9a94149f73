package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.UserModelPermissionBean;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 通用工具集合（字符串、尺寸、设备信息、会话、校验）。
 * <p>
 * Many names here are aliases of one operation; each group below calls a single method:
 * value to text with null as "" ({@link #valueOf(Object)}), dp/sp to
 * px ({@link DensityUtils}), screen size ({@link ScreenUtils}), keyboard ({@link KeyboardUtils}),
 * session ({@link UserSession}), mobile number check ({@link #isMobile(String)}), device id
 * ({@link #getDeviceId()}) and app version ({@link #getVersionName()}).
 */
public class StringUtils2 {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6-20 位，字母和数字都要有 */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    /** 条形码：字母、数字 */
    private static final Pattern BARCODE_PATTERN = Pattern.compile("^[0-9A-Za-z]+$");

    // ═══════════════════════════════════════════
    // value → text, null → ""
    // ═══════════════════════════════════════════

    /**
     * null gives "", anything else its toString(); see {@link StringUtils#toSafeString(Object)}.
     */
    public static String valueOf(Object value) {
        return StringUtils.toSafeString(value);
    }

    public static String nullToEmpty(Object value) {
        return valueOf(value);
    }

    public static String orEmpty(Object value) {
        return valueOf(value);
    }

    public static String safeString(Object value) {
        return valueOf(value);
    }

    public static String safeText(Object value) {
        return valueOf(value);
    }

    public static String toSafeString(Object value) {
        return valueOf(value);
    }

    public static String emptyIfNull(Object value) {
        return valueOf(value);
    }

    public static String format(Object value) {
        return valueOf(value);
    }

    public static String normalize(Object value) {
        return valueOf(value);
    }

    public static String safe(Object value) {
        return valueOf(value);
    }

    public static String displayText(Object value) {
        return valueOf(value);
    }

    public static String toDisplayString(Object value) {
        return valueOf(value);
    }

    public static String toText(Object value) {
        return valueOf(value);
    }

    public static String formatName(Object value) {
        return valueOf(value);
    }

    public static String formatUrl(Object value) {
        return valueOf(value);
    }

    public static String formatPath(Object value) {
        return valueOf(value);
    }

    public static String formatUnit(Object value) {
        return valueOf(value);
    }

    public static String formatUnitName(Object value) {
        return valueOf(value);
    }

    public static String toQueryParam(Object value) {
        return valueOf(value);
    }

    public static String formatId(Object value) {
        return valueOf(value);
    }

    public static String getCheckStatus(Object value) {
        return valueOf(value);
    }

    public static String formatCheckStatus(Object value) {
        return valueOf(value);
    }

    /**
     * Removes one trailing suffix, so "a.jpg|b.jpg|" with "|" gives "a.jpg|b.jpg". null gives "".
     */
    public static String trimTrailing(String str, String suffix) {
        if (str == null) {
            return "";
        }
        if (!TextUtils.isEmpty(suffix) && str.endsWith(suffix)) {
            return str.substring(0, str.length() - suffix.length());
        }
        return str;
    }

    public static String trimEnd(String str, String suffix) {
        return trimTrailing(str, suffix);
    }

    /**
     * 138****5678 style, see {@link StringUtils#maskPhoneNumber(String)}.
     */
    public static String formatMobile(String mobile) {
        return StringUtils.maskPhoneNumber(mobile);
    }

    /**
     * Keeps the first and last four characters of a policy number longer than eight and masks the
     * rest with four asterisks. Shorter numbers are shown as they are.
     */
    public static String maskPolicyNo(String policyNo) {
        if (policyNo == null || policyNo.length() <= 8) {
            return nullToEmpty(policyNo);
        }
        return policyNo.substring(0, 4) + "****" + policyNo.substring(policyNo.length() - 4);
    }

    /**
     * Money with at most two decimals, see {@link MoneyUtils#formatAmount(String)}.
     */
    public static String formatMoney(String money) {
        return MoneyUtils.formatAmount(money);
    }

    /**
     * Digit grouping: "12345" gives "12,345". Text that is not a number is returned as it is.
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.##").format(new BigDecimal(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    public static String formatTime(String time) {
        return DateUtils.formatTime(time);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return DateUtils.formatTime(millis, format);
    }

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前", then the date. Both values are millisecond timestamps
     * or date texts that {@link DateUtils#toMillis(String)} reads; the age is measured against
     * now, which the caller takes from the server.
     */
    public static String formatRelativeTime(Object time, Object now) {
        long timeMillis = toMillis(time);
        long nowMillis = toMillis(now);
        if (timeMillis <= 0) {
            return "";
        }
        if (nowMillis <= 0) {
            nowMillis = System.currentTimeMillis();
        }
        long delta = nowMillis - timeMillis;
        if (delta < 60 * 1000L) {
            return "刚刚";
        } else if (delta < 60 * 60 * 1000L) {
            return delta / (60 * 1000L) + "分钟前";
        } else if (delta < 24 * 60 * 60 * 1000L) {
            return delta / (60 * 60 * 1000L) + "小时前";
        } else if (delta < 30 * 24 * 60 * 60 * 1000L) {
            return delta / (24 * 60 * 60 * 1000L) + "天前";
        }
        return DateUtils.formatDate(timeMillis);
    }

    private static long toMillis(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0 : DateUtils.toMillis(value.toString());
    }

    /**
     * 周几, for a yyyy-MM-dd date: "2024-05-01" gives "周三". An unreadable date gives "".
     */
    public static String getWeekLabel(String date, Context context) {
        return DateUtils.getWeekDay(date);
    }

    // ═══════════════════════════════════════════
    // validators
    // ═══════════════════════════════════════════

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE_PATTERN.matcher(phone.trim()).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    public static boolean isValidBarcode(String code) {
        return code != null && BARCODE_PATTERN.matcher(code).matches();
    }

    /**
     * Checks an 18-digit ID card number and that its birth date part equals birthday (yyyyMMdd).
     * Returns the message to show, or "" when both hold.
     */
    public static String checkIdCard(String idCard, String birthday) {
        if (!IdCardUtils.isValidIdCard(idCard)) {
            return "请输入正确的身份证号码";
        }
        if (!TextUtils.isEmpty(birthday) && !idCard.substring(6, 14).equals(birthday)) {
            return "身份证号码与出生日期不一致";
        }
        return "";
    }

    public static String validateIdCard(String idCard, String birthday) {
        return checkIdCard(idCard, birthday);
    }

    // ═══════════════════════════════════════════
    // dp / sp → px, screen
    // ═══════════════════════════════════════════

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Uses the application context.
     */
    public static int dp2px(float dp) {
        return DensityUtils.dp2px(WanjiaApplication.getAppContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxForStroke(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtils.sp2px(context, sp);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenSize(context).y;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize() {
        return ScreenUtils.getScreenSize();
    }

    // ═══════════════════════════════════════════
    // keyboard, list, toast
    // ═══════════════════════════════════════════

    public static void hideSoftInput(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideSoftKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * See {@link StringUtils#refreshList(ListView)}.
     */
    public static void updateListView(ListView listView) {
        StringUtils.refreshList(listView);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(message);
    }

    /**
     * Shows the sign-in reward after login or registration. continueDays above 1 uses
     * inARowHint, filled with the days and then the points; otherwise todayHint gets the points.
     * continueEvent is the server's streak flag and is not shown.
     */
    public static void showSignInHint(Activity activity, int continueEvent, int integral, int continueDays,
                                      String inARowHint, String todayHint) {
        String message;
        if (continueDays > 1) {
            message = String.format(inARowHint, continueDays, integral);
        } else {
            message = String.format(todayHint, integral);
        }
        ToastUtils.show(message);
    }

    public static void showSignInResult(Activity activity, int continueEvent, int integral, int continueDays,
                                        String inARowHint, String todayHint) {
        showSignInHint(activity, continueEvent, integral, continueDays, inARowHint, todayHint);
    }

    // ═══════════════════════════════════════════
    // session
    // ═══════════════════════════════════════════

    public static boolean isVisitor() {
        return UserSession.getInstance().isVisitor();
    }

    public static boolean isVisitorMode() {
        return isVisitor();
    }

    /**
     * Clears the stored login and user info, see {@link UserSession#logout()}.
     */
    public static void logout() {
        UserSession.getInstance().logout();
    }

    public static void clearSession() {
        logout();
    }

    public static void clearUserData() {
        logout();
    }

    public static void clearUserInfo() {
        logout();
    }

    /**
     * The notice shown when a visitor taps something visitors may not use.
     */
    public static void showVisitorTip() {
        ToastUtils.show(R.string.visitor_func_disabled);
    }

    public static void onVisitorRestricted() {
        showVisitorTip();
    }

    public static void onVisitorClick() {
        showVisitorTip();
    }

    /**
     * Role switching needs a clinic behind the account: clinicType is "0" (chain) or "1" (single
     * clinic); empty or the default "-1" means none.
     */
    public static boolean canSwitchRole(String clinicType) {
        return !TextUtils.isEmpty(clinicType) && !"-1".equals(clinicType);
    }

    /**
     * True when the loaded permission list holds an entry with these three codes. With checkFlag,
     * that entry's flag must also be set. No list loaded means no permission.
     */
    public static boolean hasPermission(String modelCode, String menuCode, String actionCode, boolean checkFlag) {
        List<UserModelPermissionBean> permissions = UserSession.getInstance().getModelPermissions();
        if (permissions == null) {
            return false;
        }
        for (UserModelPermissionBean permission : permissions) {
            if (permission != null
                    && TextUtils.equals(modelCode, permission.modelCode)
                    && TextUtils.equals(menuCode, permission.menuCode)
                    && TextUtils.equals(actionCode, permission.actionCode)) {
                return !checkFlag || permission.flag;
            }
        }
        return false;
    }

    // ═══════════════════════════════════════════
    // device and app info
    // ═══════════════════════════════════════════

    /**
     * ANDROID_ID. Where there is none (or the known shared emulator value), a random id is made
     * once and kept under {@link PrefsHelper#EMULATOR_DEVICE_ID}.
     */
    public static String getDeviceId() {
        Context context = WanjiaApplication.getAppContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        String saved = PrefsHelper.getString(PrefsHelper.EMULATOR_DEVICE_ID);
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            PrefsHelper.putString(PrefsHelper.EMULATOR_DEVICE_ID, saved);
        }
        return saved;
    }

    public static String getDeviceNumber() {
        return getDeviceId();
    }

    public static String getClientSuffix() {
        return getDeviceId();
    }

    /**
     * versionName from the package info, or "" if it cannot be read.
     */
    public static String getVersionName() {
        Context context = WanjiaApplication.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return nullToEmpty(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return getDeviceModel();
    }

    public static String getDeviceName() {
        return getDeviceModel();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getBrand() {
        return getDeviceBrand();
    }

    /**
     * The market channel written into the manifest as meta-data UMENG_CHANNEL, or "".
     */
    public static String getMarketChannel() {
        Context context = WanjiaApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Address the usage events are sent to. The caller appends "&v=..." parameters.
     */
    public static String getReportUrl() {
        return AppUrls.apiBaseUrl + "app.do?app_code=statistics";
    }

    public static String getCurrentDate() {
        return DateUtils.getCurrentDate();
    }

    public static String getDate() {
        return getCurrentDate();
    }
}
