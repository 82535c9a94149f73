/*
 * Shows one treatment visit of a patient: the visit time, an optional appointment card, and six
 * medical-record rows that each merge western, Chinese and mouth data. newInstance packs the visit
 * bean and the patient id into arguments. onViewCreated unpacks them, creates the three image
 * lists and the presenter, shows the appointment data at once, and asks the presenter for the
 * treatment detail and the medical record. The presenter answers through showTreatNote and
 * showMedicalRecord. fillMedicalRecords turns the record into row texts and into image items that
 * callers read through the three getters.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.bean.WestMedicalInfo;
import com.braravan.clinic.app.presenter.MedicalRecordPresenter2;
import com.braravan.clinic.app.view2.MedicalRecordCallback;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.PatientTreatMedicalItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through MedicalRecordCallback. Only the treat-note and medical-record
 * callbacks change the screen.
 */
public class PatientTreatRecordFragment extends AppFragment implements  MedicalRecordCallback {

    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.cv_appoint_info)
    CardView cvAppointInfo;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_appointment_mobile)
    TextView tvAppointmentMobile;
    @BindView(R.id.ptv_diagnose)
    PatientTreatMedicalItemView ptvDiagnose;
    @BindView(R.id.ptv_chief_complaint)
    PatientTreatMedicalItemView ptvChiefComplaint;
    @BindView(R.id.ptv_allergy_history)
    PatientTreatMedicalItemView ptvAllergyHistory;
    @BindView(R.id.ptv_past_history)
    PatientTreatMedicalItemView ptvPastHistory;
    @BindView(R.id.ptv_assist_examination)
    PatientTreatMedicalItemView ptvAssistExamination;
    @BindView(R.id.ptv_treat_method)
    PatientTreatMedicalItemView ptvTreatMethod;
    /**
     * Created only in onViewCreated, and only when arguments exist, so no load happens for a
     * fragment built without newInstance.
     */
    private MedicalRecordPresenter2 presenter;

    /**
     * Null until onViewCreated runs with arguments. fillMedicalRecords adds to these lists, so it
     * depends on them having been created first.
     */
    private List<MedicalRecordFragment.MedicalImageItem> westImages;
    private List<MedicalRecordFragment.MedicalImageItem> chineseImages;
    private List<MedicalRecordFragment.MedicalImageItem> mouthImages;

    /**
     * Holds the clinic id read from the session at construction, and is sent as the first argument
     * of loadMedicalRecord.
     */
    private String userId;

    private String patientId;

    /**
     * Starts as the bean from the arguments and is replaced only by a successful showTreatNote.
     */
    private PatientTreatNoteBean treatNote;

    public PatientTreatRecordFragment() {
        userId = UserSession.getInstance().getClinicId();
    }

    /**
     * The keys "patientId" and "treat_not_bean" must match the ones read in onViewCreated, or both
     * values arrive as defaults.
     */
    public static PatientTreatRecordFragment newInstance(PatientTreatNoteBean treatNote, String patientId) {
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putSerializable("treat_not_bean",treatNote);
        PatientTreatRecordFragment fragment = new PatientTreatRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each row gets three texts in the order western, Chinese, mouth, and a source that is absent
     * leaves null in its slot. Image strings are split on commas into one item per piece. The
     * items are appended, never cleared, so each call adds to the items from earlier calls.
     */
    private void fillMedicalRecords(MedicalRecordInfoResponse.MedicalRecordInfoResult o) {

        // Collect the western and mouth diagnoses, each entry followed by a full-width semicolon
        // that is trimmed at the end.
        StringBuilder builderWm = new StringBuilder();
        StringBuilder builderKqyf = new StringBuilder();

        String chiefComplaint = null;
        String allergiesHistory = null;
        String pastHistory = null;
        String assistExamination = null;

        String cnDiagnosis = null;
        String cnChiefComplaint = null;
        String cnAssistExamination = null;
        String treatmentMethod = null;

        String mouthChiefComplaint = null;

        WestMedicalInfo westMedicalInfo = o.westMedicalMedical;
        ChineseMedicalInfo chineseMedicalInfo = o.cnMedical;
        MouthMedicalInfo mouthMedicalInfo = o.medicalInfoMouth;

        if (westMedicalInfo != null) {
            //西医诊断
            if (westMedicalInfo.dwsDiagnosisRecordList != null && westMedicalInfo.dwsDiagnosisRecordList.size() > 0) {
                int size = westMedicalInfo.dwsDiagnosisRecordList.size();
                for (int i = 0; i < size; i++) {
                    // When the ICD-10 code is empty the free-text diagnosis is used, otherwise the
                    // ICD-10 text. For example, record A with a code and record B without one give
                    // diagnosisIcd10 of A and diagnosis of B.
                    builderWm.append(TextUtils.isEmpty(westMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisIcd10Code)
                            ? westMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosis
                            : westMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisIcd10);

                    // The separator follows every record, even the last, so the trim below is
                    // always needed.
                    builderWm.append("；");
                    if (!TextUtils.isEmpty(westMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisImage)) {

                        String[] strs = westMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisImage.split(",");
                        for (String mediaUrl : strs) {
                            // The second constructor argument marks which field the image came
                            // from: 1 western chief complaint, 2 western diagnosis, 3 past
                            // history, 4 allergies, 5 Chinese chief complaint, 6 Chinese
                            // diagnosis, 7 mouth chief complaint, 8 mouth diagnosis.
                            MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 2, true);
                            westImages.add(imageItem);

                        }
                    }
                }
                // Drops the single trailing "；". For example, "X；Y；" becomes "X；Y".
                if (builderWm.length() > 0)
                    builderWm.setLength(builderWm.length() - 1);
            }
            //西医病历
            if (westMedicalInfo.dwsMedicalRecord != null) {
                chiefComplaint = westMedicalInfo.dwsMedicalRecord.chiefComplaint;
                allergiesHistory = westMedicalInfo.dwsMedicalRecord.allergiesHistory;
                pastHistory = westMedicalInfo.dwsMedicalRecord.pastHistory;
                assistExamination = westMedicalInfo.dwsMedicalRecord.assistExamination;

                if (!TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.chiefCompliantImage)) {
                    String[] strs = westMedicalInfo.dwsMedicalRecord.chiefCompliantImage.split(",");
                    for (String mediaUrl : strs) {
                        MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 1, true);
                        westImages.add(imageItem);
                    }
                }


                if (!TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.historyImage)) {
                    String[] strs = westMedicalInfo.dwsMedicalRecord.historyImage.split(",");
                    for (String mediaUrl : strs) {
                        MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 3, true);
                        westImages.add(imageItem);
                    }
                }


                if (!TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.allergiesHistoryImage)) {
                    String[] strs = westMedicalInfo.dwsMedicalRecord.allergiesHistoryImage.split(",");
                    for (String mediaUrl : strs) {
                        MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 4, true);
                        westImages.add(imageItem);
                    }
                }
            }
        }

        //中医
        if (chineseMedicalInfo != null) {
            cnDiagnosis = chineseMedicalInfo.chineseTraDiagnosis;
            cnChiefComplaint = chineseMedicalInfo.chiefComplaint;
            cnAssistExamination = chineseMedicalInfo.assistExamination;
            treatmentMethod = chineseMedicalInfo.treatmentMethod;
            if (!TextUtils.isEmpty(chineseMedicalInfo.diagnosisImage)) {
                String[] strs = chineseMedicalInfo.diagnosisImage.split(",");
                for (String mediaUrl : strs) {
                    MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 6, true);
                    chineseImages.add(imageItem);
                }
            }


            if (!TextUtils.isEmpty(chineseMedicalInfo.chiefCompliantImage)) {
                String[] strs = chineseMedicalInfo.chiefCompliantImage.split(",");
                for (String mediaUrl : strs) {
                    MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 5, true);
                    chineseImages.add(imageItem);
                }
            }
        }

        //口腔
        if (mouthMedicalInfo != null) {
            if (mouthMedicalInfo.dwsDiagnosisRecordList != null && mouthMedicalInfo.dwsDiagnosisRecordList.size() > 0) {

                int size = mouthMedicalInfo.dwsDiagnosisRecordList.size();
                for (int i = 0; i < size; i++) {
                    // Unlike the western loop, an empty mouth diagnosis adds neither text nor a
                    // separator, but its images are still collected.
                    if (!TextUtils.isEmpty(mouthMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosis)) {
                        builderKqyf.append(mouthMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosis);
                        builderKqyf.append("；");
                    }
                    if (!TextUtils.isEmpty(mouthMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisImage)) {

                        String[] strs = mouthMedicalInfo.dwsDiagnosisRecordList.get(i).diagnosisImage.split(",");
                        for (String mediaUrl : strs) {
                            MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 8, true);
                            mouthImages.add(imageItem);
                        }
                    }
                }

                if (builderKqyf.length() > 0)
                    builderKqyf.setLength(builderKqyf.length() - 1);
            }

            if (mouthMedicalInfo.dwsMedicalRecord != null) {
                mouthChiefComplaint = mouthMedicalInfo.dwsMedicalRecord.chiefComplaint;
                if (!TextUtils.isEmpty(mouthMedicalInfo.dwsMedicalRecord.chiefCompliantImage)) {
                    String[] strs = mouthMedicalInfo.dwsMedicalRecord.chiefCompliantImage.split(",");
                    for (String mediaUrl : strs) {
                        MedicalRecordFragment.MedicalImageItem imageItem = new MedicalRecordFragment.MedicalImageItem(mediaUrl, 7, true);
                        mouthImages.add(imageItem);
                    }
                }
            }
        }

        // The diagnosis row always gets builder strings, which are empty rather than null when
        // there is no data. The other rows may get null.
        ptvDiagnose.setContent(builderWm.toString(), cnDiagnosis, builderKqyf.toString());
        ptvChiefComplaint.setContent(chiefComplaint, cnChiefComplaint, mouthChiefComplaint);
        ptvPastHistory.setContent(pastHistory, null, null);
        ptvAllergyHistory.setContent(allergiesHistory, null, null);
        ptvAssistExamination.setContent(assistExamination, cnAssistExamination, null);
        ptvTreatMethod.setContent(null, treatmentMethod, null);
    }

    /**
     * Does nothing when no bean is present. The visit line shows if either the date or the time
     * span is non-null, and safeText fills in the other part.
     */
    private void refreshAppointmentInfo() {
        if (treatNote == null)
            return;
        if (treatNote.getTreatmentDate() != null || treatNote.getTreatmentTimeSpan() != null) {
            tvVisitTime.setText(String.format("%s   %s", StringUtils2.safeText(treatNote.getTreatmentDate()), StringUtils2.safeText(treatNote.getTreatmentTimeSpan())));
        }

        // The appointment card is shown only when there is an appointment time span, and the
        // mobile is filled only in that case.
        if (TextUtils.isEmpty(treatNote.getApptTimeSpan())) {
            cvAppointInfo.setVisibility(View.GONE);
        } else {
            cvAppointInfo.setVisibility(View.VISIBLE);

            tvAppointmentTime.setText(WanjiaApplication.getAppContext().getString(R.string.my_patients_appointment_time, treatNote.getApptTimeSpan()));
            tvAppointmentMobile.setText(WanjiaApplication.getAppContext().getString(R.string.my_patients_appointment_mobile, StringUtils2.safeText(treatNote.getMobile())));
        }
    }

    @Override
    public void showMedicalRecord(MedicalRecordInfoResponse.MedicalRecordInfoResult result) {
        fillMedicalRecords(result);
    }

    /**
     * Recipe data is not used by this screen.
     */
    @Override
    public void showRecipeHome(RecipeHomeResponse.RecipeHomeResult result) {

    }

    /**
     * A failed load leaves the previous bean and the views as they were.
     */
    @Override
    public void showTreatNote(boolean success, PatientTreatNoteBean treat) {
        if (success) {
            treatNote = treat;
            refreshAppointmentInfo();
        }
    }

    /**
     * Each getter returns the live list, not a copy, and returns null if onViewCreated has not run
     * with arguments.
     */
    public List<MedicalRecordFragment.MedicalImageItem> getWestImages() {
        return westImages;
    }

    public List<MedicalRecordFragment.MedicalImageItem> getChineseImages() {
        return chineseImages;
    }

    public List<MedicalRecordFragment.MedicalImageItem> getMouthImages() {
        return mouthImages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_patient_treat_record, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // With no arguments nothing is created or loaded, and the three lists stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            westImages = new ArrayList<>();
            chineseImages = new ArrayList<>();
            mouthImages = new ArrayList<>();

            presenter = new MedicalRecordPresenter2(this);

            patientId = bundle.getString("patientId", "");
            treatNote = (PatientTreatNoteBean) bundle.getSerializable("treat_not_bean");
            // Draws the visit data from the arguments right away, before the presenter's reply
            // arrives.
            refreshAppointmentInfo();
            if (treatNote != null) {
                // Both loads are keyed by the acography id, and neither runs when that id is
                // empty.
                if (!TextUtils.isEmpty(treatNote.getAcographyId())) {
                    presenter.loadTreatDetail(treatNote.getAcographyId());
                    presenter.loadMedicalRecord(userId,patientId,treatNote.getAcographyId());
                }
            }
        }
    }
}
