/*
 * Maps Android runtime permission strings to small integer group codes and turns a group code into
 * user-facing text read from string resources. A caller first reduces a permission to its group
 * with getPermissionGroup. It then passes that code and a Context to getGroupName,
 * getGroupDescription or getGroupFailDescription. The class keeps no state, and each lookup goes
 * through the Context's Resources, so the text follows the device locale. A code with no matching
 * case gives GROUP_NONE, an empty name, or a PermissionInfo whose fields stay null.
 */
package com.ixrovo.support.permission;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;

public class PermissionGroups {

    /**
     * Group codes are plain ints, not an enum. PermissionStore builds its preference key from the
     * number, so GROUP_GPS is stored under "perm-group-3", and renumbering a constant detaches the
     * flags already saved for it. The values must stay distinct because every switch below matches
     * on them.
     */
    public static final int GROUP_NONE     = 0;
    public static final int GROUP_CALENDAR = 1;
    public static final int GROUP_CONTACT  = 2;
    public static final int GROUP_GPS      = 3;
    public static final int GROUP_MIC      = 4;
    public static final int GROUP_PHONE    = 5;
    public static final int GROUP_SENSOR   = 6;
    public static final int GROUP_SMS      = 7;
    public static final int GROUP_STORAGE  = 8;
    /**
     * CAMERA has the highest code even though it is second in each switch; the order of cases has
     * no effect on the result.
     */
    public static final int GROUP_CAMERA   = 9;

    /**
     * Switches on the permission string, so a null argument throws NullPointerException, and any
     * permission not listed, including a misspelt one, yields GROUP_NONE. Several permissions
     * share one group: ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION both return GROUP_GPS, so
     * callers treat them as one entry.
     */
    public static int getPermissionGroup(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return GROUP_CALENDAR;
            case Manifest.permission.CAMERA:
                return GROUP_CAMERA;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return GROUP_CONTACT;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return GROUP_GPS;
            case Manifest.permission.RECORD_AUDIO:
                return GROUP_MIC;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return GROUP_PHONE;
            case Manifest.permission.BODY_SENSORS:
                return GROUP_SENSOR;
            // Five SMS-related permissions, including WAP push and MMS reception, collapse into
            // GROUP_SMS.
            case Manifest.permission.READ_SMS:
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
                return GROUP_SMS;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return GROUP_STORAGE;
        }
        return GROUP_NONE;
    }

    /**
     * Resolves a group code to its short display name. A res of 0 marks "no match", because
     * Android never assigns 0 to a resource and getString(0) would throw. GROUP_NONE or an
     * out-of-range code such as 42 therefore returns an empty string instead.
     */
    public static String getGroupName(Context ctx, int group) {
        Resources r = ctx.getResources();
        int res = 0;
        switch (group) {
            case GROUP_CALENDAR:
                res = SupportPermRes.StringRes.support_perm_group_calendar;
                break;
            case GROUP_CAMERA:
                res = SupportPermRes.StringRes.support_perm_group_camera;
                break;
            case GROUP_CONTACT:
                res = SupportPermRes.StringRes.support_perm_group_contact;
                break;
            case GROUP_GPS:
                res = SupportPermRes.StringRes.support_perm_group_gps;
                break;
            case GROUP_MIC:
                res = SupportPermRes.StringRes.support_perm_group_mic;
                break;
            case GROUP_PHONE:
                res = SupportPermRes.StringRes.support_perm_group_phone;
                break;
            case GROUP_SENSOR:
                res = SupportPermRes.StringRes.support_perm_group_sensor;
                break;
            case GROUP_SMS:
                res = SupportPermRes.StringRes.support_perm_group_sms;
                break;
            case GROUP_STORAGE:
                res = SupportPermRes.StringRes.support_perm_group_storage;
                break;
        }
        if (res != 0) {
            return r.getString(res);
        } else {
            return "";
        }
    }

    /**
     * Builds a new PermissionInfo on each call with the title and the explanatory text for one
     * group, both read from resources right away. For an unknown code nothing is assigned, so the
     * caller gets an object whose title and description are null and must check them before
     * showing them.
     */
    public static PermissionInfo getGroupDescription(Context ctx, int group) {
        Resources r = ctx.getResources();
        // Both fields start null; each case fills both, so a matched group never has one of them
        // left unset.
        PermissionInfo info = new PermissionInfo();
        switch (group) {
            case GROUP_CALENDAR: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_calendar);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_calendar);
                break;
            }
            case GROUP_CAMERA: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_camera);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_camera);
                break;
            }
            case GROUP_CONTACT: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_contact);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_contact);
                break;
            }
            case GROUP_GPS: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_gps);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_gps);
                break;
            }
            case GROUP_MIC: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_mic);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_mic);
                break;
            }
            case GROUP_PHONE: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_phone);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_phone);
                break;
            }
            case GROUP_SENSOR: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_sensor);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_sensor);
                break;
            }
            case GROUP_SMS: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_sms);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_sms);
                break;
            }
            case GROUP_STORAGE: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_storage);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_storage);
                break;
            }
        }
        return info;
    }

    /**
     * Same shape as getGroupDescription, but for the case after a request was turned down. The
     * title comes from the same title resource, while the description comes from the fail_desc set
     * where one exists.
     */
    public static PermissionInfo getGroupFailDescription(Context ctx, int group) {
        Resources r = ctx.getResources();
        PermissionInfo info = new PermissionInfo();
        switch (group) {
            case GROUP_CALENDAR: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_calendar);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_calendar);
                break;
            }
            case GROUP_CAMERA: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_camera);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_camera);
                break;
            }
            case GROUP_CONTACT: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_contact);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_contact);
                break;
            }
            case GROUP_GPS: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_gps);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_gps);
                break;
            }
            case GROUP_MIC: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_mic);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_mic);
                break;
            }
            case GROUP_PHONE: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_phone);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_phone);
                break;
            }
            // Sensor and SMS reuse the ordinary desc text here, because SupportPermRes.StringRes
            // defines no fail_desc entry for either group. Adding such a resource means changing
            // these two cases as well.
            case GROUP_SENSOR: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_sensor);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_sensor);
                break;
            }
            case GROUP_SMS: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_sms);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_desc_sms);
                break;
            }
            case GROUP_STORAGE: {
                info.title = r.getString(SupportPermRes.StringRes.support_perm_title_storage);
                info.description = r.getString(SupportPermRes.StringRes.support_perm_fail_desc_storage);
                break;
            }
        }
        return info;
    }
}
