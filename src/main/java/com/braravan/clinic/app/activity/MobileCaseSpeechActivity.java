/*
 * Lets the user write the text of one medical-record section, by typing or through a voice window,
 * attach pictures from the camera or album, and return both to the caller. The section code from
 * the intent sets the text limit and whether the picture row shows. The incoming picture list is
 * changed in place and handed back as the same instance when the title-bar confirm button is
 * pressed. Tapping a picture cell needs album permission, then shows a source dialog. Camera
 * results come back under request 1. Files reported through onFileReady are sent to a crop screen
 * whose result comes back under request 2.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MobileCasePicChooseAdapter;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.fragment.MedicalRecordFragment;
import com.braravan.clinic.app.presenter.ImagePickPresenter;
import com.braravan.clinic.app.utils.AlbumPicker;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.view.popwindow.MobileCaseVoiceXunFeiWindow;
import com.braravan.clinic.app.view2.FileCallback;
import com.ixtatro.ninegrid.NineGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MobileCaseSpeechActivity extends PASwipeBackActivity implements FileCallback {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_choose_language)
    TextView tvChooseLanguage;
    @BindView(R.id.ngv_choose_pic)
    NineGridView ngvChoosePic;
    @BindView(R.id.ll_pic_upload)
    LinearLayout llPicUpload;

    /**
     * Wraps the same list as imageItems, so every add to that list must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    MobileCasePicChooseAdapter picAdapter;
    /**
     * Built in setUpViews with this activity as its host; its file events arrive through the
     * FileCallback methods below.
     */
    private ImagePickPresenter photoHelper;

    /**
     * Created on the first record tap that has microphone permission, reused after that, and
     * stopped and dropped in onDestroy.
     */
    private MobileCaseVoiceXunFeiWindow voiceWindow;
    /**
     * The caller's list when one was passed in, otherwise a new one; confirm returns this
     * instance, including every item added here.
     */
    List<MedicalRecordFragment.MedicalImageItem> imageItems;

    /**
     * Set only by the section switch; for a code not listed there, including the -1 default, it
     * stays 0, so the filter blocks all typing and every record tap shows the tip.
     */
    private int maxLength;
    private String tipText;
    /**
     * Section code from "intent_code"; it is stored on each picture item added, so pictures stay
     * tied to their section.
     */
    int imageCode;

    /**
     * Request codes checked in onActivityResult; 2 is the one onFileReady uses to start the crop
     * screen.
     */
    private final int requestTakePhoto = 1;
    private final int requestPickPhoto = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_case_speech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setUpViews, which reads the bound views right away.
        ButterKnife.bind(this);

        setUpViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or crop returns here, so the list and grid stay as they were.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {

            case requestTakePhoto:
                // The path of the finished capture becomes one new item under the current section
                // code.
                String path = photoHelper.finishCapture();
                imageItems.add(new MedicalRecordFragment.MedicalImageItem(path, imageCode));
                picAdapter.notifyDataSetChanged();
                break;
            case requestPickPhoto:
                // The cropped image is passed back through photoHelper; this branch does not
                // change imageItems itself.
                photoHelper.deliverTempImage();
                break;
        }
    }

    private void setUpViews() {
        photoHelper = new ImagePickPresenter(this, false);

        titleBar.setTopTitle(getIntent().getStringExtra("intent_title"));
        // A missing "intent_content" extra becomes empty text rather than null, and the next line
        // puts the cursor after the loaded text.
        etContent.setText(StringUtils2.emptyIfNull(getIntent().getStringExtra("intent_content")));
        etContent.setSelection(etContent.getText().length());

        imageItems = (List<MedicalRecordFragment.MedicalImageItem>) IntentUtils.getExtra(this, "intent_choose_pics");
        if (imageItems == null) {
            // Capacity 4 is only a starting size; the list grows as pictures are added.
            imageItems = new ArrayList<>(4);
        }

        // Defaults to -1 when the extra is absent, which matches no case below.
        imageCode = getIntent().getIntExtra("intent_code", -1);

        // The record section decides the input limit; some sections take no pictures
        switch (imageCode) {
            case 1:
            case 5:
            case 7:
                maxLength = 150;
                break;
            case 2:
            case 6:
            case 8:
                maxLength = 500;
                break;
            case 3:
            case 4:
                maxLength = 100;
                break;
            case 16:
                maxLength = 500;
                llPicUpload.setVisibility(View.GONE);
                break;
            case 17:
                maxLength = 150;
                llPicUpload.setVisibility(View.GONE);
                break;
        }
        // Tip and hint are both formatted with the limit, for example 150 for sections 1, 5 and 7.
        tipText = WanjiaApplication.getAppContext().getString(R.string.mobile_case_content_input_tip, maxLength);
        etContent.setHint(WanjiaApplication.getAppContext().getString(R.string.mobile_case_content_input_hint, maxLength));
        // Added after the text was loaded above, so preloaded content longer than the limit is not
        // cut; the filter only stops later edits from going past maxLength.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        String[] accents = getResources().getStringArray(R.array.xf_accents);
        // The first accent is shown by default; the accent dialog only changes this label.
        tvChooseLanguage.setText(accents[0]);

        picAdapter = new MobileCasePicChooseAdapter(this, imageItems);
        ngvChoosePic.setAdapter(picAdapter);
        // A tap on a picture cell starts the permission-then-source-dialog flow for adding an
        // image.
        picAdapter.setPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechWithPermission();
            }
        });
        picAdapter.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_start_record, R.id.fl_choose_language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_record:
                // When the text is already at the limit there is nothing to dictate into, so the
                // tip is shown instead of the voice window.
                if (etContent.getText().length() >= maxLength) {
                    showToast(tipText, 1);
                    return;
                }
                // The runnable runs only once microphone permission is held.
                PermissionUtils.requestMicrophonePermission(this, new Runnable() {
                    @Override
                    public void run() {
                        if (voiceWindow == null) {
                            voiceWindow = new MobileCaseVoiceXunFeiWindow(MobileCaseSpeechActivity.this);
                            voiceWindow.setResultListener(new MobileCaseVoiceXunFeiWindow.ResultListener() {
                                @Override
                                public void onResult(final String s, final int n) {
                                }
                            });
                        }
                        // Prevents a second show while the window is open; it is anchored to the
                        // language label.
                        if (!voiceWindow.isShowing()) {
                            voiceWindow.show(tvChooseLanguage);
                        }
                    }
                });
                break;
            case R.id.fl_choose_language:
                showAccentDialog();
                break;
        }
    }

    private void showAccentDialog() {
        // The keyboard is hidden first so it does not cover the bottom dialog.
        StringUtils2.hideSoftInput((View) etContent);

        String[] accents = getResources().getStringArray(R.array.xf_accents);
        final String[] accentSets = getResources().getStringArray(R.array.xf_accents_set);
        // One dialog row per accent, in array order.
        List<DialogBottom.Item> items = new ArrayList<>(accents.length);
        for (String str : accents) {
            items.add(new DialogBottom.Item.Builder().setText(str).build());
        }

        final DialogBottom dialogBottom = new DialogBottom(this);
        dialogBottom.showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The selected row's text becomes the label; nothing else is stored.
                String accent = item.text;
                tvChooseLanguage.setText(accent);
            }
        });
        dialogBottom.show();
    }

    private void startSpeechWithPermission() {
        PermissionUtils.requestAlbumPermission(this, new Runnable() {
            @Override
            public void run() {
                showImageSourceDialog();
            }
        });
    }

    private void showImageSourceDialog() {
        StringUtils2.hideSoftInput((View) etContent);

        // Two rows, told apart by their text resource in the select listener.
        List<DialogBottom.Item> items = new ArrayList<>(2);
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.take_picture).build());
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.select_from_gallery).build());
        new DialogBottom(this).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                switch (item.textRes) {
                    case R.string.take_picture:
                        // The camera path needs its own permission, on top of the album permission
                        // already granted.
                        PermissionUtils.requestCameraPermission(MobileCaseSpeechActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                photoHelper.prepareCameraFile();
                            }
                        });
                        break;
                    case R.string.select_from_gallery:
                        AlbumPicker.pick(MobileCaseSpeechActivity.this, 1, 1, new AlbumPicker.OnImagesSelectedListener() {
                            @Override
                            public void onImagesSelected(final List<ImageItem> items) {
                                // Each chosen image is added under the current section code and
                                // the grid refreshes after each add.
                                for (final ImageItem item : items) {
                                    imageItems.add(new MedicalRecordFragment.MedicalImageItem(item.imagePath,imageCode));
                                    picAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The confirm button is the only way the text and pictures get back to the caller; leaving
        // by back sets no result.
        titleBar.setRightBtnText(R.string.title_bar_confirm);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String medicalContent = etContent.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("intent_content", medicalContent);
                // The same list instance that was read from the intent, now including pictures
                // added on this screen.
                IntentUtils.putExtra(intent, "intent_choose_pics", imageItems);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onFileReady(File file, Uri uri, boolean fromCamera) {
        // The file and uri go into a crop intent; its result comes back as request 2 in
        // onActivityResult.
        Intent copyIntent = ImageUtils.createCropIntent(WanjiaApplication.getAppContext(), file, uri, fromCamera);
        startActivityForResult(copyIntent, requestPickPhoto);
    }

    @Override
    public void onUploadError(String tip) {
        // Error tips from the file callback are shown as a toast.
        showToast(tip, 1);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFileSaved(boolean success, File file) {
        PermissionUtils.requestCameraPermission(MobileCaseSpeechActivity.this, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Recognition is stopped before the reference is dropped, so it does not keep running
        // after the activity is gone.
        if (voiceWindow != null) {
            voiceWindow.stopRecognition();
            voiceWindow = null;
        }
        super.onDestroy();
    }
}
