/*
 * Hosts one consultation form for Western (type 0), Chinese (type 1) or dental (type 2) records.
 * The type, visit and patient ids and a stored record arrive through newInstance's arguments.
 * After the view is created, setUpViews shows or hides form rows from the shared ReceptionSetBean
 * flags, fills the fields and photo grid from the record, and wires voice input into the text
 * fields. Photos are added from the camera or the gallery into one shared medicalImages list. The
 * host calls isFormChanged to detect edits, and buildWestInfo, buildChineseInfo or buildMouthInfo
 * to write the text fields back into the record object this fragment holds.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LargeDisplayPicActivity;
import com.braravan.clinic.app.adapter.PatientReceptionPicChooseAdapter;
import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.DiagnosisItem;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.ReceptionSetBean;
import com.braravan.clinic.app.bean.WestMedicalInfo;
import com.braravan.clinic.app.bean.WestMedicalRecord;
import com.braravan.clinic.app.presenter.ImagePickPresenter;
import com.braravan.clinic.app.view2.FileCallback;
import com.braravan.clinic.app.event.ReceptionSetEvent;
import com.braravan.clinic.app.utils.AlbumPicker;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.view.popwindow.MobileCaseVoiceXunFeiWindow;
import com.ixtatro.ninegrid.NineGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问诊Fragment
 */
public class PatientReceptionMedicalFragment extends AppFragment {
    @BindView(R.id.ll_zs)
    LinearLayout llZs;
    @BindView(R.id.et_zhusu)
    EditText etZhusu;
    @BindView(R.id.iv_voice_zhusu)
    ImageView ivVoiceZhusu;
    @BindView(R.id.ll_jws)
    LinearLayout llJws;
    @BindView(R.id.tv_jws)
    TextView tvJws;
    @BindView(R.id.et_jws)
    EditText etJws;
    @BindView(R.id.iv_voice_jws)
    ImageView ivVoiceJws;
    @BindView(R.id.ll_gms)
    LinearLayout llGms;
    @BindView(R.id.tv_gms)
    TextView tvGms;
    @BindView(R.id.et_gms)
    EditText etGms;
    @BindView(R.id.iv_voice_gms)
    ImageView ivVoiceGms;
    @BindView(R.id.ll_zd)
    LinearLayout llZd;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.et_diagnos)
    EditText etDiagnos;
    @BindView(R.id.iv_voice_diagnos)
    ImageView ivVoiceDiagnos;
    @BindView(R.id.ll_xbs)
    LinearLayout llXbs;
    @BindView(R.id.et_xbs)
    EditText etXbs;
    @BindView(R.id.iv_voice_xbs)
    ImageView ivVoiceXbs;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.gv_photos)
    NineGridView gvPhotos;
    /**
     * Adapter over medicalImages; the list passed in here is the same one later mutated, so each
     * mutation is followed by notifyDataSetChanged.
     */
    private PatientReceptionPicChooseAdapter picAdapter;
    /**
     * Creates the camera output file and returns its path in finishCapture once the camera
     * activity returns.
     */
    private ImagePickPresenter photoHelper;
    /**
     * 0 Western, 1 Chinese, 2 dental; -1 when the argument is missing, which leaves every
     * type-specific branch inactive.
     */
    private int medicalType;
    /**
     * Holds both stored images (isNetPic true, from the record's comma-separated string) and
     * images added here (isNetPic false); getMedicalImages exposes this same list.
     */
    private List<MedicalImageItem> medicalImages;
    /**
     * Upper bound on images, used as the gallery quota: with 3 images present the picker is opened
     * for at most 7.
     */
    public int maxPicCount = 10;
    private String acographyId, patientId;
    /**
     * Only the record matching medicalType is set from the arguments; the build and isFormChanged
     * methods create an empty one when it is null.
     */
    private ChineseMedicalInfo chineseInfo = null;
    private WestMedicalInfo westInfo = null;
    private MouthMedicalInfo mouthInfo = null;
    private final int chineseType = 1;
    private final int mouthType = 2;
    /**
     * Assigned in updateSectionVisibility; the build methods and isFormChanged read its flags, so
     * they must not run before the view has been set up.
     */
    private ReceptionSetBean receptionSet;
    /**
     * Created in initVoiceInput; its result listener routes text by the window code given to
     * show().
     */
    MobileCaseVoiceXunFeiWindow voiceWindow;
    private boolean isEdit;
    @BindView(R.id.tv_zs)
    TextView tvZs;

    /**
     * The record is stored as a Serializable and cast back in loadArguments by medicalType, so the
     * object must match the type: a WestMedicalInfo for 0, a ChineseMedicalInfo for 1, a
     * MouthMedicalInfo for 2, or a ClassCastException follows.
     */
    public static PatientReceptionMedicalFragment newInstance(int medicalType, String acographyId, String patientId, Serializable object) {
        PatientReceptionMedicalFragment fragment = new PatientReceptionMedicalFragment();
        Bundle b = new Bundle();
        b.putInt("medicalType", medicalType);
        b.putString("mAcographyId", acographyId);
        b.putString("mPatientId", patientId);
        b.putSerializable("medicalInfo", object);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Order matters: arguments decide the type, the grid must exist before fillFormFields calls
     * notifyDataSetChanged, and visibility must run first because it assigns receptionSet.
     */
    private void setUpViews() {
        loadArguments();
        initPhotoGrid();

        updateSectionVisibility();// 隐藏或者显示
        fillFormFields();// 填充值
        initVoiceInput();
    }

    /**
     * Ids default to the empty string when absent; any type other than 0, 1 or 2 leaves all three
     * records null.
     */
    private void loadArguments() {
        medicalType = getArguments().getInt("medicalType", -1);
        acographyId = getArguments().getString("mAcographyId", "");
        patientId = getArguments().getString("mPatientId", "");
        if (medicalType == 0) {
            westInfo = (WestMedicalInfo) getArguments().getSerializable("medicalInfo");
        } else if (medicalType == 1) {
            chineseInfo = (ChineseMedicalInfo) getArguments().getSerializable("medicalInfo");
        } else if (medicalType == 2) {
            mouthInfo = (MouthMedicalInfo) getArguments().getSerializable("medicalInfo");
        }
    }

    private void initPhotoGrid() {
        // Keeps an existing list, so a second setup after the view is recreated reuses the same
        // images before fillFormFields reloads them.
        if (medicalImages == null) {
            medicalImages = new ArrayList<>(maxPicCount);
        }
        photoHelper = new ImagePickPresenter(new FileCallback() {
            @Override
            public void onFileSaved(boolean isCamera, final File outputFile) {
                // The camera is started only after the permission is granted; request code 1 is
                // the one onActivityResult handles.
                PermissionUtils.requestCameraPermission(getActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent cameraIntent = IntentUtils.createCameraIntent(outputFile);
                        startActivityForResult(cameraIntent, 1);
                    }
                });
            }

            @Override
            public void onFileReady(File file, Uri uri, boolean isCamera) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onUploadError(String msg) {

            }
        });

        picAdapter = new PatientReceptionPicChooseAdapter(getActivity(), medicalImages);
        gvPhotos.setAdapter(picAdapter);
        picAdapter.setPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each cell with its position; the tile whose path is the
                // "add_pic_path" marker opens the source dialog, and any other tile opens the
                // full-screen viewer.
                int position = (int) v.getTag();
                if ("add_pic_path".equals(picAdapter.getImageItem(position).imgPath)) {
                    showPhotoSourceDialog();
                } else {
                    // The viewer gets every image path, with the cell position converted to a list
                    // index below.
                    List<LargePicData> datas = new ArrayList<>();
                    for (int i = 0; i < medicalImages.size(); i++) {
                        String thumbnail = medicalImages.get(i).imgPath;
                        LargePicData picData = new LargePicData(thumbnail, "");
                        datas.add(picData);
                    }

                    // With fewer than 4 images the cell position is shifted by the difference: for
                    // 2 images, cell 3 becomes 3 - (4 - 2) = 1, the second image. With 4 or more
                    // the position is used as is.
                    if (medicalImages.size() < 4) {
                        position = position - (4 - medicalImages.size());
                    }
                    LargeDisplayPicActivity.launch(getActivity(), datas, position);
                }
            }
        });
        picAdapter.setPicDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same shift applies when deleting: with 3 images, cell 2 removes index 2 - (4
                // - 3) = 1; from 5 images up the tag is the index itself.
                int beforeSize = medicalImages.size();
                int position = (int) v.getTag();
                if (medicalImages.size() >= 5) {
                    medicalImages.remove(position);
                } else {
                    medicalImages.remove(position - (4 - beforeSize));
                }
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initVoiceInput() {
        voiceWindow = new MobileCaseVoiceXunFeiWindow(getActivity());
        voiceWindow.setResultListener(new MobileCaseVoiceXunFeiWindow.ResultListener() {
            @Override
            public void onResult(String result, int voiceType) {
                // Empty recognition results are dropped before any field is touched.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Editable editable = null;
                int index = 0;
                // The codes match those passed to voiceWindow.show in onViewClicked: 1 chief
                // complaint, 2 diagnosis, 3 past history, 4 allergy history, 5 present illness.
                // Any other code leaves editable null, so voiceType must be one of these.
                switch (voiceType) {
                    case 1:
                        editable = etZhusu.getEditableText();
                        index = etZhusu.getSelectionEnd();
                        break;
                    case 2:
                        editable = etDiagnos.getEditableText();
                        index = etDiagnos.getSelectionEnd();
                        break;
                    case 3:
                        editable = etJws.getEditableText();
                        index = etJws.getSelectionEnd();
                        break;
                    case 4:
                        editable = etGms.getEditableText();
                        index = etGms.getSelectionEnd();
                        break;
                    case 5:
                        editable = etXbs.getEditableText();
                        index = etXbs.getSelectionEnd();
                        break;

                }

                // getSelectionEnd gives -1 when the field has no cursor; then the text is appended
                // at the end, otherwise it is inserted at the cursor.
                if (index != -1) {
                    editable.insert(index, result);
                } else {
                    editable.insert(editable.length(), result);
                }
            }

        });
    }

    private void updateSectionVisibility() {
        // Re-reads the settings each time, so after a ReceptionSetEvent the build methods and
        // isFormChanged also follow the new flags.
        receptionSet = ReceptionSetBean.getSetBean();
        if (medicalType == 0) {// 西医问诊
            // Western forms toggle chief complaint, past history, allergy and photo rows; the
            // present-illness row is not set here.
            llZs.setVisibility(receptionSet.symptomWn ? View.VISIBLE : View.GONE);
            llJws.setVisibility(receptionSet.pastHistoryWn ? View.VISIBLE : View.GONE);
            llGms.setVisibility(receptionSet.allergyHistoryWn ? View.VISIBLE : View.GONE);
            llPhoto.setVisibility(receptionSet.addPhotoWn ? View.VISIBLE : View.GONE);
        } else if (medicalType == 1) {//中医
            llZs.setVisibility(receptionSet.symptomTCM ? View.VISIBLE : View.GONE);
            // For Chinese records the past-history and allergy rows are reused for auxiliary
            // examination and treatment method, and the present-illness row is toggled as well.
            llJws.setVisibility(receptionSet.examination ? View.VISIBLE : View.GONE);
            llGms.setVisibility(receptionSet.treatMethod ? View.VISIBLE : View.GONE);
            llPhoto.setVisibility(receptionSet.addPhotoTCM ? View.VISIBLE : View.GONE);
            llXbs.setVisibility(receptionSet.historyIllnessTCM ? View.VISIBLE : View.GONE);
        } else if (medicalType == 2) {// 口腔问诊
            // Dental forms toggle only chief complaint and photos; rows not named here keep the
            // visibility the layout gives them.
            llZs.setVisibility(receptionSet.symptomDental ? View.VISIBLE : View.GONE);
            llPhoto.setVisibility(receptionSet.addPhotoDental ? View.VISIBLE : View.GONE);
        }
    }

    private void showPhotoSourceDialog() {
        List<DialogBottom.Item> items = new ArrayList<>(2);
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.take_picture).build());
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.select_from_gallery).build());
        new DialogBottom(getActivity()).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The choice is identified by the string resource it was built with.
                switch (item.textRes) {
                    case R.string.take_picture:
                        photoHelper.prepareCameraFile();
                        break;
                    case R.string.select_from_gallery:
                        pickFromGallery();
                        break;
                }
            }
        });
    }

    private void pickFromGallery() {
        PermissionUtils.requestAlbumPermission(getActivity(), new Runnable() {
            @Override
            public void run() {
                // The quota is worked out when permission is granted, from the image count at that
                // moment.
                int maxCount = maxPicCount - medicalImages.size();
                AlbumPicker.getInstance().open(getActivity(), maxCount, new AlbumPicker.OnImagesSelectedListener() {
                    @Override
                    public void onImagesSelected(List<ImageItem> data) {
                        for (ImageItem item : data) {
                            // Gallery images are stored as local paths, so isNetPic stays false.
                            medicalImages.add(new MedicalImageItem(item.imagePath, medicalType));
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here but filled only in onViewCreated, once the bindings exist.
        View v = inflater.inflate(R.layout.frag_patient_reception_medical, container, false);
        ButterKnife.bind(this, v);
        Log.i("Fragment", "onCreateView: ");
        return v;
    }

    @Override
    protected boolean useEventBus() {
        // Registers this fragment for EventBus so onEvent receives settings changes.
        return true;
    }

    /**
     * POSTING runs the handler on the thread that posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceptionSetEvent event) {
        //接收到设置变更事件，重新处理显示；
        updateSectionVisibility();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void fillFormFields() {
        // Western branch: the record's diagnosis list is cut to a single entry, which
        // buildWestInfo and isFormChanged later read as item 0.
        if (medicalType == 0) {// 西医
            //诊断
            if (westInfo != null && westInfo.dwsDiagnosisRecordList != null && westInfo.dwsDiagnosisRecordList.size() > 0) {
                DiagnosisItem diagnosisItem = null;
                // Searches from the end, so among several entries without an ICD-10 code the last
                // one is kept; entries that have a code are all dropped.
                for (int i = westInfo.dwsDiagnosisRecordList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(westInfo.dwsDiagnosisRecordList.get(i).diagnosisIcd10Code)) {
                        diagnosisItem = westInfo.dwsDiagnosisRecordList.get(i);
                        break;
                    }
                }
                westInfo.dwsDiagnosisRecordList.clear();
                if (diagnosisItem != null) {
                    westInfo.dwsDiagnosisRecordList.add(diagnosisItem);
                    etDiagnos.setText(westInfo.dwsDiagnosisRecordList.get(0).diagnosis);
                } else {
                    etDiagnos.setText(null);
                }

                // Images are reloaded only when the diagnosis list was non-empty; with no list the
                // grid keeps its current items.
                medicalImages.clear();
                if (westInfo.dwsDiagnosisRecordList.size() > 0 && !TextUtils.isEmpty(westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage)) {
                    // The stored image string is comma-separated: "a.jpg,b.jpg" becomes two items
                    // marked as network pictures.
                    String[] strings = westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage.split(",");
                    for (int j = 0; j < strings.length; j++) {
                        medicalImages.add(new MedicalImageItem(strings[j], medicalType, true));
                    }
                }
                picAdapter.notifyDataSetChanged();
            }

            // 病历
            if (westInfo != null && westInfo.dwsMedicalRecord != null) {
                etZhusu.setText(westInfo.dwsMedicalRecord.chiefComplaint);
                etJws.setText(westInfo.dwsMedicalRecord.pastHistory);
                etGms.setText(westInfo.dwsMedicalRecord.allergiesHistory);
            } else {
                etZhusu.setText(null);
                etJws.setText(null);
                etGms.setText(null);
            }
            // Returns early, because this branch already refreshed the grid when it loaded images.
            return;

        } else if (medicalType == 1) {// 中医
            // Chinese records use empty strings instead of null when no record was given.
            etDiagnos.setText(chineseInfo == null ? "" : chineseInfo.chineseTraDiagnosis);
            etZhusu.setText(chineseInfo == null ? "" : chineseInfo.chiefComplaint);
            // Relabels the past-history and allergy rows for auxiliary examination and treatment
            // method, which is what buildChineseInfo reads from those fields.
            tvJws.setText("辅助检查");
            etJws.setText(chineseInfo == null ? "" : chineseInfo.assistExamination);
            tvGms.setText("治法");
            etGms.setText(chineseInfo == null ? "" : chineseInfo.treatmentMethod);
            etXbs.setText(chineseInfo == null ? "" : chineseInfo.historyOfPresentIllness);
            medicalImages.clear();
            if (chineseInfo != null && !StringUtils.isEmpty(chineseInfo.diagnosisImage)) {
                String[] strings = chineseInfo.diagnosisImage.split(",");
                for (int i = 0; i < strings.length; i++) {
                    medicalImages.add(new MedicalImageItem(strings[i], medicalType, true));
                }
            }
        } else if (medicalType == 2) {// 口腔
            // Dental branch: the diagnosis list is cut to its last entry, so with three entries
            // only the third stays as item 0 and fills the diagnosis field.
            if (mouthInfo != null && mouthInfo.dwsDiagnosisRecordList != null && mouthInfo.dwsDiagnosisRecordList.size() > 0 && mouthInfo.dwsDiagnosisRecordList.get(0) != null) {
                // Copies the list first because it is cleared before the kept entry is read back.
                List<MouthMedicalInfo.MouthDiagnosisItem> mouthDiagnosisItems = new ArrayList<>();
                mouthDiagnosisItems.addAll(mouthInfo.dwsDiagnosisRecordList);
                mouthInfo.dwsDiagnosisRecordList.clear();
                mouthInfo.dwsDiagnosisRecordList.add(mouthDiagnosisItems.get(mouthDiagnosisItems.size() - 1));
                etDiagnos.setText(mouthInfo.dwsDiagnosisRecordList.get(0).diagnosis);
            }

            // Chief complaint is set even with no record; the diagnosis field is left untouched
            // then.
            etZhusu.setText(mouthInfo == null || mouthInfo.dwsMedicalRecord == null ? "" : mouthInfo.dwsMedicalRecord.chiefComplaint);
            medicalImages.clear();
            if (mouthInfo != null) {
                // Images come from the one remaining diagnosis entry, the same entry kept above.
                if (mouthInfo.dwsDiagnosisRecordList != null && mouthInfo.dwsDiagnosisRecordList.size() > 0) {
                    if (!StringUtils.isEmpty(mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage)) {
                        String[] strings = mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            medicalImages.add(new MedicalImageItem(strings[i], medicalType, true));
                        }
                    }
                }
            }
        } else {
            // Unknown types return without touching the grid.
            return;
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Writes into the loaded record, so values of sections hidden by the settings keep what the
     * record held.
     */
    public WestMedicalInfo buildWestInfo() {
        if (westInfo == null) {
            westInfo = new WestMedicalInfo();
            westInfo.dwsMedicalRecord = new WestMedicalRecord();
            westInfo.dwsDiagnosisRecordList = new ArrayList<>();
        }
        if (westInfo.dwsMedicalRecord == null)
            westInfo.dwsMedicalRecord = new WestMedicalRecord();
        // Each text field is copied only when its section is enabled, trimmed of surrounding
        // spaces.
        if (receptionSet.symptomWn)
            westInfo.dwsMedicalRecord.chiefComplaint = etZhusu.getText().toString().trim();
        if (receptionSet.pastHistoryWn)
            westInfo.dwsMedicalRecord.pastHistory = etJws.getText().toString().trim();
        if (receptionSet.allergyHistoryWn)
            westInfo.dwsMedicalRecord.allergiesHistory = etGms.getText().toString().trim();

        if (westInfo.dwsDiagnosisRecordList == null)
            westInfo.dwsDiagnosisRecordList = new ArrayList<>();
        // The diagnosis is always written, into item 0 when present or a new item with orderNum
        // "0"; after fillFormFields the list holds at most one entry.
        if (westInfo.dwsDiagnosisRecordList.size() > 0) {
            westInfo.dwsDiagnosisRecordList.get(0).diagnosis = etDiagnos.getText().toString().trim();
        } else {
            DiagnosisItem item = new DiagnosisItem();
            item.diagnosis = etDiagnos.getText().toString().trim();
            item.orderNum = "0";
            westInfo.dwsDiagnosisRecordList.add(item);
        }
        // The visit and patient ids from the arguments are set on every call, which makes an empty
        // new record usable.
        westInfo.dwsMedicalRecord.acographyId = acographyId;
        westInfo.dwsMedicalRecord.empiId = patientId;
        return westInfo;
    }

    /**
     * Works like buildWestInfo, but only the chief complaint depends on a setting and the visit id
     * is also set on the outer record.
     */
    public MouthMedicalInfo buildMouthInfo() {
        if (mouthInfo == null) {
            mouthInfo = new MouthMedicalInfo();
            mouthInfo.dwsMedicalRecord = new MouthMedicalInfo.MouthMedicalRecord();
            mouthInfo.dwsDiagnosisRecordList = new ArrayList<>();
        }
        if (mouthInfo.dwsMedicalRecord == null)
            mouthInfo.dwsMedicalRecord = new MouthMedicalInfo.MouthMedicalRecord();
        if (receptionSet.symptomDental)
            mouthInfo.dwsMedicalRecord.chiefComplaint = etZhusu.getText().toString().trim();

        if (mouthInfo.dwsDiagnosisRecordList == null)
            mouthInfo.dwsDiagnosisRecordList = new ArrayList<>();
        if (mouthInfo.dwsDiagnosisRecordList.size() > 0) {
            mouthInfo.dwsDiagnosisRecordList.get(0).diagnosis = etDiagnos.getText().toString().trim();
        } else {
            MouthMedicalInfo.MouthDiagnosisItem item = new MouthMedicalInfo.MouthDiagnosisItem();
            item.diagnosis = etDiagnos.getText().toString().trim();
            // New dental diagnosis items are given type 1 and order "0".
            item.diagnosisType = 1;
            item.orderNum = "0";
            mouthInfo.dwsDiagnosisRecordList.add(item);
        }
        mouthInfo.acographyId = acographyId;
        mouthInfo.dwsMedicalRecord.acographyId = acographyId;
        mouthInfo.dwsMedicalRecord.empiId = patientId;
        return mouthInfo;
    }

    /**
     * Unlike the other two builders, the diagnosis is written whatever the settings say, while the
     * four other fields follow their flags.
     */
    public ChineseMedicalInfo buildChineseInfo() {
        if (chineseInfo == null) {
            chineseInfo = new ChineseMedicalInfo();
        }
        if (receptionSet.symptomTCM)
            chineseInfo.chiefComplaint = etZhusu.getText().toString().trim();
        if (receptionSet.examination)
            chineseInfo.assistExamination = etJws.getText().toString().trim();
        if (receptionSet.treatMethod)
            chineseInfo.treatmentMethod = etGms.getText().toString().trim();
        if (receptionSet.historyIllnessTCM)
            chineseInfo.historyOfPresentIllness = etXbs.getText().toString().trim();
        chineseInfo.chineseTraDiagnosis = etDiagnos.getText().toString().trim();
        chineseInfo.acographyId = acographyId;
        chineseInfo.empiId = patientId;
        return chineseInfo;
    }

    /**
     * Returns true at the first enabled field whose trimmed text differs from the stored value,
     * with null stored values read as "": a blank field over a null value counts as unchanged.
     * Photos are not compared. A null record is replaced by an empty one first, as a side effect.
     */
    public boolean isFormChanged() {
        switch (medicalType) {
            case 0:// 西医
                if (westInfo == null) {
                    westInfo = new WestMedicalInfo();
                    westInfo.dwsMedicalRecord = new WestMedicalRecord();
                    westInfo.dwsDiagnosisRecordList = new ArrayList<>();
                }
                if (westInfo.dwsMedicalRecord == null)
                    westInfo.dwsMedicalRecord = new WestMedicalRecord();
                if (receptionSet.symptomWn &&
                        !etZhusu.getText().toString().trim().equals(StringUtils2.orEmpty(westInfo.dwsMedicalRecord.chiefComplaint))) {
                    return true;
                }
                if (receptionSet.allergyHistoryWn
                        && !etGms.getText().toString().trim().equals(StringUtils2.orEmpty(westInfo.dwsMedicalRecord.allergiesHistory))) {
                    return true;
                }
                if (receptionSet.pastHistoryWn &&
                        !etJws.getText().toString().trim().equals(StringUtils2.orEmpty(westInfo.dwsMedicalRecord.pastHistory))) {
                    return true;
                }
                // Diagnosis is compared only when the record has a diagnosis entry, whatever the
                // settings.
                if (westInfo.dwsDiagnosisRecordList != null && westInfo.dwsDiagnosisRecordList.size() > 0 &&
                        !etDiagnos.getText().toString().trim().equals(StringUtils2.orEmpty(westInfo.dwsDiagnosisRecordList.get(0).diagnosis))) {
                    return true;
                }
                break;
            case 1:// 中医
                if (chineseInfo == null) {
                    chineseInfo = new ChineseMedicalInfo();
                }
                if (receptionSet.symptomTCM && !etZhusu.getText().toString().trim().equals(StringUtils2.orEmpty(chineseInfo.chiefComplaint))) {
                    return true;
                }
                if (receptionSet.treatMethod && !etGms.getText().toString().trim().equals(StringUtils2.orEmpty(chineseInfo.treatmentMethod))) {
                    return true;
                }
                if (receptionSet.examination && !etJws.getText().toString().trim().equals(StringUtils2.orEmpty(chineseInfo.assistExamination))) {
                    return true;
                }
                // The Chinese diagnosis is compared only when diagnosisTCM is on, a flag that does
                // not control any row's visibility here.
                if (receptionSet.diagnosisTCM && !etDiagnos.getText().toString().trim().equals(StringUtils2.orEmpty(chineseInfo.chineseTraDiagnosis))) {
                    return true;
                }
                if (receptionSet.historyIllnessTCM && !etXbs.getText().toString().trim().equals(StringUtils2.orEmpty(chineseInfo.historyOfPresentIllness))) {
                    return true;
                }

                break;
            case 2:
                if (mouthInfo == null) {
                    mouthInfo = new MouthMedicalInfo();
                    mouthInfo.dwsMedicalRecord = new MouthMedicalInfo.MouthMedicalRecord();
                    mouthInfo.dwsDiagnosisRecordList = new ArrayList<>();
                }
                if (mouthInfo.dwsMedicalRecord == null)
                    mouthInfo.dwsMedicalRecord = new MouthMedicalInfo.MouthMedicalRecord();

                if (receptionSet.symptomDental && !etZhusu.getText().toString().trim().equals(StringUtils2.orEmpty(mouthInfo.dwsMedicalRecord.chiefComplaint))) {
                    return true;
                }
                // As for Western records, the dental diagnosis is checked only when an entry
                // exists.
                if (mouthInfo.dwsDiagnosisRecordList != null && mouthInfo.dwsDiagnosisRecordList.size() > 0 &&
                        !etDiagnos.getText().toString().trim().equals(StringUtils2.orEmpty(mouthInfo.dwsDiagnosisRecordList.get(0).diagnosis))) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and deletions and their
     * changes show in the grid after a refresh.
     */
    public List<MedicalImageItem> getMedicalImages() {
        return medicalImages;
    }

    /**
     * Marks whether the record shown is being edited; the reception screen sets it on each new
     * instance.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView so the ButterKnife bindings are in place.
        setUpViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture adds nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request code 1 is the camera start in onFileSaved; the file prepared earlier by
                // photoHelper supplies the path.
                String filePath = photoHelper.finishCapture();
                medicalImages.add(new MedicalImageItem(filePath, medicalType));
                picAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.iv_voice_zhusu, R.id.iv_voice_jws, R.id.iv_voice_gms, R.id.iv_voice_xbs, R.id.iv_voice_diagnos})
    public void onViewClicked(final View view) {
        // The keyboard is hidden before the voice window opens. The window code passed to show()
        // selects which field receives the result in onResult.
        KeyboardUtils.hideKeyboard(getActivity());
        // Windows open only after microphone permission is granted; the diagnosis window alone is
        // opened with false as its second argument.
        PermissionUtils.requestMicrophonePermission(getActivity(), new Runnable() {
            @Override
            public void run() {
                switch (view.getId()) {
                    case R.id.iv_voice_zhusu:
                        voiceWindow.show(1, true);
                        break;
                    case R.id.iv_voice_jws:
                        voiceWindow.show(3, true);
                        break;
                    case R.id.iv_voice_gms:
                        voiceWindow.show(4, true);
                        break;
                    case R.id.iv_voice_xbs:
                        voiceWindow.show(5, true);
                        break;
                    case R.id.iv_voice_diagnos:
                        voiceWindow.show(2, false);
                        break;
                }
            }
        });

    }


    /**
     * One photo-grid entry; typeCode holds the medicalType active when it was added.
     */
    public static class MedicalImageItem implements Serializable {
        public String imgPath;
        public int typeCode;
        /**
         * True for paths read from a stored record, false for camera and gallery additions.
         */
        public Boolean isNetPic = false;// 是否是网络图片

        /**
         * Local images: isNetPic is set to false.
         */
        public MedicalImageItem(String imgPath, int typeCode) {
            super();
            this.imgPath = imgPath;
            this.typeCode = typeCode;
            this.isNetPic = false;
        }

        /**
         * Used for images parsed from a stored record, always with true here.
         */
        public MedicalImageItem(String imgPath, int typeCode, Boolean isNetPic) {
            super();
            this.imgPath = imgPath;
            this.typeCode = typeCode;
            this.isNetPic = isNetPic;
        }
    }


}
