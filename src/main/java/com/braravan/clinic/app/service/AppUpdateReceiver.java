/*
 * Offers a downloaded update for install. When the broadcast's download id matches the one saved
 * under PrefsHelper.APK_DOWNLOAD_ID and DownloadManager has a file for it, the package in the
 * attachment directory is checked by isValidApk and handed to the system installer. A failed
 * check, or no installer to open it, leaves the broadcast without effect.
 */
package com.braravan.clinic.app.service;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.AppUpdater;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StorageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdateReceiver extends BroadcastReceiver {

    public static String apkFileName = "braravan-android-clinic-app.apk";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without this extra yields -1, which is then compared with the saved id.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long apkDownloadId = PrefsHelper.getLong(PrefsHelper.APK_DOWNLOAD_ID);
        if (downloadApkId == apkDownloadId) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // Used only to confirm that DownloadManager has a file for this id; the install itself
            // uses the path built below.
            Uri downloadFileUri = downloadManager.getUriForDownloadedFile(apkDownloadId);
            if (downloadFileUri != null) {
                // Directory and name are joined with no separator, so StorageUtils.attachmentDir
                // has to end with one.
                File apkFile = new File(StorageUtils.attachmentDir+ AppUpdater.apkFileName);
                if (apkFile.exists() && apkFile.getName().endsWith(".apk") && isValidApk(apkFile.getAbsolutePath())) {
                    try {
                        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        // Needed because a receiver's context is not an activity and cannot start
                        // one in an existing task.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        }
    }

    private boolean isValidApk(String filePath) {
        try {
            Context appContext = WanjiaApplication.getAppContext();
            PackageManager pm = appContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            String packageName = appContext.getPackageName();
            if (!packageName.equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo == null || installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so the same keys in another order match, while
            // a missing or extra key fails.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (Exception e) {
            // Any exception, such as the installed package not being found, counts as invalid.
            return false;
        }
    }
}
