/*
 * Supplies the two dialogs the permission flow uses: a settings dialog after a denial and a
 * rationale dialog before a request. Both methods map permission names to groups with
 * PermissionGroups and drop duplicates and group 0, keeping first-seen order. They then build one
 * PermissionInfo per group and hand it to the dialog's setItems. Each also reports a load key
 * through PermissionHelper.showTip when the dialog is created, not when it is shown.
 */
package com.ixrovo.support.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import java.util.ArrayList;

/**
 * 默认的权限提示框工厂
 */
public class DefaultPermissionDialogFactory extends PermissionDialogFactory {
    @Override
    public Dialog createSettingsDialog(Context context, String packageName, String[] permiss, DialogInterface.OnClickListener listener) {
        SuggestPermissionDialog dialog = new SuggestPermissionDialog(context);
        Resources resources = context.getResources();
        int permStrId = SupportPermRes.StringRes.support_permission_request;
        String title = "";
        String permMessage = "";
        PermissionInfo[] items = null;
        // With null permiss the subtitle is an empty string and items stays null, so every row is
        // hidden.
        if (permiss != null) {
            //去除重复的权限组
            int count = permiss.length;
            ArrayList<Integer> allGroups = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int group = PermissionGroups.getPermissionGroup(permiss[i]);
                // contains() keeps each group once: camera, camera and microphone permissions give
                // two groups, not three.
                if (group != 0 && !allGroups.contains(group)) {
                    allGroups.add(group);
                }
            }
            StringBuilder mesBuilder = new StringBuilder();
            if (allGroups.size() > 0) {
                for (int i = 0; i < allGroups.size(); i++) {
                    if (i > 0) {
                        // Groups are joined with one separator and the last with another; for
                        // groups A, B, C the text is A + sig + B + and + C, and a single group has
                        // no separator.
                        int nameResId = i == allGroups.size() - 1 ? SupportPermRes.StringRes.support_permdesc_and : SupportPermRes.StringRes.support_permdesc_and_sig;
                        String permForP = resources.getString(nameResId);
                        mesBuilder.append(permForP);
                    }
                    mesBuilder.append(PermissionGroups.getGroupName(context, allGroups.get(i)));
                }
            }
            permMessage = mesBuilder.toString();
            title = resources.getString(permStrId);
            try {
                // The resource string takes the package name, the joined group names and the
                // package name again; if formatting throws, the unformatted resource string is
                // kept as the title.
                title = String.format(title, packageName, permMessage, packageName);
            } catch (Exception e) {
            }
            if (allGroups.size() > 0) {
                items = new PermissionInfo[allGroups.size()];
                for (int m = 0; m < allGroups.size(); m++) {
                    items[m] = PermissionGroups.getGroupFailDescription(context, allGroups.get(m));
                }
            }
        }
        dialog.setListener(listener).setCancelText(SupportPermRes.StringRes.support_perm_think_more)
                .setConfirmText(SupportPermRes.StringRes.support_perm_go_setting).setSubtitle(title)
                .setItems(items);
        PermissionHelper.showTip(context, "pajk_syspermion_fail_guide_onload", null);
        return dialog;
    }

    @Override
    public Dialog createRationaleDialog(final Context context, String[] permission, DialogInterface.OnClickListener listener) {
        CommonPermissionDialog dialog = new CommonPermissionDialog(context);
        dialog.setListener(listener);
        int count = permission.length;
        //去除重复的权限组
        ArrayList<Integer> allGroups = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int group = PermissionGroups.getPermissionGroup(permission[i]);
            if (group != 0 && !allGroups.contains(group)) {
                allGroups.add(group);
            }
        }
        String title = context.getString(SupportPermRes.StringRes.support_perm_tip_title);
        PermissionInfo[] items = null;
        if (allGroups.size() > 0) {
            if (allGroups.size() == 1) {
                // 只有一个权限组时，标题带上该权限组的名称
                title = String.format(context.getString(SupportPermRes.StringRes.support_perm_single_title),
                        PermissionGroups.getGroupName(context, allGroups.get(0)));
            }
            // A single group yields a one-element array, which CommonPermissionDialog shows in its
            // subtitle rather than in a row.
            items = new PermissionInfo[allGroups.size()];
            for (int i = 0; i < allGroups.size(); i++) {
                items[i] = PermissionGroups.getGroupDescription(context, allGroups.get(i));
            }
        }
        // Cancel uses the platform's own string resource, confirm uses the module's continue
        // string.
        dialog.setCancelText(android.R.string.cancel).setConfirmText(SupportPermRes.StringRes.support_perm_continue_title)
                .setTitleText(title).setItems(items);
        PermissionHelper.showTip(context, "pajk_syspermion_guide_onload", null);

        return dialog;
    }
}
