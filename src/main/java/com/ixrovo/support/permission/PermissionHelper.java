/*
 * Drives runtime permission prompts for an Activity. requestPermissions checks each permission and
 * records per group that it has been asked about. It then either shows an explanatory dialog first
 * or goes straight to the system request. Dialogs come from sDialogFactory when it is set and from
 * a new DefaultPermissionDialogFactory otherwise, and they are shown only for Activity contexts.
 * openAppSettings and showNamedPermissionDialog cover the path where the user must turn a
 * permission on by hand.
 */
package com.ixrovo.support.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class PermissionHelper {

    /**
     * Optional event sink read by showTip; volatile so a value set on one thread is visible to
     * others without locking.
     */
    private static volatile PermissionTracker sTipHandler;

    private static volatile PermissionDialogFactory sDialogFactory;

    /**
     * Opens the system details page for this app through a package: URI built from the package
     * name. FLAG_ACTIVITY_NEW_TASK is required because ctx may be an application or service
     * context. Any failure, such as no activity handling the action, is only logged.
     */
    public static void openAppSettings(Context ctx) {
        try {
            String packageName = ctx.getPackageName();
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", packageName, null));
            ctx.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions thrown by the tracker are swallowed, so reporting does not pass them on to the
     * caller.
     */
    public static void showTip(Context ctx, String action, String label) {
        try {
            if (sTipHandler != null) {
                sTipHandler.trackEvent(ctx, action, label);
            }
        } catch (Exception e) {}
    }

    public static void showNamedPermissionDialog(Context ctx, String appName, String[] permissions,
                                                 DialogInterface.OnClickListener listener) {
        // A dialog needs an Activity window, so any other context returns without showing
        // anything.
        if (!(ctx instanceof Activity)) return;
        // The app name falls back in order: the given name, then the label from the package, then
        // the default string resource.
        if (TextUtils.isEmpty(appName)) {
            appName = getAppLabel(ctx);
            if (TextUtils.isEmpty(appName)) {
                appName = ctx.getString(SupportPermRes.StringRes.support_perm_default_app_name);
            }
        }
        Dialog dialog;
        if (sDialogFactory != null) {
            dialog = sDialogFactory.createSettingsDialog(ctx, appName, permissions, listener);
        } else {
            dialog = new DefaultPermissionDialogFactory()
                    .createSettingsDialog(ctx, appName, permissions, listener);
        }
        dialog.show();
    }

    public static void showPermissionDialog(Context ctx, String[] permissions,
                                             DialogInterface.OnClickListener listener) {
        if (!(ctx instanceof Activity)) return;

        Dialog dialog;
        if (sDialogFactory != null) {
            dialog = sDialogFactory.createRationaleDialog(ctx, permissions, listener);
        } else {
            dialog = new DefaultPermissionDialogFactory()
                    .createRationaleDialog(ctx, permissions, listener);
        }
        dialog.show();
    }

    public static class PermissionRequestBuilder {
        private PermissionOptions options = new PermissionOptions();

        public PermissionRequestBuilder addPermissions(String... permissions) {
            options.setPermissions(permissions);
            return this;
        }

        /**
         * The listener is stored statically on PermissionActivity before the start call, so it is
         * already in place when that screen launches.
         */
        public void show(Context context, PermissionResultListener listener, boolean showSettings) {
            PermissionActivity.setCallback(listener);
            PermissionActivity.start(context, options, showSettings, false);
        }
    }

    // Returns true when every permission is already granted; otherwise requests the missing ones.
    public static boolean requestPermissions(final Activity activity,
                                             final String[] permissions,
                                             final int requestCode,
                                             final DialogInterface.OnClickListener listener) {
        if (permissions == null || permissions.length == 0) return true;
        int[] permissionState = new int[permissions.length];
        int requiredCount = 0;
        int deniedCount = 0;
        for (int i = 0; i < permissionState.length; i++) {
            permissionState[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            // Despite its name, requiredCount counts granted permissions. deniedCount counts only
            // the permissions that need the explanatory dialog.
            if (permissionState[i] == PackageManager.PERMISSION_GRANTED) {
                requiredCount++;
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                int permGroup = PermissionGroups.getPermissionGroup(permissions[i]);
                // A group flag that is still false means the group was never asked about. The flag
                // is set to true right away, so later calls show the dialog only if the system
                // rationale flag asks for it. Example: a first request for RECORD_AUDIO finds
                // perm-group-4 false, deniedCount becomes 1 and the dialog appears. A later call
                // with the rationale flag false goes straight to the system request.
                boolean firstRequest = !PermissionStore.isGroupGranted(activity, permGroup);
                if (showRationale || firstRequest) {
                    deniedCount++;
                }
                PermissionStore.setGroupGranted(activity, permGroup, true);
            }
        }
        if (requiredCount == permissions.length) {
            return true;
        }

        // Holds only the ungranted permissions, in input order. Its size is the total minus the
        // granted count.
        final String[] denied = new String[permissions.length - requiredCount];
        int j = 0;
        for (int i = 0; i < permissionState.length; i++) {
            if (permissionState[i] != PackageManager.PERMISSION_GRANTED) {
                denied[j++] = permissions[i];
            }
        }
        if (deniedCount > 0) {
            showPermissionDialog(activity, denied, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative button hands control back to the caller's listener without
                    // making a request; any other button goes on to the system request.
                    if (which == Dialog.BUTTON_NEGATIVE) {
                        listener.onClick(dialog, which);
                    } else {
                        ActivityCompat.requestPermissions(activity, denied, requestCode);
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(activity, denied, requestCode);
        }
        // false means the outcome arrives later through the Activity's onRequestPermissionsResult,
        // carrying requestCode.
        return false;
    }

    /**
     * labelRes is 0 when the manifest label is a literal string rather than a resource. getString
     * then throws and null is returned, which lets the caller use its fallback.
     */
    private static synchronized String getAppLabel(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return ctx.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
