/*
 * Downloads an APK update from an http or https link into a fixed file, shows progress in a dialog
 * and then opens the system installer on that file. downloadUpdate checks the link, picks the
 * target file, clears any earlier copy, shows an AppUpdateProgressDialog and starts a
 * DownloadManager2 request whose listener feeds progress into the dialog. On a good response,
 * copyStreamToFile writes the body to the target and installApk is launched. The dialog's install
 * action calls installApk on the same file. On failure the dialog closes, and for a forced update
 * all activities are finished.
 */
package com.braravan.clinic.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.DownloadManager2;
import com.braravan.clinic.app.view.dialog.AppUpdateProgressDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AppUpdater {

    /**
     * One name is reused for every download, so each new download replaces the previous file.
     */
    public static String apkFileName = "braravan-android-clinic-app.apk";

    public static void downloadUpdate(final FragmentActivity activity, String updateLink, final boolean isForceUpdate){
        if(TextUtils.isEmpty(updateLink) || !updateLink.startsWith("http://") && !updateLink.startsWith("https://")){
            Toast.makeText(WanjiaApplication.getAppContext(), R.string.toast_app_update_link_not_valid, Toast.LENGTH_LONG).show();
            return;
        }
        final File target;
        if (ImageUtils.isExternalStorageAvailable()) {
            // The path is built by plain concatenation, so attachmentDir must end with a separator
            // for the APK to land inside that folder.
            target = new File(StorageUtils.attachmentDir + apkFileName);
        } else {
            // Without external storage, API 24 and later write into an Attachments subfolder of
            // the cache dir, while older versions write directly into the cache dir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                target = new File(activity.getCacheDir() + File.separator + "Attachments" + File.separator, apkFileName);
            } else {
                target = new File(activity.getCacheDir(), apkFileName);
            }
        }
        // Missing parent folders are created so the FileOutputStream in copyStreamToFile can open
        // the file.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        // Removing an earlier copy means the exists() check after copying only passes for a file
        // written by this download.
        if (target.exists()) {
            target.delete();
        }
        final AppUpdateProgressDialog dialog = AppUpdateProgressDialog.newInstance();
        dialog.setUpdateProgressListener(new AppUpdateProgressDialog.UpdateProgressListener() {
            @Override
            public void onStopDownload() {
                DownloadManager2.cancel();
            }

            @Override
            public void onInstall() {
                installApk(target);
            }
        });
        dialog.showDialog(activity);
        DownloadManager2.forUrl(updateLink).start(new DownloadManager2.DownloadListener() {

            @Override
            public void onProgress(long progress, long total, boolean done) {
                // Sizes reach the dialog in KB, truncated, with total before progress; for
                // example, 5,300,000 bytes becomes 5175.
                dialog.updateProgress((int)(total/1024), (int)(progress/1024));
                // The complete state needs both the done flag and the dialog's own finished check,
                // and isForceUpdate is passed on to that state.
                if(done && dialog.isDownloadFinished()){
                    dialog.showDownloadComplete(isForceUpdate);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fail("下载失败");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing response, body or stream counts as a failure.
                if(response == null || response.body() == null || response.body().byteStream() ==null){
                    fail("更新异常");
                    return;
                }
                copyStreamToFile(response.body().byteStream(), target);
                // copyStreamToFile deletes the file when copying throws, so a missing file here
                // means the write failed.
                if(!target.exists()){
                    fail("下载失败");
                    return;
                }
                installApk(target);
            }

            /** Closes the progress dialog with the message; a forced update then leaves the app. */
            private void fail(String message) {
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved.
                dialog.dismissAllowingStateLoss();
                ToastUtils.show(message);
                if(isForceUpdate){
                    AppManager.getInstance().finishAllActivities();
                }
            }
        });
    }

    /**
     * Makes the APK readable, then asks the system to open it with an ACTION_VIEW intent. Both
     * steps print and swallow their exceptions, so the caller gets no sign of failure.
     */
    private static void installApk(File apkFile) {
        ProcessBuilder processBuilder;
        String command[] = {"chmod", "644", apkFile.getPath()};
        processBuilder = new ProcessBuilder(command);
        try {
            // start() launches chmod without waiting for it to finish.
            processBuilder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try{
            Intent intent = new Intent();
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type;
            Uri contentUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
                contentUri = FileProvider.getUriForFile(WanjiaApplication.getAppContext(), "com.braravan.clinic.app.fileprovider", apkFile);
            } else {    
                // Older versions use a plain file URI with the fixed APK MIME type.
                type = "application/vnd.android.package-archive";
                contentUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(contentUri, type);
            WanjiaApplication.getAppContext().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream in 1 KB chunks, flushing after each write. Streams are closed in the try
     * and again in finally, where the raw input is closed directly only if the buffered wrapper
     * was never created.
     */
    private static void copyStreamToFile(InputStream inputStream,File outputFile) {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int length = 0;

            while ((length = bufferedInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
                fileOutputStream.flush();
            }
            fileOutputStream.close();
            bufferedInputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            outputFile.delete();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                } else {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
