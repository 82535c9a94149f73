/*
 * Holds the preference key names as static strings and wraps reads and writes of one private
 * SharedPreferences file. Every call fetches that file again from the application context. Each
 * write uses commit, so it completes on the calling thread before returning. Reads fall back to
 * fixed defaults: "" for getString, 0 for int and long, false for getBoolean and true for
 * getBooleanDefaultTrue. Keys that end in an underscore are prefixes that callers join with
 * another part to form the full key.
 */
package com.braravan.clinic.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.AppUrls;

/**
 * SharedPreferences
 */

public class PrefsHelper extends AppUrls {

    /**
     * 第一次启动应用
     */
    public static String FIRST_START_APP = "first_start_app";
    /**
     * 第一次打开考勤页面
     */
    public static String FIRST_OPEN_ATTENDANCE = "first_open_attendance";
    /**
     * 第一次打开日历
     */
    public static String FIRST_OPEN_CALENDAR = "first_open_calendar";
    /**
     * 模块导航栏
     */
    public static String NAVIGATION = "navagitionb";
    /**
     * 模块导航栏（时间）
     */
    public static String NAVIGATION_TIME = "navagition_time";
    /**
     * 模块点击标记
     */
    public static String NAVIGATION_CLICK = "navagition_click";
    /**
     * 最新通知
     */
    public static String NOTIFY_STR = "notify_str";
    /**
     * apk版本code
     */
    public static String APK_VERSION_CODE = "apk_version_code";
    /**
     * 每天初次启动时间
     */
    public static String DAY_BEGIN_APP_TIME = "day_begin_app_time";
    /**
     * 医馆申请到哪一步了
     */
    public static String CLINIC_CERTIFICATE_STEP = "clinic_certificate_step";
    /**
     * 忽略的版本号码
     */
    public static String IGNORE_VERSION = "ignore_version";
    /**
     * 筛选条件
     */
    public static String RECIPE_CM_SEARCH = "recipe_cm_search";
    /**
     * Filter keys for the other search lists, one key per list.
     */
    public static String RECIPE_WM_SEARCH = "recipe_wm_search";
    public static String RECIPE_EXTRA_FEE_SEARCH = "recipe_extra_fee_search";
    public static String RECIPE_PM_SEARCH = "recipe_pm_search";
    public static String RECIPE_FAST_BUY_SEARCH = "recipe_fast_buy_search";
    public static String DIAGNOSE_PROJECT_SEARCH = "diagnose_project_search";


    /**
     * Flag keys. Comments give the meaning where one is known.
     */
    public static String NEW_VERSION_AVAILABLE = "new_version_available";// 是否有新版
    public static String NEW_PROTOCOL_FROM_PUSH = "new_protocol_from_push";// 是否有新协议从推送
    public static String VERSION_IGNORE_TIMESTAMP = "version_ignore_timestamp";
    public static String HUANXIN_CHAT_INTERVAL = "huanxin_chat_interval";// 环信聊天间隔
    public static String NEED_GET_EMPLOYEE = "need_get_employee";// 日历是否要刷新员工列表

    // 缴费成功页使用哪个转跳code
    public static String MOBILE_CHARGE_PAY_TYPE = "mobile_charge_pay_type_";// 充值缴费页
    /**
     * Prefix keys like the one above, completed by the caller before use.
     */
    public static String MOBILE_CHARGE_PAY_UP_TYPE = "mobile_charge_pay_up_type_";
    public static String MOBILE_QUICK_BUY_MEDICINE_PAY_TYPE = "mobile_quick_buy_medicine_pay_type_";// 极速购药缴费页

    /**
     * 产品标记（按账号和用户类型区分，拼接在键前）
     */
    public static String PRODUCT_FLAG_PREFIX = "product_flag_";

    /**
     * Plain key with no prefix use in this class.
     */
    public static String CREDIT_PRE_CITY_CODE = "credit_pre_city_code";

    public static String REGISTER_CLINIC_LIST = "register_clinic_list";

    public static String CM_DRUG_JSON = "cm_drug_json";// 中药Json字符串

    public static String AGREE_PRIVACY_POLICY = "agree_privacy_policy";// 当前是否同意隐私政策
    public static String PERMISSION_TIPS_DIALOG = "permission_tips_dialog";// 当前是否修改过权限弹窗

    /**
     * 隐私政策弹窗 version
     */
    public static String PRIVACY_UPDATE_VERSION_KEY = "privacy_update_version_key_";
    /**
     * 隐私政策弹窗版本号
     */
    public static String PRIVACY_UPDATE_VERSION = "privacy_update_version";

    /**
     * 启动页广告缓存（json）及其缓存时间
     */
    public static String KEY_SPLASH_BANNER = "splash_banner";
    /**
     * Stored alongside KEY_SPLASH_BANNER so that callers can judge how old the cached banner is.
     */
    public static String KEY_SPLASH_BANNER_TIME = "splash_banner_time";
    /**
     * 启动页点击记录
     */
    public static String KEY_START_PAGE_CLICK = "start_page_click";

    /**
     * 是否已登录
     */
    public static String IS_LOGIN = "is_login";
    /**
     * 角色ID
     */
    public static String ROLE_ID = "role_id";
    /**
     * 登录用户基础信息
     */
    public static String LOGIN_USER_BASE_INFO = "login_user_base_info";
    /**
     * 用户详情信息对象
     */
    public static String USER_INFO_JSON = "user_info_json";
    /**
     * 下载任务id
     */
    public static String APK_DOWNLOAD_ID = "apk_download_id";
    /**
     * 登录账号
     */
    public static String LOGIN_NAME = "login_name";
    /**
     * 保存生成的模拟器设备id
     */
    public static String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";

    /**
     * A missing key and a stored "" both return "". Use getStringOrDefault or contains to tell
     * them apart.
     */
    public static String getString(String key) {
        return WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putInt(String key, int value) {
        // A null key is ignored silently and nothing is written.
        if (key == null) {
            return;
        }
        // commit blocks until the write is stored, so calling this on the main thread adds disk
        // work there.
        WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp",
                Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Unlike putInt and putString, this has no null-key guard.
     */
    public static void putLong(String key, long value) {
        WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp",
                Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * A null value is dropped rather than clearing the key. Use remove to delete an entry.
     */
    public static void putString(String key, String string) {
        if (key == null || string == null) {
            return;
        }
        // Only runs when both the key and the value are non-null.
        WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp",
                Context.MODE_PRIVATE).edit().putString(key, string).commit();
    }

    public static void putBoolean(String key, boolean b) {
        // Has no null-key guard, and like the other writers it commits synchronously.
        WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE).edit().putBoolean(key, b).commit();
    }

    /**
     * defString is returned only when the key is absent. A stored "" is returned as "".
     */
    public static String getStringOrDefault(String key, String defString) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE);
        return sp.getString(key, defString);
    }

    /**
     * Only a stored false reads as false. A missing key reads as true.
     */
    public static boolean getBooleanDefaultTrue(String key) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    /**
     * A stored false and a missing key look the same. Use contains to tell them apart.
     */
    public static boolean getBoolean(String key) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    public static int getInt(String key) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * As with getInt, a missing key reads as 0.
     */
    public static long getLong(String key) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp",
                Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void remove(String key) {
        WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE).edit().remove(key).commit();
    }

    /**
     * True for any stored value, including false, 0 or "", which the getters cannot show apart
     * from a missing key.
     */
    public static boolean contains(String key) {
        SharedPreferences sp = WanjiaApplication.getAppContext().getSharedPreferences("compawanjiaclinicapp", Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
