/*
 * Holds Android resource ids as int constants, grouped into nested classes by resource kind.
 * Because they are static final literals, Java copies the values into every class that reads them,
 * so a changed value takes effect only once those classes are recompiled. Each value must match
 * the id the packaged resources assign; otherwise getString and similar calls fail or load the
 * wrong entry.
 */
package com.ixrovo.support.permission;

public final class SupportPermRes {

    /**
     * perm_item_1 to perm_item_3 follow one pattern: a base id plus matching _title and _desc ids,
     * giving three numbered slots of the same shape.
     */
    public static final class IdRes {
        public static final int perm_dialog_btn_cancel=2131297653;
        public static final int perm_dialog_btn_confirm=2131297654;
        public static final int perm_dialog_btn_group=2131297655;
        public static final int perm_dialog_message=2131297656;
        public static final int perm_dialog_title=2131297657;
        public static final int perm_dialog_title_sub=2131297658;
        public static final int perm_item_1=2131297659;
        public static final int perm_item_1_desc=2131297660;
        public static final int perm_item_1_title=2131297661;
        public static final int perm_item_2=2131297662;
        public static final int perm_item_2_desc=2131297663;
        public static final int perm_item_2_title=2131297664;
        public static final int perm_item_3=2131297665;
        public static final int perm_item_3_desc=2131297666;
        public static final int perm_item_3_title=2131297667;
    }

    /**
     * PermissionGroups reads the group, title, desc and fail_desc entries. PermissionHelper reads
     * support_perm_default_app_name as its last fallback for the app name.
     */
    public static final class StringRes {
        public static final int app_name=2131558540;
        public static final int support_login_camera_no_permission=2131560780;
        public static final int support_login_voice_no_permission=2131560781;
        public static final int support_perm_continue_title=2131560782;
        public static final int support_perm_default_app_name=2131560783;
        public static final int support_perm_deny_title=2131560784;
        /**
         * There is one desc entry for each group except GROUP_NONE. getGroupDescription uses all
         * nine, and getGroupFailDescription reuses the sensor and sms entries.
         */
        public static final int support_perm_desc_calendar=2131560785;
        public static final int support_perm_desc_camera=2131560786;
        public static final int support_perm_desc_contact=2131560787;
        public static final int support_perm_desc_gps=2131560788;
        public static final int support_perm_desc_mic=2131560789;
        public static final int support_perm_desc_phone=2131560790;
        public static final int support_perm_desc_sensor=2131560791;
        public static final int support_perm_desc_sms=2131560792;
        public static final int support_perm_desc_storage=2131560793;
        /**
         * Only seven fail_desc entries exist; sensor and sms have none.
         */
        public static final int support_perm_fail_desc_calendar=2131560794;
        public static final int support_perm_fail_desc_camera=2131560795;
        public static final int support_perm_fail_desc_contact=2131560796;
        public static final int support_perm_fail_desc_gps=2131560797;
        public static final int support_perm_fail_desc_mic=2131560798;
        public static final int support_perm_fail_desc_phone=2131560799;
        public static final int support_perm_fail_desc_storage=2131560800;
        public static final int support_perm_go_setting=2131560801;
        /**
         * The group entries feed getGroupName. GROUP_NONE has no entry and maps to an empty string
         * there.
         */
        public static final int support_perm_group_calendar=2131560802;
        public static final int support_perm_group_camera=2131560803;
        public static final int support_perm_group_contact=2131560804;
        public static final int support_perm_group_gps=2131560805;
        public static final int support_perm_group_mic=2131560806;
        public static final int support_perm_group_phone=2131560807;
        public static final int support_perm_group_sensor=2131560808;
        public static final int support_perm_group_sms=2131560809;
        public static final int support_perm_group_storage=2131560810;
        public static final int support_perm_single_title=2131560811;
        public static final int support_perm_think_more=2131560812;
        public static final int support_perm_tip_title=2131560813;
        /**
         * The title entries are shared by the normal and the fail descriptions, so editing one
         * changes the heading in both cases.
         */
        public static final int support_perm_title_calendar=2131560814;
        public static final int support_perm_title_camera=2131560815;
        public static final int support_perm_title_contact=2131560816;
        public static final int support_perm_title_gps=2131560817;
        public static final int support_perm_title_mic=2131560818;
        public static final int support_perm_title_phone=2131560819;
        public static final int support_perm_title_sensor=2131560820;
        public static final int support_perm_title_sms=2131560821;
        public static final int support_perm_title_storage=2131560822;
        public static final int support_permdesc_and=2131560823;
        public static final int support_permdesc_and_sig=2131560824;
        public static final int support_permission_request=2131560825;
    }

    public static final class LayoutRes {
        public static final int support_perm_common_dialog=2131428110;
        public static final int support_perm_suggest_dialog=2131428111;
        public static final int support_perm_transparent_activity=2131428112;
    }

    public static final class StyleRes {
        public static final int AppPermissionTheme=2131623943;
        public static final int notTransitionAnimation=2131624384;
        public static final int permissionDialogTheme=2131624385;
    }
}
