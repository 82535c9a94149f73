/*
 * start passes a path or URL under intent_extra_data. onCreate shows it at once when a file of
 * that name exists. Otherwise download fetches it through ClinicApiRequests, writes it under
 * StorageUtils.attachmentDir and then shows it. showPdf opens the file at page 0 with swiping on
 * and the minimap off.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.utils.Md5Utils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the full text of a service agreement (a PDF). The source is a local file path or a URL;
 * a URL is downloaded into the attachment folder first.
 */
public class ProtocolFullTextActivity extends PASwipeBackActivity {

    private PDFView pdfView;

    public static void start(Activity activity, String pathOrUrl) {
        Intent intent = new Intent(activity, ProtocolFullTextActivity.class);
        intent.putExtra("intent_extra_data", pathOrUrl);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_protocol_full_text;
    }

    @Override
    protected String getTitleText() {
        return "协议全文";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView = (PDFView) findViewById(R.id.pdfview);
        String source = getIntent().getStringExtra("intent_extra_data");
        if (source == null) {
            return;
        }
        File localFile = new File(source);
        // Anything that is not an existing file, including a relative name, is sent to download as
        // a URL.
        if (localFile.exists()) {
            showPdf(localFile);
        } else {
            download(source);
        }
    }

    private void download(String url) {
        showProgress();
        // The target file name is Md5Utils.md5 of the URL plus .pdf, inside the attachment folder.
        final File file = new File(StorageUtils.attachmentDir, Md5Utils.md5(url) + ".pdf");
        ClinicApiRequests.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                // The progress indicator is hidden first on every outcome. A non-2xx reply or a
                // missing body ends with a server error toast, and nothing is written.
                if (!response.isSuccessful() || response.body() == null) {
                    showToast(R.string.toast_server_is_abnormal);
                    return;
                }
                FileOutputStream fos = null;
                try {
                    // The folder is created if needed. The whole body is read into memory and
                    // written in one call. fos is set to null after close so the catch does not
                    // close it a second time.
                    file.getParentFile().mkdirs();
                    fos = new FileOutputStream(file);
                    fos.write(response.body().bytes());
                    fos.close();
                    fos = null;
                    showPdf(file);
                } catch (IOException e) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // On a write failure the partial file is deleted, so no broken PDF is left
                    // under that name.
                    file.delete();
                    showToast(R.string.toast_server_is_abnormal);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show a different toast from server errors.
                hideProgress();
                showToast(R.string.toast_network_request_failed);
            }
        });
    }

    private void showPdf(File file) {
        pdfView.fromFile(file)
                .defaultPage(0)
                .showMinimap(false)
                .enableSwipe(true)
                .load();
    }
}
