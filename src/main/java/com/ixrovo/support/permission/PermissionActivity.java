/*
 * Runs one permission request in its own activity and reports the result through a static
 * PermissionResultListener. start packs the permissions and two flags into the intent. onCreate
 * decides whether to finish at once, ask the system directly, or first show a rationale dialog.
 * onRequestPermissionsResult re-checks every permission and ends in finishGranted or handleDenied.
 * handleDenied may show a settings suggestion dialog before reporting. PermissionStore records per
 * group whether the user was already asked, which decides later whether a rationale is shown.
 */
package com.ixrovo.support.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * 权限请求在一个透明的activity中进行，请求完成后结束
 */
public final class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Read from the intent in onCreate; null when the extra is missing, in which case the activity
     * finishes without calling the callback.
     */
    private PermissionOptions options;
    /**
     * Created lazily by whichever path first records a denial; the denied-dialog path fills it
     * with every requested permission, not only the pending ones.
     */
    private List<String> deniedPermissions;
    private List<String> pendingPermissions;
    private boolean showRational;
    private boolean showSuggest;

    /**
     * start开启该页面
     *
     * @param context       开启来源的上下文环境
     * @param options       选项
     * @param showRational  true-在请求权限前总是显示提示框
     * @param showSuggest   true-有权限不通过时显示建议开启权限的提示框
     */
    static void start(Context context, PermissionOptions options, boolean showRational, boolean showSuggest) {

        // An explicit intent; the activity reads its three extras back in onCreate under the same
        // keys.
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionOptions.INTENT_KEY, options);
        intent.putExtra(PermissionOptions.INTENT_SHOW_RATIONAL, showRational);
        intent.putExtra(PermissionOptions.INTENT_SHOW_SUGGEST, showSuggest);
        // Starting an activity from a non-activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * Static, so it is shared by all instances and must be set before start; onDestroy clears it,
     * so each request needs a fresh setCallback.
     */
    private static PermissionResultListener callback;

    /**
     * 设置回调
     */
    public static void setCallback(PermissionResultListener callback) {
        PermissionActivity.callback = callback;
    }

    /**
     * 通知权限通过
     */
    private void finishGranted() {
        // finish is called before the callback so the result is reported while this activity is
        // already on its way out, with no transition animation.
        finish();
        overridePendingTransition(0, 0);
        if (callback != null) {
            callback.onGranted(options.getPermissions());
        }
    }

    /**
     * 处理权限拒绝
     */
    private void handleDenied() {
        // When showSuggest is false the denial is reported at once; otherwise reporting waits for
        // the user's choice in the suggestion dialog.
        if (showSuggest) {
            final String[] denied = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            // An empty string is passed as the package name for the dialog text.
            PermissionHelper.showNamedPermissionDialog(PermissionActivity.this, "", denied, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        PermissionHelper.openAppSettings(PermissionActivity.this);
                    } else {
                        //记录拒绝
                        for (int i = 0; i < denied.length; i++) {
                            // Marking the group false makes isGroupGranted return false next time,
                            // so the next onCreate for that group counts it as not recorded and
                            // shows the rationale first.
                            int group = PermissionGroups.getPermissionGroup(denied[i]);
                            PermissionStore.setGroupGranted(PermissionActivity.this, group, false);
                        }
                    }
                    // Both choices, including opening settings, finish and report denied; the
                    // result of a settings visit is never reported here.
                    finish();
                    overridePendingTransition(0, 0);
                    if (callback != null) {
                        callback.onDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
                    }
                }
            });

        } else {
            finish();
            overridePendingTransition(0, 0);
            if (callback != null) {
                callback.onDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SupportPermRes.LayoutRes.support_perm_transparent_activity);

        //获取PermissionOptions
        final Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra returns null if the key is missing, which leads to the error
            // branch below.
            options = intent.getParcelableExtra(PermissionOptions.INTENT_KEY);
            showRational = intent.getBooleanExtra(PermissionOptions.INTENT_SHOW_RATIONAL, false);
            showSuggest = intent.getBooleanExtra(PermissionOptions.INTENT_SHOW_SUGGEST, false);
        }
        if (options != null) {
            String[] permissions = options.getPermissions();

            //是否需要先显示请求理由
            boolean firstTime = false;
            // Only permissions not yet granted are asked for; already granted ones are left out of
            // the request but still checked again in the result.
            pendingPermissions = new LinkedList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(p);

                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, p);
                    int group = PermissionGroups.getPermissionGroup(p);
                    // A rationale is needed if the system asks for one or the store has no record
                    // for the group; the group is then marked true before any answer, so a later
                    // denial has to be written back as false by handleDenied.
                    boolean notRecorded = !PermissionStore.isGroupGranted(this, group);
                    if (rationale || notRecorded) {
                        firstTime = true;
                    }

                    //保存权限状态
                    PermissionStore.setGroupGranted(this, group, true);
                }
            }

            // No pending permissions reports granted at once; if no rationale is needed and
            // showRational is false, the system prompt opens directly; otherwise the rationale
            // dialog decides, and its back key counts as negative.
            if (pendingPermissions.size() == 0) {
                //全部已经允许
                finishGranted();
            } else if (!firstTime && !showRational) {
                //无需显示理由，直接开启权限请求
                ActivityCompat.requestPermissions(PermissionActivity.this, pendingPermissions.toArray(new String[pendingPermissions.size()]), 4097);
            } else {
                //显示请求理由，由用户手动确认是否允许
                PermissionHelper.showPermissionDialog(PermissionActivity.this, pendingPermissions.toArray(new String[pendingPermissions.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A refusal here lists every requested permission as denied, including any
                        // already granted.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // 不允许
                            if (deniedPermissions == null) {
                                deniedPermissions = new LinkedList<>();
                            }
                            for (String p : options.getPermissions()) {
                                deniedPermissions.add(p);
                            }
                            handleDenied();

                        } else if (which == DialogInterface.BUTTON_POSITIVE) {
                            // 允许
                            ActivityCompat.requestPermissions(PermissionActivity.this
                                    , pendingPermissions.toArray(new String[pendingPermissions.size()]), 4097);
                        }
                    }
                });
            }
        } else {
            // The activity closes silently here: the callback is not invoked.
            Log.e("PermissionActivity", "There is no PermissionOptions !");
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用super，不保存实例状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback drops the reference so a finished activity's listener is
        // not called later.
        callback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 4097 is the request code both requestPermissions calls use; other codes are ignored.
        if (requestCode == 4097) {
            boolean granted = true;
            String current = null;
            // A throwable ends the loop early. The outcome is then reported as denied, with the
            // permission whose check threw among the denied ones.
            try {
                // The result is taken from PermissionChecker.isGranted for every requested
                // permission, not from grantResults; for three permissions with one refused,
                // granted ends false and only that one is added to deniedPermissions.
                for (String p : options.getPermissions()) {
                    current = p;
                    if (!PermissionChecker.isGranted(PermissionActivity.this, p)) {
                        granted = false;
                        Log.i("PermissionActivity", "request permission result：" + p + " not granted!");
                        //权限拒绝
                        PermissionHelper.showTip(PermissionActivity.this, "pajk_syspermion_deny", p);
                        if (deniedPermissions == null) {
                            deniedPermissions = new LinkedList<>();
                        }
                        deniedPermissions.add(p);
                    } else {
                        Log.i("PermissionActivity", "request permission result：" + p + " granted!");
                        //权限允许
                        PermissionHelper.showTip(PermissionActivity.this, "pajk_syspermion_permit", p);
                    }
                }
            } catch (Throwable ignore) {
                granted = false;
                if (deniedPermissions == null) {
                    deniedPermissions = new LinkedList<>();
                }
                // The contains check prevents adding the permission twice if it was already
                // recorded as denied before the throw.
                if (current != null && !deniedPermissions.contains(current)) {
                    deniedPermissions.add(current);
                }
            }
            if (granted) {
                finishGranted();
            } else {
                handleDenied();
            }
        }
    }
}
