/*
 * Requests runtime permissions for camera, album storage, microphone, location and installs from
 * unknown sources. Every request goes through one private requestPermissions method, which uses
 * PermissionHelper. When a grant is reported, the code checks each permission again itself, using
 * an AppOps check on some devices. It runs the granted callback only when all of them pass.
 * Otherwise, after 300 ms, it shows either an explanatory dialog or a dialog that leads to the
 * app's system settings page. Camera and album requests differ from the rest: a refusal runs the
 * caller's denied callback instead of showing a dialog.
 */
package com.braravan.clinic.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentActivity;

import com.ixrovo.support.permission.PermissionHelper;
import com.ixrovo.support.permission.PermissionResultListener;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.view.dialog.CommonDialog;

public class PermissionUtils {

    /**
     * 麦克风
     */
    public static void requestMicrophonePermission(FragmentActivity activity, Runnable runnable) {
        // No denied callback is passed, so a refusal shows the go-to-settings dialog.
        requestPermissions(activity, runnable, null, "麦克风", Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 相机
     */
    public static void requestCameraPermissionWithFallback(FragmentActivity activity, Runnable runnable, Runnable denied) {
        // On refusal, denied runs and no dialog is shown. If the grant fails the second check,
        // both the dialog and denied run.
        requestPermissions(activity, runnable, denied, "相机", Manifest.permission.CAMERA);
    }

    /**
     * 相机
     */
    public static void requestCameraPermission(FragmentActivity activity, final Runnable runnable) {
        // Here the refusal path is silent: a camera request without a fallback neither shows a
        // dialog nor calls back when it is refused.
        requestPermissions(activity, runnable, null, "相机", Manifest.permission.CAMERA);
    }

    /**
     * 相册
     */
    public static void requestAlbumPermissionWithFallback(FragmentActivity activity, Runnable runnable, Runnable denied) {

        requestPermissions(activity, runnable, denied, "相册", Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 相册
     */
    public static void requestAlbumPermission(FragmentActivity activity, final Runnable runnable) {
        requestPermissions(activity, runnable, null, "相册", Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 定位
     */
    public static void requestLocationPermission(FragmentActivity activity, final Runnable runnable) {
        // Coarse and fine location go in one request, and the granted callback runs only if both
        // pass the second check.
        requestPermissions(activity, runnable, null, "定位", Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

    }

    /**
     * True when both location permissions are granted.
     */
    public static boolean isLocationPermissionEnable() {
        // Uses the application context, so it can be called without an activity.
        return checkAllPermissions(WanjiaApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Opens this app's details page in system settings; the calling screen stays open.
     */
    public static void gotoPermissionSetting(Activity activity) {
        openAppSettings(activity, false);
    }

    /**
     * 安装未知来源应用
     */
    public static void requestInstallPermission(FragmentActivity activity, final Runnable runnable) {
        // For this permission, the grant callback skips the second check and posts the callback
        // with a 300 ms delay. On refusal, the settings dialog opens the unknown-sources screen on
        // Android O and later.
        requestPermissions(activity, runnable, null, "安装未知来源应用", Manifest.permission.REQUEST_INSTALL_PACKAGES);

    }

    /**
     * With no activity, or with an empty or null permission list, granted runs at once and the
     * request counts as satisfied. The label decides two things: which refusal behaviour applies
     * (camera and album versus the rest) and the text shown in any dialog.
     */
    private static void requestPermissions(final FragmentActivity activity, final Runnable granted, final Runnable denied, final String permissionLabel, final String... permissions) {
        if (activity == null || permissions == null || permissions.length == 0) {
            if (granted != null) {
                granted.run();
            }
            return;
        }

        // This branch is chosen by the label string, not by the permission name. A caller that
        // wants the denied-callback behaviour must therefore pass one of these two labels.
        if ("相机".equals(permissionLabel) || "相册".equals(permissionLabel)) {
            new PermissionHelper.PermissionRequestBuilder()
                    .addPermissions(permissions)
                    .show(activity, new PermissionResultListener() {
                        @Override
                        public void onGranted(String[] grantedPermissions) {
                            // Only permissions[0] is compared, because install requests pass that
                            // single permission. The Handler is bound to the looper of the thread
                            // that delivers the result.
                            if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permissions[0])) {
                                new Handler().postDelayed(granted, 300);
                                return;
                            }
                            // The grant reported by the library is confirmed with
                            // checkAllPermissions. On some devices that check also consults
                            // AppOps, so a reported grant can still fail here.
                            if (checkAllPermissions(activity, permissions)) {
                                if (granted != null) {
                                    granted.run();
                                }
                            } else {
                                // Passing true selects showPermissionDialog. On Android M and
                                // earlier it shows a notice with one button; on later versions it
                                // falls through to the settings dialog.
                                showPermissionDialogDelayed(activity, permissionLabel, true);
                                if (denied != null) {
                                    denied.run();
                                }
                            }
                        }

                        @Override
                        public void onDenied(String[] deniedPermissions) {
                            if (denied != null) {
                                denied.run();
                            }
                        }
                    }, true);
        } else {
            new PermissionHelper.PermissionRequestBuilder()
                    .addPermissions(permissions)
                    .show(activity, new PermissionResultListener() {
                        @Override
                        public void onGranted(String[] grantedPermissions) {
                            if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permissions[0])) {
                                new Handler().postDelayed(granted, 300);
                                return;
                            }
                            if (checkAllPermissions(activity, permissions)) {
                                if (granted != null) {
                                    granted.run();
                                }
                            } else {
                                showPermissionDialogDelayed(activity, permissionLabel, true);
                            }
                        }

                        @Override
                        public void onDenied(String[] deniedPermissions) {
                            // In this branch every refusal leads to the settings dialog. The
                            // screen stays open unless the label is 手机信息和存储.
                            showPermissionDialogDelayed(activity, permissionLabel, false);
                        }
                    }, true);
        }
    }

    /**
     * Both flags are computed once, when the class loads.
     */
    private static final boolean M = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /**
     * MB adds a manufacturer match to the same version check as M. As a result, hasPermission
     * takes the AppOps path only on that manufacturer's devices running M or later.
     */
    private static final boolean MB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);


    /**
     * Every other device uses ContextCompat. A RuntimeException from that check is swallowed and
     * counts as not granted.
     */
    private static boolean hasPermission(Context context, String permission) {
        if (M && MB) {
            return checkSinglePermission(context, permission);
        }
        try {
            return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {

        }
        return false;
    }


    /**
     * Posts to a Handler on the calling thread, so the dialog appears 300 ms after the result
     * callback. Here finishFinal only chooses which dialog to show. The finish flag passed on is
     * true only for the label 手机信息和存储.
     */
    private static void showPermissionDialogDelayed(final FragmentActivity activity, final String label, final boolean finishFinal) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finishFinal) {
                    showPermissionDialog(activity, label, label.equals("手机信息和存储"));
                } else {
                    showGoToSettingsDialog(activity, label, label.equals("手机信息和存储"));
                }
            }
        }, 300);
    }

    /**
     * The positive button opens settings. With finishFinal, the dialog cannot be cancelled and
     * gets a cancel button that closes the activity, while the positive path closes it after
     * settings opens.
     */
    private static void showGoToSettingsDialog(final FragmentActivity activity, final String label, final boolean finishFinal) {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle(R.string.apply_permission)
                .setMessage(WanjiaApplication.getAppContext().getString(R.string.ask_permission, label), 3)
                .setPositiveButton(R.string.go_to, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // From Android O, installs from unknown sources have their own settings
                        // screen. Earlier versions, and every other label, go to the app details
                        // page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "安装未知来源应用".equals(label)) {
                            openUnknownSourcesSettings(activity);
                        } else {
                            openAppSettings(activity, finishFinal);
                        }
                    }
                });
        if (finishFinal) {
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.common_dialog_cancel, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    activity.finish();
                }
            });
        }
        dialog.show(activity);
    }

    private static void showPermissionDialog(final FragmentActivity activity, final String label, final boolean finishFinal) {
        // On Android M and below, a single confirm button only explains the situation. Newer
        // versions get the go-to-settings dialog instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setSingleButton(true)
                    .setTitle(R.string.apply_permission)
                    .setMessage(WanjiaApplication.getAppContext().getString(R.string.ask_safe_app_permission, label), 3)
                    .setPositiveButton(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            if (finishFinal) {
                                activity.finish();
                            }
                        }
                    });
            // The dialog cannot be cancelled, so the confirm button is the only way out, and the
            // activity finishes there when finishFinal is set.
            dialog.setCancelable(false);
            dialog.show(activity);
        } else {
            showGoToSettingsDialog(activity, label, finishFinal);
        }
    }

    // 先检查 AppOps 中的授权，再检查运行时权限
    private static boolean checkSinglePermission(Context context, String permission) {
        int res;
        // permissionToOp returns null for a permission with no AppOps operation. Such a permission
        // counts as granted without a runtime check.
        String op = android.support.v4.app.AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return true;
        }
        // noteOp records the operation for this app's uid and package. Its result is compared with
        // PERMISSION_GRANTED, which has the same value, 0, as the allowed mode.
        res = android.support.v4.app.AppOpsManagerCompat.noteOp(context, op, Process.myUid(), context.getPackageName());
        if (res != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        res = android.support.v4.content.ContextCompat.checkSelfPermission(context, permission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Stops at the first permission that is not held. An empty list returns true.
     */
    private static boolean checkAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * If starting the settings intent throws, the exception is printed, and the activity is not
     * finished, because finish comes after startActivity inside the try block.
     */
    private static void openAppSettings(Activity activity, boolean finish) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", WanjiaApplication.getAppContext().getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the unknown-sources screen for this package only, using a package: URI.
     */
    private static void openUnknownSourcesSettings(Context context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        context.startActivity(intent);

    }


}
